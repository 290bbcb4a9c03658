package io.fogcloud.sdk.easylink.helper;

/** Stand-in for fog EasyLink's parameters: the Wi-Fi credentials to hand to a bed, how long and how often. */
public class EasyLinkParams {
    public String ssid;
    public String password;
    /** How long to keep sending, in milliseconds (the app's 1,200,000 is 20 minutes). */
    public int runSecond;
    /** Milliseconds between two sends. */
    public int sleeptime;
}
