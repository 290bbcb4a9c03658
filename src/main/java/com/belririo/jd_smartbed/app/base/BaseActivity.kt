package com.belririo.jd_smartbed.app.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.launch

/**
 * A screen with its view model [VM] and its layout's binding [DB], both made from the type
 * arguments. onCreate shows the layout, then calls initView, createObserver and initData.
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var binding: DB

    private var loadingDialog: LoadingDialog? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This works only when the screen directly extends BaseActivity with concrete type
        // arguments (types[0] is VM, types[1] is DB). A further subclass or a generic screen gets
        // no ParameterizedType here, and the cast fails.
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        // DB must have a static inflate(LayoutInflater). It is called with no receiver, and the
        // layout is inflated with no parent.
        binding = (types[1] as Class<DB>).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DB
        // Without a lifecycle owner, LiveData used in the layout's expressions would not update
        // the views.
        binding.lifecycleOwner = this
        setContentView(binding.root)
        // mViewModel is set before any hook runs, so initView, createObserver and initData may all
        // use it.
        mViewModel = ViewModelProvider(this).get(types[0] as Class<VM>)
        bindViewModel(mViewModel)
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun createObserver() {}

    open fun initData() {}

    /**
     * The screen has come into view (true, onStart) or left it (false, onStop).
     */
    open fun onVisibilityChanged(visible: Boolean) {}

    override fun onStart() {
        super.onStart()
        onVisibilityChanged(true)
    }

    override fun onStop() {
        super.onStop()
        onVisibilityChanged(false)
    }

    /**
     * Shows the loading dialog of each view model's requests while they run.
     */
    fun bindViewModel(vararg viewModels: BaseViewModel) {
        for (viewModel in viewModels) {
            // Collection lasts until the activity is destroyed, not just while it is started. A
            // null text dismisses the dialog.
            lifecycleScope.launch {
                viewModel.loading.collect { text -> if (text != null) showLoading(text) else dismissLoading() }
            }
        }
    }

    fun showLoading(message: String) {
        (loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }).show(message)
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun onDestroy() {
        // The dialog is dismissed before the activity goes, so its window does not outlive the
        // activity.
        dismissLoading()
        super.onDestroy()
    }
}
