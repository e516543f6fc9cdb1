/*
 * Builds the home tab: a top bar with an add button, a horizontally swiped image banner, a list of
 * template thumbnails and a second add button. Each view is fetched through _$_findCachedViewById,
 * which remembers lookups in a map that onDestroyView empties, so a new view hierarchy is searched
 * afresh. Both add buttons start MpeditActivity with no extras. Tapping a template starts
 * MobanActivity with extras derived from the tapped row's index.
 */
package com.business.card.edit.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.business.card.edit.R;
import com.business.card.edit.ResourceIds;
import com.business.card.edit.activity.MobanActivity;
import com.business.card.edit.activity.MpeditActivity;
import com.business.card.edit.adapter.BannerAdapter;
import com.business.card.edit.adapter.TemplateAdapter2;
import com.business.card.edit.base.BaseTabFragment;
import com.business.card.edit.utils.DensityUtils;
import com.business.card.edit.utils.HomeBannerUtils;
import com.business.card.edit.view.DividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.saeed.infiniteflow.lib.FlowPageTransformer;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;

public final class HomeFragment extends BaseTabFragment {

    /**
     * Map from view id to the view found for it. It is created on the first lookup and emptied in
     * onDestroyView.
     */
    private HashMap _$_findViewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after the view is destroyed so later lookups search the new root and never hand
        // back views of the old hierarchy.
        _$_clearFindViewByIdCache();
    }

    @Override
    protected void initView() {
        super.initView();
        ((QMUITopBarLayout) _$_findCachedViewById(ResourceIds.topBar)).addRightImageButton(R.mipmap.icon_add, R.id.top_bar_left_image)
                .setOnClickListener(new View.OnClickListener() {
                    // Starts MpeditActivity with an empty extras array. requireActivity throws if
                    // the fragment is no longer attached when the click arrives.
                    @Override
                    public final void onClick(View view) {
                        HomeFragment fragment = HomeFragment.this ;
                        Pair[] params = new Pair[0];
                        FragmentActivity activity = fragment.requireActivity();
                        AnkoInternals.internalStartActivity(activity, MpeditActivity.class, params);

                    }
                });

        ((QMUITopBarLayout) _$_findCachedViewById(ResourceIds.topBar)).setBackgroundColor(ContextCompat.getColor(appContext, R.color.no));
        // The indicator is built on the host activity. Dots are gray with radius 1, and the
        // current one is white with a selected radius of 2.
        final Activity currentActivity = this.hostActivity;
        IndicatorView indicator = new IndicatorView(currentActivity);
        indicator.setIndicatorRadius(1.0F);
        indicator.setIndicatorSpacing(2.0F);
        indicator.setIndicatorRatio(3.0F);
        indicator.setIndicatorSelectedRadius(2.0F);
        indicator.setIndicatorStyle(4);
        indicator.setIndicatorColor(Color.GRAY);
        indicator.setIndicatorSelectorColor(Color.WHITE);
        Banner bannerView = (Banner) this._$_findCachedViewById(ResourceIds.banner);
        // Auto play is off. Pages move horizontally with 10 dp margins, which DensityUtils
        // converts to pixels.
        bannerView.setAutoPlay(false);
        bannerView.setIndicator(indicator);
        bannerView.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        bannerView.setAutoTurningTime(800L);
        bannerView.setPageMargin(DensityUtils.dp2px(10.0f), DensityUtils.dp2px(10.0f));
        Banner banner = (Banner) this._$_findCachedViewById(ResourceIds.banner);
        // The transformer reads its orientation from the banner's inner ViewPager2, so it must be
        // built after setOrientation above.
        int orientation = banner.getViewPager2().getOrientation();
        FlowPageTransformer pageTransformer = new FlowPageTransformer(orientation, 0.25F, 0.0F, 1.0F, 0.0F);

        bannerView.setPageTransformer(pageTransformer);
        bannerView.registerOnPageChangeCallback(new PageLogger());
        // The adapter starts with an empty list and is filled from HomeBannerUtils before it is
        // attached to the banner.
        final BaseQuickAdapter<Integer, BaseViewHolder> bannerAdapter = new BannerAdapter(new ArrayList<Integer>());
        bannerAdapter.setList(HomeBannerUtils.getBannerImages());
        final Banner banner2 = (Banner) this._$_findCachedViewById(ResourceIds.banner);
        banner2.setAdapter(bannerAdapter);
        // The click handler turns a row's index into mbtype and pos, so this order decides what
        // each row opens. For example, the fourth row (mb_6) sends mbtype 4 and pos 3.
        ArrayList icons = CollectionsKt.arrayListOf(new Integer[]{R.mipmap.mb_1, R.mipmap.mb_2, R.mipmap.mb_3, R.mipmap.mb_6, R.mipmap.mb_5});
        final TemplateAdapter2 mAdapter = new TemplateAdapter2(icons);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int index) {
                HomeFragment fragment = HomeFragment.this ;

                // Positions are zero-based, so the first template sends mbtype 1 and pos 0.
                Pair[] params = new Pair[]{TuplesKt.to("mbtype", index + 1), TuplesKt.to("pos", index)};
                FragmentActivity activity = fragment.requireActivity();
                AnkoInternals.internalStartActivity(activity, MobanActivity.class, params);

            }
        });
        // Uses the default vertical LinearLayoutManager on the host activity. The decoration gets
        // a 15 dp size converted to pixels and the no colour.
        RecyclerView rv = (RecyclerView) this._$_findCachedViewById(ResourceIds.rv);
        rv.setLayoutManager(new LinearLayoutManager(this.hostActivity));
        RecyclerView rv2 = (RecyclerView) this._$_findCachedViewById(ResourceIds.rv);
        rv2.setAdapter(mAdapter);
        ((RecyclerView) this._$_findCachedViewById(ResourceIds.rv)).addItemDecoration(new DividerItemDecoration(this.hostActivity,
                LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(15.0f), ContextCompat.getColor(this.appContext, R.color.no)));

        ((QMUIAlphaImageButton) _$_findCachedViewById(ResourceIds.addButton)).setOnClickListener(
                new View.OnClickListener() {
                    // Does the same as the top bar's add button: it starts MpeditActivity with no
                    // extras.
                    @Override
                    public final void onClick(View view) {
                        HomeFragment fragment = HomeFragment.this ;
                        Pair[] params = new Pair[0];
                        FragmentActivity activity = fragment.requireActivity();
                        AnkoInternals.internalStartActivity(activity, MpeditActivity.class, params);

                    }
                });
    }





    /**
     * Does nothing if no lookup has happened yet, since the map is still null then.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if(cache != null) {
            cache.clear();
        }

    }



    // Looks up a view by id once and caches it until the view is destroyed.
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        // A cached null counts as a miss, so an id that is absent from the layout is searched
        // again on every call.
        if(view == null) {
            View root = this.getView();
            // Before the view is created or after it is destroyed there is no root, so null is
            // returned and nothing is cached.
            if(root == null) {
                return null;
            }

            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Logs the index of each banner page that becomes selected, using tag aa at error level, and
     * has no other effect.
     */
    private static final class PageLogger extends ViewPager2.OnPageChangeCallback {
        PageLogger() {
        }

        @Override
        public void onPageSelected(final int position) {
            Log.e("aa", "onPageSelected position " + position);
        }
    }
}
