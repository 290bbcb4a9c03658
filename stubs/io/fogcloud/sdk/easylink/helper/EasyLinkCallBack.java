package io.fogcloud.sdk.easylink.helper;

/** Stand-in for fog EasyLink's callback, called on the main thread. */
public interface EasyLinkCallBack {
    void onSuccess(int code, String message);

    void onFailure(int code, String message);
}
