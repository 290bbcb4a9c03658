/*
 * Holds the type-tip layout's two view references, a divider and the root LinearLayout, and offers
 * inflate and bind factories that all resolve R.layout.fragment_type_tip through ViewDataBinding.
 * The layout declares no variables, so there are no setters or getters. The generated subclass
 * passes both views into the protected constructor.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.R;

public abstract class FragmentTypeTipBinding extends ViewDataBinding {
    @NonNull
    public final View dividerView;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Both fields are final and set once, from the subclass's bindings array.
     */
    protected FragmentTypeTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerView, LinearLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.rootLayout = rootLayout;
    }



    /**
     * Delegates with the default component from DataBindingUtil; when attachToRoot is true, the
     * new view is added to root.
     */
    @NonNull
    public static FragmentTypeTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTypeTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal creates the binding registered for this layout
        // id.
        return (FragmentTypeTipBinding) ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.fragment_type_tip, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the inflated view stays detached.
     */
    @NonNull
    public static FragmentTypeTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTypeTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentTypeTipBinding) ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.fragment_type_tip, null, false, component);
    }

    /**
     * The view must come from fragment_type_tip, because ViewDataBinding.bind selects the binding
     * by that layout id.
     */
    public static FragmentTypeTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTypeTipBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentTypeTipBinding) ViewDataBinding.<ViewDataBinding>bind(component, view, R.layout.fragment_type_tip);
    }
}
