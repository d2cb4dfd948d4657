package com.zalletia.sdk.business.login1

/** An account as the server gives it; tags is one comma-separated string. */
data class AccountData(
    val userId: String,
    val name: String,
    val token: String,
    val tags: String,
    val info: AccountInfo?,
    val expiry: Long
) {
    fun createSession(): Session = Session(expiry, false, true)
}

data class AccountInfo(val token: String?, val label: String?)

data class Session(val expiry: Long, val local: Boolean, val account: Boolean)
