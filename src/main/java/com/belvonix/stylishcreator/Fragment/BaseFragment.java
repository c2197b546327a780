/*
 * Base fragment that keeps a reference to its host when the host implements FragmentNavigation, so
 * subclasses can ask it to show another fragment.
 */
package com.belvonix.stylishcreator.Fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    FragmentNavigation navigation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host doesn't implement the interface, navigation stays null.
        if (context instanceof FragmentNavigation)
            navigation = (FragmentNavigation) context;
    }


    public interface FragmentNavigation {
        public void pushFragment(Fragment fragment);
    }
}
