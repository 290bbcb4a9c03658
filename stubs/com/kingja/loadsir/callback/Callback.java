// Stand-in for LoadSir's com.kingja.loadsir.callback.Callback (library com.kingja.loadsir:loadsir,
// not served): one state view (loading, empty, error ...) that a LoadService can show in place of
// its target; a tap on it asks the OnReloadListener to load again.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** The layout of this state's view. */
    protected abstract int onCreateView();

    /** A new view for this state, inflated into parent (not attached). */
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(onCreateView(), parent, false);
    }
}
