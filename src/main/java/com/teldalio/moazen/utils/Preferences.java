package com.teldalio.moazen.utils;

import android.content.SharedPreferences;

import com.belvotia.caching.CacheUtils;
import com.teldalio.moazen.database.City;
import com.teldalio.moazen.models.AdjustPrays;

import java.util.concurrent.TimeUnit;

/**
 * Typed access to the app settings kept in SharedPreferences. The keys and value types are the
 * ones PrayerAlarmsManager, PrayerController and PrayerTimeWrapper read, so a value written here
 * is what the next alarm is computed from. Every setter that changes something an alarm depends
 * on reschedules the next alarm once the value is stored.
 */
public class Preferences {

    private static final String CITY = "city";
    private static final String CALC_METHOD = "calcMethod";
    private static final String FQHY = "fqhy";
    private static final String DST_SAVINGS = "dstSavings";
    private static final String SILENT = "silent";
    private static final String SILENT_DURATION = "silentDuration";
    private static final String ADJUST_PRAYS = "adjustPrays";
    private static final String DEF_MOAZEN = "defMoazen";
    private static final String LOCALE = "locale";
    private static final String AZKAR_DOAA = "azkarDoaa";
    private static final String AZKAR_DOAA_DURATION = "azkarDoaaDuration";
    private static final String SABAH = "sabah";
    private static final String SABAH_TIME = "sabahTime";
    private static final String MASA = "masa";
    private static final String MASA_TIME = "masaTime";
    private static final String MONDAY_ALARM = "mondayAlarm";
    private static final String MONDAY_TIME = "mondayTime";
    private static final String THURSDAY_ALARM = "thrusdayAlarm";
    private static final String THURSDAY_TIME = "thrusdayTime";
    private static final String MIDDLE_ALARM = "middleAlarm";
    private static final String MIDDLE_TIME = "middleTime";
    private static final String ASHOURA_ALARM = "ashouraAlarm";
    private static final String ASHOURA_TIME = "ashouraTime";
    private static final String SHABAAN_ALARM = "shabaanAlarm";
    private static final String SHABAAN_TIME = "shabaanTime";
    private static final String TEN_ALARM = "tenAlarm";
    private static final String TEN_TIME = "tenTime";
    private static final String ARAFA_ALARM = "arafaAlarm";
    private static final String ARAFA_TIME = "arafaTime";

    /**
     * Defaults shared with the readers: PrayerAlarmsManager falls back to 10 minutes of silence
     * and to a 60 minute azkar/doaa interval.
     */
    private static final long DEFAULT_SILENT_DURATION = TimeUnit.MINUTES.toMillis(10);
    private static final long DEFAULT_AZKAR_DURATION = TimeUnit.MINUTES.toMillis(60);

    private final SharedPreferences sharedPreferences;
    private final PrayerAlarmsManager alarmsManager;

    public Preferences(SharedPreferences sharedPreferences, PrayerAlarmsManager alarmsManager) {
        this.sharedPreferences = sharedPreferences;
        this.alarmsManager = alarmsManager;
    }

    // ---------------------------------------------------------------- location and calculation

    /**
     * The cached city, or null before the first setup. It is stored as JSON through CacheUtils,
     * which shares the app's Gson and SharedPreferences.
     */
    public City getCity() {
        return CacheUtils.readObject(CITY, City.class);
    }

    public void cacheCity(City city) {
        CacheUtils.writeObject(CITY, city);
        alarmsManager.setNextAlarmShedule();
    }

    /**
     * Stores the calculation method id (1 Egypt, 4 ISNA, 5 MWL, 6 Makkah, 12 Karachi). The next
     * alarm is recomputed only when reschedule is true.
     */
    public void updateMethod(int methodId, boolean reschedule) {
        sharedPreferences.edit().putInt(CALC_METHOD, methodId).apply();
        if (reschedule) {
            alarmsManager.setNextAlarmShedule();
        }
    }

    /**
     * 0 is Shafi'i and 1 is Hanafi.
     */
    public int getFqhy() {
        return sharedPreferences.getInt(FQHY, 0);
    }

    public void setFqhy(int fqhy) {
        sharedPreferences.edit().putInt(FQHY, fqhy).apply();
        alarmsManager.setNextAlarmShedule();
    }

    public boolean isDSTSavings() {
        return sharedPreferences.getBoolean(DST_SAVINGS, true);
    }

