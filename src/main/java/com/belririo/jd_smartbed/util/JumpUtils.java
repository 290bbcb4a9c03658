/*
 * Static helpers that move the user between screens: each one builds an Intent for an app screen
 * or a system page, attaches the extras that screen reads, and starts it from the calling
 * Activity. The helpers differ mainly in whether they also finish the caller and which task flags
 * they set. CLEAR_TOP pops the activities above an existing instance of the target, while NEW_TASK
 * with CLEAR_TASK empties the task before the target starts. Beyond the Intent, goReg2 writes the
 * static Constants.REG_RES_FLAG, and goSnoreV3 reads a stored preference to choose its target.
 * Most web pages open in WebActivity with a "url" extra and, where given, a "title" extra.
 */
package com.belririo.jd_smartbed.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.MainActivity;
import com.belririo.jd_smartbed.activity.v2.AboutActivity;
import com.belririo.jd_smartbed.activity.v2.AllBedActivity;
import com.belririo.jd_smartbed.activity.v2.AuthorizationDetailActivity;
import com.belririo.jd_smartbed.activity.v2.BedDetailActivity;
import com.belririo.jd_smartbed.activity.v2.BedTypeActivity;
import com.belririo.jd_smartbed.activity.v2.ChangePasswordActivity;
import com.belririo.jd_smartbed.activity.v2.ChangePhoneActivity;
import com.belririo.jd_smartbed.activity.v2.Experience2Activity;
import com.belririo.jd_smartbed.activity.v2.InitPasswordActivity;
import com.belririo.jd_smartbed.activity.v2.LoginActivity;
import com.belririo.jd_smartbed.activity.v2.OldMode2Activity;
import com.belririo.jd_smartbed.activity.v2.PersonActivity;
import com.belririo.jd_smartbed.activity.v2.RegActivity;
import com.belririo.jd_smartbed.activity.v2.SetActivity;
import com.belririo.jd_smartbed.activity.v2.SetBedNameActivity;
import com.belririo.jd_smartbed.activity.v2.SetMemoryNameActivity;
import com.belririo.jd_smartbed.activity.v2.UserNickSetActivity;
import com.belririo.jd_smartbed.activity.v2.config.ConnectOneActivity;
import com.belririo.jd_smartbed.activity.v2.config.SearchActivity;
import com.belririo.jd_smartbed.activity.v2.config.SelectWiFiActivity;
import com.belririo.jd_smartbed.activity.v2.my.AuthorizationInputActivity;
import com.belririo.jd_smartbed.activity.v2.my.CaptureActivity;
import com.belririo.jd_smartbed.activity.v2.my.SaledActivity;
import com.belririo.jd_smartbed.activity.v2.my.ShopActivity;
import com.belririo.jd_smartbed.activity.v2.web.WebActivity;
import com.belririo.jd_smartbed.activity.v2.work_rest.WorkRestActivity;
import com.belririo.jd_smartbed.activity.v2.work_rest.WorkRestTimeActivity;
import com.belririo.jd_smartbed.activity.v3.snore.SnoreSetOneActivity;
import com.belririo.jd_smartbed.activity.v3.snore.SnoreSleepActivity;

/**
 * All members are static and the class keeps no fields, so each helper depends only on its
 * arguments, apart from the Constants and SPUtils access noted where it happens.
 */
public class JumpUtils {

