/*
 * Shows a bottom sheet offering album, camera and cancel choices. Album and camera each call their
 * own listener method and then dismiss, while cancel dismisses without calling the listener.
 */
package com.belririo.jd_smartbed.ui.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.belririo.jd_smartbed.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * 选择图片来源的底部弹出框（相册 / 相机）。
 */
class PictureBottomPopup(context: Context?, private val listener: PictureSourceListener) : BottomPopupView(context!!) {

    private lateinit var cancelButton: TextView
    private lateinit var albumButton: TextView
    private lateinit var cameraButton: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.popup_picture_choose_bottom
    }

    override fun onCreate() {
        super.onCreate()
        cancelButton = findViewById(R.id.tvCancel)
        cancelButton.setOnClickListener(this::onCancelClick)

        albumButton = findViewById(R.id.tvAlbum)
        albumButton.setOnClickListener(this::onAlbumClick)

        cameraButton = findViewById(R.id.tvCamera)
        cameraButton.setOnClickListener(this::onCameraClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onAlbumClick(view: View) {
        // Here the listener runs before dismiss, whereas the confirm handlers in the other popups
        // here dismiss first.
        listener.onAlbumSelected()
        dismiss()
    }

    private fun onCameraClick(view: View) {
        listener.onCameraSelected()
        dismiss()
    }

    /** 图片来源选择监听器。 */
    interface PictureSourceListener {
        fun onAlbumSelected()
        fun onCameraSelected()
    }
}
