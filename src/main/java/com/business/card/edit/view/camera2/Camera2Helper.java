/*
 * Runs a camera preview on a TextureView, with touch focus and still capture saved as a JPEG file.
 * Once the texture exists, it opens the first listed camera, builds an ImageReader at the first
 * JPEG size, and starts a repeating preview in one session that also holds the reader's surface.
 * clickFocus and takePic then issue requests on that session. Camera callbacks and saving run on a
 * private HandlerThread, and listener calls are posted to the UI thread.
 */
package com.business.card.edit.view.camera2;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import com.business.card.edit.App;
import com.business.card.edit.utils.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Camera2 preview, touch focus and JPEG capture on a thread of its own.
 */
public class Camera2Helper implements TextureView.SurfaceTextureListener {
    public interface SavePictureListener {
        void onSavePictureSuccess(String path);

        void onSavePictureFail();
    }

    private final Activity activity;
    private final TextureView textureView;
    /**
     * Started in the constructor; its looper serves every camera callback and the image saving, so
     * the UI thread never waits on the camera or the disk.
     */
    private final HandlerThread thread = new HandlerThread("Camera2Helper");
    private final Handler handler;
    private SavePictureListener listener;
    private CameraCharacteristics characteristics;
    private CameraDevice camera;
    private CameraCaptureSession session;
    private CaptureRequest.Builder preview;
    private ImageReader imageReader;

    public Camera2Helper(Activity activity, TextureView textureView) {
        this.activity = activity;
        this.textureView = textureView;
        thread.start();
        handler = new Handler(thread.getLooper());
        // Nothing opens until the texture reports itself available, so the camera starts only once
        // the view has a surface.
        textureView.setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            String id = manager.getCameraIdList()[0];
            characteristics = manager.getCameraCharacteristics(id);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // Without a configuration map the view's own width and height are used; otherwise the
            // first JPEG size the camera lists.
            Size size = map == null ? new Size(width, height) : map.getOutputSizes(ImageFormat.JPEG)[0];
            // With maxImages at 1, each image must be closed before the next can be acquired,
            // which savePicture does with try-with-resources.
            imageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.JPEG, 1);
            imageReader.setOnImageAvailableListener(this::savePicture, handler);
            texture.setDefaultBufferSize(width, height);
            Surface surface = new Surface(texture);
            manager.openCamera(id, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice device) {
                    camera = device;
                    try {
                        preview = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                        preview.addTarget(surface);
                        // Both surfaces go into one session, so stills can be captured without
                        // rebuilding it.
                        device.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                            @Override
                            public void onConfigured(CameraCaptureSession s) {
                                session = s;
                                // Preview starts only here; until then session is null and
                                // clickFocus falls straight through to its callback.
                                capture(preview, true, null);
                            }

                            @Override
                            public void onConfigureFailed(CameraCaptureSession s) {
                            }
                        }, handler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDisconnected(CameraDevice device) {
                    // The device is closed and nothing reopens it.
                    device.close();
                }

                @Override
                public void onError(CameraDevice device, int error) {
                    device.close();
                }
            }, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public void setSavePictureListener(SavePictureListener listener) {
        this.listener = listener;
    }

    /**
     * Every request goes through here; failures are only printed, so the caller learns nothing of
     * them.
     */
    private void capture(CaptureRequest.Builder builder, boolean repeating, CameraCaptureSession.CaptureCallback callback) {
        try {
            if (repeating) {
                session.setRepeatingRequest(builder.build(), callback, handler);
            } else {
                session.capture(builder.build(), callback, handler);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickFocus(float x, float y, Function0<Unit> callback) {
        // With no session yet, or a camera that takes no focus regions, the callback still runs on
        // the UI thread, so the caller is always answered.
        Integer regions = session == null ? null : characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        if (regions == null || regions == 0) {
            activity.runOnUiThread(callback::invoke);
            return;
        }
        // the sensor lies turned by 90 degrees
        Rect active = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // The focus square's side is a tenth of the active array width, and the tap is scaled into
        // the array minus that side so the square stays inside it. With a 4000x3000 array, side is
        // 400, and a tap at half the view's height on its left edge gives left 1800 and top 2600.
        int side = active.width() / 10;
        int left = (int) (y / textureView.getHeight() * (active.width() - side));
        int top = (int) ((1 - x / textureView.getWidth()) * (active.height() - side));
        preview.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[]{
                new MeteringRectangle(left, top, side, side, MeteringRectangle.METERING_WEIGHT_MAX)});
        // Focus switches to AUTO on the preview builder and stays that way for later preview
        // frames.
        preview.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        preview.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        // The START trigger goes out in one single capture; the callback fires when that capture
        // completes, not when focus is known to have settled.
        capture(preview, false, new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest request, TotalCaptureResult result) {
                activity.runOnUiThread(callback::invoke);
            }
        });
        // The trigger goes back to IDLE before the repeating preview resumes; otherwise every
        // repeated frame would carry START again.
        preview.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        capture(preview, true, null);
    }

    public void takePic() {
        try {
            // If the camera hasn't opened yet, camera is null and the exception is caught, so the
            // listener gets onSavePictureFail.
            CaptureRequest.Builder builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(imageReader.getSurface());
            builder.set(CaptureRequest.JPEG_ORIENTATION, characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION));
            // The picture arrives through the ImageReader, which calls savePicture on the camera
            // thread.
            capture(builder, false, null);
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(listener::onSavePictureFail);
        }
    }

    private void savePicture(ImageReader reader) {
        try (Image image = reader.acquireNextImage()) {
            // A JPEG image has one plane whose buffer holds the whole compressed file, so its
            // bytes are written out unchanged.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            File file = new File(App.getInstance().getImagePath(), BitmapUtils.createImageFileName());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            // The path is reported on the UI thread only after the output stream has closed.
            activity.runOnUiThread(() -> listener.onSavePictureSuccess(file.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(listener::onSavePictureFail);
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.close();
        }
        if (imageReader != null) {
            imageReader.close();
        }
    }

    public void releaseThread() {
        // quitSafely lets messages already queued finish, then stops the looper; anything posted
        // to handler afterwards is not run.
        thread.quitSafely();
    }
}
