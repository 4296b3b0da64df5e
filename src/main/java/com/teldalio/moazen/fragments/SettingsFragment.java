/*
 * Lets the user change prayer and app settings. Toggle buttons store their state through the
 * preferences helper. Six views are registered for context menus: onCreateContextMenu picks a menu
 * by the view's id, and onContextItemSelected saves the chosen voice, calculation method, fiqh
 * school, language or silent duration. The four extra voices are fetched by an AsyncTask, which
 * shows a progress dialog and a download notification and, when it finishes, removes both and
 * reports the result in a toast.
 */
package com.teldalio.moazen.fragments;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldalio.moazen.R;
import com.teldalio.moazen.activites.IntroActivity;
import com.teldalio.moazen.activites.MainActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class SettingsFragment extends BaseFragment {


    public static final String TAG = "SettingsFragment";


    @BindView(R.id.silent_btn)
    ImageView btMode;
    @BindView(R.id.dst_btn)
    ImageView btDst;
    @BindView(R.id.fqhy_btn)
    ImageView btFqhy;
    @BindView(R.id.duration_btn)
    ImageView btDuration;
    @BindView(R.id.lang_btn)
    ImageView btLang;

    @BindView(R.id.help_btn)
    ImageView helpBtn;


    @BindView(R.id.rate_btn)
    ImageView rateBtn;

    @BindView(R.id.more_btn)
    ImageView moreBtn;


    @BindView(R.id.privacy_btn)
    ImageView privacyBtn;

    @BindView(R.id.moazentext)
    TextView moazentext;


    @BindView(R.id.fqhy_txt)
    TextView txFqhy;


    @BindView(R.id.lang_txt)
    TextView txLang;

    @BindView(R.id.method_btn)
    Button btMethod;


    @BindView(R.id.download_btn)
    LinearLayout btDownload;

    @BindView(R.id.duration_txt)
    TextView txDuration;

    /**
     * Created in showDialog and dismissed in dismissDialog; the download task calls these in
     * onPreExecute and onPostExecute.
     */
    private ProgressDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering these views lets their click handlers open a menu with showContextMenu;
        // onCreateContextMenu switches on the same ids.
        registerForContextMenu(btMethod);
        registerForContextMenu(btLang);
        registerForContextMenu(btDownload);
        registerForContextMenu(btDuration);
        registerForContextMenu(btFqhy);
        registerForContextMenu(moazentext);
        // Fills the controls from the stored values when the screen opens.
        setDefaults();
    }

    private void setDefaults() {
        // Image level 0 means on and 1 means off; changeMode and changeDst depend on this mapping.
        btMode.setImageLevel(preferences.isSilentMode() ? 0 : 1);
        btDst.setImageLevel(preferences.isDSTSavings() ? 0 : 1);
        txFqhy.setText(preferences.getFqhy() == 0 ? getString(R.string.shaf) : getString(R.string.hanafi));
        long silentModeDurationInMins = preferences.getSilentModeDurationInMins();
        // Any stored value other than 30 or 20 shows ten minutes.
        txDuration.setText(silentModeDurationInMins == 30 ? R.string.thirty_minutes : (silentModeDurationInMins == 20 ? R.string.twenty_minutes : R.string.ten_minutes));
        // Any locale other than "en" shows Arabic.
        txLang.setText(preferences.getCurrentLocale().equals("en") ? getString(R.string.lang_english) : getString(R.string.lang_arabic));
        int defMoazen = preferences.getDefMoazen();
        int id;
        // Values outside 1 to 4 show the first azan label.
        switch (defMoazen) {
            case 1:
                id = R.string.azan1;
                break;
            case 2:
                id = R.string.azan2;
                break;
            case 3:
                id = R.string.azan3;
                break;
            case 4:
                id = R.string.azan4;
                break;
            default:
                id = R.string.azan1;
        }
        moazentext.setText(id);

    }

    @OnClick(R.id.rate_btn)
    public void rateBtnClick() {
        //Open Google play Application
        Uri uri = Uri.parse("market://details?id=com.teldalio.moazen");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Fall back to the store page in a web browser
            Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=com.teldalio.moazen");
            Intent goToWeb = new Intent(Intent.ACTION_VIEW, webUri);
            startActivity(goToWeb);
        }
    }

    @OnClick(R.id.more_btn)
    public void moreBtnClick() {
        //Open Google play Application
        Uri uri = Uri.parse("market://search?q=pub:Sample+Publisher");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Fall back to the store page in a web browser
            Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=com.teldalio.moazen");
            Intent goToWeb = new Intent(Intent.ACTION_VIEW, webUri);
            startActivity(goToWeb);
        }
    }


    @OnClick(R.id.silent_btn)
    public void changeMode() {
        // XOR with 1 flips the level between 0 and 1. For example, level 1 becomes 0 and silent
        // mode is saved as true.
        btMode.setImageLevel(btMode.getDrawable().getLevel() ^ 1);
        preferences.setSilentMode(btMode.getDrawable().getLevel() == 0);
    }


    @OnClick(R.id.dst_btn)
    public void changeDst() {
        // Same flip as changeMode: level 0 after the flip saves DST as on.
        btDst.setImageLevel(btDst.getDrawable().getLevel() ^ 1);
        preferences.setDSTSavings(btDst.getDrawable().getLevel() == 0);
    }

    /**
     * The cast assumes the parent fragment is a BaseSettingsFragment; any other parent throws
     * ClassCastException.
     */
    @OnClick(R.id.privacy_btn)
    public void privacyBtnClick() {
        ((BaseSettingsFragment) getParentFragment()).privacyClick();
    }

    @OnClick(R.id.lang_btn)
    public void langBtnClick() {
        // Opens the language menu; selecting an item ends in onContextItemSelected.
        btLang.showContextMenu();
    }

    @OnClick(R.id.method_btn)
    public void methodBtnClick() {
        btMethod.showContextMenu();
    }

    @OnClick(R.id.help_btn)
    public void locationBtnClick() {
        // Opens IntroActivity with the edit-city action, so the intro screen can change the saved
        // location.
        final Intent i = new Intent(getActivity(), IntroActivity.class);
        i.setAction("com.teldalio.moazen.action.editCity");
        startActivity(i);
    }


    @OnClick(R.id.duration_btn)
    public void loadDur() {
        btDuration.showContextMenu();
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // An id that is not listed leaves the menu empty.
        int id = v.getId();
        if (id == R.id.method_btn) {
            getActivity().getMenuInflater().inflate(R.menu.calc_method_menu, menu);
        } else if (id == R.id.lang_btn) {
            getActivity().getMenuInflater().inflate(R.menu.lang_menu, menu);
        } else if (id == R.id.download_btn) {
            getActivity().getMenuInflater().inflate(R.menu.download_menu, menu);
        } else if (id == R.id.moazentext) {
            getActivity().getMenuInflater().inflate(R.menu.moazen_menu, menu);
        } else if (id == R.id.duration_btn) {
            getActivity().getMenuInflater().inflate(R.menu.silent_duration, menu);
        } else if (id == R.id.fqhy_btn) {
            getActivity().getMenuInflater().inflate(R.menu.fqhy_menu, menu);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Choosing a voice sets the default and gives the same id to duhr, asr, maghrib and ishaa.
        // No fajr key is written here. An azan of the download menu is downloaded.
        switch (item.getItemId()) {
            // All four download items share downloadAzan, which maps the item id to its URL and
            // file name.
            case R.id.extra_azan1:
            case R.id.extra_azan2:
            case R.id.extra_azan3:
            case R.id.extra_azan4:
                downloadAzan(item);
                break;
            case R.id.moazen1:
                // The default and the four prayer keys receive the same number; the other three
                // voice cases differ only in that number and the label.
                preferences.updateDefMoazen(1, false);
                preferences.setPrayerMozenID("duhr_prayer_id", 1);
                preferences.setPrayerMozenID("asr_prayer_id", 1);
                preferences.setPrayerMozenID("maghrib_prayer_id", 1);
                preferences.setPrayerMozenID("ishaa_prayer_id", 1);
                moazentext.setText(R.string.azan1);
                break;
            case R.id.moazen2:
                preferences.updateDefMoazen(2, false);
                preferences.setPrayerMozenID("duhr_prayer_id", 2);
                preferences.setPrayerMozenID("asr_prayer_id", 2);
                preferences.setPrayerMozenID("maghrib_prayer_id", 2);
                preferences.setPrayerMozenID("ishaa_prayer_id", 2);
                moazentext.setText(R.string.azan2);
                break;
            case R.id.moazen3:
                preferences.updateDefMoazen(3, false);
                preferences.setPrayerMozenID("duhr_prayer_id", 3);
                preferences.setPrayerMozenID("asr_prayer_id", 3);
                preferences.setPrayerMozenID("maghrib_prayer_id", 3);
                preferences.setPrayerMozenID("ishaa_prayer_id", 3);
                moazentext.setText(R.string.azan3);
                break;
            case R.id.moazen4:
                preferences.updateDefMoazen(4, false);
                preferences.setPrayerMozenID("duhr_prayer_id", 4);
                preferences.setPrayerMozenID("asr_prayer_id", 4);
                preferences.setPrayerMozenID("maghrib_prayer_id", 4);
                preferences.setPrayerMozenID("ishaa_prayer_id", 4);
                moazentext.setText(R.string.azan4);
                break;
            // Each method item maps to a fixed number that upgradeMethod stores under
            // "calcMethod".
            case R.id.north_america:
                upgradeMethod(4);
                break;
            case R.id.umm_qora:
                upgradeMethod(6);
                break;
            case R.id.egypt_survey:
                upgradeMethod(1);
                break;
            case R.id.kurachi:
                upgradeMethod(12);
                break;
            case R.id.world_league:
                upgradeMethod(5);
                break;
            // Fiqh 0 and 1 match the Shafi'i and Hanafi labels in setDefaults, but the label is
            // not refreshed here.
            case R.id.fqhy_shaf:
                setFqhy(0);
                break;
            case R.id.fqhy_hanafi:
                setFqhy(1);
                break;
            case R.id.english:
                updateLocale("en");
                break;
            case R.id.arabic:
                updateLocale("ar");
                break;
            // The minute values match the 10, 20 and 30 checks in setDefaults.
            case R.id.ten_min:
                setSilentDuration(10);
                break;
            case R.id.twenty_min:
                setSilentDuration(20);
                break;
            case R.id.thirty_min:
                setSilentDuration(30);
                break;

        }
        // The result of super is returned even for items handled above.
        return super.onContextItemSelected(item);
    }

    private void setFqhy(int fqhy) {
        preferences.setFqhy(fqhy);
    }


    private void setSilentDuration(int mins) {
        preferences.setSilentModeDuration(mins);
    }

    private void downloadAzan(final MenuItem item) {
        // Both stay empty if the item is none of the four download ids; the method is only called
        // from those cases.
        String url = "";
        String fileName = "";
        switch (item.getItemId()) {
            case R.id.extra_azan1:
                url = "http://azan.example/prayer/02-Azan/0001.mp3";
                fileName = "0001.mp3";
                break;
            case R.id.extra_azan2:
                url = "http://azan.example/prayer/02-Azan/0002.mp3";
                fileName = "0002.mp3";
                break;
            case R.id.extra_azan3:
                url = "http://azan.example/prayer/02-Azan/0003.mp3";
                fileName = "0003.mp3";
                break;
            case R.id.extra_azan4:
                url = "http://azan.example/prayer/02-Azan/0004.mp3";
                fileName = "0004.mp3";
                break;
        }

        NotificationManager mNotifyMgr =
                (NotificationManager) this.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getActivity(), "");

        Notification n = mBuilder.setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.download_loading))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .build();


        // Notification id 1 is the id that onPostExecute cancels when the download ends.
        mNotifyMgr.notify(1, n);
        // Argument order matters: doInBackground reads index 0 as the URL and index 1 as the file
        // name.
        new DownloadFileFromURL().execute(url, fileName);
    }


    /**
     * The cast assumes the host is MainActivity, which applies the language change.
     */
    @SuppressLint("ApplySharedPref")
    private void updateLocale(String languageCode) {
        ((MainActivity) getActivity()).changeLocale(languageCode);
    }

    /**
     * Removes a stored "newOffset" before saving the new method, then has manager set the next
     * alarm so the schedule uses the new method.
     */
    private void upgradeMethod(int methodNum) {
        // Clear any stored offset before switching the calculation method
        if (sharedPreferences.contains("newOffset")) {
            sharedPreferences.edit().remove("newOffset").apply();
        }
        sharedPreferences.edit().putInt("calcMethod", methodNum).apply();
        manager.setNextAlarmShedule();


    }

    @OnClick(R.id.download_btn)
    public void downloadMoazen(View v) {
        // Opens the download menu; its items lead to downloadAzan.
        btDownload.showContextMenu();
    }

    @OnClick(R.id.moazentext)
    public void showMoazen(View v) {
        // The voice label itself opens the voice menu.
        moazentext.showContextMenu();
    }

    @OnClick(R.id.fqhy_btn)
    public void openFqhy(View v) {
        // Opens the fiqh menu; its items end in setFqhy.
        btFqhy.showContextMenu();
    }


    /**
     * Parameter 0 is the URL and parameter 1 is the file name under the app's files directory. The
     * result is null once the file is written, or the error, after which no file is left.
     */
    private class DownloadFileFromURL extends AsyncTask<String, String, String> {


        /**
         * Runs on the UI thread before the background work, so the progress dialog is up while the
         * file downloads.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            File file = null;
            try {
                URL url = new URL(f_url[0]);
                // Asking for the identity encoding keeps the reported length equal to the bytes
                // read, which the percent calculation relies on.
                URLConnection conection = url.openConnection();
                conection.setRequestProperty("Accept-Encoding", "identity");
                conection.connect();
                // Used only as the divisor for the progress percent.
                int lenghtOfFile = conection.getContentLength();

                // The file is read over a second connection. The first connection only supplies
                // the length. Both streams are closed, on an error too.
                file = new File(SettingsFragment.this.getActivity().getFilesDir(), f_url[1]);
                // try-with-resources closes the input and output streams on success and on an
                // error.
                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                     OutputStream output = new FileOutputStream(file)) {

                    byte data[] = new byte[1024];

                    long total = 0;

                    // Reads up to 1024 bytes at a time until the stream ends. For a 2048-byte
                    // file, the first chunk reports 50 and the second 100; total is a long, so
                    // total * 100 does not overflow.
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                        output.write(data, 0, count);
                    }

                    output.flush();
                }

            } catch (Exception e) {
                // On any failure the partly written file is deleted, and the error text becomes
                // the non-null result.
                Log.e("Error: ", e.getMessage());
                if (file != null)
                    file.delete();
                return e.toString();
            }

            // A null result tells onPostExecute the download worked.
            return null;
        }

        /**
         * Progress strings arrive here on the UI thread, and this method does nothing with them.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Dismisses the dialog, re-enables the button and cancels notification 1 whatever the
            // result.
            dismissDialog();
            btDownload.setEnabled(true);
            NotificationManager mNotifyMgr =
                    (NotificationManager) btDownload.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

            mNotifyMgr.cancel(1);

            if (SettingsFragment.this.getActivity() != null) {
                // The toast is shown only while the fragment still has an activity; a null result
                // picks the success text.
                Toast.makeText(SettingsFragment.this.getActivity(), getString(file_url == null ? R.string.download_success : R.string.download_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showDialog() {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage(getString(R.string.download_loading));
        // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();

    }

    private void dismissDialog() {
        // Expects showDialog to have run first, as onPreExecute ensures.
        pDialog.dismiss();
    }


}
