/*
 * Shows every stored Mpmodel record from LitePal in a vertical list. Tapping a row opens a menu
 * that can share or save a bitmap of that row, open an editor, or delete the record. The list
 * field and the adapter hold the same data: onResume and the delete action both reload the whole
 * table and pass it to the adapter, so tapped positions match list indices. Capture copies the
 * row's drawing cache into a bitmap, saves it with BitmapUtils and can pass the saved path to
 * AlbumUtils for sharing.
 */
package com.business.card.edit.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.business.card.edit.R
import com.business.card.edit.ResourceIds
import com.business.card.edit.base.BaseActivity
import com.business.card.edit.adapter.MpListAdapter
import com.business.card.edit.entity.Mpmodel
import com.business.card.edit.utils.AlbumUtils
import com.business.card.edit.utils.BitmapUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import org.jetbrains.anko.startActivity
import org.litepal.LitePal

@SuppressLint("NotifyDataSetChanged")
class MplistActivity : BaseActivity() {
    /**
     * The menu actions index this list by the tapped adapter position, so it must always be
     * reassigned together with adapter.setList.
     */
    private var list = arrayListOf<Mpmodel>()
    private var adapter = MpListAdapter()
    private val dialogStyle = R.style.QMUI_Dialog

    override fun getLayoutId() = R.layout.activity_mplist


    /**
     * Turns the drawing cache on only long enough to copy the rendered view into a new bitmap. The
     * copy has to happen before the cache is turned off, because turning it off frees the cached
     * bitmap.
     */
    private fun captureView(view: View, share: Boolean) {
        view.isDrawingCacheEnabled = true
        val cache = view.drawingCache!!
        val bitmap: Bitmap? = Bitmap.createBitmap(cache)
        view.isDrawingCacheEnabled = false
        var message = ""
        if (bitmap != null) {
            val path = BitmapUtils.saveBitmapToDefaultDir(context, bitmap)
            // Sharing uses the path that was just saved, so a shared card is always written to the
            // default directory first.
            if (share) {
                AlbumUtils.shareImage(context, path)
            }
            message = "成功"
        } else {
            message = "失败"
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Captures the tapped row's card once: saved to the album, and shared when asked.
     */
    private fun captureItemAt(position: Int, share: Boolean) {
        val itemId = adapter.getItemId(position)
        // If no view comes back for this position, nothing is captured and no toast is shown.
        val v = adapter.getViewByPosition(position, itemId.toInt())
        if (v != null) {
            captureView(v, share)
        }
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(ResourceIds.top_bar).addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(ResourceIds.top_bar).setTitle("我的电子名片")
        findViewById<RecyclerView>(ResourceIds.recycler_mine).let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }
        adapter.setEmptyView(R.layout.empty_ui)
        adapter.setOnItemClickListener(object : com.chad.library.adapter.base.listener.OnItemClickListener {
            override fun onItemClick(baseAdapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
                QMUIDialog.MenuDialogBuilder(context).let {
                    it.setSkinManager(com.qmuiteam.qmui.skin.QMUISkinManager.defaultInstance(context))
                    it.addItems(
                        arrayOf("分享", "保存到相册", "编辑", "删除")
                    ) { dialog, index ->
                        when (index) {
                            0 -> {
                                captureItemAt(position, true)
                            }
                            1 -> {
                                captureItemAt(position, false)
                            }
                            2 -> { // 编辑
                                val item = list[position]
                                // Records with ys of 5 or less open MobanActivity and higher
                                // values open MpeditActivity. For example, ys = 3 goes to
                                // MobanActivity and ys = 6 goes to MpeditActivity. Both receive
                                // the record id under the key "id".
                                if (item.ys <= 5) {
                                    startActivity<MobanActivity>("id" to item.id)
                                } else {
                                    startActivity<MpeditActivity>("id" to item.id)
                                }
                            }
                            3 -> {
                                // After deleting by id, the code reloads the whole table instead
                                // of removing one element, so the list and the adapter stay in
                                // stored order.
                                LitePal.delete(Mpmodel::class.java, list[position].id)
                                list = LitePal.findAll(Mpmodel::class.java) as ArrayList<Mpmodel>
                                adapter.setList(list)
                                adapter.notifyDataSetChanged()

                            }
                        }
                        // The dialog is closed after any of the four choices.
                        dialog.dismiss()
                    }
                    it.create(dialogStyle).show()
                }
            }
        })

        findViewById<FrameLayout>(ResourceIds.container).run {
            showBanner(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up records created or changed in the edit screens
        // started from the menu.
        list = LitePal.findAll(Mpmodel::class.java) as ArrayList<Mpmodel>
        adapter.setList(list)
        adapter.notifyDataSetChanged()
    }

}
