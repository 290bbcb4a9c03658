package io.fogcloud.fog_mdns.helper;

import org.json.JSONArray;

/** Stand-in for fog mDNS's search callback, called on the main thread. */
public class SearchDeviceCallBack {
    public void onSuccess(int code, String message) {
    }

    public void onFailure(int code, String message) {
    }

    public void onDevicesFind(int code, JSONArray devices) {
    }
}
