package com.business.card.edit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MineMenuAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public MineMenuAdapter(List<Integer> data) {
        super(0, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
    }
}
