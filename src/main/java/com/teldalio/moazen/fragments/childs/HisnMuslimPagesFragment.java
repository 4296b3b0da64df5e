/*
 * Pages through the entries of one Hisn Muslim item in a ViewPager, with a title label and next
 * and previous buttons. newInstance passes the item as JSON; onViewCreated binds views, parses the
 * item, reverses its content list and opens the pager on the last index, which holds the item's
 * first entry. Because the list is reversed, next lowers the pager index and previous raises it.
 * onDetach empties both the list and the adapter.
 */
package com.teldalio.moazen.fragments.childs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalio.moazen.R;
import com.teldalio.moazen.adapter.HisnMuslimPagerAdapter;
import com.teldalio.moazen.models.HisnMuslimItem;
import com.teldalio.moazen.models.HisnMuslimItemPage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

public class HisnMuslimPagesFragment extends Fragment {
    private HisnMuslimPagerAdapter mSectionsPagerAdapter;
    /**
     * Holds entries in reversed order; shared by the adapter and the button bounds checks.
     */
    private ArrayList<HisnMuslimItemPage> azkaarArrayList;
    private static final String ARG_ITEM = "param1";
    @BindView(R.id.container)
    ViewPager mViewPager;

    @BindView(R.id.label)
    TextView labelTextView;

    public static HisnMuslimPagesFragment newInstance(HisnMuslimItem item) {
        HisnMuslimPagesFragment fragment = new HisnMuslimPagesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ITEM, new Gson().toJson(item));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hisn_muslim_pages_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds here itself because this class does not extend BaseChildFragment.
        ButterKnife.bind(this, view);
        String string = getArguments().getString(ARG_ITEM);
        HisnMuslimItem hisnMuslimItem = new Gson().fromJson(string, HisnMuslimItem.class);
        labelTextView.setText(hisnMuslimItem.getTitle());
        azkaarArrayList = hisnMuslimItem.getContent();
        // Reverses in place: entries A, B, C become C, B, A, so the first entry A sits at index 2.
        Collections.reverse(azkaarArrayList);

        mSectionsPagerAdapter = new HisnMuslimPagerAdapter(getActivity(), azkaarArrayList);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // With three entries this opens index 2, the item's first entry.
        mViewPager.setCurrentItem(azkaarArrayList.size() - 1);
    }

    @OnClick(R.id.nextImageButton)
    public void onNextClicked() {
        int currentItem = mViewPager.getCurrentItem();
        // Index 0 holds the original last entry, so next stops there; from index 2 of 3, next
        // moves to 1.
        if (currentItem > 0) {
            mViewPager.setCurrentItem(--currentItem);
        }

    }

    @OnClick(R.id.previousImageButton)
    public void onPreviousClicked(View view) {
        int currentItem = mViewPager.getCurrentItem();
        // The upper bound size - 1 holds the original first entry, so previous cannot move past
        // it.
        if (currentItem < azkaarArrayList.size() - 1) {
            mViewPager.setCurrentItem(++currentItem);
        }

    }

    @Override
    public void onDetach() {
        // Empties the list the adapter was given, then the adapter itself, before detaching.
        azkaarArrayList.clear();
        mSectionsPagerAdapter.clear();
        super.onDetach();
    }


}
