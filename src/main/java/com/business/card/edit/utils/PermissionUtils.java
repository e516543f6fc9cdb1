package com.business.card.edit.utils;

import android.app.Activity;

import com.business.card.edit.App;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 @描述: 权限
 */
public class PermissionUtils {

    /**
     * Called only when every requested permission is granted.
     */
    public interface PermissionCallback {
        public void onGranted();
    }

    /**
     * Returns null as soon as a permission earlier recorded as denied also fails XXPermissions.isGranted. Otherwise it
     * returns the store named "permissions", with an empty or null list passing straight through.
     */
    private static PreferencesHelper checkPermissions(String... permissions) {
        PreferencesHelper helper = new PreferencesHelper(App.getInstance(), "permissions");
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                if (helper.getBoolean(permission, false)) {
                    if (!XXPermissions.isGranted(App.getInstance(), permission)) {
                        return null;
                    }
                }
            }
        }
        return helper;
    }

    /**
     * 申请多项权限，如果被拒绝，将显示提示对话框，点击可跳转设置页开启权限
     * @param activity 当前页面
     * @param callback 授权成功后的通知，如后续操作
     * @param permissions 要申请的权限
     */
    public static void requestPermissions(final Activity activity, final PermissionCallback callback, String... permissions) {
        // A null result means the system request is skipped and the settings dialog is shown
        // instead.
        PreferencesHelper helper = checkPermissions(permissions);
        if(helper == null){
            showPermissionDeniedDialog(activity, Arrays.asList(permissions));
            return;
        }
        final XXPermissions request = XXPermissions.with(activity);
        request.permission(permissions);
        request.request(new OnPermissionCallback() {
            // Ensures only the first of the two callbacks shows the dialog and records the list,
            // per request.
            boolean handled = false;

            @Override
            public void onGranted(List<String> granted, boolean all) {
                // On a partial grant, the requested permissions missing from the list received
                // here are what goes to the dialog and gets marked in the store.
                if (all) {
                    if(callback != null){
                        callback.onGranted();
                    }
                } else {
                    if (!handled) {
                        List<String> denied = new ArrayList<>(Arrays.asList(permissions));
                        denied.removeAll(granted);
                        showPermissionDeniedDialog(activity, denied);
                        handled = true;
                        for (String permission : denied) {
                            helper.putBoolean(permission, true);
                        }
                    }
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                if (!handled) {
                    showPermissionDeniedDialog(activity, denied);
                    handled = true;
                    for (String permission : denied) {
                        helper.putBoolean(permission, true);
                    }
                }
            }
        });
    }

    /**
     * "No" only closes the dialog. "Yes" closes it and hands the list to XXPermissions.startPermissionActivity.
     */
    private static void showPermissionDeniedDialog(final Activity activity, final List<String> denied) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("相关权限被拒绝，功能无法正常使用，是否去授权？")
                .addAction("否", (dialog, index) -> dialog.dismiss())
                .addAction("是", (dialog, index) -> {
                    dialog.dismiss();
                    XXPermissions.startPermissionActivity(activity, denied);
                }).show();
    }
}
