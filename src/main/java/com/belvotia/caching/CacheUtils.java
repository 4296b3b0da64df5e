package com.belvotia.caching;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class that abstract writing one-level or hierarchical data to the cache. This class
 * will take care of serializing and de-serializing the data using the provided SharedPreferences.
 * Writing cached data must be done explicitly, once the required data changes and not to be called
 * every time a user interacts with the app (CacheUtils doesn't handle all the boilerplate of caching,
 * and if used wrong, may result on really bad performance)!
 */
public class CacheUtils {
    /**
     * Keep the static reference of the SharedPreferences object.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Keep the static instance of the internal used Gson instance.
     */
    private static Gson gson;
    /**
     * Debug.
     */
    private static boolean isDebugMode;
    private static final String TAG = "CacheUtils";

    /**
     * Initialize the cache utils.
     * @param gson Gson instance used for (de)serialization.
     * @param sharedPreferences preferences used as the cache storage.
     * @param isDebug whether debug logging is enabled.
     */
    public static void configureCache(Gson gson, SharedPreferences sharedPreferences, boolean isDebug) {
        // All other methods read these static fields without checks, so this must run before any
        // cache call or they throw NullPointerException.
        CacheUtils.gson = gson;
        CacheUtils.isDebugMode = isDebug;
        CacheUtils.sharedPreferences = sharedPreferences;
        if (CacheUtils.isDebugMode){
            Log.d(TAG," created.");
        }

    }


    /**
     * Convert a JSON string to a list of maps.
     * @param json source JSON string.
     * @param <T> Type of data.
     * @return read list, or an empty list if the string is empty or can't be parsed.
     * */
    @SuppressWarnings("unchecked")
    private static <T> List<Map<String, T>> dataMapsFromJson(String json) {
        // Covers both an absent key, where readCache yields null, and an empty stored string, so
        // Gson never sees either.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }

        try {

            // The anonymous subclass keeps the List<Map<String, T>> shape, but T is erased, so
            // values come back as Gson's defaults for Object (numbers as Double) whatever T the
            // caller expects.
            final Type type = new TypeToken<List<Map<String, T>>>(){}.getType();
            return gson.fromJson(json, type);
        } catch(Exception e) {
            if (CacheUtils.isDebugMode){
                Log.d(TAG,"failed to read json"+e.toString());
            }
            return new ArrayList<>();
        }
    }

    /**
     * Convert a list of maps to a json string.
     * @param data  list to convert.
     * @param <T>   Type of data.
     * @return  JSON string, or "[]" if serialization fails.
     * */
    private static <T> String dataMapstoJson(List<Map<String, T>> data) {
        try {
            return gson.toJson(data);

        } catch(Exception e) {
            if (CacheUtils.isDebugMode){
                Log.d(TAG,"failed to write json"+e.toString());
            }
            // Falling back to an empty JSON array keeps the stored value parseable, so a later
            // read yields an empty list.
            return "[]";
        }
    }

    /**
     * Get the content of the cache.
     * @param cacheKey key of the cache object.
     * @return string content of the cached file.
     */
    public static String readCache(String cacheKey) {
        // Returns null when the key was never written or was removed.
        return sharedPreferences.getString(cacheKey, null);
    }

    /**
     * Write string to cache.
     * @param cacheKey key of the cache object.
     * @param value string value to write to the cache.
     */
    public static void writeCache(String cacheKey, String value) {
        // commit() writes synchronously and blocks the calling thread until the disk write ends; a
        // null value removes the key.
        sharedPreferences.edit().putString(cacheKey, value).commit();
    }

    /**
     * Write a list of maps to the cache.
     * @param cacheKey  key of the cache object.
     * @param data      list to cache.
     * @param <T>       Type of data.
     */
    public static <T> void writeDataMaps(String cacheKey, List<Map<String, T>> data) {
        writeCache(cacheKey, dataMapstoJson(data));
    }

    /**
     * Read a list of maps from the cache.
     * @param cacheKey key of the cache object.
     * @param <T> type of data.
     * @return list of read data, or an empty list.
     */
    public static <T> List<Map<String, T>> readDataMaps(String cacheKey) {
        return dataMapsFromJson(readCache(cacheKey));
    }

    /**
     * Convert a JSON string to an object.
     * @param json  JSON string.
     * @param <T>   Type of object.
     * @return Instance of object represented by the type, or null.
     * */
    @SuppressWarnings("unchecked")
    private static <T> T objectFromJson(String json, Type type) {
        try {
           // The cast is unchecked: a stored value of another type surfaces as ClassCastException
           // where the caller assigns the result, not here. For a missing key Gson returns null.
           return (T)gson.fromJson(json, type);
        } catch(Exception e) {
            if (CacheUtils.isDebugMode){
                Log.v(TAG,"failed to read json"+e.toString());

            }
            return null;
        }
    }

    /**
     * Convert an object to a JSON string.
     * @param o object to convert.
     * @param <T> Type of object.
     * @return JSON string, or null if serialization fails.
     */
    private static <T> String objectToJson(T o) {
        try {
            return gson.toJson(o);
        } catch(Exception e) {
            if (CacheUtils.isDebugMode){
                Log.v(TAG,"failed to write json"+e.toString());

            }
            // A null result reaches writeCache, which then removes the key, so a failed write
            // leaves no entry and readObject returns null.
            return null;
        }
    }

    /**
     * Cache an object.
     * @param cacheKey  key of the cache object.
     * @param object    objects to be cached.
     * @param <T>       Type of object.
     */
    public static <T> void writeObject(String cacheKey, T object) {
        writeCache(cacheKey, objectToJson(object));

    }

    /**
     * Read an object from the cache.
     * @param cacheKey key of the cache object.
     * @param type of the cached object.
     * @param <T> Type of data.
     * @return object instance (type), or null.
     */
    public static <T> T readObject(String cacheKey, Type type) {
        return objectFromJson(readCache(cacheKey), type);
    }

    /**
     * Convert a JSON string to a Map.
     * @param json source JSON string.
     * @param <T> Type of data.
     * @return read data, or an empty map if the string is empty or can't be parsed.
     */
    @SuppressWarnings("unchecked")
    private static <T> Map<String, T> dataMapFromJson(String json) {
        // Same guard as the list reader: a missing key or empty string gives an empty map without
        // calling Gson.
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }

        try {
            final Type type = new TypeToken<Map<String, T>>(){}.getType();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            if (CacheUtils.isDebugMode){
                Log.v(TAG,"failed to read json" + e.toString());
            }
            return new HashMap<>();
        }
    }

    /**
     * Convert a Map to a JSON string.
     * @param data  map to convert.
     * @param <T>   Type of data.
     * @return String of JSON, or "{}" if serialization fails.
     */
    private static <T> String dataMaptoJson(Map<String, T> data) {
        try {
            return gson.toJson(data);
        } catch (Exception e) {
            if (CacheUtils.isDebugMode){
                Log.v(TAG,"failed to write json" + e.toString());
            }
            // An empty JSON object keeps the stored value readable as an empty map.
            return "{}";
        }
    }

    /**
     * Read a map data from the cache.
     * @param cacheKey key of the cache object.
     * @param <T> type of data.
     * @return read map, or an empty map.
     */
    public static <T> Map<String, T> readDataMapCache(String cacheKey) {
        return dataMapFromJson(readCache(cacheKey));
    }


}
