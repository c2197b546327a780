/*
 * Lists text decoration styles from the bundled database and lets the user pick one. Each
 * decoration row becomes a ModelEmoji of id, style and premium flag for Decoration_Adapter. The
 * raw row list is kept for the click handler. Tapping a premium row opens Unlock_Decoration, while
 * tapping any other row returns its style to the host activity as a result and finishes that
 * activity.
 */
package com.belvonix.stylishcreator.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belvonix.stylishcreator.Activity.Unlock_Decoration;
import com.belvonix.stylishcreator.Adapter.Decoration_Adapter;
import com.belvonix.stylishcreator.Database.DataBaseHelper;
import com.belvonix.stylishcreator.Database.DataBaseModel;
import com.belvonix.stylishcreator.Model.ModelEmoji;
import com.belvonix.stylishcreator.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentTextDecoration extends BaseFragment {
    ListView listView;
    private ArrayList<ModelEmoji> decotrative_style;
    private ArrayList<String> locktype;
    DataBaseHelper dataBaseHelper;


    public static FragmentTextDecoration newInstance() {
        FragmentTextDecoration fragment = new FragmentTextDecoration();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_text_decoration, container, false);
        listView = rootView.findViewById(R.id.lvDecorativeText);
        Animation animSlideup = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_up);
        listView.startAnimation(animSlideup);

        // Unlike the emoji list, this passes the fragment's own context to the helper, which is
        // closed again in onDestroyView.
        dataBaseHelper = new DataBaseHelper(getContext());
        dataBaseHelper.createDataBase();
        dataBaseHelper.openDataBase();

        decotrative_style = new ArrayList<ModelEmoji>();
        // Final so the click listener can read it; its order matches decotrative_style, so a
        // ListView position indexes the same row in both lists.
        final List<DataBaseModel> allDecoration = dataBaseHelper.getAllDecoration();
        for (int i = 0; i <allDecoration.size() ; i++) {
            ModelEmoji m = new ModelEmoji(allDecoration.get(i).getDecoration_id(),allDecoration.get(i).getDecoration_style(),allDecoration.get(i).getIs_premium_dec());
            decotrative_style.add(m);

        }


        Decoration_Adapter adapter = new Decoration_Adapter(getActivity(), decotrative_style);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                String is_premium = allDecoration.get(position).getIs_premium_dec();


                // Only the exact string "Y" counts as premium; for example "y" or "N" takes the
                // else branch and is returned directly.
                if (is_premium.equals("Y")) {
                    String dec_style = allDecoration.get(position).getDecoration_style();
                    int dec_id = allDecoration.get(position).getDecoration_id();
                    // Premium rows don't finish this activity; the unlock screen is started on top
                    // of it with the row's style and id.
                    Intent desintent = new Intent(getActivity(), Unlock_Decoration.class);
                    desintent.putExtra("decorationStyle", dec_style);
                    desintent.putExtra("decorationId", dec_id);
                    startActivity(desintent);
                }else {

                    String dec_style = allDecoration.get(position).getDecoration_style();
                    Intent desintent = new Intent();
                    desintent.putExtra("decorationStyle", dec_style);
                    desintent.putExtra("text", "");
                    // Result code 1 (RESULT_FIRST_USER, not RESULT_OK) carries the chosen style
                    // plus an empty "text" extra back to the activity that started the host, so
                    // the caller has to check for 1.
                    getActivity().setResult(1, desintent);
                    getActivity().finish();
                }


            }
        });



        return rootView;
    }

    @Override
    public void onDestroyView() {
        dataBaseHelper.close();
        super.onDestroyView();
    }

}
