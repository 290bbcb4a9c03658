/*
 * Runs the About screen, which shows the installed version, a tappable filing-record link, entries
 * for the policy pages and a manual update check. lazyLoadData asks for the newest version, and
 * the first collector in createObserver stores the reply in versionResponse and sets hasUpdate.
 * Presenter.checkUpdate reads those two fields later. If the user confirms, the update dialog
 * starts a download that reports into downloadState. The second collector installs the file on
 * Success, but only after hasSameSignerAsApp accepts it.
 */
package com.belririo.jd_smartbed.ui.fragment.me

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.belririo.jd_smartbed.data.model.bean.VersionResponse
import com.belririo.jd_smartbed.databinding.FragmentAboutBinding
import com.belririo.jd_smartbed.ui.activity.H5Activity
import com.belririo.jd_smartbed.ui.fragment.compareVersionParts
import com.belririo.jd_smartbed.ui.pop.ConfirmHasTitlePopup
import com.belririo.jd_smartbed.ui.pop.UpdatePopup
import com.belririo.jd_smartbed.viewmodel.request.RequestMainViewModel
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.parseState
import com.belririo.jetpackmvvm.ext.download.DownLoadManager
import com.belririo.jetpackmvvm.ext.download.DownloadState
import com.belririo.jetpackmvvm.ext.download.FileTool
import com.belririo.jetpackmvvm.ext.download.DownloadStatusListenerV1
import com.belririo.jetpackmvvm.ext.util.logd

import ext.visible

import com.lxj.xpopup.XPopup

import app.util.AppInfo
import app.util.CommonUtils
import app.util.ScreenUtils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import java.io.File

class AboutFragment : BaseFragment<BaseViewModel, FragmentAboutBinding>() {

    /**
     * Scoped to this fragment through viewModels(). initView passes it to bindViewModel, and
     * createObserver collects its versionState.
     */
    private val mainViewModel: RequestMainViewModel by viewModels()

    /**
     * Null until a successful version reply arrives. checkUpdate and refreshVersionText read it.
     */
    var versionResponse: VersionResponse? = null
    /**
     * Stays false until a reply compares greater than the installed version. A tap on check-update
     * before that shows the up-to-date toast.
     */
    private var hasUpdate = false

    /**
     * Starts idle so collectors receive a defined state before any download begins.
     */
    var downloadState: MutableStateFlow<DownloadState> = MutableStateFlow(DownloadState.idle())

    override fun initView(savedInstanceState: Bundle?) {
        bindViewModel(mainViewModel)
        binding.presenter = Presenter()

        ImmersionBar.setTitleBar(this, binding.spacerView)
        val toolbar = requireView().findViewById<CenterTitleToolbar>(R.id.toolbar)
        toolbar.setupToolbar(
            title = "关于",
            onBackClick = { nav().navigateUp() }
        )
        binding.copyrightText.text = "版本 V${AppInfo.versionName()}"
        binding.titleText.text = "V1.1"

    }

