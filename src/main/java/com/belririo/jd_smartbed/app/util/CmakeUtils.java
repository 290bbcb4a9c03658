/*
 * Keeps one lazily created instance and loads two native libraries when the class is first
 * initialized. It exposes three native methods that take byte or double arrays.
 */
package com.belririo.jd_smartbed.app.util;

public class CmakeUtils {
    static {
        System.loadLibrary("native-lib");
        System.loadLibrary("detect_lib");
    }

    private static volatile CmakeUtils instance = null;

    public static CmakeUtils getInstance() {

        // Double-checked locking: the volatile field lets this unsynchronized first check see only
        // a fully constructed instance.
        if (instance == null) {
            synchronized (CmakeUtils.class) {
                if (instance == null) {
                    instance = new CmakeUtils();
                }
            }
        }
        return instance;
    }

    private CmakeUtils() {

    }

    public native double[] caculateDetect(byte[] test);

    public native boolean isQueit(double[] arrays);

    public native double[][][][] stringFromJNI3(byte[] test);
}
