/*
 * Receives the intents WeChat sends back and hands them to the WeChat API, which calls onReq or
 * onResp. Sign-in answers go on to WechatLogin.onAuthResult, and the activity closes after every
 * outcome.
 */
package com.business.card.edit.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.business.card.edit.util.WechatLogin;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's entry activity: WeChat hands the sign-in answer back to the app here.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        WechatLogin login = WechatLogin.getInstance();
        // Without an initialised WechatLogin, or with an intent the API doesn't handle, the
        // activity closes without any callback.
        if (login == null || !login.getApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        WechatLogin login = WechatLogin.getInstance();
        // Only auth answers are forwarded; any other answer just closes the screen.
        if (login != null && resp instanceof SendAuth.Resp) {
            login.onAuthResult(resp.errCode, ((SendAuth.Resp) resp).code);
        }
        finish();
    }
}
