package com.business.card.edit.activity;

import androidx.activity.result.ActivityResultLauncher;

import com.business.card.edit.base.BaseActivity;
import com.business.card.edit.entity.MediaModel;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.contract.MediaPickerContract;

import java.util.ArrayList;

/**
 * Picks pictures through the program's media picker.
 */
public final class PickerMediaActivity {
    public static final Launcher launcher = new Launcher();

    public interface OnMediaPickedListener {
        void onMediaPicked(ArrayList<MediaModel> mediaList);
    }

    public static final class Launcher {
        private int requests;

        private Launcher() {
        }

        /** The picker hands back one picture; a cancelled pick calls nothing. */
        @SuppressWarnings("unchecked")
        public void pick(BaseActivity activity, int count, OnMediaPickedListener listener) {
            ActivityResultLauncher<MediaPickerParameter>[] picker = new ActivityResultLauncher[1];
            picker[0] = activity.getActivityResultRegistry().register("PickerMediaActivity#" + ++requests,
                    new MediaPickerContract(), result -> {
                        picker[0].unregister();
                        if (result.isPicker()) {
                            ArrayList<MediaModel> list = new ArrayList<>();
                            list.add(new MediaModel(result.getFirstPath()));
                            listener.onMediaPicked(list);
                        }
                    });
            picker[0].launch(new MediaPickerParameter());
        }
    }
}
