/*
 * Shows a one-off fasting reminder when started with the azkarSabahMasa action. It displays the
 * message both as a dialog and as notification 1. Any other action closes the activity at once.
 * When it is destroyed, it cancels that notification and posts a StoppingServiceEvent on the
 * injected bus.
 */
package com.teldalio.moazen.activites;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.R;
import com.teldalio.moazen.events.StoppingServiceEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SnnActivity extends Activity {
    private NotificationManager notificationManager;

    @Inject
    EventBus bus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PrayerTimesApplication) getApplication()).getAppComponents().inject(this);
        // With a wrong action, neither the dialog nor the notification is created, so
        // notificationManager stays null.
        boolean correctReceiving = "com.teldalio.moazen.action.azkarSabahMasa".equals(getIntent().getAction());
        if (!correctReceiving) {
            finish();
        } else {
            // 0 selects the Monday message, anything else the Thursday one
            int id = getIntent().getIntExtra("com.teldalio.moazen.fastId", 0);
            String msg = id == 0 ? getString(R.string.monday_alarm_msg) : getString(R.string.thrusday_alarm_msg);
            new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setPositiveButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "52")
                    .setSmallIcon(R.drawable.common_google_signin_btn_icon_light)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(msg);
            // Id 1 matches the cancel in onDestroy, so closing the activity removes this
            // notification.
            notificationManager.notify(1, builder.build());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the early-finish path, where no notification was posted.
        if (notificationManager != null) {
            notificationManager.cancel(1);
        }
        // Posted on every destroy, including the wrong-action path.
        bus.post(new StoppingServiceEvent());
    }
}
