/*
 * Plays one video whose address and title arrive in the launching Intent, which the static start()
 * method fills in. initView finds the player, builds a StandardVideoController with cover,
 * completion, error, title, live-control, gesture and monitor components, then attaches it, sets
 * the URL and starts playback. A state listener logs the video's width and height each time the
 * player enters the playing state. Layout buttons jump playback to fixed offsets and resume it if
 * paused, and the toolbar's back icon closes the screen.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.LiveControlView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v1.BaseVideoActivity;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.video.PlayerMonitor;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 视频播放器
 */
@ContentView(R.layout.activity_yoga)
public class YogaActivity extends BaseVideoActivity<VideoView> {

    private static final String LIVE_URL = "http://203.0.113.10:8800/hls/0/index.m3u8";
    public static final String SAMPLE_URL = "http://vfx.mtime.cn/Video/2019/03/14/mp4/190314223540373995.mp4";

    private static final String VOD_URL = "http://vfx.mtime.cn/Video/2019/03/14/mp4/190314223540373995.mp4";
    private static final String THUMB = "https://cms-bucket.nosdn.127.net/eb411c2810f04ffa8aaafc42052b233820180418095416.jpeg";

    /**
     * Only STATE_PLAYING is acted on; getVideoSize returns a two-element array read as width at
     * index 0 and height at index 1, and every other state falls through to the empty default.
     */
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case VideoView.STATE_PLAYING:
                    //监听视频流的宽高
                    int[] size = mVideoView.getVideoSize();
                    L.d("视频宽：" + size[0]);
                    L.d("视频高：" + size[1]);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }
    };

    /**
     * Intent keys "url" and "title" are read back by initView under the same names, so a rename
     * here must be matched there.
     */
    public static void start(Context ctx, String url, String title, boolean isLive) {
        Intent intent = new Intent(ctx, YogaActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isLive", isLive);
        intent.putExtra("title", title);
        ctx.startActivity(intent);
    }

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(YogaActivity.this);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mVideoView = findViewById(R.id.player);
        Intent intent = getIntent();
        // With no Intent, mVideoView is still looked up but gets no controller, no URL and is
        // never started.
        if (intent != null) {
            StandardVideoController controller = new StandardVideoController(this);
            //根据屏幕方向自动进入/退出全屏
            controller.setEnableOrientation(true);

            // The prepare view is shown before playback begins; its thumb image is filled
            // asynchronously by Glide from THUMB.
            PrepareView prepareView = new PrepareView(this);//准备播放界面
            ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
            Glide.with(this).load(THUMB).into(thumb);
            controller.addControlComponent(prepareView);

            controller.addControlComponent(new CompleteView(this));//播放完成界面

            controller.addControlComponent(new ErrorView(this));//错误界面
            TitleView titleView = new TitleView(this);//标题栏

            controller.addControlComponent(titleView);
            controller.addControlComponent(new LiveControlView(this));//直播控制条
            controller.addControlComponent(new GestureView(this));
            // Turns off position changes made through the controller's components, so user
            // gestures do not seek; onButtonClick still seeks by calling the VideoView directly.
            controller.setCanChangePosition(false);
            // getStringExtra returns null when the launcher set no "title" extra.
            titleView.setTitle(intent.getStringExtra("title"));
            controller.addControlComponent(new PlayerMonitor());
            mVideoView.setVideoController(controller);
            mVideoView.setUrl(getIntent().getStringExtra("url"));
            // Registered before start() so the listener sees the state changes that start()
            // triggers.
            mVideoView.addOnStateChangeListener(mOnStateChangeListener);
            mVideoView.start();
        }
    }

    /**
     * Each gesture button seeks to a fixed millisecond offset, 30 s apart: gesture_1 gives 30 *
     * 1000 = 30000 ms (0:30), and gesture_4 gives 120 * 1000 = 120000 ms (2:00). If the player is
     * paused it is restarted so playback continues from the new point; any other view id does
     * nothing.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.gesture_1:
                if (mVideoView != null) {
                    mVideoView.seekTo(30 * 1000);
                    if (!mVideoView.isPlaying())
                        mVideoView.start();
                }
                break;
            case R.id.gesture_2:
                if (mVideoView != null) {
                    mVideoView.seekTo(60 * 1000);
                    if (!mVideoView.isPlaying())
                        mVideoView.start();
                }
                break;
            case R.id.gesture_3:
                if (mVideoView != null) {
                    mVideoView.seekTo(90 * 1000);
                    if (!mVideoView.isPlaying())
                        mVideoView.start();
                }
                break;
            case R.id.gesture_4:
                if (mVideoView != null) {
                    mVideoView.seekTo(120 * 1000);
                    if (!mVideoView.isPlaying())
                        mVideoView.start();
                }
                break;
        }
    }

    private int index = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yoga;
    }

}
