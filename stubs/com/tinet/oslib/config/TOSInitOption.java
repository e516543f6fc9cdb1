// Stand-in for the TiNet customer-service SDK's init settings (not served by any registry).
package com.tinet.oslib.config;

import java.util.Map;

public class TOSInitOption {
    private String accessId;
    private String accessSecret;
    private long enterpriseId;
    /**
     * Only kept: TOSClientKit here posts to the app server instead, whereas the TiNet SDK reaches
     * its service at these addresses.
     */
    private String apiUrl;
    private String onlineUrl;
    private boolean debug;
    private Map<String, Object> advanceParams;

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public String getAccessSecret() {
        return accessSecret;
    }

    public void setAccessSecret(String accessSecret) {
        this.accessSecret = accessSecret;
    }

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public Map<String, Object> getAdvanceParams() {
        return advanceParams;
    }

    public void setAdvanceParams(Map<String, Object> advanceParams) {
        this.advanceParams = advanceParams;
    }
}
