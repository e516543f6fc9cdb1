/*
 * Reads and writes int and boolean values in one private SharedPreferences file named at
 * construction. Each call fetches the preferences from the stored context again. Put calls use
 * apply, so the new value is readable at once while the disk write finishes in the background.
 */
package com.business.card.edit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Description 偏好设置，用于获取和存储一些简单信息
 */
public class PreferencesHelper {
    private final Context context;
    private final String prefsName;

    public PreferencesHelper(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public int getInt(String id, int defValue) {
        return getPreferences().getInt(id, defValue);
    }

    public boolean getBoolean(String id, boolean defValue) {
        return getPreferences().getBoolean(id, defValue);
    }

    public void putInt(String id, int value) {
        getEditor().putInt(id, value).apply();
    }

    public void putBoolean(String id, boolean value) {
        getEditor().putBoolean(id, value).apply();
    }

}
