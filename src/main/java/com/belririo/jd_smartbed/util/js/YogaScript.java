package com.belririo.jd_smartbed.util.js;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.belririo.jd_smartbed.view.YogaView;

/**
 * The yoga page's bridge ("yogaScript" in its JavaScript): the page moves the bed into a pose or
 * opens a detail page. The page calls in on the WebView's bridge thread; the view is called on
 * the main thread.
 */
public class YogaScript {
    private final YogaView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public YogaScript(YogaView view) {
        this.view = view;
    }

    @JavascriptInterface
    public void forwardDetail(final String url) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                view.forwardDetail(url);
            }
        });
    }

    /**
     * The poses take no argument from the page, so the page can only ask for one of these three.
     */
    @JavascriptInterface
    public void remoteFlat() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                view.remoteFlat();
            }
        });
    }

    @JavascriptInterface
    public void remoteZeroG() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                view.remoteZeroG();
            }
        });
    }

    @JavascriptInterface
    public void remoteHeadUpFootZero() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                view.remoteHeadUpFootZero();
            }
        });
    }
}
