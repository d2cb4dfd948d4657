/*
 * Returns the configured user and privacy URLs; both need BusinessConfig.load to have run first.
 */
package com.zalletia.sdk

import com.zalletia.sdk.business.BusinessConfig

object Zalletia_SDK {
    fun getUserURL(): String = BusinessConfig.settings.userUrl

    fun getPrivacyURL(): String = BusinessConfig.settings.privacyUrl
}
