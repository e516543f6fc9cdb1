/*
 * Lets the user crop a picture and save the result. init reads the picture path from the launching
 * intent, shows a loading indicator, decodes the bitmap on a new thread and hands it to the crop
 * view on the UI thread. The top bar's right button calls confirm; onConfirmed, the base class
 * hook, saves the cropped bitmap to the default directory, shows a toast and closes the screen.
 * The static helpers forward to members of the activity on behalf of the nested callback classes.
 */
package com.business.card.edit.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.business.card.edit.R;
import com.business.card.edit.ResourceIds;
import com.business.card.edit.ad.BaseActivity;
import com.business.card.edit.utils.BitmapUtils;
import com.business.card.edit.utils.ToastUtils;
import com.business.card.edit.view.CropImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class CutpicActivity extends BaseActivity {
    private HashMap viewCache;
    private String picturePath;

    /**
     * Returns the path set in init and throws an uninitialized-property exception if it is read
     * before init has assigned it, for example if the loader thread were started before that
     * assignment.
     */
    public static final String getPicturePath(CutpicActivity cutpicActivity) {
        String path = cutpicActivity.picturePath;
        if (path != null) {
            return path;
        }
        Intrinsics.throwUninitializedPropertyAccessException("picturePath");
        throw null;
    }

    public static final void hideLoadingStatic(CutpicActivity cutpicActivity) {
        cutpicActivity.hideLoading();
    }

    public static final void invokeConfirm(CutpicActivity cutpicActivity) {
        cutpicActivity.confirm();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cutpic;
    }

    @Override
    protected void onConfirmed() {
        super.onConfirmed();
        CropImageView cropImageView = (CropImageView) findCachedView(ResourceIds.cropImage);
        Intrinsics.checkNotNullExpressionValue(cropImageView, "crop_image");
        // super.onConfirmed runs first; then the crop view's current selection is cut out and
        // saved, so the saved image is whatever region is on screen at the moment of confirming.
        BitmapUtils.saveBitmapToDefaultDir(this, cropImageView.getCroppedBitmap());
        ToastUtils.showToast(this.context, "图片已保存到相册");
        finish();
    }

    public View findCachedView(int index) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(index);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(index);
        this.viewCache.put(index, findViewById);
        return findViewById;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findCachedView(ResourceIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CutpicActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) findCachedView(ResourceIds.topBar)).setTitle("裁剪");
        // String.valueOf turns a missing extra into the text "null", so the field is never null
        // after this line and getPicturePath will not throw; loadBitmap then receives "null" as a
        // path.
        this.picturePath = String.valueOf(getIntent().getStringExtra("picturePath"));
        // The indicator stays up until the UI-thread runnable in loadAndShow hides it, just before
        // the bitmap is set.
        showLoading("");
        // Decodes the picture on a background thread, then shows it in the crop view
        final class LoadBitmapTask extends Lambda<Unit> implements Function0<Unit> {
            LoadBitmapTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                loadAndShow();
                return Unit.INSTANCE;
            }

            public final void loadAndShow() {
                final Bitmap loadBitmap = BitmapUtils.loadBitmap(CutpicActivity.getPicturePath(CutpicActivity.this));
                // The decode runs off the main thread, but views may only be touched on it, so the
                // bitmap is handed over through runOnUiThread.
                CutpicActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        CutpicActivity.hideLoadingStatic(CutpicActivity.this);
                        CropImageView cropImageView = (CropImageView) CutpicActivity.this.findCachedView(ResourceIds.cropImage);
                        Intrinsics.checkNotNullExpressionValue(cropImageView, "crop_image");
                        cropImageView.setImageBitmap(loadBitmap);
                    }
                });
            }
        }
        // Kotlin's thread helper with start true, non-daemon, default class loader, no name and
        // priority -1 (keep the default), so decoding begins immediately.
        kotlin.concurrent.ThreadsKt.thread(true, false, null, null, -1, new LoadBitmapTask());
        ((QMUITopBarLayout) findCachedView(ResourceIds.topBar)).addRightTextButton("确定", R.id.top_bar_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CutpicActivity.invokeConfirm(CutpicActivity.this);
            }
        });
        showBanner((FrameLayout) findCachedView(ResourceIds.bannerContainer));
    }
}
