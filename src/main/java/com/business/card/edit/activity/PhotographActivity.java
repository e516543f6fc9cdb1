package com.business.card.edit.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.business.card.edit.R;
import com.business.card.edit.ViewIds;
import com.business.card.edit.core.PresenterActivity;
import com.business.card.edit.base.BaseActivity;
import com.business.card.edit.entity.MediaModel;
import com.business.card.edit.view.camera2.Camera2Helper;
import com.business.card.edit.view.camera2.CameraFocusView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import h.i_2;
import h.m;
import h.q;
import h.x.d.g_2;
import h.x.d.j_2;
import h.x.d.k_2;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint({"ClickableViewAccessibility"})
public final class PhotographActivity extends PresenterActivity implements Camera2Helper.SavePictureListner {
    public static final Launcher launcher = new Launcher(null);
    private Camera2Helper camera2Helper;
    // Stays 1 when the starting intent has no "TYPE" extra.
    private int pictureType = 1;
    private HashMap viewCache;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_photograph;
    }

    @Override
    protected void initView()
    {
        // The key "TYPE" must match the one Launcher.start writes.
        this.pictureType = getIntent().getIntExtra("TYPE", pictureType);
        ((QMUITopBarLayout)findCachedView(ViewIds.topBar)).p().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PhotographActivity.this.finish();
            }
        });
        TextureView view = (TextureView)this.findCachedView(ViewIds.textureView);
        j_2.d(view, "texture_view");
        // Created here, before any listener below can reach it through access$getCamera2Helper$p.
        this.camera2Helper = new Camera2Helper(this, view);
        Camera2Helper helper = this.camera2Helper;

        // After takePic, results come back through onSavePictureSuccess or onSavePictureFail.
        helper.setSavePictureListner(this);
        ((CameraFocusView)this.findCachedView(ViewIds.cameraFocusView)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                j_2.d(event, "event");
                // 0 is MotionEvent.ACTION_DOWN, so only the first touch of a gesture starts a
                // focus; moves and lifts are ignored.
                if(event.getAction() == 0) {
                    ((CameraFocusView)PhotographActivity.this.findCachedView(ViewIds.cameraFocusView)).setTouchFoucusRect(event.getX(), event.getY());
                    // Hides the drawn focus rectangle once focusing has finished
                    final class FocusCallback extends k_2 implements h.x.c.a<q> {
                        FocusCallback() {
                            super(0);
                        }

                        @Override
                        public q invoke() {
                            clearFocusRect();
                            return q.a;
                        }

                        public final void clearFocusRect() {
                            ((CameraFocusView)PhotographActivity.this.findCachedView(ViewIds.cameraFocusView)).disDrawTouchFocusRect();
                        }
                    }
                    FocusCallback callback = new FocusCallback();
                    // The rectangle is drawn at the touch point first and cleared only when
                    // clickFocus invokes the callback.
                    PhotographActivity.access$getCamera2Helper$p(PhotographActivity.this).clickFocus(event.getX(), event.getY(), (h.x.c.a)callback);
                }

                // Returning true consumes every event, so this view keeps getting the rest of the
                // gesture.
                return true;
            }
        });
        ((QMUIAlphaImageButton)this.findCachedView(ViewIds.albumButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PickerMediaActivity.launcher.pick(PhotographActivity.access$getBase$p(PhotographActivity.this), 1, new PickerMediaActivity.OnMediaPickedListener() {
                    @Override
                    public void onMediaPicked(ArrayList<MediaModel> mediaList) {
                        j_2.e(mediaList, "mediaList");
                        // Only the first picked item is used; an empty list throws
                        // IndexOutOfBoundsException here.
                        Object item = mediaList.get(0);
                        j_2.d(item, "mediaList[0]");
                        String path = ((MediaModel)item).getPath();
                        if(PhotographActivity.access$getPictureType$p(PhotographActivity.this) == 1) {
                            org.jetbrains.anko.d.a.c(PhotographActivity.this, CutpicActivity.class, new i_2[]{m.a("picturePath", path)});
                        } else {
                            org.jetbrains.anko.d.a.c(PhotographActivity.this, ScanNext2Activity.class, new i_2[]{m.a("picturePath", path)});
                        }

                    }

                });
                // This runs right after the picker is launched, not after a picture is chosen.
                PhotographActivity.access$resumeCapture(PhotographActivity.this);
            }

        });
        ((QMUIAlphaImageButton)this.findCachedView(ViewIds.takePictureButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PhotographActivity.access$getCamera2Helper$p(PhotographActivity.this).takePic();
            }

        });
        this.setupContainer((FrameLayout)this.findCachedView(ViewIds.container));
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
        // The camera is released before the helper's thread. If initView never created the helper,
        // this throws instead of skipping.
        Camera2Helper helper = this.camera2Helper;
        if(helper != null) {
            helper.releaseCamera();
            helper = this.camera2Helper;
            if(helper == null) {
                j_2.t("mCamera2Helper");
                throw null;
            }

            helper.releaseThread();
        } else {
            j_2.t("mCamera2Helper");
            throw null;
        }

    }

    @Override
    public void onSavePictureFail() {
        this.showTip((QMUITopBarLayout)this.findCachedView(ViewIds.topBar), "拍摄异常！");
    }

    @Override
    public void onSavePictureSuccess(String path) {
        j_2.e(path, "path");
        if(this.pictureType == 1) {
            org.jetbrains.anko.d.a.c(this, CutpicActivity.class, new i_2[]{m.a("picturePath", path)});
        } else {
            org.jetbrains.anko.d.a.c(this, ScanNext2Activity.class, new i_2[]{m.a("picturePath", path)});
        }
        // A captured photo closes this screen, but an album pick leaves it open.
        this.finish();
    }

    // This is how the listener classes reach the helper. It throws if initView has not assigned it
    // yet.
    public static final Camera2Helper access$getCamera2Helper$p(PhotographActivity activity) {
        Camera2Helper helper = activity.camera2Helper;
        if(helper == null) {
            j_2.t("mCamera2Helper");
            throw null;
        }

        return helper;
    }

    public static final int access$getPictureType$p(PhotographActivity activity) {
        return activity.pictureType;
    }

    public static final BaseActivity access$getBase$p(PhotographActivity activity) {
        return activity.base;
    }

    public static final void access$resumeCapture(PhotographActivity activity) {
        activity.resumeCapture();
    }

    // Opens this screen with pictureType stored under "TYPE". A null context does nothing.
    public static final class Launcher {
        private Launcher() {
            super();
        }

        /**
         * The argument is ignored; this only calls the private constructor.
         */
        public Launcher(g_2 marker) {
            this();
        }

        public final void start(Context context, int type) {
            if(context != null) {
                org.jetbrains.anko.d.a.c(context, PhotographActivity.class, new i_2[]{m.a("TYPE", type)});
            }

        }
    }
}
