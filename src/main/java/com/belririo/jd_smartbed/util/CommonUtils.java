/*
 * Static helpers used across the app: phone-number and password checks, network and Wi-Fi queries,
 * date and chart-axis time conversions, hex and byte conversions, text wrapping and measuring,
 * toasts and dialogs, file deletion, zipping and WAV header writing. Most methods stand alone and
 * only read their arguments. The one shared state is the static FILENAME, which screenShot
 * rewrites on every call. Some methods delegate to each other: getAutoBreakLine cuts chunks at
 * getEndIndex, firstBigger filters through isNum, ZipFolder recurses through ZipFiles, and delete
 * dispatches to deleteSingleFile or deleteDirectory. delete, deleteDirectory and
 * deleteAllInsideFiles are instance methods, so they need a CommonUtils object; everything else is
 * static.
 */
package com.belririo.jd_smartbed.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.BidiFormatter;
import android.text.SpannableStringBuilder;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastAliPayStyle;
import com.belririo.jd_smartbed.app.App;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.util.tool.TextItem;
import com.belririo.jd_smartbed.util.tool.TextViewUtil;
import com.loveplusplus.update.UpdateDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.xutils.common.util.LogUtil;

public class CommonUtils {


    /**
     * Absolute path of the PNG written by the latest screenShot call; null until the first call,
     * and shared by every caller because it is static.
     */
    public static String FILENAME;

