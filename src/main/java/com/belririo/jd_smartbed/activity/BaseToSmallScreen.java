/*
 * An AppCompatActivity base that adds nothing to onCreate and only logs multi-window mode changes
 * through xUtils LogUtil, passing each change on to the framework.
 */
package com.belririo.jd_smartbed.activity;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.xutils.common.util.LogUtil;

public class BaseToSmallScreen extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        // This two-argument overload logs before delegating, while the one-argument overload below
        // logs after; the 2 or 1 suffix in the log text shows which overload fired.
        LogUtil.e("+++++onMultiWindowModeChanged2" + isInMultiWindowMode);
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        LogUtil.e("+++++onMultiWindowModeChanged1" + isInMultiWindowMode);
    }
}
