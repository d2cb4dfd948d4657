package com.zalletia.sdk.common

import android.app.Activity

/** The game's activity, and the one in front (null while none is resumed). */
object ActivityHolder {
    var activity: Activity? = null
    internal var resumed: Activity? = null

    fun current(): Activity? = resumed
}
