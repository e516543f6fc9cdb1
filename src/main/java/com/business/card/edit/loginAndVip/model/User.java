/*
 * Holds the account and membership data of one user as a mutable bean with no validation or logic.
 * Most flags and dates are stored as strings, exactly as they are set, so any parsing, comparison
 * or date arithmetic is left to the caller. Two fields are typed differently: the VIP flag is an
 * int and the failed-activation flag is a boolean. Every field is null, 0 or false until set.
 * Getters return the stored reference directly, and setters overwrite it without copying or
 * checking.
 */
package com.business.card.edit.loginAndVip.model;

/**
 * Because nothing is validated, an empty or malformed string passes through unchanged; check
 * values where they are used.
 */
public class User {
    private String appid;  //appid
    private String createDate;  //注册时间
    private String email;  //邮箱
    /**
     * Stored as text, not a boolean, so callers must compare the string rather than test it as a
     * flag.
     */
    private String emailVerified;  //是否验证邮箱
    private String fromType;  //来源
    private String id;  //id
    private String isOldUser;  //是否老用户
    /**
     * Unlike the other status fields this is a primitive int, so it reads as 0 rather than null
     * when never set.
     */
    private int isVip;  //是否是会员
    private String loginType;  //登录类型
    private String mobilePhoneNumber;  //电话号
    private String mobilePhoneNumberVerified;  //手机号是否验证
    private String nickName;  //昵称
    /**
     * Primitive boolean, so it is false until explicitly set.
     */
    private boolean openVipFaild;  //是否开通失败
    private String orderNo;  //订单号
    private String password;  //密码
    private String remark;
    private String state;  //是否删除
    private String updateDate;  //更新时间
    private String username;  //用户名
    private String vipDay;  //vip天
    /**
     * Kept as an unparsed string; any expiry comparison has to parse it first.
     */
    private String vipDeadline;  //vip有效时限
    private String vipType;

    public String getAppid() {
        return appid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailVerified() {
        return emailVerified;
    }

    public String getFromType() {
        return fromType;
    }

    public String getId() {
        return id;
    }

    public String getIsOldUser() {
        return isOldUser;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public String getMobilePhoneNumberVerified() {
        return mobilePhoneNumberVerified;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPassword() {
        return password;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUsername() {
        return username;
    }

    public String getVipDay() {
        return vipDay;
    }

    public String getVipDeadline() {
        return vipDeadline;
    }

    public String getVipType() {
        return vipType;
    }

    /**
     * The boolean getter uses the "is" prefix, so bean-style mappers see the property under the
     * name openVipFaild.
     */
    public boolean isOpenVipFaild() {
        return openVipFaild;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(String emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOldUser(String isOldUser) {
        this.isOldUser = isOldUser;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setMobilePhoneNumberVerified(String mobilePhoneNumberVerified) {
        this.mobilePhoneNumberVerified = mobilePhoneNumberVerified;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenVipFaild(boolean openVipFaild) {
        this.openVipFaild = openVipFaild;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVipDay(String vipDay) {
        this.vipDay = vipDay;
    }

    public void setVipDeadline(String vipDeadline) {
        this.vipDeadline = vipDeadline;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
