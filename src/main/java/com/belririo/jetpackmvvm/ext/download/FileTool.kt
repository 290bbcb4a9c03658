package com.belririo.jetpackmvvm.ext.download

import com.belririo.jetpackmvvm.base.appContext
import java.io.File

/**
 * Reads appContext, so it works only after BaseApp.onCreate has run.
 */
object FileTool {

    /**
     * The app's own files folder on external storage, or its internal one where there is none.
     */
    fun getBasePath(): String = (appContext.getExternalFilesDir(null) ?: appContext.filesDir).absolutePath

    /**
     * The folder downloads go to, made when missing.
     */
    fun getDownloadDirectory(): String = File(getBasePath(), "download").apply { mkdirs() }.absolutePath
}