    public void setDSTSavings(boolean dstSavings) {
        sharedPreferences.edit().putBoolean(DST_SAVINGS, dstSavings).apply();
        alarmsManager.setNextAlarmShedule();
    }

    public String getCurrentLocale() {
        return sharedPreferences.getString(LOCALE, "ar");
    }

    // ---------------------------------------------------------------- per-prayer settings

    /**
     * Null while no per-prayer settings were saved.
     */
    public AdjustPrays getAdjustPrayer() {
        return CacheUtils.readObject(ADJUST_PRAYS, AdjustPrays.class);
    }

    public void setAdjustPrayer(AdjustPrays adjustPrays) {
        CacheUtils.writeObject(ADJUST_PRAYS, adjustPrays);
        alarmsManager.setNextAlarmShedule();
    }

    /**
     * The default muezzin voice, 1 to 4; 1 until one is chosen.
     */
    public int getDefMoazen() {
        return sharedPreferences.getInt(DEF_MOAZEN, 1);
    }

    /**
     * The voice plays only when an alarm fires, so the next alarm is recomputed only when
     * reschedule is true.
     */
    public void updateDefMoazen(int moazenId, boolean reschedule) {
        sharedPreferences.edit().putInt(DEF_MOAZEN, moazenId).apply();
        if (reschedule) {
            alarmsManager.setNextAlarmShedule();
        }
    }

    /**
     * key is one of "duhr_prayer_id", "asr_prayer_id", "maghrib_prayer_id", "ishaa_prayer_id".
     */
    public int getPrayerMoazenID(String key, int defaultId) {
        return sharedPreferences.getInt(key, defaultId);
    }

    public void setPrayerMozenID(String key, int moazenId) {
        sharedPreferences.edit().putInt(key, moazenId).apply();
    }

    // ---------------------------------------------------------------- silent mode

    public boolean isSilentMode() {
        return sharedPreferences.getBoolean(SILENT, false);
    }

    public void setSilentMode(boolean silent) {
        sharedPreferences.edit().putBoolean(SILENT, silent).apply();
        alarmsManager.setNextAlarmShedule();
    }

    /**
     * Stored in milliseconds under "silentDuration", handed out in whole minutes.
     */
    public long getSilentModeDurationInMins() {
        return TimeUnit.MILLISECONDS.toMinutes(sharedPreferences.getLong(SILENT_DURATION, DEFAULT_SILENT_DURATION));
    }

    public void setSilentModeDuration(int mins) {
        sharedPreferences.edit().putLong(SILENT_DURATION, TimeUnit.MINUTES.toMillis(mins)).apply();
        alarmsManager.setNextAlarmShedule();
    }

    // ---------------------------------------------------------------- azkar and doaa

    /**
     * The repeating azkar/doaa reminder.
     */
    public boolean getAzkarAlarm() {
        return sharedPreferences.getBoolean(AZKAR_DOAA, false);
    }

    public void toggleAzkarAlarm(boolean enabled) {
        sharedPreferences.edit().putBoolean(AZKAR_DOAA, enabled).apply();
        alarmsManager.setNextAlarmShedule();
    }

    /**
     * Interval in milliseconds.
     */
    public long getAzkarAlarmDuration() {
        return sharedPreferences.getLong(AZKAR_DOAA_DURATION, DEFAULT_AZKAR_DURATION);
    }

    public void settingAzkarAlarm(long durationMillis) {
        sharedPreferences.edit().putLong(AZKAR_DOAA_DURATION, durationMillis).apply();
        alarmsManager.setNextAlarmShedule();
    }

    public boolean isSabahAlarm() {
        return sharedPreferences.getBoolean(SABAH, false);
    }

    public void settingAzkarSabah(boolean enabled) {
        sharedPreferences.edit().putBoolean(SABAH, enabled).apply();
        alarmsManager.setNextAlarmShedule();
    }

    /**
     * The stored "HH:mm" time, or defValue when none is stored.
     */
    public String getSabahTimer(String defValue) {
        return sharedPreferences.getString(SABAH_TIME, defValue);
    }

    public void settingAzkarSabaTime(String time) {
        sharedPreferences.edit().putString(SABAH_TIME, time).apply();
        alarmsManager.setNextAlarmShedule();
    }

    public boolean isMasaAlarm() {
        return sharedPreferences.getBoolean(MASA, false);
    }

