/*
 * Binds each banner page by setting its Integer item, a drawable resource id, as the image of the
 * ivBanner view in item_home_banner.
 */
package com.business.card.edit.adapter;

import com.business.card.edit.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Home banner pages, one image resource each.
 */
public class BannerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public BannerAdapter(List<Integer> data) {
        // The layout is passed once, so every page uses item_home_banner.
        super(R.layout.item_home_banner, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.ivBanner, item);
    }
}
