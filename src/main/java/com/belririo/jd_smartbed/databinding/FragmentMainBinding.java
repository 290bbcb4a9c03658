/*
 * Abstract binding for the main-screen layout that holds six view references and one bindable
 * BedActionHandler callback. Its static factories inflate or bind that layout with the default
 * DataBindingComponent, and the subclass supplies setCallback and the binding work.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belririo.jd_smartbed.ui.fragment.MainFragment;

public abstract class FragmentMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView settingsIcon;
    @Bindable
    protected MainFragment.BedActionHandler callback;

    /**
     * number is the count of observable fields the subclass tracks; the views come from the
     * bindings array the subclass builds.
     */
    protected FragmentMainBinding(Object object, View view, int number, ImageView topImage, ConstraintLayout rootLayout, BottomNavigationView bottomNavigation, ViewPager2 viewPager, TextView titleText, ImageView settingsIcon) {
        super(object, view, number);
        this.topImage = topImage;
        this.rootLayout = rootLayout;
        this.bottomNavigation = bottomNavigation;
        this.viewPager = viewPager;
        this.titleText = titleText;
        this.settingsIcon = settingsIcon;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithOptions(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates the binding for a view already inflated from the same layout id the inflate methods
     * use, instead of inflating a new one.
     */
    public static FragmentMainBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (FragmentMainBinding) ViewDataBinding.bind(component, view, 2131558494);
    }

    @Deprecated
    @NonNull
    public static FragmentMainBinding inflateWithOptions(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // All three factories pass the same layout id, so each returns a binding for this layout.
        return ViewDataBinding.inflateInternal(inflater, 2131558494, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMainBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root has no parent layout params until it is added
        // somewhere.
        return ViewDataBinding.inflateInternal(inflater, 2131558494, null, false, component);
    }

    public abstract void setCallback(@Nullable MainFragment.BedActionHandler callback);
}
