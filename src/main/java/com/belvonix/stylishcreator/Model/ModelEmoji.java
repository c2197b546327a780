/*
 * Plain holder for one category or decoration row: an id, an order id, a name or style string, and
 * a premium flag string.
 */
package com.belvonix.stylishcreator.Model;

public class ModelEmoji {
    int catId;
    String catName;
    int orderId;
    String premium;

    /**
     * Fields this constructor doesn't set keep their defaults: 0 for catId and orderId, and null
     * for premium.
     */
    public ModelEmoji(String catName) {
        this.catName = catName;
    }

    public ModelEmoji(int catId, String catName, String premium) {
        this.catId = catId;
        this.catName = catName;
        this.premium = premium;
    }

    public ModelEmoji(int catId, int orderId, String catName, String premium) {
        this.catId = catId;
        this.orderId = orderId;
        this.catName = catName;
        this.premium = premium;

    }
    public int getCat_id() {
        return this.catId;
    }

    public void setCat_id(int cat_id) {
        this.catId = cat_id;
    }

    public int getOrder_id() {
        return this.orderId;
    }

    public void setOrder_id(int order_id) {
        this.orderId = order_id;
    }

    public String getCat_name() {
        return this.catName;
    }

    public void setCat_name(String cat_name) {
        this.catName = cat_name;
    }

    /**
     * Returns the flag string unchanged, without converting it to a boolean.
     */
    public String getPrimium() {
        return this.premium;
    }

    public void setPrimium(String primium) {
        this.premium = primium;
    }
}
