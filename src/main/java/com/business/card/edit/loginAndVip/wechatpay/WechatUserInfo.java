/*
 * Plain holder filled from WeChat's user-info JSON; its fields are named after the keys.
 */
package com.business.card.edit.loginAndVip.wechatpay;

/**
 * WeChat's user info; errcode is set when the call failed.
 */
public class WechatUserInfo {
    public String openid;
    public String nickname;
    public String errcode;
}
