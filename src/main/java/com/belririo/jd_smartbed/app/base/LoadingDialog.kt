package com.belririo.jd_smartbed.app.base

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.belririo.jd_smartbed.databinding.LayoutCustomProgressDialogViewBinding

/**
 * The loading dialog of the base screens: a spinner over the text of what is under way. The user
 * cannot cancel it; the screen dismisses it.
 */
internal class LoadingDialog(context: Context) {

    private val view = LayoutCustomProgressDialogViewBinding.inflate(LayoutInflater.from(context))

    /**
     * Because it is not cancelable, neither back nor a tap outside closes it.
     */
    private val dialog = AlertDialog.Builder(context).setView(view.root).setCancelable(false).create()

    fun show(message: String) {
        view.messageText.text = message
        // If the dialog is already showing, only the text changes, so overlapping requests share
        // one dialog.
        if (!dialog.isShowing) dialog.show()
    }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
