/*
 * Lets a type render itself as a kotlinx.serialization JSON tree.
 */
package com.zalletia.sdk.common.util

import kotlinx.serialization.json.JsonElement

interface JsonConvertible {
    fun toJsonElement(): JsonElement
}
