package com.zalletia.sdk.business.login1

/** A way of offering the login choices to the player. */
interface LoginProvider {
    val isEnabled: Boolean
    val title: String?

    fun reset()

    fun onMessage(s: String)

    fun updateUid(uid: String)

    fun setLoginListener(fn: (Int) -> Unit)

    fun showLoginButtons(types: List<LoginType>, fn: (LoginType?, Boolean) -> Unit)
}
