/*
 * Shows the template thumbnails of the template editor and frames the selected one with the app's
 * primary colour. selectedPosition starts at 0, so the first thumbnail is framed before any choice
 * is made.
 */
package com.business.card.edit.adapter;

import com.business.card.edit.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Template thumbnails of the template editor; the selected one is framed.
 */
public class TemplateAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int selectedPosition;

    public TemplateAdapter(List<Integer> data) {
        super(R.layout.item_template, data);
    }

    public void setSelectedPosition(int position) {
        // Only stores the position; the frame moves only when rows are bound again, so the caller
        // must refresh the list after calling this.
        this.selectedPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.iv_template, item);
        // The layout position is compared at bind time, and every unselected row gets the "no"
        // colour.
        holder.itemView.setBackgroundResource(holder.getLayoutPosition() == selectedPosition ? R.color.app_primary : R.color.no);
    }
}
