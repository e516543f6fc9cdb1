// Stand-in for the pager2banner Banner (not served by any registry): a FrameLayout holding a
// ViewPager2 that shows the adapter's pages, turns them itself every interval when auto play is
// on (wrapping to the first page), and keeps an attached IndicatorView on the current page.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class Banner extends FrameLayout {
    private final ViewPager2 viewPager2;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = this::turnPage;
    private IndicatorView indicator;
    private RecyclerView.Adapter<?> adapter;
    private boolean autoPlay = true;
    private long interval = 3000L;

    private final RecyclerView.AdapterDataObserver pageCountObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            pagesChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            pagesChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            pagesChanged();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager2 = new ViewPager2(context);
        addView(viewPager2, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.setCurrent(position);
                }
            }
        });
    }

    /** Auto play on or off. */
    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        restart();
        return this;
    }

    /** Shows the indicator at the bottom centre of the banner. */
    public Banner setIndicator(IndicatorView indicatorView) {
        if (indicator != null) {
            removeView(indicator);
        }
        indicator = indicatorView;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = Math.round(8 * getResources().getDisplayMetrics().density);
        addView(indicatorView, params);
        indicatorView.setPageCount(adapter == null ? 0 : adapter.getItemCount());
        indicatorView.setCurrent(viewPager2.getCurrentItem());
        return this;
    }

    /** Page orientation: ViewPager2.ORIENTATION_HORIZONTAL (0) or ORIENTATION_VERTICAL (1). */
    public Banner setOrientation(int orientation) {
        viewPager2.setOrientation(orientation);
        return this;
    }

    /** Milliseconds between two automatic page turns. */
    public Banner setAutoTurningTime(long intervalMillis) {
        interval = intervalMillis;
        restart();
        return this;
    }

    /** Insets the pages by these margins (px) at the start and end, so the neighbours show there. */
    public Banner setPageMargin(int left, int right) {
        RecyclerView pages = (RecyclerView) viewPager2.getChildAt(0);
        if (viewPager2.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            pages.setPadding(left, 0, right, 0);
        } else {
            pages.setPadding(0, left, 0, right);
        }
        pages.setClipToPadding(false);
        viewPager2.setOffscreenPageLimit(1);
        return this;
    }

    public Banner setPageTransformer(ViewPager2.PageTransformer transformer) {
        viewPager2.setPageTransformer(transformer);
        return this;
    }

    public Banner registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager2.registerOnPageChangeCallback(callback);
        return this;
    }

    public void setAdapter(RecyclerView.Adapter<?> pagesAdapter) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(pageCountObserver);
        }
        adapter = pagesAdapter;
        viewPager2.setAdapter(pagesAdapter);
        pagesAdapter.registerAdapterDataObserver(pageCountObserver);
        pagesChanged();
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    private void pagesChanged() {
        if (indicator != null) {
            indicator.setPageCount(adapter == null ? 0 : adapter.getItemCount());
            indicator.setCurrent(viewPager2.getCurrentItem());
        }
        restart();
    }

    private void restart() {
        handler.removeCallbacks(turn);
        if (autoPlay && isAttachedToWindow() && adapter != null && adapter.getItemCount() > 1) {
            handler.postDelayed(turn, interval);
        }
    }

    private void turnPage() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count > 1) {
            int next = viewPager2.getCurrentItem() + 1;
            // This stub jumps back to the first page without animation, while pager2banner loops
            // its pages so the turn from last to first scrolls on like any other.
            if (next >= count) {
                viewPager2.setCurrentItem(0, false);
            } else {
                viewPager2.setCurrentItem(next, true);
            }
        }
        restart();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
