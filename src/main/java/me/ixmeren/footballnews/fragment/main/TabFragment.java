/*
 * Page made only of the fragment_main_tab layout, which the base Fragment constructor inflates.
 */
package me.ixmeren.footballnews.fragment.main;

import androidx.fragment.app.Fragment;

import me.ixmeren.footballnews.R;

public class TabFragment extends Fragment {

    public TabFragment() {
        super(R.layout.fragment_main_tab);
    }
}
