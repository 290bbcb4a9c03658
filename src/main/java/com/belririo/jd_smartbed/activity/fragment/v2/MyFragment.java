/*
 * Shows the user's profile and current bed on the "mine" tab, and sends taps on its rows to other
 * screens. xUtils inflates fragment_my2, fills the @ViewInject fields and routes clicks to the
 * @Event methods. A MyPresenter, built in onActivityCreated, is asked to refresh on every onResume
 * and pushes data back through the MyView callbacks (names, ids, head image, loading state).
 * EventBus MessageEvents are also passed to it. Most view updates and jumps are wrapped in
 * try/catch, so a callback arriving after the views or activity are gone only prints a stack
 * trace.
 */
package com.belririo.jd_smartbed.activity.fragment.v2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.presenter.MyPresenter;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.ButtonUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.MyView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的fragment
 */
@ContentView(R.layout.fragment_my2)
public class MyFragment extends Base2Fragment implements MyView {
    /**
     * Set by getInstance, or taken from getContext() in onCreate; used for toasts, the loading HUD
     * and the GPS dialog, while the presenter is given getContext() directly.
     */
    private Context context;
    @ViewInject(R.id.ll_go_detail)
    private LinearLayout llGoDetail;
    @ViewInject(R.id.tv_bed_name)
    private TextView tvBedName;
    @ViewInject(R.id.tv_bed_id)
    private TextView tvId;
    @ViewInject(R.id.tv_bed_type)
    private TextView tvType;
    @ViewInject(R.id.iv_person)
    private ImageView ivPerson;
    @ViewInject(R.id.iv_bed_mode)
    private ImageView ivBedMode;
    @ViewInject(R.id.cl_person)
    private ConstraintLayout clPerson;
    @ViewInject(R.id.cl_bed_show)
    private ConstraintLayout clBedShow;
    @ViewInject(R.id.cl_bed_no)
    private ConstraintLayout clBedNo;
    @ViewInject(R.id.tv_nick)
    private TextView tvNick;
    @ViewInject(R.id.tv_now)
    private TextView tvNow;

    @ViewInject(R.id.rl_mall)
    private RelativeLayout rlMall;
    @ViewInject(R.id.rl_saled)
    private RelativeLayout rlSaled;
    @ViewInject(R.id.rl_process)
    private RelativeLayout rlProcess;
    @ViewInject(R.id.rl_set)
    private RelativeLayout rlSet;
    @ViewInject(R.id.tv_final_add_bed)
    private TextView tvFinalAddBed;
    @ViewInject(R.id.rl_auth)
    private RelativeLayout rlAuth;

    private MyPresenter mPresenter;
    private KProgressHUD hud;

    public static MyFragment getInstance(Context context) {
        // The context is held in a field, not in arguments; a fragment the system recreates
        // through the no-argument constructor takes it from its host in onCreate instead.
        MyFragment myFragment = new MyFragment();
        myFragment.context = context;
        return myFragment;
    }

    public MyFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only falls back when getInstance supplied no context.
        if (context == null) {
            context = getContext();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here so the presenter exists before onResume calls it, since onActivityCreated
        // runs before onResume in the fragment lifecycle.
        mPresenter = new MyPresenter(getContext(), this);
    }

