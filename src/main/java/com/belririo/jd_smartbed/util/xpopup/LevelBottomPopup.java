/*
 * Shows a bottom sheet of five selectable rows, marks the row for the level passed in with a
 * visible indicator image, and reports a tapped row to the caller. The level is fixed at
 * construction and read once in onCreate, after the layout from getImplLayoutId has been inflated,
 * so changing it later does not affect a popup already created. All five rows are handled the same
 * way: the listener receives this popup and the tapped view, and then the popup dismisses itself.
 */
package com.belririo.jd_smartbed.util.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belririo.jd_smartbed.R;
import com.lxj.xpopup.core.BottomPopupView;

public class LevelBottomPopup extends BottomPopupView {
    private ImageView iv0;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private ImageView iv4;
    private RelativeLayout rlClose;
    private RelativeLayout rlLow;
    private RelativeLayout rlMid;
    private RelativeLayout rlHigh;
    private RelativeLayout rlVeryHigh;
    /**
     * Expected range is 0 to 4, one value per indicator image iv0 to iv4; any other value leaves
     * every indicator hidden.
     */
    private int level = 0;
    private Context context;

    /**
     * Receives both this popup and the tapped row, so the handler can identify the row by its view
     * id.
     */
    public interface OnClickListener {
        void onClick(LevelBottomPopup popup, View v);
    }

    private OnClickListener listener;

    public LevelBottomPopup(Context context, int level, OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.level = level;
        this.context = context;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Views are looked up here because the layout is inflated by the time onCreate runs. If an
        // id were missing from the layout, findViewById would return null and the later
        // setVisibility or setOnClickListener calls would throw.
        iv0 = findViewById(R.id.iv0);
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3);
        iv4 = findViewById(R.id.iv4);
        rlClose = findViewById(R.id.rlClose);
        rlLow = findViewById(R.id.rlLow);
        rlMid = findViewById(R.id.rlMid);
        rlHigh = findViewById(R.id.rlHigh);
        rlVeryHigh = findViewById(R.id.rlVeryHigh);

        // Exactly one indicator is made visible and the rest are set INVISIBLE, which keeps their
        // space in the layout so the rows don't shift. For example, level 2 shows iv2 and hides
        // iv0, iv1, iv3 and iv4, while level 7 or -1 reaches default and hides all five.
        switch (level) {
            case 0:
                iv0.setVisibility(View.VISIBLE);
                iv1.setVisibility(View.INVISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                iv3.setVisibility(View.INVISIBLE);
                iv4.setVisibility(View.INVISIBLE);
                break;
            case 1:
                iv0.setVisibility(View.INVISIBLE);
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                iv3.setVisibility(View.INVISIBLE);
                iv4.setVisibility(View.INVISIBLE);
                break;
            case 2:
                iv0.setVisibility(View.INVISIBLE);
                iv1.setVisibility(View.INVISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.INVISIBLE);
                iv4.setVisibility(View.INVISIBLE);
                break;
            case 3:
                iv0.setVisibility(View.INVISIBLE);
                iv1.setVisibility(View.INVISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.INVISIBLE);
                break;
            case 4:
                iv0.setVisibility(View.INVISIBLE);
                iv1.setVisibility(View.INVISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                iv3.setVisibility(View.INVISIBLE);
                iv4.setVisibility(View.VISIBLE);
                break;
            default:
                iv0.setVisibility(View.INVISIBLE);
                iv1.setVisibility(View.INVISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                iv3.setVisibility(View.INVISIBLE);
                iv4.setVisibility(View.INVISIBLE);
                break;
        }

        // Without a listener a tap does nothing, not even dismiss. With one, the callback runs
        // first while the popup is still showing, then dismiss is called; the other four rows
        // repeat this pattern.
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(LevelBottomPopup.this, v);
                    dismiss();
                }
            }
        });
        rlLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(LevelBottomPopup.this, v);
                    dismiss();
                }
            }
        });
        rlMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(LevelBottomPopup.this, v);
                    dismiss();
                }
            }
        });
        rlHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(LevelBottomPopup.this, v);
                    dismiss();
                }
            }
        });
        rlVeryHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(LevelBottomPopup.this, v);
                    dismiss();
                }
            }
        });
    }


    @Override
    protected void onShow() {
        super.onShow();
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bottom_level_rows;
    }


}
