package com.belririo.jd_smartbed.ui.fragment.me

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.util.CommonUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.data.model.bean.UserInfoNew
import com.belririo.jd_smartbed.databinding.FragmentPersonalBinding
import com.belririo.jd_smartbed.ui.pop.PictureBottomPopup
import com.belririo.jd_smartbed.ui.pop.SexBottomPopup
import com.belririo.jd_smartbed.viewmodel.request.RequestUserViewModel
import com.belririo.jd_smartbed.viewmodel.view.PersonalViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction
import com.belririo.jetpackmvvm.ext.parseState
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import media.picker.ActivityLaunchers
import media.pickMedia
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 个人信息: the avatar (camera or album, uploaded as it is), gender and birthday are chosen here;
 * nickname and signature have their own pages. Each change goes to the server, and the user it
 * returns replaces the one in the login, which keeps its token.
 */
class PersonalFragment : BaseFragment<PersonalViewModel, FragmentPersonalBinding>() {

    /**
     * Scoped to this fragment, so its gender, birthday and avatar results live only as long as the
     * page.
     */
    private val requestViewModel: RequestUserViewModel by viewModels()

    /**
     * Without a logged-in user this is the text "null", not an empty string.
     */
    private val phone: String
        get() = getAppViewModel().loginResponse.value?.user_info?.phone.toString()

    inner class PersonalActions {
        fun showAvatarPopup() {
            XPopup.Builder(context).asCustom(PictureBottomPopup(context, object : PictureBottomPopup.PictureSourceListener {
                override fun onAlbumSelected() {
                    // A cancelled pick gives null and uploads nothing.
                    pickMedia(this@PersonalFragment, "image/*", null) { uri -> uri?.let { uploadAvatar(it) } }
                }

                override fun onCameraSelected() {
                    // The camera writes to one file, cacheDir/head.jpg, overwritten each time. The
                    // authority must be the one the app's FileProvider is declared with.
                    val photo = FileProvider.getUriForFile(requireContext(),
                        requireContext().packageName + ".FileProvider", File(requireContext().cacheDir, "head.jpg"))
                    // Uploads only when the camera reports that a picture was taken.
                    ActivityLaunchers.createTakePictureLauncher(requireActivity().activityResultRegistry)
                        .launch(photo, null) { taken -> if (taken) uploadAvatar(photo) }
                }
            })).show()
        }

        fun navigateToNickname() {
            nav().navigateAction(R.id.action_to_nickFragment)
        }

        /**
         * Gender 1 is 女 and 2 is 男, the entries of R.array.sex in that order; 0 (not chosen)
         * starts the picker on the first.
         */
        fun showSexPopup() {
            val gender = getAppViewModel().loginResponse.value?.user_info?.gender ?: 0
            // The picker's index is gender - 1: 2 (男) starts on index 1, and 0 gives -1, held at
            // 0.
            XPopup.Builder(context).asCustom(SexBottomPopup(context, "确定", "取消", (gender - 1).coerceAtLeast(0),
                object : SexBottomPopup.SexSelectListener {
                    override fun onSelect(view: View, index: Int) {
                        // Only Confirm sends; index 0 goes out as "1" and index 1 as "2".
                        if (view.id == R.id.tvConfirm) requestViewModel.updateSex(phone, (index + 1).toString())
                    }
                })).show()
        }

        /**
         * From 1 January 1900 to today, starting on the stored birthday.
         */
        fun openBirthdayPicker() {
            // One format both reads the stored birthday and writes the chosen one, so the server
            // gets back the form it sent.
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val today = Calendar.getInstance()
            val chosen = Calendar.getInstance()
            // An empty or missing birthday leaves the picker on today.
            getAppViewModel().loginResponse.value?.user_info?.birthday?.takeIf { it.isNotEmpty() }?.let {
                format.parse(it)?.let { date -> chosen.time = date }
            }
            // Months count from 0, so (1900, 0, 1) is 1 January 1900.
            val start = Calendar.getInstance().apply { set(1900, 0, 1) }
            // lateinit because the layout callback below refers to picker, which exists only once
            // build() returns; the clicks come after that.
            lateinit var picker: TimePickerView
            picker = TimePickerBuilder(context) { date, _ -> requestViewModel.updateBirth(phone, format.format(date)) }
                .setDate(chosen)
                .setRangDate(start, today)
                .setLayoutRes(R.layout.picker_birth) { v ->
                    v.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
                        // returnData() calls the builder's listener above, so Confirm is what
                        // sends the birthday; Cancel only closes.
                        picker.dismiss()
                        picker.returnData()
                    }
                    v.findViewById<TextView>(R.id.tvCancel).setOnClickListener { picker.dismiss() }
                }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .build()
            picker.show()
        }

