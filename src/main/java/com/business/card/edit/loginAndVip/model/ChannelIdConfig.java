package com.business.card.edit.loginAndVip.model;

import com.business.card.edit.App;
import com.business.card.edit.R;

import i.m_2;
import i.r.z;

import java.util.HashMap;

public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE;
    private static final HashMap<String, Integer> values;

    static {
        INSTANCE = new ChannelIdConfig();
        values = z.e(
                m_2.a("", 8), m_2.a("vivo", 9),
                m_2.a("", 11), m_2.a("oppo", 12), m_2.a("tecent", 13),
                m_2.a("wandoujia", 14), m_2.a("three", 15),
                m_2.a("baidu", 16), m_2.a("", 17));
    }

    private ChannelIdConfig() {
    }

    public final Integer getValue() {
        return values.get(App.getInstance().getString(R.string.channel));
    }
}
