/*
 * Shows a phone number and a QR image. Tapping the phone row opens a confirm dialog, and
 * confirming opens the dialer with that number filled in. Long-pressing the image checks storage
 * permissions under request code 1005 and then offers a one-item dialog to save the image. When
 * the permissions are granted, onRequestPermissionsResult opens the same dialog. Saving renders
 * the ImageView into a JPEG in the public Pictures folder and broadcasts a media scan so the
 * gallery lists it.
 */
package com.belririo.jd_smartbed.activity.v2.my;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v2.Base2Activity;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.ButtonUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.PermissionsUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_saled)
public class SaledActivity extends Base2Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(SaledActivity.this);
            }
        });
        // Returning true consumes the long press, so no ordinary click is also delivered.
        qrCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                checkPermissions();
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.tv_final_phone_n)
    private TextView telPhone;
    @ViewInject(R.id.iv_qr_code)
    private ImageView qrCode;
    /**
     * Position 0 in this list is the "save image" entry that showSaveDialog checks for with which
     * == 0.
     */
    final String[] items = {"保存图片"};
    @Event(R.id.ll_tel)
    private void showt(View view){
        if (ButtonUtils.isFastDoubleClick(R.id.ll_tel)) {
            return;
        }
        // The number is read from telPhone when the user confirms, not when the dialog opens. The
        // cancel listener does nothing.
        AlertDialogUtils.showChooseDialog(this, getResources().getString(R.string.call_tip), getResources()
                        .getString(R.string.call), getResources().getString(R.string.cancel),
                new AlertDialogUtils.OnChooseConfirmListener() {

                    @Override
                    public void onClick() {
                        call(telPhone.getText().toString());
                    }
                }, new AlertDialogUtils.OnChooseCancelListener() {

                    @Override
                    public void onClick() {

                    }
                });
    }
    @Override
    public void requestData(MessageEvent messageEvent) {
        super.requestData(messageEvent);

    }
    private void call(String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        startActivity(intent);
    }
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only request 1005 is handled; other request codes are ignored here.
        if (requestCode == 1005){
            if (PermissionsUtils.verifyPermissions(grantResults)) {
                showSaveDialog();
            } else {
                // Shown when verifyPermissions does not accept the grant results.
                CommonUtils.showShortToastTips(SaledActivity.this, "请前往设置打开文件存储权限");
            }
        }
    }

    private void checkPermissions() {
        // Below Android 6.0 (M), permissions are granted at install time, so the dialog is shown
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedPermission = PermissionsUtils.findDeniedPermissions(this, permissions);
            // The system request is made only when at least one of the two storage permissions is
            // still denied. Otherwise the dialog opens directly.
            if (deniedPermission.size() > 0) {
                PermissionsUtils.checkPermissions(this, permissions, 1005);
            } else {
                showSaveDialog();
            }
        } else {
            showSaveDialog();
        }

    }
    private void showSaveDialog(){
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(SaledActivity.this);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //which表示点击的item列表中的位置，从0开始
                    if (which == 0){//保存图片
                        saveImageToGallery(SaledActivity.this, qrCode);
                    }
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void saveImageToGallery(Context context, ImageView bmp) {
        try {
            // Enabling the drawing cache lets getDrawingCache render what the view currently
            // shows. The finally block turns it off again on every path.
            bmp.setDrawingCacheEnabled(true);
            Bitmap b = bmp.getDrawingCache();
            if (b != null) {
                // This is the Pictures folder under the external storage root. mkdir creates only
                // this last folder level.
                File sdcardDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
                if (!sdcardDir.exists()) {
                    sdcardDir.mkdir();
                }
                // The file name uses the current time in milliseconds, so each save makes a new
                // file, for example wx_123456789.jpg.
                String fileName = "wx_" + System.currentTimeMillis() + ".jpg";
                File img = new File(sdcardDir, fileName);
                try {
                    FileOutputStream fos = new FileOutputStream(img);
                    // Quality 100 is the highest JPEG quality setting.
                    b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    e.printStackTrace();
                    CommonUtils.showToastTipsCenter(context, "保存失败");
                    return;
                }
                // This runs only after the write above succeeded, so "保存成功" is shown only for a
                // written file.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(img);
                intent.setData(uri);
                context.sendBroadcast(intent);//通知图库更新，相册中才能看到保存的图片
                CommonUtils.showToastTipsCenter(context, "保存成功");
            } else {
                CommonUtils.showToastTipsCenter(context, "获取图片失败");
            }
        }catch (Exception e){
            LogUtil.e("There must be android 10 cannot find the soluttion");
            e.printStackTrace();
        }finally {
            bmp.setDrawingCacheEnabled(false);
        }
    }
}
