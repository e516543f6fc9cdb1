/*
 * Two-outcome callback used for the token and recognition steps.
 */
package com.business.card.edit.recognition;

public interface ApiCallback {
    void onSuccess(String result);

    void onFailure(String error);
}
