/*
 * Runs a one-off media pick for any BaseActivity and hands the picked picture to a callback. The
 * shared Launcher registers a result callback under a fixed key with the activity's result
 * registry and launches the picker at once. A successful pick is wrapped as a MediaModel list.
 */
package com.business.card.edit.activity;

import com.business.card.edit.base.BaseActivity;
import com.business.card.edit.entity.MediaModel;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.contract.MediaPickerContract;

import java.util.ArrayList;

/**
 * Picks pictures through the program's media picker.
 */
public final class PickerMediaActivity {
    /**
     * Single shared instance; its private constructor stops others from being made.
     */
    public static final Launcher launcher = new Launcher();

    public interface OnMediaPickedListener {
        void onMediaPicked(ArrayList<MediaModel> mediaList);
    }

    public static final class Launcher {
        private Launcher() {
        }

        public void pick(BaseActivity activity, int count, OnMediaPickedListener listener) {
            activity.getActivityResultRegistry().register("PickerMediaActivity", new MediaPickerContract(), result -> {
                // Nothing reaches the listener when the picker returns without a pick.
                if (result.isPicker()) {
                    ArrayList<MediaModel> list = new ArrayList<>();
                    // The list always holds exactly one item, the first picked path.
                    list.add(new MediaModel(result.getFirstPath()));
                    listener.onMediaPicked(list);
                }
            }).launch(new MediaPickerParameter());
        }
    }
}
