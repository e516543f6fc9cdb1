/*
 * Describes one purchasable VIP product: app name, key, product key and name, original and current
 * price, and state. Three public constants name the product kinds. Every field is a string,
 * including the prices, so numeric use needs parsing. Nothing is validated, and fields stay null
 * until set.
 */
package com.business.card.edit.loginAndVip.model;

public class VipGoodsModel {
    /**
     * Shared constants intended for comparison with product keys; compare with equals, not
     * reference identity.
     */
    public static final String FOREVER_VIP = "";
    public static final String MONTH_VIP = "";
    public static final String YEAR_VIP = "";

    private String appName;
    private String key;
    private String productKey;
    private String productName;
    /**
     * Prices arrive as text; parse them before doing arithmetic or sorting by value.
     */
    private String productOriginalPrice;
    private String productPrice;
    /**
     * Kept as a raw string; callers decide which values count as available.
     */
    private String productState;

    public String getAppName() {
        return appName;
    }

    public String getKey() {
        return key;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductState() {
        return productState;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductOriginalPrice(String productOriginalPrice) {
        this.productOriginalPrice = productOriginalPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductState(String productState) {
        this.productState = productState;
    }
}
