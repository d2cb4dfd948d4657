package com.zalletia.sdk.common.http

import kotlinx.serialization.json.JsonObject

/** @param timeout connect and read timeout, in milliseconds */
data class HttpRequest(val method: String, val url: String, val timeout: Int)

class HttpResponse(private val json: JsonObject) {
    fun body(): JsonObject? = json
}
