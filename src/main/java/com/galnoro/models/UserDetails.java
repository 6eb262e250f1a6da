/*
 * Persists user and session values in Android SharedPreferences through two separate stores.
 * Instance getters and setters read and write the file named by MY_PREFS_NAME, reaching it through
 * the static contxt, so getInstance or the constructor must have run with a Context before any of
 * them is called, otherwise contxt is null and they throw NullPointerException. The static
 * save/get helpers instead take a Context and use the default shared preferences file, so a key
 * written by one group is never visible to the other. Each getter returns its stored value or a
 * fixed default when the key is absent.
 */
package com.galnoro.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class UserDetails {
    /**
     * Set once by getInstance and never cleared.
     */
    private static UserDetails instance;
    /**
     * Public and not final: the instance methods read this name on every call, so reassigning it
     * redirects all later reads and writes to a different preferences file.
     */
    public String MY_PREFS_NAME = "MY_PREFS_NAME";
    public static final String PREF_NAME = "Expression";
    public int PRIVATE_MODE = 0;

    /**
     * Static and overwritten on every getInstance call and every constructor call, so all
     * instances use the application Context of the Context passed most recently, not the one they
     * were built with.
     */
    public static Context contxt;
    private static SharedPreferences sharedPreferences;

    public static String uid, MailID;
    public static int status;

    /**
     * Starts null; nothing in this class assigns it, so it stays null until outside code sets it.
     */
    public AdvertiseDTO advertiseDTO = null;

    /**
     * Public, so callers can create instances beside the singleton; since contxt and
     * sharedPreferences are static, each new instance replaces the values every other instance
     * sees.
     */
    public UserDetails(Context context) {
        contxt = context.getApplicationContext();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Lazily creates the single shared instance on first call; later calls return that same object
     * but still replace contxt with the application Context of the given Context.
     */
    public static UserDetails getInstance(Context context) {
        contxt = context.getApplicationContext();
        if (instance == null) {
            instance = new UserDetails(context);
        }
        return instance;
    }





    /**
     * Uses commit, which writes to disk synchronously on the calling thread and returns a success
     * flag that is discarded here; the other setters use apply, which updates memory at once and
     * writes in the background.
     */
    public void SetStatus(int value) {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Sts", value);
        editor.commit();
    }

    /**
     * Returns 0 when "Sts" has never been stored.
     */
    public int GetStatus() {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getInt("Sts", 0);
    }

    /**
     * Writes its own "StsDaily" key, apart from SetStatus's "Sts", so the daily status never
     * changes the stored login status; e.g. SetStatus(1), then setStatusDaily(0), leaves
     * GetStatus() at 1.
     */
    public void setStatusDaily(int value) {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("StsDaily", value);
        editor.commit();
    }

    public int getStatusDaily() {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getInt("StsDaily", 0);
    }

    public void setuid(String uid) {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("uid", uid);
        editor.apply();
    }



    /**
     * Defaults to an empty string, unlike most getters here which default to null, so callers can
     * test with isEmpty but not with a null check.
     */
    public  String getReferralLink() {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("ReferralLink", "");
    }

    public  void setReferralLink(String ReferralLink) {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ReferralLink", ReferralLink);
        editor.apply();
    }

    /**
     * Returns null until setuid has stored a value.
     */
    public String getuid() {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("uid", null);
    }

    public void setcourseid(String cid) {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("courseid", cid);
        editor.apply();
    }

    public String getcourseid() {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("courseid", null);
    }

    /**
     * Stores the string unchanged; getCourseList hands back the same string, or null when never
     * set.
     */
    public void setCourseList(String CourseList) {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CourseList", CourseList);
        editor.apply();
    }

    public String getCourseList() {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("CourseList", null);
    }

    /**
     * CouponCode and couponId are separate keys, so setting one leaves the other unchanged.
     */
    public void setCouponCode(String couponCode) {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CouponCode", couponCode);
        editor.apply();
    }

    public String getCouponCode() {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("CouponCode", null);
    }


    public void setcourse_type(String type) {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("course_type", type);
        editor.apply();
    }

    public String getcourse_type() {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("course_type", null);
    }

    /**
     * Stored under "id", a key distinct from "uid" used by setuid; the two never share a value.
     */
    public void setid(String id) {

        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("id", id);
        editor.apply();
    }

    public String getid() {
        String id;
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        id = prefs.getString("id", null);
        return id;
    }

    /**
     * Stored in preferences under "mailId"; the static MailID field is a separate value that this
     * method does not update.
     */
    public void setMailId(String mailId) {

        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mailId", mailId);
        editor.apply();
    }

    public String getMailId() {

        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("mailId", null);
    }

    public void setCouponId(String CouponId) {

        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("couponId", CouponId);
        editor.apply();
    }

    public String getCouponId() {

        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("couponId", null);
    }

    /**
     * Stored under "Phoneno"; getPhoneno reads the same key and returns null when absent.
     */
    public void setPhoneno(String pho) {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Phoneno", pho);
        editor.apply();
    }

    public String getUserImage() {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("UserImage", null);
    }

    public void setUserImage(String userImage) {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("UserImage", userImage);
        editor.apply();
    }


    public String getfreeclasses() {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("freeclasses", null);
    }

    public void setfreeclasses(String f) {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("freeclasses", f);
        editor.apply();
    }

    public String getPhoneno() {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("Phoneno", null);
    }

    public void setName(String name) {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    public String getName() {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("name", null);
    }


    public void setUserType(String type) {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("utype", type);
        editor.apply();
    }

    /**
     * Defaults to an empty string rather than null when no user type has been stored.
     */
    public String getUserType() {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("utype", "");
    }


    /**
     * Overwrites any earlier token; getDeviceToken returns null until this has run.
     */
    public void setDeviceToken(String token) {

        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("device_token", token);
        editor.apply();
    }

    public String getDeviceToken() {
        String gotoken;
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        gotoken = prefs.getString("device_token", null);
        return gotoken;
    }


    public void setPopad(String popad) {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("popad", popad);
        editor.apply();
    }

    /**
     * Defaults to the string "0" when absent, so a never-set value and an explicitly stored "0"
     * return the same result.
     */
    public String getPopad() {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("popad", "0");
    }

    /**
     * Passing false after true stores false, which isFirstTimeLaunch cannot tell apart from a
     * never-written flag.
     */
    public void setFirstTimeLaunch(boolean isFirstTime) {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_time", isFirstTime);
        editor.apply();
    }

    /**
     * Returns false when the flag was never written, so a fresh install reports false until
     * setFirstTimeLaunch(true) is called.
     */
    public boolean isFirstTimeLaunch() {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean("first_time", false);
    }

    public void setAutoCartUsed(boolean isUsed) {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("AutoCartUsed", isUsed);
        editor.apply();
    }

    /**
     * Returns false until setAutoCartUsed has stored a value.
     */
    public boolean isAutoCartUsed() {
        SharedPreferences prefs = contxt.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean("AutoCartUsed", false);
    }

    /**
     * Writes to the default shared preferences, not to MY_PREFS_NAME, and does not touch contxt,
     * so it works without getInstance having been called.
     */
    public static void savePreferenceInt(Context context, String key, int value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Returns 0 when the key is absent; SharedPreferences throws ClassCastException if the key
     * holds a non-int value, e.g. one written by savePreferenceStr.
     */
    public static int getPreferencesInt(Context context, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt(key, 0);
    }

    public static void savePreferenceStr(Context context, String key, String value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns an empty string for a missing key; the same ClassCastException applies if the key
     * was written with savePreferenceInt.
     */
    public static String getPreferencesStr(Context context, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString(key, "");
    }


    /**
     * Same body as savePreferenceStr: all these save/get pairs share the single default
     * preferences file, so equal keys passed to, say, saveAdsData and saveLiveData overwrite each
     * other.
     */
    public static void saveAdsData(Context context, String key, String value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns an empty string when the key is absent, as do getZoomApiData, getLiveData,
     * getALLClubData and getReviewData.
     */
    public static String getAdsData(Context context, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString(key, "");
    }

    public static void saveZoomApiData(Context context, String key, String value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Reads from the default preferences, so it also sees values written under the same key by any
     * other static save helper.
     */
    public static String getZoomApiData(Context context, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString(key, "");
    }

    /**
     * Static and stateless apart from the preferences file, so it can be called from anywhere a
     * Context is available.
     */
    public static void saveLiveData(Context context, String key, String value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getLiveData(Context context, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString(key, "");
    }


    public static void saveALLClubData(Context context, String key, String value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getALLClubData(Context context, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString(key, "");
    }


    public static void saveReviewData(Context context, String key, String value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getReviewData(Context context, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString(key, "");
    }


}
