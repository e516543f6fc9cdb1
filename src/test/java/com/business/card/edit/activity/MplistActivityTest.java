/*
 * Tests MplistActivity's list of saved cards. The list shows an empty-state row, then one row per
 * stored card in that card's style layout, and each row opens a dialog menu to share, save to
 * album, edit or delete. Rows are reached by scrolling the RecyclerView and idling until the
 * holder is bound. Menu items are found by their text in the latest dialog's window.
 */
package com.business.card.edit.activity;

import static com.business.card.edit.activity.MobanActivityTest.card;
import static com.business.card.edit.activity.MobanActivityTest.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.business.card.edit.App;
import com.business.card.edit.R;
import com.business.card.edit.entity.Mpmodel;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MplistActivityTest {

    /**
     * Scrolls and idles so findViewHolderForAdapterPosition returns a bound holder.
     */
    private static View row(MplistActivity a, int position) {
        RecyclerView rv = a.findViewById(R.id.recycler_mine);
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks the row, finds the first view carrying the item text, and walks up to the enclosing
     * QMUIDialogMenuItemView, which takes the click. A missing text makes found.get(0) throw.
     */
    private static void menu(MplistActivity a, int position, String item) {
        row(a, position).performClick();
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        while (!(v instanceof QMUIDialogMenuItemView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsCardsPerStyleOrEmptyViewAndReloadsOnReturn() {
        ActivityController<MplistActivity> c = Robolectric.buildActivity(MplistActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // With no cards, the list holds one row whose first child shows the empty text.
        assertEquals("还没有名片", ((TextView) ((ViewGroup) row(c.get(), 0)).getChildAt(0)).getText().toString());
        int[] roots = {R.id.mb1, R.id.mb2, R.id.mb3, R.id.mb4, R.id.mb5, R.id.mb6};
        int[] names = {R.id.tvmb1_name, R.id.tvmb2_name, R.id.tvmb3_name, R.id.tvmb4_name, R.id.tvmb5_name, R.id.tvmb6_name};
        for (int ys = 1; ys <= 6; ys++) {
            card(ys, "名" + ys);
        }
        // Cards stored after the first load appear only after the stop and restart cycle, so the
        // list reloads on return.
        c.pause().stop().restart().start().resume();
        // Rows follow insertion order: position p uses style p+1's root layout and shows that
        // card's name.
        for (int p = 0; p < 6; p++) {
            View row = row(c.get(), p);
            assertEquals(roots[p], row.getId());
            assertEquals("名" + (p + 1), ((TextView) row.findViewById(names[p])).getText().toString());
        }
    }

    @Test
    public void shareSendsSavedImageThroughChooser() throws Exception {
        // as on a device, the public Pictures folder lies in external storage (Robolectric keeps them apart)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        card(1, "甲");
        MplistActivity a = open(MplistActivity.class, null, 0);
        menu(a, 0, "分享");
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The stream is a content URI whose bytes equal the image saved under getImagePath, so
        // sharing writes the image first.
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        File saved = new File(App.getInstance().getImagePath()).listFiles()[0];
        try (InputStream in = a.getContentResolver().openInputStream(image)) {
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void saveToAlbumWritesImageOnceAndToasts() {
        card(2, "乙");
        MplistActivity a = open(MplistActivity.class, null, 0);
        menu(a, 0, "保存到相册");
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(App.getInstance().getImagePath()).listFiles();
        assertTrue(saved.length > 0 && saved[0].length() > 0);
        // A single toast shows the save ran once.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void editOpensTheCardsEditorWithId() {
        // Style 5 opens in MobanActivity and style 6 in MpeditActivity, each receiving the row id
        // as the "id" extra.
        int template = card(5, "丙").getId();
        int free = card(6, "丁").getId();
        MplistActivity a = open(MplistActivity.class, null, 0);
        menu(a, 0, "编辑");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MobanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(template, next.getIntExtra("id", 0));
        menu(a, 1, "编辑");
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(MpeditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(free, next.getIntExtra("id", 0));
    }

    @Test
    public void deleteRemovesRowAndReloads() {
        card(1, "甲");
        card(3, "乙");
        MplistActivity a = open(MplistActivity.class, null, 0);
        menu(a, 0, "删除");
        // One row remains in the database, and position 0 now shows the style-3 layout.
        assertEquals(1, LitePal.findAll(Mpmodel.class).size());
        assertEquals(R.id.mb3, row(a, 0).getId());
    }
}
