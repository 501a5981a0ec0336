/*
 * Persists login state, the signed-in user, a default baby record and several app flags through
 * Android SharedPreferences, kept in two private files: one named by PREFERENCES_NAME and one
 * named "Baby". Every method, static or not, opens its file through the single static context that
 * the constructor sets, so an instance must be built before any call, and building another
 * instance replaces the context for all callers. Writes use commit(), so the methods that return a
 * boolean report whether the write reached storage. clearSp wipes the user file but rewrites the
 * saved phone, password and remember choice, then empties the baby file through clearBaby.
 */
package com.example.feng.mybabyonline.support.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.uilibrary.utils.LogUtil;

/**
 * SharedPreferences工具类
 */

public class PreferencesUtil {

    /**
     * Sets the shared static context. Until it runs, methods that open the file outside a try
     * block throw a NullPointerException, and those inside one log the error and return false,
     * null or true.
     */
    public PreferencesUtil(Context context) {
        PreferencesUtil.context = context;
    }

    /**
     * Static, so it is shared by every instance and by the static methods, and the last
     * constructor call wins.
     */
    private static Context context;

    /**
     * Name of the user file. The baby record lives in the separate "Baby" file, so clear() on this
     * file leaves it alone, which is why clearSp also calls clearBaby.
     */
    public static final String PREFERENCES_NAME = "User";


    public static boolean setLoginStatus(boolean status) {
        // Stores the flag under "login", the key getLoginStatus reads. clearSp writes
        // SpConstants.loginStatus ("loginStatus"), a different key, so after clearSp the "login"
        // key is gone and getLoginStatus falls back to false.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("login", status);
        return editor.commit();
    }

    public static boolean getLoginStatus() {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // A missing key reads as false, so a fresh install counts as logged out.
        return sp.getBoolean("login", false);
    }

    /**
     * Read the user and the remember choice before clear(), because clear() drops every key and the
     * phone, password and choice kept here would be lost. Commit applies clear() first and the puts
     * after, so they survive.
     */
    public static void clearSp() {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        User user = getUser();
        // Defaults to true, the same default getIsRememberPassword uses, so a choice that was
        // never set is carried over as true.
        boolean isRememberPassword = sp.getBoolean("isRememberPassword", true);
        editor.clear();
        editor.putBoolean("isRememberPassword", isRememberPassword);
        // The password is written back whatever the remember choice is. Keys not rewritten here,
        // such as isFirstLoad, isTips and isTipDelete, are gone after this call, so their getters
        // return true again.
        if (user != null) {
            editor.putString("phone", user.getPhone());
            editor.putString("password", user.getPassword());
        }
        editor.putBoolean(SpConstants.loginStatus, false);
        editor.commit();
        // Runs after the user file's commit, and the commit's result is not used to decide whether
        // the baby file is emptied.
        clearBaby();
    }

