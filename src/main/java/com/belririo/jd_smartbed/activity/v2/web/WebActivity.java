/*
 * Hosts one web page in a WebView inside a toolbar screen, with the page address and title taken
 * from the launching Intent. onCreate builds the toolbar and the YogaScript bridge, then init
 * configures the WebView and ends by loading the page. GameWebViewClient keeps link navigation
 * inside the same WebView. The chrome client's custom-view callbacks move full-screen content into
 * a black holder on the window's decor view and back again. Back presses and the toolbar arrow
 * share goBack, which walks page history before closing the activity.
 */
package com.belririo.jd_smartbed.activity.v2.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v2.Base2Activity;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.util.js.YogaScript;
import com.belririo.jd_smartbed.view.YogaView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_web)
public class WebActivity extends Base2Activity implements YogaView {

    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;
    @ViewInject(R.id.wv)
    private WebView wv;
    /**
     * Only a default: onCreate always overwrites it with the "url" extra, which is null when the
     * Intent carries none.
     */
    private String url = "http://app.example/ObedientBedWeb/yoga.html";

    YogaScript mScript;//js接口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        url = getIntent().getStringExtra("url");
        try {
            String titleStr = getIntent().getStringExtra("title");
            title.setText(titleStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built before init because init registers this object with the WebView.
        mScript = new YogaScript(this);
        init();
    }

    private void init() {
        // The page's scripts reach this object through the global name "yogaScript". It is
        // registered before loadUrl runs in initFresh, so it already exists when the first page's
        // scripts execute.
        wv.addJavascriptInterface(mScript, "yogaScript");// 注册JS接口
        // Together with the next line, turns off HTTP and app caching, so every load fetches the
        // page from the network.
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.getSettings().setAppCacheEnabled(false);
        wv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
                // Full-screen requests from the page, such as expanded video, are handed to
                // showCustomView and undone by hideCustomView.
                showCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // 设置不用系统浏览器打开,直接显示在当前Webview
        wv.setWebViewClient(new GameWebViewClient());
        wv.setVerticalScrollBarEnabled(false);
        wv.setBackgroundColor(getResources().getColor(R.color.transparent));
        wv.setHorizontalScrollBarEnabled(false);
        // JavaScript is enabled here, before initFresh loads the page, so scripts on the first
        // page run.
        wv.getSettings().setJavaScriptEnabled(true);
        initFresh();
    }


    private void initFresh() {
        wv.loadUrl(url);
    }


    /**
     * Steps back through the WebView's page history while there is any. The activity closes only
     * when there is no history, or when the history check throws.
     */
    private void goBack() {
        try {
            if (wv.canGoBack()) {
                wv.goBack();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JumpUtils.closeSelf(this);
    }


    /**
     * Returning true from shouldOverrideUrlLoading after calling loadUrl keeps every clicked link
     * in this WebView instead of passing it to another app.
     */
    class GameWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling refuses the page on any certificate error, so that page is not shown.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissLoading();
            // The WebView is made visible after each finished page, including pages loaded after
            // the first.
            wv.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int statusCode = errorResponse.getStatusCode();
            try {
                if (request.isForMainFrame()) {

                } else { // 为了取得更精确的错误判断，建议同时判断request.isForMainFrame()目的是忽略来自iframe的错误回调
                    // Errors from sub-resources whose path ends in "/favicon.ico" return early.
                    // Errors for the main frame fall through with no action.
                    String path = request.getUrl().getPath();
                    if (path.endsWith("/favicon.ico")) { // 如果是请求favicon.ico
                        return; // 忽略之
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onDestroy() {
        try {
            wv.stopLoading();
            wv.removeAllViews();
            wv.destroy();
            wv = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Only one custom view can be shown at a time: a second request is ended at once through its
     * own callback. Otherwise the view is wrapped in a FullscreenHolder that fills the decor view,
     * and the status bar is hidden. The callback is kept so hideCustomView can report the
     * dismissal.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * Does nothing when no custom view is showing. Otherwise it restores the status bar, removes
     * the holder from the decor view, and clears both fields before telling the page through the
     * saved callback.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        wv.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags changes only the bits in the FLAG_FULLSCREEN mask. Visible passes 0, which
        // clears the flag; hidden passes FLAG_FULLSCREEN, which sets it.
        int  flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Black backdrop behind full-screen content. onTouchEvent returns true, so touches the child
     * does not consume stop here and never reach the views beneath it on the decor view.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    private void dismissLoading() {

    }

    private void showLoading() {

    }

    /**
     * These remote commands from the YogaView interface each show a centered toast with fixed
     * text.
     */
    @Override
    public void remoteFlat() {
        CommonUtils.showToastTipsCenter(this, "放平");
    }

    @Override
    public void remoteZeroG() {
        CommonUtils.showToastTipsCenter(this, "zerpg");
    }

    @Override
    public void remoteHeadUpFootZero() {
        CommonUtils.showToastTipsCenter(this, "头部最高，脚部放平");
    }

    @Override
    public void forwardDetail(String url) {

    }

    /**
     * The EventBus annotation delivers events to this method on the main thread.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent event) {

    }
}
