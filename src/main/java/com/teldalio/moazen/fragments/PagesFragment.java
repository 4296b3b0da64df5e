/*
 * Shows the morning azkaar as swipeable pages in a pager. onViewCreated reads a raw JSON resource,
 * parses it with Gson into a list and reverses that list. It then hands the list to the inner
 * adapter and opens on the last index, which holds the first entry of the file. The next and
 * previous buttons step the pager toward index 0 or toward the last index, and the adapter numbers
 * pages from that same reversed order.
 */
package com.teldalio.moazen.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalio.moazen.R;
import com.teldalio.moazen.models.Azkaar;
import com.teldalio.moazen.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PagesFragment extends Fragment {


    /**
     * Created in onViewCreated from the reversed list; the pager reads its page count and pages
     * from it.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    @BindView(R.id.container)
    ViewPager mViewPager;

    /**
     * Kept in reversed order; onPreviousClicked reads its size to find the last valid page.
     */
    private ArrayList<Azkaar> azkaarArrayList;

    /**
     * Passes an empty argument Bundle; the fragment needs no arguments because its content comes
     * from a raw resource.
     */
    public static PagesFragment newInstance() {
        Bundle args = new Bundle();

        PagesFragment fragment = new PagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pages_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before mViewPager is used below, because that field is only
        // assigned here.
        ButterKnife.bind(this, view);
        // The raw JSON is read fully into a string before Gson parses it.
        InputStream inputStream = getResources().openRawResource(R.raw.morning_azkaar);
        String json = Utils.readJsonFile(inputStream);
        Gson gson = new Gson();
        // An anonymous TypeToken keeps the List<Azkaar> element type at runtime, so Gson builds
        // Azkaar objects for the items.
        azkaarArrayList = gson.fromJson(json, new TypeToken<List<Azkaar>>() {
        }.getType());
        // After reversing, entries A, B, C sit at positions 2, 1, 0, so the first entry of the
        // file ends up at the highest index.
        Collections.reverse(azkaarArrayList);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getActivity(), azkaarArrayList);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Opens on the highest index, which is the first entry of the file; with 3 entries it
        // starts at position 2.
        mViewPager.setCurrentItem(azkaarArrayList.size() - 1);
    }

    @OnClick(R.id.nextImageButton)
    public void onNextClicked() {
        // "Next" moves toward index 0, which in the reversed list means the following entry of the
        // file; the guard stops at 0.
        int currentPosition = mViewPager.getCurrentItem();
        if (currentPosition > 0) {
            mViewPager.setCurrentItem(currentPosition - 1);
        }
    }

    @OnClick(R.id.previousImageButton)
    public void onPreviousClicked(View view) {
        // "Previous" moves toward the highest index, so it goes back through the file; it stops at
        // size - 1.
        int currentPosition = mViewPager.getCurrentItem();
        if (currentPosition < azkaarArrayList.size() - 1) {
            mViewPager.setCurrentItem(currentPosition + 1);
        }
    }

    /**
     * Inflates one page view per position and returns that view as the page key, so
     * isViewFromObject can compare the two directly.
     */
    public class SectionsPagerAdapter extends PagerAdapter {

        ArrayList<Azkaar> data;
        LayoutInflater layoutInflater;

        public SectionsPagerAdapter(Activity activity, ArrayList<Azkaar> data) {
            this.data = data;
            this.layoutInflater = activity.getLayoutInflater();
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // Inflated without attaching; the view is added to the container by hand further down,
            // as the pager expects.
            View view = layoutInflater.inflate(R.layout.fragment_pages, container, false);

            TextView details = view.findViewById(R.id.detailsTextView);
            TextView title = view.findViewById(R.id.titleTextView);
            TextView subtitle = view.findViewById(R.id.subtitleTextView);
            TextView count = view.findViewById(R.id.countTextView);
            title.setText(data.get(position).getTitle());
            details.setText(data.get(position).getPage());
            subtitle.setText(data.get(position).getSubtitle());
            count.setText(data.get(position).getCount());


            // The pager only shows pages that instantiateItem adds to the container itself.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the page view returned by instantiateItem, so it can be cast and removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity works because instantiateItem returns the view itself as the key.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Numbers pages in the order of the file: with 10 entries, position 9 gets "1" and
            // position 0 gets "10".
            return String.valueOf(data.size() - position);
        }
    }
}