    /**
     * 保存是否第一次启动app
     */
    public boolean saveIsFirstLoad(boolean isFirstLoad) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Kept in the user file, so clearSp drops it and getIsFirstLoad reports true again
        // afterwards.
        editor.putBoolean("isFirstLoad", isFirstLoad);
        return editor.commit();
    }

    /**
     * 获取是否第一次启动app
     */
    public boolean getIsFirstLoad() {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // A missing key reads as true, so the first launch is detected before anything has been
        // saved.
        boolean isFirstLoad = sp.getBoolean("isFirstLoad", true);
        return isFirstLoad;
    }

    /**
     * 保存用户信息
     */
    public static boolean saveUser(User user) {
        // A null user throws inside the try, which logs the error and returns false. A null phone
        // removes the phone key, so getUser then returns null.
        try {
            SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("userId", user.getId());
            // Uses SpConstants.phone, the same key that clearSp restores and getUser tests. The
            // other keys are literals that getUser must spell the same way.
            editor.putString(SpConstants.phone, user.getPhone());
            editor.putString("password", user.getPassword());
            editor.putString("userName", user.getUserName());
            editor.putString("userIcon", user.getUserIcon());
            editor.putInt("schoolId", user.getSchoolId());
            editor.putInt("schoolType", user.getSchoolType());
            editor.putInt("permissionStat", user.getPermissionStat());
            editor.putInt("sex",user.getSex());
            return editor.commit();
        } catch (Exception e) {
            LogUtil.e("PreferencesUtil.java", "saveUser(行数：56)-->>[user]" + e);
            return false;
        }

    }

    /**
     * 获取User信息
     */
    public static User getUser() {
        try {
            User user = new User();
            SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            String phone = sp.getString(SpConstants.phone, null);
            // The phone is the presence marker: a missing or empty phone means no saved user, and
            // null is returned before any other field is read.
            if (TextUtils.isEmpty(phone)) {
                return null;
            }
            user.setPhone(phone);
            user.setUserName(sp.getString("userName", null));
            user.setPassword(sp.getString("password", null));
            user.setId(sp.getString("userId", null));
            user.setSex(sp.getInt("sex",0));
            user.setSchoolId(sp.getInt("schoolId",0));
            user.setSchoolType(sp.getInt("schoolType", 0));
            user.setUserIcon(sp.getString("userIcon",null));
            // A missing permissionStat becomes -1 here, while getPermissionStat returns 1 for the
            // same missing key. Missing sex, schoolId and schoolType become 0.
            user.setPermissionStat(sp.getInt("permissionStat", -1));
            user.setPermissionStat(sp.getInt("permissionStat", -1));
            return user;
        } catch (Exception e) {
            LogUtil.e("PreferencesUtil.java", "getUser(行数：74)-->>[]" + e);
            return null;
        }
    }

    /**
     * 保存默认宝宝信息
     */
    public boolean saveDefaultBaby(BabyInfo babyInfo) {
        boolean isBeanNull = false;
        if (babyInfo == null){
            isBeanNull = true;
        }
        try {
            // A null argument empties the "Baby" file and returns false. Because "id" is then
            // missing, getDefaultBaby reads -1 and returns null.
            if (isBeanNull) {
                babyInfo = new BabyInfo();
                babyInfo.setId(-1);
                SharedPreferences sp = context.getSharedPreferences("Baby", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                editor.commit();
                return false;
            }
            SharedPreferences sp = context.getSharedPreferences("Baby", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // The id is the presence marker read by getDefaultBaby, so a baby saved with id -1
            // reads back as null.
            editor.putInt("id", babyInfo.getId());
            editor.putInt("parentsId", babyInfo.getParentsId());
            editor.putInt("babySex", babyInfo.getBabySex());
            editor.putInt("isOpen", babyInfo.getIsOpen());
            editor.putInt("type", babyInfo.getType());
            editor.putString("height", babyInfo.getHeight());
            editor.putString("weight", babyInfo.getWeight());
            editor.putString("babyName", babyInfo.getBabyName());
            editor.putString("userIcon", babyInfo.getUserIcon());
            editor.putString("birthDate", babyInfo.getBirthDate());
            editor.putString("growthBackground", babyInfo.getGrowthBackground());
            editor.putInt("statue", babyInfo.getStatue());
            editor.putInt("isOpen", babyInfo.getIsOpen());
            editor.putInt("gradeId", babyInfo.getGradeId());
            return editor.commit();
        } catch (Exception e) {
            LogUtil.e("PreferencesUtil.java", "saveDefaultBaby(行数：99)-->>[babyInfo]" + e);
            return false;
        }
    }

    /**
     * 获取默认宝宝信息
     */
    public static BabyInfo getDefaultBaby() {
        try {
            BabyInfo babyInfo = new BabyInfo();
            SharedPreferences sp = context.getSharedPreferences("Baby", Context.MODE_PRIVATE);
            int id = sp.getInt("id", -1);
            if (id == -1) {
                return null;
            }
            babyInfo.setId(id);
            // Missing values become -1 for parentsId, 0 for the other ints and an empty string,
            // not null, for the text fields.
            babyInfo.setParentsId(sp.getInt("parentsId", -1));
            babyInfo.setBabySex(sp.getInt("babySex", 0));
            babyInfo.setIsOpen(sp.getInt("isOpen", 0));
            babyInfo.setType(sp.getInt("type", 0));
            babyInfo.setHeight(sp.getString("height", ""));
            babyInfo.setWeight(sp.getString("weight", ""));
            babyInfo.setBabyName(sp.getString("babyName", ""));
            babyInfo.setUserIcon(sp.getString("userIcon", ""));
            babyInfo.setBirthDate(sp.getString("birthDate", ""));
            babyInfo.setGrowthBackground(sp.getString("growthBackground", ""));
            babyInfo.setIsOpen(sp.getInt("isOpen", 0));
            babyInfo.setStatue(sp.getInt("statue", 0));
            babyInfo.setGradeId(sp.getInt("gradeId", 0));
            return babyInfo;
        } catch (Exception e) {
            LogUtil.e("PreferencesUtil.java", "getDefaultBaby(行数：123)-->>[]" + e);
            return null;
        }
    }

    /**
     * 清除默认宝宝信息
     */
    public static void clearBaby() {
        SharedPreferences sp = context.getSharedPreferences("Baby", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Empties only the "Baby" file; the user file is untouched.
        editor.clear().commit();
    }

    /**
     * 是否记住密码
     */
    public boolean setIsRememberPassword(boolean isRememberPassword) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The try guards only the put. The commit runs either way, and its result is returned.
        try {
            editor.putBoolean("isRememberPassword", isRememberPassword);
        } catch (Exception e) {
            LogUtil.e("PreferencesUtil.java", "setIsRememberPassword(行数：92)-->>[isFirstLoad]" + e);
        }
        return editor.commit();
    }

    /**
     * 获取是否记住密码
     */
    public boolean getIsRememberPassword() {
        try {
            SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            // Returns true both when the key is missing and when reading throws.
            boolean isRememberPassword = sp.getBoolean("isRememberPassword", true);
            return isRememberPassword;
        } catch (Exception e) {
            LogUtil.e("PreferencesUtil.java", "getIsRememberPassword(行数：108)-->>[]" + e);
            return true;
        }
    }

    /**
     * 设置是否提示
     */
    public boolean setIsTips(boolean isTip) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        try {
            // Same pattern as setIsRememberPassword. getIsTips reads a missing key, or a failed
            // read, as true.
            editor.putBoolean("isTips", isTip);
        } catch (Exception e) {
            LogUtil.e("PreferencesUtil.java", "setIsTips(行数：127)-->>[isTip]" + e);
        }
        return editor.commit();
    }

    /**
     * 获取是否提示
     */
    public boolean getIsTips() {
        try {
            SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            boolean isTip = sp.getBoolean("isTips", true);
            return isTip;
        } catch (Exception e) {
            LogUtil.e("PreferencesUtil.java", "getIsTips(行数：143)-->>[]" + e);
            return true;
        }
    }


    /**
     * 设置是否提示删除
     */
    public boolean setIsTipDelete(boolean isTip) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        try {
            // Same pattern again, under the key "isTipDelete", which getIsTipDelete reads with a
            // default of true.
            editor.putBoolean("isTipDelete", isTip);
        } catch (Exception e) {
            LogUtil.e("PreferencesUtil.java", "setIsTipDelete(行数：161)-->>[isTip]" + e);
        }
        return editor.commit();
    }

    /**
     * 获取是否提示删除
     */
    public boolean getIsTipDelete() {
        try {
            SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            boolean isTip = sp.getBoolean("isTipDelete", true);
            return isTip;
        } catch (Exception e) {
            LogUtil.e("PreferencesUtil.java", "getIsTipDelete(行数：177)-->>[]" + e);
            return true;
        }
    }

    /**
     * 获取权限状态
     */
    public int getPermissionStat() {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Reads the value saveUser wrote from the user. It defaults to 1, unlike getUser's -1.
        return sp.getInt("permissionStat", 1);
    }

    /**
     * 保存clientid
     */
    public static void saveClientid(String clientid) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Kept in the user file and not rewritten by clearSp, so getClientId returns an empty
        // string after clearSp.
        editor.putString("clientid", clientid);
        editor.commit();
    }

    /**
     * 得到clientid
     */
    public static String getClientId() {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String clientid = sp.getString("clientid", "");
        return clientid;
    }


}
