package com.teldalio.moazen.models;

/**
 * One page of raw/morning_azkaar, read by Gson: the title, the text, a line under it and how many
 * times it is said. The count is text, so it goes to TextView.setText as it is.
 */
public class Azkaar {

    private String title;
    private String page;
    private String subtitle;
    private String count;

    public String getTitle() {
        return title;
    }

    public String getPage() {
        return page;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCount() {
        return count;
    }
}
