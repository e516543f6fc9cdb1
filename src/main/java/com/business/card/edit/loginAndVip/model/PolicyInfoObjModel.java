/*
 * Describes one policy entry: channel id, name and type, creation date, numeric id, page URL,
 * content text and a uid. It is nested inside PolicyInfoModel as its obj. Every string field
 * starts as an empty string and every setter rejects null, so code that goes through these setters
 * can read any getter without a null check. The id field is an int and defaults to 0 when the
 * source leaves it out. The class has no behaviour beyond storage and a short debug string.
 */
package com.business.card.edit.loginAndVip.model;

import kotlin.jvm.internal.Intrinsics;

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
        // Each string setter runs the same Kotlin null check, so null input throws instead of
        // being stored.
        Intrinsics.checkNotNullParameter(channelId, "<set-?>");
        this.channelId = channelId;
    }

    public final void setChannelName(String channelName) {
        Intrinsics.checkNotNullParameter(channelName, "<set-?>");
        this.channelName = channelName;
    }

    public final void setChannelType(String channelType) {
        Intrinsics.checkNotNullParameter(channelType, "<set-?>");
        this.channelType = channelType;
    }

    public final void setCreateDate(String createDate) {
        Intrinsics.checkNotNullParameter(createDate, "<set-?>");
        this.createDate = createDate;
    }

    /**
     * No check is needed here because a primitive int cannot be null.
     */
    public final void setId(int id) {
        this.id = id;
    }

    public final void setPageUrl(String pageUrl) {
        Intrinsics.checkNotNullParameter(pageUrl, "<set-?>");
        this.pageUrl = pageUrl;
    }

    public final void setPrivContent(String privContent) {
        Intrinsics.checkNotNullParameter(privContent, "<set-?>");
        this.privContent = privContent;
    }

    public final void setPrivUid(String privUid) {
        Intrinsics.checkNotNullParameter(privUid, "<set-?>");
        this.privUid = privUid;
    }

    /**
     * Only pageUrl appears in the output, so logs built from toString show none of the other
     * fields, including the content text.
     */
    @Override
    public String toString() {
        return "PolicyInfoObjModel(pageUrl='" + pageUrl + "')";
    }
}
