package com.belririo.jd_smartbed.util;

/**
 * Values the old screens share.
 */
public class Constants {
    /**
     * Why the code and password screens were opened: 0 register, 1 forgotten password, 2 change
     * the password (JumpUtils.goReg2 sets it before it opens them).
     */
    public static int REG_RES_FLAG = 0;
}
