// Stand-in for hjq ToastUtils' toast style (com.hjq:toast 8.x, not served): the view a toast shows its text in, and where.
package com.hjq.toast;

import android.widget.TextView;

public interface IToastStyle {
    TextView createView();

    int getGravity();
}
