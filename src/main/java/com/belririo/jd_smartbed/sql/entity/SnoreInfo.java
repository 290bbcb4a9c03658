/*
 * Describes one snore event by its start time, duration and sound file name, and renders itself as
 * JSON-style text.
 */
package com.belririo.jd_smartbed.sql.entity;

public class SnoreInfo {
    private long start_time;
    private int durationTime;
    private String sound_file_name;
    public SnoreInfo() {
    }
    /**
     * The stoptime argument is stored in durationTime as given, with no subtraction from
     * startTime.
     */
    public SnoreInfo(long startTime, int stoptime , String soundFileName){
        this.start_time = startTime;
        this.durationTime = stoptime;
        this.sound_file_name = soundFileName;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    public String getSound_file_name() {
        return sound_file_name;
    }

    public void setSound_file_name(String sound_file_name) {
        this.sound_file_name = sound_file_name;
    }

    @Override
    public String toString() {

        // Builds the text by hand. For example, start 1000, duration 5 and file a.wav give
        // {"start_time":1000,"durationTime":5,"sound_file_name":"a.wav"}, and a null name appears
        // as "null" in quotes.
        StringBuilder sb = new StringBuilder();
        sb.append("{\"start_time\":").append(start_time).append(',');
        sb.append("\"durationTime\":").append(durationTime).append(',');
        sb.append("\"sound_file_name\":");
        sb.append('\"');
        sb.append(sound_file_name);
        sb.append('\"');
        sb.append('}');
        return sb.toString();

    }
}
