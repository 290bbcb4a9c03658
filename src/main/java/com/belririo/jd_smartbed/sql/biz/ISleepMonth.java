/*
 * Contract for saving a SleepMonth and reading one back.
 */
package com.belririo.jd_smartbed.sql.biz;

import com.belririo.jd_smartbed.sql.entity.SleepMonth;

public interface ISleepMonth {
    void saveSleepMonth(SleepMonth sleepMonth);
    SleepMonth getSleepMonth();
}
