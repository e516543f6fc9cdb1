package com.business.card.edit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TemplateAdapter2 extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public TemplateAdapter2(List<Integer> data) {
        super(0, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
    }
}
