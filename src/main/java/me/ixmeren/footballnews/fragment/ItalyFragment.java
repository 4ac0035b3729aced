/*
 * Page made only of the fragment_italy layout, which the base Fragment constructor inflates.
 */
package me.ixmeren.footballnews.fragment;

import androidx.fragment.app.Fragment;

import me.ixmeren.footballnews.R;

public class ItalyFragment extends Fragment {

    public ItalyFragment() {
        super(R.layout.fragment_italy);
    }
}
