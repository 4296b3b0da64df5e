/*
 * Full-screen alert shown over the lock screen when launched with the azanNow action; any other
 * launch finishes at once. For prayer ids below 10 it picks a voice from saved AdjustPrays JSON
 * and per-prayer preferences, takes audio focus and plays the sound. Ids from 10 up only show how
 * many minutes remain before that prayer. Both kinds set the screen text and post notification 1.
 * The stop button, finished playback and lost audio focus all end playback through stopAzan, and
 * onDestroy cancels the notification and posts a StoppingServiceEvent.
 */
package com.teldalio.moazen.activites;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvotia.itl.util.MemoryCache;
import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.R;
import com.teldalio.moazen.events.StoppingServiceEvent;
import com.teldalio.moazen.models.AdjustPrays;
import com.teldalio.moazen.utils.Preferences;
import com.teldalio.moazen.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class AzanActivity extends Activity implements MediaPlayer.OnCompletionListener {

	@BindView(R.id.prayerName)
	TextView           prayerNameTextView;
	@Inject	SharedPreferences	sharedPreferences;
	@Inject	Preferences	preferences;
	@Inject	EventBus	bus;
	@Inject	Gson	gson;
	@Inject	Context	context;

	private MediaPlayer	mPlayer;
	private NotificationManager notificationManager;
	private AdView              mAdView;
	private InterstitialAd      interstitial;

	/**
	 * Stays -1 when no prayer id arrives with the intent.
	 */
	private int prayId     = -1;
	private int mSelectedAzan;
	private int mOffset;
	private String    mPrayerName;
	/**
	 * 0 means play sound; it stays 0 when no adjustments are saved.
	 */
	private int alarmType  = 0;
	private AudioManager am;
	private AudioManager.OnAudioFocusChangeListener afChangeListener;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Wakes the screen, shows over the keyguard and keeps the display on while the alert is
		// visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_FULLSCREEN |
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		setContentView(R.layout.activity_azan);
		ButterKnife.bind(this);


		MobileAds.initialize(this, getString(R.string.My_Ad_Unit_ID));

		mAdView = findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		mAdView.loadAd(adRequest);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.INTERSTITIAL_ID));

		interstitial.loadAd(new AdRequest.Builder().build());
		// Injection happens only in this branch, so the injected fields stay null when the
		// activity finishes straight away.
		if ("com.teldalio.moazen.action.azanNow".equals(getIntent().getAction())) {
			((PrayerTimesApplication) getApplication()).getAppComponents().inject(this);

			AdjustPrays adjustPrays = loadCache();
			prayId = getIntent().getIntExtra("com.teldalio.moazen.prayerId", -1);

			// Ids from 10 up are advance reminders. For example, prayId 12 reads beforeMins[2] and
			// prays_names[2], shows the minutes left and plays no sound.
			if (prayId >= 10) {
				if (adjustPrays != null)
					mOffset = adjustPrays.getBeforeMins()[prayId - 10];
				mPrayerName = prayId == -1 ? "" : MemoryCache.prays_names[prayId - 10];
			}
			else {
				if (adjustPrays != null) {
					mSelectedAzan = adjustPrays.getVoiceIds()[prayId];

				}
				else {
					// Without saved adjustments, prayId 0 uses voice 0 and other ids use
					// getDefMoazen.
					mSelectedAzan = prayId > 0 ? preferences.getDefMoazen() : 0;
				}
				// Ids 2 to 5 always take their own preference (default 1), replacing either
				// earlier choice. For example, prayId 3 reads "asr_prayer_id".
				switch (prayId) {
					case 2:
						mSelectedAzan = preferences.getPrayerMoazenID("duhr_prayer_id", 1);
						break;
					case 3:
						mSelectedAzan = preferences.getPrayerMoazenID("asr_prayer_id", 1);
						break;
					case 4:
						mSelectedAzan = preferences.getPrayerMoazenID("maghrib_prayer_id", 1);
						break;
					case 5:
						mSelectedAzan = preferences.getPrayerMoazenID("ishaa_prayer_id", 1);
						break;
				}

				mPrayerName = prayId == -1 ? "" : MemoryCache.prays_names[prayId];
				if (adjustPrays != null)
					alarmType = adjustPrays.getAlarmTypes()[prayId];
				// Any non-zero alarm type shows only the text and the notification.
				if (alarmType == 0) {
					am = (AudioManager) getSystemService(AUDIO_SERVICE);
					afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
						public void onAudioFocusChange(int focusChange) {
							// Only a permanent loss stops playback; transient losses are ignored.
							if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
								// Stop playback
								am.abandonAudioFocus(this);
								stopAzan();
							}
						}
					};

					// Request audio focus for playback
					int requestResult = am.requestAudioFocus(afChangeListener,
							// Use the music stream.
							AudioManager.STREAM_MUSIC,
							// Request permanent focus.
							AudioManager.AUDIOFOCUS_GAIN);

					// Sound starts only when focus is granted. An exception from playAzan is
					// printed and the screen stays up.
					if (requestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
						// Start playback
						try {
							playAzan();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
			}


			String content;
			if (prayId >= 10) {
				// Reminder text puts the minute offset and prayer name inside a fixed Arabic
				// phrase; the azan text uses the localized prefix.
				content = String.format(new Locale("ar"), "%s %d %s %s", "متبقي", mOffset, "دقائق على صلاة", mPrayerName);
			}
			else {
				content = String.format(new Locale("en"), "%s %s", getString(R.string.azan_prefix), mPrayerName);
			}
			prayerNameTextView.setText(content);

			notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "")
					.setSmallIcon(R.drawable.common_google_signin_btn_icon_light)
					.setContentTitle(getString(R.string.app_name))
					.setContentText(content);

			// Id 1 is shared with AzkarActivity, so each activity's notice replaces the other's,
			// and onDestroy cancels it.
			notificationManager.notify(1, mBuilder.build());
		}
		else {
			finish();
		}
	}


	@OnClick(R.id.stopAzan)
	public void onStopAzan() {
		// Any exception from stopping or showing the interstitial is printed, and the activity
		// still finishes.
		try {
			stopAzan();
			interstitial.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}

	/**
	 * Gives back the audio focus asked for in onCreate. The rest acts only while a player exists;
	 * nulling it makes repeated calls do nothing.
	 */
	private void stopAzan() {
		if (am != null)
			am.abandonAudioFocus(afChangeListener);
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
			if (preferences.isSilentMode()) {
				Utils.changeDeviceMode(this, AudioManager.RINGER_MODE_SILENT);
			}

		}
	}

	/**
	 * Returns null when nothing is saved under "adjustPrays"; otherwise Gson parses the stored
	 * JSON.
	 */
	private AdjustPrays loadCache() {
		if (sharedPreferences.contains("adjustPrays")) {
			String json = sharedPreferences.getString("adjustPrays", null);
			return gson.fromJson(json, AdjustPrays.class);
		}
		return null;
	}

	/**
	 * Maps mSelectedAzan to a sound. Values 4 and below use bundled raw resources, with values
	 * below 0 taking azan0. Values 5 to 13 use files 0002.mp3 to 0010.mp3 in the app files
	 * directory (7 gives 0004.mp3), and larger values use 0001.mp3.
	 */
	private void playAzan() {
		Uri notifyUri = Uri.parse("android.resource://com.teldalio.moazen/raw/azan1");
		Uri uri;
		if (mSelectedAzan <= 4) {
			String s;
			switch (mSelectedAzan) {
				case 0:
					s = "azan0";
					break;
				case 1:
					s = "azan1";
					break;
				case 2:
					s = "azan2";
					break;
				case 3:
					s = "azan3";
					break;
				case 4:
					s = "azan4";
					break;
				default:
					s = "azan0";
			}
			uri = Uri.parse("android.resource://com.teldalio.moazen/raw/" + s);
		}
		else {
			String s;
			switch (mSelectedAzan) {
				case 5:
					s = "0002.mp3";
					break;
				case 6:
					s = "0003.mp3";
					break;
				case 7:
					s = "0004.mp3";
					break;
				case 8:
					s = "0005.mp3";
					break;
				case 9:
					s = "0006.mp3";
					break;
				case 10:
					s = "0007.mp3";
					break;
				case 11:
					s = "0008.mp3";
					break;
				case 12:
					s = "0009.mp3";
					break;
				case 13:
					s = "0010.mp3";
					break;
				default:
					s = "0001.mp3";
			}
			uri = Uri.parse(getFilesDir().getAbsolutePath() + "/" + s);
		}

		mPlayer = MediaPlayer.create(this, uri);
		// MediaPlayer.create returns null when the source cannot be opened, so playback falls back
		// to the bundled azan1.
		if (mPlayer == null) {
			mPlayer = MediaPlayer.create(this, notifyUri);
		}
		mPlayer.setOnCompletionListener(this);
		mPlayer.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the notification posted in onCreate; it is null when the action did not match.
		if (notificationManager != null)
			notificationManager.cancel(1);
		stopAzan();
		// bus is injected only for the azanNow action, so it is null after an early finish.
		if (bus != null)
			bus.post(new StoppingServiceEvent());
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// When the sound ends, IntroActivity opens and this screen finishes, which triggers the
		// cleanup in onDestroy.
		startActivity(new Intent(this, IntroActivity.class));
		finish();
	}
}
