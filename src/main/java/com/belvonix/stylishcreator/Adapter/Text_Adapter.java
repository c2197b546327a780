/*
 * Lists ModelEmoji category names in a RecyclerView using row_emoji_text rows. A tap opens
 * Home_Activity with the tapped name as its "text" extra. Only the name is shown, and no lock or
 * premium handling happens here.
 */
package com.belvonix.stylishcreator.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonix.stylishcreator.Activity.Home_Activity;
import com.belvonix.stylishcreator.Custome.CustomRegularTextView;
import com.belvonix.stylishcreator.Model.ModelEmoji;
import com.belvonix.stylishcreator.R;

import java.util.ArrayList;
import java.util.List;

public class Text_Adapter extends RecyclerView.Adapter<Text_Adapter.MyViewHolder> {

    private List<ModelEmoji> dataList;
    private ArrayList<Integer> lock_type;
    private boolean premium;

    private Context context;

    public Text_Adapter(Context ctx, List<ModelEmoji> emoji_list) {
        dataList = emoji_list;
        context = ctx;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CustomRegularTextView txtEmoji;
        View rootView;

        public MyViewHolder(View view) {
            super(view);

            rootView = view;

            txtEmoji = (CustomRegularTextView) view.findViewById(R.id.txtName);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The listener set just after this is replaced on every bind, so it always belongs to the
        // item this holder currently shows.
        holder.txtEmoji.setText(dataList.get(position).getCat_name());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Home_Activity.class);
                // The text is read from the row's TextView at tap time, which holds the name set
                // by the latest bind.
                intent.putExtra("text", holder.txtEmoji.getText().toString());
                // The style, id and message extras are always sent as empty strings.
                intent.putExtra("style", "");
                intent.putExtra("id", "");
                intent.putExtra("message", "");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_emoji_text, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
