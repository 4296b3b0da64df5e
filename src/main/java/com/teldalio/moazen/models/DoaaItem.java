package com.teldalio.moazen.models;

/**
 * An entry of raw/doaa_index: the button title and the doaa text that DoaaDetailsFragment shows.
 */
public class DoaaItem {

    private String title;
    private String page;

    public String getTitle() {
        return title;
    }

    public String getPage() {
        return page;
    }
}
