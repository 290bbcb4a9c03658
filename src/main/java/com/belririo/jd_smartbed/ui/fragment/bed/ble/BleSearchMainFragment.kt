/*
 * Hosts a two-page ViewPager2 driven by a bottom navigation bar: the home item shows page 0 and
 * the device item shows page 1. Every view lookup goes through requireView(), so initView must run
 * after the view exists.
 */
package com.belririo.jd_smartbed.ui.fragment.bed.ble

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.base.BaseFragment
import com.belririo.jd_smartbed.app.ext.setupPager
import com.belririo.jd_smartbed.app.ext.setupNavigation
import com.belririo.jd_smartbed.app.ext.setupItems
import com.belririo.jd_smartbed.databinding.FragmentBleSearchMainBinding
import com.belririo.jd_smartbed.viewmodel.view.MainViewModel

class BleSearchMainFragment : BaseFragment<MainViewModel, FragmentBleSearchMainBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        binding.handler = LoadStateCallback()

        val vp = requireView().findViewById<ViewPager2>(R.id.mainViewpager)
        // Pages follow the order of the constructor references given here: index 0 is NearFragment
        // and index 1 is QrCodeFragment. The navigation indices below rely on this order.
        vp.setupPager(this, ::NearFragment, ::QrCodeFragment)

        requireView().findViewById<BottomNavigationView>(R.id.mainBottom).setupNavigation { menuId ->
            when (menuId) {
                // Passing false switches pages without a scroll animation, and any other menu id
                // leaves the page unchanged.
                R.id.main_bottom_menu_home -> requireView().findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(0, false)
                R.id.main_bottom_menu_device -> requireView().findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(1, false)
                else -> Unit
            }
        }
        requireView().findViewById<BottomNavigationView>(R.id.mainBottom).setupItems(R.id.main_bottom_menu_home, R.id.main_bottom_menu_device)
    }

    override fun lazyLoadData() {
    }

    override fun initData() {
        super.initData()
    }

    override fun createObserver() {
    }

    inner class LoadStateCallback
}
