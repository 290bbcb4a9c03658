/*
 * Declares the view references of the nickname-editing layout and its two bindable variables, a
 * UserNickViewModel and a UserNickFragment.NickSaveAction. Its factories inflate or bind
 * R.layout.fragment_user_nick through ViewDataBinding. The generated subclass passes the four
 * views into the protected constructor and implements the abstract setters. The getters return the
 * last value set, which is null until a setter stores one.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.ui.fragment.me.UserNickFragment;
import com.belririo.jd_smartbed.viewmodel.view.UserNickViewModel;

public abstract class FragmentUserNickBinding extends ViewDataBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView submitButton;
    /**
     * Values are supplied through setViewModel and setPresenter, which the generated implementation
     * overrides.
     */
    @Bindable
    protected UserNickViewModel viewModel;

    @Bindable
    protected UserNickFragment.NickSaveAction presenter;

    /**
     * The views are assigned once, and _localFieldCount tells ViewDataBinding how many observable
     * fields the subclass tracks.
     */
    protected FragmentUserNickBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editText, View dividerView, LinearLayout container, TextView submitButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.dividerView = dividerView;
        this.container = container;
        this.submitButton = submitButton;
    }


    /**
     * The subclass implements this and decides whether a new value triggers a rebind.
     */
    public abstract void setViewModel(@Nullable UserNickViewModel viewModel);

    @Nullable
    public UserNickViewModel getViewModel() {
        return viewModel;
    }


    /**
     * Like setViewModel, this is implemented by the subclass; getPresenter returns the value
     * exactly as stored.
     */
    public abstract void setPresenter(@Nullable UserNickFragment.NickSaveAction presenter);

    @Nullable
    public UserNickFragment.NickSaveAction getPresenter() {
        return presenter;
    }


    /**
     * Uses the default component from DataBindingUtil; when attachToRoot is true, the inflated
     * view is added to root.
     */
    @NonNull
    public static FragmentUserNickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUserNickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal creates the binding registered for this layout
        // id.
        return (FragmentUserNickBinding) ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.fragment_user_nick, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the view is not attached and no parent layout parameters apply.
     */
    @NonNull
    public static FragmentUserNickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUserNickBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentUserNickBinding) ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.fragment_user_nick, null, false, component);
    }

    /**
     * The view must come from fragment_user_nick, since ViewDataBinding.bind finds the binding
     * class by that layout id.
     */
    public static FragmentUserNickBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit component instead of the default one and is marked deprecated.
     */
    @Deprecated
    public static FragmentUserNickBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentUserNickBinding) ViewDataBinding.<ViewDataBinding>bind(component, view, R.layout.fragment_user_nick);
    }
}