    public void settingAzkarMasa(boolean enabled) {
        sharedPreferences.edit().putBoolean(MASA, enabled).apply();
        alarmsManager.setNextAlarmShedule();
    }

    public String getMasaTimer(String defValue) {
        return sharedPreferences.getString(MASA_TIME, defValue);
    }

    public void settingAzkarMasaTime(String time) {
        sharedPreferences.edit().putString(MASA_TIME, time).apply();
        alarmsManager.setNextAlarmShedule();
    }

    // ---------------------------------------------------------------- fasting reminders
    // Each has an on/off flag and an "HH:mm" time; the getters of the time take the text shown
    // while none is stored.

    public boolean isMondayAlarm() {
        return sharedPreferences.getBoolean(MONDAY_ALARM, false);
    }

    public void toggleMondayAlarm(boolean enabled) {
        setFlag(MONDAY_ALARM, enabled);
    }

    public String getMondayFestAlarm(String defValue) {
        return sharedPreferences.getString(MONDAY_TIME, defValue);
    }

    public void setMondayFestAlarm(String time) {
        setTime(MONDAY_TIME, time);
    }

    public boolean isThursdayAlarm() {
        return sharedPreferences.getBoolean(THURSDAY_ALARM, false);
    }

    public void toggleThursdayAlarm(boolean enabled) {
        setFlag(THURSDAY_ALARM, enabled);
    }

    public String getThursdayFestAlarm(String defValue) {
        return sharedPreferences.getString(THURSDAY_TIME, defValue);
    }

    public void setThursdayFestAlarm(String time) {
        setTime(THURSDAY_TIME, time);
    }

    public boolean isMiddleAlarm() {
        return sharedPreferences.getBoolean(MIDDLE_ALARM, false);
    }

    public void toggleMiddleAlarm(boolean enabled) {
        setFlag(MIDDLE_ALARM, enabled);
    }

    public String getMiddleAlarm(String defValue) {
        return sharedPreferences.getString(MIDDLE_TIME, defValue);
    }

    public void setMiddleMonthAlarm(String time) {
        setTime(MIDDLE_TIME, time);
    }

    public boolean isAshouraAlarm() {
        return sharedPreferences.getBoolean(ASHOURA_ALARM, false);
    }

    public void toggleAshouraAlarm(boolean enabled) {
        setFlag(ASHOURA_ALARM, enabled);
    }

    public String getAshouraAlarm(String defValue) {
        return sharedPreferences.getString(ASHOURA_TIME, defValue);
    }

    public void setAshouraAlarm(String time) {
        setTime(ASHOURA_TIME, time);
    }

    public boolean isShabaanAlaarm() {
        return sharedPreferences.getBoolean(SHABAAN_ALARM, false);
    }

    public void toggleShabaanAlarm(boolean enabled) {
        setFlag(SHABAAN_ALARM, enabled);
    }

    public String getShabaanAlarm(String defValue) {
        return sharedPreferences.getString(SHABAAN_TIME, defValue);
    }

    public void setHalfShabaanAlarm(String time) {
        setTime(SHABAAN_TIME, time);
    }

    public boolean isTenAlarm() {
        return sharedPreferences.getBoolean(TEN_ALARM, false);
    }

    public void toggleTenAlarm(boolean enabled) {
        setFlag(TEN_ALARM, enabled);
    }

    public String getTenAlarm(String defValue) {
        return sharedPreferences.getString(TEN_TIME, defValue);
    }

    public void setTenAlarm(String time) {
        setTime(TEN_TIME, time);
    }

    public boolean isArafaAlarm() {
        return sharedPreferences.getBoolean(ARAFA_ALARM, false);
    }

    public void toggleArafaAlarm(boolean enabled) {
        setFlag(ARAFA_ALARM, enabled);
    }

    public String getArafaAlarm(String defValue) {
        return sharedPreferences.getString(ARAFA_TIME, defValue);
    }

    public void setArafaAlarm(String time) {
        setTime(ARAFA_TIME, time);
    }

    private void setFlag(String key, boolean enabled) {
        sharedPreferences.edit().putBoolean(key, enabled).apply();
        alarmsManager.setNextAlarmShedule();
    }

    private void setTime(String key, String time) {
        sharedPreferences.edit().putString(key, time).apply();
        alarmsManager.setNextAlarmShedule();
    }
}
