/*
 * Builds a server URL by appending path to apiUrl, adding no separator.
 */
package com.zalletia.sdk.business

object ApiUrls {
    fun url(path: String): String = BusinessConfig.settings.apiUrl + path
}
