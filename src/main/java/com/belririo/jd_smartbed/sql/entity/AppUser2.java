package com.belririo.jd_smartbed.sql.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The rest schedule part of the stored user record ("user_info"): the switch (1 on), the sleep
 * and wake times ("HH:mm" or "HH:mm:ss") and the rest days, a comma list of 1 (Sunday) to 7.
 */
public class AppUser2 {
    /**
     * Gson leaves a missing key at its default: 0 here, which reads as off, and null for the
     * strings.
     */
    @SerializedName("rest_switch")
    private int restSwitch;
    @SerializedName("sleep_time")
    private String sleepTime;
    @SerializedName("wake_time")
    private String wakeTime;
    /**
     * This is a string, not a list, so callers split it on commas themselves.
     */
    @SerializedName("rest_cycle")
    private String restCycle;

    public int getRestSwitch() {
        return restSwitch;
    }

    public String getSleepTime() {
        return sleepTime;
    }

    public String getWakeTime() {
        return wakeTime;
    }

    public String getRestCycle() {
        return restCycle;
    }

    @Override
    public String toString() {
        return "AppUser2{" +
                "restSwitch=" + restSwitch +
                ", sleepTime='" + sleepTime + '\'' +
                ", wakeTime='" + wakeTime + '\'' +
                ", restCycle='" + restCycle + '\'' +
                '}';
    }
}
