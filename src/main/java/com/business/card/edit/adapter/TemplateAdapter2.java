/*
 * Binds each home template row by setting its Integer item, a thumbnail drawable resource id, as
 * the image of the ivTemplate view.
 */
package com.business.card.edit.adapter;

import com.business.card.edit.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Home template list, one thumbnail resource each.
 */
public class TemplateAdapter2 extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public TemplateAdapter2(List<Integer> data) {
        super(R.layout.item_home_template, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.ivTemplate, item);
    }
}
