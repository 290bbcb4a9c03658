/*
 * Keeps the context and near-cupboard view passed to its constructor, and does nothing else with
 * them.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;

import com.belririo.jd_smartbed.view.INearCupboardView;

public class SearchNearCupboardPresenter {
    private Context context;
    private INearCupboardView iView;

    public SearchNearCupboardPresenter(Context context, INearCupboardView iView) {
        this.context = context;
        this.iView = iView;
    }

}
