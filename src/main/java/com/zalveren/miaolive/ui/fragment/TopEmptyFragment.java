/*
 * Inflates the fragment_top_empty layout and nothing else, holding no state or behavior, so any
 * content lives entirely in that layout resource.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalveren.miaolive.R;

public class TopEmptyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_top_empty, container, false);
    }
}
