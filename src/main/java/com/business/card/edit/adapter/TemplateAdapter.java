package com.business.card.edit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TemplateAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int selectedPosition;

    public TemplateAdapter(List<Integer> data) {
        super(0, data);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
    }
}
