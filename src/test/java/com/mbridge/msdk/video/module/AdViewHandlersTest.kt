/*
 * Robolectric tests drive the end-card image callback and the video play-click listener on bare
 * view objects. They check the fields these leave behind.
 */
package com.mbridge.msdk.video.module

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdViewHandlersTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun bitmap() = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)

    /**
     * r starts red, so a test can see whether the callback clears its background.
     */
    private fun endCard(image: ImageView, clearBackground: Boolean) = MBridgeNativeEndCardView().apply {
        r = image.apply { setBackgroundColor(Color.RED) }
        q_2 = View(context)
        i_3 = clearBackground
    }

    @Test
    fun loadedImageIsShownAndHandedOn() {
        // Both flag values run. The background must be gone exactly when i_3 is true, while the
        // image is shown and kept either way.
        for (clearBackground in listOf(true, false)) {
            val view = endCard(ImageView(context), clearBackground)
            val bitmap = bitmap()
            MBridgeNativeEndCardImageCallback(view).onSuccessLoad(bitmap, "url")
            assertSame(bitmap, (view.r.drawable as BitmapDrawable).bitmap)
            assertEquals(clearBackground, view.r.background == null)
            assertSame(bitmap, view.bitmap)
        }
    }

    @Test
    fun unusableImageIsIgnoredAndFailureHidesQ2() {
        val view = endCard(ImageView(context), true)
        MBridgeNativeEndCardImageCallback(view).onSuccessLoad(null, "url")
        // A recycled bitmap, like null, must leave neither an image in r nor a kept bitmap. The
        // elvis operator checks both at once.
        MBridgeNativeEndCardImageCallback(view).onSuccessLoad(bitmap().apply { recycle() }, "url")
        assertNull(view.r.drawable ?: view.bitmap)

        // setImageBitmap throws here to simulate a failed display. The callback must then hide q_2
        // and keep no bitmap.
        val failing = object : ImageView(context) {
            override fun setImageBitmap(bm: Bitmap?) = throw IllegalStateException("broken")
        }
        val broken = endCard(failing, false)
        MBridgeNativeEndCardImageCallback(broken).onSuccessLoad(bitmap(), "url")
        assertEquals(View.INVISIBLE, broken.q_2.visibility)
        assertNull(broken.bitmap)
    }

    @Test
    fun playClickSetsSourceByViewKind() {
        val videoView = MBridgeVideoView()
        val listener = MBridgeVideoViewPlayClickListener(`MBridgeVideoView$12`(videoView))
        // A TextView click must give click source 1, and any other view must give 2.
        for ((clicked, source) in listOf(TextView(context) to 1, View(context) to 2)) {
            // Clearing event first proves that each click records video_play_click anew.
            videoView.event = null
            listener.onClick(clicked)
            assertEquals(source, videoView.b.clickSource)
            assertEquals("video_play_click", videoView.event)
        }
    }
}
