/*
 * Holds one city record: an id, names in two languages, coordinates, a time zone and a country id,
 * which City_Table reads and writes directly through the package-private fields. Two cities
 * compare equal by coordinates alone, and hashCode scales the same coordinates into longs.
 * Parcelling carries only longitude then latitude, so a City rebuilt from a Parcel has every other
 * field at its default. The country strings and the Country reference are kept only in memory,
 * through their setters.
 */
package com.teldalio.moazen.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.Arrays;

public class City extends BaseModel implements Parcelable, Serializable {

    /**
     * Package-private so City_Table in the same package can copy it to and from the table's
     * columns; it is the row's primary key.
     */
    int id;

    String cityName,cityNameAr;

	float latitude, longitude;

	int  timeZone;

	int country_id;

    private static final long serialVersionUID = 2332585807886741969L;

    private final double EPSILON = 1e-10;

    /**
     * Private and absent from City_Table's columns, so these values are not stored in citiesTable
     * and must be set again after a load.
     */
    private String country,countryAr;

    private Country countryy;

    public int getId() {
        return id;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryAr() {
        return countryAr;
    }

    public void setCityName (String cityName){
        this.cityName = cityName;
    }

    public void setCityNameAr(String cityNameAr){
        this.cityNameAr = cityNameAr;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryAr(String countryAr) {
        this.countryAr = countryAr;
    }

    public int getCountry_id() {
        return country_id;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityNameAr(){
        return cityNameAr;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    /**
     * Takes longitude before latitude; id, names and the other fields stay at their defaults.
     */
    public City(float longitude, float latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

    /**
     * Used by City_Table.newInstance before loadFromCursor fills the fields.
     */
    public City() {
    }

    @Override
	public String toString() {
		return "City{" +
				"hashCode=" + hashCode() +
				"langitude=" + longitude +
				", latitude=" + latitude +
				'}';
	}

	// Cities are equal when their longitudes and latitudes match within EPSILON
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		City city = (City) o;

		return city.getLongitude() >= getLongitude()-EPSILON &&
				city.getLongitude() <= getLongitude()+EPSILON &&
				city.getLatitude() >= getLatitude()-EPSILON &&
				city.getLatitude() <= getLatitude()+EPSILON;
	}

	// Equal cities fall on the same EPSILON step, so they hash alike
	@Override
	public int hashCode() {
		// Each coordinate is divided by EPSILON and rounded to a long, e.g. a longitude of 1.5
		// becomes 15000000000; the two longs are then hashed together as one array.
		return Arrays.hashCode(new long[]{Math.round(getLongitude() / EPSILON), Math.round(getLatitude() / EPSILON)});
	}

	// Only longitude and latitude are parcelled
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Longitude is written before latitude, and the Parcel constructor must read them in that
        // same order or the two values swap.
        dest.writeFloat(longitude);
        dest.writeFloat(latitude);
    }

    protected City(Parcel in) {
        longitude = in.readFloat();
        latitude = in.readFloat();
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

    public Country getCountryy() {
        return countryy;
    }

    public void setCountryy(Country countryy) {
        this.countryy = countryy;
    }
}
