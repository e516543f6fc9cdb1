/*
 * Shows saved cards, each on the card layout of its style. The style ys (1 to 6) is the view type,
 * selects the layout, and indexes every table at ys − 1. convert() writes the eight text fields
 * into the views that the style has and skips table entries of 0. It loads the logo with Glide
 * only for styles that have a logo view.
 */
package com.business.card.edit.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.business.card.edit.R;
import com.business.card.edit.entity.Mpmodel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Saved cards, each drawn on its style's card (view type = ys, 1 to 6); the row root is mb1..mb6.
 */
public class MpListAdapter extends BaseQuickAdapter<Mpmodel, BaseViewHolder> {
    /**
     * Index ys − 1: ys 3 uses item_mb3.
     */
    private static final int[] LAYOUTS = {R.layout.item_mb1, R.layout.item_mb2, R.layout.item_mb3, R.layout.item_mb4, R.layout.item_mb5, R.layout.item_mb6};
    private static final int[] ROOTS = {R.id.mb1, R.id.mb2, R.id.mb3, R.id.mb4, R.id.mb5, R.id.mb6};
    /**
     * Zero means the style has no logo view; styles 4 and 5 never load a logo.
     */
    private static final int[] LOGOS = {R.id.iv_logo1, R.id.iv_logo2, R.id.iv_logo3, 0, 0, R.id.iv_logo6};
    /** Per style, the views of name, job title, company, English name, phone, email, website, address (as the editors set them). */
    private static final int[][] FIELDS = {
            {R.id.tvmb1_name, R.id.tvmb1_zw, 0, 0, R.id.tvmb1_phone, R.id.tvmb1_email, R.id.tvmb1_wz, R.id.tvmb1_addr},
            {R.id.tvmb2_name, R.id.tvmb2_zw, 0, 0, R.id.tvmb2_phone, R.id.tvmb2_email, 0, R.id.tvmb2_addr},
            {R.id.tvmb3_name, R.id.tvmb3_zw, R.id.tvmb3_gs, 0, R.id.tvmb3_phone, R.id.tvmb3_email, R.id.tvmb3_wz, 0},
            {R.id.tvmb4_name, 0, R.id.tvmb4_gs, 0, R.id.tvmb4_phone, R.id.tvmb4_email, R.id.tvmb4_wz, R.id.tvmb4_addr},
            {R.id.tvmb5_name, 0, 0, 0, R.id.tvmb5_phone, R.id.tvmb5_email, R.id.tvmb5_wz, R.id.tvmb5_addr},
            {R.id.tvmb6_name, R.id.tvmb6_zw, R.id.tvmb6_gs, R.id.tvmb6_ywname, R.id.tvmb6_phone, R.id.tvmb6_email, R.id.tvmb6_wz, R.id.tvmb6_addr}};

    public MpListAdapter() {
        // Layout 0 is never inflated, because onCreateDefViewHolder picks the layout from the view
        // type.
        super(0);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Every row's ys must be 1 to 6, since the tables are indexed with ys − 1.
        return getItem(position).getYs();
    }

    @Override
    public long getItemId(int position) {
        return ROOTS[getItem(position).getYs() - 1];
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The view type is ys, so type 6 inflates LAYOUTS[5], item_mb6.
        return createBaseViewHolder(parent, LAYOUTS[viewType - 1]);
    }

    @Override
    protected void convert(BaseViewHolder holder, Mpmodel item) {
        // ys 2 gives style 1, whose row lacks company, English name and website, so those values
        // are not shown.
        int style = item.getYs() - 1;
        String[] values = {item.getName(), item.getJobtitle(), item.getCompany(), item.getYwname(), item.getPhone(), item.getEmail(), item.getWz(), item.getAddr()};
        for (int i = 0; i < values.length; i++) {
            // Zero entries are skipped, so a value is dropped when its style has no view for it.
            if (FIELDS[style][i] != 0) {
                holder.setText(FIELDS[style][i], values[i]);
            }
        }
        if (LOGOS[style] != 0) {
            // Falls back to the app's default logo image when the stored logo fails to load.
            Glide.with(getContext()).load(item.getLogo()).error(R.mipmap.logo_mb).into((ImageView) holder.getView(LOGOS[style]));
        }
    }
}
