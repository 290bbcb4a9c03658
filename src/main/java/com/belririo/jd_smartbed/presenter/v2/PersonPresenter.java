/*
 * Backs the personal-info screen. It shows the cached user JSON at once, requests fresh user info,
 * and applies the server replies routed through requestData. Birthday and gender edits are sent to
 * the server, and the reply replaces the cached user. Setting the head photo runs in two steps:
 * savePhoto stores the chosen uri and, after any runtime-permission round trip through
 * disposeRequestPermissionsResult, uploads the file. The upload reply then copies that same uri
 * into external storage and shows the new head image. appUser and uri are the state these steps
 * share.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.PermissionsUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.PersonView;
import com.loopj.android.http.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class PersonPresenter {

    private PersonView iView;

    /**
     * Placeholder birthday. showBirthPicker treats it as unset, and initAge falls back to it.
     */
    private final String DEFAULT_BIRTH = "1900-01-01";
    /**
     * Needed before showing the photo chooser. Requested with code 1003.
     */
    private static final String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Context context;
    /**
     * Latest user JSON. It is null until onResume parses the cache, and it is replaced by each
     * successful user or modify reply.
     */
    private JSONObject appUser = null;

    public PersonPresenter(PersonView iView, Context context) {
        this.iView = iView;
        this.context = context;
    }

    /**
     * Renders the cached user immediately and then asks the server for fresh data. The reply comes
     * back through requestData.
     */
    public void onResume() {
        try {
            appUser = new JSONObject((String) SPUtils.get(context, "user_info", "{}"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        initUserInfo(appUser);
        AliFunction.getUserInfo(context, (String) SPUtils.get(context, "loginname", ""));
    }

    /**
     * Writes the bitmap as a PNG at quality 100 to an app-private file named tabId + "_" +
     * picName, for example "3_avatar". It returns silently on null or empty arguments. Write
     * errors are only logged, and the stream is flushed and closed in finally.
     */
    public void storePic(String tabId, String picName, Bitmap bitmap) {
        LogUtil.e("storePic begin tabid = " + tabId + "key = " + picName);
        if (tabId == null || picName == null || tabId.isEmpty() || picName.isEmpty() || bitmap == null) {
            return;
        }

        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(tabId + "_" + picName, Context.MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            LogUtil.e("storePic FileNotFoundException e = " + e);
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    LogUtil.e("storePic IOException e = " + e);
                }
            }
        }
    }

    /**
     * Set by savePhoto. Read later by copyFileToDownloads and by disposeUploadHead, so it must be
     * a file-scheme uri by the time the upload reply arrives.
     */
    private Uri uri = null;

    String time = "";

    Bitmap bit = null;

    /**
     * Code 20002 dismisses any loading indicator before the token error, because it can answer an
     * upload started by copyFileToDownloads.
     */
    public void requestData(MessageEvent messageEvent) {
        try {
            if (20002 == messageEvent.getCode()) {
                iView.dismissLoading();
                iView.showTokenError();
                return;
            }
            switch (messageEvent.getEventType()) {
                case 122:
                    disposeUser(messageEvent);
                    break;
                case 161:
                    disposeUploadHead(messageEvent);
                    break;
                case 169:
                    disposeModifyUser(messageEvent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the reply becomes both appUser and the cached user_info. On failure the message
     * text is shown as a toast.
     */
    private void disposeModifyUser(MessageEvent messageEvent) {
        try {
            if (messageEvent.getCode() == 0) {
                appUser = new JSONObject((String) messageEvent.getMessage());
                initUserInfo(appUser);
                SPUtils.put(context, "user_info", (String) messageEvent.getMessage());
            } else {
                iView.showToast((String) messageEvent.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each view setter shares one try, so a missing birthday stops the gender and name from being
     * set as well.
     */
    private void initUserInfo(JSONObject object) {
        try {
            iView.setBirth(object.getString("birthday"));
            iView.setUserSex(object.getInt("gender"));
            iView.setUserName(object.getString("user_name"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the first call on each presenter updates the head image. Later head changes come
        // through disposeUploadHead. The time string must match yyyy-MM-dd HH:mm:ss, or the toast
        // is shown and the head is left unchanged.
        if (freshHead) {
            freshHead = false;
            if (!object.has("head_portrait_time") || !object.has("head_portrait_url")) {
                iView.setUserHead("", new DateTime().getMillis());
            } else {
                try {
                    DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
                    DateTime dateTime = DateTime.parse(object.getString("head_portrait_time"), format);
                    iView.setUserHead(object.getString("head_portrait_url"), dateTime.getMillis());
                } catch (Exception e) {
                    iView.showToast("error in time");
                    e.printStackTrace();
                }
            }
        }

    }

    boolean freshHead = true;

    /**
     * Only code 0 updates state. Codes 1 and 2 show the reply text, and any other code is ignored.
     */
    private void disposeUser(MessageEvent messageEvent) {
        try {
            JSONObject object;
            switch (messageEvent.getCode()) {
                case 0:
                    String message = (String) messageEvent.getMessage();
                    object = new JSONObject(message);
                    appUser = object;
                    try {
                        initUserInfo(object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SPUtils.put(context, "userid", object.getInt("id"));
                    SPUtils.put(context, "user_info", object.toString());
                    break;
                case 1:
                case 2:
                    iView.showToast((String) messageEvent.getMessage());
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the upload reply. It copies the file at the saved uri to <external
     * storage>/use/id_<user id>, for example id_42, through a channel transfer. It then clears the
     * Glide cache so that the new URL and timestamp take effect. If the copy fails, the catch
     * skips the head update.
     */
    private void disposeUploadHead(MessageEvent messageEvent) {
        try {
            if (messageEvent.getCode() == 0) {
                LogUtil.e("+++++++++");

                String path = Environment.getExternalStorageDirectory() + File.separator + "use" + File.separator;
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String fileName = String.format("id_%s", appUser.getString("id"));
                File desFile = new File(file, fileName);
                FileInputStream input = new FileInputStream(new File(new URI(uri.toString())));
                FileOutputStream output = new FileOutputStream(desFile);
                FileChannel inChannel = input.getChannel();
                FileChannel outChannel = output.getChannel();
                inChannel.transferTo(0, inChannel.size(), outChannel);
                input.close();
                output.close();


                JSONObject object = new JSONObject((String) messageEvent.getMessage());
                iView.clearGlide();
                iView.setUserHead(object.getString("head_portrait_url"), DateTime.parse(object.getString("head_portrait_time"),
                        DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).getMillis());
            } else {
                iView.showToast((String) messageEvent.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 1003 comes from requestTakePhotoPermission and code 1005 from savePhoto. Once
     * permissions are granted, each flow resumes at the step it stopped at. The 1005 path uploads
     * without savePhoto's file-scheme check.
     */
    public void disposeRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!PermissionsUtils.verifyPermissions(grantResults)) {

            if (requestCode == 1003) {
                iView.showToast(context.getResources().getString(R.string.permission_camera));
            } else if (requestCode == 1005) {
                iView.showToast(context.getResources().getString(R.string.permission_read_write));
            }
        } else {
            if (requestCode == 1003) {
                iView.showChooseDialog();
            } else if (requestCode == 1005) {
                copyFileToDownloads(uri);
            }

        }
    }

    private static final String[] permission2 = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The uri is stored before the permission check so the 1005 callback can use it. On API 23 and
     * up, any denied permission starts the request and returns early. Only "file" uris are
     * uploaded.
     */
    public void savePhoto(Activity activity, Uri uri) {
        this.uri = uri;

        if (Build.VERSION.SDK_INT >= 23) {
            if (PermissionsUtils.findDeniedPermissions(activity, permission2).size() > 0) {
                PermissionsUtils.checkPermissions(activity, permission2, 1005);
                return;
            }
        }
        if (uri.getScheme().equals("file")) {
            copyFileToDownloads(uri);
        }
    }

    /**
     * The File is built from the uri field, and the parameter is only logged. A uri that is not a
     * file uri makes the URI-to-File conversion throw, which lands in the catch: the loading
     * indicator is dismissed and a toast is shown.
     */
    private void copyFileToDownloads(Uri uri) {
        try {
            LogUtil.e("+++" + uri.toString());

            File file = new File(new URI(this.uri.toString()));
            iView.showLoading();
            LogUtil.e("++++" + file.getPath());
            AliFunction.uploadHeadPortrait(context, (String) SPUtils.get(context, "loginname", ""), file);
        } catch (Exception e) {
            iView.dismissLoading();
            CommonUtils.showToastTips(context, "头像上传失败，请稍后重试");
            e.printStackTrace();
        }
    }


    /**
     * Returns null for a null bitmap. Otherwise it returns the JPEG bytes at quality 100 as
     * DEFAULT Base64. Closing a ByteArrayOutputStream has no effect, so toByteArray after close
     * still returns the data.
     */
    private static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private void updateImage(String path) {
    }

    /**
     * The context must be an Activity, because it is cast for the permission calls.
     */
    public void requestTakePhotoPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (PermissionsUtils.findDeniedPermissions((Activity) context, permissions).size() > 0) {
                PermissionsUtils.checkPermissions((Activity) context, permissions, 1003);
                return;
            }
        }
        iView.showChooseDialog();
    }

    /**
     * Formats the date with an English locale, so 5 March 1990 becomes "1990-03-05". The view
     * updates only when the reply arrives.
     */
    public void selectDate(Date date) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            AliFunction.modifyUserInfoForBirth(context, (String) SPUtils.get(context, "loginname", ""), simpleDateFormat.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates only the view. Nothing is sent.
     */
    public void changeDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        iView.setBirth(simpleDateFormat.format(date));
    }

    /**
     * The view is updated right after the request is sent, without waiting for the reply.
     */
    public void setSex(int sex) {
        try {
            AliFunction.momdifyUserSex(context, (String) SPUtils.get(context, "loginname", ""), sex);
            iView.setUserSex(sex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to DEFAULT_BIRTH when appUser is null or has no birthday.
     */
    public void initAge() {
        try {
            iView.setBirth(appUser.getString("birthday"));
        } catch (Exception e) {
            iView.setBirth(DEFAULT_BIRTH);
            e.printStackTrace();
        }
    }

    /**
     * The month is made zero-based for the picker, so "1985-07-20" opens at (1985, 6, 20). The
     * default birthday or any parse error opens at (1900, 0, 1).
     */
    public void showBirthPicker() {
        try {
            if (!CommonUtils.isEquals(appUser.getString("birthday"),
                    DEFAULT_BIRTH)) {
                String[] birthChild = appUser.getString("birthday").split("-");
                iView.showBirthPicker(Integer.parseInt(birthChild[0]), Integer.parseInt(birthChild[1]) - 1, Integer.parseInt(birthChild[2]));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        iView.showBirthPicker(1900, 0, 1);
    }

    public void showSexPicker() {
        try {
            iView.showSexPicker(appUser.getInt("gender"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when appUser is null or has no user_name.
     */
    public String getUserNick() {
        try {
            return appUser.getString("user_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
