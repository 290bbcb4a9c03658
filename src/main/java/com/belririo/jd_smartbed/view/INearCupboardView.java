/*
 * Declares no methods; it only gives implementing classes a shared type.
 */
package com.belririo.jd_smartbed.view;

public interface INearCupboardView {
}
