/*
 * Plain bean for one month's sleep summary, keyed by date through Realm's PrimaryKey. Gson maps
 * sleep_time and wake_time to camelCase fields, while report and statistical have no annotation
 * and so use their field names as JSON keys. Every value is kept as a string, with no parsing or
 * checks.
 */
package com.belririo.jd_smartbed.sql.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;

public class SleepMonth {
    /**
     * Because date is the primary key, two entries with equal date strings refer to the same
     * record.
     */
    @PrimaryKey
    private String date;
    @SerializedName("sleep_time")
    private String sleepTime;
    @SerializedName("wake_time")
    private String wakeTime;
    private String report;
    private String statistical;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    public String getWakeTime() {
        return wakeTime;
    }

    public void setWakeTime(String wakeTime) {
        this.wakeTime = wakeTime;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public String getStatistical() {
        return statistical;
    }

    public void setStatistical(String statistical) {
        this.statistical = statistical;
    }

    @Override
    public String toString() {
        return "SleepWeek{" +
                "date='" + date + '\'' +
                ", sleepTime='" + sleepTime + '\'' +
                ", wakeTime='" + wakeTime + '\'' +
                ", report='" + report + '\'' +
                ", statistical='" + statistical + '\'' +
                '}';
    }
}
