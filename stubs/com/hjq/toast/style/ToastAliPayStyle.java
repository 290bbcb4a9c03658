// Stand-in for hjq ToastUtils' ToastAliPayStyle (com.hjq:toast 8.x, not served): white text on a dark rounded box in the middle of the screen.
package com.hjq.toast.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.hjq.toast.IToastStyle;

public class ToastAliPayStyle implements IToastStyle {
    private final Context context;

    public ToastAliPayStyle(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public TextView createView() {
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        view.setPadding((int) (20 * density), (int) (12 * density), (int) (20 * density), (int) (12 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6333333);
        background.setCornerRadius(8 * density);
        view.setBackground(background);
        return view;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
