/*
 * Tests the free-form editor MpeditActivity using MobanActivityTest's helpers. A new card shows
 * typed fields live on the style-6 layout and is saved as ys 6 with its logo path. A card opened
 * by id is edited in place. Saving is allowed before each test, so done stores the card.
 */
package com.business.card.edit.activity;

import static com.business.card.edit.activity.MobanActivityTest.card;
import static com.business.card.edit.activity.MobanActivityTest.done;
import static com.business.card.edit.activity.MobanActivityTest.open;
import static com.business.card.edit.activity.MobanActivityTest.shown;
import static com.business.card.edit.activity.MobanActivityTest.type;
import static org.junit.Assert.*;

import com.business.card.edit.R;
import com.business.card.edit.base.AppConfig;
import com.business.card.edit.entity.Mpmodel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MpeditActivityTest {

    @Before
    public void setUp() {
        AppConfig.saveAllowed = true;
    }

    @Test
    public void newCardShowsLiveAndSavesAsStyle6() throws Exception {
        // With no extra, the editor starts a new card.
        MpeditActivity a = open(MpeditActivity.class, null, 0);
        type(a, R.id.et_ywname, "Tom");
        type(a, R.id.et_addr, "北京");
        assertEquals("Tom", shown(a, R.id.tvmb6_ywname));
        assertEquals("北京", shown(a, R.id.tvmb6_addr));
        // The picked logo must be visible in iv_logo6 before done is pressed.
        MobanActivityTest.pickLogo(a, R.id.iv_logo6);
        done(a);
        List<Mpmodel> all = LitePal.findAll(Mpmodel.class);
        assertEquals(1, all.size());
        Mpmodel m = all.get(0);
        assertEquals(6, m.getYs());
        assertEquals("Tom", m.getYwname());
        assertEquals("北京", m.getAddr());
        // The stored logo path is the picked file, whose name redFile fixes as logo.png.
        assertTrue(m.getLogo().endsWith("logo.png"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void editThenSaveKeepsOneCard() {
        // The row is stored first, and its id is passed as the "id" extra.
        MpeditActivity a = open(MpeditActivity.class, "id", card(6, "旧").getId());
        assertEquals("旧", shown(a, R.id.et_name));
        assertEquals("旧", shown(a, R.id.tvmb6_name));
        type(a, R.id.et_name, "新");
        done(a);
        List<Mpmodel> all = LitePal.findAll(Mpmodel.class);
        // A single row means the save updated the opened card.
        assertEquals(1, all.size());
        assertEquals("新", all.get(0).getName());
    }
}
