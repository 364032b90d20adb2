/*
 * Keeps app settings in one private SharedPreferences file held in a static field. init must run
 * before any other static accessor, since each of them dereferences settings directly; isNull lets
 * callers check this first. Writes go through commit, so each put blocks until written, and its
 * boolean result is dropped.
 */
package messenger.messages.social.video.chat.don.cleaner.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Pref {
    private static final String PREF_FILE = "PREF";

    static SharedPreferences settings;

    public Pref() {

    }

    public static boolean isNull(){
        return settings==null?true:false;
    }

    /**
     * Repeat calls keep the first instance, so later contexts are ignored.
     */
    public static void init(Context context) {
        if (settings == null) {
            settings = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        }
        LogUtils.d("pref","pref init");
    }
    
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void clear(String key) {
        settings.edit().remove(key).commit();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean(key, value);
        editor.commit();
    }

    public static String getString(String key, String defaultValue) {
        return settings.getString(key, defaultValue);
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        return settings.getStringSet(key, defaultValue);
    }

    public static void putStringSet(String key, Set<String> value) {
        SharedPreferences.Editor editor = settings.edit();

        editor.putStringSet(key, value);
        editor.commit();
    }

    /**
     * Tells a stored value apart from a missing one, which the getters' defaults cannot.
     */
    public static boolean isContains(String key) {
        return settings.contains(key);
    }

    public static int getInt(String key, int defaultValue) {

        return settings.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {

        return settings.getLong(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return settings.getBoolean(key, defaultValue);
    }

    public static void clearAll() {
        settings.edit().clear().commit();
    }

    /**
     * An instance method on the shared store; the caller must commit or apply the returned editor
     * for changes to persist.
     */
    public SharedPreferences.Editor getEditor(){
        return  settings.edit();
    }

    /**
     * Goes through a HashSet, so duplicates and order are lost: ["a","b","a"] is stored as
     * {"a","b"}.
     */
    public static void putListString(ArrayList<String> array, String key) {
        Set<String> set = new HashSet<String>();
        set.addAll(array);
        settings.edit().putStringSet(key, set).commit();
    }

    /**
     * Elements come back typed as Object in the set's iteration order; an absent key yields an
     * empty list, not null.
     */
    public static ArrayList<Object> getList(String key) {
        Set<String> sets = settings.getStringSet(key,null);

        if(sets == null)return new ArrayList<Object>();
        return new ArrayList<Object>(Arrays.asList(sets.toArray()));
    }

}
