/*
 * Reports an error event by logging its name and message at error level.
 */
package com.zalletia.sdk.common

import logging.SdkLog

data class ErrorEvent(val name: String, val msg: String)

object ErrorReporter {
    fun report(event: ErrorEvent) {
        SdkLog.e { "${event.name}: ${event.msg}" }
    }
}
