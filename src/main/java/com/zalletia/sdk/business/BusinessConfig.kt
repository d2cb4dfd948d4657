/*
 * Reads the SDK's settings from the assets' zalletia_config.json. Reading settings before load
 * throws, because it is lateinit.
 */
package com.zalletia.sdk.business

import android.content.Context
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** The SDK's settings, as in the assets' zalletia_config.json. */
@Serializable
data class Settings(
    val apiUrl: String,
    val userUrl: String,
    val privacyUrl: String,
    val cancelEnabled: Boolean
) {
    fun isCancelEnabled(): Boolean = cancelEnabled
}

object BusinessConfig {
    lateinit var settings: Settings

    fun load(context: Context) {
        val text = context.assets.open("zalletia_config.json").bufferedReader().use { it.readText() }
        // No Settings field has a default, so a missing key makes decoding throw. So does an
        // unknown key, under this default Json.
        settings = Json.decodeFromString(Settings.serializer(), text)
    }
}
