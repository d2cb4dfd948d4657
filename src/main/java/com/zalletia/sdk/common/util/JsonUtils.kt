package com.zalletia.sdk.common.util

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

/** Typed reads from JSON; null when the key is missing or holds another kind of value. */
object JsonUtils {
    fun getArray(obj: JsonObject, key: String): JsonArray? = obj[key] as? JsonArray

    fun getString(obj: JsonObject, key: String): String? = asString(obj[key])

    fun getLong(obj: JsonObject, key: String): Long? =
        (obj[key] as? JsonPrimitive)?.takeIf { !it.isString }?.longOrNull

    /** The content of a JSON string, else null. */
    fun asString(element: JsonElement?): String? =
        (element as? JsonPrimitive)?.takeIf { it.isString }?.content
}
