/*
 * Sends images to a remote image-recognition HTTP service in two chained requests. First it
 * fetches an OAuth access token with client credentials. Then it posts the base64 image, together
 * with that token, to an endpoint chosen by type. Both requests run through RxHttp bound with
 * RxLife to a LifecycleOwner, so results reach the ApiCallback on the main thread, and the
 * subscription ends with the owner's lifecycle. Any failure in either step goes to onFailure,
 * while success hands back the raw response body unparsed.
 */
package com.business.card.edit.recognition;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpParam;

import org.json.JSONObject;

/**
 * 百度图像识别能力直接接口(不做sdk集成)
 */
public class BaiduRecognizer {

    // 1-plant 2-animal 3-ingredient 4-dish 5-car 6-landmark 7-redwine 8-currency
    private static void requestAccessToken(LifecycleOwner lifecycleOwner, int type, ApiCallback callback) {

        String accessTokenAPIUrl = "https://aip.baidubce.com/oauth/2.0/token";

        String appKey = "";
        String appSecret = "";

        // Only type 0 takes this branch and replaces the key and secret; every other type keeps
        // the initial pair.
        if (type == 0) {
            appKey = "";
            appSecret = "";
        }

        String url = accessTokenAPIUrl;
        String grantType = "client_credentials";

        // A GET request with the credentials as query parameters; the token comes back in the JSON
        // body.
        RxHttp.get(url)
                .add("grant_type", grantType)
                .add("client_id", appKey)
                .add("client_secret", appSecret)
                .asString()
                .to(RxLife.toMain(lifecycleOwner))
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailure("accessToken request error");
                        }
                    }

                    @Override
                    public void onNext(String s) {

                        String accessToken = null;

                        // getString throws when the body has no access_token key, for example an
                        // error response, so that case lands in the catch and becomes onFailure.
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            accessToken = jsonObject.getString("access_token");
                            if (callback != null) {
                                callback.onSuccess(accessToken);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure("accessToken is null");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Type 0 selects OCR and types 1 to 8 follow the comment above requestAccessToken. For
     * example, type 3 returns the ingredient endpoint.
     */
    private static String getApiUrl(int type) {
        switch (type) {
            case 0:
                return "https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic";
            case 1:
                return "https://aip.baidubce.com/rest/2.0/image-classify/v1/plant";
            case 2:
                return "https://aip.baidubce.com/rest/2.0/image-classify/v1/animal";
            case 3:
                return "https://aip.baidubce.com/rest/2.0/image-classify/v1/classify/ingredient";
            case 4:
                return "https://aip.baidubce.com/rest/2.0/image-classify/v2/dish";
            case 5:
                return "https://aip.baidubce.com/rest/2.0/image-classify/v1/car";
            case 6:
                return "https://aip.baidubce.com/rest/2.0/image-classify/v1/landmark";
            case 7:
                return "https://aip.baidubce.com/rest/2.0/image-classify/v1/redwine";
            case 8:
                return "https://aip.baidubce.com/rest/2.0/image-classify/v1/currency";
        }
        // Any type outside 0 to 8, such as 9 or -1, falls back to the general recognition endpoint
        // instead of failing.
        return "https://aip.baidubce.com/rest/2.0/image-classify/v2/advanced_general";
    }

    /**
     * The image must already be base64-encoded. The callback may be null, in which case results
     * are simply dropped.
     */
    public static void recognize(LifecycleOwner lifecycleOwner, String encodedBase64Image, int type,
                                 ApiCallback callback) {

        requestAccessToken(lifecycleOwner, type, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                // The argument result passed below is the outer token, because the call's
                // arguments sit outside the inner anonymous class.
                requestRecognition(lifecycleOwner, new ApiCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }
                }, getApiUrl(type), result, encodedBase64Image);
            }

            @Override
            public void onFailure(String error) {
                // The token step's error message is forwarded unchanged, so callers can tell the
                // two failure stages apart by the message.
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });

    }

    /**
     * Posts the image form and returns the raw body through the callback. The same extra form
     * fields are sent for every endpoint type.
     */
    private static void requestRecognition(LifecycleOwner lifecycleOwner, ApiCallback callback, String api,
                                           String accessToken, String base64EncodedImage) {

        try {
            // Form encoding is used, so the base64 image travels as an ordinary form field value.
            RxHttpParam httpRequest = RxHttp.postForm(api);
            httpRequest.add("access_token", accessToken);
            httpRequest.add("image", base64EncodedImage);
            // These options are sent unchanged for every recognition type.
            httpRequest.add("baike_num", 10);
            httpRequest.add("filter_threshold", 0.8);
            httpRequest.add("language_type", "auto_detect");

            httpRequest.asString()
                    .to(RxLife.toMain(lifecycleOwner))
                    .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<String>() {
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();

                            if (callback != null) {
                                callback.onFailure("");
                            }
                        }

                        @Override
                        public void onNext(String s) {
                            // The body is passed on without inspecting it; an error reported
                            // inside a successful HTTP response still reaches onSuccess, so
                            // callers must parse and check it.
                            if (callback != null) {
                                callback.onSuccess(s);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            // Catches exceptions thrown synchronously while building or subscribing the request,
            // so the callback still gets a failure.
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure("");
            }
        }

    }

}
