/*
 * Plain record of an anti-snore count plus a start and an end time held as longs, with getters,
 * setters and a debug string.
 */
package com.belririo.jd_smartbed.sql.entity;

public class UnDataUpReport {
    //抗打鼾次数,开始时间，结束时间
    private int antiTimes;
    private long startMillion;
    private long endMillion;
    /**
     * The no-argument constructor leaves all three values at zero.
     */
    public UnDataUpReport() {
    }

    /**
     * Stores the values as given; end is not checked to be after start.
     */
    public UnDataUpReport(int antiTimes , long startMillion ,long endMillion){
        this.antiTimes = antiTimes;
        this.startMillion = startMillion;
        this.endMillion = endMillion;
    }

    public int getAntiTimes() {
        return antiTimes;
    }

    public void setAntiTimes(int antiTimes) {
        this.antiTimes = antiTimes;
    }

    public long getStartMillion() {
        return startMillion;
    }

    public void setStartMillion(long startMillion) {
        this.startMillion = startMillion;
    }

    public long getEndMillion() {
        return endMillion;
    }

    public void setEndMillion(long endMillion) {
        this.endMillion = endMillion;
    }

    @Override
    public String toString() {
        // Prints the numbers inside quotes: (3, 10, 20) gives UnDataUpReport{antiTimes='3',
        // startMillion='10', endMillion='20'}.
        return "UnDataUpReport{" +
                "antiTimes='" + antiTimes + '\'' +
                ", startMillion='" + startMillion + '\'' +
                ", endMillion='" + endMillion + '\'' +
                '}';
    }
}
