package io.realm;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for Realm (io.realm.Realm): the served AAR's native library (librealm-jni) is built for
 * Android's libc and needs its liblog and libandroid, so it does not load under Robolectric. The app
 * only initialises Realm, which makes the folder its files live in (the app's files folder).
 */
public final class Realm {
    /**
     * Unlike Realm, this stub sets no default configuration here.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        File folder = context.getFilesDir();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IllegalStateException("Context.getFilesDir() returns " + folder + " which is not an existing directory.");
        }
    }
}
