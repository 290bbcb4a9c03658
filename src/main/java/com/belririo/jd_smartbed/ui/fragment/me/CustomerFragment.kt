/*
 * Shows an after-sales service screen with a dial action and a way to save a QR code. The layout's
 * handler opens the phone dialer with a fixed service number. Long-pressing backButton writes a
 * bundled QR image into the shared images collection through MediaStore, then shows a toast.
 */
package com.belririo.jd_smartbed.ui.fragment.me

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import app.util.CommonUtils
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.belririo.jd_smartbed.databinding.FragmentCustomerBinding
import com.belririo.jd_smartbed.viewmodel.view.FeedBackViewModel
import com.belririo.jetpackmvvm.ext.nav

class CustomerFragment :BaseFragment<FeedBackViewModel,FragmentCustomerBinding>(){

    inner class DialAction {
        fun dialService() {
            // 创建一个 Intent，指定要拨打的电话号码
            val phoneNumber = "400-000-0000"
            // Dashes are removed before building the tel: URI. ACTION_DIAL only fills in the
            // number in the dialer, so no call permission is needed.
            val dialIntent = Intent(Intent.ACTION_DIAL,  Uri.parse("tel:" + phoneNumber.replace("-","")))

            dialIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(dialIntent)
            // Replaces the default activity transition with a fade.
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        binding.customerHandler=DialAction()

        ImmersionBar.setTitleBar(this,binding.divider)

        requireView().findViewById<CenterTitleToolbar>(R.id.toolbar)
            .setupToolbar("售后服务") {
                nav().navigateUp()
            }
    }

    override fun createObserver() {

    }

    override fun initListener() {
        // Returning true consumes the long press. The toast runs after saveImageToGallery returns
        // and is not shown if that call throws.
        binding.backButton.setOnLongClickListener {
            // 保存图像到相册
            saveImageToGallery()
            CommonUtils.showToast("图片保存成功")
            true
        }
    }

    fun saveImageToGallery() {
        // 图像的ContentValues
        val contentValues = android.content.ContentValues()
        // Each save inserts a new row with these fixed values, so saving twice creates two
        // entries.
        contentValues.put(android.provider.MediaStore.Images.ImageColumns.DISPLAY_NAME, "customer")
        contentValues.put(android.provider.MediaStore.Images.ImageColumns.DESCRIPTION, "公众号")
        contentValues.put(android.provider.MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")

        // insert creates an empty image entry; its URI is then opened and the JPEG bytes are
        // written into it.
        val uri = requireContext().contentResolver.insert(
            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )

        // 将图像资源转换为Bitmap
        val bitmap = BitmapFactory.decodeResource(resources,R.mipmap.customer_qr)

        // 使用ContentResolver将图像保存到相册
        requireContext().contentResolver.openOutputStream(uri!!)!!.apply {
            // Quality 100 is the highest JPEG quality. The stream is flushed and then closed so
            // the written bytes reach the entry.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
            flush()
            close()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
