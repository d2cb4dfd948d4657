/*
 * Finds resource ids by name and type, within the app's own package, at run time.
 */
package com.zalletia.sdk.helper

import android.content.Context

/** Looks up the SDK's resources by name. */
object ResourceHelper {
    fun getLayoutId(context: Context, name: String): Int = identifier(context, name, "layout")

    fun getId(context: Context, name: String): Int = identifier(context, name, "id")

    fun getDrawableId(context: Context, name: String): Int = identifier(context, name, "drawable")

    /**
     * getIdentifier gives 0 for an unknown name, and getString then throws
     * Resources.NotFoundException.
     */
    fun getString(context: Context, name: String): String =
        context.getString(identifier(context, name, "string"))

    private fun identifier(context: Context, name: String, type: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)
}
