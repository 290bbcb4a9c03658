/*
 * Holds the feedback text and derives a character count, a submit flag and a submit alpha from it;
 * binding re-reads each derived value whenever feedback changes.
 */
package com.belririo.jd_smartbed.viewmodel.view

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.callback.databind.StringObservableField

class FeedBackViewModel : BaseViewModel() {
    val feedback = StringObservableField()

    val wordCount = object : ObservableInt(feedback) {
        // String length counts UTF-16 chars, so one emoji can add two to the count.
        override fun get(): Int = feedback.get().length
    }

    val submitEnabled = object : ObservableBoolean(feedback) {
        override fun get(): Boolean = feedback.get().isNotEmpty()
    }

    val submitAlpha = object : ObservableFloat(feedback) {
        override fun get(): Float {
            return if (feedback.get().isNotEmpty()) 1.0f else 0.5f
        }
    }
}
