/*
 * Stores the game activity and loads settings on create, tracks the resumed activity through
 * resume and pause, and only logs stop and activity results.
 */
package com.zalletia.sdk

import android.app.Activity
import android.content.Intent
import com.zalletia.sdk.business.BusinessConfig
import com.zalletia.sdk.common.ActivityHolder
import logging.SdkLog

/** Receives the game activity's lifecycle from the Unity bridge. */
object Zalletia_SDKAndroid {
    fun onCreate(activity: Activity) {
        // The activity is stored before loading, because defaultStorage needs
        // ActivityHolder.activity. After this call the settings, and so the SDK's URLs, can be
        // read.
        ActivityHolder.activity = activity
        BusinessConfig.load(activity)
    }

    fun onResume(activity: Activity) {
        ActivityHolder.resumed = activity
    }

    fun onPause(activity: Activity) {
        // Clears the resumed activity without checking which activity is pausing.
        ActivityHolder.resumed = null
    }

    fun onStop() {
        SdkLog.d { "onStop" }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        SdkLog.d { "onActivityResult requestCode=$requestCode resultCode=$resultCode data=$data" }
    }
}
