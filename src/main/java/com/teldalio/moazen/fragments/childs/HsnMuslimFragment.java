/*
 * The list view is looked up and given a vertical layout manager when the view is created. The
 * adapter is set only in onActivityCreated, once the parent's items are at hand. The adapter and
 * openItem share the same items array, so a position reported by the adapter indexes that array
 * directly.
 */
package com.teldalio.moazen.fragments.childs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalio.moazen.R;
import com.teldalio.moazen.adapter.HisnMuslimAdapter;
import com.teldalio.moazen.fragments.AzkarFragment;
import com.teldalio.moazen.models.HisnMuslimItem;

/**
 * Lists the Hisn Muslim items that the parent AzkarFragment parsed from raw/doaa. Tapping one opens
 * its pages through the parent.
 */
public class HsnMuslimFragment extends BaseChildFragment {

    private RecyclerView recyclerView;
    /**
     * Filled in onActivityCreated and read by openItem.
     */
    private HisnMuslimItem[] items;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hsn_muslim, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.hsn_muslim_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The parent parses raw/doaa in its own onActivityCreated, which runs before this one.
        items = ((AzkarFragment) getParentFragment()).getDoaaList();
        // Taps come back as a position through this method reference, bound to this fragment.
        recyclerView.setAdapter(new HisnMuslimAdapter(LayoutInflater.from(getActivity()), items, this::openItem));
    }

    /**
     * The parent is cast on every tap, so this fragment must sit inside an AzkarFragment;
     * otherwise the cast throws.
     */
    private void openItem(int position) {
        ((AzkarFragment) getParentFragment()).openZkr(items[position]);
    }
}
