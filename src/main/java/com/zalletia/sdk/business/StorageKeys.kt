/*
 * Names the local account key and opens the SDK's SharedPreferences. defaultStorage throws until
 * onCreate has stored an activity.
 */
package com.zalletia.sdk.business

import android.content.Context
import com.zalletia.sdk.common.ActivityHolder
import com.zalletia.sdk.common.storage.Storage

object StorageKeys {
    const val localAccountKey = "local_account"
}

/** The SDK's storage, in the game activity's SharedPreferences. */
fun Storage.Companion.defaultStorage(): Storage =
    Storage(ActivityHolder.activity!!.getSharedPreferences("zalletia_sdk", Context.MODE_PRIVATE))
