package com.belririo.jd_smartbed.view.v2;

/**
 * Sleep comparison page.
 */
public interface SleepPKView {
}
