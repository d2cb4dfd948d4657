/*
 * Drives the login dialog from showLoginButtons through Robolectric. It checks which buttons and
 * agreement area appear, that a login click needs the agreement box checked, what cancel reports,
 * and which URLs the agreement links open. Each callback is recorded in calls as a (type,
 * cancelled) pair, and views are found by their zalletia_res_login_ names.
 */
package com.zalletia.sdk.business.login1

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.zalletia.sdk.business.BusinessConfig
import com.zalletia.sdk.helper.ResourceHelper
import com.zalletia.sdk.overseassdk.bridge.unity.UnityBridgeActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginDialogTest {
    private lateinit var activity: Activity
    /**
     * Starts empty in each test, since JUnit builds a new instance per test.
     */
    private val calls = mutableListOf<Pair<LoginType?, Boolean>>()

    @Before
    fun launch() {
        activity = Robolectric.buildActivity(UnityBridgeActivity::class.java).setup().get()
    }

    private fun show(vararg types: LoginType): Dialog {
        LoginDialog().showLoginButtons(types.toList()) { type, cancelled -> calls += type to cancelled }
        // showLoginButtons returns no dialog, so the latest one shown is taken.
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.view(name: String): View = findViewById(ResourceHelper.getId(activity, "zalletia_res_login_$name"))

    private fun Dialog.shown(name: String) = view(name).visibility == View.VISIBLE

    @Test
    fun loginButtonReportsTypeOnlyOnceAgreed() {
        val dialog = show(LoginType.fb, LoginType.huawei)
        for (type in LoginType.values()) {
            // Only the buttons for the requested types may be visible.
            assertEquals(type == LoginType.fb || type == LoginType.huawei, dialog.shown("button_$type"))
        }
        // Under the default locale, the default agreement area shows and the Japanese one does
        // not. Cancel shows, because the loaded settings enable it.
        assertTrue(dialog.shown("agree_def") && !dialog.shown("agree_ja") && dialog.shown("button_cancel"))
        val fb = dialog.view("button_fb")
        assertEquals(ResourceHelper.getDrawableId(activity, "zalletia_res_login_btn_fb"), shadowOf(fb.background).createdFromResId)
        // The huawei button is an ImageView under its own id, with the drawable set as its image
        // rather than its background.
        val huawei = dialog.findViewById<ImageView>(ResourceHelper.getId(activity, "flow_998_res_login_button_huawei_res"))
        assertEquals(ResourceHelper.getDrawableId(activity, "zalletia_res_login_btn_huawei"), shadowOf(huawei.drawable).createdFromResId)

        // Before the box is checked, a click only shows a toast: nothing is reported and the
        // dialog stays open.
        fb.performClick()
        assertEquals("Please read and accept the User Agreement&Privacy Policy", ShadowToast.getTextOfLatestToast())
        assertTrue(calls.isEmpty() && dialog.isShowing)

        (dialog.view("cb_def") as CheckBox).isChecked = true
        fb.performClick()
        // Once the box is checked, one click reports the type with cancelled false and dismisses
        // the dialog.
        assertEquals(listOf(LoginType.fb to false), calls)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun cancelReportsNullUnlessDisabled() {
        val dialog = show(LoginType.guest)
        dialog.view("button_cancel").performClick()
        // Cancel reports no type, with cancelled true.
        assertEquals(listOf(null to true), calls)
        assertFalse(dialog.isShowing)

        // settings is a shared object, so this change lasts until settings is next assigned or
        // loaded.
        BusinessConfig.settings = BusinessConfig.settings.copy(cancelEnabled = false)
        assertFalse(show(LoginType.guest).shown("button_cancel"))
    }

    @Test
    @Config(qualifiers = "ja")
    fun japaneseLocaleShowsItsAgreementArea() {
        // The ja qualifier switches which agreement area shows.
        val dialog = show(LoginType.gg)
        assertTrue(dialog.shown("agree_ja") && !dialog.shown("agree_def"))
    }

    @Test
    fun agreementLinksOpenConfiguredUrls() {
        BusinessConfig.settings = BusinessConfig.settings.copy(userUrl = "https://example.com/u", privacyUrl = "https://example.com/p")
        val dialog = show(LoginType.gp)
        for ((link, url) in listOf("agreement" to "https://example.com/u", "privacy" to "https://example.com/p")) {
            dialog.view("text_${link}_def").performClick()
            // nextStartedActivity takes each intent off the queue, so each loop checks only the
            // intent its own click started.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(url, intent.dataString)
        }
    }
}