    /**
     * Renders the view through its drawing cache and writes it as a PNG at FILENAME, creating the
     * folder and the file first when they are missing. Any exception is caught and printed. The
     * bitmap is still returned if the capture worked but the write failed, and null comes back
     * when the view could not be rendered.
     */
    public static Bitmap screenShot(Context context, View view) {
        Bitmap bmp = null;
        try {
            File path;
            File file;
            // Up to API 29 the picture goes into the app's external Pictures directory. Later
            // versions use a share directory under the app's external files directory. FILENAME
            // is a static field and is overwritten on every call.
            if (Build.VERSION.SDK_INT <= 29) {
                FILENAME = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "京造好眠" + File.separator + "share.png";
                path = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "京造好眠");
                file = new File(FILENAME);
            } else {
                path = new File(context.getExternalFilesDir(null) + File.separator + "share");
                FILENAME = context.getExternalFilesDir(null) + File.separator + "share" + File.separator + "share.png";
                file = new File(FILENAME);
            }
            if (!path.exists()) {
                path.mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            }
            // The drawing cache holds the view as currently laid out. For a view that has no size
            // yet it can be null, and compress then throws into the catch below. The cache is left
            // enabled when the method returns.
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            bmp = view.getDrawingCache();
            FileOutputStream fos = new FileOutputStream(FILENAME);
            // PNG is lossless, so the quality value 90 has no effect on the written file.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            LogUtil.e("+++++截图成功+++++路径：" + FILENAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Builds an intent for the given action that carries a single int extra named "status";
     * receivers read it with getIntExtra("status", default).
     */
    public static Intent getIntent(String action, int status) {
        Intent it = new Intent(action);
        it.putExtra("status", status);
        return it;
    }

    /**
     * Builds an intent for the action and copies every entry of the bundle into its extras.
     */
    public static Intent getIntent(String action, Bundle bundle) {
        Intent it = new Intent(action);
        it.putExtras(bundle);
        return it;
    }







    /**
     * Adds the signed values of every byte except the last one and returns the bitwise complement
     * of the sum. For {1, 2, 3, x} the sum is 6 and the result is ~6 = -7, whatever x is. The
     * result is a full int, not truncated to a byte.
     */
    public static int checkSum(byte[] data){
        int checksum= 0;

        for (int i = 0; i < data.length-1; i++) {
            checksum += data[i];
        }
        checksum=~checksum;

        return checksum;
    }

    /**
     * Accepts an 11-digit number: a leading 1, a second and third digit from the listed ranges,
     * then 8 more digits. matches() requires the whole string to fit, so "13000000000" passes and
     * the same number with a space or a country prefix fails. The pattern is compiled anew on each
     * call.
     */
    public static boolean checkPhone(String phoneNumber) throws PatternSyntaxException {
        String regex = "^1(3[0-9]|4[01456879]|5[0-35-9]|6[2567]|7[0-8]|8[0-9]|9[0-35-9])\\d{8}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    /**
     * The context is not read; the result is true when the text fits the mainland, the eight-digit
     * HK or the eight-digit MC format.
     */
    public static boolean checkPhone2(Context c, String phoneNumber) {
        boolean ischeck1 = isCPhoneLegal(phoneNumber);
        boolean ischeck2 = isHKPhoneLegal(phoneNumber);
        boolean ischeck3 = isMCPhoneLegal(phoneNumber);
        return ischeck1 || ischeck2 || ischeck3;
    }

    /**
     * The area code picks one rule. "+852" uses the HK check, exactly "853" (with no plus sign)
     * uses the MC check, and any other code falls back to the mainland rule. A null areacode
     * throws NullPointerException.
     */
    public static boolean checkPhone(String account, String areacode) {
        if (areacode.equals("+852")) {//香港
            return isHKPhoneLegal(account);
        } else if (areacode.equals("853")) {//澳门
            return isMCPhoneLegal(account);
        } else {
            return isCPhoneLegal(account);
        }
    }

    /**
     * Same pattern and result as checkPhone(String); a null str throws NullPointerException from
     * the matcher.
     */
    public static boolean isCPhoneLegal(String str) throws PatternSyntaxException {
        String regex = "^1(3[0-9]|4[01456879]|5[0-35-9]|6[2567]|7[0-8]|8[0-9]|9[0-35-9])\\d{8}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * True when the text passes either the HK or the MC check.
     */
    public static boolean isHMPhoneLegal(String str) throws PatternSyntaxException {
        return isHKPhoneLegal(str) || isMCPhoneLegal(str);
    }

    /**
     * 香港手机号码8位数，5|6|9开头+7位任意数
     * 香港电话号码8位数，5|6|9开头+7位任意数
     */
    public static boolean isHKPhoneLegal(String str) throws PatternSyntaxException {
        // Two whole-string patterns are tried: eight digits starting with 5, 6 or 9 (for example
        // "60000000"), or the same digits with 852 in front.
        String regex = "^(5|6|9)\\d{7}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        boolean isMatch1 = m.matches();

        String regex2 = "^(852[5|6|9])\\d{7}$";
        Pattern p2 = Pattern.compile(regex2);
        Matcher m2 = p2.matcher(str);
        boolean isMatch2 = m2.matches();

        return isMatch1 || isMatch2;
    }

    /**
     * 澳门手机号码8位数，6+7位任意数
     */
    public static boolean isMCPhoneLegal(String str) throws PatternSyntaxException {
        // The bare form is 6 followed by seven digits, so every eight-digit number starting with 6
        // passes both this check and isHKPhoneLegal. The second pattern accepts the same digits
        // behind 8536.
        String regex = "^(6)\\d{7}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        boolean isMatch1 = m.matches();

        String regex2 = "^(8536)\\d{7}$";
        Pattern p2 = Pattern.compile(regex2);
        Matcher m2 = p2.matcher(str);
        boolean isMatch2 = m2.matches();

        return isMatch1 || isMatch2;
    }

    //    获得一天之前的时间
    public static Date oneDayBefore() {
        // Calendar is lenient by default, so moving the day field back one rolls over month and
        // year boundaries: day 1 becomes the last day of the previous month. The time of day is
        // kept from now.
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        cal.set(Calendar.DATE, cal.get(Calendar.DATE) - 1);// 日期减1
        return cal.getTime();
    }

    //    刷新时间
    public static Date refreshToDate(String time) {
        // Parses strict yyyy-MM-dd in the default zone, giving midnight of that day. A null, empty
        // or malformed value falls back to oneDayBefore(), which keeps the current time of day
        // rather than midnight.
        try {
            DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd");
            DateTime dateTime = DateTime.parse(time, format);
            return dateTime.toDate();
        } catch (Exception e) {
            e.printStackTrace();
            return oneDayBefore();
        }
    }

    //    检查当前网络是否为WIFI
    public static boolean isWifi(Context context) {
        // True only when the active network's legacy type is TYPE_WIFI. It checks the manager and
        // the active info for null before reading the type.
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Activity.CONNECTIVITY_SERVICE);
        return conn != null && conn.getActiveNetworkInfo() != null
                && conn.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected(Context context) {
        // Looks at the Wi-Fi network info even when it is not the active network, and isAvailable
        // only reports whether connectivity is possible. That is a weaker test than the
        // isConnected used by isNetworkConnected. A null context gives false.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Returns the legacy ConnectivityManager type constant of the active network, such as
     * TYPE_WIFI or TYPE_MOBILE, or -1 when the context is null or no usable network is active.
     */
    public static int getConnectedType(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                return mNetworkInfo.getType();
            }
        }
        return -1;
    }

    /**
     * Uses isAvailable on the active network, while isNetworkConnected uses isConnected, so the
     * two can disagree while a connection is still being set up. This one returns false when the
     * system returns no ConnectivityManager.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null)
            return false;
        NetworkInfo aNet = connMgr.getActiveNetworkInfo();
        if (aNet != null && aNet.isAvailable())
            return true; // 存在可用的网络

        return false; // 不存在可用的网络

    }

    // 定位当前手机SSID
    public static String getWIFISSID(Activity context) {
        String ssid = "";
        // Picks an SSID source by API level: WifiManager up to 26, the active network's extra info
        // on 27, and WifiManager again from 28. Newer platform releases hand back a placeholder
        // SSID without location access.
        if (Build.VERSION.SDK_INT <= 26) {
            WifiManager wifimanage = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);//获取WifiManager
            WifiInfo wifiinfo = wifimanage.getConnectionInfo();
            ssid = wifiinfo.getSSID();
            if (Build.VERSION.SDK_INT < 19) {
                ssid = wifiinfo.getSSID();
            } else {
                // From API 19 the platform wraps UTF-8 SSIDs in double quotes, so "\"Home\""
                // becomes Home. Before 19 the raw value is kept.
                ssid = wifiinfo.getSSID().replace("\"", "");
            }
        } else if (Build.VERSION.SDK_INT == 27) {
            ssid = "";
            // The result stays empty unless a connected active network reports extra info. For a
            // mobile connection that extra info is not an SSID, so the result is whatever text the
            // network reports, with quotes removed.
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getExtraInfo() != null) {
                    ssid = info.getExtraInfo().replace("\"", "");
                }
            }
        } else {
            WifiManager wifimanage = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);//获取WifiManager
            WifiInfo wifiinfo = wifimanage.getConnectionInfo();
            ssid = wifiinfo.getSSID().replace("\"", "");
        }
        return ssid;
    }

    /**
     * 判断GPS是否开启
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean isLocationEnabled(Context context) {
        try {
            // Only the GPS provider is checked, so network-based location alone gives false. Any
            // exception, including a null LocationManager, also gives false.
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            return gps;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Shows a short toast and then a dialog with the same prompt. The positive button opens the
     * system location-source settings and the neutral button only dismisses. AlertDialog needs a
     * themed, activity-backed context to show.
     */
    public static void openGPS(Context context) {
        Toast.makeText(context, "请打开GPS", Toast.LENGTH_SHORT).show();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("请打开GPS");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 转到手机设置界面，用户设置GPS
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
            }
        });
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    //    转为小时和分钟
    public static String turnToHHmm(String dateTime) {
        // Reformats "yyyy-MM-dd HH:mm:ss" text to HH:mm; an input ending in 23:05:00 gives
        // "23:05". Any parse failure, null included, returns an empty string.
        try {
            DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            DateTime dateTime1 = DateTime.parse(dateTime, format);
            DateTimeFormatter yFormat = DateTimeFormat.forPattern("HH:mm");
            return dateTime1.toString(yFormat);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //    四舍五入保留整数
    public static int doubleToInt(String value) {
        // Rounds a decimal string to an int with HALF_UP, which goes away from zero on ties: "2.5"
        // gives 3 and "-2.5" gives -3. Text that is not a number throws NumberFormatException to
        // the caller, and values outside int range wrap when intValue truncates them.
        BigDecimal b = new BigDecimal(value);
        int i = b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        return i;
    }


    /**
     * True when the text contains at least one of the listed ASCII symbols or a space; this set
     * leaves out * and ?. A null str makes the matcher throw, and the catch turns that into false.
     */
    public static boolean containsSymbol(String str) {
        boolean ischeck = false;
        String regEx = "[ \\~\\!\\/\\@\\#\\$\\%\\^\\&\\(\\)\\-\\_\\=\\+\\\\\\|\\[\\{\\}\\]\\;\\:\\'\\\"\\,\\<\\.\\>\\/]";
        Pattern p = null;
        try {
            p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            ischeck = m.find();
        }catch (Exception ex){
            ischeck = false;
        }
        return  ischeck;
    }

    //    兼容所有的特殊符号
    public static boolean containsSymbol2(String str) {
        boolean ischeck = false;
        String regEx = "[ \\~\\!\\/\\@\\#\\$\\%\\^\\&\\*\\(\\)\\-\\_\\=\\+\\\\\\|\\[\\{\\}\\]\\;\\:\\'\\\"\\,\\<\\.\\>\\/\\?]";
        Pattern p = null;
        try {
            p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            ischeck = m.find();
        }catch (Exception ex){
            ischeck = true;
        }
        return  ischeck;
    }

    /**
     * Only space, * and ? count here; as in containsSymbol2, a failure returns true.
     */
    public static boolean containsSymbol3(String str) {
        boolean ischeck = false;
        String regEx = "[ \\*\\?]";
        Pattern p = null;
        try {
            p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            ischeck = m.find();
        }catch (Exception ex){
            ischeck = true;
        }
        return  ischeck;
    }

    //  发送EventBus事件
    public static void sendEvent(int byteARR, int code, String text) {
        // Packs the three values into a MessageEvent and posts it on the default EventBus. Only
        // subscribers registered for MessageEvent at that moment receive it, on the thread their
        // subscription mode selects.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setEventType(byteARR);
        messageEvent.setCode(code);
        messageEvent.setMessage(text);
        EventBus.getDefault().post(messageEvent);
    }


    //    byte[]转换为16进制字符串
    public static String byteToHex(byte[] src) {
        // Masks each byte to 0..255 and pads it to two lowercase hex digits: {0x0A, (byte) 0xFF}
        // gives "0aff". An empty array gives "" and a null array throws.
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString().trim();
    }

    //    16进制字符串转换为ascii
    public static String Hex2String(String Hex) {//hex转字符串 需要传入一个hex字符串
        // Reads the text two hex digits at a time and casts each byte to a char, so "41" gives
        // "A". A trailing odd digit is dropped. Pairs from 80 up become negative bytes, and the
        // cast sign-extends them into U+FF80..U+FFFF.
        String result = "";
        for (int i = 0; i < Hex.length() / 2; i++) {
            result = result + (char) (Integer.valueOf(Hex.substring(i * 2, i * 2 + 2), 16).byteValue());
        }
        return result;
    }

    //    单个16进制字符串转换为16进制byte
    public static byte hexToByte(String inHex) {
        // Parses the hex text and keeps the low 8 bits, so "ff" gives -1 and "7f" gives 127.
        // Longer input is truncated the same way, and non-hex text throws NumberFormatException.
        return (byte) Integer.parseInt(inHex, 16);

    }

    //    16进制字符串转为byte[]数组
    public static byte[] hexToByteArray(String inHex) {
        // Odd-length input gets a leading "0" so every byte has two digits: "abc" becomes "0abc"
        // and then {0x0a, (byte) 0xbc}. len is raised by one to match the padded string.
        int len = inHex.length();
        if (len % 2 == 1) {
            len++;
            String ss = inHex;
            inHex = "0" + ss;
        }
        byte[] result = new byte[(len / 2)];
        int j = 0;
        for (int i = 0; i < len; i += 2) {
            result[j] = hexToByte(inHex.substring(i, i + 2));
            j++;
        }
        return result;
    }

    public static boolean isNetworkConnected(Context context) {
        // True only when an active network exists and reports isConnected. A null
        // ConnectivityManager throws here.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int double2Int(double adouble) {
        // new BigDecimal(double) keeps the exact binary value, HALF_UP rounds it to a whole
        // number, and the result goes through its string form into parseInt. 2.5 gives 3. Values
        // beyond int range throw NumberFormatException.
        return Integer.parseInt(new BigDecimal(adouble).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
    }

    //    获取时间在图表中横向轴上的值
    public static float getYval(String startTime) {
        // Turns a timestamp into a chart x value: the hour plus the minutes as a fraction rounded
        // to two places, so 14:30 gives 14.5. Times from 00:00 through exactly 12:00 get 24 added,
        // so 01:15 gives 25.25 and lands after the evening hours. A parse failure leaves 0.
        float time = 0.0f;
        try {
            DateTimeFormatter format1 = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            DateTime dateTime1 = DateTime.parse(startTime, format1);
            time = dateTime1.getHourOfDay() + java.lang.Math.round(((float) dateTime1.getMinuteOfHour() / 60) * 100) / 100f;
            if (time >= 0 && 12 >= time) {
                time = time + 24;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }


    /**
     * Turns an axis value into "HH:mm" counted back from 12. For 3.25, hour is (int) 8.75 = 8;
     * mintue is 1.25; mm is 75, which the loop reduces to 15, giving "08:15". For 13.5, hour is -1
     * and wraps to 23, and mm goes from 90 to 30, giving "23:30". A negative value returns "".
     */
    public static String showYvalue(float value) {
        String showvalue = "";
        if (value < 0) {
            return showvalue;
        }
        int hour = (int) (12 - value);
        // The 1f added here means mm always starts at 60 or more, so the loop below removes one 60
        // from every value; the fraction is rounded to two places first.
        float mintue = java.lang.Math.round((1f + value - (int) value) * 100f) / 100f;
        while (hour < 0) {
            hour += 24;
        }//如果value大于12，那得出来的hour就是负数
        int mm = (int) (mintue * 60 + 0.5); //进行四舍五入，否则结果可能有误差
        while (mm >= 60) {
//                      如果mintue等于60，会出现hour过界的情况
            mm -= 60;
        }
        showvalue += hour < 10 ? "0" : "";
        showvalue += hour + ":";
        showvalue += mm < 10 ? "0" : "";
        showvalue += mm;

        return showvalue;
    }


    /**
     * Same conversion as showYvalue(float) with xval in place of 12. For xval 20 and value 3.5,
     * hour is 16 and mm goes from 90 to 30, giving "16:30".
     */
    public static String showYvalue(float xval, float value) {
        String showvalue = "";
        if (value < 0) {
            return showvalue;
        }
        int hour = (int) (xval - value);
        float mintue = java.lang.Math.round((1f + value - (int) value) * 100f) / 100f;
        while (hour < 0) {
            hour += 24;
        }//如果value大于xval，那得出来的hour就是负数
        int mm = (int) (mintue * 60 + 0.5); //进行四舍五入，否则结果可能有误差
        while (mm >= 60) {
//                      如果mintue等于60，会出现hour过界的情况
            mm -= 60;
        }
        showvalue += hour < 10 ? "0" : "";
        showvalue += hour + ":";
        showvalue += mm < 10 ? "0" : "";
        showvalue += mm;

        return showvalue;
    }

    //    获取XXXX-XX-XX的时间
    public static DateTime getDateTime(String startTime) {
        // Strict yyyy-MM-dd parse in the default zone. Unlike refreshToDate there is no fallback:
        // bad text throws IllegalArgumentException to the caller.
        DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd");
        DateTime dateTime = DateTime.parse(startTime, format);
        return dateTime;
    }

    /**
     * 从String数组中找出其中的最大值
     *
     * @param x
     * @return
     */
    public static float firstBigger(boolean isInt, float last, String[] x) {
        // Returns the larger of last and the biggest numeric entry, parsed as int or as float
        // according to isInt. max starts at 0, so an array of only negatives with a negative last
        // returns 0. Entries that do not parse are skipped. With isInt true and last 5, {"3", "8",
        // "x"} gives 8, and with last 10 it gives 10. An empty array returns last; a null array is
        // caught and gives 0.
        float max = 0;
        try {
            if (x.length == 0) {
                return last;
            }
            for (String i : x) {
                try {
                    if (isNum(i, isInt)) {
                        if (isInt) {
                            if (Integer.parseInt(i) > max) {
                                max = Integer.parseInt(i);
                            }
                        } else {
                            if (Float.parseFloat(i) > max) {
                                max = Float.parseFloat(i);
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (max <= last) {
                LogUtil.e("++++++++max = " + last);
                return last;
            }
        } catch (Exception e) {
            LogUtil.e("++++try catch");
            e.printStackTrace();
        }
        return max;
    }

    /**
     * A parse attempt used only as a test; the parsed value is discarded.
     */
    private static boolean isNum(String x, boolean isInt) {
        try {
            if (isInt) {
                Integer.parseInt(x);
            } else {
                Float.parseFloat(x);
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 从String数组中找出其中的最小值
     *
     * @param x
     * @return
     */
    public static boolean firstSmaller(float last, String[] x) {
        // Finds the smallest entry parsed as an int, starting from 0, and returns true when that
        // minimum is not below last. With last -3, {"-5", "2"} gives a minimum of -5 and returns
        // false. An empty array returns true; entries that do not parse and a null array are
        // caught.
        try {

            if (x.length == 0) {
                return true;
            }
            int min = 0;
            for (String i : x) {
                try {
                    if (Integer.parseInt(i) < min) {
                        min = Integer.parseInt(i);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (min >= last) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    public static List<Integer> getColorsList(Context context, String[] strings, int propValue, int rgb) {
        List<Integer> list = new ArrayList<>();
        // A zero propValue yields a one-element list holding the color of resource id rgb.
        if (propValue == 0) {
            list.add(context.getResources().getColor(rgb));
        }
        for (int i = 0; i < propValue; i++) {

        }
        return list;
    }

    /**
     * pointnum 1 to 4 picks that many decimals; any other value uses %f, which prints six.
     * Locale.ENGLISH keeps the decimal point a dot, so the parseFloat below can read the text
     * back.
     */
    public static String strOnePointOfFloat(float f, int pointnum) {
        try {
            String str, pointStr;
            switch (pointnum) {
                case 1:
                    pointStr = "%.1f";
                    break;
                case 2:
                    pointStr = "%.2f";
                    break;
                case 3:
                    pointStr = "%.3f";
                    break;
                case 4:
                    pointStr = "%.4f";
                    break;
                default:
                    pointStr = "%f";

            }
            // Going through String.valueOf(f) keeps the float's short decimal form; widening 0.1f
            // directly would give 0.10000000149... before formatting.
            str = String.format(Locale.ENGLISH, pointStr, Double.valueOf(String.valueOf(f)));
            //判断格式化后的值是否为0
            if (Float.parseFloat(str) == 0) {
                // A value that rounds to zero is normalised here: -0.04 with one decimal formats
                // as "-0.0" and becomes "0".
                str = "0";
            }

            return str;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Type 1 turns "08:05" into 8时5分, with leading zeros dropped by parseInt; any other type gives
     * "08:05", keeping the first two colon-separated parts. Text without a colon has no second
     * part, and the catch covers only NumberFormatException.
     */
    public static String getTimeString(String time, int type) {
        try {
            String t = "";
            String[] str = time.split(":");
            if (str.length > 0) {
                if (1 == type) {
                    t = Integer.parseInt(str[0]) + "时" + Integer.parseInt(str[1]) + "分";
                } else {
                    t = str[0] + ":" + str[1];
                }
            }
            return t;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The cast truncates toward zero: 3.9 gives "3" and -3.9 gives "-3".
     */
    public static String floattoIntegerString(float value) {
        return String.valueOf((int) value);
    }

    /**
     * Removes each listed key through SPUtils; keys not in this list are kept.
     */
    public static void clearSP(Context context) {
        SPUtils.remove(context, "alitoken");
        SPUtils.remove(context, "from_login");
        SPUtils.remove(context, "loginstatus");
        SPUtils.remove(context, "loginname");
        SPUtils.remove(context, "reg_name");
        SPUtils.remove(context, "password");
        SPUtils.remove(context, "devicename");
        SPUtils.remove(context, "select_flag");
        SPUtils.remove(context, "select_bed_info");
        SPUtils.remove(context, "anti_first");
        SPUtils.remove(context, "user_info");
        SPUtils.remove(context, "anti_info");
        SPUtils.remove(context, "memory_one_text");
        SPUtils.remove(context, "memory_two_text");
        SPUtils.remove(context, "select_bed_info");
        SPUtils.remove(context, "select_bed_type");
        SPUtils.remove(context, "version_info");
        SPUtils.remove(context, "version_update_time");
        SPUtils.remove(context, "type_is_best");
        SPUtils.remove(context, "is_key_vibrate");
        SPUtils.remove(context, "softversion");
        SPUtils.remove(context, "hardversion");
        SPUtils.remove(context, "bedtype");
        SPUtils.remove(context, "bedtypeid");
        SPUtils.remove(context, "deviceip");
        SPUtils.remove(context, "deviceid");
        SPUtils.remove(context, "fail_report");
        SPUtils.remove(context, "antisnore_times");
        SPUtils.remove(context, "helpsleeptime");
        SPUtils.remove(context, "autostartantisnore");
        SPUtils.remove(context, "login_first_guide");

    }

    /**
     * Long toast; any failure while creating or showing it, such as calling from a thread without
     * a Looper, is printed and swallowed.
     */
    public static void showToastTips(Context context, String text) {
        try {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Short toast placed at the centre of the screen with no offset; failures are swallowed as in
     * showToastTips.
     */
    public static void showToastTipsCenter(Context context, String text) {
        try {
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Short toast at the default position; failures are swallowed.
     */
    public static void showShortToastTips(Context context, String text) {
        try {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void showInput(Context context, EditText et) {
        // The field takes focus first because the input method attaches to the focused view;
        // SHOW_IMPLICIT is only a request that the system may decline.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideInput(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor yet, and then nothing is hidden.
        View v = context.getWindow().peekDecorView();
        if (null != v) {
            try {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param str
     * @return 字符串的长度，中文占两个字符,其他字符占一个字符
     */
    public static int realLength(String str) {
        // Characters in U+4E00..U+9FA5 count 2 and every other UTF-16 unit counts 1, so "ab中"
        // gives 4. A character outside the BMP counts 2 as two units.
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < str.length(); i++) {
            // 获取一个字符
            String temp = str.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                // 中文字符长度为2
                valueLength += 2;
            } else {
                // 其他字符长度为1
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * 把图片变成圆角
     *
     * @param bitmap 需要修改的图片
     * @param pixels 圆角的弧度
     * @return 圆角图片
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        // Draws an opaque rounded rectangle of corner radius pixels and then the source with
        // SRC_IN, so source pixels survive only inside the rectangle and the corners end up
        // transparent. A new ARGB_8888 bitmap is returned and the input is not changed.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        final int color = 0xffffffff;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        // Clears the fresh canvas to fully transparent so the area outside the rounded shape stays
        // empty after compositing.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps the source colour only where the destination already has alpha, which here
        // is the rounded shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }


    public static boolean isEquals(Object actual, Object expected) {
        // Null-safe equality: two nulls are equal, a null actual is never equal to a non-null
        // expected, and otherwise actual.equals decides.
        return actual == expected || (actual == null ? false : actual.equals(expected));
    }

    /**
     * 判断是否为数字
     */
    public static boolean isNumeric(String str) {
        // An empty string returns true. Character.isDigit also accepts non-ASCII digits such as
        // full-width ones, and a null string throws.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String showDeviceId(String deviceId) {
        try {
            // A 16-character id is shortened to its last 9 characters; any other length, null
            // included, is returned unchanged.
            if (deviceId != null && deviceId.length() == 16) {
                return deviceId.substring(deviceId.length() - 9);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * 通过时间来获取角度
     * @param timestr
     * @return
     */
    public static float getAngleFromTime(String timestr) {
        // Maps "HH:mm" to degrees on a 12-hour dial: 30 per hour plus 0.5 per minute, so "03:30"
        // gives 105. Hours above 24 wrap down and 24 itself stays, giving 720. Minutes outside
        // 0..60 are ignored, and input that is not exactly 5 characters gives 0. Non-numeric parts
        // throw NumberFormatException.
        float time = 0.0f;
        if (timestr != null && timestr.length() == 5) {
            String[] str = timestr.split(":");
            int hour = Integer.parseInt(str[0]);
            int minute = Integer.parseInt(str[1]);

            while (hour > 24) {
                hour -= 24;
            }
            while (hour < 0) {
                hour += 24;
            }
            time = time + hour * 30;
            if (minute >= 0 && minute <= 60) {
                time = time + minute * 0.5f;
            }
        }
        return time;
    }

    /**
     * 密码长度6-16位字母和数字组合
     *
     * @param text
     * @return
     */
    public static boolean matchPasswordRule(String text) {
        // matches() requires the whole text to be 6 to 16 letters or digits.
        String template = "[0-9A-Za-z]{6,16}";
        Pattern pattern = Pattern.compile(template);
        Matcher matcher = pattern.matcher(text);
        boolean isMatch = matcher.matches();
        return isMatch;
    }

    public static String getTimeZone() {
        final Calendar c = Calendar.getInstance();
        final Calendar d = Calendar.getInstance();
        c.setTimeZone(d.getTimeZone());
        c.set(d.get(Calendar.YEAR), Calendar.DECEMBER, 31, 13, 0, 0);
        // The returned text depends only on the default time zone held by d.
        final String timezone = getTimeZoneText(d.getTimeZone(), true);
        return timezone;

    }

    public static String getTimeZoneText(TimeZone tz, boolean includeName) {
        final Date now = new Date();

        // Formats the zone's offset at the current instant, so daylight-saving time in effect now
        // shows in the result; includeName is not read.
        SimpleDateFormat gmtFormatter = new SimpleDateFormat("ZZZZ");
        gmtFormatter.setTimeZone(tz);
        String gmtString = gmtFormatter.format(now);

        // Wraps the offset in directional marks that follow the default locale, so the sign and
        // digits keep their order inside right-to-left text.
        BidiFormatter bidiFormatter = BidiFormatter.getInstance();
        boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL;
        return bidiFormatter.unicodeWrap(gmtString,
                isRtl ? TextDirectionHeuristics.RTL :
                        TextDirectionHeuristics.LTR);
    }

    /**
     * 获取实际的小时
     */
    public static int getTrueHour(int txtHour) {
        // Folds an hour into 0..23 by adding or subtracting 24 per recursive step: -1 gives 23 and
        // 49 gives 1. Each step removes 24, so very large inputs recurse deeply.
        int hour = 0;
        if (txtHour < 0) {
            hour = getTrueHour(txtHour + 24);
        } else if (txtHour >= 24) {
            hour = getTrueHour(txtHour - 24);
        } else {
            hour = txtHour;
        }
        return hour;
    }

    /**
     * 计算跨天的日期增减。
     */
    public static int addDays(int txtHour) {
        // Counts how many days an hour value lies outside 0..23, pairing with getTrueHour: -1
        // gives -1, 49 gives 2 and 23 gives 0.
        int value = 0;
        if (txtHour < 0) {
            value = addDays(txtHour + 24) - 1;
        } else if (txtHour >= 24) {
            value = addDays(txtHour - 24) + 1;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * 微信是否被安装
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for one fixed package name and returns on the first match;
        // newer platform releases limit this list under package-visibility rules.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isQQClientAvailable(Context context) {
        // Same scan as isWeixinAvilible, for a different fixed package name.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 下载app
     *
     * @param context
     */
    public static void downloadApp(Context context, String serverUrl) {
        try {
            // Hands the URL to the update library's download routine; any exception it throws is
            // printed and swallowed.
            UpdateDialog.goToDownload(context, serverUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getDefault(Context context, int what) {
        // Only key 0 is mapped, to the default_splash_tip string resource; every other key returns
        // an empty String.
        Object object = "";
        switch (what) {
            case 0: {
                String word = context.getResources().getString(R.string.default_splash_tip);
                object = word;
                break;
            }
        }
        return object;
    }

    //    三个或四个字的文本在中间插入换行
    public static String addEnter(String text) {
        // Splits only three- or four-character text: "abc" becomes "a\nbc" and "abcd" becomes
        // "ab\ncd". Other lengths return the text unchanged.
        if (text.length() == 3) {
            text = text.substring(0, 1) + "\n" + text.substring(1);
        } else if (4 == text.length()) {
            text = text.substring(0, 2) + "\n" + text.substring(2);
        }
        return text;
    }


    //    是否存在当前activity
    public static boolean isExistMainActivity(Activity activity,
                                              Class<?> activity2) {
        // resolveActivity gives null when the target class is not a declared activity, and the
        // method then returns false without looking at tasks.
        Intent intent = new Intent(activity, activity2);
        ComponentName cmpName = intent.resolveActivity(activity
                .getPackageManager()); // 验证是否存在对应的Activity
        boolean flag = false;
        if (cmpName != null) { // 明确指定了要启动的Activity
            ActivityManager am = (ActivityManager) activity
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Compares the target with the base (root) activity of up to 10 recent tasks. Since
            // API 21 getRunningTasks returns only the caller's own tasks, so the match can only
            // come from this app.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am
                    .getRunningTasks(10); // 获得当前正在运行的任务
            ActivityManager.RunningTaskInfo taskInfo = taskInfoList.get(0); // 当前位于栈顶的任务

            int mActivityCount = taskInfoList.get(0).numActivities;
            Iterator<ActivityManager.RunningTaskInfo> iterator = taskInfoList
                    .iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningTaskInfo rti = iterator.next();
                ComponentName cn = rti.baseActivity;
                if (cn.equals(cmpName)
                ) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    public static Bitmap getStorePic(Context context, String pid, String rid) {
        LogUtil.e("getStorePic begin tabid = " + pid + "key = " + rid);
        Bitmap bitmap = null;
        // Decodes an app-private file named pid + "_" + rid. It returns null when either id is
        // null or empty, when the file is missing, or when the data does not decode as an image.
        if (pid != null && rid != null && !pid.isEmpty() && !rid.isEmpty()) {
            try {
                FileInputStream inputStream = context.openFileInput(pid + "_" + rid);
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (FileNotFoundException e) {
                LogUtil.e("getStorePic FileNotFoundException e = " + e);
            }
            return bitmap;
        }
        return null;
    }


    //    设置换行字符长度，换行逻辑
    public static String getAutoBreakLine(int maxLen, String txtSp, String msg) throws UnsupportedEncodingException {

        // Cuts msg into chunks ending at getEndIndex and appends txtSp after every chunk, the last
        // one included. With maxLen 2 and "abcde" the chunks are "abcd" and "e", giving "abcd" +
        // sp + "e" + sp.
        StringBuffer outmsg = new StringBuffer();
        while (msg.length() > 0) {
            // getEndIndex returns an inclusive index, so one is added to get a substring length.
            // It is at least 1, so each pass shortens msg and the loop ends.
            int len = getEndIndex(msg, maxLen) + 1;
            outmsg.append(msg.substring(0, len));
            outmsg.append(txtSp);
            msg = msg.substring(len);
        }
        return outmsg.toString();
    }

    /**
     * 字符串截取
     *
     * @param msg
     * @param len
     * @return
     */
    public static int getEndIndex(String msg, double len) throws
            UnsupportedEncodingException {
        // Weighs characters as 1 when their UTF-8 form takes 3 or more bytes and 0.5 otherwise,
        // and returns the inclusive index where the weight reaches len. If the rest never reaches
        // len, the last index is returned.
        int endIndex = 0;
        int curIndex = 0;
        double count = 0;
        while (curIndex < msg.length()) {
            byte[] bytes = String.valueOf(msg.charAt(curIndex)).getBytes("UTF-8");
            if (bytes.length >= 3) { // 汉字
                count += 1;
            } else { // 字母或数字
                count += 0.5;
            }
            if (count >= len) {
                // If the limit was crossed by a weight-1 character landing half a unit over, that
                // character is left for the next chunk. For "ab中" with len 1.5 the weight hits 2.0
                // at index 2, so the cut falls after "ab".
                if (count - len == 0.5) {
                    endIndex = curIndex - 1;
                } else {
                    endIndex = curIndex;
                }
                break;
            }
            ++curIndex;
        }
        // An endIndex of 0 also stands for "limit not reached", so a limit reached at index 0
        // returns the whole string too.
        return (endIndex == 0 ? msg.length() - 1 : endIndex);
    }



    //    另外一种换行
    public static String getAutoBreakLine2(int txtLength, String txtMark, String txtSub) {

        // Text up to txtLength, or longer than three times it, is returned unchanged. Text longer
        // than twice it gets two marks near its thirds, and anything between gets one mark near
        // the middle.
        StringBuffer sb = new StringBuffer();
        int count = txtSub.length();
        if (count <= txtLength) {
            return txtSub;
        } else if (count > txtLength * 2) {
//            超过三行长度时不处理
            if (count > txtLength * 3) {
                return txtSub;
            } else {
                sb = new StringBuffer(txtSub);
                int mid = count / 3;
                int bindex = 0;
                // Moves the first break right past punctuation, so a line does not start with a
                // punctuation mark, but not beyond index txtLength. With txtLength 4 and
                // "abcdefghij", mid is 3 and 'd' is not punctuation, so the mark goes at 3.
                while ((mid + bindex) < count && (checkIsSymbol(String.valueOf(txtSub.charAt(mid + bindex))) && ((mid + bindex) <= txtLength))) {
                    bindex++;
                }
                if (bindex + mid + 1 <= txtSub.length()) {
                    // After this insert the later offsets add 1 for the inserted text, which
                    // assumes txtMark is a single character.
                    sb.insert(bindex + mid, txtMark);//第一个断点
                    String tSub = sb.toString();
                    int subCount = sb.toString().length();
                    String suby = tSub.substring((bindex + mid + 1));
                    if (suby.length() > mid) {
                        int ax = 0;
                        // The second break starts at mid * 2 + bindex + 1 in the text that already
                        // has the first mark. In the 10-character example that index is 7, giving
                        // "abc" + mark + "def" + mark + "ghij".
                        while ((mid * 2 + bindex + 1 + ax) < subCount && (checkIsSymbol(String.valueOf(tSub.charAt(mid * 2 + bindex + 1 + ax))) && ((mid + ax) <= txtLength))) {
                            ax++;
                        }
                        if (mid * 2 + bindex + 1 + ax + 1 <= tSub.length()) {
                            sb.insert(mid * 2 + bindex + 1 + ax, txtMark);//第二个断点
                        }
                    }
                }


            }

        } else {
            int i = 0;
            // One break near the middle, pushed right past punctuation as above. With txtLength 4
            // and "abcdefg", mid is 3, giving "abc" + mark + "defg".
            int mid = (int) (count / 2);
            while (mid + i < count && checkIsSymbol(String.valueOf(txtSub.charAt(mid + i))) && ((mid + i) <= txtLength)) {
                i++;
            }
            sb = new StringBuffer(txtSub);
            if ((i + mid + 1) <= txtSub.length()) {
                sb.insert(mid + i, txtMark);
            }
        }

        String negiSb = sb.toString();
        return negiSb;
    }

    public static boolean checkIsSymbol(String txtSub) {
        // \p{P} matches any Unicode punctuation, so removing it shortens the string exactly when
        // at least one punctuation character was present.
        String withoutPunctuation = txtSub.replaceAll("\\p{P}", "");

        return txtSub.length() != withoutPunctuation.length();
    }

    public static SpannableStringBuilder getSleepLength(Context c, int hour, int mint) {
        SpannableStringBuilder sb;
        try {
            // The text is value, unit, value2, unit2 in that order, and every span range is
            // computed from those string lengths. Both units get 16sp and black, and both numbers
            // get bold. For hour 7, minute 30 and units of lengths u1 and u2, the first unit spans
            // 1..1+u1 and the minutes span 1+u1..3+u1.
            TextItem textItem = new TextItem(hour, c.getResources().getString(R.string.hour), mint, c.getResources().getString(R.string.minute));

            sb = new SpannableStringBuilder((textItem.getValue() + textItem.getUnit()) + (textItem.getValue2() + textItem.getUnit2()));
            return new TextViewUtil(sb)
                    .setSizeSpanSpToPx(c,
                            String.valueOf(textItem.getValue()).length(),
                            String.valueOf(textItem.getValue()).length() + textItem.getUnit().length(),
                            16)
                    .setSizeSpanSpToPx(c,
                            sb.length() - textItem.getUnit2().length(),
                            sb.length(),
                            16)
                    .setForegroundColorSpan(c, String.valueOf(textItem.getValue()).length(),
                            String.valueOf(textItem.getValue()).length() + textItem.getUnit().length(),
                            Color.BLACK)
                    .setForegroundColorSpan(c, sb.length() - textItem.getUnit2().length(),
                            sb.length(),
                            Color.BLACK)
                    .setStyleSpan(c, 0, String.valueOf(textItem.getValue()).length(), Typeface.BOLD)
                    .setStyleSpan(c,
                            String.valueOf(textItem.getValue()).length() + textItem.getUnit().length(),
                            String.valueOf(textItem.getValue()).length() + textItem.getUnit().length() + String.valueOf(textItem.getValue2()).length(),
                            Typeface.BOLD)
                    .build();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            // Used only when a resource lookup fails; it returns the plain fixed text with no
            // styling.
            return new SpannableStringBuilder(hour + "小时" + mint + "分钟");
        }
    }


    /**
     * 删除文件夹下的所有文件
     *
     * @param file 文件夹
     * @return void
     */
    public static void deleteFile(File file) {

        // Removes every regular file below file, recursing into subdirectories; the directories
        // themselves, file included, are left in place. Failures on single entries are caught so
        // the walk goes on.
        if (null != file && file.exists()) {//判断文件是否存在
            File[] files = file.listFiles();//声明目录下所有的文件 files[];
            for (File value : files) {//遍历目录下所有的文件
                try {
                    String folderPath = file.getName();
                    System.out.println(folderPath);
                    if (value.isDirectory()) {
                        deleteFile(value);//递规的方式删除文件夹

                    } else {
                        value.delete();//删除文件

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            LogUtil.e("文件删除失败,请检查文件路径是否正确");
        }
    }

    //  压缩文件夹
    public static void ZipFolder(File srcfile, String zipFilePath) throws Exception {
        // The archive is written at zipFilePath and the tree is walked from srcfile's parent
        // folder with srcfile's own name. finish writes the central directory before the stream is
        // closed.
        ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFilePath));
        LogUtil.i("---->" + srcfile.getParent() + "===" + srcfile.getAbsolutePath());
        ZipFiles(srcfile.getParent() + File.separator, srcfile.getName(), zipOutputStream);
        zipOutputStream.finish();
        zipOutputStream.close();
    }

    private static void ZipFiles(String folderString, String fileString, ZipOutputStream zipOutputStream) throws
            Exception {
        LogUtil.i("folderString:" + folderString + "\n" + "fileString:" + fileString + "\n" + "==========================");
        if (zipOutputStream == null) {
            return;
        }
        // Each entry is named with the file's own name only, so files from nested folders land at
        // the archive root. Two files with the same name anywhere in the tree make putNextEntry
        // throw a ZipException.
        File file = new File(folderString + fileString);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(fileString);
            FileInputStream inputStream = new FileInputStream(file);
            zipOutputStream.putNextEntry(zipEntry);
            int len;
            byte[] buffer = new byte[4096];

            while ((len = inputStream.read(buffer)) != -1) {
                zipOutputStream.write(buffer, 0, len);
            }
            zipOutputStream.closeEntry();
        } else {
            String fileList[] = file.list();
//            若file是空文件夹
            if (fileList.length <= 0) {
                // An empty folder is stored as a name ending in a separator, which marks a
                // directory entry in the zip format.
                ZipEntry zipEntry = new ZipEntry(fileString + File.separator);
                zipOutputStream.putNextEntry(zipEntry);
                zipOutputStream.closeEntry();

            }
//            若file是文件夹
            for (int i = 0; i < fileList.length; i++) {
                ZipFiles(folderString + fileString + "/", fileList[i], zipOutputStream);
            }

        }

    }

    /**
     * 产生wav音频的文件头的方法
     */
    public static void WriteWaveFileHeader(
            RandomAccessFile randomAccessFile, long audioLength, long longSampleRate, int channels, long byteRate) throws IOException {
        // Builds the standard 44-byte RIFF/WAVE header for PCM, writing multi-byte fields
        // little-endian. Block align and bits per sample are fixed at 4 and 16, which fit two
        // channels of 16-bit samples, while channels and byteRate come from the caller. For 44100
        // Hz stereo, byteRate 176400 is 0x2B110 and is written as 10 B1 02 00.
        byte[] header = new byte[44];
//        此处带Fmt区块为例
        long totalDataLen = audioLength + 36;//加44减8，为数据长度（包含头长和数据长）

        header[0] = 'R'; // RIFF
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        // RIFF chunk size is the whole file minus 8 bytes, which is audioLength + 36 for this
        // 44-byte header; the cast keeps only the low 32 bits.
        header[4] = (byte) (totalDataLen & 0xff);  //数据大小
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);
        header[8] = 'W'; // WAVE
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f'; // 'fmt '   数据格式
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' '; //过渡字节
//        数据大小
        header[16] = 16; // 4 bytes: size of 'fmt ' chunk
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
//        编码方式 1为PCM编码格式
        header[20] = 1; // format = 1
        header[21] = 0;
        header[22] = (byte) channels;  //通道数，单通道(mono)为1，双通道为2
        header[23] = 0;
//        采样率，如8000,16000等
        header[24] = (byte) (longSampleRate & 0xff);
        header[25] = (byte) ((longSampleRate >> 8) & 0xff);
        header[26] = (byte) ((longSampleRate >> 16) & 0xff);
        header[27] = (byte) ((longSampleRate >> 24) & 0xff);
//        音频数据传送速率,取样频率*通道数*采样位数
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
//        确定系统一次要处理多少个这样字节数的数据，确定缓冲区，通道数*采样位数  =4
        header[32] = 4; // block align
        header[33] = 0;
//        每个样本的数据位数
        header[34] = 16; // bits per sample
        header[35] = 0;
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
//        下面四个字节为pcm数据的大小audioLength
        header[40] = (byte) (audioLength & 0xff);
        header[41] = (byte) ((audioLength >> 8) & 0xff);
        header[42] = (byte) ((audioLength >> 16) & 0xff);
        header[43] = (byte) ((audioLength >> 24) & 0xff);

        // Seeking to 0 lets the caller append audio first and patch the header once the final
        // length is known; the file position afterwards is 44.
        randomAccessFile.seek(0);   //定位到开始位置的写
        randomAccessFile.write(header, 0, 44);  //从开始位置开始写，写入44字节
    }

    /**
     * 判断service是否正在运行中（另一种方式）
     *
     * @param context
     * @param ServiceName
     * @return
     */
    public static Boolean isServiceRunning(Context context, String ServiceName) {
        // Compares the class name of up to 100 running services with ServiceName. Since API 26
        // getRunningServices reports only the caller's own services.
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(100);
        for (int i = 0; i < runningService.size(); i++) {
            if (ServiceName.equals(runningService.get(i).service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static MappedByteBuffer loadModelFile(AssetManager assetManager, String fileName) throws IOException{
        // openFd works only for assets stored uncompressed in the package; the read-only mapping
        // covers just this asset's byte range inside the package file.
        AssetFileDescriptor fileDescriptor = assetManager.openFd(fileName);
        FileInputStream istream = new FileInputStream(fileDescriptor.getFileDescriptor());
        FileChannel fileSChanel = istream.getChannel();
        long startoffset = fileDescriptor.getStartOffset();
        long lenth = fileDescriptor.getDeclaredLength();
        return fileSChanel.map(FileChannel.MapMode.READ_ONLY, startoffset, lenth);
    }



    /**
     * @param context
     * @return true 前台，false 后台
     */
    public static boolean isAppOnForeground(Context context) {
        // Returns a list of application processes that are running on the device
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // True only when a process named exactly like the package reports IMPORTANCE_FOREGROUND;
        // processes of the app with other names are not checked.
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }




    public static void showToast(Context context, String tip) {
        // The toast style is set again before every toast; initStyle applies to the library as a
        // whole, so later toasts from other callers use it too.
        ToastUtils.initStyle(new ToastAliPayStyle(context));//使用支付宝风格
        ToastUtils.show(tip);
    }


    /**
     * 保留小数点后的有效数字位数
     *
     * @param price
     * @param scale
     * @return
     */
    public static float retainPoints(double price, int scale) {
        // The value is narrowed to float before rounding, so the float's binary value is what gets
        // rounded. 2.345 with scale 2 becomes 2.3450000286... and rounds HALF_UP to 2.35.
        BigDecimal bigNum = new BigDecimal((float) price);
        float parm = bigNum.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
        return parm;
    }

    /**
     * 拼接并返回byte数组
     *
     * @param mByteArrayList :数组
     * @return 已经拼接好的数组
     */
    public static byte[] splicingArrays(List<byte[]> mByteArrayList) {
        // The first pass sums the lengths to size the result and the second copies each array in
        // list order at the running offset. An empty list gives an empty array and a null element
        // throws.
        int header = 0;
        //计算所有数组的总长度
        for (byte[] temp : mByteArrayList) {
            header += temp.length;
        }
        // 以总长度创建总数组
        byte[] byte_0 = new byte[header];
        header = 0;
        for (byte[] temp : mByteArrayList) {
            //调用拷贝函数
            System.arraycopy(temp, 0, byte_0, header, temp.length);
            //叠加
            header += temp.length;
        }
        return byte_0;
    }

    /**
     * 相除并乘100（相除出来小数）
     *
     * @param number1
     * @param number2
     * @return
     */
    public static float scienceDivide(String number1, String number2) {
        try {
            // Divides to three decimals with HALF_UP, then scales to a percentage: "1" and "3"
            // give 0.333 and then 33.3. Division by zero and text that is not a number are caught
            // and return -1.
            BigDecimal n1 = new BigDecimal(number1);
            BigDecimal n2 = new BigDecimal(number2);
            return n1.divide(n2, 3, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).floatValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;

    }

    /**
     * Dispatches to single-file or recursive directory deletion. A missing path shows a toast
     * through App.instance and returns false.
     */
    public boolean delete(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            Toast.makeText(App.instance, "删除文件失败:" + filePath + "不存在！", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (file.isFile())
                return deleteSingleFile(filePath);
            else
                return deleteDirectory(filePath);
        }
    }

    /**
     * 删除单个文件
     *
     * @param filePath$Name 要删除的文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteSingleFile(String filePath$Name) {
        // True only when the path names an existing regular file and delete() succeeds; a
        // directory or missing path returns false.
        File file = new File(filePath$Name);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                LogUtil.e("--Method--Copy_Delete.deleteSingleFile: 删除单个文件" + filePath$Name + "成功！");
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 删除目录及目录下的文件
     *
     * @param filePath 要删除的目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    private boolean deleteDirectory(String filePath) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            // The trailing separator is added only for the logged path; File treats the name the
            // same either way.
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (File file : files) {
            // 删除子文件
            if (file.isFile()) {
                flag = deleteSingleFile(file.getAbsolutePath());
                // Deletion stops at the first failure, so entries already removed stay gone and
                // the directory itself is kept.
                if (!flag) break;
            } // 删除子目录
            else if (file.isDirectory()) {
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        // 删除当前目录
        if (dirFile.delete()) {
            LogUtil.e("--Method--Copy_Delete.deleteDirectory: 删除目录" + filePath + "成功！");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除指定目录下文件及目录
     *
     * @param filePath        要删除的目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    private boolean deleteAllInsideFiles(String filePath) {
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            // Empties the directory depth-first like deleteDirectory but keeps the top directory;
            // it stops and returns false at the first entry that cannot be removed.
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        for (File file : files) {
            //删除子文件
            if (file.isFile()) {
                flag = deleteSingleFile(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
            //删除子目录
            else if (file.isDirectory()) {
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag) break;
            }
        }
        return flag;
    }

    /**
     * 判断文件是否存在，若是文件则需不小于100KB
     *
     * @param strFile
     */
    public static boolean fileIsExistsAndLargerThan100(String strFile) {
        // A missing path or any exception gives false. A regular file needs at least 100 KB; any
        // other existing path, such as a directory, returns true.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
            if (f.isFile()) {
                try {
                    LogUtil.e("文件" + f.getName() + "的大小是：" + f.length() / 1024);
                    // Integer division floors the size: 102399 bytes is 99 KB and fails, while
                    // 102400 bytes passes.
                    if (f.length() / 1024 >= 100) {
                        return true;
                    } else {
                        LogUtil.e("不正常的音频");
                        return false;
                    }
                } catch (Exception res) {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

        /*权限问题*/

    public static boolean areNotificationsEnabled(Context mContext) {
        // Reports the app-wide notification switch; disabled individual channels do not affect the
        // result.
        NotificationManagerCompat manager = NotificationManagerCompat.from(mContext);
        return manager.areNotificationsEnabled();
    }
    //跳转通知设置
    public static void goNotificationSet(Context mContext) {
//        判断版本
        Intent intent = new Intent();
        // NEW_TASK is needed when the context is not an activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //跳转到应用详情设置
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.GINGERBREAD){
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Opens this app's system details screen, identified by a package: URI built from the
            // running package name.
            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        }else if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.FROYO){
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
        }
        mContext.startActivity(intent);
    }

    public static void cleanMessage(Context context) {
    }

//    循环区域数量
    public static int duringZoneNum() {
        int size=0;
        return size>2?2:size;
    }

//    错误


    public static String errorCode(int code) {
        // Only code 10000 maps to "Success"; every other code gives "Error".
        if(code==10000){
            return "Success";
        }else {
            return "Error";
        }
    }

    /**
     *  唤醒或入睡
     * @param durHour
     * @param dur_endhour
     * @param dur_endmint
     * @return durHour在3点到12点之间时返回true
     */
    public static boolean getWakeOrSleep(int durHour, int dur_endhour, int dur_endmint) {
        // Only durHour is read: hours 3 through 11 give true and all other hours give false.
        boolean darkOfNight=((durHour>=3&&durHour<12));
        return darkOfNight;


    }

    /**
     * 获取分享图片
     * @param darkOfNight true 白天图片 false 夜晚图片
     * @param type
     * @param isRectangle true 矩形 false 方形
     * @return
     */
    public static int getWakeOrSleepImage(boolean darkOfNight, int type,boolean isRectangle) {
        // Types 2 to 7 have their own image pair; any other type uses set 1. A true darkOfNight
        // picks the day image, and isRectangle chooses between the rectangular and the square
        // variant.
        if(isRectangle){
            switch (type){
                case 2:
                    return darkOfNight?R.mipmap.icon_share_day_2:R.mipmap.icon_share_night_2;
                case 3:
                    return darkOfNight?R.mipmap.icon_share_day_3:R.mipmap.icon_share_night_3;
                case 4:
                    return darkOfNight?R.mipmap.icon_share_day_4:R.mipmap.icon_share_night_4;
                case 5:
                    return darkOfNight?R.mipmap.icon_share_day_5:R.mipmap.icon_share_night_5;
                case 6:
                    return darkOfNight?R.mipmap.icon_share_day_6:R.mipmap.icon_share_night_6;
                case 7:
                    return darkOfNight?R.mipmap.icon_share_day_7:R.mipmap.icon_share_night_7;
                default:
                    return darkOfNight?R.mipmap.icon_share_day_1:R.mipmap.icon_share_night_1;
            }
        }else {
            switch (type){
                case 2:
                    return darkOfNight?R.mipmap.icon_share_day_2_square:R.mipmap.icon_share_night_2_square;
                case 3:
                    return darkOfNight?R.mipmap.icon_share_day_3_square:R.mipmap.icon_share_night_3_square;
                case 4:
                    return darkOfNight?R.mipmap.icon_share_day_4_square:R.mipmap.icon_share_night_4_square;
                case 5:
                    return darkOfNight?R.mipmap.icon_share_day_5_square:R.mipmap.icon_share_night_5_square;
                case 6:
                    return darkOfNight?R.mipmap.icon_share_day_6_square:R.mipmap.icon_share_night_6_square;
                case 7:
                    return darkOfNight?R.mipmap.icon_share_day_7_square:R.mipmap.icon_share_night_7_square;
                default:
                    return darkOfNight?R.mipmap.icon_share_day_1_square:R.mipmap.icon_share_night_1_square;
            }
        }


    }
}
