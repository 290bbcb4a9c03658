/*
 * Plain record of anti-snore values for one user, held in public mutable fields with no methods or
 * checks.
 */
package com.belririo.jd_smartbed.sql;

public class AntiSnoreInfo {
    public int id;
    public int user_id;
    public int anti_snore_period;
    public int snore_level;
    public int snore_level_first;
    public int snore_level_time;
    public String snore_level_times;
    public int snore_level_time_percentage;
    public int upload_file_time;

}
