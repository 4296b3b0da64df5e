/*
 * Shows a randomly chosen doaa from the app assets both as a dialog and as a notification, but
 * only when started with the azkarSabahMasa action; any other intent finishes at once. onCreate
 * injects randomGen and bus before using them, picks a file from the doaas asset folder and reads
 * it with Utils.readJsonFile. The dialog then offers to close or to open IntroActivity. onDestroy
 * removes notification id 1 and posts a StoppingServiceEvent on the bus.
 */
package com.teldalio.moazen.activites;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.R;
import com.teldalio.moazen.events.StoppingServiceEvent;
import com.teldalio.moazen.utils.Utils;

import java.io.IOException;
import java.util.Random;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DoaaActivity extends Activity {
    @Inject
    Random randomGen;
    private NotificationManager notificationManager;
    @Inject
    EventBus bus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PrayerTimesApplication) getApplication()).getAppComponents().inject(this);
        if ("com.teldalio.moazen.action.azkarSabahMasa".equals(getIntent().getAction())) {
            try {

                String[] doaas = getAssets().list("doaas");

                // nextInt returns 0 to length-1, so with 3 files the index is 0, 1 or 2. With zero
                // files nextInt throws IllegalArgumentException, which the IOException catch below
                // does not handle.
                int i = randomGen.nextInt(doaas.length);

                String message = Utils.readJsonFile(getAssets().open("doaas/" + doaas[i]));


                // Both buttons finish this activity; the positive one starts IntroActivity first.
                new AlertDialog.Builder(this).setMessage(message).setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setPositiveButton(getString(R.string.cancel_open_app), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(DoaaActivity.this, IntroActivity.class);
                        startActivity(i);
                        finish();

                    }
                }).show();

                notificationManager =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(this)
                                .setSmallIcon(R.drawable.common_google_signin_btn_icon_light)
                                .setContentTitle(getString(R.string.app_name))
                                .setContentText(message);

                // The id is fixed at 1, so a later doaa replaces this notification, and onDestroy
                // cancels it by the same id.
                notificationManager.notify(1,
                        mBuilder.build());
            } catch (IOException e) {
                // Listing or opening the assets failed before any dialog was built, so the
                // activity ends without showing anything.
                e.printStackTrace();
                this.finish();

            }
        } else this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when onCreate finished early, in which case no notification was posted.
        if (notificationManager != null)
            notificationManager.cancel(1);

        // Posted on every destroy, including the early-finish paths, so listeners hear of it
        // whether or not a doaa was shown.
        bus.post(new StoppingServiceEvent());
    }
}
