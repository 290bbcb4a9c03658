/*
 * Lets the user name a smart bed, either by tapping one of nine preset names in a three-column
 * grid or by typing into a text field, and submits the name through RequestBedViewModel. The bed
 * and a type flag arrive as fragment arguments, and initData highlights the preset equal to the
 * bed's current custom name. Tapping a preset and typing both keep the select flags in nickList in
 * step with the entered name. On a successful save, the app-wide selected bed is updated if it is
 * the same device, and the fragment navigates away.
 */
package com.belririo.jd_smartbed.ui.fragment.bed

import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupToolbar
import com.belririo.jd_smartbed.app.ext.setupRecyclerView
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.belririo.jd_smartbed.app.weight.recyclerview.SpaceItemDecoration
import com.belririo.jd_smartbed.data.model.bean.BedInfo
import com.belririo.jd_smartbed.data.model.bean.NickBean
import com.belririo.jd_smartbed.databinding.FragmentBedNameBinding
import com.belririo.jd_smartbed.ui.adapter.BedNickAdapter
import com.belririo.jd_smartbed.viewmodel.request.RequestBedViewModel
import com.belririo.jd_smartbed.viewmodel.state.BedNameViewModel
import com.belririo.jetpackmvvm.ext.nav
import com.belririo.jetpackmvvm.ext.navigateAction
import com.belririo.jetpackmvvm.ext.parseState
import app.util.CommonUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class BedNameFragment : BaseFragment<BedNameViewModel, FragmentBedNameBinding>() {
    /**
     * Sends the rename request and exposes its result as modifyNickFlow, which createObserver
     * collects.
     */
    private val requestViewModel by viewModels<RequestBedViewModel>()
    /**
     * Preset names with their selection flags. It stays null until initData builds it, so
     * selectPosition must run after that.
     */
    private var nickList: ArrayList<NickBean>? = null

    /**
     * Bed being renamed, read from the "bed" argument. Its device_id is both the request target
     * and the key compared with the app's selected bed.
     */
    var bedInfo: BedInfo? = null
        private set

    /**
     * Read from the "type" argument and defaults to 0. After a successful save, 0 opens the main
     * screen and any other value just goes back.
     */
    var bedType: Int = 0
        private set

    private val adapter by lazy {
        BedNickAdapter(ArrayList())
    }

    /**
     * Marks only the item at position as selected, then reloads the adapter so the grid redraws.
     * For example, position 2 sets the third item true and the rest false.
     */
    private fun selectPosition(position: Int) {
        val size = nickList!!.size
        for (i in 0 until size) {
            nickList!![i].select = i == position
        }
        try {
            adapter.setList(nickList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Selects each preset whose nick CommonUtils.isEqual reports equal to nick and clears the
     * others, so text that matches no preset leaves nothing highlighted.
     */
    private fun selectByNick(nick: String?) {
        try {
            nickList!!.forEach { it ->
                it.select = CommonUtils.isEqual(it.nick, nick)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adapter.setList(nickList)
    }

    override fun initData() {
        nickList = ArrayList()
        names.forEach {
            nickList!!.add(NickBean(it, false))
        }

        adapter.setList(nickList)
        // Prefills the name field with the bed's existing custom name, then highlights the
        // matching preset if there is one.
        mViewModel.name.set(bedInfo?.custom_name)
        selectByNick(bedInfo?.custom_name)
    }

    /**
     * Nine preset names, which fill three rows in the three-column grid.
     */
    private var names = object : java.util.ArrayList<String>() {
        init {
            add("主卧的床");
            add("次卧的床");
            add("客卧的床");
            add("我们的床");
            add("孩子的床");
            add("父母的床");
            add("儿子的床");
            add("女儿的床");
            add("宝贝的床");
        }

    }


    override fun initView(savedInstanceState: Bundle?) {
        binding.viewModel = mViewModel
        binding.clickHandler = SaveNameAction()
        ImmersionBar.setTitleBar(this, binding.divider)
        // If there are no arguments, bedInfo stays null and bedType stays 0.
        arguments?.let {
            bedInfo = it.getParcelable("bed")
            bedType = it.getInt("type", 0)
        }
        requireView().findViewById<CenterTitleToolbar>(com.belririo.jd_smartbed.R.id.toolbar).setupToolbar("智能电动床命名") {
            nav().navigateUp()
        }
        requireView().findViewById<RecyclerView>(com.belririo.jd_smartbed.R.id.rvNames)
            .setupRecyclerView(
                GridLayoutManager(context, 3), adapter
            )
            .addItemDecoration(
                SpaceItemDecoration(
                    com.blankj.utilcode.util.ConvertUtils.dp2px(8f),
                    com.blankj.utilcode.util.ConvertUtils.dp2px(8f)
                )
            )
        // A tap writes the preset into mViewModel.name and highlights it by position rather than
        // by text.
        adapter.setClickMethod { data, _, position ->
            mViewModel.name.set(data.nick)
            selectPosition(position)
        }

        //输入框监听
        requireView().findViewById<EditText>(com.belririo.jd_smartbed.R.id.etNick).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Re-runs the preset highlight on each edit and moves the cursor to the end of the
            // text.
            override fun afterTextChanged(editable: Editable) {
                selectByNick(editable.toString())
                Selection.setSelection(editable, editable.length)
            }

            /**
             * 最长20个字符（10个汉字）
             */
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Counts the trimmed text, with characters in code range 32..122 costing 1 and all
                // others costing 2. It truncates at the first character that pushes the total over
                // 20. For example, ten Chinese characters cost 20 and fit, but an eleventh brings
                // the total to 22, so the field is reset to the first ten.
                val edt = requireView().findViewById<EditText>(com.belririo.jd_smartbed.R.id.etNick)
                val temp = edt.getText()
                val tempStr = temp.toString()
                val newStr = tempStr.trim { it <= ' ' }
                // Cursor position before truncation. After setText it is restored only if it still
                // falls within the shorter text, otherwise the cursor goes to the end.
                val selectionStart = Selection.getSelectionEnd(temp)
                val MAXLENGTH = 20
                val str = newStr
                var length = 0
                for (index in str.indices) {
                    val chara = str[index]
                    length += if (chara.code >= 32 && chara.code <= 122) {
                        1
                    } else {
                        2
                    }
                    if (length > MAXLENGTH) {
                        // The character at index caused the overflow, so it is excluded. The new
                        // text comes from the trimmed string, so leading and trailing spaces are
                        // dropped as well.
                        val strNew = str.substring(0, index)
                        val etNick = requireView().findViewById<EditText>(com.belririo.jd_smartbed.R.id.etNick)
                        etNick.setText(strNew)
                        var max = etNick.getText().length
                        if (selectionStart > max) {
                            Selection.setSelection(etNick.getText(), max)
                        } else {
                            Selection.setSelection(etNick.getText(), selectionStart)
                        }
                        break
                    }
                }
            }

        })
    }

    /**
     * 创建观察者
     */
    override fun createObserver() {
        // Ignores null states and uses distinctUntilChanged to skip a state equal to the one
        // before it.
        lifecycleScope.launchWhenCreated {
            launch {
                requestViewModel.modifyNickFlow.flowWithLifecycle(lifecycle).distinctUntilChanged().collect { state ->
                    state?.run {
                        parseState(this,
                            onSuccess = {
                                if (getAppViewModel().selectedBed.value!!.bed_info.device_id == bedInfo?.device_id) {
                                    var info =
                                        getAppViewModel().selectedBed.value!!.bed_info.copy(custom_name = it.custom_name)
                                    getAppViewModel().selectedBed.value =
                                        getAppViewModel().selectedBed.value!!.copy(bed_info = info)
                                }
                                if (bedType == 0) {
                                    nav().navigateAction(com.belririo.jd_smartbed.R.id.action_bedNameFragment_to_mainFragment)
                                } else {
                                    nav().navigateUp()
                                }
                            },
                            onError = {
                                CommonUtils.showToast(it.errorMsg)
                            })
                    }
                }
            }
        }
    }

    override fun lazyLoadData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Bound to the layout as clickHandler, with save as its entry point.
     */
    inner class SaveNameAction {
        fun save() {
            // Rejects an empty name, then rejects any name whose CommonUtils.getTextWidth exceeds
            // 20, showing a toast in each case.
            val name = requireView().findViewById<EditText>(com.belririo.jd_smartbed.R.id.etNick).text.toString()
            if (TextUtils.isEmpty(name)) {
                CommonUtils.showToast("请输入床的名称")
                return
            }
            val textWidth = CommonUtils.getTextWidth(name)
            if (textWidth > 20) {
                CommonUtils.showToast("自定义最多20个字符（10个汉字）")
                return
            }
            // Sends the device id, mViewModel.name (not the text checked above) and the logged-in
            // user's phone. The result arrives through modifyNickFlow.
            requestViewModel.modifyBedCustomName(
                bedInfo?.device_id.toString(),
                mViewModel.name.get(),
                getAppViewModel().loginResponse.value?.user_info?.phone.toString()
            )
        }
    }
}
