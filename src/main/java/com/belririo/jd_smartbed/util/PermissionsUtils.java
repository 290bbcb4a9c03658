/*
 * Works out which of a set of runtime permissions the app still lacks, asks the system for just
 * those, and checks the grant results that come back. checkPermissions filters through
 * findDeniedPermissions and calls requestPermissions only when something is missing, so no dialog
 * and no result callback happen when everything is already granted. verifyPermissions reads the
 * int[] results delivered afterwards.
 */
package com.belririo.jd_smartbed.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtils {

    /**
     * app所需要的权限.
     *
     * @param requestCode 请求码
     */
    public static void checkPermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> mPermissionList = findDeniedPermissions(activity, permissions);
        if (mPermissionList != null && mPermissionList.size() > 0) {//申请权限
            ActivityCompat.requestPermissions(activity, mPermissionList.toArray(new String[mPermissionList.size()]), requestCode);
        }
    }

    public static List<String> findDeniedPermissions(Activity activity, String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * A result array that is empty, as Android delivers when the request is cancelled, yields
     * true.
     */
    public static boolean verifyPermissions(int[] paramArrayOfInt) {
        for (int i : paramArrayOfInt) {
            if (i != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

}
