package com.belririo.jetpackmvvm.ext.download

import android.net.Uri
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * One client and one set of running tags for the whole process.
 */
object DownLoadManager {

    /**
     * Made on the first download.
     */
    private val client by lazy { OkHttpClient() }

    /** Tags of the downloads under way. */
    private val running = ConcurrentHashMap.newKeySet<String>()

    /**
     * Downloads [url] into [targetPath]/[fileName], telling [callback] each step: start, the bytes
     * written so far, then the file's path or the error. A second call under a tag that is still
     * downloading does nothing. Without [force], a file already there is taken as the download.
     */
    suspend fun download(
        tag: String,
        url: String,
        targetPath: String,
        fileName: String,
        force: Boolean,
        callback: DownloadStatusListenerV1
    ) {
        // add is false when the tag is already running. That call returns with no callback at all.
        if (!running.add(tag)) return
        try {
            // execute() blocks, so it runs on the IO dispatcher.
            withContext(Dispatchers.IO) {
                val file = File(targetPath, fileName)
                // An existing file with force false skips the request and goes straight to Success
                // with its path.
                if (force || !file.exists()) {
                    callback.onStateChanged(DownloadState.Start)
                    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code()}")
                        val body = response.body()!!
                        // -1 when the server sends no length.
                        val total = body.contentLength()
                        // The folder must exist before the output stream opens.
                        file.parentFile?.mkdirs()
                        body.byteStream().use { input ->
                            try {
                                file.outputStream().use { output ->
                                    val buffer = ByteArray(8192)
                                    var written = 0L
                                    while (true) {
                                        val read = input.read(buffer)
                                        if (read == -1) break
                                        output.write(buffer, 0, read)
                                        written += read
                                        // Reported after each read of up to 8192 bytes. With full
                                        // reads, a 20000-byte file gives 8192, 16384, 20000.
                                        callback.onStateChanged(DownloadState.Progress(written, total))
                                    }
                                }
                            } catch (e: Exception) {
                                // A partial file is removed, so a later unforced call does not
                                // take it as done.
                                file.delete()
                                throw e
                            }
                        }
                    }
                }
                callback.onStateChanged(DownloadState.Success(file.absolutePath))
            }
        } catch (e: Exception) {
            // Falls back to the exception's own text when it has no message.
            callback.onStateChanged(DownloadState.Error(e.message ?: e.toString()))
        } finally {
            // Frees the tag on success, error or cancellation, so the same tag can download again.
            running.remove(tag)
        }
    }
}

/**
 * Downloads [url] into the download folder under the name its path ends with, reporting to
 * [downloadFlow].
 */
suspend fun download(url: String, downloadFlow: MutableStateFlow<DownloadState>) {
    // "download.apk" is used when the url has no path segment.
    val fileName = Uri.parse(url).lastPathSegment ?: "download.apk"
    // The url is also the tag, so one url downloads once at a time. force is true, so an existing
    // file is always replaced.
    DownLoadManager.download(url, url, FileTool.getDownloadDirectory(), fileName, true, DownloadStatusListenerV1(downloadFlow))
}
