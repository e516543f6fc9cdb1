package com.business.card.edit.adapter;

import com.business.card.edit.entity.Mpmodel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MpListAdapter extends BaseQuickAdapter<Mpmodel, BaseViewHolder> {

    public MpListAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder holder, Mpmodel item) {
    }
}
