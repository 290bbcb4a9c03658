/*
 * One test serves a 20 000-byte array from a local HttpServer, downloads it with DownLoadManager
 * into a temporary folder, and records every state the listener sets. The flow overrides value so
 * that each assignment is appended to states instead of replacing the last one. This lets the test
 * check the sequence: Start first, Progress, then Success. A second download of a path no context
 * serves must end in an Error carrying the HTTP status.
 */
package com.belririo.jetpackmvvm.ext.download

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The update package download: a real HTTP download into a file, step by step. */
class DownLoadManagerTest {

    @Test
    fun thePackageIsWrittenWithProgressAndAMissingOneIsAnError() {
        // The bytes cycle through 0..255, so a reordered or truncated file fails the array
        // comparison.
        val apk = ByteArray(20_000) { it.toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/jd.apk") { exchange ->
            exchange.sendResponseHeaders(200, apk.size.toLong())
            exchange.responseBody.use { it.write(apk) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}"
        val dir = Files.createTempDirectory("download").toFile()
        val states = mutableListOf<DownloadState>()
        val flow = object : MutableStateFlow<DownloadState> by MutableStateFlow(DownloadState.idle()) {
            override var value: DownloadState
                get() = states.lastOrNull() ?: DownloadState.idle()
                set(state) { states += state }
        }
        try {
            runBlocking {
                DownLoadManager.download("appDownload", "$url/jd.apk", dir.path, "jd.apk", true, DownloadStatusListenerV1(flow))
            }
            assertTrue(states.first() is DownloadState.Start)
            // Success is expected last, so the second-to-last state is the final Progress, whose
            // progress and total both equal 20000.
            val last = states[states.size - 2] as DownloadState.Progress
            assertEquals(apk.size.toLong(), last.progress)
            assertEquals(apk.size.toLong(), last.total)
            val file = File((states.last() as DownloadState.Success).filePath)
            assertArrayEquals(apk, file.readBytes())

            runBlocking {
                DownLoadManager.download("appDownload", "$url/gone.apk", dir.path, "gone.apk", true, DownloadStatusListenerV1(flow))
            }
            assertEquals("HTTP 404", (states.last() as DownloadState.Error).errorMsg)
        } finally {
            // The finally block stops the server and deletes the folder even when an assertion
            // fails.
            server.stop(0)
            dir.deleteRecursively()
        }
    }
}
