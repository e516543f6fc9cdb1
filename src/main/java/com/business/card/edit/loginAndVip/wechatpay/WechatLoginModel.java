/*
 * Plain holder filled from WeChat's JSON answer, one field per key.
 */
package com.business.card.edit.loginAndVip.wechatpay;

/**
 * WeChat's answer to the auth code: the user's openid and an access token.
 */
public class WechatLoginModel {
    public String openid;
    public String access_token;
}
