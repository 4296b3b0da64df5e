/*
 * Shows one Hisn Muslim page: its text and its source. newInstance serializes the page to JSON
 * into the arguments, onCreateView parses it back and fills the two text views, and onDetach
 * clears and drops those views through cleanup. It extends Fragment directly, so it has no
 * injected fields and creates its own Gson.
 */
package com.teldalio.moazen.fragments.childs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldalio.moazen.R;
import com.teldalio.moazen.models.HisnMuslimItemPage;
import com.google.gson.Gson;

public class HisnMuslimPageFragment extends Fragment {




    private static final String ARG_PAGE_DATA = "section_number";
    /**
     * Set in onCreateView and nulled in cleanup.
     */
    TextView pageTextView, subtitleTextView;

    public static HisnMuslimPageFragment newInstance(HisnMuslimItemPage hisnMuslimItemPage) {
        HisnMuslimPageFragment fragment = new HisnMuslimPageFragment();
        Bundle args = new Bundle();
        // Stored as a JSON string and rebuilt in onCreateView, so the page model needs to survive
        // a Gson round trip.
        args.putString(ARG_PAGE_DATA, new Gson().toJson(hisnMuslimItemPage));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hisn_muslim_pages, container, false);
        pageTextView = rootView.findViewById(R.id.detailsTextView);
        subtitleTextView = rootView.findViewById(R.id.subtitleTextView);
        String pageJson = getArguments().getString(ARG_PAGE_DATA);
        HisnMuslimItemPage page = new Gson().fromJson(pageJson, HisnMuslimItemPage.class);
        pageTextView.setText(page.getPage());
        subtitleTextView.setText(page.getSource());
        return rootView;
    }

    @Override
    public void onDetach() {
        cleanup();
        super.onDetach();
    }

    /**
     * Works only while the views are set; a second call, or one before onCreateView, hits null
     * fields and throws NullPointerException.
     */
    public void cleanup() {
        pageTextView.setText(null);
        subtitleTextView.setText(null);
        pageTextView = null;
        subtitleTextView = null;

    }
}
