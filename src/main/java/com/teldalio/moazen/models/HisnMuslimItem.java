package com.teldalio.moazen.models;

import java.util.ArrayList;

/**
 * A Hisn Muslim item, read by Gson: its title and its pages in reading order.
 */
public class HisnMuslimItem {

    private String title;
    private ArrayList<HisnMuslimItemPage> content;

    public String getTitle() {
        return title;
    }

    /**
     * The list itself, not a copy: HisnMuslimPagesFragment reverses and clears it.
     */
    public ArrayList<HisnMuslimItemPage> getContent() {
        return content;
    }
}
