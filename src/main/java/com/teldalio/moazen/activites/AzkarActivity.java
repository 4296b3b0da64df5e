/*
 * For the azkarSabahMasa action, shows one of five randomly chosen texts read from raw JSON
 * resources. The text appears in a dialog whose buttons either close the screen or open
 * IntroActivity, and it is also posted as notification 1. Any other action finishes at once. On
 * destroy it cancels notification 1 and posts a StoppingServiceEvent.
 */
package com.teldalio.moazen.activites;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.R;
import com.teldalio.moazen.events.StoppingServiceEvent;
import com.teldalio.moazen.utils.Utils;

import java.util.Random;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class AzkarActivity extends Activity {

	@Inject
	EventBus bus;
	private NotificationManager notificationManager;
	@Inject	Random randomGen;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((PrayerTimesApplication) getApplication()).getAppComponents().inject(this);
		if ("com.teldalio.moazen.action.azkarSabahMasa".equals(getIntent().getAction())) {
			String message;
			// nextInt(5) gives 0 to 4, one value per resource. The default case exists only so
			// that message is definitely assigned.
			int i = randomGen.nextInt(5);
			switch (i) {
				case 0:
					message = Utils.readJsonFile(getResources().openRawResource(R.raw.daynight000));
					break;
				case 1:
					message = Utils.readJsonFile(getResources().openRawResource(R.raw.daynight001));
					break;
				case 2:
					message = Utils.readJsonFile(getResources().openRawResource(R.raw.daynight002));
					break;
				case 3:
					message = Utils.readJsonFile(getResources().openRawResource(R.raw.daynight003));
					break;
				case 4:
					message = Utils.readJsonFile(getResources().openRawResource(R.raw.daynight004));
					break;
				default:
					message = "";

			}
			// Both buttons finish the activity; only the positive one opens IntroActivity first.
			new AlertDialog.Builder(this)
					.setMessage(message)
					.setNegativeButton(getString(android.R.string.cancel), (di, im) -> {
						finish();
					})
					.setPositiveButton(getString(R.string.cancel_open_app), (di, im) -> {
						startActivity(new Intent(this, IntroActivity.class));
						finish();
					})
					.show();
			notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.common_google_signin_btn_icon_light)
					.setContentTitle(getString(R.string.app_name))
					.setContentText(message);

			// Id 1 is the same id AzanActivity uses, so the two notices replace each other.
			notificationManager.notify(1, mBuilder.build());

		}
		else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The notification manager is null when the action did not match.
		if (notificationManager != null)
			notificationManager.cancel(1);
		// bus is injected before the action check, so it is always set here.
		bus.post(new StoppingServiceEvent());
	}
}