    /**
     * Only sends the request here. The reply arrives asynchronously through versionState and is
     * handled in createObserver.
     */
    override fun lazyLoadData() {
        //请求服务器是否可以升级
        mainViewModel.getNewestVersion("JD_Android")

        val privacyPolicyTxt = "备案查询网站：https://beian.miit.gov.cn"
        val spannableString = SpannableStringBuilder(privacyPolicyTxt)
        // Positions 7 to 32 cover exactly the link part of the text: the label and full-width
        // colon take 7 characters, and the link takes the next 25.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(activity, H5Activity::class.java)
                        .putExtra("url", "https://beian.miit.gov.cn")
                        .putExtra("title", "APP备案")
                )
                activity?.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }

            // TextPaint.underlineThickness exists only from API 29, which is why this override
            // carries the annotation.
            @RequiresApi(Build.VERSION_CODES.Q)
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
                ds.underlineThickness = 0.5f
                ds.color =
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color3AA9EF
                    )
            }
        }, 7, 32, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Without LinkMovementMethod the TextView passes no taps to the ClickableSpan, so the link
        // would not open.
        binding.versionText.movementMethod = LinkMovementMethod.getInstance()
        binding.versionText.text = spannableString
    }

    override fun createObserver() {
        lifecycleScope.launchWhenResumed {
            // Each flow gets its own child coroutine because collect never returns. A second
            // collect placed after the first in one coroutine would never start.
            launch {
                // flowWithLifecycle suspends collection while the lifecycle is below STARTED.
                // distinctUntilChanged drops a result equal to the one just handled.
                mainViewModel.versionState.flowWithLifecycle(lifecycle).distinctUntilChanged().collect { apiResult ->
                    apiResult?.let {
                        // The success branch updates versionResponse, hasUpdate and the header. A
                        // failure only shows the error message and leaves the earlier state as it
                        // was.
                        parseState(
                            apiResult,
                            { data ->
                                versionResponse = data
                                val versionName = AppInfo.versionName()
                                // Versions are compared part by part as integers, split at the
                                // dots, for example "1.2.10" against "1.2.9": 10 > 9, so 1.2.10
                                // counts as an update.
                                val newVersionNumber = data.version.split(".")
                                val version = versionName.split(".")
                                // An update is reported only for a strictly greater version; an
                                // equal version shows as up to date.
                                hasUpdate = compareVersionParts(newVersionNumber, version) > 0
                                // Must run after hasUpdate is assigned, because it picks the
                                // header text from that flag.
                                refreshVersionText()
                            },
                            { error ->
                                CommonUtils.showToast(error.errorMsg)
                            })

                    }
                }
            }

            launch {
                // The initial idle state and any other unlisted state fall through to the empty
                // else branch.
                downloadState.flowWithLifecycle(lifecycle).distinctUntilChanged().collect { state ->
                    state?.let {
                        when (it) {
                            is DownloadState.Start -> {
                                logd("开始下载")
                            }
                            is DownloadState.Progress -> {
                                logd("下载中 ${it.progress}/${it.total}")
                            }
                            is DownloadState.Success -> {
                                // Reached once per distinct Success value, so the same finished
                                // download does not open the installer twice in a row.
                                installApk(it.filePath)
                            }
                            is DownloadState.Error -> {
                                CommonUtils.showToast(
                                    ("错误信息:${it.errorMsg}")
                                )
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * initView assigns it to binding.presenter, and the layout calls these methods as click
     * handlers.
     */
    inner class Presenter {

        /**
         * Opens the privacy policy page fetched with index 0 in the in-app web activity, using a
         * fade transition.
         */
        fun openPrivacyPolicy() {
            startActivity(Intent(context, H5Activity::class.java).apply {
                putExtra("url", CommonUtils.getPolicyUrl(0))
                putExtra("title", "隐私政策")
            })
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        /**
         * Same as openPrivacyPolicy, but with index 1 and the user agreement title.
         */
        fun openUserAgreement() {
            startActivity(Intent(context, H5Activity::class.java).apply {
                putExtra("url", CommonUtils.getPolicyUrl(1))
                putExtra("title", "用户协议")
            })
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        /**
         * Both conditions are needed: hasUpdate can only be true after versionResponse is set, and
         * the null check guards the apply block.
         */
        fun checkUpdate() {
            if (hasUpdate && versionResponse != null) {
                versionResponse?.apply {
                    showUpdateDialog(version, features, download_address)
                }
            } else {
                CommonUtils.showToast("已升级到最新版本")
            }
        }

    }

    /**
     * The !! only runs when hasUpdate is true, and hasUpdate is set after versionResponse is
     * assigned. Any exception is printed and the header stays unchanged.
     */
    private fun refreshVersionText() {
        try {
            if (hasUpdate) {
                binding.ivNew.visible()
                binding.subtitleText.text = "发现新版本V${versionResponse!!.version}"
            } else {
                binding.ivNew.visibility = View.INVISIBLE
                binding.subtitleText.text = "已是最新版本"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示升级弹窗
     */
    private fun showUpdateDialog(version: String, features: String, downloadAddress: String) {
        // The dialog may be as wide as the screen. The result of getScreenWidth is cast to Int.
        XPopup.Builder(context).maxWidth(
            ScreenUtils.getScreenWidth(
                context
            ) as Int
        ).asCustom(
            UpdatePopup(context, version, features, object : UpdatePopup.UpdateConfirmListener {
                override fun onConfirm(view: View?) {
                    // On Wi-Fi the download starts at once. On any other connection a second
                    // confirmation popup asks first.
                    if (CommonUtils.isWifiConnected(context)) {
                        CommonUtils.showToast("开始下载")
                        lifecycleScope.launch {
                            // Both download paths use the same tag, folder and file name. Wrapping
                            // downloadState in DownloadStatusListenerV1 is how progress and
                            // completion reach the collector in createObserver.
                            DownLoadManager.download(
                                tag = "appDownload",
                                url = downloadAddress,
                                targetPath = FileTool.getBasePath(),
                                fileName = "jd.apk",
                                force = true,
                                callback = DownloadStatusListenerV1(downloadState)
                            )

                        }
                    } else {
                        // The popup is 48 narrower than the screen width.
                        XPopup.Builder(context).maxWidth(
                            (ScreenUtils.getScreenWidth(
                                context
                            ) as Int) - 48
                        )
                            .asCustom(
                                ConfirmHasTitlePopup(
                                    context,
                                    0,
                                    "温馨提示",
                                    resources.getString(R.string.download_no_wifi),
                                    resources.getString(R.string.confirm),
                                    "取消",
                                    object : ConfirmHasTitlePopup.ConfirmClickListener {
                                        override fun onAction(view: View?) {
                                            // onAction fires for both buttons. Only a tap on
                                            // tvConfirm starts the download, and cancel simply
                                            // closes the popup.
                                            if (view?.id == R.id.tvConfirm) {
                                                CommonUtils.showToast("开始下载")
                                                lifecycleScope.launch {
                                                    DownLoadManager.download(
                                                        tag = "appDownload",
                                                        url = downloadAddress,
                                                        targetPath =  FileTool.getBasePath(),
                                                        fileName = "jd.apk",
                                                        force = true,
                                                        callback = DownloadStatusListenerV1(downloadState)

                                                    )

                                                }
                                            }
                                        }
                                    })
                            ).show()
                    }
                }
            })
        ).show()
    }

    // 安装APK的代码
    private fun installApk(path: String) {
        val file = File(path)
        // A file that fails the signer check is deleted before returning, so it is not kept.
        if (!hasSameSignerAsApp(file)) {
            file.delete()
            CommonUtils.showToast("安装包校验失败")
            return
        }
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The authority is the package name plus ".FileProvider". It must match a provider
            // declared in the manifest, or getUriForFile throws.
            val uri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().applicationContext.packageName + ".FileProvider",
                file
            )
            addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            // The package installer needs read access to open the content URI it is handed.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            // The APK MIME type routes the VIEW intent to the system package installer.
            setDataAndType(uri, "application/vnd.android.package-archive")
            // Called inside apply, so this is the configured intent. If the fragment is detached,
            // activity is null and nothing starts.
            activity?.startActivity(this)
        }

    }

    /**
     * GET_SIGNATURES and PackageInfo.signatures are deprecated, and the suppression hides those
     * warnings.
     */
    @Suppress("DEPRECATION")
    private fun hasSameSignerAsApp(file: File): Boolean {
        return try {
            val context = requireContext()
            val pm = context.packageManager
            // getPackageArchiveInfo returns null for a file it cannot parse, so a broken download
            // fails the check.
            val archive = pm.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_SIGNATURES)
                ?: return false
            // An archive for any other package is rejected before signatures are read.
            if (archive.packageName != context.packageName) return false
            val installed = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            // The signers are compared as sets, so their order does not matter. An empty archive
            // set is rejected so that two missing signature lists cannot count as a match.
            val archiveSigners = archive.signatures?.toSet().orEmpty()
            val installedSigners = installed.signatures?.toSet().orEmpty()
            archiveSigners.isNotEmpty() && archiveSigners == installedSigners
        } catch (e: Exception) {
            // Any failure during lookup or comparison is printed and counts as a failed check.
            e.printStackTrace()
            false
        }
    }
}
