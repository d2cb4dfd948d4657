package logging

import android.util.Log

/** The SDK's log, over android.util.Log; a debug message is built only when it is logged. */
object SdkLog {
    internal const val TAG = "ZalletiaSDK"

    fun d(msg: () -> String) = Logger.debug(TAG, msg)

    fun e(msg: () -> String) {
        Log.e(TAG, msg())
    }
}

object Logger {
    fun debug(tag: String?, msg: () -> String) {
        val t = tag ?: SdkLog.TAG
        if (Log.isLoggable(t, Log.DEBUG)) Log.d(t, msg())
    }
}
