/*
 * Page base whose two camera-mode starts both pass straight to the afterViewReady() hook of
 * BaseTabFragment.
 */
package com.business.card.edit.ad;

import com.business.card.edit.base.BaseTabFragment;

/**
 * Page whose buttons start a camera mode; the page goes on in afterViewReady.
 */
public abstract class BaseToolFragment extends BaseTabFragment {

    protected void startCameraMode1() {
        afterViewReady();
    }

    protected void startCameraMode2() {
        afterViewReady();
    }
}
