/*
 * Shows a feedback screen whose top bar has a title and a back button that closes it, and whose
 * submit button shows a thank-you toast and then closes the screen. Views are looked up by id
 * through a per-instance cache, so each id hits findViewById at most once while the lookup
 * succeeds.
 */
package com.business.card.edit.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.business.card.edit.R;
import com.business.card.edit.ResourceIds;
import com.business.card.edit.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class FeedbackActivity extends BaseActivity {
    /**
     * Maps view id to the view found for it; stays null until the first lookup creates it.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init()
    {
        ((QMUITopBarLayout)findCachedView(ResourceIds.topBar)).setTitle("给点意见");
        ((QMUITopBarLayout)findCachedView(ResourceIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedbackActivity.this.finish();
            }
        });
        ((Button)findCachedView(ResourceIds.submitButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Toast.makeText(FeedbackActivity.this, "谢谢您的宝贵意见~", Toast.LENGTH_LONG).show();
                FeedbackActivity.this.finish();
            }
        });
    }

    // Looks up a view by id, caching the result.
    public View findCachedView(int id) {
        if(viewCache == null)
            viewCache = new HashMap<Object, Object>();
        // The int id is boxed to an Integer key, so lookups by equal ids share one entry.
        View view = (View)viewCache.get(id);
        // A null from findViewById is stored, but it reads back as null, so that id is searched
        // again on every call.
        if(view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }


}
