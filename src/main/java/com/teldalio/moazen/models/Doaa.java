package com.teldalio.moazen.models;

/**
 * An entry of raw/doaa, which AzkarFragment parses as Doaa[]. Each entry is a Hisn Muslim item
 * (title and pages), so the parsed array feeds the Hisn Muslim list and opens through openZkr.
 */
public class Doaa extends HisnMuslimItem {
}
