package com.belririo.jd_smartbed.view.v2;

/**
 * Sleep report of a chosen day.
 */
public interface SleepDetailView {
}
