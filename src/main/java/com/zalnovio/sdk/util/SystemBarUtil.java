/*
 * Hides the navigation and status bars in immersive-sticky mode for an activity and for every
 * dialog in DialogManager.dialogStack. Each change is posted through MainLooper rather than
 * applied inline. The activity version skips a destroyed activity or a null window, and the dialog
 * version skips a null dialog or window.
 */
package com.zalnovio.sdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import app.ui.AwDialog;

import java.util.concurrent.CopyOnWriteArrayList;

import dialog.DialogManager;

public class SystemBarUtil {
    /**
     * 隐藏所有底部导航栏，包括dialog
     */
    public static void hideAllBottomUIMenu(Activity context) {
        //隐藏主页面底部导航栏
        hideBottomUIMenu(context);
        //隐藏dialog底部导航栏
        CopyOnWriteArrayList<AwDialog> dialogs;
        // The lock only guards reading the list reference; iterating a CopyOnWriteArrayList walks
        // a snapshot, so dialogs added or removed meanwhile cause no
        // ConcurrentModificationException.
        synchronized (DialogManager.class) {
            dialogs = DialogManager.dialogStack;
        }
        for(AwDialog dialog : dialogs) {
            hideBottomUIMenu(dialog);
        }
    }
    /**
     * 隐藏Activity虚拟按键
     */
    public static void hideBottomUIMenu(Activity context) {
        // 设置decorView的系统UI显示标志
        MainLooper.getInstance().post(()->{
            if (!ContextUtil.isDestroy(context)) {
                Window window = context.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    // SYSTEM_UI_FLAG_VISIBLE is zero and adds nothing; IMMERSIVE_STICKY lets a
                    // swipe show the bars briefly before they hide again.
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        });
    }

    /**
     * 隐藏dialog的虚拟按键
     */
    public static void hideBottomUIMenu(Dialog dialog) {
        // 设置decorView的系统UI显示标志
        MainLooper.getInstance().post(()->{
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    // Unlike the activity version, this adds LAYOUT_STABLE and
                    // LAYOUT_HIDE_NAVIGATION, so the dialog content is laid out as if the bars
                    // were absent.
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        });
    }
}
