/*
 * Keeps the views of one screen layout in step with a MyViewModel and sends their clicks to a
 * MyFragment.MyFragmentNavigator. Each setter and each observed field change sets a bit in
 * mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes and clears
 * all bits at once, rereads only the view-model fields whose masks match, and pushes their values
 * into text and visibility. The nine observable fields are watched through updateRegistration, and
 * their change callbacks come back through onFieldChange with ids 0 to 8. Nine ClickHandler
 * objects carry ids 1 to 9 into _internalCallbackOnClick, which picks the navigator method for the
 * clicked view.
 */
package com.belririo.jd_smartbed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belririo.jd_smartbed.ui.fragment.me.MyFragment;
import com.belririo.jd_smartbed.viewmodel.view.MyViewModel;
import com.kingja.loadsir.R;

import v1.ClickHandler;

/**
 * Implements ClickHandler.ClickCallback so that every click listener built in the constructor
 * calls back into this one object with its own source id.
 */
public class FragmentMyBindingImpl extends FragmentMyBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings resolves only views that belong to this
        // layout itself.
        sIncludes = null;
        // Maps view ids to slots 17 to 22 of the bindings array; these views have no binding
        // expression but are still handed to the base class as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362094, 17);
        sViewsWithIds.put(R.id.parent, 18);
        sViewsWithIds.put(2131362489, 19);
        sViewsWithIds.put(2131362725, 20);
        sViewsWithIds.put(2131362188, 21);
        sViewsWithIds.put(2131362264, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 23 slots: 0 to 16 for views tagged for binding and 17 to
        // 22 from sViewsWithIds, so every cast in the private constructor must agree with these
        // indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable fields this object can watch, matching the
        // localFieldId values 0 to 8 used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 9
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag each bound view carried so that mapBindings could find it.
        this.settingsIcon.setTag(null);
        this.accountRow.setTag(null);
        this.addressRow.setTag(null);
        this.couponRow.setTag(null);
        this.feedbackRow.setTag(null);
        this.aboutRow.setTag(null);
        this.logoutRow.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.nameText.setTag(null);
        this.levelText.setTag(null);
        this.phoneText.setTag(null);
        this.balanceText.setTag(null);
        this.pointsText.setTag(null);
        this.versionText.setTag(null);
        this.signText.setTag(null);
        this.messageText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback7 = new ClickHandler(this, 7);
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        mCallback9 = new ClickHandler(this, 9);
        mCallback8 = new ClickHandler(this, 8);
        mCallback4 = new ClickHandler(this, 4);
        mCallback2 = new ClickHandler(this, 2);
        mCallback5 = new ClickHandler(this, 5);
        mCallback6 = new ClickHandler(this, 6);
        // Schedules the first binding pass so that all views get their values and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs flag 11, so other pending bits are replaced; every mask
                // tested in executeBindings includes 0x800, so a full pass still rereads all
                // fields and updates all views.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after any setter, field change or invalidateAll until executeBindings
            // takes the flags and resets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 1 are the same ones these setters pass to notifyPropertyChanged; any other id
        // leaves the binding untouched and returns false, so the caller can tell the variable does
        // not belong to this layout.
        if (3 == variableId) {
            setViewModel((MyViewModel) variable);
        }
        else if (1 == variableId) {
            setListener((MyFragment.MyFragmentNavigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyViewModel ViewModel) {
        // The field is assigned before the dirty bit is set, so the pass that requestRebind
        // schedules reads the new view model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 9 (0x200) is in every field mask, such as 0xa01, so a new view model, or null,
            // makes executeBindings reread and re-register all nine fields.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable MyFragment.MyFragmentNavigator Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Flag 10 (0x400) is left out of 0xbff and of every per-view mask, so a new listener
            // updates no view; the click stubs read this.listener only when a click happens.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id a field was registered with in executeBindings; the case order
        // must match the flag order 0x1 to 0x100.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDeviceTypeName((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelDeviceName((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelBedTypePrefix((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelSleepTip((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelConnectVisibility((com.belririo.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelConnectState((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelTipVisibility((com.belririo.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelLoginHint((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 8 :
                return onChangeViewModelBedTypeVisibility((com.belririo.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDeviceTypeName(com.belririo.jetpackmvvm.callback.databind.StringObservableField ViewModelDeviceTypeName, int fieldId) {
        // Only fieldId 0, which stands for a change of the whole observable, marks the field
        // dirty; any other property id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceName(com.belririo.jetpackmvvm.callback.databind.StringObservableField ViewModelDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBedTypePrefix(com.belririo.jetpackmvvm.callback.databind.StringObservableField ViewModelBedTypePrefix, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSleepTip(com.belririo.jetpackmvvm.callback.databind.StringObservableField ViewModelSleepTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnectVisibility(com.belririo.jetpackmvvm.callback.databind.IntObservableField ViewModelConnectVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnectState(com.belririo.jetpackmvvm.callback.databind.StringObservableField ViewModelConnectState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipVisibility(com.belririo.jetpackmvvm.callback.databind.IntObservableField ViewModelTipVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginHint(com.belririo.jetpackmvvm.callback.databind.StringObservableField ViewModelLoginHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBedTypeVisibility(com.belririo.jetpackmvvm.callback.databind.IntObservableField ViewModelBedTypeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being set raises a new bit and a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDeviceTypeNameGet = null;
        int viewModelTipVisibilityGet = 0;
        int viewModelBedTypeVisibilityGet = 0;
        com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelDeviceTypeName = null;
        java.lang.String viewModelDeviceNameGet = null;
        com.belririo.jetpackmvvm.callback.databind.IntObservableField viewModelTipVisibility = null;
        java.lang.String viewModelBedTypePrefixGet = null;
        com.belririo.jetpackmvvm.callback.databind.IntObservableField viewModelBedTypeVisibility = null;
        int viewModelConnectVisibilityGet = 0;
        com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelDeviceName = null;
        com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelLoginHint = null;
        java.lang.String viewModelSleepTipGet = null;
        com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelSleepTip = null;
        com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelConnectState = null;
        com.belririo.jetpackmvvm.callback.databind.IntObservableField viewModelConnectVisibility = null;
        java.lang.String viewModelConnectStateGet = null;
        com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelBedTypePrefix = null;
        java.lang.String viewModelLoginHintGet = null;
        // Read once into a local, so one pass works on one view model even if setViewModel runs
        // meanwhile.
        MyViewModel viewModel = this.viewModel;

        // 0xbff covers every flag except the listener bit 0x400, so when only the listener
        // changed, no view-model field is read.
        if ((dirtyFlags & 0xbffL) != 0) {


                // 0xa01 = 0x800 | 0x200 | 0x1, so DeviceTypeName is reread on a full pass, after a
                // new view model, or when that field alone changed; each later block follows the
                // same pattern with its own bit.
                if ((dirtyFlags & 0xa01L) != 0) {
                        // read viewModel != null ? viewModel.DeviceTypeName : null
                        viewModelDeviceTypeName = (viewModel != null) ? viewModel.getDeviceTypeName() : null;
                        // Moves the watch for id 0 to the current field object; with null the
                        // previous one is dropped, so the fields of a replaced view model no
                        // longer mark this binding dirty.
                        updateRegistration(0, viewModelDeviceTypeName);


                        // With no view model or no field, the string stays null, and null is what
                        // reaches balanceText.
                        if (viewModelDeviceTypeName != null) {
                            // read viewModel.DeviceTypeName.get()
                            viewModelDeviceTypeNameGet = viewModelDeviceTypeName.get();
                        }
                }
                if ((dirtyFlags & 0xa02L) != 0) {
                        // read viewModel != null ? viewModel.DeviceName : null
                        viewModelDeviceName = (viewModel != null) ? viewModel.getDeviceName() : null;
                        updateRegistration(1, viewModelDeviceName);


                        if (viewModelDeviceName != null) {
                            // read viewModel.DeviceName.get()
                            viewModelDeviceNameGet = viewModelDeviceName.get();
                        }
                }
                if ((dirtyFlags & 0xa04L) != 0) {
                        // read viewModel != null ? viewModel.BedTypePrefix : null
                        viewModelBedTypePrefix = (viewModel != null) ? viewModel.getBedTypePrefix() : null;
                        updateRegistration(2, viewModelBedTypePrefix);


                        if (viewModelBedTypePrefix != null) {
                            // read viewModel.BedTypePrefix.get()
                            viewModelBedTypePrefixGet = viewModelBedTypePrefix.get();
                        }
                }
                if ((dirtyFlags & 0xa08L) != 0) {
                        // read viewModel != null ? viewModel.SleepTip : null
                        viewModelSleepTip = (viewModel != null) ? viewModel.getSleepTip() : null;
                        updateRegistration(3, viewModelSleepTip);


                        if (viewModelSleepTip != null) {
                            // read viewModel.SleepTip.get()
                            viewModelSleepTipGet = viewModelSleepTip.get();
                        }
                }
                if ((dirtyFlags & 0xa10L) != 0) {
                        // read viewModel != null ? viewModel.ConnectVisibility : null
                        viewModelConnectVisibility = (viewModel != null) ? viewModel.getConnectVisibility() : null;
                        updateRegistration(4, viewModelConnectVisibility);


                        // safeUnbox turns a null Integer into 0; with a null view model the
                        // default 0 also stays, and 0 is View.VISIBLE, so phoneText, balanceText
                        // and messageText are then shown.
                        if (viewModelConnectVisibility != null) {
                            // read viewModel.ConnectVisibility.get()
                            viewModelConnectVisibilityGet = ViewDataBinding.safeUnbox(viewModelConnectVisibility.get());
                        }
                }
                if ((dirtyFlags & 0xa20L) != 0) {
                        // read viewModel != null ? viewModel.ConnectState : null
                        viewModelConnectState = (viewModel != null) ? viewModel.getConnectState() : null;
                        updateRegistration(5, viewModelConnectState);


                        if (viewModelConnectState != null) {
                            // read viewModel.ConnectState.get()
                            viewModelConnectStateGet = viewModelConnectState.get();
                        }
                }
                if ((dirtyFlags & 0xa40L) != 0) {
                        // read viewModel != null ? viewModel.TipVisibility : null
                        viewModelTipVisibility = (viewModel != null) ? viewModel.getTipVisibility() : null;
                        updateRegistration(6, viewModelTipVisibility);


                        if (viewModelTipVisibility != null) {
                            // read viewModel.TipVisibility.get()
                            viewModelTipVisibilityGet = ViewDataBinding.safeUnbox(viewModelTipVisibility.get());
                        }
                }
                if ((dirtyFlags & 0xa80L) != 0) {
                        // read viewModel != null ? viewModel.LoginHint : null
                        viewModelLoginHint = (viewModel != null) ? viewModel.getLoginHint() : null;
                        updateRegistration(7, viewModelLoginHint);


                        if (viewModelLoginHint != null) {
                            // read viewModel.LoginHint.get()
                            viewModelLoginHintGet = viewModelLoginHint.get();
                        }
                }
                // 0xb00 = 0x800 | 0x200 | 0x100, the bit for BedTypeVisibility.
                if ((dirtyFlags & 0xb00L) != 0) {
                        // read viewModel != null ? viewModel.BedTypeVisibility : null
                        viewModelBedTypeVisibility = (viewModel != null) ? viewModel.getBedTypeVisibility() : null;
                        updateRegistration(8, viewModelBedTypeVisibility);


                        if (viewModelBedTypeVisibility != null) {
                            // read viewModel.BedTypeVisibility.get()
                            viewModelBedTypeVisibilityGet = ViewDataBinding.safeUnbox(viewModelBedTypeVisibility.get());
                        }
                }
        }
        // View updates reuse the read masks, so a view is touched only when the value it shows may
        // have changed; for example, a SleepTip change alone sets 0x8 and updates just signText.
        if ((dirtyFlags & 0xa40L) != 0) {

            this.settingsIcon.setVisibility(viewModelTipVisibilityGet);
        }
        // Listeners never change after construction, so they are attached only on the full pass
        // that invalidateAll triggers.
        if ((dirtyFlags & 0x800L) != 0) {

            // Click routing by source id: accountRow 9, addressRow 5, couponRow 7, feedbackRow 6,
            // aboutRow 2, logoutRow 8, mboundView1 1, nameText 4, levelText 3; the numbered stubs
            // below give the navigator method for each id.
            this.accountRow.setOnClickListener(mCallback9);
            this.addressRow.setOnClickListener(mCallback5);
            this.couponRow.setOnClickListener(mCallback7);
            this.feedbackRow.setOnClickListener(mCallback6);
            this.aboutRow.setOnClickListener(mCallback2);
            this.logoutRow.setOnClickListener(mCallback8);
            this.mboundView1.setOnClickListener(mCallback1);
            this.nameText.setOnClickListener(mCallback4);
            this.levelText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xa20L) != 0) {

            // ConnectState is shown in levelText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, viewModelConnectStateGet);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            // DeviceName is shown in phoneText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, viewModelDeviceNameGet);
        }
        if ((dirtyFlags & 0xa10L) != 0) {

            // One ConnectVisibility value drives three views at once.
            this.phoneText.setVisibility(viewModelConnectVisibilityGet);
            this.balanceText.setVisibility(viewModelConnectVisibilityGet);
            this.messageText.setVisibility(viewModelConnectVisibilityGet);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            // DeviceTypeName is shown in balanceText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, viewModelDeviceTypeNameGet);
        }
        if ((dirtyFlags & 0xa80L) != 0) {

            // LoginHint is shown in pointsText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointsText, viewModelLoginHintGet);
        }
        if ((dirtyFlags & 0xb00L) != 0) {

            // BedTypeVisibility drives versionText.
            this.versionText.setVisibility(viewModelBedTypeVisibilityGet);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            // SleepTip is shown in signText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signText, viewModelSleepTipGet);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            // BedTypePrefix is shown in messageText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelBedTypePrefixGet);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        MyFragment.MyFragmentNavigator listener = this.listener;



        // Reading the field once into a local keeps the null check and the call on the same
        // object; with no listener set, the click does nothing.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            // Reached from mboundView1, whose listener carries id 1.
            listener.onDeviceClick();
        }
    }
    public final void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        MyFragment.MyFragmentNavigator listener = this.listener;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            // Reached from aboutRow through id 2.
            listener.navigateToAccount();
        }
    }
    public final void _internalCallbackOnClick3(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        MyFragment.MyFragmentNavigator listener = this.listener;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            // Reached from levelText through id 3.
            listener.navigateToAbout();
        }
    }
    public final void _internalCallbackOnClick4(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        MyFragment.MyFragmentNavigator listener = this.listener;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            // Reached from nameText through id 4.
            listener.navigateToBedList();
        }
    }
    public final void _internalCallbackOnClick5(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        MyFragment.MyFragmentNavigator listener = this.listener;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            // Reached from addressRow through id 5.
            listener.navigateToBedDetail();
        }
    }
    public final void _internalCallbackOnClick6(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        MyFragment.MyFragmentNavigator listener = this.listener;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            // Reached from feedbackRow through id 6.
            listener.navigateToFeedback();
        }
    }
    public final void _internalCallbackOnClick7(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        MyFragment.MyFragmentNavigator listener = this.listener;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            // Reached from couponRow through id 7.
            listener.navigateToOrders();
        }
    }
    public final void _internalCallbackOnClick8(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        MyFragment.MyFragmentNavigator listener = this.listener;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            // Reached from logoutRow through id 8.
            listener.navigateToHelp();
        }
    }
    public final void _internalCallbackOnClick9(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        MyFragment.MyFragmentNavigator listener = this.listener;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            // Reached from accountRow through id 9.
            listener.navigateToSettings();
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {


        // sourceId is the number fixed in each ClickHandler in the constructor; an id outside 1 to
        // 9 matches no case and is ignored.
        switch(sourceId) {
            case 1: {
                _internalCallbackOnClick1(sourceId , callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnClick2(sourceId , callbackArg_0);
                break;
            }
            case 3: {
                _internalCallbackOnClick3(sourceId , callbackArg_0);
                break;
            }
            case 4: {
                _internalCallbackOnClick4(sourceId , callbackArg_0);
                break;
            }
            case 5: {
                _internalCallbackOnClick5(sourceId , callbackArg_0);
                break;
            }
            case 6: {
                _internalCallbackOnClick6(sourceId , callbackArg_0);
                break;
            }
            case 7: {
                _internalCallbackOnClick7(sourceId , callbackArg_0);
                break;
            }
            case 8: {
                _internalCallbackOnClick8(sourceId , callbackArg_0);
                break;
            }
            case 9: {
                _internalCallbackOnClick9(sourceId , callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.DeviceTypeName
        flag 1 (0x2L): viewModel.DeviceName
        flag 2 (0x4L): viewModel.BedTypePrefix
        flag 3 (0x8L): viewModel.SleepTip
        flag 4 (0x10L): viewModel.ConnectVisibility
        flag 5 (0x20L): viewModel.ConnectState
        flag 6 (0x40L): viewModel.TipVisibility
        flag 7 (0x80L): viewModel.LoginHint
        flag 8 (0x100L): viewModel.BedTypeVisibility
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): listener
        flag 11 (0x800L): null
    flag mapping end*/
}
