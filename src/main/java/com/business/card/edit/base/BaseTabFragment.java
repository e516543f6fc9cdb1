/*
 * Gives the main screen's pages a common set-up. onAttach stores the contexts and the host
 * activity. onCreateView inflates getLayoutId(), and onViewCreated then calls initView(), so
 * initView() can look up the page's views. initData() and afterViewReady() are empty hooks for
 * subclasses.
 */
package com.business.card.edit.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the main screen's pages: inflates getLayoutId(), then calls initView().
 */
public abstract class BaseTabFragment extends Fragment {
    protected Context context;
    protected Context appContext;
    protected Activity hostActivity;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.appContext = context.getApplicationContext();
        // requireActivity() in onAttach relies on the fragment being hosted by an activity, which
        // holds for the pager pages.
        this.hostActivity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * Runs once the step that a page asked for (such as a camera start) may go on.
     */
    protected void afterViewReady() {
    }
}
