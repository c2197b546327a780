/*
 * Feeds ModelEmoji categories into a RecyclerView using row_font rows, showing each name with a
 * lock icon unless the item is marked free. Tapping a row opens Sub_Emoji for free items and
 * Unlock_Emoji for all others, passing the category id along. onCreateViewHolder inflates the
 * rows, and onBindViewHolder fills them and replaces their click listener.
 */
package com.belvonix.stylishcreator.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonix.stylishcreator.Activity.Sub_Emoji;
import com.belvonix.stylishcreator.Activity.Unlock_Emoji;
import com.belvonix.stylishcreator.Custome.CustomRegularTextView;
import com.belvonix.stylishcreator.Model.ModelEmoji;
import com.belvonix.stylishcreator.R;

import java.util.ArrayList;
import java.util.List;

public class Emoji_Adapter extends RecyclerView.Adapter<Emoji_Adapter.MyViewHolder> {

    /**
     * Held by reference, so changes to the list appear only after the adapter is notified.
     */
    private List<ModelEmoji> dataList;
    private ArrayList<String> heading;
    private ArrayList<Integer> lock_type;
    private ArrayList<String> sub_heading;
    private boolean premium;

    private Context context;

    public Emoji_Adapter(Context ctx, List<ModelEmoji> emoji_list) {
        dataList = emoji_list;
        context = ctx;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CustomRegularTextView txtEmoji;
        public ImageView lock;
        View rootView;

        public MyViewHolder(View view) {
            super(view);

            rootView = view;

            txtEmoji = (CustomRegularTextView) view.findViewById(R.id.txtName);
            lock = (ImageView) view.findViewById(R.id.imgLock);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final ModelEmoji modelEmoji = dataList.get(position);
        holder.txtEmoji.setText(modelEmoji.getCat_name());

        final String primium = modelEmoji.getPrimium();

        // The test is for "N", so any value other than exactly "N", not only "Y", shows the lock
        // and routes a tap to Unlock_Emoji.
        if (primium.equals("N")) {
            holder.lock.setVisibility(View.GONE);
        } else {
            holder.lock.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind and captures this position's model and flag, so a
        // recycled holder always opens the item it now shows.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent;

                if (primium.equals("N")) {
                    intent = new Intent(context, Sub_Emoji.class);
                    intent.putExtra("cat_id", modelEmoji.getCat_id());
                    // Sub_Emoji receives empty text and message extras rather than missing ones.
                    intent.putExtra("text", "");
                    intent.putExtra("message", "");
                } else {
                    intent = new Intent(context, Unlock_Emoji.class);
                    intent.putExtra("cat_id", modelEmoji.getCat_id());
                    // Unlock_Emoji gets the name as well as the id.
                    intent.putExtra("cat_name", modelEmoji.getCat_name());
                }
                context.startActivity(intent);
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself while the parent still
        // supplies layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_font, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
