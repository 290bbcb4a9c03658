/*
 * Implements the main-screen binding with one click listener on rootLayout that forwards to
 * BedActionHandler.checkBedState. There are no observable fields, so the only dirty bits are 1
 * (callback set) and 2 (full rebind). executeBindings acts only on bit 2 and attaches the
 * listener, while the callback is looked up at click time, so replacing it needs no rebind.
 */
package com.belririo.jd_smartbed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belririo.jd_smartbed.ui.fragment.MainFragment;

import v1.ClickHandler;

public class FragmentMainBindingImpl extends FragmentMainBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    /**
     * Keys map to bindings slots 2–6; slots 0 and 1 are the root container and rootLayout, whose
     * tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(2131362292, 2);
        VIEW_ID_MAP.put(2131362772, 3);
        VIEW_ID_MAP.put(2131362293, 4);
        VIEW_ID_MAP.put(2131362213, 5);
        VIEW_ID_MAP.put(2131362748, 6);
    }

    @NonNull
    private final ConstraintLayout rootContainer;
    private long dirtyFlags;
    @Nullable
    private final View.OnClickListener clickListener;

    public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable field slots. By the superclass parameter order, slot 5 is
        // topImage, 1 rootLayout, 2 bottomNavigation, 4 viewPager, 6 titleText and 3 settingsIcon.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ConstraintLayout) bindings[1], (BottomNavigationView) bindings[2], (ViewPager2) bindings[4], (TextView) bindings[6], (ImageView) bindings[3]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Slot 0 is the root view, kept here because the superclass has no field for it.
        this.rootContainer = (ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        // Replaces the -1 set above with bit 2, the only bit executeBindings tests.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int number, Object object, int flag) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean resume = true;

        if (1 == variableId) {
            this.setCallback((MainFragment.BedActionHandler) object);
        } else {
            resume = false;
        }

        return resume;
    }

    @Override
    public void setCallback(@Nullable MainFragment.BedActionHandler value) {
        this.callback = value;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flag;
        synchronized (this) {
            flag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((flag & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int clickId, View view) {
        MainFragment.BedActionHandler callback = this.callback;
        boolean handler = (callback != null);
        if (handler) {
            callback.checkBedState();
        }
    }
}
