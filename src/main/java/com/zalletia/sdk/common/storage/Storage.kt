/*
 * Writes string values into SharedPreferences; apply updates memory at once and disk later.
 */
package com.zalletia.sdk.common.storage

import android.content.SharedPreferences

/** Key-value storage backed by SharedPreferences. */
class Storage(private val prefs: SharedPreferences) {
    fun put(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    /**
     * Gives extensions such as defaultStorage a receiver.
     */
    companion object
}
