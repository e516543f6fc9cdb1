/*
 * A camera screen that takes or picks a photo and passes its path on. In init, the picture type is
 * read from the launching intent, a Camera2Helper is built on the texture view, and the activity
 * is registered as its save listener. Then tap-to-focus, album, shutter and back controls are
 * wired up. A captured or picked path goes under "picturePath" to CutpicActivity when the type is
 * 1 and to ScanNext2Activity otherwise. Listener classes reach the shared helper through
 * getCamera2Helper, which throws if it is unset. onDestroy releases the camera and then the
 * helper's thread.
 */
package com.business.card.edit.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.business.card.edit.R;
import com.business.card.edit.ResourceIds;
import com.business.card.edit.base.BaseActivity;
import com.business.card.edit.entity.MediaModel;
import com.business.card.edit.view.camera2.Camera2Helper;
import com.business.card.edit.view.camera2.CameraFocusView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint({"ClickableViewAccessibility"})
public final class PhotographActivity extends BaseActivity implements Camera2Helper.SavePictureListener {
    // Other screens start this activity through this instance, passing the picture type.
    public static final Launcher launcher = new Launcher(null);
    private Camera2Helper camera2Helper;
    // Kept if the intent carries no "TYPE" extra. A value of 1 routes results to cropping, and any
    // other value routes them to ScanNext2Activity.
    private int pictureType = 1;
    private HashMap viewCache;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_photograph;
    }

    @Override
    protected void init()
    {
        // Example: Launcher.start(ctx, 2) puts 2 under "TYPE", so pictureType becomes 2 and every
        // later result opens ScanNext2Activity.
        this.pictureType = getIntent().getIntExtra("TYPE", pictureType);
        ((QMUITopBarLayout)findCachedView(ResourceIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PhotographActivity.this.finish();
            }
        });
        TextureView view = (TextureView)this.findCachedView(ResourceIds.textureView);
        Intrinsics.checkNotNullExpressionValue(view, "texture_view");
        // Created here, before any listener below can reach it through getCamera2Helper.
        this.camera2Helper = new Camera2Helper(this, view);
        Camera2Helper helper = this.camera2Helper;

        // After takePic, the helper reports back through onSavePictureSuccess or onSavePictureFail
        // on this activity.
        helper.setSavePictureListener(this);
        ((CameraFocusView)this.findCachedView(ResourceIds.cameraFocusView)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                Intrinsics.checkNotNullExpressionValue(event, "event");
                // Only the first touch of a gesture starts a focus; moves and lifts are ignored.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((CameraFocusView)PhotographActivity.this.findCachedView(ResourceIds.cameraFocusView)).setTouchFocusRect(event.getX(), event.getY());
                    // Hides the drawn focus rectangle once focusing has finished
                    final class FocusCallback extends Lambda<Unit> implements Function0<Unit> {
                        FocusCallback() {
                            super(0);
                        }

                        @Override
                        public Unit invoke() {
                            clearFocusRect();
                            return Unit.INSTANCE;
                        }

                        public final void clearFocusRect() {
                            ((CameraFocusView)PhotographActivity.this.findCachedView(ResourceIds.cameraFocusView)).clearTouchFocusRect();
                        }
                    }
                    FocusCallback callback = new FocusCallback();
                    // The same touch coordinates go to both the focus view and the helper.
                    PhotographActivity.getCamera2Helper(PhotographActivity.this).clickFocus(event.getX(), event.getY(), (Function0)callback);
                }

                // Returning true for every action consumes the whole gesture, so it does not pass
                // on to other handlers.
                return true;
            }
        });
        ((QMUIAlphaImageButton)this.findCachedView(ResourceIds.albumButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens the media picker from the base activity; the chosen media arrive later in
                // onMediaPicked.
                PickerMediaActivity.launcher.pick(PhotographActivity.getBase(PhotographActivity.this), 1, new PickerMediaActivity.OnMediaPickedListener() {
                    @Override
                    public void onMediaPicked(ArrayList<MediaModel> mediaList) {
                        Intrinsics.checkNotNullParameter(mediaList, "mediaList");
                        // Only the first entry is used; an empty list would throw here.
                        Object item = mediaList.get(0);
                        Intrinsics.checkNotNullExpressionValue(item, "mediaList[0]");
                        String path = ((MediaModel)item).getPath();
                        // Routing matches onSavePictureSuccess, but this path does not finish the
                        // camera screen.
                        if(PhotographActivity.getPictureType(PhotographActivity.this) == 1) {
                            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(PhotographActivity.this, CutpicActivity.class, new Pair[]{TuplesKt.to("picturePath", path)});
                        } else {
                            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(PhotographActivity.this, ScanNext2Activity.class, new Pair[]{TuplesKt.to("picturePath", path)});
                        }

                    }

                });
                // Runs right after the picker is launched, not after a pick, and calls refresh on
                // this activity.
                PhotographActivity.resumeCapture(PhotographActivity.this);
            }

        });
        ((QMUIAlphaImageButton)this.findCachedView(ResourceIds.takePictureButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Nothing is navigated here; the outcome arrives through the save listener
                // callbacks.
                PhotographActivity.getCamera2Helper(PhotographActivity.this).takePic();
            }

        });
        this.showBanner((FrameLayout)this.findCachedView(ResourceIds.container));
    }

    // Looks up a view by id, caching the result.
    public View findCachedView(int id) {
        if(viewCache == null)
            viewCache = new HashMap<Object, Object>();
        View view = (View)viewCache.get(id);
        if(view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera is released before the helper's thread. If init never created the helper,
        // this throws instead of skipping.
        Camera2Helper helper = this.camera2Helper;
        if(helper != null) {
            helper.releaseCamera();
            // The field is read again after releasing the camera, and it still throws if it has
            // become null.
            helper = this.camera2Helper;
            if(helper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCamera2Helper");
                throw null;
            }

            helper.releaseThread();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mCamera2Helper");
            throw null;
        }

    }

    @Override
    public void onSavePictureFail() {
        // On failure the screen stays open and only a tip is shown on the top bar.
        this.showTip((QMUITopBarLayout)this.findCachedView(ResourceIds.topBar), "拍摄异常！");
    }

    @Override
    public void onSavePictureSuccess(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        if(this.pictureType == 1) {
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(this, CutpicActivity.class, new Pair[]{TuplesKt.to("picturePath", path)});
        } else {
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(this, ScanNext2Activity.class, new Pair[]{TuplesKt.to("picturePath", path)});
        }
        // Finishing after the launch means backing out of the next screen skips this camera
        // screen.
        this.finish();
    }

    // This is how the listener classes reach the helper. It throws if init has not assigned it yet.
    public static final Camera2Helper getCamera2Helper(PhotographActivity activity) {
        Camera2Helper helper = activity.camera2Helper;
        if(helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCamera2Helper");
            throw null;
        }

        return helper;
    }

    // Gives the picker listener access to the private picture type.
    public static final int getPictureType(PhotographActivity activity) {
        return activity.pictureType;
    }

    // Returns the inherited mActivity, which the picker uses as its host.
    public static final BaseActivity getBase(PhotographActivity activity) {
        return activity.mActivity;
    }

    public static final void resumeCapture(PhotographActivity activity) {
        activity.refresh();
    }

    // Holds the start helper; its public constructor takes an ignored marker and delegates to the
    // private one.
    public static final class Launcher {
        private Launcher() {
            super();
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context, int type) {
            // A null context does nothing. The type goes under "TYPE", the key that init reads
            // back.
            if(context != null) {
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, PhotographActivity.class, new Pair[]{TuplesKt.to("TYPE", type)});
            }

        }
    }
}
