/*
 * Runs a camera screen that shows a live preview once camera and storage permission are granted,
 * takes a photo (optionally after a countdown) or lets the user pick one from the gallery, then
 * hands the image path to CutpicActivity or ScanNext2Activity and finishes. init restores the
 * saved aspect ratio and countdown from preferences, wires every control, and only then builds the
 * preview; the preview is built in a posted task so the container already has its measured size.
 * The fields type, sizeType, countdown and cameraView are shared by all handlers, and the size,
 * countdown and camera facing settings are written back to preferences whenever the user changes
 * them.
 */
package com.business.card.edit.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import com.business.card.edit.R
import com.business.card.edit.base.BaseActivity
import com.business.card.edit.utils.BitmapUtils
import com.business.card.edit.utils.PermissionUtils
import com.business.card.edit.utils.PreferencesHelper
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.MediaPickerResult
import com.doris.media.picker.result.contract.MediaPickerContract
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction
import com.zero.magicshow.core.camera.FocusCallback
import com.zero.magicshow.core.camera.TakePhotoListener
import com.zero.magicshow.core.widget.MagicCameraView2
import com.zero.magicshow.widget.CountdownView
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.activity_camera.*

@SuppressLint("all")
class CameraActivity : BaseActivity() {

    // 保存到sp中的key
    private val spName = "sp_camear"
    // Keys inside the spName preferences file under which the chosen aspect ratio, camera facing
    // and countdown survive between visits.
    private val sizeKey = "camera_size"
    private val backCameraKey = "camera_is_back"
    private val countdownKey = "camera_count_down"

    // Read from the TYPE extra: 1 routes the result to CutpicActivity, any other value to
    // ScanNext2Activity.
    private var type = 1
    // Aspect ratio choice: 0 is 9:16, 2 is 3:4, 3 is 1:1; the value is stored under sizeKey.
    private var sizeType = 0
    // Countdown length in seconds; toggleCountdown only switches it between 0 (off) and 3.
    private var countdown = 0

    // Stays null until createCameraView runs, so the control handlers test it to tell whether
    // permission has been granted yet.
    private var cameraView: MagicCameraView2? = null
    // Assigned in initCameraState; createCameraView reads the camera facing from it.
    private lateinit var mSpUtils: PreferencesHelper
    override fun getLayoutId(): Int {
        return R.layout.activity_camera
    }


    // Rebuilds the preview whenever refresh runs with permission granted; createCameraView first
    // removes the old preview, so repeated calls replace it rather than stacking views.
    override fun refresh() {
        super.refresh()
        if (hasPermissions()) {
            // Posting defers creation until after layout, so fl_camera has a non-zero width and
            // height for the ratio calculation.
            fl_camera_container.post { createCameraView() }
        }
    }

    override fun init() {
        type = intent.getIntExtra("TYPE", type)
        initCameraState()
        initListeners()
        if (hasPermissions()) {
            fl_camera_container.post { createCameraView() }
        } else {
            // Without permission the preview is not built; this view asks the user to grant it
            // instead.
            ll_camera_permission_view.showPermission("未授予相关权限")
            ll_camera_permission_view.setPermissionBtnClickListener {
                // On grant the preview is built the same way as when permission was already held.
                PermissionUtils.requestPermissions(
                    mActivity,
                    object : PermissionUtils.PermissionCallback {
                        override fun onGranted() {
                            fl_camera_container.post { createCameraView() }
                        }
                    },
                    Manifest.permission.CAMERA,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                )
            }
        }
    }

