package com.teldalio.moazen.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.PowerManager;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Small helpers shared by the screens, receivers and the prayer calculation.
 */
public final class Utils {

    /**
     * The app's own language when the requested one is not supported.
     */
    private static final String DEFAULT_LANGUAGE = "ar";

    private Utils() {
    }

    /**
     * Applies the language of locale to the context's resources. Only Arabic and English are
     * supported; any other language applies Arabic.
     *
     * @return the language actually applied, "ar" or "en"
     */
    @SuppressWarnings("deprecation")
    public static String setUpLocale(Context context, Locale locale) {
        String language = "en".equalsIgnoreCase(locale.getLanguage()) ? "en" : DEFAULT_LANGUAGE;
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(new Locale(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return language;
    }

    /**
     * Moves date so that its wall-clock fields in the device zone match a clock running at
     * offsetTimeZoneInt(dst) hours from UTC: while the zone is in daylight time and dst is off,
     * the daylight saving is taken back out. Otherwise date is returned unchanged.
     */
    public static Date offsetTimeZone(Date date, boolean dst) {
        TimeZone timeZone = TimeZone.getDefault();
        if (!dst && timeZone.inDaylightTime(date)) {
            return new Date(date.getTime() - timeZone.getDSTSavings());
        }
        return date;
    }

    /**
     * The device zone's offset from UTC in whole hours: its offset now, less the daylight saving
     * when dst is off and the zone is in daylight time now.
     */
    public static int offsetTimeZoneInt(boolean dst) {
        TimeZone timeZone = TimeZone.getDefault();
        Date now = new Date();
        long offset = timeZone.getOffset(now.getTime());
        if (!dst && timeZone.inDaylightTime(now)) {
            offset -= timeZone.getDSTSavings();
        }
        return (int) TimeUnit.MILLISECONDS.toHours(offset);
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it. Returns null when it cannot be read.
     */
    public static String readJsonFile(InputStream inputStream) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            return outputStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the JSON file res/raw/rawId into an instance of type.
     */
    public static <T> T parseJsonFileInRaw(Context context, Gson gson, int rawId, Class<T> type) {
        String json = readJsonFile(context.getResources().openRawResource(rawId));
        return gson.fromJson(json, type);
    }

    /**
     * Decodes a drawable resource, subsampled by the largest power of two that keeps both sides
     * at least reqWidth by reqHeight.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        // First pass reads only the dimensions.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Whether fileName exists in the app's files directory, where downloaded azans are saved.
     */
    public static boolean isFileExistInternalStorage(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName).exists();
    }

    /**
     * Turns the screen on for timeoutMillis; the wake lock releases itself afterwards.
     */
    @SuppressWarnings("deprecation")
    public static void wakeUpDevice(Context context, int timeoutMillis, String tag) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, tag);
        wakeLock.acquire(timeoutMillis);
    }

    /**
     * ringerMode is one of AudioManager.RINGER_MODE_SILENT, _VIBRATE or _NORMAL.
     */
    public static void changeDeviceMode(Context context, int ringerMode) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setRingerMode(ringerMode);
    }

    /**
     * Puts the ringer back to normal after the silent period.
     */
    public static void unMuteDevice(Context context) {
        changeDeviceMode(context, AudioManager.RINGER_MODE_NORMAL);
    }
}
