/*
 * Shows an array of HisnMuslimItem entries as a RecyclerView list, with one row per entry showing
 * that entry's title. A tap on a row's text is passed to the caller's OnItemClickListener as that
 * row's position. The adapter keeps the array it was given, so the row count and each row's
 * contents follow that array's length and elements.
 */
package com.teldalio.moazen.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldalio.moazen.R;
import com.teldalio.moazen.models.HisnMuslimItem;

public class HisnMuslimAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, and both getItemCount and onBindViewHolder read it, so an
     * adapter position is a direct index into this array.
     */
    HisnMuslimItem[] sections;
    LayoutInflater layoutInflater;
    /**
     * Must be non-null, because the click handler set in onBindViewHolder calls it without a
     * check.
     */
    OnItemClickListener onItemClickListener;

    public HisnMuslimAdapter(LayoutInflater layoutInflater, HisnMuslimItem[] sections, OnItemClickListener onItemClickListener) {
        this.sections = sections;
        this.layoutInflater = layoutInflater;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout and an ItemHolder, which is what
        // makes the cast in onBindViewHolder hold.
        return new ItemHolder(layoutInflater.inflate(R.layout.hisn_muslim_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The click reports the position as it was when this row was last bound.
        HisnMuslimItem item = sections[position];
        String name = item.getTitle();
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.sectionTextView.setText(name);
        itemHolder.sectionTextView.setOnClickListener(view -> onItemClickListener.onItemClicked(position));
    }

    @Override
    public int getItemCount() {
        return sections.length;
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView sectionTextView;

        public ItemHolder(View itemView) {
            super(itemView);
            sectionTextView = itemView.findViewById(R.id.hismuslimTextView);
        }
    }
}
