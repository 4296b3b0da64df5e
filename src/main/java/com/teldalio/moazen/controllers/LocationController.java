/*
 * Loads countries and cities from a bundled SQLite database through DBFlow queries and keeps the
 * current city list in a field that the getters expose. setUpDatabase must run before the getters:
 * it copies the database, reads the "locale" preference and fills both lists, with cities taken
 * from the first country. The coordinate overload of updateCities finds countries whose bounding
 * box holds the point and reloads cities for the first match. The id overload reloads cities for a
 * country id.
 */
package com.teldalio.moazen.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.teldalio.moazen.database.City;
import com.teldalio.moazen.database.City_Table;
import com.teldalio.moazen.database.Country;
import com.teldalio.moazen.database.Country_Table;
import com.teldalio.moazen.helpers.DataBaseHelper;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.IOException;
import java.util.List;

public class LocationController {
    /**
     * A point must lie inside a country's bounds by these margins on each side. For example,
     * longitude 31.0 needs min_lon below 30.9966 and max_lon above 31.0034.
     */
    private static final float LONG_MARGIN = 0.0034f;
    private static final float LAT_MARGIN = 0.0043f;
    SharedPreferences sharedPreferences;
    private List<City> cities;
    private List<Country> countries;

    public void setUpDatabase(Context context) {

        try {
            DataBaseHelper tempDbHelper = new DataBaseHelper(context);

            // An IOException here is only printed. A failed copy of the bundled database throws
            // an Error instead, so the queries below never run against an empty one.
            tempDbHelper.createDataBase();
        } catch (IOException e) {

            e.printStackTrace();
        }
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The locale defaults to "ar". Any value other than "en", in any letter case, sorts cities
        // by their Arabic name.
        String locale = sharedPreferences.getString("locale", "ar");

        countries = SQLite.select().from(Country.class).queryList();
        // Uses the first country row, so an empty country table makes get(0) throw.
        cities = SQLite.select().from(City.class)
                .where(City_Table.country_id.is(countries.get(0).getId()))
                .orderBy((locale.equalsIgnoreCase("en") ? City_Table.cityName : City_Table.cityNameAr).asc())
                .queryList();
    }

    public List<City> getCities() {
        return cities;
    }

    public List<Country> getCountries() {
        return countries;
    }

    /**
     * Queries into a local list, so the countries field keeps its setUpDatabase value and only the
     * cities field changes. If no country box contains the point, countries.get(0) throws.
     */
    public int[] updateCities(double longitude, double latitude, String locale) {
        List<Country> countries = SQLite.select()
                .from(Country.class)
                .where(Country_Table.min_lon.lessThan((float) longitude - LONG_MARGIN), Country_Table.max_lon.greaterThan((float) longitude + LONG_MARGIN),
                        Country_Table.min_lat.lessThan((float) latitude - LAT_MARGIN), Country_Table.max_lat.greaterThan((float) latitude + LAT_MARGIN))
                .orderBy((locale.equalsIgnoreCase("en") ? Country_Table.name : Country_Table.name_Ar).asc())
                .queryList();
        cities = SQLite.select().from(City.class)
                .where(City_Table.country_id.is(countries.get(0).getId()))
                .orderBy((locale.equalsIgnoreCase("en") ? City_Table.cityName : City_Table.cityNameAr).asc())
                .queryList();
        // Returns two values: the first matching country's id minus one, and the first city's id
        // or -1 when that country has no cities. For example, country id 5 with first city 40
        // gives {4, 40}.
        return new int[]{countries.get(0).getId() - 1, cities.size() == 0 ? -1 : cities.get(0).getId()};
    }

    /**
     * Returns at most one row, matched on the _id column.
     */
    public City getCity(int id) {
        return SQLite.select()
                .from(City.class)
                .where(City_Table._id.is(id))
                .querySingle();
    }

    /**
     * For example, countryId 18 queries 18 and countryId 19 queries 20. The result has no orderBy,
     * unlike the other city queries, and the countries field is not touched.
     */
    public void updateCities(int countryId) {
        // country ids from 19 on are shifted by one in the database
        this.cities = SQLite.select()
                .from(City.class)
                .where(City_Table.country_id.is(countryId >= 19 ? countryId + 1 : countryId))
                .queryList();
    }
}
