/*
 * Binds a list of ModelEmoji categories to row_font rows for a BaseAdapter list. Each row shows
 * the category name, and the item's premium flag decides whether the lock or the gift icon is
 * visible. Every getView call also reads a launch counter and a stored date from SharedPreferences
 * and formats today's date for comparison. A position maps straight to an index in the list
 * reference handed to the constructor.
 */
package com.belvonix.stylishcreator.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvonix.stylishcreator.Database.DataBaseHelper;
import com.belvonix.stylishcreator.Model.ModelEmoji;
import com.belvonix.stylishcreator.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CategoryAdapter extends BaseAdapter {

    Context context;
    private static LayoutInflater inflater;
    ArrayList<ModelEmoji> emojiList;
    /**
     * Reloaded on every getView call from the "launch" preferences under key "numRun", defaulting
     * to 0 when nothing has been stored.
     */
    int launchCount;
    private SharedPreferences firstRun, sharedLaunch;
    private String c_date, l_date;

    private DataBaseHelper data;

    public CategoryAdapter(Context ctx, ArrayList<ModelEmoji> emojiArrayList) {
        this.emojiList = emojiArrayList;
        this.context = ctx;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    protected class Holder {
        TextView nameText;
        ImageView lockIcon;
        ImageView giftIcon;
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
        // Every position reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder = new Holder();

        View rowView;
        LayoutInflater infl = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ModelEmoji emojiModel = emojiList.get(position);

        Log.d("test_id", String.valueOf(emojiModel.getCat_id()));
        final String primium = emojiModel.getPrimium();

        Log.d("test_Pre", primium);

        Log.d("test_text", emojiModel.getCat_name());

        sharedLaunch = context.getSharedPreferences("launch", Context.MODE_PRIVATE);
        launchCount = sharedLaunch.getInt("numRun", 0);

        firstRun = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

        Calendar c = Calendar.getInstance();
        System.out.println("Date = " + c.getTime());

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

        // Today's date as dd-MM-yyyy in the default locale and time zone. For example, day 5 of
        // month 3 gives "05-03-" followed by the four-digit year, and this string is compared as
        // text with the stored "todayDate" value.
        c_date = df.format(c.getTime());
        l_date = firstRun.getString("todayDate", "");

        // A new row is inflated and tagged with a new Holder on each call; convertView is not
        // read.
        rowView = infl.inflate(R.layout.row_font, null);
        holder = new Holder();

        holder.nameText = (TextView) rowView.findViewById(R.id.txtName);
        holder.lockIcon = (ImageView) rowView.findViewById(R.id.imgLock);
        holder.giftIcon = (ImageView) rowView.findViewById(R.id.imgGift);

        holder.nameText.setText(emojiModel.getCat_name());

        int cat_id = emojiModel.getCat_id();

        // Only the exact string "Y" counts as premium. "N", lower-case "y" or any other value
        // takes the else branch.
        if (primium.equals("Y")) {
            if (cat_id != 16) {
                if (cat_id == 20) {
                    if (!c_date.equals(l_date)) {
                        if (launchCount < 5) {
                            holder.lockIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Premium rows always end up showing the gift icon instead of the lock
            holder.lockIcon.setVisibility(View.GONE);
            holder.giftIcon.setVisibility(View.VISIBLE);
            rowView.setTag(holder);
        } else {
            // Non-premium rows show only the name, with both icons hidden.
            holder.lockIcon.setVisibility(View.GONE);
            holder.giftIcon.setVisibility(View.GONE);
            rowView.setTag(holder);
        }

        return rowView;
    }
}
