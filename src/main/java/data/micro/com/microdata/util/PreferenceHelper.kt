/*
 * Gives shared access to one of three SharedPreferences files, chosen by calling
 * useBizPreferences, useCommonPreferences or usePreferences. The choice lives in this object, so
 * each later putValue or getter uses whichever file any caller selected last. A selector must run
 * before the first read or write, or the lateinit fields throw.
 */
package data.micro.com.microdata.util

import android.content.Context
import android.content.SharedPreferences

import data.micro.com.microdata.MyApplication

object PreferenceHelper {
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    private var currentName = ""

    fun useBizPreferences(): PreferenceHelper {
        // Loading is skipped when this file is already current, so repeated selection keeps the
        // same preferences and editor.
        if (currentName != "factminr_biz") {
            sharedPreferences = MyApplication.context!!.getSharedPreferences("factminr_biz", Context.MODE_PRIVATE)
            editor = sharedPreferences.edit()
            currentName = "factminr_biz"
        }
        return this
    }

    fun useCommonPreferences(): PreferenceHelper {
        if (currentName != "factminr_common") {
            sharedPreferences = MyApplication.context!!.getSharedPreferences("factminr_common", Context.MODE_PRIVATE)
            editor = sharedPreferences.edit()
            currentName = "factminr_common"
        }
        return this
    }

    fun usePreferences(): PreferenceHelper {
        if (currentName != "factminr") {
            sharedPreferences = MyApplication.context!!.getSharedPreferences("factminr", Context.MODE_PRIVATE)
            editor = sharedPreferences.edit()
            currentName = "factminr"
        }
        return this
    }

    fun putValue(key: String?, value: Any?) {
        // A null key or value writes nothing. Types without a dedicated setter, such as Double,
        // are stored as their toString text.
        if (key != null && value != null) {
            when (value) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                is Long -> editor.putLong(key, value)
                else -> editor.putString(key, value.toString())
            }
            // apply updates memory at once and writes to disk in the background, without reporting
            // failure.
            editor.apply()
        }
    }

    fun getString(key: String, value: String): String? {
        return sharedPreferences.getString(key, value)
    }

    fun getBoolean(key: String, value: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, value)
    }
}
