/*
 * Repeats doing() on a timer. startUp starts a loop thread that sleeps delayTime and then starts a
 * new worker thread to call doing(). stop clears the volatile flag that the loop checks. A stop
 * during the sleep still lets one more doing() start before the loop exits.
 */
package com.belririo.jd_smartbed.activity.v3.snore.tool;

/**
 * 计时的多线程<br/>
 * 每次计时，都调用 doing()函数一次。
 * <br>
 * <p>
 * 开启计时：startUp()<br>
 * 关闭计时：stop()<br>
 * </p>
 */
@Deprecated
public abstract class TimeCount implements Runnable {

    /**
     * 默认延时 1s(1000ms)
     **/
    public static final long DEFAULT_DELAY_TIME = 1000;

    /**
     * 循环执行的延时，单位毫秒ms
     **/
    private long delayTime;
    /**
     * 循环继续的标志位
     **/
    private volatile boolean goon;

    public TimeCount() {
        this(DEFAULT_DELAY_TIME);
    }

    public TimeCount(long delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * 执行的动作
     */
    public abstract void doing();

    /**
     * 启动定时。
     */
    public TimeCount startUp() {
        // A second startUp while running returns at once, so repeated calls do not add loop
        // threads.
        if (goon) {
            return this;
        }
        goon = true;
        new Thread(this).start();
        return this;
    }

    /**
     * 停止计时
     */
    public void stop() {
        if (!goon) {
            return;
        }
        goon = false;
    }

    @Override
    public void run() {
        while (goon) {
            try {
                Thread.sleep(delayTime);
                // Each tick runs doing() on its own new thread, so a doing() slower than delayTime
                // overlaps the next one.
                new InnerWoker();
            } catch (InterruptedException e) {
                // An interrupt during the sleep clears the flag, so the loop ends.
                stop();// 子线程中断停止。
            }
        }
    }

    /**
     * 工作线程
     */
    private class InnerWoker implements Runnable {
        InnerWoker() {
            // 立刻执行一次
            new Thread(this).start();
        }

        @Override
        public void run() {
            doing();
        }
    }

}
