package com.business.card.edit.view.camera2;

import android.app.Activity;
import android.view.TextureView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class Camera2Helper {
    public interface SavePictureListner {
        void onSavePictureSuccess(String path);

        void onSavePictureFail();
    }

    private SavePictureListner listener;

    public Camera2Helper(Activity activity, TextureView textureView) {
    }

    public void setSavePictureListner(SavePictureListner listener) {
        this.listener = listener;
    }

    public void clickFocus(float x, float y, Function0<Unit> callback) {
    }

    public void takePic() {
    }

    public void releaseCamera() {
    }

    public void releaseThread() {
    }
}
