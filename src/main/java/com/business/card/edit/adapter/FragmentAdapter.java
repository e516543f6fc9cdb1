/*
 * Serves the main screen's pager from a list of BaseTabFragment pages, where a page's position is
 * its list index. Only the visible page is resumed and the others stay started.
 */
package com.business.card.edit.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.business.card.edit.base.BaseTabFragment;

import java.util.List;

/**
 * The main screen's pages, one fragment each.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<BaseTabFragment> fragments;

    public FragmentAdapter(FragmentManager manager, List<BaseTabFragment> fragments) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page in view; its onResume marks
        // when it becomes visible.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Keeps the caller's list itself, so later changes to that list change the pages served.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance every time, so it must not be used in another
        // container.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
