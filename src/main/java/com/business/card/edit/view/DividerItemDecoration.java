package com.business.card.edit.view;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public DividerItemDecoration(Context context, int orientation, int size, int color) {
    }
}
