// Stand-in for LoadSir's com.kingja.loadsir.core.LoadService (library com.kingja.loadsir:loadsir,
// not served). It puts a frame where the target view was (same place, same layout params), keeps the
// target in it, and shows either the target (showSuccess) or one registered state's view
// (showCallback), made the first time it is shown.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService<T> {
    private final FrameLayout layout;
    private final View target;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, View> views = new HashMap<>();

    LoadService(View target, List<Callback> callbacks, Class<? extends Callback> defaultCallback,
                Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.callbacks = callbacks;
        this.onReloadListener = onReloadListener;
        layout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(layout, index, params);
        }
        layout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (defaultCallback != null) {
            showCallback(defaultCallback);
        }
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    /**
     * Switches views on the calling thread, whereas LoadSir's showCallback posts the switch to the
     * main thread when it is called from another thread.
     */
    public void showCallback(Class<? extends Callback> callback) {
        View shown = target;
        if (callback != SuccessCallback.class) {
            shown = views.get(callback);
            if (shown == null) {
                shown = newView(callback);
                views.put(callback, shown);
                layout.addView(shown);
            }
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }

    private View newView(Class<? extends Callback> type) {
        for (Callback callback : callbacks) {
            if (callback.getClass() == type) {
                View view = callback.createView(layout.getContext(), layout);
                // Every tap goes straight to the listener, whereas in LoadSir the Callback's
                // onReloadEvent may consume the tap first.
                view.setOnClickListener(v -> {
                    if (onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                });
                return view;
            }
        }
        throw new IllegalArgumentException(type.getName() + " was not added to LoadSir");
    }
}
