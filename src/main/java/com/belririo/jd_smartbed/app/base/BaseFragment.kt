package com.belririo.jd_smartbed.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.launch

/**
 * A page with its view model [VM] and its layout's binding [DB], both made from the type
 * arguments. Once its view exists it calls initView, initListener, createObserver and initData;
 * lazyLoadData runs when the view first resumes.
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var binding: DB

    private var isFirst = true

    private var loadingDialog: LoadingDialog? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Index 1 is DB and index 0 is VM. As in BaseActivity, the fragment must directly extend
        // BaseFragment with concrete type arguments.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<DB>
        // attachToRoot is false because the fragment manager adds the root to the container
        // itself.
        binding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as DB
        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is reset for each new view, so a view rebuilt after onDestroyView loads its data
        // again on its next resume.
        isFirst = true
        // The view's lifecycle is used rather than the fragment's, so bindings stop when the view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        // The view model is scoped to the fragment, so the same instance is returned when the view
        // is made again.
        mViewModel = ViewModelProvider(this).get(type)
        // This must stay after the view exists: viewLifecycleOwner throws while there is no view.
        bindViewModel(mViewModel)
        initView(savedInstanceState)
        initListener()
        createObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume after each view creation loads data; later resumes skip it.
        if (isFirst) {
            isFirst = false
            lazyLoadData()
        }
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initListener() {}

    open fun createObserver() {}

    open fun initData() {}

    /**
     * Loads what the page shows, once each time its view is made, when it first resumes.
     */
    open fun lazyLoadData() {}

    /**
     * The page has been shown (true) or hidden (false) in place.
     */
    open fun onVisibilityChanged(visible: Boolean) {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only show and hide transactions call this. A page being added, replaced or swiped does
        // not.
        onVisibilityChanged(!hidden)
    }

    /**
     * Shows the loading dialog of each view model's requests while they run.
     */
    fun bindViewModel(vararg viewModels: BaseViewModel) {
        for (viewModel in viewModels) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.loading.collect { text -> if (text != null) showLoading(text) else dismissLoading() }
            }
        }
    }

    fun showLoading(message: String) {
        (loadingDialog ?: LoadingDialog(requireActivity()).also { loadingDialog = it }).show(message)
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun onDestroyView() {
        dismissLoading()
        // The dialog is dropped together with the view, so the next view makes a new one.
        loadingDialog = null
        super.onDestroyView()
    }
}
