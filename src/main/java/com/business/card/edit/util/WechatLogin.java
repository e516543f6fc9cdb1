/*
 * Holds the single WeChat API object and the one pending sign-in listener. init must run before
 * getInstance returns anything. login stores the listener and asks WeChat for an auth code.
 * WXEntryActivity later hands WeChat's answer to onAuthResult, which clears the listener and calls
 * exactly one of its methods.
 */
package com.business.card.edit.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sign-in with WeChat: asks the WeChat app for an auth code, which comes back through
 * WXEntryActivity.
 */
public final class WechatLogin {
    public interface WechatLoginListener {
        void onSuccess(String code);

        void onCancel();

        void onError();
    }

    private static WechatLogin instance;
    private final IWXAPI api;
    /**
     * At most one sign-in waits at a time; a new login replaces an earlier listener that was never
     * answered.
     */
    private WechatLoginListener listener;

    private WechatLogin(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    public static synchronized void init(Context context, String appId) {
        instance = new WechatLogin(context, appId);
    }

    public static synchronized WechatLogin getInstance() {
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    public void login(WechatLoginListener listener) {
        this.listener = listener;
        // Without the WeChat app, or when the request can't be sent, the listener gets onError at
        // once, before login returns.
        if (!api.isWXAppInstalled()) {
            finishWithError();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        if (!api.sendReq(req)) {
            finishWithError();
        }
    }

    private void finishWithError() {
        WechatLoginListener current = listener;
        listener = null;
        if (current != null) {
            current.onError();
        }
    }

    /**
     * WeChat's answer: the auth code, or null when the user cancelled; errCode is WeChat's.
     */
    public void onAuthResult(int errCode, String code) {
        // The listener is taken and cleared first, so a repeated or late answer finds null and is
        // dropped; each login is answered once.
        WechatLoginListener current = listener;
        listener = null;
        if (current == null) {
            return;
        }
        // ERR_OK without a code counts as an error.
        if (errCode == BaseResp.ErrCode.ERR_OK && code != null) {
            current.onSuccess(code);
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            current.onCancel();
        } else {
            current.onError();
        }
    }
}
