/*
 * Shows emoji categories from the bundled database in a vertical list that slides up into view.
 * onCreateView opens the database and turns each emoji row into a ModelEmoji with category id,
 * order id, name and premium flag. It then hands that list to Emoji_Adapter. The helper stays open
 * until onDestroyView closes it.
 */
package com.belvonix.stylishcreator.Fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvonix.stylishcreator.Adapter.Emoji_Adapter;
import com.belvonix.stylishcreator.Database.DataBaseHelper;
import com.belvonix.stylishcreator.Database.DataBaseModel;
import com.belvonix.stylishcreator.Model.ModelEmoji;
import com.belvonix.stylishcreator.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentEmoji extends BaseFragment {
    private Emoji_Adapter emojiAdapter;
    private RecyclerView rvEmoji;
    private List<ModelEmoji> categories;
    private Animator spruceAnimator;
    private RecyclerView.LayoutManager layoutManager;
    private List<DataBaseModel> listEmoji;
    private DataBaseHelper dataBaseHelper;

    public static FragmentEmoji newInstance() {
        FragmentEmoji fragment = new FragmentEmoji();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_emoji, container, false);
        rvEmoji = rootView.findViewById(R.id.rvEmoji);

        dataBaseHelper = new DataBaseHelper(getContext().getApplicationContext());
        // createDataBase runs before openDataBase each time a view is created, so every new view
        // gets a fresh helper whose matching close is in onDestroyView.
        dataBaseHelper.createDataBase();
        dataBaseHelper.openDataBase();

        listEmoji = dataBaseHelper.getAllEmoji();
        // Reads the first row, so the query must return at least one row; on an empty table get(0)
        // throws IndexOutOfBoundsException before the list is built.
        String name = listEmoji.get(0).getText_emoji_cat_name();
        String datacount = listEmoji.get(0).getText_emoji_is_premium();
        Log.d("test", listEmoji.get(0).getText_emoji_cat_name());
        Log.d("test", listEmoji.get(0).getText_emoji_is_premium());

        Animation animSlideup = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_up);
        rvEmoji.startAnimation(animSlideup);

        categories = new ArrayList<>();
        // Rows keep their query order, so adapter position i maps to listEmoji index i.
        for (int i = 0; i < listEmoji.size(); i++) {
            categories.add(new ModelEmoji(listEmoji.get(i).getText_emoji_cat_id(), listEmoji.get(i).getText_emoji_order_id(),
                    listEmoji.get(i).getText_emoji_cat_name(), listEmoji.get(i).getText_emoji_is_premium()));
        }

        emojiAdapter = new Emoji_Adapter(getActivity(), categories) {
        };
        // Marks the RecyclerView's size as independent of its adapter contents.
        rvEmoji.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };

        rvEmoji.setLayoutManager(layoutManager);
        rvEmoji.setAdapter(emojiAdapter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Closes the helper opened in onCreateView before the view is torn down.
        dataBaseHelper.close();
        super.onDestroyView();
    }
}
