/*
 * Declares the binding contract for the snore-level settings layout. Concrete subclasses pass
 * fourteen view references to the constructor, which stores them in public final fields, and
 * implement setHandler for the single bindable variable, a SnoreSetFragment.SnoreLevelHandler.
 * Every static factory ends in the base class's inflateInternal or bind with
 * R.layout.fragment_snore_set_one. When no binding component is given, the default one is used.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.ui.fragment.snore.SnoreSetFragment;

public abstract class FragmentSnoreSetOneBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView level3;

    @NonNull
    public final TextView level1;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView level2;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView level4;

    @NonNull
    public final View dividerView;

    /**
     * Protected so the subclass can store the handler in setHandler and read it while binding;
     * this class declares no getter for it.
     */
    @Bindable
    protected SnoreSetFragment.SnoreLevelHandler mHandler;

    /**
     * The views come in a different order from the field declarations, so a subclass must pass
     * them in exactly this order. _localFieldCount sizes the base class's table of observed
     * fields.
     */
    protected FragmentSnoreSetOneBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView title
            , ConstraintLayout rootLayout
            , View dividerView
            , ImageView iconImage
            , LinearLayout actionLayout
            , RelativeLayout contentLayout
            , TextView hintText
            , TextView valueText
            , TextView level3
            , TextView level1
            , TextView level2
            , TextView detailText
            , TextView tipText
            , TextView level4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.actionLayout = actionLayout;
        this.contentLayout = contentLayout;
        this.hintText = hintText;
        this.valueText = valueText;
        this.level3 = level3;
        this.level1 = level1;
        this.level2 = level2;
        this.detailText = detailText;
        this.tipText = tipText;
        this.level4 = level4;
    }

    /**
     * Left to the subclass, which decides how a handler change reaches the views.
     */
    public abstract void setHandler(@Nullable SnoreSetFragment.SnoreLevelHandler Handler);

    @NonNull
    public static FragmentSnoreSetOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSnoreSetOneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so placing the view is up to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSnoreSetOneBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    @NonNull

    public static FragmentSnoreSetOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
            , boolean attachToRoot, @Nullable Object component) {
        // This is the explicit-component form that the non-deprecated overloads route through, and
        // the layout id decides which XML is inflated.
        return ViewDataBinding.<FragmentSnoreSetOneBinding>inflateInternal(inflater, R.layout.fragment_snore_set_one, root, attachToRoot, component);
    }

    @Deprecated

    @NonNull

    public static FragmentSnoreSetOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSnoreSetOneBinding>inflateInternal(inflater, R.layout.fragment_snore_set_one, null, false, component);
    }

    @Deprecated

    public static FragmentSnoreSetOneBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general ViewDataBinding, so the result is cast to this type.
        return (FragmentSnoreSetOneBinding) bind(component, view, R.layout.fragment_snore_set_one);
    }
}
