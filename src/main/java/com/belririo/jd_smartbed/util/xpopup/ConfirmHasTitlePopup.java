/*
 * Builds a centred XPopup dialog with a title, a message and two buttons, and fills in the texts
 * given to the constructor once the layout is inflated in onCreate. Both buttons report through
 * one OnPopClickListener that receives the tapped view, so the caller tells confirm from cancel by
 * the view's id.
 */
package com.belririo.jd_smartbed.util.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belririo.jd_smartbed.R;
import com.lxj.xpopup.core.CenterPopupView;

public class ConfirmHasTitlePopup extends CenterPopupView {
  private TextView tvCancel;
  private TextView tvConfirm;
  private TextView tvContent;
  private TextView tvTitle;
  /**
   * These defaults are always overwritten by the constructor, which assigns all four texts, even
   * when it is passed null.
   */
  private String textConfirm = "确定";
  private String textCancel = "取消";
  private String textTitle="标题";
  private String textContent="";
  private OnPopClickListener listener;
  public interface OnPopClickListener {
    void onPopClick(View v);
  }
  public ConfirmHasTitlePopup(Context context,String textTitle,String textContent, String textConfirm, String textCancel, OnPopClickListener listener) {
    super(context);
    this.listener = listener;
    this.textContent=textContent;
    this.textConfirm=textConfirm;
    this.textCancel=textCancel;
    this.textTitle=textTitle;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    tvTitle = findViewById(R.id.tvTitle);
    tvTitle.setText(textTitle);
    tvConfirm = findViewById(R.id.tvConfirm);
    tvConfirm.setText(textConfirm);
    tvContent = findViewById(R.id.tvContent);
    tvContent.setText(textContent);
    tvCancel = findViewById(R.id.tvCancel);
    tvCancel.setText(textCancel);
    tvConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Confirm does nothing without a listener and the dialog stays open; with one, the dialog
        // is dismissed before the callback runs.
        if (listener != null){
          dismiss();
          listener.onPopClick(view);
        }
      }
    });
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Cancel dismisses whether or not a listener is set.
        dismiss();
        if (listener != null){
          listener.onPopClick(view);
        }
      }
    });
  }

  @Override
  protected void onShow() {
    super.onShow();
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.popup_custom_double_has_title_center;
  }


}
