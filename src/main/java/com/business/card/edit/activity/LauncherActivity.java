/*
 * Splash screen that fetches a remote config, decides from it whether ads are shown and how often,
 * then either shows a splash ad or goes straight to MainActivity. init picks one of two config
 * queries; both end, on success or after retries, in onConfigLoaded, which waits 500 ms and calls
 * initAdSdk. initAdSdk starts analytics and the ad SDK only when ads are enabled and loads the
 * splash ad; each failure path, and closing the ad, ends in startMain. The decisions are written
 * to static fields of AppConfig and of the ad BaseActivity rather than kept in this activity.
 */
package com.business.card.edit.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.business.card.edit.R;
import com.business.card.edit.ad.AdManager;
import com.business.card.edit.ad.AppConfig;
import com.business.card.edit.ad.DeviceUtils;
import com.business.card.edit.base.BaseActivity;
import com.business.card.edit.loginAndVip.model.AdConfigModel;
import com.business.card.edit.manager.UserManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpParam;

public class LauncherActivity extends BaseActivity {
    /**
     * Filled by LauncherActivity_ViewBinding; it stays hidden until a splash ad has rendered into
     * it.
     */
    @BindView(R.id.splash_container)
    @SuppressLint("NonConstantResourceId")
    FrameLayout mSplashContainer;

    /**
     * Shared by both queries and starting at 1: each error retries while the count is at most 2,
     * so 1→2→3 gives two retries and three requests in all before onConfigLoaded proceeds with
     * whatever AppConfig already holds.
     */
    private int retryCount = 1;

    /**
     * Finishing here removes the splash from the back stack, so back from MainActivity does not
     * return to it.
     */
    private void startMain() {
        startActivity(new Intent(this.context, MainActivity.class));
        finish();
    }

