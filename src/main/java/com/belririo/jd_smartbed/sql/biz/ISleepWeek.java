/*
 * Contract for saving a SleepWeek and reading one back.
 */
package com.belririo.jd_smartbed.sql.biz;

import com.belririo.jd_smartbed.sql.entity.SleepWeek;

public interface ISleepWeek {
    void saveSleepWeek(SleepWeek sleepWeek);
    SleepWeek getSleepWeek();
}
