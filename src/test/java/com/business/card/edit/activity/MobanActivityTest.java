/*
 * Tests the template editor MobanActivity and holds the static helpers that MpeditActivityTest and
 * MplistActivityTest reuse. The helpers open an activity with one int extra, type into fields,
 * press the done text, store Mpmodel rows through LitePal, and pick a red logo whose pixels are
 * then awaited in an ImageView. The tests check that typed fields show on the chosen template and
 * that thumbnails swap templates while keeping the entered data. They also check that done saves
 * one row or shows a dialog when saving is not allowed, and that reopening by id restores a card.
 */
package com.business.card.edit.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.business.card.edit.R;
import com.business.card.edit.base.AppConfig;
import com.business.card.edit.entity.Mpmodel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MobanActivityTest {

    @Before
    public void setUp() {
        // saveLimitWhenNotAllowed turns the flag off, so each test starts with saving allowed.
        AppConfig.saveAllowed = true;
    }

    /**
     * A null key builds the activity without extras. The main looper is idled so posted setup work
     * has run.
     */
    static <T extends Activity> T open(Class<T> cls, String key, int value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (key != null) {
            intent.putExtra(key, value);
        }
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void done(Activity a) {
        a.findViewById(R.id.top_bar_right_text).performClick();
    }

    /**
     * ys selects the card's template number. The row is saved at once, so getId is set for callers
     * that open it by id.
     */
    static Mpmodel card(int ys, String name) {
        Mpmodel m = new Mpmodel();
        m.setYs(ys);
        m.setName(name);
        m.save();
        return m;
    }

    /**
     * Draws the view at its own size and reads the middle pixel, so the view must already be laid
     * out with a nonzero width and height.
     */
    static int centre(ImageView iv) {
        Bitmap b = Bitmap.createBitmap(iv.getWidth(), iv.getHeight(), Bitmap.Config.ARGB_8888);
        iv.draw(new Canvas(b));
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * Writes a 40x40 solid red PNG to a fixed logo.png in the cache dir, replacing it on each
     * call. MpeditActivityTest relies on that file name.
     */
    static String redFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * The logo may load off the main thread, so this polls up to 200 x 20 ms, idling each time,
     * and then asserts that the centre is red.
     */
    static void awaitRed(ImageView logo) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 200 && centre(logo) != Color.RED; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Color.RED, centre(logo));
    }

    /**
     * Clicks ib_logo and answers the request it started with RESULT_OK and a file URI of the red
     * image.
     */
    static void pickLogo(Activity a, int logoId) throws Exception {
        a.findViewById(R.id.ib_logo).performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(redFile()))));
        awaitRed(a.findViewById(logoId));
    }

    /**
     * Scrolls first so the holder is bound. Positions are 0-based, so position 3 selects template
     * 4.
     */
    static void thumbnail(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.rv);
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void showsTypeTypingAndThumbnailSwitch() {
        MobanActivity a = open(MobanActivity.class, "mbtype", 2);
        ViewGroup template = a.findViewById(R.id.fl_template);
        assertEquals(R.id.mb2, template.getChildAt(0).getId());
        type(a, R.id.et_name, "张三");
        assertEquals("张三", shown(a, R.id.tvmb2_name));
        thumbnail(a, 3);
        assertEquals(R.id.mb4, template.getChildAt(0).getId());
        // Position 1 returns to template 2, and a newly typed name still reaches tvmb2_name.
        thumbnail(a, 1);
        type(a, R.id.et_name, "李四");
        assertEquals("李四", shown(a, R.id.tvmb2_name));
    }

    @Test
    public void pickedLogoShowsOnCardAndAfterSwitch() throws Exception {
        MobanActivity a = open(MobanActivity.class, "mbtype", 1);
        pickLogo(a, R.id.iv_logo1);
        thumbnail(a, 2);
        // The picked logo carries over to template 3 after the switch.
        awaitRed(a.findViewById(R.id.iv_logo3));
    }

    @Test
    public void doneSavesCardAndCloses() {
        MobanActivity a = open(MobanActivity.class, "mbtype", 3);
        type(a, R.id.et_name, "王五");
        done(a);
        List<Mpmodel> all = LitePal.findAll(Mpmodel.class);
        assertEquals(1, all.size());
        assertEquals(3, all.get(0).getYs());
        assertEquals("王五", all.get(0).getName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void eachTemplateShowsTheFormAfterSwitch() {
        // Sorted name=value entries for templates 1 to 5 with the tvmbN_ prefix removed. A field
        // missing from an entry is one that template does not show; for example, template 4 shows
        // no logo and no zw.
        String[] expected = {
                "logo addr=A email=E name=N phone=P wz=W zw=Z",
                "logo addr=A email=E name=N phone=P zw=Z",
                "logo email=E gs=G name=N phone=P wz=W zw=Z",
                "addr=A email=E gs=G name=N phone=P wz=W",
                "addr=A email=E name=N phone=P wz=W"};
        int[] fields = {R.id.et_name, R.id.et_zw, R.id.et_gs, R.id.et_ywname, R.id.et_phone, R.id.et_email, R.id.et_wz, R.id.et_addr};
        MobanActivity a = open(MobanActivity.class, "mbtype", 1);
        for (int i = 0; i < fields.length; i++) {
            // Fields get one letter each in order: name N, zw Z, gs G, ywname Y, phone P, email E,
            // wz W, addr A. No template lists Y.
            type(a, fields[i], "NZGYPEWA".substring(i, i + 1));
        }
        for (int t = 1; t <= 5; t++) {
            thumbnail(a, t - 1);
            TreeSet<String> seen = new TreeSet<>();
            collect(((ViewGroup) a.findViewById(R.id.fl_template)).getChildAt(0), seen);
            assertEquals(expected[t - 1], String.join(" ", seen).replace("tvmb" + t + "_", ""));
        }
    }

    /**
     * Every ImageView counts as "logo" whatever it shows. Only TextViews with text are recorded,
     * by resource entry name; empty ones are skipped.
     */
    private static void collect(View v, TreeSet<String> seen) {
        if (v instanceof ImageView) {
            seen.add("logo");
        } else if (v instanceof TextView && ((TextView) v).length() > 0) {
            seen.add(v.getResources().getResourceEntryName(v.getId()) + "=" + ((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), seen);
            }
        }
    }

    @Test
    public void saveLimitWhenNotAllowed() {
        AppConfig.saveAllowed = false;
        // Both editors follow the same rule. The dialog state is reset so the latest dialog must
        // come from pressing done.
        for (Activity a : new Activity[]{open(MobanActivity.class, "mbtype", 1), open(MpeditActivity.class, null, 0)}) {
            type(a, R.id.et_name, "张三");
            ShadowDialog.reset();
            done(a);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(a.isFinishing());
        }
        // Neither editor stored a row.
        assertTrue(LitePal.findAll(Mpmodel.class).isEmpty());
    }

    @Test
    public void reopenShowsCardWithLogoAndSaveKeepsOneCard() throws Exception {
        Mpmodel m = new Mpmodel();
        m.setYs(3);
        m.setName("旧");
        m.setLogo(redFile());
        m.save();
        // The "id" extra of the stored row brings back its template, ys 3 giving mb3, and its
        // fields.
        MobanActivity a = open(MobanActivity.class, "id", m.getId());
        assertEquals(R.id.mb3, ((ViewGroup) a.findViewById(R.id.fl_template)).getChildAt(0).getId());
        assertEquals("旧", shown(a, R.id.et_name));
        assertEquals("旧", shown(a, R.id.tvmb3_name));
        awaitRed(a.findViewById(R.id.iv_logo3));
        type(a, R.id.et_name, "新");
        done(a);
        List<Mpmodel> all = LitePal.findAll(Mpmodel.class);
        // Still one row: saving a reopened card updates it rather than adding a new one.
        assertEquals(1, all.size());
        assertEquals("新", all.get(0).getName());
    }
}
