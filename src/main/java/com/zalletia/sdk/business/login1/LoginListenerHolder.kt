package com.zalletia.sdk.business.login1

/** Keeps the login listener handed on by a LoginProvider. */
object LoginListenerHolder {
    var listener: ((Int) -> Unit)? = null
        private set

    fun setListener(fn: (Int) -> Unit) {
        listener = fn
    }
}
