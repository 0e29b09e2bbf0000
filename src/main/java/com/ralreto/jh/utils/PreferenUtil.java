/*
 * Persists user, session and screen settings in Android SharedPreferences through two separate
 * preference files. The named getters and setters all go through preferences, opened once in the
 * constructor under the NAME file, and each setter writes one key with apply(), which updates
 * memory at once and saves to disk in the background. The generic getX/putX/clear methods instead
 * open the file "sp" from context on every call, so they never see the named keys and the two
 * groups share no data. With a null context, preferences stays null: the named accessors then
 * throw NullPointerException, while the generic ones log it and fall back to the default.
 */
package com.ralreto.jh.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PreferenUtil {

    /**
     * Null when the constructor received a null context; setContext does not reopen it, so it
     * stays bound to the file opened at construction.
     */
    private SharedPreferences preferences;

    /**
     * Name of the file behind preferences; every named accessor uses it, while getSP uses a
     * different file name.
     */
    private String NAME = "diandang";
    //    无需提示的版本号
    private String NO_REMIND_VERSION = "no_remind_version";
    /**
     * Each field below is a key string; changing a value orphans whatever was already saved under
     * the old key.
     */
    private String APP_SID = "app_sid";
    private String SID = "sid";
    private String IsLogin = "islogin";
    private String VERSION_CODE = "versionCode";
    private String DPI_HEIGHT = "dpi_height";
    private String DPI_WIDTH = "dpi_width";
    private String UserName = "username";
    private String UserPassworld = "password";
    private String UserImage = "userImage";
    private String UId = "uid";
    private String PHONE = "phone";
    private String ISPHONE = "isPhone";
    private String ISASSESSMENT = "isAssessment";
    private String ISAUTH = "isAuth";
    private String IMAGEURL = "imageUrl";
    private String SEARCH_HISTORY = "searchHistory";
    private String homeSearchHistory = "homeSearchHistory";
    private String goodsSearchHistory = "goodsSearchHistory";
    private String findGoodsSearchHistory = "findGoodsSearchHistory";
    private String assessmentSearchHistory = "assessmentSearchHistory";
    private String newsSearchHistory = "newsSearchHistory";
    private String thirdDataSearchHistory = "thirdDataSearchHistory";
    private String curingSearchHistory = "curingSearchHistory";
    private String trueName = "trueName";
    private String contractAuth = "contractAuth";
    private String ORGAUTH = "orgAuth";
    private String BALANCE = "balance";
    private String HXPASSWORLD = "HXPASSWORLD";

    private String IsMessage = "ISMESSAGE";
    private String IsMessageHome = "IsMessageHome";

    private String isStudent = "isStudent";

    /**
     * Read by getSP on each generic call, so replacing it through setContext redirects those calls
     * but not the named accessors.
     */
    private Context context;

    public PreferenUtil(Context context) {
        this.context = context;

        // Skipping the open on null keeps construction from throwing, at the cost of a null
        // preferences that fails on the first named access.
        if (this.context != null) {
            preferences = this.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
    }

    public String getContractAuth() {
        return preferences.getString(contractAuth, "");
    }

    public void setContractAuth(String contractAuth_) {
        preferences.edit().putString(contractAuth, contractAuth_).apply();
    }


    public String getTrueName() {
        return preferences.getString(trueName, "");
    }

    public void setTrueName(String trueNames) {
        preferences.edit().putString(trueName, trueNames).apply();
    }



    public String getGoodsSearchHistory() {
        return preferences.getString(this.goodsSearchHistory, "");
    }
    public void setGoodsSearchHistory(String goodsSearchHistory) {
        // The parameter shadows the key field, so this. is what picks the key; without it the
        // history text itself would become the key.
        preferences.edit().putString(this.goodsSearchHistory, goodsSearchHistory).apply();
    }

    public String getFindGoodsSearchHistory() {
        return preferences.getString(findGoodsSearchHistory, "");
    }

    public void setFindGoodsSearchHistory(String findSearchHistory) {
        preferences.edit().putString(findGoodsSearchHistory, findSearchHistory).apply();
    }

    public String getAssessmentSearchHistory() {
        return preferences.getString(assessmentSearchHistory, "");
    }

    public void setAssessmentSearchHistory(String assessmentSearchHistory_) {
        preferences.edit().putString(assessmentSearchHistory, assessmentSearchHistory_).apply();
    }

    public String getNewsSearchHistory() {
        return preferences.getString(newsSearchHistory, "");
    }

    public void setNewsSearchHistory(String newsSearchHistory_) {
        preferences.edit().putString(newsSearchHistory, newsSearchHistory_).apply();
    }

    public String getThirdDataSearchHistory() {
        return preferences.getString(thirdDataSearchHistory, "");
    }

    public void setThirdDataSearchHistory(String thirdDataSearchHistory_) {
        preferences.edit().putString(thirdDataSearchHistory, thirdDataSearchHistory_).apply();
    }

    public String getCuringSearchHistory() {
        return preferences.getString(curingSearchHistory, "");
    }

    public void setCuringSearchHistory(String curingSearchHistory_) {
        preferences.edit().putString(curingSearchHistory, curingSearchHistory_).apply();
    }


    public String getHomeSearchHistory() {
        return preferences.getString(homeSearchHistory, "");
    }

    public void setHomeSearchHistory(String homeSearchHistory_) {
        preferences.edit().putString(homeSearchHistory, homeSearchHistory_).apply();
    }

    public String getSEARCH_HISTORY() {
        return preferences.getString(SEARCH_HISTORY, "");
    }


    public void setSEARCH_HISTORY(String search) {
        preferences.edit().putString(SEARCH_HISTORY, search).apply();
    }

    public String getIMAGEURL() {
        // Defaults to "0" rather than "", so a caller testing for an empty string will not detect
        // that no URL was saved.
        return preferences.getString(IMAGEURL, "0");
    }

    public void setIMAGEURL(String imagurl) {
        preferences.edit().putString(IMAGEURL, imagurl).apply();
    }

    public String getORGAUTH() {
        // Same "0" default as getIMAGEURL; an unset value and an explicitly stored "0" cannot be
        // told apart.
        return preferences.getString(ORGAUTH, "0");
    }

    public void setORGAUTH(String orgauth) {
        preferences.edit().putString(ORGAUTH, orgauth).apply();
    }

    public int getIsStudent() {
        // Returns 0 when unset, which is indistinguishable from a stored 0.
        return preferences.getInt(isStudent, 0);
    }

    public void setIsStudent(int student) {
        preferences.edit().putInt(isStudent, student).apply();
    }

    /**
     * Only the generic methods see the new context; preferences keeps the file from the
     * constructor, and stays null if that context was null.
     */
    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * The result starts at defValue so that a NullPointerException from a null context still
     * yields the default; a value stored under key with another type throws ClassCastException,
     * which this catch does not cover.
     */
    public boolean getBoolean(String key, boolean defValue) {
        boolean result = defValue;
        try {
            result = getSP().getBoolean(key, defValue);
        } catch (NullPointerException e) {
            Log.d("hcj", "" + e);
        }
        return result;
    }

    public void putBoolean(String key, boolean value) {
        try {
            SharedPreferences.Editor editor = getSP().edit();
            editor.putBoolean(key, value);
            editor.apply();
        } catch (NullPointerException e) {
            Log.d("hcj", "" + e);
        }
    }


    /**
     * Same pattern as getBoolean: the default on a null context, but a non-long value under key
     * still throws.
     */
    public long getLong(String key, long defValue) {
        long result = defValue;
        try {
            result = getSP().getLong(key, defValue);
        } catch (NullPointerException e) {
            Log.d("hcj", "" + e);
        }
        return result;
    }

    public void putLong(String key, long value) {
        try {
            SharedPreferences.Editor editor = getSP().edit();
            editor.putLong(key, value);
            editor.apply();
        } catch (NullPointerException e) {
            Log.d("hcj", "" + e);
        }
    }


    /**
     * Catches every Exception, unlike the other generic getters, so a null context and a key
     * holding a non-int value both return defValue.
     */
    public int getInt(String key, int defValue) {
        int result = defValue;
        try {
            result = getSP().getInt(key, defValue);
        } catch (Exception e) {
            Log.d("hcj", "" + e);
        }
        return result;
    }

    public void putInt(String key, int value) {
        try {
            SharedPreferences.Editor editor = getSP().edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            Log.d("hcj", "" + e);
        }
    }



    /**
     * Returns defValue when the key is absent or context is null; a non-string value under key is
     * not caught.
     */
    public String getString(String key, String defValue) {
        String result = defValue;
        try {
            result = getSP().getString(key, defValue);
        } catch (NullPointerException e) {
            Log.d("hcj", "" + e);
        }
        return result;
    }

    /**
     * Passing null as value removes the key, as SharedPreferences.Editor.putString treats null
     * like remove.
     */
    public void putString(String key, String value) {
        try {
            SharedPreferences.Editor editor = getSP().edit();
            editor.putString(key, value);
            editor.apply();
        } catch (NullPointerException e) {
            Log.d("hcj", "" + e);
        }
    }


    /**
     * Wipes only the "sp" file used by the generic methods; login, session and search history held
     * in the NAME file survive it.
     */
    public void clear() {
        try {
            SharedPreferences.Editor editor = getSP().edit();
            editor.clear();
            editor.apply();
        } catch (NullPointerException e) {
            Log.d("hcj", "" + e);
        }

    }


    /**
     * Looks the file up through context on every call, so a null context surfaces here as the
     * NullPointerException the generic callers catch.
     */
    private SharedPreferences getSP() {
        return context.getSharedPreferences("sp", Context.MODE_PRIVATE);
    }

    private SharedPreferences getSP(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    //    无需提示的版本号
    public void setNoRemindVersion(String no_remind_version) {
        preferences.edit().putString(NO_REMIND_VERSION, no_remind_version).apply();
    }

    public String getNoRemindVersion() {
        return preferences.getString(NO_REMIND_VERSION, "");
    }

    public void setSID(String sid) {
        preferences.edit().putString(SID, sid).apply();
    }

    public String getSID() {

        return preferences.getString(SID, "");
    }

    public void setAppSid(String appSid) {
        preferences.edit().putString(APP_SID, appSid).apply();
    }

    public String getAppSid() {
        return preferences.getString(APP_SID, "");
    }

    public void setIsLogin(boolean isLogin) {

        preferences.edit().putBoolean(IsLogin, isLogin).apply();
    }

    /**
     * false until setIsLogin has stored a value.
     */
    public boolean getIsLogin() {
        return preferences.getBoolean(IsLogin, false);
    }

    public void setPhone(String phone) {
        preferences.edit().putString(PHONE, phone).apply();
    }

    public String getPhone() {
        return preferences.getString(PHONE, "");
    }

    public void setVersionCode(int no_remind_version) {
        preferences.edit().putInt(VERSION_CODE, no_remind_version).apply();
    }

    public int getVersionCode() {
        // -1 is returned when no version code has been stored.
        return preferences.getInt(VERSION_CODE, -1);
    }

    public void setDpiHeight(String dpi_height) {
        preferences.edit().putString(DPI_HEIGHT, dpi_height).apply();
    }

    public String getDpiHeight() {
        return preferences.getString(DPI_HEIGHT, "");
    }

    public void setDpiWidth(String dpi_width) {
        preferences.edit().putString(DPI_WIDTH, dpi_width).apply();
    }

    public String getDpiWidth() {
        return preferences.getString(DPI_WIDTH, "");
    }

    public String getUserName() {
        return preferences.getString(UserName, "");
    }

    public void setUserName(String userName) {
        preferences.edit().putString(UserName, userName).apply();
    }


    public String getHXPassworld() {
        return preferences.getString(HXPASSWORLD, "");
    }

    public void setHXPassworld(String hxpassworld) {
        preferences.edit().putString(HXPASSWORLD, hxpassworld).apply();
    }

    public boolean getBalance() {
        return preferences.getBoolean(BALANCE, false);
    }

    public void setBalance(boolean balance) {
        preferences.edit().putBoolean(BALANCE, balance).apply();
    }

    public boolean getIsPhone() {
        return preferences.getBoolean(ISPHONE, false);
    }

    public void setIsPhone(boolean isPhone) {
        preferences.edit().putBoolean(ISPHONE, isPhone).apply();
    }

    public boolean getIsAssessment() {
        return preferences.getBoolean(ISASSESSMENT, false);
    }

    public void setIsAssessment(boolean isAssessment) {
        preferences.edit().putBoolean(ISASSESSMENT, isAssessment).apply();
    }

    public boolean getIsAuth() {
        return preferences.getBoolean(ISAUTH, false);
    }

    public void setIsAuth(boolean isAuth) {
        preferences.edit().putBoolean(ISAUTH, isAuth).apply();
    }

    public boolean getIsMessage() {
        return preferences.getBoolean(IsMessage, false);
    }

    public void setIsMessage(boolean isMessage) {
        preferences.edit().putBoolean(IsMessage, isMessage).apply();
    }


    public String getUserImage() {
        return preferences.getString(UserImage, "");
    }

    public void setUserImage(String userImage) {
        preferences.edit().putString(UserImage, userImage).apply();
    }


    public String getUserPassworld() {
        return preferences.getString(UserPassworld, "");
    }

    public void setUserPassworld(String userPassworld) {
        preferences.edit().putString(UserPassworld, userPassworld).apply();
    }


    public String getUId() {
        return preferences.getString(UId, "");
    }

    public void setUId(String UID) {
        preferences.edit().putString(UId, UID).apply();
    }

    public boolean getIsMessageHome() {
        return preferences.getBoolean(IsMessageHome, false);
    }

    public void setIsMessageHome(boolean isMessageHome) {
        preferences.edit().putBoolean(IsMessageHome, isMessageHome).apply();
    }

}
