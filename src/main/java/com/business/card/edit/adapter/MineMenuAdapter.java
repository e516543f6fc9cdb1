/*
 * Binds the Mine tab menu, where each item is an icon resource id that sets both the icon and the
 * label. label() compares the id against known icons in order.
 */
package com.business.card.edit.adapter;

import com.business.card.edit.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Mine tab menu: each item is an icon resource, and its label follows from the icon.
 */
public class MineMenuAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public MineMenuAdapter(List<Integer> data) {
        super(R.layout.item_mine_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.ivMenuIcon, item);
        holder.setText(R.id.tvMenuName, label(item));
    }

    /**
     * Any icon that matches none of the checks gets the personalised-recommendation label, so a
     * new menu icon needs its own branch here.
     */
    private static String label(int icon) {
        if (icon == R.mipmap.login_mine_personal) return "个人中心";
        if (icon == R.mipmap.dzmp) return "我的名片";
        if (icon == R.mipmap.icon_set_online_server) return "在线客服";
        if (icon == R.mipmap.icon_set_privacy_policy) return "隐私政策";
        if (icon == R.mipmap.icon_set_user_agreement) return "用户协议";
        if (icon == R.mipmap.icon_set_about_us) return "关于我们";
        return "个性化推荐";
    }
}
