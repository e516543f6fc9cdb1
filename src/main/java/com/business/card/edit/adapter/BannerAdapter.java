package com.business.card.edit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BannerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public BannerAdapter(List<Integer> data) {
        super(0, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
    }
}
