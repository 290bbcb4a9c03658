// Stand-in for BGATransformersTip's SimpleTextTip (cn.bingoogolapple:bga-transformerstip, not served): the text in a rounded, shadowed box in a PopupWindow under its anchor view.
package cn.bingoogolapple.transformerstip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** The tip shows under the anchor, moved by its offsets; the arrow settings are taken and no arrow is drawn. */
public class SimpleTextTip {
    private final View anchor;
    private final TextView text;
    private final GradientDrawable background = new GradientDrawable();
    private final float density;
    private int shadowSize;
    private int shadowColor = Color.GRAY;
    private int offsetX;
    private int offsetY;
    private boolean dismissOnTouchOutside = true;

    public SimpleTextTip(View anchor) {
        this.anchor = anchor;
        Context context = anchor.getContext();
        density = context.getResources().getDisplayMetrics().density;
        text = new TextView(context);
        background.setColor(Color.WHITE);
        text.setBackground(background);
    }

    private int dp(float value) {
        return (int) (value * density);
    }

    public SimpleTextTip setTextContent(String content) {
        text.setText(content);
        return this;
    }

    public SimpleTextTip setTextPaddingDp(int padding) {
        text.setPadding(dp(padding), dp(padding), dp(padding), dp(padding));
        return this;
    }

    public SimpleTextTip setTextColor(int color) {
        text.setTextColor(color);
        return this;
    }

    public SimpleTextTip setTextSizeSp(int size) {
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public SimpleTextTip setTextGravity(int gravity) {
        text.setGravity(gravity);
        return this;
    }

    public SimpleTextTip setArrowGravity(int gravity) {
        return this;
    }

    public SimpleTextTip setBgColor(int color) {
        background.setColor(color);
        return this;
    }

    public SimpleTextTip setArrowHeightDp(int height) {
        return this;
    }

    public SimpleTextTip setRadiusDp(int radius) {
        background.setCornerRadius(dp(radius));
        return this;
    }

    public SimpleTextTip setArrowOffsetXDp(int offset) {
        return this;
    }

    public SimpleTextTip setArrowOffsetYDp(int offset) {
        return this;
    }

    public SimpleTextTip setShadowSizeDp(int size) {
        shadowSize = dp(size);
        return this;
    }

    /** Where the tip stands by its anchor; here always under it. */
    public SimpleTextTip setTipGravity(int gravity) {
        return this;
    }

    public SimpleTextTip setTipOffsetXDp(int offset) {
        offsetX = dp(offset);
        return this;
    }

    public SimpleTextTip setTipOffsetYDp(int offset) {
        offsetY = dp(offset);
        return this;
    }

    public SimpleTextTip setShadowColor(int color) {
        shadowColor = color;
        return this;
    }

    /** The screen behind is never dimmed. */
    public SimpleTextTip setBackgroundDimEnabled(boolean enabled) {
        return this;
    }

    public SimpleTextTip setDismissOnTouchOutside(boolean dismiss) {
        dismissOnTouchOutside = dismiss;
        return this;
    }

    public void show() {
        FrameLayout frame = new FrameLayout(anchor.getContext());
        frame.setPadding(shadowSize, shadowSize, shadowSize, shadowSize);
        frame.addView(text);
        text.setElevation(shadowSize);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            text.setOutlineSpotShadowColor(shadowColor);
            text.setOutlineAmbientShadowColor(shadowColor);
        }
        PopupWindow window = new PopupWindow(frame, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(dismissOnTouchOutside);
        window.setFocusable(dismissOnTouchOutside);
        window.showAsDropDown(anchor, offsetX, offsetY);
    }
}
