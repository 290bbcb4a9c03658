/*
 * Home screen fragment for the smart bed app. Its layout is a collapsing app bar: the scroll
 * offset switches between an open and a closed toolbar and fades in a white content background.
 * Below it sit cards that open other screens, a punch-clock panel, and rest and snore summaries.
 * MainF3Presenter is created in onCreate and given the activity in onViewCreated. The presenter is
 * refreshed in onResume and receives every MessageEvent, and it pushes results back through the
 * IMainF3View callbacks. A WebView shows the knowledge page, and the page can call into the app
 * through a script object built around this fragment as a KnowledgeView.
 */
package com.belririo.jd_smartbed.activity.fragment.v2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.fragment.v2.Base2Fragment;
import com.belririo.jd_smartbed.presenter.v3.MainF3Presenter;
import com.belririo.jd_smartbed.util.ButtonUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.banner.bean.LoopBean;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.util.image.RoundImageView;
import com.belririo.jd_smartbed.util.js.KnowledgeScript;
import com.belririo.jd_smartbed.util.tool.TextItem2;
import com.belririo.jd_smartbed.util.tool.TextViewUtil;
import com.belririo.jd_smartbed.view.KnowledgeView;
import com.belririo.jd_smartbed.view.v3.IMainF3View;
import com.youth.banner.Banner;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;

/**
 * @description: 首页碎片
 */
