package com.zalletia.sdk.common.executor

import java.util.concurrent.Executors

/** Runs blocks on a shared background executor. */
object TaskExecutor {
    private val executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }

    fun execute(block: () -> Unit) {
        executor.execute(block)
    }
}
