/*
 * Resolves the package's launch intent, checks that it names IntroActivity, then runs that
 * activity through its full start-up with the intent. It reads the submit text inside the country
 * row and the voice row, and expects the select_country prompt and the azan1 string.
 */
package com.teldalio.moazen;

import android.content.Intent;
import android.widget.TextView;

import com.teldalio.moazen.activites.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A fresh install opens the setup screen from the launcher entry, with its rows filled in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheSetupScreen() {
        // getLaunchIntentForPackage returns null when the manifest has no MAIN/LAUNCHER activity,
        // so the next line then fails with a NullPointerException rather than an assertion
        // message.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(IntroActivity.class.getName(), launcher.getComponent().getClassName());

        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, launcher).setup().get();

        assertFalse(activity.isFinishing());
        // Both rows carry a view with the same id R.id.submit, so each lookup starts from its row.
        // A lookup on the activity alone would find only the first match.
        TextView country = activity.findViewById(R.id.country_item).findViewById(R.id.submit);
        TextView voice = activity.findViewById(R.id.voice_item).findViewById(R.id.submit);
        assertEquals(activity.getString(R.string.select_country), country.getText().toString());
        assertEquals(activity.getString(R.string.azan1), voice.getText().toString());
    }
}
