/*
 * Limits what a keyboard can commit into this EditText to ASCII letters and digits. It does this
 * by wrapping the input connection the base view creates. Only commitText is filtered, while key
 * events and selection changes pass through unchanged.
 */
package com.belririo.jd_smartbed.app.util.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText
import java.util.regex.Pattern

/**
 * 限制输入0-9A-Za-z
 */
class LimitEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // mutable is false, and every call the wrapper does not override is forwarded to the base
        // connection.
        return AlphanumericInputConnection(super.onCreateInputConnection(outAttrs), false)
    }


    class AlphanumericInputConnection(target: InputConnection?, mutable: Boolean) : InputConnectionWrapper(target, mutable) {
        /**
         * matches() needs the whole commit to consist of 0-9A-Za-z. "a" and "ab" committed at
         * once both pass.
         */
        private val pattern:Pattern = Pattern.compile("^[0-9A-Za-z]+")

        override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
            // A rejected commit returns false and inserts nothing. One disallowed character
            // rejects the whole commit, for example "ab-" or "é". An empty commit never matches,
            // because + needs at least one character.
            return if(pattern.matcher(text).matches()){
                super.commitText(text, newCursorPosition)
            }else {
                false
            }
        }

        override fun sendKeyEvent(event: KeyEvent): Boolean {
            return super.sendKeyEvent(event)
        }

        override fun setSelection(start: Int, end: Int): Boolean {
            return super.setSelection(start, end)
        }
    }
}
