package com.belvonix.stylishcreator.Database;

/**
 * One row read from the bundled database: a font style, a glyph, an emoji category, a text emoji
 * or a decoration. Only the fields of the query that built it are set.
 */
public class DataBaseModel {
    int styleId;
    String sample;
    String lockType;
    String glyph;
    int emojiCatId;
    int emojiOrderId;
    String emojiCatName;
    String emojiIsPremium;
    String emojiCharacters;
    int decorationId;
    String decorationStyle;
    String isPremiumDec;

    public int getStyle_id() {
        return this.styleId;
    }

    public String getSample() {
        return this.sample;
    }

    public String getLock_type() {
        return this.lockType;
    }

    // A plain glyph from getNoramlStyle.
    public String getStyle0() {
        return this.glyph;
    }

    // A styled glyph from getStyle.
    public String getStyle() {
        return this.glyph;
    }

    public int getText_emoji_cat_id() {
        return this.emojiCatId;
    }

    public int getText_emoji_order_id() {
        return this.emojiOrderId;
    }

    public String getText_emoji_cat_name() {
        return this.emojiCatName;
    }

    public String getText_emoji_is_premium() {
        return this.emojiIsPremium;
    }

    public String getText_emoji_characters() {
        return this.emojiCharacters;
    }

    public int getDecoration_id() {
        return this.decorationId;
    }

    public String getDecoration_style() {
        return this.decorationStyle;
    }

    public String getIs_premium_dec() {
        return this.isPremiumDec;
    }
}
