/*
 * Checks that launching UnityBridgeActivity keeps the screen on and hands the activity to
 * ActivityHolder as both stored and resumed. It also checks that settings are loaded from assets,
 * and that pausing clears the resumed activity.
 */
package com.zalletia.sdk.overseassdk.bridge.unity

import android.view.WindowManager
import com.zalletia.sdk.business.BusinessConfig
import com.zalletia.sdk.common.ActivityHolder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnityBridgeActivityTest {
    @Test
    fun launchHandsLifecycleToSdk() {
        val controller = Robolectric.buildActivity(UnityBridgeActivity::class.java).setup()
        val activity = controller.get()

        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertSame(activity, ActivityHolder.activity)
        assertSame(activity, ActivityHolder.current())
        assertEquals("https://example.com/user-agreement", BusinessConfig.settings.userUrl)

        // Pausing clears only the resumed activity, so current() becomes null;
        // ActivityHolder.activity is not checked afterwards.
        controller.pause().stop()
        assertNull(ActivityHolder.current())
    }
}
