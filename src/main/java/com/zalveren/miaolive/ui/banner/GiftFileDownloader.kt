/*
 * Runs gift file downloads on a shared background pool. Callers use the one lazily created
 * instance, and download queues a task whose run subscribes to LiveApi.getStringFromUrl with the
 * URL and target path; an error only prints its stack trace.
 */
package com.zalveren.miaolive.ui.banner

import com.zalveren.miaolive.net.LiveApi
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class GiftFileDownloader {

    companion object {

        private val instanceLazy by lazy {
            GiftFileDownloader()
        }

        fun getInstance() = instanceLazy

        private fun newThread(runnable: Runnable): Thread {
            return Thread(runnable, "gift-threadPool")
        }

    }

    private var executor: ThreadPoolExecutor? = null

    init {
        // Clamps the processor count to the range 2 to 8: 12 processors give 8, and a single
        // processor gives 2.
        val poolSize = (Runtime.getRuntime().availableProcessors().coerceAtMost(8)).coerceAtLeast(2)
        // Core and maximum sizes are equal and the deque is unbounded, so extra tasks wait in the
        // queue instead of adding threads. Every thread is named gift-threadPool.
        executor = ThreadPoolExecutor(poolSize, poolSize, 30, TimeUnit.SECONDS, LinkedBlockingDeque(), { newThread(it) })
        // Lets even core threads exit after 30 idle seconds, so an idle downloader keeps no
        // threads alive.
        executor?.allowCoreThreadTimeOut(true)
    }


    fun download(fileUrl: String, filePath: String) {
        executor?.execute(DownloadTask(fileUrl, filePath))
    }

    private class DownloadTask(private val fileUrl: String, private val filePath: String) : Runnable {
        override fun run() {
            LiveApi.getStringFromUrl(fileUrl, filePath)
                .subscribe({
                    onDownloaded(it)
                }, {
                    it.printStackTrace()
                })
        }

        private fun onDownloaded(absPath: String) {

        }
    }
}
