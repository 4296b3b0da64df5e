/*
 * Builds one button per entry in the raw doaa_index JSON file and hands the clicked entry's page
 * to the parent AzkarFragment. onActivityCreated parses the file with the injected gson, then
 * setUpItems inflates a button per item into the bound container and tags it with the page.
 */
package com.teldalio.moazen.fragments.childs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.teldalio.moazen.R;
import com.teldalio.moazen.fragments.AzkarFragment;
import com.teldalio.moazen.models.DoaaItem;
import com.teldalio.moazen.utils.Utils;

public class DoaaListFragment extends BaseChildFragment {


    @BindView(R.id.container)
    LinearLayout container;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_doaa_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must follow super.onActivityCreated, since gson is only set by the injection done there.
        DoaaItem[] doaaIndexItems = Utils.parseJsonFileInRaw(getActivity(), gson, R.raw.doaa_index, DoaaItem[].class);
        setUpItems(doaaIndexItems);

    }

    private void setUpItems(DoaaItem... hDoaaItems) {
        for (int i = 0; i < hDoaaItems.length; i++) {
            // Inflating with a root attaches the new view to container; getChildAt(i) matches item
            // i only while container holds no other children and each inflation adds one Button.
            LayoutInflater.from(getActivity()).inflate(R.layout.doaa_item, container);
            Button button = (Button) container.getChildAt(i);
            button.setOnClickListener(v -> previewZkr(v));
            // The page is kept as the view tag so the click handler needs no index lookup.
            button.setTag(hDoaaItems[i].getPage());
            button.setText(hDoaaItems[i].getTitle());
        }
    }

    /**
     * Reads the page back from the tag and passes it to the parent, which must be an AzkarFragment
     * for the cast to succeed.
     */
    private void previewZkr(View view) {
        ((AzkarFragment)getParentFragment()).openDoaa((String) view.getTag());
    }

}
