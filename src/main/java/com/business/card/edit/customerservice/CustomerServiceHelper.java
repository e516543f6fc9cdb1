/*
 * Sets up the online customer-service SDK and opens a chat session for the logged-in user. initSdk
 * passes the access credentials, enterprise id, service endpoints, the app details from
 * buildAdvanceParams and a Glide-backed image loader to TOSClientKit.initSDK.
 * connectCustomerService sends a visitor with no login to the register screen. Otherwise it builds
 * a visitor id and nickname from the stored user, shows a loading tip dialog and calls
 * TOSClientKit.connect. The connect callback dismisses the dialog and either toasts the error or
 * starts OnlineServerActivity. Two static flags, reset at the start of each connect, let each
 * outcome act at most once.
 */
package com.business.card.edit.customerservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.business.card.edit.R;
import com.business.card.edit.manager.UserManager;
import com.business.card.edit.loginAndVip.model.User;
import com.business.card.edit.loginAndVip.ui.RegisterActivity;
import com.business.card.edit.tinet.ui.OnlineServerActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tinet.oskit.TOSClientKit;
import com.tinet.oskit.listener.TImageLoader;
import com.tinet.oskit.listener.TImageLoaderListener;
import com.tinet.oslib.config.TOSConnectOption;
import com.tinet.oslib.config.TOSInitOption;
import com.tinet.oslib.listener.OnlineConnectResultCallback;

import java.util.HashMap;

public class CustomerServiceHelper {

    /**
     * Set once the chat screen has been started for the current connect, so any later onSuccess
     * calls do nothing.
     */
    private static boolean onlineStarted;
    /**
     * Set once the failure toast has been shown for the current connect, so any later onError
     * calls stay silent.
     */
    private static boolean errorReported;

    /**
     * Builds the extra fields sent with both init and connect: the package name, a fixed version
     * string, and the app name, company and channel read from string resources. A new map is made
     * on each call.
     */
    private static HashMap<String, Object> buildAdvanceParams(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("包名", context.getPackageName());
        params.put("App版本", "v1.6");
        params.put("App名称", context.getString(R.string.app_name));
        params.put("公司", context.getString(R.string.companyname));
        params.put("渠道", context.getString(R.string.channel));
        return params;
    }

    public static void initSdk(Context context) {
        String secretId = "YOUR_ACCESS_ID";
        String secretKey = "YOUR_ACCESS_SECRET";
        long enterpriseId = 0L;
        TOSInitOption option = new TOSInitOption();
        option.setAccessId(secretId);
        option.setAccessSecret(secretKey);
        option.setEnterpriseId(enterpriseId);
        option.setApiUrl("https://octopus-api-1.vlink.cn/api/sdk/v1");
        option.setOnlineUrl("https://chat-app-bj.clink.cn");
        option.setDebug(false);

        option.setAdvanceParams(buildAdvanceParams(context));
        /**
         * 接入外部图片加载库
         */
        TOSClientKit.initSDK(context, option, new TImageLoader() {
            // Forwards Glide's ready and failed results to the SDK's listener; a null listener
            // simply drops them.
            @Override
            public void loadImage(Context context, Object imagePath, int width, int height, TImageLoaderListener loaderListener) {
                // This overload has no target view, so the decode is sized to the given width and
                // height.
                Glide.with(context).load(imagePath).override(width, height)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                if (loaderListener != null) {
                                    loaderListener.onResourceReady(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if (loaderListener != null) {
                                    loaderListener.onLoadFailed();
                                }
                            }
                        });
            }

            // Loads into the view at Glide's default sizing, showing the default chat image both
            // while loading and on failure.
            @Override
            public void loadImage(ImageView imageView, Object imagePath) {
                Glide.with(imageView.getContext())
                        .load(imagePath)
                        .placeholder(R.drawable.ti_ic_load_default_image)
                        .error(R.drawable.ti_ic_load_default_image)
                        .into(imageView);
            }

            // The caller supplies its own placeholder and error resources.
            @Override
            public void loadImage(ImageView imageView, Object imagePath, int errorImage, int placeholderImage) {
                // 按原始尺寸加载
                Glide.with(imageView.getContext())
                        .load(imagePath)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(placeholderImage)
                        .error(errorImage)
                        .into(imageView);
            }

            // Uses the same default placeholder and error image as the two-argument form, but
            // decodes at the given width and height.
            @Override
            public void loadImage(ImageView imageView, Object imagePath, int width, int height, TImageLoaderListener loaderListener) {
                Glide.with(imageView.getContext())
                        .load(imagePath)
                        .override(width, height)
                        .placeholder(R.drawable.ti_ic_load_default_image)
                        .error(R.drawable.ti_ic_load_default_image)
                        .into(imageView);
            }
       });
    }

    public static void connectCustomerService(Context context) {
        // A visitor with no login goes to registration instead, with no dialog and no connect
        // attempt.
        if(!UserManager.getInstance().isLogin()){
            RegisterActivity.launch(context, false);
            return;
        }
        User user = UserManager.getInstance().getUser();
        String userName;
        // Login type "1" uses the account username; any other type, including null, uses the
        // nickname.
        if("1".equals(user.getLoginType())) {
            userName = user.getUsername();
        } else {
            userName = user.getNickName();
        }
        TOSConnectOption option = new TOSConnectOption();
        // The visitor id joins a fixed prefix and the display name with an underscore, so a user
        // named u1 connects as APP_KEY_PLACEHOLDER_u1 each time and keeps one identity across
        // sessions.
        option.setVisitorId("APP_KEY_PLACEHOLDER" + "_" + userName);
        option.setNickname(userName);// 用户昵称
        option.setAdvanceParams(buildAdvanceParams(context));
        // The flags are static and shared by all calls, so they are cleared here before each
        // connect; otherwise an earlier success or error would mute this attempt's callbacks.
        onlineStarted = false;
        errorReported = false;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(context);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord("正在连接客服");
        QMUITipDialog dialog = builder.create(false);
        dialog.show();
        TOSClientKit.connect(option, new OnlineConnectResultCallback() {
            @Override
            public void onError(int error, String msg) {
                // Only the first error of a connect shows the toast. An empty or null message
                // becomes the retry-later text, giving 连接失败，请稍后再试！.
                if(!errorReported) {
                    dialog.dismiss();
                    if (TextUtils.isEmpty(msg)) {
                        msg = "请稍后再试";
                    }
                    Toast.makeText(context, "连接失败，" + msg + "！", Toast.LENGTH_SHORT).show();
                    errorReported = true;
                }
            }

            @Override
            public void onSuccess() {
                /**
                 * 连接成功后跳转到客服页面
                 * */
                if(!onlineStarted) {
                    // The dialog is dismissed before the chat screen opens, and the flag keeps a
                    // repeated success from opening a second one.
                    dialog.dismiss();
                    context.startActivity(new Intent(context, OnlineServerActivity.class));
                    onlineStarted = true;
                }
            }
        });
    }
}
