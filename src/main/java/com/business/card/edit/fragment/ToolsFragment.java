/*
 * Shows the tools tab with two camera buttons. A tap records the pressed button in selectedView
 * and calls startCameraMode1 or startCameraMode2 from the base class. CameraActivity itself is
 * started from afterViewReady, which posts a task that compares selectedView with each cached
 * button and opens mode 1 or mode 2. The task clears selectedView after it runs, so each tap leads
 * to at most one camera start. View lookups are cached as in the other tabs and dropped in
 * onDestroyView.
 */
package com.business.card.edit.fragment;

import android.view.View;

import com.business.card.edit.R;
import com.business.card.edit.ResourceIds;
import com.business.card.edit.activity.CameraActivity;
import com.business.card.edit.ad.BaseToolFragment;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ToolsFragment extends BaseToolFragment {

    /**
     * The button from the last tap, or null when no camera start is pending. It matches a button
     * only while that same view instance stays in the cache.
     */
    private View selectedView;
    private HashMap _$_findViewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) this._$_findCachedViewById(ResourceIds.topBar)).setTitle("工具");
        ((QMUIAlphaImageButton) this._$_findCachedViewById(ResourceIds.cameraButton1)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Recorded before startCameraMode1 is called so that afterViewReady can
                        // tell which button asked.
                        selectedView = (QMUIAlphaImageButton) _$_findCachedViewById(ResourceIds.cameraButton1);
                        ToolsFragment.this.startCameraMode1();
                    }
                });
        ((QMUIAlphaImageButton) this._$_findCachedViewById(ResourceIds.cameraButton2)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        selectedView = (QMUIAlphaImageButton) _$_findCachedViewById(ResourceIds.cameraButton2);
                        // Works the same way for the second button, which leads to mode 2.
                        ToolsFragment.this.startCameraMode2();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this clear, selectedView no longer matches any newly looked-up button.
        this._$_clearFindViewByIdCache();
    }

    @Override
    protected void afterViewReady() {
        super.afterViewReady();
        // Without a pending tap, nothing is posted.
        if (this.selectedView != null) {
            // Opens the camera in the mode of the button that was tapped.
            ((QMUITopBarLayout) this._$_findCachedViewById(ResourceIds.topBar)).post(new Runnable() {
                @Override
                public final void run() {
                    // The task runs later on the main thread through the top bar's message queue,
                    // after afterViewReady has returned.
                    View view = selectedView;
                    if (Intrinsics.areEqual(view, (QMUIAlphaImageButton) ToolsFragment.this._$_findCachedViewById(ResourceIds.cameraButton1))) {
                        CameraActivity.Companion.start(ToolsFragment.this.getContext(), 1);
                    } else if (Intrinsics.areEqual(view, (QMUIAlphaImageButton) ToolsFragment.this._$_findCachedViewById(ResourceIds.cameraButton2))) {
                        CameraActivity.Companion.start(ToolsFragment.this.getContext(), 2);
                    }

                    // Cleared in every case, including when neither button matched, so a stale tap
                    // cannot start the camera later.
                    selectedView = null;
                }
            });
        }
    }

    /**
     * Does nothing if no lookup has happened yet, since the map is still null then.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    // Looks up a view by id once and caches it until the view is destroyed.
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A cached null counts as a miss. With no root view, null is returned and nothing is
        // stored.
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

}
