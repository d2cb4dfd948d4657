package com.zalletia.sdk.common

import java.util.Locale

object Language {
    /** Whether the current locale's language tag contains [s]. */
    fun contains(s: String): Boolean = Locale.getDefault().toLanguageTag().contains(s)
}
