package com.belririo.jd_smartbed.util.xpopup;

import android.content.Context;
import android.view.View;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.view.v2.CtrlView;
import com.lxj.xpopup.impl.FullScreenPopupView;

/**
 * The guide shown over the control page after the first login: it points to binding a bed.
 * "去绑定" closes it and opens the way to add a bed; a tap anywhere else only closes it.
 */
public class GuideTopPopup extends FullScreenPopupView {
    /**
     * Held only to hand the bind tap back to the control page.
     */
    private final CtrlView ctrlView;

    public GuideTopPopup(Context context, CtrlView ctrlView) {
        super(context);
        this.ctrlView = ctrlView;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_guide_top;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // ll_guide takes a tap anywhere outside the bind button and only closes the guide.
        findViewById(R.id.ll_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_guide_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is asked for first, then the add-bed screen is opened with the popup's
                // context.
                dismiss();
                ctrlView.forwardConnect(getContext());
            }
        });
    }
}
