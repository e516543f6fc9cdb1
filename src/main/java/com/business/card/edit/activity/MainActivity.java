/*
 * Hosts the three main tabs. initTabs builds the bottom tab segment with shared styling and
 * per-tab icons and labels; initPager puts the three fragments, in the same order, into a pager
 * and links it to the segment; a banner is then shown. init must run initTabs before initPager,
 * because setupWithViewPager is called with false, which keeps the tabs already added instead of
 * building them from adapter titles.
 */
package com.business.card.edit.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.business.card.edit.R;
import com.business.card.edit.ResourceIds;
import com.business.card.edit.ad.BaseActivity;
import com.business.card.edit.adapter.FragmentAdapter;
import com.business.card.edit.base.BaseTabFragment;
import com.business.card.edit.fragment.HomeFragment;
import com.business.card.edit.fragment.MineFragment;
import com.business.card.edit.fragment.ToolsFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.zero.magicshow.core.ActivityHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class MainActivity extends BaseActivity {
    private HashMap viewCache;

    /**
     * The builder is shared across calls, so each call overwrites only the two drawables and the
     * text before building; every other setting comes from initTabs.
     */
    private final com.qmuiteam.qmui.widget.tab.QMUITab createTab(com.qmuiteam.qmui.widget.tab.QMUITabBuilder builder, int normalIconRes, int selectedIconRes, String text) {
        builder.setNormalDrawable(ContextCompat.getDrawable(this, normalIconRes));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, selectedIconRes));
        builder.setText(text);
        com.qmuiteam.qmui.widget.tab.QMUITab tab = builder.build(this);
        Intrinsics.checkNotNullExpressionValue(tab, "builder.setNormalDrawabl…\n            .build(this)");
        return tab;
    }

    private final void initPager() {
        ArrayList<BaseTabFragment> arrayList = new ArrayList<>();
        arrayList.add(new HomeFragment());
        arrayList.add(new ToolsFragment());
        arrayList.add(new MineFragment());
        QMUIViewPager qMUIViewPager = (QMUIViewPager) findCachedView(ResourceIds.pager);
        Intrinsics.checkNotNullExpressionValue(qMUIViewPager, "pager");
        qMUIViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), arrayList));
        QMUIViewPager qMUIViewPager2 = (QMUIViewPager) findCachedView(ResourceIds.pager);
        Intrinsics.checkNotNullExpressionValue(qMUIViewPager2, "pager");
        // With the limit equal to the page count (3), every fragment stays alive and is not
        // recreated when switching tabs.
        qMUIViewPager2.setOffscreenPageLimit(arrayList.size());
        ((QMUITabSegment) findCachedView(ResourceIds.tabSegment)).setupWithViewPager((QMUIViewPager) findCachedView(ResourceIds.pager), false);
    }

    private final void initTabs() {
        ((QMUIViewPager) findCachedView(ResourceIds.pager)).setSwipeable(false);
        com.qmuiteam.qmui.widget.tab.QMUITabBuilder builder = ((QMUITabSegment) findCachedView(ResourceIds.tabSegment)).tabBuilder();
        builder.setSelectedIconScale(1.0f);
        // Normal and selected text both use 10sp, converted to pixels for this display.
        builder.setTextSize(com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(this, 10), com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(this, 10));
        // Grey for unselected tabs, blue for the selected one.
        builder.setColor(Color.parseColor("#666666"), Color.parseColor("#50A6F8"));
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITabSegment qMUITabSegment = (QMUITabSegment) findCachedView(ResourceIds.tabSegment);
        Intrinsics.checkNotNullExpressionValue(builder, "builder");
        qMUITabSegment.addTab(createTab(builder, R.mipmap.icon_homeu, R.mipmap.icon_homes, "制作"));
        ((QMUITabSegment) findCachedView(ResourceIds.tabSegment)).addTab(createTab(builder, R.mipmap.tab2_nor, R.mipmap.tab2_sel, "工具"));
        ((QMUITabSegment) findCachedView(ResourceIds.tabSegment)).addTab(createTab(builder, R.mipmap.icon_mineu, R.mipmap.icon_mines, "我的"));
        ((QMUITabSegment) findCachedView(ResourceIds.tabSegment)).notifyDataChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Memoises findViewById by id, like the other activities; a null result is stored, but because
     * get then returns null the id is searched again on the next call.
     */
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
        // Fades in over the launcher, which finishes with no animation of its own.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Publishes this activity through a static field of the library's ActivityHolder, which
        // then keeps a reference to it.
        ActivityHolder.activity = this;
        initTabs();
        initPager();
        showBanner((FrameLayout) findCachedView(ResourceIds.bannerContainer));
    }
}
