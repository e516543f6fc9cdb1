/*
 * Builds the mine tab: a titled top bar, a name label, a VIP icon and a menu list whose entries
 * are identified by their icon resource ids. The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy, and between those calls every posted UserEvent refreshes the label on
 * the main thread. The label and the VIP icon go through UserManager: logged-in users reach
 * UserActivity or VipActivity, and others are sent to RegisterActivity. A notice toggle entry is
 * added only when AdManager's op notice state is on, and tapping it flips AdManager's flag and
 * swaps the entry's icon.
 */
package com.business.card.edit.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.business.card.edit.R;
import com.business.card.edit.ResourceIds;
import com.business.card.edit.activity.AboutUsActivity;
import com.business.card.edit.activity.MplistActivity;
import com.business.card.edit.activity.PrivacyActivity;
import com.business.card.edit.ad.AdManager;
import com.business.card.edit.adapter.MineMenuAdapter;
import com.business.card.edit.base.BaseTabFragment;
import com.business.card.edit.customerservice.CustomerServiceHelper;
import com.business.card.edit.manager.UserManager;
import com.business.card.edit.loginAndVip.model.User;
import com.business.card.edit.loginAndVip.model.UserEvent;
import com.business.card.edit.loginAndVip.ui.RegisterActivity;
import com.business.card.edit.loginAndVip.ui.UserActivity;
import com.business.card.edit.loginAndVip.ui.VipActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MineFragment extends BaseTabFragment {

    /**
     * Cache of views by id. It is created on first lookup and emptied in onDestroyView.
     */
    private HashMap _$_findViewCache;

    /**
     * Logged-in users go to UserActivity. Otherwise RegisterActivity is launched with false.
     */
    private final void openUserCenter() {
        UserManager userManager = UserManager.getInstance();
        if (userManager.isLogin()) {
            MineFragment fragment = this;
            Pair[] params = new Pair[0];
            FragmentActivity activity = fragment.requireActivity();
            AnkoInternals.internalStartActivity(activity, UserActivity.class, params);
        } else {
            RegisterActivity.launch(this.getContext(), false);
        }

    }

    /**
     * Uses the same login check as openUserCenter. The logged-in path opens VipActivity instead,
     * and the logged-out path launches RegisterActivity with true.
     */
    private final void openVipCenter() {
        UserManager userManager = UserManager.getInstance();
        if (userManager.isLogin()) {
            MineFragment fragment = this;
            Pair[] params = new Pair[0];
            FragmentActivity activity = fragment.requireActivity();
            AnkoInternals.internalStartActivity(activity, VipActivity.class, params);
        } else {
            RegisterActivity.launch(this.getContext(), true);
        }

    }

    /**
     * If login type is "1", the label shows the username. Any other type, including null because
     * Intrinsics.areEqual compares nulls without throwing, shows the nick name. When logged out,
     * the label shows a fixed login/register prompt.
     */
    private final void refreshUserName() {
        UserManager userManager = UserManager.getInstance();
        if (userManager.isLogin()) {
            UserManager currentManager = UserManager.getInstance();
            User user = currentManager.getUser();
            TextView personalView;
            String name;
            if (Intrinsics.areEqual("1", user.getLoginType())) {
                personalView = (TextView) this._$_findCachedViewById(ResourceIds.tvPersonal);
                name = user.getUsername();
            } else {
                personalView = (TextView) this._$_findCachedViewById(ResourceIds.tvPersonal);
                name = user.getNickName();
            }

            personalView.setText(name);
        } else {
            TextView personalView = (TextView) this._$_findCachedViewById(ResourceIds.tvPersonal);
            personalView.setText("登录/注册");
        }

    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the TextView can be updated here
     * even when the event is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doEventMessage(UserEvent event) {
        this.refreshUserName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_fragment_mine;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. EventBus throws if the same subscriber is
        // registered twice without unregistering in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    // Looks up a view by id once and caches it until the view is destroyed.
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops views of the destroyed hierarchy, so the next initView looks
        // up the new ones.
        this._$_clearFindViewByIdCache();
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) this._$_findCachedViewById(ResourceIds.topBar)).setTitle("我的");
        this.initData();
        // The label is filled once here. After that it changes only when a UserEvent arrives.
        this.refreshUserName();
        ((TextView) this._$_findCachedViewById(ResourceIds.tvPersonal)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        openUserCenter();
                    }
                });
        ((ImageView) this._$_findCachedViewById(ResourceIds.ivVip)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        openVipCenter();
                    }
                });
        // The click handler dispatches on these ids, not on positions, so reordering this list
        // does not change what an entry does. There are six fixed entries; a notice entry, when
        // present, is appended at index 6.
        ArrayList icons = CollectionsKt.arrayListOf(new Integer[]{R.mipmap.login_mine_personal, R.mipmap.dzmp, R.mipmap.icon_set_online_server,
        R.mipmap.icon_set_privacy_policy, R.mipmap.icon_set_user_agreement, R.mipmap.icon_set_about_us});
        // The icon for the notice entry reflects AdManager's current isNoticeOn flag when the list
        // is built.
        Boolean noticeState = AdManager.getOpNoticeState();
        if (noticeState.booleanValue()) {
            icons.add(Integer.valueOf(AdManager.isNoticeOn() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close));
        }

        final MineMenuAdapter menuAdapter = new MineMenuAdapter(icons);
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the id shown at the tapped row. Each branch below matches one id.
                Integer item = (Integer) menuAdapter.getItem(position);
                MineFragment fragment;
                Pair[] params;
                if (item != null && item.intValue() == R.mipmap.login_mine_personal) {
                    openUserCenter();
                } else if (item != null && item.intValue() == R.mipmap.dzmp) {
                    fragment = MineFragment.this;
                    params = new Pair[0];
                    FragmentActivity activity = fragment.requireActivity();
                    AnkoInternals.internalStartActivity(activity, MplistActivity.class, params);

                } else if (item != null && item.intValue() == R.mipmap.icon_set_online_server) {
                    CustomerServiceHelper.connectCustomerService(MineFragment.this.context);
                } else if (item != null && item.intValue() == R.mipmap.icon_set_about_us) {
                    fragment = MineFragment.this;
                    params = new Pair[0];
                    FragmentActivity activity = fragment.requireActivity();
                    AnkoInternals.internalStartActivity(activity, AboutUsActivity.class, params);


                } else if (item != null && item.intValue() == R.mipmap.icon_set_privacy_policy) {
                    // The privacy policy and the user agreement both open PrivacyActivity, told
                    // apart by 0 and 1.
                    PrivacyActivity.launch(MineFragment.this.getContext(), 0);
                } else if (item != null && item.intValue() == R.mipmap.icon_set_user_agreement) {
                    PrivacyActivity.launch(MineFragment.this.getContext(), 1);
                } else {
                    FragmentActivity activity;
                    Toast toast;
                    // Any id that is neither notice icon ends the click with nothing done.
                    if ((item == null || item.intValue() != R.mipmap.icon_set_notice_open) &&
                            (item == null || item.intValue() != R.mipmap.icon_set_notice_close)) {
                        return;
                    }

                    // The new state comes from AdManager, not from the tapped icon. The icon id
                    // passed with the position is the one for the new state, so the next tap still
                    // matches a notice id.
                    if (AdManager.isNoticeOn()) {
                        // Example: when notice is on, a tap sets this row to the close icon, turns
                        // the flag off and shows a short toast saying personalized recommendations
                        // are off. The else branch does the reverse.
                        menuAdapter.setData(position, R.mipmap.icon_set_notice_close);
                        AdManager.setNoticeOn(false);
                        activity = MineFragment.this.requireActivity();
                        toast = Toast.makeText(activity, "个性化推荐已关闭", Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        menuAdapter.setData(position, R.mipmap.icon_set_notice_open);
                        AdManager.setNoticeOn(true);
                        activity = MineFragment.this.requireActivity();
                        toast = Toast.makeText(activity, "个性化推荐已开启", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }

            }
        });
        // A default vertical list on getContext, backed by the menu adapter built above.
        RecyclerView recyclerMine = (RecyclerView) this._$_findCachedViewById(ResourceIds.recyclerMine);
        recyclerMine.setLayoutManager(new LinearLayoutManager(this.getContext()));
        RecyclerView recyclerMine2 = (RecyclerView) this._$_findCachedViewById(ResourceIds.recyclerMine);
        recyclerMine2.setAdapter(menuAdapter);
    }

}
