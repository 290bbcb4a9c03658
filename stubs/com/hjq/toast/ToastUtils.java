// Stand-in for hjq ToastUtils (com.hjq.toast.ToastUtils, com.hjq:toast 8.x, not served): shows the text in a real Toast, in the view of the style set last.
package com.hjq.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private static IToastStyle style;
    private static Toast current;

    private ToastUtils() {
    }

    public static void initStyle(IToastStyle toastStyle) {
        style = toastStyle;
    }

    /** Shows the text on the main thread, in place of the toast still showing; a long text stays longer. */
    public static void show(CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
            return;
        }
        if (current != null) {
            current.cancel();
        }
        TextView view = style.createView();
        view.setText(text);
        current = new Toast(view.getContext());
        current.setView(view);
        current.setGravity(style.getGravity(), 0, 0);
        current.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        current.show();
    }
}
