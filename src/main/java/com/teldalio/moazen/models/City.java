/*
 * Holds a location as longitude and latitude, with country and city names in two languages that
 * are set later through setters. Equality and hashing look only at the coordinates. A Parcel
 * carries just the two coordinates, so the four names come back null after parceling, while Java
 * serialization keeps every non-transient field.
 */
package com.teldalio.moazen.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Arrays;

public class City implements Parcelable, Serializable {

    /**
     * FILE VERSION
     */
    private static final long serialVersionUID = 2332585807886741969L;
    private final double langitude;
    private final double latitude;
    /**
     * Tolerance of 1e-10 degrees, used by equals as the allowed difference and by hashCode as the
     * rounding step.
     */
    private final double EPSILON = 0.0000000001d;
    private String country;
    private String city;
    private String countryAr;
    private String cityAr;

    public City(double langitude, double latitude) {
        this.langitude = langitude;
        this.latitude = latitude;
    }

    /**
     * Reads longitude and then latitude, the same order writeToParcel writes them; swapping either
     * side would swap the coordinates.
     */
    protected City(Parcel in) {
        langitude = in.readDouble();
        latitude = in.readDouble();
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    public double getLangitude() {
        return langitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @Override
    public String toString() {
        // The hash is printed too, so two cities that are equal show the same hashCode value.
        return "City{" +
                "hashCode=" + hashCode() +
                "langitude=" + langitude +
                ", latitude=" + latitude +
                '}';

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass comparison, a subclass instance never equals a plain City, even
        // with the same coordinates.
        if (o == null || getClass() != o.getClass()) return false;

        City city = (City) o;

        // Equality looks at longitude and latitude within EPSILON. The name fields are ignored.
        return city.getLangitude() >= getLangitude() - EPSILON &&
                city.getLangitude() <= getLangitude() + EPSILON &&
                city.getLatitude() >= getLatitude() - EPSILON &&
                city.getLatitude() <= getLatitude() + EPSILON;
    }

    /**
     * Equal cities fall on the same EPSILON step, so they hash alike.
     */
    @Override
    public int hashCode() {
        // Each coordinate is divided by EPSILON and rounded; for a latitude of 45.0 that gives
        // Math.round(4.5e11) = 450000000000, which still fits in a long.
        return Arrays.hashCode(new long[]{Math.round(getLangitude() / EPSILON), Math.round(getLatitude() / EPSILON)});
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the coordinates are written; the four name fields are left out.
        dest.writeDouble(langitude);
        dest.writeDouble(latitude);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountryAr() {
        return countryAr;
    }

    public void setCountryAr(String countryAr) {
        this.countryAr = countryAr;
    }

    public String getCityAr() {
        return cityAr;
    }

    public void setCityAr(String cityAr) {
        this.cityAr = cityAr;
    }
}
