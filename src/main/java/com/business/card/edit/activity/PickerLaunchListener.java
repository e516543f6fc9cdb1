/*
 * Click listener that opens the media picker with a default MediaPickerParameter through a
 * launcher the activity registered, so the result arrives at that registration's callback.
 */
package com.business.card.edit.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.doris.media.picker.model.MediaPickerParameter;

final class PickerLaunchListener implements View.OnClickListener {
    final ActivityResultLauncher launcher;

    PickerLaunchListener(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        launcher.launch(new MediaPickerParameter());
    }
}
