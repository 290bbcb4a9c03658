/*
 * Clickable text span that, when tapped, logs the click and raises event 170 through
 * CommonUtils.sendEvent with the status given at construction (0 by default). It draws its text in
 * one fixed color.
 */
package com.belririo.jd_smartbed.util.tool;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belririo.jd_smartbed.util.CommonUtils;

import org.xutils.common.util.LogUtil;

public class TextClick extends ClickableSpan {
    private int status = 0;

    public TextClick() {

    }

    public TextClick(int status) {
        this.status = status;

    }

    @Override
    public void onClick(View widget) {
        LogUtil.e("++++++++++++++onClick+++++++");
        CommonUtils.sendEvent(170, status, "");
    }

    /**
     * Overrides ClickableSpan's default without calling super, so ClickableSpan's link color and
     * underline are not applied; only the color below is set.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        int color = chooseColor(this.status);
        ds.setColor(color);
    }


    /**
     * Returns the same color for every status; the argument has no effect on the result.
     */
    private int chooseColor(int status) {
        return Color.parseColor("#F92C1A");
    }
}