    @Override
    public void onResume() {

        super.onResume();
        LogUtil.e("++onresume");
        // Every return to this tab asks the presenter to reload, so the data shown is refreshed
        // each time.
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            getActivity().isFinishing();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Bound by the views' ids (the numbers they once had belong to an older id table).
     */
    @Event(R.id.tv_final_add_bed)
    private void goAdd(View view) {
        try {
            JumpUtils.goAddBed(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves both "all beds" entries.
     */
    @Event({R.id.tv_final_all_bed, R.id.tv_all_bed})
    private void goAllBed(View view) {
        try {
            JumpUtils.goAllBed(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event(R.id.cl_bed_show)
    private void goDetailBed(View view) {
        // Unlike the other rows, the target screen is not chosen here; the presenter decides it.
        mPresenter.goDetailOrAllBeds();
    }

    @Event(R.id.cl_person)
    private void person(View view) {
        try {
            JumpUtils.goPerson(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event(R.id.rl_auth)
    private void auth(View view) {
        // The double-click check is keyed by this view's id, so a rapid second tap is dropped and
        // checkP is not run twice.
        if (ButtonUtils.isFastDoubleClick(R.id.rl_auth))
            return;
        mPresenter.checkP(getContext());
    }

    @Event(R.id.rl_mall)
    private void goShop(View view) {
        try {
            JumpUtils.goShop(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event(R.id.rl_process)
    private void goProgress(View view) {
        try {
            JumpUtils.goProgress(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event(R.id.rl_set)
    private void goSet(View view) {
        try {
            JumpUtils.goSet(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event(R.id.rl_saled)
    private void goSaled(View view) {
        try {
            JumpUtils.goSaled(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showHead(Bitmap bitmap) {
        try {
            // A null bitmap falls back to the default user icon.
            if (bitmap != null)
                ivPerson.setImageBitmap(bitmap);
            else
                ivPerson.setImageResource(R.mipmap.icon_default_user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Deprecated
    public void forwardDorA(boolean hasLogin, String macAddress) {
        try {
            if (hasLogin) {
                // Passes the same fixed 3 as forwardDetail.
                JumpUtils.goDetailBed(getActivity(), macAddress, 3);
            } else {
                JumpUtils.goAllBed(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void forwardDetail(String macAddress) {
        JumpUtils.goDetailBed(getActivity(), macAddress, 3);
    }

    @Override
    public void showToast(String str) {
        CommonUtils.showToastTips(context, str);
    }

    @Override
    public void showLoading() {
        try {
            // Each call builds a new HUD and overwrites the field, so dismissLoading only ever
            // closes the most recent one.
            hud = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("等待..");
            hud.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserHead(String photoUrl, long updateTime) {
        try {
           // The current drawable is the placeholder, so the old head stays visible while loading.
           // updateTime is the cache signature: the same URL is fetched again only when that time
           // changes, and a failed load shows the default icon. Only NotFoundException is caught
           // here.
           Glide.with(getActivity()).load(photoUrl).placeholder(ivPerson.getDrawable()).error(getResources().getDrawable(R.mipmap.icon_default_user)).signature(new ObjectKey(String.valueOf(updateTime)))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(ivPerson);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissLoading() {
        try {
            // The null check covers a dismiss before any showLoading, and isShowing skips a HUD
            // that is already closed.
            if (hud != null && hud.isShowing()) {
                hud.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goCapture2() {
        try {
            JumpUtils.goScan(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showOpenGps() {
        // The confirm button opens the GPS settings; cancel only closes the dialog.
        AlertDialogUtils.showChooseDialog(context, context.getResources().getString(R.string.request_gps_permission), context.getResources().getString(R.string.all_right), context.getResources().getString(R.string.cancel), new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
                JumpUtils.goGpsSetting(getActivity());
            }
        }, new AlertDialogUtils.OnChooseCancelListener() {
            @Override
            public void onClick() {
            }
        });
    }

    @Override
    public void setDeviceId(String id) {
        try {
            // The id is inserted into a format string from resources; getContext() is null once
            // the fragment is detached, and the catch absorbs that.
            tvId.setText(String.format(this.getContext().getResources().getString(R.string.id_input), id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setType(String type) {
        try {
            tvType.setText(String.format(this.getContext().getResources().getString(R.string.bed_type_input), type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setNowBedShow(boolean show, boolean nowBed) {
        try {
            // Exactly one of the bed card and the "no bed" panel is visible; INVISIBLE keeps both
            // layouts' space reserved.
            if (show) {
                clBedShow.setVisibility(View.VISIBLE);
                clBedNo.setVisibility(View.INVISIBLE);
            } else {
                clBedShow.setVisibility(View.INVISIBLE);
                clBedNo.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // nowBed shows the "current" label and hides the detail link, and the reverse when
            // false.
            tvNow.setVisibility(nowBed ? View.VISIBLE : View.INVISIBLE);
            llGoDetail.setVisibility(nowBed ? View.INVISIBLE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setDeviceName(String name) {
        try {
            // An empty name shows the default room string; a null name throws, and the catch below
            // absorbs it.
            tvBedName.setText(name.length() == 0 ? getResources().getString(R.string.bed_for_room) : name);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setNickName(String nickName) {
        // Unlike the other setters this one has no try/catch.
        tvNick.setText(nickName);
    }

    @Override
    public void showTokenError() {


    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent event) {
        mPresenter.requestData(event);
    }

}
