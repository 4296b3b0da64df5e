/*
 * Pages through a list of HisnMuslimItemPage objects in a ViewPager, inflating one layout per page
 * that shows the entry's page text and its source. Each page's inflated view is itself the key
 * object handed back to the pager. That lets isViewFromObject match by identity and lets
 * destroyItem remove the view straight from the container.
 */
package com.teldalio.moazen.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldalio.moazen.R;
import com.teldalio.moazen.models.HisnMuslimItemPage;

import java.util.ArrayList;

public class HisnMuslimPagerAdapter extends PagerAdapter {

    /**
     * The caller's list itself is stored, not a copy, so getCount, instantiateItem and clear all
     * act on that same list.
     */
    ArrayList<HisnMuslimItemPage> data;
    private LayoutInflater inflater;

    public HisnMuslimPagerAdapter(Activity activity, ArrayList<HisnMuslimItemPage> data) {
        this.data = data;
        inflater = activity.getLayoutInflater();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View layout = inflater.inflate(R.layout.fragment_hisn_muslim_pages, container, false);
        TextView detailsTextView = layout.findViewById(R.id.detailsTextView);
        TextView subTitleTextView = layout.findViewById(R.id.subtitleTextView);
        detailsTextView.setText(data.get(position).getPage());
        subTitleTextView.setText(data.get(position).getSource());
        // A PagerAdapter must attach the page view to the container itself. The returned object is
        // only the key the pager later passes back to isViewFromObject and destroyItem.
        container.addView(layout);

        return layout;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles count down from the list size. With 5 pages, position 0 is titled "5" and
        // position 4 is titled "1".
        return String.valueOf(data.size() - position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void clear() {
        data.clear();
    }
}