    /**
     * RxLife.toMain delivers the result on the main thread and ties the subscription to this
     * activity's lifecycle.
     */
    private void queryConfig() {
        RxHttpParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", AppConfig.getConfigKey());
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<AdConfigModel>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
                if (LauncherActivity.this.retryCount <= 2) {
                    LauncherActivity.this.retryCount++;
                    LauncherActivity.this.queryConfig();
                    return;
                }
                LauncherActivity.this.onConfigLoaded();
            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                boolean adClosed = false;
                if (adConfigModel.getCode() == 200) {
                    Map<String, String> obj = adConfigModel.getObj();
                    if (obj != null) {
                        String status = obj.get("status");
                        // When status is "0" and the map's entry for this build's channel equals
                        // "1.6", ads are turned off outright.
                        if ("0".equals(status) && "1.6".equalsIgnoreCase(obj.get(LauncherActivity.this.getString(R.string.channel)))) {
                            AppConfig.adDisabled = true;
                        } else {
                            String channel = LauncherActivity.this.getString(R.string.channel);
                            // Since && binds tighter than ||, the test is closeAd == -1 or a
                            // channel other than huawei and vivo; then ads are off only if this
                            // channel's map entry equals "1.6". Otherwise closeAd == 1 decides.
                            // Example: channel vivo with closeAd 0 keeps ads on; channel xiaomi
                            // with closeAd 1 and entry "1.5" also keeps them on.
                            AppConfig.adDisabled = adConfigModel.getCloseAd() == -1 || !"huawei".equals(channel) && !"vivo".equals(channel)
                                    ? "1.6".equalsIgnoreCase(obj.get(LauncherActivity.this.getString(R.string.channel)))
                                    : adConfigModel.getCloseAd() == 1;
                        }
                        AppConfig.vacation = adConfigModel.getVacation();
                        // Status "0" forces a 120000 ms interval and vacation 0; otherwise
                        // vacation 0, 1 and 2 give 120, 60 and 30 seconds, and any other value
                        // leaves the interval unchanged.
                        if ("0".equals(status)) {
                            com.business.card.edit.ad.BaseActivity.adIntervalMillis = 120000L;
                            AppConfig.vacation = 0;
                        } else if (AppConfig.vacation == 0) {
                            com.business.card.edit.ad.BaseActivity.adIntervalMillis = 120000L;
                        } else if (AppConfig.vacation == 1) {
                            com.business.card.edit.ad.BaseActivity.adIntervalMillis = 60000L;
                        } else if (AppConfig.vacation == 2) {
                            com.business.card.edit.ad.BaseActivity.adIntervalMillis = 30000L;
                        }
                    } else {
                        // Without a config map, or with a non-200 code, only closeAd == 1 disables
                        // ads; vacation and the interval are left as they were.
                        if (adConfigModel.getCloseAd() == 1) {
                            adClosed = true;
                        }
                        AppConfig.adDisabled = adClosed;
                    }
                } else {
                    if (adConfigModel.getCloseAd() == 1) {
                        adClosed = true;
                    }
                    AppConfig.adDisabled = adClosed;
                }
                // Reached for every response, so the launch always moves on to onConfigLoaded.
                LauncherActivity.this.onConfigLoaded();
            }
        });
    }

    private void initUmeng() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getString(R.string.channel), 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Analytics is initialised only when ads are enabled. If the SDK is already up, the splash
     * loads at once; an init failure also switches ads off before going to MainActivity.
     */
    private void initAdSdk() {
        if (!AppConfig.adDisabled) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
                return;
            }
            AdManager.initSdk(new TTAdSdk.InitCallback() {
                @Override
                public void fail(int code, String message) {
                    Log.i("广告TAG", "初始化失败");
                    AppConfig.adDisabled = true;
                    LauncherActivity.this.startMain();
                }

                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    LauncherActivity.this.loadSplashAd();
                }
            });
            return;
        }
        startMain();
    }

    /**
     * The slot requests the full screen: the express size in dp and the image size in px both come
     * from the screen width and height.
     */
    private void loadSplashAd() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int screenWidth = DeviceUtils.getScreenWidth(this);
        int screenHeight = DeviceUtils.getScreenHeight(this);
        float screenWidthDp = DeviceUtils.getScreenWidthDp(this);
        float screenHeightDp = DeviceUtils.px2dp(this, screenHeight);
        AdSlot build = new AdSlot.Builder().setCodeId(AppConfig.getAdCodeId()).setExpressViewAcceptedSize(screenWidthDp, screenHeightDp).setImageAcceptedSize(screenWidth, screenHeight).build();
        AdManager.getTTAdManager().createAdNative(this).loadSplashAd(build, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                LauncherActivity.this.startMain();
            }

            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
                LauncherActivity.this.startMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                if (splashAd != null) {
                    // The container becomes visible only after an ad has rendered; from then on
                    // closing the ad is the path to MainActivity.
                    LauncherActivity.this.mSplashContainer.setVisibility(View.VISIBLE);
                    splashAd.showSplashView(LauncherActivity.this.mSplashContainer);
                    splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdClick(CSJSplashAd ad) {
                            Log.d("广告TAG", "onAdClicked");
                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                            LauncherActivity.this.startMain();
                        }

                        @Override
                        public void onSplashAdShow(CSJSplashAd ad) {
                            Log.d("广告TAG", "onAdShow");
                        }
                    });
                }
            }
        }, 3000);
    }

    /**
     * Same retry rule and ad decision as queryConfig, but with a fixed key, no status "0" override
     * of the ad flag, and it also stores the app name and per-store codes from the map into
     * AppConfig.
     */
    private void queryDefaultConfig() {
        RxHttpParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", "com.business.card.edit");
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<AdConfigModel>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
                if (LauncherActivity.this.retryCount <= 2) {
                    LauncherActivity.this.retryCount++;
                    LauncherActivity.this.queryDefaultConfig();
                    return;
                }
                LauncherActivity.this.onConfigLoaded();
            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                boolean adClosed = false;
                if (adConfigModel.getCode() == 200) {
                    Map<String, String> obj = adConfigModel.getObj();
                    if (obj != null) {
                        AppConfig.setAppName(obj.get("appName"));
                        AppConfig.setHuaweiCode(obj.get("huawei"));
                        AppConfig.setVivoCode(obj.get("vivo"));
                        AppConfig.setXiaomiCode(obj.get("xiaomi"));
                        AppConfig.setOppoCode(obj.get("oppo"));
                        String channel = LauncherActivity.this.getString(R.string.channel);
                        AppConfig.adDisabled = adConfigModel.getCloseAd() == -1 || !"huawei".equals(channel) && !"vivo".equals(channel)
                                ? "1.6".equalsIgnoreCase(obj.get(LauncherActivity.this.getString(R.string.channel)))
                                : adConfigModel.getCloseAd() == 1;
                        AppConfig.vacation = adConfigModel.getVacation();
                        if ("0".equals(obj.get("status"))) {
                            com.business.card.edit.ad.BaseActivity.adIntervalMillis = 120000L;
                            AppConfig.vacation = 0;
                        } else if (AppConfig.vacation == 0) {
                            com.business.card.edit.ad.BaseActivity.adIntervalMillis = 120000L;
                        } else if (AppConfig.vacation == 1) {
                            com.business.card.edit.ad.BaseActivity.adIntervalMillis = 60000L;
                        } else if (AppConfig.vacation == 2) {
                            com.business.card.edit.ad.BaseActivity.adIntervalMillis = 30000L;
                        }
                    } else {
                        if (adConfigModel.getCloseAd() == 1) {
                            adClosed = true;
                        }
                        AppConfig.adDisabled = adClosed;
                    }
                } else {
                    if (adConfigModel.getCloseAd() == 1) {
                        adClosed = true;
                    }
                    AppConfig.adDisabled = adClosed;
                }
                LauncherActivity.this.onConfigLoaded();
            }
        });
    }

    /**
     * An empty ad code id turns ads off whatever the config said; the 500 ms delay on the main
     * looper then runs initAdSdk, which goes straight to startMain in that case.
     */
    private void onConfigLoaded() {
        if (TextUtils.isEmpty(AppConfig.getAdCodeId())) {
            AppConfig.adDisabled = true;
        }
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                LauncherActivity.this.initAdSdk();
            }
        }, 500L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    /**
     * Passing 0, 0 removes the exit animation, so the splash does not visibly slide away.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void init() {
        // Brought to front while the task already runs: just close
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Zeroes the ad base class's shared pause and resume timestamps at each cold start, before
        // any config is read.
        com.business.card.edit.ad.BaseActivity.lastPauseTime = 0L;
        com.business.card.edit.ad.BaseActivity.lastResumeTime = 0L;
        UserManager.getInstance().refresh();
        // A config key of "1" or an empty ad code id selects the default query, which fills in the
        // app name and store codes.
        if ("1".equals(AppConfig.getConfigKey()) || TextUtils.isEmpty(AppConfig.getAdCodeId())) {
            queryDefaultConfig();
        } else {
            queryConfig();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the splash ad's views from the container before the activity is destroyed; the
        // null check covers a destroy that happens before binding.
        FrameLayout frameLayout = this.mSplashContainer;
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        super.onDestroy();
    }
}
