// Stand-in for HMS Scan Kit's com.huawei.hms.ml.scan.HmsScanBase (library com.huawei.hms:scan, not
// served): the code formats a scan may look for.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int DATAMATRIX_SCAN_TYPE = 1 << 1;
}
