/*
 * Checks that a LocalAccount writes itself to SharedPreferences as soon as info is set, and that a
 * WrappedAccount splits its tags. It also checks the Session flags each kind creates.
 */
package com.zalletia.sdk.business.login1

import android.content.Context
import com.zalletia.sdk.business.StorageKeys
import com.zalletia.sdk.overseassdk.bridge.unity.UnityBridgeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Test
    fun localAccountStoresInfoAtOnce() {
        // Launching the activity stores it in ActivityHolder, from which the SDK's storage is
        // opened.
        val activity = Robolectric.buildActivity(UnityBridgeActivity::class.java).setup().get()
        val account = LocalAccount("u1", 1700L, false)

        account.info = AccountInfo("tok", "lbl")

        val prefs = activity.getSharedPreferences("zalletia_sdk", Context.MODE_PRIVATE)
        // The stored text joins expiry, user id, token and label with ^.
        assertEquals("1700^u1^tok^lbl", prefs.getString(StorageKeys.localAccountKey, null))
        // A local account's session is marked local and not account.
        assertEquals(Session(1700L, true, false), account.createSession())
    }

    @Test
    fun wrappedAccountSplitsTagsAndTakesSessionFromData() {
        val data = AccountData("u2", "Ann", "t", "a,b", null, 99L)
        val account = WrappedAccount(data)

        assertEquals(listOf("a", "b"), account.tags)
        // An empty tags string must give no tags, not one empty tag.
        assertEquals(emptyList<String>(), WrappedAccount(data.copy(tags = "")).tags)
        assertEquals(Session(99L, false, true), account.createSession())
    }
}
