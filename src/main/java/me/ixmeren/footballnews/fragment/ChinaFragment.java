/*
 * Page made only of the fragment_china layout, which the base Fragment constructor inflates.
 */
package me.ixmeren.footballnews.fragment;

import androidx.fragment.app.Fragment;

import me.ixmeren.footballnews.R;

public class ChinaFragment extends Fragment {

    public ChinaFragment() {
        super(R.layout.fragment_china);
    }
}
