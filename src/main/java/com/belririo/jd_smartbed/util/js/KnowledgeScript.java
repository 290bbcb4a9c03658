package com.belririo.jd_smartbed.util.js;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.belririo.jd_smartbed.view.KnowledgeView;

/**
 * The knowledge page's bridge ("knowledgeScript" in its JavaScript): the page asks for an
 * article's detail page. The page calls in on the WebView's bridge thread; the view is called on
 * the main thread.
 */
public class KnowledgeScript {
    private final KnowledgeView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public KnowledgeScript(KnowledgeView view) {
        this.view = view;
    }

    @JavascriptInterface
    public void forwardDetail(final String url) {
        // The posted call runs on the main thread after this JavaScript call has already returned,
        // so the page never waits for the view.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                view.forwardDetail(url);
            }
        });
    }
}
