/*
 * Sends JSON to the server on TaskExecutor's background threads. request repeats send until one
 * attempt succeeds or the retries run out, then hands the outcome to the callback on that
 * background thread. send opens one connection per attempt and writes the params as a JSON object.
 * It turns non-2xx codes and non-object answers into exceptions, so they count as failures and are
 * retried.
 */
package com.zalletia.sdk.business

import com.zalletia.sdk.common.executor.TaskExecutor
import com.zalletia.sdk.common.http.HttpRequest
import com.zalletia.sdk.common.http.HttpResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Talks to the SDK's server. */
object ApiClient {
    /**
     * Sends [params] as a JSON object body, off the caller's thread; a failed request is tried
     * [retries] more times. [callback] gets (null, response, text) for a 2xx JSON object answer.
     */
    fun request(
        request: HttpRequest, params: Map<String, Any?>, retries: Int,
        callback: (Throwable?, HttpResponse?, String?) -> Unit
    ) {
        TaskExecutor.execute {
            var result = runCatching { send(request, params) }
            // With retries = 2 there are at most three attempts. After the first success isFailure
            // is false, so the remaining attempts are skipped.
            repeat(retries) {
                if (result.isFailure) result = runCatching { send(request, params) }
            }
            // On failure, only the last attempt's exception reaches the callback.
            result.fold({ callback(null, it.first, it.second) }, { callback(it, null, null) })
        }
    }

    private fun send(request: HttpRequest, params: Map<String, Any?>): Pair<HttpResponse, String> {
        val conn = URL(request.url).openConnection() as HttpURLConnection
        try {
            conn.requestMethod = request.method
            // The same timeout covers both connecting and each read.
            conn.connectTimeout = request.timeout
            conn.readTimeout = request.timeout
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            val body = JsonObject(params.mapValues { toJson(it.value) })
            conn.outputStream.use { it.write(body.toString().toByteArray()) }
            // Reading responseCode sends the request. For a code outside 200..299 the body is
            // never read.
            val code = conn.responseCode
            if (code !in 200..299) throw IOException("HTTP $code from ${request.url}")
            val text = conn.inputStream.bufferedReader().use { it.readText() }
            // Malformed text makes parseToJsonElement throw, and a JSON array or primitive fails
            // the cast. runCatching in request treats both as failures.
            val json = Json.parseToJsonElement(text) as? JsonObject
                ?: throw IOException("not a JSON object from ${request.url}")
            return HttpResponse(json) to text
        } finally {
            // Runs after success and after every exception, so each attempt's connection is
            // released.
            conn.disconnect()
        }
    }

    /**
     * null is tested first and becomes JSON null. Numbers and booleans keep their JSON kind, and
     * anything else, such as a list, becomes the string of its toString().
     */
    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        else -> JsonPrimitive(value.toString())
    }
}
