package com.belririo.jd_smartbed.util.cmake;

/**
 * Holds the native entry points for audio analysis. All methods are instance natives, so callers
 * go through getInstance() to reach them.
 */
public class CmakeUtils {
    // Used to load the 'native-lib' and 'detect_lib' librarys on application startup.
    static {
        // Runs once, when the class is first initialised. If either library cannot be loaded, an
        // UnsatisfiedLinkError is thrown and the class cannot be used. native-lib is loaded before
        // detect_lib.
        System.loadLibrary("native-lib");
        System.loadLibrary("detect_lib");
    }

    /**
     * The field is volatile so the double-checked locking in getInstance() never publishes a
     * partly constructed instance to another thread.
     */
    private volatile static CmakeUtils instance;

    private CmakeUtils() {
    }

    public static CmakeUtils getInstance() {
        // The first check skips the lock once the instance exists.
        if (instance == null) {
            synchronized (CmakeUtils.class) {
                // The second check, inside the lock, stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new CmakeUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 解析录音一维数组生成四维数组（即频谱数组）
     * @param wavByte 输入的录音一维数组
     * @return 生成的四维数组
     */
    public native double[][][][] stringFromJNI3(byte[] wavByte);

    /**
     * 计算打鼾
     * @param array 输入数据
     * @return 计算结果的一维数组
     */
    public native double[] caculateDetect(byte[] array);

    /**
     * 判断分贝等级
     *
     * @param array 计算结果的一维数组
     * @return 是否为安静
     */
    public native boolean isQueit(double[] array);

    /**
     * 解析文件路径生成四维数组（即频谱数组）
     * @param path 需要解析文件的路径
     * @return 生成的四维数组
     */
    @Deprecated
    public native double[][][][] stringFromJNI(String path);

    /**
     * 测试是否连接成功
     *
     * @return 样例字符串
     */
    public native String stringFromJNI2();
}
