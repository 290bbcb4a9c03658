/*
 * Binds a profile screen's views to a PersonalViewModel and a PersonalFragment.PersonalActions
 * object. Four observable string fields from the model fill four text views. Five clickable views
 * get id-tagged listeners that report back through _internalCallbackOnClick, which calls the
 * actions object read at click time. Setters and field-change callbacks set bits in mDirtyFlags
 * under the instance lock and request a rebind. executeBindings then takes and clears those bits
 * and refreshes only the views whose masks match.
 */
package com.belririo.jd_smartbed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belririo.jd_smartbed.R;

import v1.ClickHandler;

/**
 * Implements ClickHandler.ClickCallback so the listeners built in the constructor can report
 * clicks back to this object by the id each was given.
 */
public class FragmentPersonalBindingImpl extends FragmentPersonalBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 11 of the mapped-view array receives the view with id scroller_view; it is handed
        // to the base constructor and no binding logic here touches it.
        sViewsWithIds.put(R.id.scroller_view, 11);
    }
    // views
    @Nullable
    private final IncludeToolbarBinding mboundView10;
    /**
     * Each listener carries the id of the case it triggers in _internalCallbackOnClick: 1
     * showAvatarPopup, 2 navigateToNickname, 3 showSexPopup, 4 openBirthdayPicker, 5
     * navigateToSignature.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into a 12-slot array (indexes 0 to 11) that the private
        // constructor unpacks by position, so each cast below must read the index its view was
        // mapped to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields watched, matching the registration ids 0 to 3
        // used in executeBindings and onFieldChange.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags that identified these views while they were being mapped.
        this.avatar.setTag(null);
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.thirdLayout.setTag(null);
        this.fourthLayout.setTag(null);
        this.mboundView10 = bindings[10]!=null ? IncludeToolbarBinding.bind((View) bindings[10]) : null;
        this.fifthLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickHandler(this, 4);
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        mCallback5 = new ClickHandler(this, 5);
        mCallback3 = new ClickHandler(this, 3);
        // Schedules the first binding pass; it must come after the listeners are created, because
        // that pass is what attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 6 is set, yet every mask tested in executeBindings includes 0x40, so a
                // full invalidation re-reads all four fields, rewrites all four texts and
                // reattaches the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 1 and 2 return false to show the variable is not used here; a value of
        // the wrong type for id 1 or 2 makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setClickHandler((com.belririo.jd_smartbed.ui.fragment.me.PersonalFragment.PersonalActions) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.belririo.jd_smartbed.viewmodel.view.PersonalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.belririo.jd_smartbed.ui.fragment.me.PersonalFragment.PersonalActions ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // No mask in executeBindings includes 0x10, because the handler is read at click time,
            // so this bit only makes a binding pass pending.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belririo.jd_smartbed.viewmodel.view.PersonalViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of all four field masks (0x61, 0x62, 0x64, 0x68), so a new view model
            // makes every field be read and registered again, and a null model leaves all four
            // texts null.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 birthdayHint, 1 genderHint, 2
        // nicknameHint, 3 signatureHint; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEditBirthdayVariant((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelEditSexInput((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelEditNicknameEditText((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelEditSignatureText((com.belririo.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEditBirthdayVariant(com.belririo.jetpackmvvm.callback.databind.StringObservableField ViewModelEditBirthdayVariant, int fieldId) {
        // Only fieldId 0 marks the field dirty and returns true; any other property id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditSexInput(com.belririo.jetpackmvvm.callback.databind.StringObservableField ViewModelEditSexInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditNicknameEditText(com.belririo.jetpackmvvm.callback.databind.StringObservableField ViewModelEditNicknameEditText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditSignatureText(com.belririo.jetpackmvvm.callback.databind.StringObservableField ViewModelEditSignatureText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen in one locked step, so a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belririo.jd_smartbed.viewmodel.view.PersonalViewModel viewModel = mViewModel;
        java.lang.String viewModelEditSexInput = null;
        java.lang.String viewModelEditNicknameEditTextGetValue = null;
        com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelEditSignatureText = null;
        java.lang.String viewModelEditBirthdayVariantGetValue = null;
        com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelEditSexInput1 = null;
        java.lang.String viewModelEditSignatureTextGetValue = null;
        com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelEditBirthdayVariant = null;
        com.belririo.jetpackmvvm.callback.databind.StringObservableField viewModelEditNicknameEditText = null;

        // 0x6f is the union of the four field masks; a pass where only the click-handler bit 0x10
        // is set skips all model reads.
        if ((dirtyFlags & 0x6fL) != 0) {


                // Example: birthdayHint changing sets 0x1, so only this block and the firstText
                // update run; a new view model (0x20) or a full invalidation (0x40) enters all
                // four blocks.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.birthdayHint
                            viewModelEditBirthdayVariant = viewModel.getBirthdayHint();
                        }
                        // Runs even when the field is null, so registration 0 is switched to
                        // whatever the current model returns, null included.
                        updateRegistration(0, viewModelEditBirthdayVariant);

                        if (viewModelEditBirthdayVariant != null) {
                            // read viewModel.birthdayHint.get()
                            viewModelEditBirthdayVariantGetValue = viewModelEditBirthdayVariant.get();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.genderHint
                            viewModelEditSexInput1 = viewModel.getGenderHint();
                        }
                        // Here the field object is held in viewModelEditSexInput1 and its text in
                        // viewModelEditSexInput, which is later written to thirdText.
                        updateRegistration(1, viewModelEditSexInput1);

                        if (viewModelEditSexInput1 != null) {
                            // read viewModel.genderHint.get()
                            viewModelEditSexInput = viewModelEditSexInput1.get();
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.nicknameHint
                            viewModelEditNicknameEditText = viewModel.getNicknameHint();
                        }
                        updateRegistration(2, viewModelEditNicknameEditText);

                        if (viewModelEditNicknameEditText != null) {
                            // read viewModel.nicknameHint.get()
                            viewModelEditNicknameEditTextGetValue = viewModelEditNicknameEditText.get();
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.signatureHint
                            viewModelEditSignatureText = viewModel.getSignatureHint();
                        }
                        updateRegistration(3, viewModelEditSignatureText);

                        if (viewModelEditSignatureText != null) {
                            // read viewModel.signatureHint.get()
                            viewModelEditSignatureTextGetValue = viewModelEditSignatureText.get();
                        }
                }
        }
        // Flag 0x40 is set only by invalidateAll, so listeners are attached just on the passes
        // that follow it.
        if ((dirtyFlags & 0x40L) != 0) {

            this.avatar.setOnClickListener(mCallback1);
            // Row order does not follow callback ids: firstLayout uses id 4 (birthday picker),
            // secondLayout 2 (nickname), thirdLayout 3 (sex popup), fourthLayout 5 (signature).
            this.firstLayout.setOnClickListener(mCallback4);
            this.secondLayout.setOnClickListener(mCallback2);
            this.thirdLayout.setOnClickListener(mCallback3);
            this.fourthLayout.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Each text view is updated only under its field's mask: firstText birthday,
            // secondText nickname, thirdText gender, fourthText signature; the text is null when
            // the model or the field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, viewModelEditBirthdayVariantGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, viewModelEditNicknameEditTextGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, viewModelEditSexInput);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, viewModelEditSignatureTextGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The handler is read when the click happens, and a null handler makes the click do
        // nothing; ids outside 1 to 5 match no case and are ignored.
        switch(sourceId) {
            case 1: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.belririo.jd_smartbed.ui.fragment.me.PersonalFragment.PersonalActions clickHandler = mClickHandler;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.showAvatarPopup();
                }
                break;
            }
            case 2: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.belririo.jd_smartbed.ui.fragment.me.PersonalFragment.PersonalActions clickHandler = mClickHandler;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.navigateToNickname();
                }
                break;
            }
            case 3: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.belririo.jd_smartbed.ui.fragment.me.PersonalFragment.PersonalActions clickHandler = mClickHandler;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.showSexPopup();
                }
                break;
            }
            case 4: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.belririo.jd_smartbed.ui.fragment.me.PersonalFragment.PersonalActions clickHandler = mClickHandler;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.openBirthdayPicker();
                }
                break;
            }
            case 5: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.belririo.jd_smartbed.ui.fragment.me.PersonalFragment.PersonalActions clickHandler = mClickHandler;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.navigateToSignature();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.birthdayHint
        flag 1 (0x2L): viewModel.genderHint
        flag 2 (0x4L): viewModel.nicknameHint
        flag 3 (0x8L): viewModel.signatureHint
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
