/*
 * Holds one Country row: an id, names in two languages, and minimum and maximum latitude and
 * longitude values. Country_Table fills them through the package-private fields, and the getters
 * read them.
 */
package com.teldalio.moazen.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Country extends BaseModel {

    int id;
    String name;
    String name_Ar;
    float max_lat;
    float min_lat;
    float max_lon;
    float min_lon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getName_Ar() {
        return name_Ar;
    }


    public float getMax_lat() {
        return max_lat;
    }

    public float getMin_lat() {
        return min_lat;
    }

    public float getMax_lon() {
        return max_lon;
    }

    public float getMin_lon() {
        return min_lon;
    }
}