    private fun initCameraState() {
        mSpUtils = PreferencesHelper(this, spName)
        // Only 2 and 3 change the layout; 0 or any other stored value keeps the container as laid
        // out. cameraView is still null here, so applyRatio's setRatio does nothing and the
        // preview later takes its ratio from fl_camera's measured size.
        sizeType = mSpUtils.getInt(sizeKey, sizeType)
        when (sizeType) {
            2 -> {
                applyRatio(3, 4, R.mipmap.ic_camera_size2)
            }
            3 -> {
                applyRatio(1, 1, R.mipmap.ic_camera_size3)
            }
        }

        countdown = mSpUtils.getInt(countdownKey, countdown)
        // Only a stored value of 3 shows the countdown label; 0 leaves it blank.
        if (countdown == 3) {
            cdv_camera_countdown.setSecond(countdown.toString())
        }
        // Tap to focus: only ACTION_DOWN is handled, and returning false leaves the event
        // unconsumed.
        fl_camera.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (cameraView == null) return@setOnTouchListener false
                // Draws the focus box at the touch point; onFocusFinished clears it once the
                // engine reports that focusing is done.
                camera_focus_view.setTouchFocusRect(event.x, event.y)

                // 聚焦/调整 对焦的放心
                cameraView?.cameraEngine2?.let { cameraEngine ->
                    cameraEngine.focusOnTouch(
                        camera_focus_view.width,
                        camera_focus_view.height,
                        event.x,
                        event.y,
                        object : FocusCallback {
                            override fun onFocusFinished() {
                                camera_focus_view.clearTouchFocusRect()
                            }
                        })
                }
            }
            false
        }
    }

    // Requires camera permission plus either all-files access or the older write-storage
    // permission, so either storage grant is enough.
    private fun hasPermissions(): Boolean {
        return XXPermissions.isGranted(
            this,
            Manifest.permission.CAMERA
        ) && (XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE) || XXPermissions.isGranted(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ))
    }

    // Replaces any earlier preview with a new one sized to fl_camera. A 1080 wide by 1920 high
    // frame gives a ratio of about 1.78.
    private fun createCameraView() {
        ll_camera_permission_view.hide()
        fl_camera.removeAllViews()
        cameraView = MagicCameraView2(this)
        cameraView?.setZOrderOnTop(false)
        cameraView?.setRatio(fl_camera.height.toFloat() / fl_camera.width)
        // Defaults to the back camera when no facing has been saved yet.
        cameraView?.setIsBackCamera(mSpUtils.getBoolean(backCameraKey, true))
        cameraView?.setTakePhotoListener(object : TakePhotoListener {
            // The flash indicator is reset to off before the bitmap is saved; the UI updates are
            // wrapped in runOnUiThread, while the save runs directly in the callback.
            override fun onTakePhoto(bitmap: Bitmap) {
                runOnUiThread {
                    qib_flash.isSelected = false
                    qib_flash.setImageResource(R.mipmap.ic_camera_flash_off)
                }
                val path = BitmapUtils.saveBitmapToDefaultDir(this@CameraActivity, bitmap)
                runOnUiThread {
                    // Re-enables the shutter that takePhotoAction disabled, and restores the
                    // countdown label that the countdown changed.
                    qib_take_photo.isClickable = true
                    if (countdown > 0)
                        cdv_camera_countdown.setSecond(countdown.toString())
                    // Same routing rule as the gallery result: type 1 goes to cropping, anything
                    // else to ScanNext2Activity, each given the saved path.
                    if (type == 1) {
                        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(
                            this@CameraActivity,
                            CutpicActivity::class.java,
                            arrayOf("picturePath" to path)
                        )
                    } else {
                        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(
                            this@CameraActivity,
                            ScanNext2Activity::class.java,
                            arrayOf("picturePath" to path)
                        )
                    }
                    finish()
                    finish()
                }
            }
        })
        fl_camera.addView(cameraView)
    }

    private fun initListeners() {
        iv_camera_close.setOnClickListener {
            closePage()
        }
        // Each camera control first checks that the preview exists and otherwise shows a tip
        // asking for permission.
        iv_camera_size.setOnClickListener { v ->
            if (cameraView == null) {
                showTip(v, "请先授权")
                return@setOnClickListener
            }
            showSizeMenu()
        }
        qib_countdown.setOnClickListener { v ->
            if (cameraView == null) {
                showTip(v, "请先授权")
                return@setOnClickListener
            }
            toggleCountdown()
        }
        // When a running countdown reaches its end, the photo is taken.
        cdv_camera_countdown.setListener(object : CountdownView.OnCountdownListener {
            override fun onCountdownEnd() {
                cameraView?.cameraEngine2?.takePhoto()
            }
        })
        qib_flash.setOnClickListener { v ->
            if (cameraView == null) {
                showTip(v, "请先授权")
                return@setOnClickListener
            }
            toggleFlashMode()
        }
        iv_camera_swtich.setOnClickListener { v ->
            if (cameraView == null) {
                showTip(v, "请先授权")
                return@setOnClickListener
            }
            toggleCameraFacing()
        }
        //第一步申请activity result 监听
        val launcher =
            registerForActivityResult(MediaPickerContract(),
                object : ActivityResultCallback<MediaPickerResult> {
                    override fun onActivityResult(result: MediaPickerResult) {
                        // A cancelled pick changes nothing; otherwise the first picked path is
                        // routed exactly like a captured photo.
                        if (result.isPicker) {
                            if (type == 1) {
                                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(
                                    this@CameraActivity,
                                    CutpicActivity::class.java,
                                    arrayOf("picturePath" to result.firstPath)
                                )
                            } else {
                                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(
                                    this@CameraActivity,
                                    ScanNext2Activity::class.java,
                                    arrayOf("picturePath" to result.firstPath)
                                )
                            }
                            finish()
                        }
                    }
                })
        //第二步点击需要去自己的点击事件中进行相关处理
        iv_camera_pic_select.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                launcher.launch(MediaPickerParameter())
            }
        })
        qib_take_photo.setOnClickListener { v ->
            if (cameraView == null) {
                showTip(v, "请先授权")
                return@setOnClickListener
            }
            takePhotoAction()
        }
    }

    // Builds a three-item popup anchored to the size button. Each item dismisses the popup,
    // ignores a re-selection of the current size, saves the new sizeType and applies the matching
    // layout.
    private fun showSizeMenu() {
        val listSheetBuilder = com.qmuiteam.qmui.widget.popup.QMUIPopups.quickAction(
            mContext,
            QMUIDisplayHelper.dp2px(
                mContext,
                60
            ),
            QMUIDisplayHelper.dp2px(
                mContext,
                70
            )
        )
        listSheetBuilder.borderColor(Color.WHITE)
        listSheetBuilder.bgColor(Color.WHITE)
        listSheetBuilder.radius(QMUIDisplayHelper.dp2px(mContext, 5))
        listSheetBuilder.skinManager(QMUISkinManager.defaultInstance(mContext))
        listSheetBuilder.shadow(false)
        // One variable is reused for all three actions; each one is added to the builder before
        // the next is created.
        var menuItem = QMUIQuickAction.Action()
        menuItem.icon(R.mipmap.ic_camera_size1)
        menuItem.text("9:16")
        menuItem.onClick(object : QMUIQuickAction.OnClickListener {
            override fun onClick(
                action: QMUIQuickAction,
                item: QMUIQuickAction.Action,
                position: Int
            ) {
                action.dismiss()
                if (sizeType == 0) return
                sizeType = 0
                mSpUtils.putInt(sizeKey, sizeType)
                applyPortraitRatio()
            }

        })
        listSheetBuilder.addAction(menuItem)
        menuItem = QMUIQuickAction.Action()
        menuItem.icon(R.mipmap.ic_camera_size2)
        menuItem.text("3:4")
        menuItem.onClick(object : QMUIQuickAction.OnClickListener {
            override fun onClick(
                action: QMUIQuickAction,
                item: QMUIQuickAction.Action,
                position: Int
            ) {
                action.dismiss()
                if (sizeType == 2) return
                sizeType = 2
                mSpUtils.putInt(sizeKey, sizeType)
                applyRatio(3, 4, R.mipmap.ic_camera_size2)
            }

        })
        listSheetBuilder.addAction(menuItem)
        menuItem = QMUIQuickAction.Action()
        menuItem.icon(R.mipmap.ic_camera_size3)
        menuItem.text("1:1")
        menuItem.onClick(object : QMUIQuickAction.OnClickListener {
            override fun onClick(
                action: QMUIQuickAction,
                item: QMUIQuickAction.Action,
                position: Int
            ) {
                action.dismiss()
                if (sizeType == 3) return
                sizeType = 3
                mSpUtils.putInt(sizeKey, sizeType)
                applyRatio(1, 1, R.mipmap.ic_camera_size3)
            }

        })
        listSheetBuilder.addAction(menuItem)
        listSheetBuilder.show(iv_camera_size)
    }

    // w and h are width and height, while the preview takes height divided by width: 3:4 gives
    // 1.333 and 1:1 gives 1.0. The container is constrained to both the top and bottom of the
    // parent, and its height comes from the dimension ratio.
    private fun applyRatio(w: Int, h: Int, pic: Int) {
        cameraView?.setRatio(h.toFloat() / w)
        val params = fl_camera_container.layoutParams as ConstraintLayout.LayoutParams
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.dimensionRatio = "$w:$h"
        params.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        fl_camera_container.layoutParams = params
        iv_camera_size.setImageResource(pic)
    }

    // The 9:16 layout sets the preview ratio to 16/9, about 1.778, and removes the bottom
    // constraint so the box is anchored to the top of the parent only.
    private fun applyPortraitRatio() {
        cameraView?.setRatio(16f / 9)
        val params = fl_camera_container.layoutParams as ConstraintLayout.LayoutParams
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        params.dimensionRatio = "9:16"
        params.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        fl_camera_container.layoutParams = params
        iv_camera_size.setImageResource(R.mipmap.ic_camera_size1)
    }

    // If the flash is on, a simulated click turns it off first through toggleFlashMode. The
    // negation of switchCamera's result is saved as the back-camera flag, and a missing view saves
    // true.
    private fun toggleCameraFacing() {
        if (qib_flash.isSelected) {
            qib_flash.performClick()
        }
        val isBackCamera = cameraView?.switchCamera() ?: false
        mSpUtils.putBoolean(backCameraKey, !isBackCamera)
    }

    // Asks the engine for the opposite of the current state and shows whatever the engine returns;
    // with no engine the flash is shown as off.
    private fun toggleFlashMode() {
        qib_flash.isSelected =
            cameraView?.cameraEngine2?.setFlashOn(!qib_flash.isSelected) ?: false
        qib_flash.setImageResource(
            if (qib_flash.isSelected) R.mipmap.ic_camera_flash_on else R.mipmap.ic_camera_flash_off
        )
    }

    // Disabling the shutter stops a second tap from starting another capture until onTakePhoto
    // enables it again.
    private fun takePhotoAction() {
        qib_take_photo.isClickable = false
        if (countdown > 0)
            cdv_camera_countdown.start(countdown)
        else
            cameraView?.cameraEngine2?.takePhoto()
    }

    // 在3秒倒计时与关闭之间切换
    private fun toggleCountdown() {
        // The label shows 3 while the countdown is on and is blank while it is off; the new value
        // is saved right away.
        if (countdown == 0) {
            countdown = 3
            cdv_camera_countdown.setSecond("3")
        } else {
            countdown = 0
            cdv_camera_countdown.setSecond("")
        }
        mSpUtils.putInt(countdownKey, countdown)
    }

    companion object {
        /**
         * Does nothing for a null context; otherwise the type is passed as the TYPE extra that
         * init reads.
         */
        fun start(context: Context?, type: Int) {
            context ?: return
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, CameraActivity::class.java, arrayOf("TYPE" to type))
        }
    }
}
