/*
 * Counts down a splash-ad skip label once per second and then closes the dialog. Callers set
 * mDialog and tvSkip and then call send; each handled message decrements secondsLeft, writes the
 * label and re-posts itself a second later until zero, when it dismisses the dialog and clears
 * both fields.
 */
package com.zalnovio.sdk.util;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import app.ui.AwDialog;

/**
 * 广告开屏页timing
 *
 */
public class SplashTimingUtil {
    private static int secondsLeft = 0; // 跳过倒计时提示5秒
    private static final int DEFAULT_DURATION = 5;
    public static volatile AwDialog mDialog;
    public static volatile TextView tvSkip;
    /**
     * Built with no Looper argument, so it binds to the looper of the thread that first
     * initializes this class.
     */
    private static final Handler handler = new Handler(new Handler.Callback(){
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                secondsLeft--;
                if(tvSkip!=null){
                    tvSkip.setText(ResourceUtil.getString("aw_jump_ad") + secondsLeft);
                }
                // The label is written before this check, so from 5 it shows 4, 3, 2, 1, 0, and
                // the dialog closes about four seconds after send.
                if (secondsLeft == 0) {
                    if(mDialog !=null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    if(tvSkip!=null){
                        tvSkip = null;
                    }
                    return true;
                }
                Message message = Message.obtain();
                message.what = 1; //消息(一个整型值)
                handler.sendMessageDelayed(message, 1000);
            }
            return true;
        }
    });

    public static void send(){
        Message message = Message.obtain();
        message.what = 1; //消息(一个整型值)
        // Resetting here makes every call restart the countdown from 5.
        secondsLeft = DEFAULT_DURATION;
        handler.sendMessage(message);
    }
}