        fun navigateToSignature() {
            nav().navigateAction(R.id.action_to_signalFragment)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindViewModel(requestViewModel)
        binding.viewModel = mViewModel
        binding.clickHandler = PersonalActions()
        ImmersionBar.setTitleBar(this, binding.divider)
        requireView().findViewById<CenterTitleToolbar>(R.id.toolbar).setupToolbar("个人信息") { nav().navigateUp() }
    }

    override fun createObserver() {
        // Collects only while the fragment is resumed; distinctUntilChanged drops a value equal to
        // the one just handled.
        lifecycleScope.launchWhenResumed {
            launch {
                getAppViewModel().loginResponse.flowWithLifecycle(lifecycle).distinctUntilChanged().collect { user ->
                    user?.let { showUser(it.user_info) }
                }
            }
            // Gender and birthday both answer with the whole user, which replaces the stored one;
            // a failure only shows its message.
            for (result in listOf(requestViewModel.sex, requestViewModel.birth)) {
                launch {
                    result.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                        it?.let { state -> parseState(state, { info -> keepUser(info) }, { error -> CommonUtils.showToast(error.errorMsg) }) }
                    }
                }
            }
            launch {
                // The avatar answer carries only the two head fields. They are copied into the
                // stored user, and with no login nothing is kept.
                requestViewModel.imageHeader.flowWithLifecycle(lifecycle).distinctUntilChanged().collect {
                    it?.let { state ->
                        parseState(state, { head ->
                            getAppViewModel().loginResponse.value?.user_info?.let { info ->
                                keepUser(info.copy(head_portrait_time = head.head_portrait_time, head_portrait_url = head.head_portrait_url))
                            }
                        }, { error -> CommonUtils.showToast(error.errorMsg) })
                    }
                }
            }
        }
    }

    /**
     * A field not yet filled keeps its hint; "default user" is the server's name for none.
     */
    private fun showUser(info: UserInfoNew) {
        mViewModel.nicknameHint.set(info.user_name.takeIf { it.isNotEmpty() && it != "default user" } ?: "编辑昵称")
        mViewModel.genderHint.set(when (info.gender) {
            // Gender 1 and 2 index R.array.sex at 0 and 1; any other value shows the hint.
            1, 2 -> resources.getStringArray(R.array.sex)[info.gender - 1]
            else -> "选择性别"
        })
        mViewModel.birthdayHint.set(info.birthday.ifEmpty { "选择生日" })
        mViewModel.signatureHint.set(info.signature.ifEmpty { "编辑个签" })
        // An empty head_portrait_time means no avatar has been uploaded; a failed load also falls
        // back to the default.
        Glide.with(this)
            .load(if (info.head_portrait_time.isNotEmpty()) info.head_portrait_url else R.mipmap.default_avatar)
            .error(R.mipmap.default_avatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(binding.avatar)
    }

    private fun keepUser(info: UserInfoNew) {
        // The token is carried over, and with no login it becomes the text "null". Setting the
        // value reaches showUser through the observer in createObserver.
        getAppViewModel().loginResponse.value = LoginResponse(getAppViewModel().loginResponse.value?.token.toString(), info)
    }

    private fun uploadAvatar(image: Uri) {
        // A URI that cannot be opened uploads nothing. The whole image is read into memory before
        // it is sent.
        val bytes = requireContext().contentResolver.openInputStream(image)?.use { it.readBytes() } ?: return
        // The account goes as a text part, the phone plus "_JD". The picture goes as file
        // "head.jpg" typed image/jpeg, whatever its source format.
        requestViewModel.updateImageHeader(
            RequestBody.create(MediaType.parse("text/plain"), "${phone}_JD"),
            MultipartBody.Part.createFormData("file", "head.jpg", RequestBody.create(MediaType.parse("image/jpeg"), bytes))
        )
    }
}
