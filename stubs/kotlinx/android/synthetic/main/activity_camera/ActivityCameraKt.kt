// Stand-in for the view accessors that Gradle's Kotlin Android Extensions plugin generates for
// layout activity_camera (Maven has no such plugin): one property per view id CameraActivity uses.
package kotlinx.android.synthetic.main.activity_camera

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import com.business.card.edit.R
import com.business.card.edit.view.PermissionView
import com.business.card.edit.view.camera2.CameraFocusView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.zero.magicshow.widget.CountdownView

/**
 * Each getter calls findViewById again and throws through !! when the view is missing. The
 * plugin's accessors cache views per activity and yield null for a missing one.
 */
val Activity.fl_camera_container: FrameLayout
    get() = findViewById<FrameLayout>(R.id.fl_camera_container)!!

val Activity.fl_camera: FrameLayout
    get() = findViewById<FrameLayout>(R.id.fl_camera)!!

val Activity.ll_camera_permission_view: PermissionView
    get() = findViewById<PermissionView>(R.id.ll_camera_permission_view)!!

val Activity.cdv_camera_countdown: CountdownView
    get() = findViewById<CountdownView>(R.id.cdv_camera_countdown)!!

val Activity.camera_focus_view: CameraFocusView
    get() = findViewById<CameraFocusView>(R.id.camera_focus_view)!!

val Activity.qib_flash: QMUIAlphaImageButton
    get() = findViewById<QMUIAlphaImageButton>(R.id.qib_flash)!!

val Activity.qib_take_photo: QMUIAlphaImageButton
    get() = findViewById<QMUIAlphaImageButton>(R.id.qib_take_photo)!!

val Activity.qib_countdown: QMUIAlphaImageButton
    get() = findViewById<QMUIAlphaImageButton>(R.id.qib_countdown)!!

val Activity.iv_camera_close: ImageView
    get() = findViewById<ImageView>(R.id.iv_camera_close)!!

val Activity.iv_camera_size: ImageView
    get() = findViewById<ImageView>(R.id.iv_camera_size)!!

val Activity.iv_camera_swtich: ImageView
    get() = findViewById<ImageView>(R.id.iv_camera_swtich)!!

val Activity.iv_camera_pic_select: ImageView
    get() = findViewById<ImageView>(R.id.iv_camera_pic_select)!!
