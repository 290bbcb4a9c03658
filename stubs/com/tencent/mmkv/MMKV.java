package com.tencent.mmkv;

import java.io.File;

/**
 * Stand-in for MMKV: the served AAR's native library is built for Android's libc and does not load
 * under Robolectric. The app only initialises it, which makes the root folder and returns its path.
 */
public class MMKV {
    public static String initialize(String rootDir) {
        new File(rootDir).mkdirs();
        return rootDir;
    }
}
