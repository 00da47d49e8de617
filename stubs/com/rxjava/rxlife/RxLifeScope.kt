// Stand-in for RxLife-Coroutine (liujingxing; not served by Maven Central): a coroutine scope that ends with its owner;
// only the members the program calls.
package com.rxjava.rxlife

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.Closeable

class RxLifeScope : Closeable {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Runs block on the main thread. onStart runs first; a failure goes to onError (cancellation
     * does not count); onFinally runs last in every case.
     */
    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        onStart: (() -> Unit)? = null,
        onFinally: (() -> Unit)? = null
    ): Job = scope.launch {
        try {
            onStart?.invoke()
            block()
        } catch (e: Throwable) {
            if (e !is kotlinx.coroutines.CancellationException) onError?.invoke(e)
        } finally {
            onFinally?.invoke()
        }
    }

    /** The same with only a block: a failure is dropped. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launch(block, null)

    override fun close() {
        scope.cancel()
    }
}
