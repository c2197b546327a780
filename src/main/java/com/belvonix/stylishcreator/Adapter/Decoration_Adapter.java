/*
 * Binds ModelEmoji categories to row_font rows for a BaseAdapter list, showing each name and a
 * lock icon for premium items only. Rows are recycled: a row is inflated and given a Holder tag
 * only when no convertView is offered, otherwise the tagged Holder is fetched and refilled.
 */
package com.belvonix.stylishcreator.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvonix.stylishcreator.Database.DataBaseHelper;
import com.belvonix.stylishcreator.Model.ModelEmoji;
import com.belvonix.stylishcreator.R;

import java.util.ArrayList;

public class Decoration_Adapter extends BaseAdapter {

    Context context;
    private static LayoutInflater inflater;
    ArrayList<ModelEmoji> emojiList;
    private DataBaseHelper data;

    public Decoration_Adapter(Context ctx, ArrayList<ModelEmoji> emojiArrayList) {
        this.emojiList = emojiArrayList;
        this.context = ctx;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    protected class Holder{
        TextView nameText;
        ImageView lockIcon;
    }

    @Override
    public int getCount() {
        return emojiList.size();
    }

    @Override
    public Object getItem(int position) {
        return emojiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All positions report id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder = new Holder();

        View rowView;
        LayoutInflater infl= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ModelEmoji emojiModel = emojiList.get(position);


        // Both the inflate path and the reuse path set the name and the lock visibility, so a
        // recycled row never keeps the state of the item it showed before.
        if(convertView ==null){
            rowView = infl.inflate(R.layout.row_font, null);
            holder = new Holder();

            holder.nameText = (TextView)rowView.findViewById(R.id.txtName);
            holder.lockIcon = (ImageView)rowView.findViewById(R.id.imgLock);

            holder.nameText.setText(emojiModel.getCat_name());

            // Only the exact string "Y" shows the lock; "N" or any other value hides it.
            if (emojiModel.getPrimium().equals("Y")) {
                holder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                holder.lockIcon.setVisibility(View.GONE);
            }

            rowView.setTag(holder);
        }
        else {
            rowView = convertView;
            // Relies on every convertView having come from this adapter, since only rows inflated
            // above carry a Holder tag.
            holder = (Holder)convertView.getTag();
            holder.nameText.setText(emojiModel.getCat_name());

            if(emojiModel.getPrimium().equals("Y")){
                holder.lockIcon.setVisibility(View.VISIBLE);
            }else {
                holder.lockIcon.setVisibility(View.GONE);
            }
        }

        return rowView;
    }
}
