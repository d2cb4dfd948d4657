/*
 * Hosts the Unity player and hands the SDK this activity on create, resume and pause, the raw
 * result on activity results, and no arguments on stop; the screen is kept on while the window is
 * shown.
 */
package com.zalletia.sdk.overseassdk.bridge.unity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.unity3d.player.UnityPlayerActivity
import com.zalletia.sdk.Zalletia_SDKAndroid

/**
 * Unity player activity that forwards its lifecycle events to Zalletia_SDKAndroid, each after the
 * superclass call.
 */
class UnityBridgeActivity: UnityPlayerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 防止游戏运行过程中手机锁屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Runs after super.onCreate and the window flag, so the SDK gets an activity whose Unity
        // setup has already run.
        Zalletia_SDKAndroid.onCreate(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every request code and a possibly null data intent pass through unfiltered.
        Zalletia_SDKAndroid.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        Zalletia_SDKAndroid.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        Zalletia_SDKAndroid.onPause(this)
    }

    override fun onStop() {
        super.onStop()
        Zalletia_SDKAndroid.onStop()
    }
}
