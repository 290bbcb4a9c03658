// Stand-in for HMS Scan Kit's com.huawei.hms.ml.scan.HmsScan (library com.huawei.hms:scan, not
// served): one decoded code, its text as read.
package com.huawei.hms.ml.scan;

public class HmsScan {
    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
