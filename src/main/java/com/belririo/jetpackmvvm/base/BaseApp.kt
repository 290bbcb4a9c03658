package com.belririo.jetpackmvvm.base

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The application, set when it is created.
 */
lateinit var appContext: Application

/**
 * An application that owns the view models living as long as the app does.
 */
open class BaseApp : Application(), ViewModelStoreOwner {

    /**
     * One store for the app's lifetime. Each provider built on it shares its instances.
     */
    override val viewModelStore = ViewModelStore()

    override fun onCreate() {
        super.onCreate()
        // Set after super.onCreate. Reading appContext before this throws
        // UninitializedPropertyAccessException.
        appContext = this
    }

    /**
     * Gives the app-scoped view models: the same instance of a class on every call.
     */
    fun getAppViewModelProvider(): ViewModelProvider =
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this))
}
