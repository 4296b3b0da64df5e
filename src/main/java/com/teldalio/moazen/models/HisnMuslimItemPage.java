package com.teldalio.moazen.models;

/**
 * One page of a Hisn Muslim item: the text and where it is narrated.
 */
public class HisnMuslimItemPage {

    private String page;
    private String source;

    public String getPage() {
        return page;
    }

    public String getSource() {
        return source;
    }
}
