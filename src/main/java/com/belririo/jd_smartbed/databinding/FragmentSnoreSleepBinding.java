/*
 * Declares the view references and the two bindable variables of the sleep-screen layout, together
 * with the static ways to obtain a binding for it. All the inflate and bind factories go through
 * ViewDataBinding with R.layout.fragment_snore_sleep and return the generated subclass. That
 * subclass fills the twelve view fields through the protected constructor and implements the two
 * abstract setters. The getters return whatever was last set, which may be null.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.ui.fragment.snore.SnoreSleepFragment;
import com.belririo.jd_smartbed.viewmodel.view.SnoreSleepViewModel;

public abstract class FragmentSnoreSleepBinding extends ViewDataBinding {
    @NonNull
    public final View backgroundView;
    @NonNull
    public final ImageView ballView;
    @NonNull
    public final ImageView ringView;
    @NonNull
    public final ImageView levelButton;
    @NonNull
    public final ImageView toggleButton;
    @NonNull
    public final ImageView infoButton;
    @NonNull
    public final ImageView introButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextClock clockView;
    @NonNull
    public final TextView elapsedText;
    @NonNull
    public final TextView statusText;
    @Bindable
    protected SnoreSleepViewModel mViewModel;

    @Bindable
    protected SnoreSleepFragment.Click mActions;

    /**
     * The view fields are final and set only here, with the subclass supplying each view from its
     * bindings array; _localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    protected FragmentSnoreSleepBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View backgroundView, ImageView ballView, ImageView ringView, ImageView levelButton
        , ImageView toggleButton, ImageView infoButton, ImageView introButton
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout, LinearLayout bottomLayout
        , TextClock clockView, TextView elapsedText, TextView statusText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.ballView = ballView;
        this.ringView = ringView;
        this.levelButton = levelButton;
        this.toggleButton = toggleButton;
        this.infoButton = infoButton;
        this.introButton = introButton;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.clockView = clockView;
        this.elapsedText = elapsedText;
        this.statusText = statusText;
    }


    /**
     * The subclass implements this and decides whether a new value marks the binding dirty.
     */
    public abstract void setViewModel(@Nullable SnoreSleepViewModel viewModel);

    @Nullable
    public SnoreSleepViewModel getViewModel() {
        return mViewModel;
    }


    /**
     * The subclass reads the stored value each time a button is tapped, so it can be set or
     * replaced after the views are bound.
     */
    public abstract void setActions(@Nullable SnoreSleepFragment.Click actions);

    @Nullable
    public SnoreSleepFragment.Click getActions() {
        return mActions;
    }


    /**
     * Delegates with the default component from DataBindingUtil, which may be null; when
     * attachToRoot is true, the inflated view is added to root.
     */
    @NonNull
    public static FragmentSnoreSleepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds because inflateInternal builds the binding class registered for this layout
     * id.
     */
    @Deprecated
    @NonNull
    public static FragmentSnoreSleepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentSnoreSleepBinding) ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.fragment_snore_sleep, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the view is not attached and no parent layout parameters apply.
     */
    @NonNull
    public static FragmentSnoreSleepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSnoreSleepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentSnoreSleepBinding) ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.fragment_snore_sleep, null, false, component);
    }

    /**
     * The view must come from fragment_snore_sleep, because ViewDataBinding.bind picks the binding
     * class by that layout id.
     */
    public static FragmentSnoreSleepBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSnoreSleepBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSnoreSleepBinding) ViewDataBinding.<ViewDataBinding>bind(component, view, R.layout.fragment_snore_sleep);
    }
}
