package com.belririo.jd_smartbed.activity.v1;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dueeeke.videoplayer.player.VideoView;

import org.xutils.x;

/**
 * Base of the video screens: shows the layout the subclass names, injects its views, then lets it
 * set up the player (initView), which it keeps in mVideoView.
 */
public abstract class BaseVideoActivity<T extends VideoView> extends AppCompatActivity {
    protected T mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Injection follows setContentView, so @ViewInject fields find the views.
        x.view().inject(this, getWindow().getDecorView());
        // initView runs last, once the views are injected.
        initView();
    }

    protected abstract int getLayoutResId();

    /**
     * The default does nothing.
     */
    protected void initView() {
    }
}
