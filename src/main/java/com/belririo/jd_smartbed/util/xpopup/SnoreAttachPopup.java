/*
 * Shows a small popup attached to an anchor view, makes its image visible, and replaces its text
 * with the content string when one was supplied. Tapping the text closes the popup.
 */
package com.belririo.jd_smartbed.util.xpopup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belririo.jd_smartbed.R;
import com.lxj.xpopup.core.AttachPopupView;

public class SnoreAttachPopup extends AttachPopupView {

    ImageView iv1;
    String content;

    public SnoreAttachPopup(Context context) {
        super(context);
    }

    public SnoreAttachPopup(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        iv1 = findViewById(R.id.iv1);
        iv1.setVisibility(VISIBLE);
        final TextView tv = (TextView) findViewById(R.id.tv);
        try {
            // Null or empty content, as with the one-argument constructor, keeps whatever text the
            // layout defines.
            if (!TextUtils.isEmpty(content)) {
                tv.setText(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The text view dismisses the popup when tapped.
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_snore_attach;
    }
}
