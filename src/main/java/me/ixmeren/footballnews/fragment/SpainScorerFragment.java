/*
 * Page made only of the fragment_spain_scorer layout, which the base Fragment constructor
 * inflates.
 */
package me.ixmeren.footballnews.fragment;

import androidx.fragment.app.Fragment;

import me.ixmeren.footballnews.R;

public class SpainScorerFragment extends Fragment {

    public SpainScorerFragment() {
        super(R.layout.fragment_spain_scorer);
    }
}