    /**
     * CLEAR_TOP reuses a MainActivity already in the task and finishes everything above it. The
     * caller is finished as well, which matters when no MainActivity existed and a new one is
     * pushed on top of the caller.
     */
    public static void goHome(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * NEW_TASK with CLEAR_TASK empties the task first, so Back from login cannot reach screens
     * from the previous session.
     */
    public static void goLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Unlike goLogin it sets no flags, so only the caller leaves the stack and any activities
     * beneath it stay.
     */
    public static void goLoginWelcome(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The flag travels through the static Constants.REG_RES_FLAG, not through an Intent extra. It
     * must therefore be written before startActivity, and it keeps that value for later readers
     * until something overwrites it.
     */
    public static void goReg2(Activity activity, int flag) {
        Constants.REG_RES_FLAG = flag;
        Intent intent = new Intent(activity, RegActivity.class);
        activity.startActivity(intent);
    }


    public static void goReg(Activity activity, int flag) {
    }

    //InitPasswordActivity
    public static void goPasswordCloseSelf2(Activity activity) {
        Intent intent = new Intent(activity, InitPasswordActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Same flags as goLogin; the only difference is that it does not call finish() on the caller.
     */
    public static void goLoginFirst(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Starts MainActivity as the root of an emptied task with "fun" = 0. goMain sends 1 in the
     * same extra, so the two entry paths differ only in that value and in their flags.
     */
    public static void goHomeFirst(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("fun", 0);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The settings Intent is implicit. If no activity resolves it, startActivity throws, and the
     * catch turns that into a short Toast asking the user to change Wi-Fi in Settings by hand.
     */
    public static void goWiFiSet(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } catch (Exception e) {
            Toast.makeText(activity, "暂不支持自动跳转，请前往设置见面更换WiFi", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public static void closeSelf(Activity activity) {
        activity.finish();
    }

    public static void goScan(Activity activity) {
        CaptureActivity.gotoActivity(activity, false, 0, 1, true, false, false);
    }

    /**
     * 跳转编辑记忆名称
     */
    public static void goEditMemoryName(Activity activity) {
        Intent intent = new Intent(activity, SetMemoryNameActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 床控制说明
     */
    public static void goBedCtrlExplain(Activity activity) {
        // the explanation is the smart bed's manual, the page goProgress opens
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", "http://h5.example/goodBedAPP/smartBedManaul.html");
        activity.startActivity(intent);
    }

    /**
     * 进度
     */
    public static void goProgress(Activity activity) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", "http://h5.example/goodBedAPP/smartBedManaul.html");
        activity.startActivity(intent);
    }

    /**
     * ShopActivity
     */
    public static void goShop(Activity activity) {
        Intent intent = new Intent(activity, ShopActivity.class);
        activity.startActivity(intent);
    }

    /**
     * SaledActivity
     */
    public static void goSaled(Activity activity) {
        Intent intent = new Intent(activity, SaledActivity.class);
        activity.startActivity(intent);
    }

    /**
     * set
     */
    public static void goSet(Activity activity) {
        Intent intent = new Intent(activity, SetActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 跳转详细页面
     */
    public static void goDetailBed(Activity activity, String mac, int mode) {
        // The MAC goes under "device_id", the same key goAuthOut uses, and the mode goes under the
        // upper-case key "MODE". Extra keys are case-sensitive, so the reader must use exactly
        // these strings.
        Intent intent = new Intent(activity, BedDetailActivity.class);
        intent.putExtra("device_id", mac);
        intent.putExtra("MODE", mode);
        activity.startActivity(intent);
    }

    public static void goAddBed(Activity activity) {
        Intent intent = new Intent(activity, ConnectOneActivity.class);
        activity.startActivity(intent);
    }

    public static void goAllBed(Activity activity) {
        Intent intent = new Intent(activity, AllBedActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Same target as goAllBed, but the caller is finished so Back skips it.
     */
    public static void goAllBedCloseSelf(Activity activity) {
        Intent intent = new Intent(activity, AllBedActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 跳到用户详情界面
     */
    public static void goPerson(Activity activity) {
        Intent intent = new Intent(activity, PersonActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Starts any activity class with no extras. cls must be an Activity declared in the manifest,
     * or startActivity throws.
     */
    public static void goOperta(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
    }

    public static void goSleeping(Activity activity) {
    }

    public static void goSelectWifi(Activity activity) {
        Intent intent = new Intent(activity, SelectWiFiActivity.class);
        activity.startActivity(intent);
    }

    public static void goToNewBed(Activity activity, String ssid) {
        // The ssid argument is stored under the extra key "password", so any change to the key
        // here must be matched where SearchActivity reads it.
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("password", ssid);
        activity.startActivity(intent);
    }

    public static void goNext(Activity activity, Bundle bundle) {
    }

    /**
     * Here the MAC goes under "bed", not "device_id" as in goDetailBed. The three ints are
     * forwarded unchanged.
     */
    public static void goBedTypeSelect(Activity activity, String mac, int special, int nowId, int flag) {
        Intent intent = new Intent(activity, BedTypeActivity.class);
        intent.putExtra("special", special);
        intent.putExtra("nowId", nowId);
        intent.putExtra("bed", mac);
        intent.putExtra("flag", flag);
        activity.startActivity(intent);
    }

    /**
     * Note the parameter order: flag comes before mac, the reverse of goBedTypeSelect. Both
     * methods use the same "bed" and "flag" keys.
     */
    public static void goSetBedName(Activity activity, int flag, String mac) {
        Intent intent = new Intent(activity, SetBedNameActivity.class);
        intent.putExtra("bed", mac);
        intent.putExtra("flag", flag);
        activity.startActivity(intent);
    }

    public static void goSleepDetail(Activity activity) {
    }

    public static void goChangePw(Activity activity) {
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        activity.startActivity(intent);
    }

    public static void goAbout(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    public static void goChangePhone(Activity activity) {
        Intent intent = new Intent(activity, ChangePhoneActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Finishes the caller, so the old-mode screen replaces it on the stack.
     */
    public static void goOldMode(Activity activity) {
        Intent intent = new Intent(activity, OldMode2Activity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * MainActivity is started (with "fun" = 1) only when CommonUtils.isExistMainActivity reports
     * none. The caller is finished either way, so when MainActivity already exists this just
     * returns to the previous activity on the stack.
     */
    public static void goMain(Activity activity) {
        if (!CommonUtils.isExistMainActivity(activity, MainActivity.class)) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("fun", 1);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    /**
     * Same pattern as goHome, aimed at SetActivity: screens above an existing SetActivity are
     * popped and the caller is finished.
     */
    public static void goSetCloseAll(Activity activity) {
        Intent intent = new Intent(activity, SetActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Finishes the caller, so the input screen replaces it.
     */
    public static void goAuthInput(Activity activity) {
        Intent intent = new Intent(activity, AuthorizationInputActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Builds the same Intent as goWeb.
     */
    public static void forwardKnowDetail(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * Like goOperta, but it also attaches the MAC under "device_id" for whichever class is given.
     */
    public static void goAuthOut(Activity activity, Class<?> cls, String mac) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("device_id", mac);
        activity.startActivity(intent);
    }

    /**
     * 入睡时长
     */
    public static void goSleepDuration(Activity activity) {
        Intent intent = new Intent(activity, WorkRestTimeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 入睡模式
     */
    public static void goWorkRest(Activity activity) {
        Intent intent = new Intent(activity, WorkRestActivity.class);
        activity.startActivity(intent);
    }

    public static void goMyCupboard(Activity activity) {
    }

    public static void goCup(Activity activity) {
    }

    /**
     * status is forwarded unchanged, but the policy index is inverted: status 0 asks getPolicyUrl
     * for 1, and any other value asks for 0. The title also tests only status == 0, so a status of
     * 2 gets the same URL and title as 1.
     */
    public static void goProtocol(Activity activity, int status) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("status", status);
        // status 0 is the user agreement, 1 the privacy policy (util.tool.TextClick)
        intent.putExtra("url", app.util.CommonUtils.INSTANCE.getPolicyUrl(status == 0 ? 1 : 0));
        intent.putExtra("title", status == 0 ? "用户协议" : "隐私政策");
        activity.startActivity(intent);
    }

    /**
     * Only "status" is attached. Unlike the other WebActivity helpers, no "url" or "title" extra
     * is set.
     */
    public static void goProgressUrl(Activity activity, int status) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("status", status);
        activity.startActivity(intent);
    }

    /**
     * CLEAR_TOP returns to an existing ConnectOneActivity and drops the screens started above it.
     * The caller is finished too, for the case where it does not sit above it.
     */
    public static void clearToConnectOne(Activity activity) {
        Intent intent = new Intent(activity, ConnectOneActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The current nickname is passed under "nick".
     */
    public static void goNickSet(Activity activity, String nick) {
        Intent intent = new Intent(activity, UserNickSetActivity.class);
        intent.putExtra("nick", nick);
        activity.startActivity(intent);
    }

    public static void goVersionDetail(Activity activity, String version) {
        // the version page is About's
        Intent intent = new Intent(activity, AboutActivity.class);
        intent.putExtra("version", version);
        activity.startActivity(intent);
    }

    public static void goVersionList(Activity activity) {
    }

    /**
     * The URL goes to whatever app handles ACTION_VIEW for it, and CATEGORY_BROWSABLE limits the
     * choice to activities that accept browsable links. Uri.parse does not validate the text.
     * There is no catch, so a URL that no app can open makes startActivity throw to the caller.
     */
    public static void goSystemSurface(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        activity.startActivity(intent);
    }

    public static void goIntro(Activity activity) {
        // the intro's pages are not kept; the first start goes on to the login that follows them
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * As in goSystemSurface, there is no catch around this implicit system Intent.
     */
    public static void goGpsSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }

    /**
     * 跳过去授权界面
     */
    public static void goAuthDetail(Activity activity, String deviceId) {
        // The device id goes under "device_auth", a different key from the "device_id" used by
        // goDetailBed and goAuthOut.
        Intent intent = new Intent(activity, AuthorizationDetailActivity.class);
        intent.putExtra("device_auth", deviceId);
        activity.startActivity(intent);
    }

    public static void goAlarm(Activity activity) {
    }

    public static void goUpdateAlarm(Activity activity, boolean isNew, String mac) {
    }

    public static void goDetailAlarm(Activity activity, boolean isNew) {
    }

    /**
     * 跳首页
     */
    public static void goMyTop(Activity activity) {
        // setFlags returns the same Intent, so i and intent are one object. Unlike goHome, the
        // caller is not finished.
        Intent intent = new Intent(activity, MainActivity.class);
        Intent i = intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
    }

    /**
     * 体验卧床
     */
    public static void goExperience(Activity activity) {
        Intent intent = new Intent(activity, Experience2Activity.class);
        activity.startActivity(intent);
    }

    /**
     * 跳转到web网页
     */
    public static void goWeb(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    public static void goSearchNearCup(Activity activity) {
    }

    /**
     * 跳到瑜伽网页
     */
    public static void goYogaV3(Activity activity) {
        // The title comes from the help_sleep_yoga string resource, and the page opens through
        // goWeb.
        goWeb(activity, "http://h5.example/ObedientBedWeb/yoga.html", activity.getResources().getString(R.string.help_sleep_yoga));
    }

    public static void goSnoreV3(Activity activity) {
        // as the old remote page's anti-snore key: the level set-up on first use, else the night
        boolean antiFirst = (boolean) SPUtils.get(activity, "anti_first", true);
        Intent intent = new Intent(activity, antiFirst ? SnoreSetOneActivity.class : SnoreSleepActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void goWorkRestV3(Activity activity) {
        // the v3 home's rest tile opens the rest schedule
        goWorkRest(activity);
    }

    public static void goBackGround(Activity activity) {
        // Starts the launcher's home screen. The app's own stack and the caller are left in place,
        // which sends the app to the background without closing it.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        activity.startActivity(home);
    }


    /**
     * 跳到h5 报告
     */
    public static void goH5Report(Activity activity, int gotoUrl) {
        // The int is appended as the userId query value; for example, 42 produces
        // "…index.html?userId=42". The caller is finished afterwards.
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", activity.getResources().getString(R.string.snore_report));
        intent.putExtra("url", "http://h5.example/goodBedAPP/SnoringReport/index.html?userId=" + gotoUrl);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 跳到h5 报告
     */
    public static void goH5ReportFromMain(Activity activity, int gotoUrl) {
        // Builds the same report Intent as goH5Report but leaves the caller open.
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", activity.getResources().getString(R.string.snore_report));
        intent.putExtra("url", "http://h5.example/goodBedAPP/SnoringReport/index.html?userId=" + gotoUrl);
        activity.startActivity(intent);
    }

    public static void goSleepingForCloseSelf(Activity activity) {
        // Starts nothing; it only finishes the caller, like closeSelf.
        activity.finish();
    }

    public static void goKnowLedge(Activity activity) {
        // Only "url" is attached; no "title" extra is set.
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", "http://bedweb.example/ObedientBedWeb/main_knowledge.html"));
    }
}
