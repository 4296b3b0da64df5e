/*
 * Shows one doaa text, passed in as a string argument, in a scrollable TextView. newInstance
 * stores the string in the arguments bundle, onViewCreated makes the text view scrollable, and
 * onActivityCreated reads the string back and displays it after the base class has run its
 * injection.
 */
package com.teldalio.moazen.fragments.childs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.teldalio.moazen.R;

public class DoaaDetailsFragment extends BaseChildFragment {

    private static final String ARG_PAGE = "param1";
    private int current = 0;
    private String[] txZkr;
    @BindView(R.id.doaa_txt)
    TextView txDoaa;



    /**
     * keyOrPage is stored as-is under ARG_PAGE and later shown directly as the text.
     */
    public static DoaaDetailsFragment newInstance(String keyOrPage) {
        DoaaDetailsFragment fragment = new DoaaDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PAGE, keyOrPage);
        fragment.setArguments(args);
        return fragment;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return  inflater.inflate(R.layout.fragment_doaa,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so txDoaa is already bound; ScrollingMovementMethod lets long text
        // scroll inside the TextView itself.
        txDoaa.setMovementMethod(new ScrollingMovementMethod());

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on the arguments bundle set by newInstance; a fragment built without it has null
        // arguments here.
        String page = getArguments().getString(ARG_PAGE);
        txDoaa.setText(page);
    }

}
