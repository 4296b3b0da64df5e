/*
 * Shows the qibla pointer, a compass dial and the label of the saved location. Once the activity
 * exists, it reads the stored city JSON from shared preferences. On a first start it adds a child
 * CalcQiblaFragment built from the city's coordinates, and it fills the location label from the
 * city and country names in the current locale. rotateSpin sets the pointer at once, while
 * rotateCompass animates the dial from the previous heading to the new one.
 */
package com.teldalio.moazen.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvotia.itl.prayertime.Dms;
import com.teldalio.moazen.R;
import com.teldalio.moazen.database.City;
import com.teldalio.moazen.fragments.models.CalcQiblaFragment;

public class QiblaFragment extends BaseFragment {


    public static final String TAG = "QiblaFragment";


    @BindView(R.id.director)
    ImageView imgQibla;

    @BindView(R.id.compass_all)
    FrameLayout imgCompass;

    @BindView(R.id.direction)
    TextView txDirection;
    @BindView(R.id.location)
    TextView txLocation;

    /**
     * The last heading passed to rotateCompass; each new animation starts from it.
     */
    private float currectAzimuth = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qibla, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a stored "city" nothing is added and the location label keeps its layout text.
        if (sharedPreferences.contains("city")) {
            String cityString = sharedPreferences.getString("city", null);
            if (cityString != null) {
                City city = gson.fromJson(cityString, City.class);

                // On a restore, the child fragment manager re-adds the "calc" fragment itself, so
                // adding it again here would create a second one. The label is set either way.
                if (savedInstanceState == null)
                    getChildFragmentManager().beginTransaction().add(CalcQiblaFragment.newInstance(city.getLatitude(), city.getLongitude()), "calc").commit();

                // Stays empty, so the label is cleared, when the city has no country.
                String format = "";
                if (city.getCountryy() != null) {
                    // Arabic locales use the Arabic names, for example "CityAr - CountryAr", and
                    // show only the country when the city name is missing.
                    if (locale.getLanguage().equalsIgnoreCase("ar")) {
                        if (city.getCityNameAr() != null)
                            format = String.format(locale, "%s - %s", city.getCityNameAr(), city.getCountryy().getName_Ar());
                        else
                            format = String.format(locale, "%s", city.getCountryy().getName_Ar());
                    } else {
                        // Other locales use the plain names, with the same fallback to the country
                        // alone.
                        if (city.getCityName() != null)
                            format = String.format(locale, "%s - %s", city.getCityName(), city.getCountryy().getName());
                        else
                            format = String.format(locale, "%s", city.getCountryy().getName());
                    }
                }
                txLocation.setText(format);
            }
        }

    }


    public void rotateSpin(Dms dms) {
        // The degree is negated before it is applied, so 30 degrees turns the pointer to -30.
        imgQibla.setRotation(dms.getDegree() * (-1));
        // The label shows the same negated value, for example "-30.0 NE" for 30 degrees if the
        // degree is a float.
        txDirection.setText((dms.getDegree() * (-1)) + " NE");
    }


    public void rotateCompass(float azimuth) {
        // Both angles are negated and the pivot is the view's centre (0.5, 0.5 relative to
        // itself); going from 30 to 45 animates from -30 to -45.
        Animation an = new RotateAnimation(-currectAzimuth, -azimuth, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // Saved before the animation starts, so the next call begins where this one ends.
        currectAzimuth = azimuth;
        an.setDuration(500L);
        an.setRepeatCount(0);
        // fillAfter keeps the dial at its final angle after the 500 ms animation, which matches
        // the start angle of the next animation.
        an.setFillAfter(true);
        imgCompass.startAnimation(an);
    }
}
