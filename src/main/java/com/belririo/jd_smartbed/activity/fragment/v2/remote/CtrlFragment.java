/*
 * Runs the bed control screen. It shows a guide popup once, puts the remote panel for the current
 * bed model into its fl_remote container, and sends taps on the side buttons to the snore, bind,
 * explain and cup screens. CtrlPresneter is built in onActivityCreated with this fragment as its
 * CtrlView, and is then driven from onResume and from EventBus messages. The CtrlView methods
 * switch between the bound and no-bed areas, set the bed name, show toasts and run the save
 * overlay with its progress text and spinning icon. The presenter has to exist before onResume or
 * any event reaches saveOrUpdateTurnover.
 */
package com.belririo.jd_smartbed.activity.fragment.v2.remote;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.belririo.jd_smartbed.app.App;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.fragment.v2.Base2Fragment;
import com.belririo.jd_smartbed.activity.v3.snore.SnoreSetOneActivity;
import com.belririo.jd_smartbed.activity.v3.snore.SnoreSleepActivity;
import com.belririo.jd_smartbed.presenter.v2.CtrlPresneter;
import com.belririo.jd_smartbed.util.ButtonUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.StatusBarUtil;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.util.xpopup.GuideTopPopup;
import com.belririo.jd_smartbed.view.v2.CtrlView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_ctrl)
public class CtrlFragment extends Base2Fragment implements CtrlView {
    /**
     * Set by getInstance, or taken from the host in onCreate when the fragment was made another
     * way. The presenter and the snore-screen intents both use it.
     */
    private Context context;
    /**
     * Created in onActivityCreated, and every handler that calls it assumes that step has already
     * run.
     */
    private CtrlPresneter mPresenter;
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.tv_bed_name)
    private TextView tvBedName;
    @ViewInject(R.id.cl_save)
    private ConstraintLayout clSave;
    @ViewInject(R.id.iv_load)
    private ImageView ivLoad;
    @ViewInject(R.id.tv_progress)
    private TextView tvProgress;
    @ViewInject(R.id.ll_bind)
    private LinearLayout llBind;
    @ViewInject(R.id.rl_no_select)
    private RelativeLayout rlNoSelect;
    /**
     * Latest panel of each model made by showRemote. A field is overwritten only when its own
     * model is chosen again.
     */
    RemoteJDFragment remoteJD101Fragment;
    Remote102Fragment remoteJD102Fragment;
    /**
     * True from onResume until onPause.
     */
    private boolean isOnResume = false;
    private boolean isOnShow;
    @ViewInject(R.id.iv_tip)
    private ImageView ivTip;
    private boolean isOnCreate = true;
    private boolean canShow = false;

    /**
     * Stores the caller's Context directly. A fragment the framework recreates skips this factory,
     * which is why onCreate falls back to getContext().
     */
    public static CtrlFragment getInstance(Context context) {
        CtrlFragment sf = new CtrlFragment();
        sf.context = context;
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Fallback for instances not built through getInstance, where context is still null.
            if (context == null) {
                context = getContext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("d2f++ Demo2Fragment.onResume");
        LogUtil.e("==ctrl==");
        try {
            // The guide flag reads as true when it was never stored. It is written false before
            // the popup opens, so the guide appears on the first resume only, even if showing it
            // then fails.
            boolean isFirst = (boolean) SPUtils.get(App.instance, "login_first_guide", true);
            if (isFirst) {
                SPUtils.put(App.instance, "login_first_guide", false);
                showGuidePopup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isOnResume = true;
        // onActivityCreated runs before onResume in the fragment lifecycle, so mPresenter is set
        // here. The remote panel is refreshed on every return to the screen.
        mPresenter.showRemote();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("++++++++++Demo2Fragment.onPause");
        // Both flags drop on pause, so any check of them treats the screen as hidden.
        isOnResume = false;
        isOnShow = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            toolbar.setTitle("");
            toolbar.setContentInsetsAbsolute(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Pushes the no-bed placeholder below the status bar by using the bar's height as its
            // top margin. The cast needs empty_no_bed's parent to be a LinearLayout; a failure is
            // only logged.
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.findViewById(R.id.empty_no_bed).getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built from the context kept by getInstance or onCreate.
        mPresenter = new CtrlPresneter(context, this);
    }

    @Event(value = {R.id.iv_anti, R.id.tv_anti})
    private void goAnti(View view) {
        // Until anti_first is stored as false, the snore button opens the setup screen; after that
        // it opens the sleep screen directly. CLEAR_TOP removes activities stacked above an
        // existing instance of the target.
        boolean anti_first = (boolean) SPUtils.get(context, "anti_first", true);
        if (anti_first) {
            Intent intent = new Intent();
            intent.setClass(context, SnoreSetOneActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, SnoreSleepActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }


    @Event(value = {R.id.bt_go_bind})
    private void goBind2(View view) {
        // Drops a second tap on the bind button that follows the first too quickly, so binding
        // starts only once.
        if (ButtonUtils.isFastDoubleClick(R.id.bt_go_bind)) return;
        mPresenter.goBind();
    }

    @Event(value = {R.id.iv_ctrl_explain, R.id.tv_ctrl_explain})
    private void showRemotes(View view) {
        JumpUtils.goBedCtrlExplain(getActivity());
    }

    @Event(value = {R.id.iv_cup, R.id.tv_cup})
    private void goCup(View view) {
        JumpUtils.goCup(getActivity());
    }

    public void showGuidePopup() {
        // Opens GuideTopPopup with no animation, closable by an outside touch or Back. Passing
        // this lets the popup call back into the fragment.
        new XPopup.Builder(getContext())
                .hasStatusBar(true)
                .hasStatusBarShadow(false)
                .autoOpenSoftInput(true)

                .dismissOnTouchOutside(true)  // 点击外部是否关闭弹窗
                .dismissOnBackPressed(true)     // 按返回键是否关闭弹窗
                .autoOpenSoftInput(false) // 是否自动弹出软键盘
                .popupAnimation(PopupAnimation.NoAnimation)
                // 设置自定义弹窗
                .asCustom(new GuideTopPopup(getContext(), this))
                .show();

    }


    @Override
    public void showRemote(int jd) {
        try {
            // The child fragment manager ties the panel's lifetime to this fragment.
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

            // Model code 102 gets Remote102Fragment, and any other value, for example 101 or 0,
            // gets RemoteJDFragment. Each call puts a new panel in place of whatever is in
            // fl_remote.
            if (jd == 102) {
                remoteJD102Fragment = new Remote102Fragment();
                fragmentTransaction.replace(R.id.fl_remote, remoteJD102Fragment);
            } else {
                remoteJD101Fragment = new RemoteJDFragment();
                fragmentTransaction.replace(R.id.fl_remote, remoteJD101Fragment);
            }

            // Allowing state loss stops a call that arrives after the state is saved from
            // throwing. Such a swap can be lost if the activity is later restored.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPressed(View view, boolean b) {

    }

    @Override
    public void hintNoDevice() {
        try {
            // Shows a toast only and leaves the layout unchanged.
            CommonUtils.showToastTips(getContext(), "没有使用中的智能电动床");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void forwardConnect(Context context) {
        // Opens the add-bed screen from the host activity and does not use the Context argument.
        JumpUtils.goAddBed(getActivity());
    }

    @Override
    public void selectUse(JSONObject jo, int uid) {

    }

    @Override
    public void showMemoryEdit(final boolean isShown) {
    }


    @Override
    public void forwardUnuse(Context context) {
    }

    @Override
    public void setBedName(String bedname) {
        tvBedName.setText(bedname);
    }

    @Override
    public void showToast(String msg) {
        CommonUtils.showToastTipsCenter(getContext(), msg);
    }

    @Override
    public void loadStatus(boolean isLoading, int progress) {
        // INVISIBLE rather than GONE keeps the overlay's space in the layout. The progress is
        // written through the num_percent string template, so progress 45 fills that template with
        // 45. The text is updated even when the overlay is hidden.
        clSave.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        tvProgress.setText(String.format(getResources().getString(R.string.num_percent), progress));
    }

    @Override
    public void startLoadAnim() {
        try {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.load_animation);
            // Fill-after holds the icon at the animation's end state when it finishes instead of
            // snapping it back.
            anim.setFillAfter(true);
            ivLoad.startAnimation(anim);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void stopLoadAnim() {
        // Each step has its own try block, so a failure while clearing the animation still lets
        // the overlay be hidden.
        try {
            ivLoad.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            clSave.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRemoteVisible(boolean hasBed) {
        // The two areas never show together: with a bed the controls show and the no-bed hint
        // hides, and without one it is the reverse.
        llBind.setVisibility(hasBed ? View.VISIBLE : View.INVISIBLE);
        rlNoSelect.setVisibility(hasBed ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * EventBus delivers this on the main thread, and the event goes to the presenter unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveOrUpdateTurnover(MessageEvent event) {
        mPresenter.reqeustData(event);
    }
}