@ContentView(R.layout.fragment_main3)
public class Main3Fragment extends Base2Fragment implements IMainF3View,
        AppBarLayout.OnOffsetChangedListener, KnowledgeView, View.OnClickListener {
    private RoundImageView rivNoBanner;
    private TextView tvLookMore;

    /**
     * Starts as whatever getInstance was given. onCreate and onViewCreated replace it with the
     * host's context, and setRestInfo refills it if it is still null.
     */
    private Context context;
    /**
     * Created in initWeb and destroyed and set to null in onDestroy.
     */
    private WebView wv;
    private KnowledgeScript mScript;
    private MainF3Presenter mPresenter;
    private AppBarLayout appBar;
    private View toolbarOpen;
    private View toolbarClose;
    private View bgContent;
    private TextView tvShare;
    private RelativeLayout rlFast;
    private RelativeLayout rlWorkRest;
    private RelativeLayout rlSnore;
    private RelativeLayout rlYoga;
    private TextView tvPunch;
    private TextView tvPunchTime;
    private View bgToolbarClose;
    private View bgToolbarOpen;
    private RoundImageView rivBgPunch;
    private Banner banner;
    private LinearLayout llPunchTime;
    private LinearLayout llRestDuration;
    private RelativeLayout rlRestLength;
    private TextView tvRestLength;
    private TextView tvPunchText;
    private RelativeLayout rlSnoreReport;
    private TextView tvFinalSnoreDesp;
    private TextView tvSnoreMaxDb;
    private TextView tvSnoreMaxTime;
    private TextView tvRestTodayDuration;
    private TextView tvFinalRestDesp;
    private ImageView ivMainTop;

    /**
     * The framework recreates fragments through this public no-arg constructor. A context passed
     * to getInstance is then lost, which is why the lifecycle methods set the field again.
     */
    public Main3Fragment() {
    }


    /**
     * The stored context covers calls made before attachment. Once attached, onCreate and
     * onViewCreated overwrite it.
     */
    public static Main3Fragment getInstance(Context context) {
        Main3Fragment fragment = new Main3Fragment();
        fragment.context = context;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            context = getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onCreate must run before onViewCreated, onResume and requestData, because all of them
        // use mPresenter.
        mPresenter = new MainF3Presenter(getContext(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter was built with getContext() and is switched here to the hosting activity
        // before any views or clicks reach it.
        context = getActivity();
        mPresenter.setContext(context);
        ivMainTop = (ImageView) view.findViewById(R.id.ivMainTop);
        appBar = (AppBarLayout) view.findViewById(R.id.app_bar);
        bgContent = view.findViewById(R.id.bg_content);
        toolbarOpen = view.findViewById(R.id.include_toolbar_open);
        bgToolbarOpen = view.findViewById(R.id.bg_toolbar_open);
        toolbarClose = view.findViewById(R.id.include_toolbar_close);
        bgToolbarClose = view.findViewById(R.id.bg_toolbar_close);

        banner = (Banner) view.findViewById(R.id.banner_main);
        rivNoBanner = (RoundImageView) view.findViewById(R.id.riv_no_banner);
        //知识百科-查看更多
        tvLookMore = (TextView) view.findViewById(R.id.tv_look_more);


        tvPunch = (TextView) view.findViewById(R.id.tv_punch);
        tvPunchText = (TextView) view.findViewById(R.id.tv_punch_text);
        tvPunchTime = (TextView) view.findViewById(R.id.tv_punch_time);
        tvShare = (TextView) view.findViewById(R.id.tv_share);
        rlFast = (RelativeLayout) view.findViewById(R.id.rl_fast);
        rlWorkRest = (RelativeLayout) view.findViewById(R.id.rl_work_rest);
        rlSnore = (RelativeLayout) view.findViewById(R.id.rl_snore);
        rlYoga = (RelativeLayout) view.findViewById(R.id.rl_yoga);
        rivBgPunch = (RoundImageView) view.findViewById(R.id.riv_bg_punch_clock);
        llPunchTime = (LinearLayout) view.findViewById(R.id.ll_punch_time);
        llRestDuration = (LinearLayout) view.findViewById(R.id.llRestDuration);


        tvFinalRestDesp = (TextView) view.findViewById(R.id.tv_final_rest_desp);
        rlRestLength = (RelativeLayout) view.findViewById(R.id.rl_rest_length);
        tvRestLength = (TextView) view.findViewById(R.id.tv_rest_length);
        tvRestTodayDuration = (TextView) view.findViewById(R.id.tv_rest_today_duration);


        rlSnoreReport = (RelativeLayout) view.findViewById(R.id.rl_snore_report);
        tvFinalSnoreDesp = (TextView) view.findViewById(R.id.tv_final_snore_desp);
        tvSnoreMaxDb = (TextView) view.findViewById(R.id.tv_snore_max_db);
        tvSnoreMaxTime = (TextView) view.findViewById(R.id.tv_snore_max_time);

        rlYoga.setOnClickListener(this);
        rlSnore.setOnClickListener(this);
        rlFast.setOnClickListener(this);
        rlWorkRest.setOnClickListener(this);
        tvPunch.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvLookMore.setOnClickListener(this);
        // Registered here and removed in onDestroy, so offsets are only delivered while the views
        // found above exist.
        appBar.addOnOffsetChangedListener(this);
        // The web page is set up last, after every view it or its callbacks might touch has been
        // found.
        initWeb(view);
    }


    private void initWeb(View view) {
        wv = (WebView) view.findViewById(R.id.wv);
        // Built with this fragment as its KnowledgeView. Calls from the page can therefore reach
        // forwardDetail on this instance.
        mScript = new KnowledgeScript(this);
        // The name knowledgeScript is the global the page's JavaScript must use. Renaming it here
        // breaks those calls.
        wv.addJavascriptInterface(mScript, "knowledgeScript");
        wv.setWebChromeClient(new WebChromeClient() {
                                  @Override
                                  public void onProgressChanged(WebView view, int newProgress) {
                                      super.onProgressChanged(view, newProgress);
                                      // Visibility is switched on either at full progress or in
                                      // onPageFinished, whichever fires first. Both calls set the
                                      // same state, so the second has no further effect.
                                      if (newProgress == 100) {
                                          wv.setVisibility(View.VISIBLE);
                                      }
                                  }

                                  @Override
                                  public boolean onJsAlert(WebView view, String url, String message,
                                                           JsResult result) {
                                      //返回值：是否返回true
                                      //        当返回false时，如果弹出框之后调用JsResult.confirm()或JsResult.cancel()等方法时会出现异常
                                      return super.onJsAlert(view, url, message, result);
                                  }

                                  @Override
                                  public void onReceivedTitle(WebView view, String title) {
                                      super.onReceivedTitle(view, title);
                                      // Logs every page title as it arrives. The title check below
                                      // is wrapped in a try, so a null title only prints a stack
                                      // trace.
                                      LogUtil.e("ErrorerrorCodetitle" + title);
                                      try {
                                          if (title.contains("404") || title.contains("500")) {

                                          }
                                      } catch (Exception e) {
                                          e.printStackTrace();
                                      }
                                  }

                              }
        );
        // Set before loadUrl so the first navigation already goes through the client's overrides.
        wv.setWebViewClient(new GameWebViewClient());
        //滚动条不显示
        wv.setVerticalScrollBarEnabled(false);
        //设置背景透明
        wv.setBackgroundColor(getResources().getColor(R.color.transparent));
        //去掉WebView横向滚动条
        wv.setHorizontalScrollBarEnabled(false);

        /**
         * 需要开启掉JS功能，如果不开启，H5是不能与Android交互的；其次，客户端给H5的字符串数据，在H5上面需要转成JSON
         */
        WebSettings webSettings = wv.getSettings();
        //1.加载方式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The application cache is also turned off, matching the no-cache mode above.
        webSettings.setAppCacheEnabled(false);

        //JS是否能够和Object进行交互
        webSettings.setJavaScriptEnabled(true);

        // 就是排版，有这一行，页面在手机里面才会正常显示
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //是否加载适配
        webSettings.setLoadWithOverviewMode(true);

        // Zoom is turned off, and text zoom is pinned at 100 percent so the page keeps its
        // designed text size.
        webSettings.setSupportZoom(false);

        webSettings.setTextZoom(100);

        // The load starts only after the bridge, clients and settings above are in place, so all
        // of them apply to this first page.
        wv.loadUrl("http://bedweb.example/ObedientBedWeb/main_knowledge.html");
    }


    // 设置 Mainwebview
    class GameWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView's own handling of the link, so this loadUrl call is
            // what actually navigates. Every link therefore stays inside this same view.
            view.loadUrl(url);
            //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书有误时取消加载
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Uses the fragment's wv field rather than the view parameter; both refer to the same
            // WebView here.
            wv.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            try {
                if (-2 == error.getErrorCode()) {

                } else {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 废弃方法
         */
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                } else {
                    if (-2 == errorCode) {

                    } else {
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            // The status code is read before the try block, outside its protection.
            int code = webResourceResponse.getStatusCode();

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!webResourceRequest.isForMainFrame() && webResourceRequest.getUrl().getPath().endsWith("/favicon.ico")) {

                    }
                } else {
                    if (!webResourceRequest.isForMainFrame() && webResourceRequest.getUrl().getPath().endsWith("/favicon.ico")) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Implements KnowledgeView. The URL received from the page is passed to JumpUtils, which opens
     * the detail screen titled with the small_knowledge string.
     */
    @Override
    public void forwardDetail(String url) {
        LogUtil.e("+h5 :url= " + url);
        JumpUtils.forwardKnowDetail(getActivity(),
                url, getResources().getString(R.string.small_knowledge));
    }


    /**
     * The presenter is asked to refresh each time the fragment resumes, not just on first display.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // banner is found in onViewCreated, which the lifecycle runs before onStart. The start
        // here is paired with the stop in onStop.
        banner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }

    @Override
    public void onDestroy() {
        // super.onDestroy unregisters this fragment from EventBus first, so requestData no longer
        // fires during the teardown below.
        super.onDestroy();
        // The WebView is stopped, emptied and destroyed in that order and then dropped. If it was
        // never created, the exception is caught and printed.
        try {
            wv.stopLoading();
            wv.removeAllViews();
            wv.destroy();
            wv = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        appBar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each clickable view registered in onViewCreated has its own case here. Any other id
        // falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.tv_look_more:
                // requireNonNull makes a detached fragment fail here with a NullPointerException.
                // The other branches pass getActivity() on unchecked.
                JumpUtils.goKnowLedge(Objects.requireNonNull(getActivity()));
                break;
            case R.id.tv_share:
                mPresenter.startShare();
                break;
            case R.id.tv_punch:
                // When ButtonUtils.isFastDoubleClick reports true for this id, the tap is dropped
                // and setClock is not called.
                if (ButtonUtils.isFastDoubleClick(R.id.tv_punch)) {
                    return;
                }
                mPresenter.setClock();
                break;
            case R.id.rl_fast:
                JumpUtils.goExperience(getActivity());
                break;
            case R.id.rl_work_rest:
                JumpUtils.goWorkRestV3(getActivity());
                break;
            case R.id.rl_snore:
                JumpUtils.goSnoreV3(getActivity());
                break;
            case R.id.rl_yoga:
                JumpUtils.goYogaV3(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void initBanner(boolean hasData, List<LoopBean> list) {
    }

    @Override
    public void initBanner2(boolean hasData, List<LoopBean> list) {
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        LogUtil.e("+++++onOffsetChanged");
        // AppBarLayout reports offsets from 0 down to minus the total scroll range, so the
        // absolute value gives the collapsed distance.
        int offset = Math.abs(i);
        int scrollRange = appBarLayout.getTotalScrollRange();
        LogUtil.i("offset = " + offset);
        LogUtil.i("scrollRange = " + scrollRange);


        // 显示隐藏toolbar
        if (offset < scrollRange) {
            toolbarOpen.setVisibility(View.VISIBLE);
            toolbarClose.setVisibility(View.GONE);
        } else {
            toolbarClose.setVisibility(View.VISIBLE);
            toolbarOpen.setVisibility(View.GONE);
        }

        // 把透明度分为 0~255 256个等级
        float rate = (float) offset / scrollRange;
        // The collapsed fraction is scaled to an alpha. With a range of 400 and an offset of 200,
        // the rate is 0.5 and the alpha is 127 after truncating 127.5. At 400 the white is fully
        // opaque. With a range of 0 the float division gives NaN, the int cast turns that into 0,
        // and the background stays transparent.
        final int color = (int) (255 * rate);
        bgContent.setBackgroundColor(Color.argb(color, 255, 255, 255));

    }


    @Override
    public void setDayOrNight(boolean isWake) {
        try {
            Glide.with(getActivity()).load(isWake ? R.mipmap.bg_main_wake_1 : R.mipmap.bg_main_sleep_1).into(rivBgPunch);
            tvPunch.setText(getResources().getString(isWake ? R.string.wake_punch : R.string.sleep_punch));
            tvPunchText.setText(getResources().getString(isWake ? R.string.wake_punch_success : R.string.sleep_punch_success));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showClockInStatus(boolean isWake, boolean isClock, String
            clockTime) {
        // When isClock is true, the second image of the chosen set is shown, the time row becomes
        // visible and the punch button is hidden. INVISIBLE is used instead of GONE so the layout
        // does not shift.
        try {
            if (isClock) {
                Glide.with(getActivity()).load(isWake ? R.mipmap.bg_main_wake_2 : R.mipmap.bg_main_sleep_2).into(rivBgPunch);
            } else {
                Glide.with(getActivity()).load(isWake ? R.mipmap.bg_main_wake_1 : R.mipmap.bg_main_sleep_1).into(rivBgPunch);
            }
            // Spaces out the separator, so a clockTime of "07:30" displays as "07 : 30". A null
            // clockTime throws here, and the catch then skips both visibility updates below.
            tvPunchTime.setText((clockTime.replace(":", " : ")));

            llPunchTime.setVisibility(isClock ? View.VISIBLE : View.INVISIBLE);
            tvPunch.setVisibility(isClock ? View.INVISIBLE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToastCenter(String message) {
        // Uses the context field, which the lifecycle normally set; it may still hold the one
        // passed to getInstance.
        CommonUtils.showToastTipsCenter(context, message);
    }

    @Override
    public void setRestInfo(boolean hasRestData, String
            restDuration, boolean isRest, String hourStr, String minuteStr) {
        try {
            if (context == null) {
                context = getContext();
            }
            // With rest data, the text is built from six parts. The two ranges given by
            // TextItem2's length getters, starting at getFirstLength and at
            // getFirstAndSecondLength, are sized at 22 and coloured with tv_rest_Length. Without
            // data, only the placeholder description is shown.
            if (hasRestData) {
                tvRestTodayDuration.setText(restDuration);
                tvFinalRestDesp.setVisibility(View.INVISIBLE);
                rlRestLength.setVisibility(View.VISIBLE);
                TextItem2 textItem2 = new TextItem2("", context.getResources().getString(R.string.main_duration_item_1),
                        hourStr, getResources().getString(R.string.hour), minuteStr, getResources().getString(R.string.minute));
                SpannableStringBuilder builder = new SpannableStringBuilder(textItem2.getResuilt());
                LogUtil.e("+++" + textItem2.getResuilt());
                LogUtil.e("+++" + textItem2.getFirstAndSecondLength());
                LogUtil.e("+++" + textItem2.getValue3Length());
                tvRestLength.setText(new TextViewUtil(builder).setSizeSpanSpToPx(getContext(), textItem2.getFirstLength(),
                        textItem2.getFirstLength() + textItem2.getValue2Length(), 22)
                        .setSizeSpanSpToPx(getContext(), textItem2.getFirstAndSecondLength(),
                                textItem2.getFirstAndSecondLength() + textItem2.getValue3Length(), 22)
                        .setForegroundColorSpan(getContext(), textItem2.getFirstLength(),
                                textItem2.getFirstLength() + textItem2.getValue2Length(), context.getResources().getColor(R.color.tv_rest_Length))
                        .setForegroundColorSpan(getContext(), textItem2.getFirstAndSecondLength(),
                                textItem2.getFirstAndSecondLength() + textItem2.getValue3Length(), context.getResources().getColor(R.color.tv_rest_Length))
                        .build());
            } else {
                tvFinalRestDesp.setVisibility(View.VISIBLE);
                rlRestLength.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept in its own try, so the rest-duration row still updates when building the text above
        // throws.
        try {
            llRestDuration.setVisibility(isRest ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSnoreInfo(boolean hasSnoreReport, int length, int totalMinutes) {
        try {
            // Each label is a value followed by a unit. Only the first getValueLength characters
            // are enlarged to 22 and coloured. Both labels are written even when there is no
            // report; only visibility depends on hasSnoreReport.
            TextItem2 item2 = new TextItem2(String.valueOf(length), getResources().getString(R.string.volumn));
            SpannableStringBuilder builder = new SpannableStringBuilder(item2.getResuilt());
            tvSnoreMaxDb.setText(new TextViewUtil(builder).setSizeSpanSpToPx(getContext(),
                    0, item2.getValueLength(), 22).
                    setForegroundColorSpan(getContext(), 0, item2.getValueLength(), context.getResources().
                            getColor(R.color.tv_rest_Length)).build());

            TextItem2 item1 = new TextItem2(String.valueOf(totalMinutes), getResources().getString(R.string.minute));
            SpannableStringBuilder builder1 = new SpannableStringBuilder(item1.getResuilt());
            tvSnoreMaxTime.setText(new TextViewUtil(builder1).setSizeSpanSpToPx(getContext(),
                    0, item1.getValueLength(), 22).
                    setForegroundColorSpan(getContext(), 0, item1.getValueLength(), context.getResources().
                            getColor(R.color.tv_rest_Length)).build());

            // Visibility is set last in the same try, so an exception while building either label
            // leaves the old visibility in place.
            tvFinalSnoreDesp.setVisibility(hasSnoreReport ? View.INVISIBLE : View.VISIBLE);
            rlSnoreReport.setVisibility(hasSnoreReport ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the base subscriber so that every MessageEvent posted while this fragment exists is
     * handed to the presenter on the main thread.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent msgEvent) {
        mPresenter.requestData(msgEvent);
    }

}
