/*
 * Colours the activity's status bar from a color resource and can turn that drawing off again.
 */
package com.renrivo.multi_media.statusbar;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：给状态栏着色
 */
public class ZTLUtils {
    private final Activity activity;

    public ZTLUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param colorRes 状态栏颜色资源
     */
    public void setTranslucentStatus(int colorRes) {
        // The status bar colour only takes effect while the window draws the system bar
        // backgrounds, so the flag is added first.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
    }

    /**
     * 释放状态栏设置
     */
    public static void destory(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
}
