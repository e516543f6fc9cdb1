package com.business.card.edit.loginAndVip.model;

import i.x.d.j_2;

public final class PolicyInfoObjModel {
    private String channelId = "";
    private String channelName = "";
    private String channelType = "";
    private String createDate = "";
    private int id;
    private String pageUrl = "";
    private String privContent = "";
    private String privUid = "";

    public final String getChannelId() {
        return channelId;
    }

    public final String getChannelName() {
        return channelName;
    }

    public final String getChannelType() {
        return channelType;
    }

    public final String getCreateDate() {
        return createDate;
    }

    public final int getId() {
        return id;
    }

    public final String getPageUrl() {
        return pageUrl;
    }

    public final String getPrivContent() {
        return privContent;
    }

    public final String getPrivUid() {
        return privUid;
    }

    public final void setChannelId(String channelId) {
        j_2.e(channelId, "<set-?>");
        this.channelId = channelId;
    }

    public final void setChannelName(String channelName) {
        j_2.e(channelName, "<set-?>");
        this.channelName = channelName;
    }

    public final void setChannelType(String channelType) {
        j_2.e(channelType, "<set-?>");
        this.channelType = channelType;
    }

    public final void setCreateDate(String createDate) {
        j_2.e(createDate, "<set-?>");
        this.createDate = createDate;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPageUrl(String pageUrl) {
        j_2.e(pageUrl, "<set-?>");
        this.pageUrl = pageUrl;
    }

    public final void setPrivContent(String privContent) {
        j_2.e(privContent, "<set-?>");
        this.privContent = privContent;
    }

    public final void setPrivUid(String privUid) {
        j_2.e(privUid, "<set-?>");
        this.privUid = privUid;
    }

    @Override
    public String toString() {
        return "PolicyInfoObjModel(pageUrl='" + pageUrl + "')";
    }
}
