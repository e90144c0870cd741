package com.zalnovio.sdk.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Log日志
 */
public class LogTool {


    /**
     * Gates only v, i and printStack. d, w and e always print.
     */
    public static boolean isDebug = true;// 是否打印调试日志
    private static final String TAG = "AwSG_SDK_2.2.6.8";// 只是用来区分SDK的 log
    /**
     * Only ERROR output uses this tag. Every other level logs under TAG.
     */
    public static String TAG_PUBLIC = "AwSG_SDK_2.2.6.8_public";

    private static final int VERBOSE = 2;
    private static final int DEBUG = 3;
    private static final int INFO = 4;
    private static final int WARN = 5;
    private static final int ERROR = 6;

    /**
     * 生成带调用位置的log字符串
     *
     * @param tag
     * @param content
     */
    private static String createLog(String tag, String content) {
        // Index 4 is the caller only when createLog is invoked directly from a public log method.
        // An extra wrapper layer would report the wrapper's location instead. Output looks like
        // "Tag=>>at [Foo.bar(Foo.java:12)] ----> text", and an empty tag leaves the line starting
        // with "=>>".
        StringBuilder buffer = new StringBuilder();

        // 下标4为调用日志方法的位置（栈: getThreadStackTrace, getStackTrace, createLog, 日志方法, 调用方）
        StackTraceElement target = Thread.currentThread().getStackTrace()[4];
        String methodName = target.getMethodName();
        String className = target.getClassName();
        // 只保留简单类名
        className = className.substring(className.lastIndexOf(".") + 1);

        String fileName = target.getFileName();
        int line = target.getLineNumber();

        // 生成log日志字符串
        if (!TextUtils.isEmpty(tag)) {
            buffer.append(tag);
        }
        buffer.append("=>>");
        buffer.append("at ")
                .append("[")
                .append(className)
                .append(".")
                .append(methodName)
                .append("(")
                .append(fileName)
                .append(":")
                .append(line)
                .append(")]")
                .append(" ----> ")
                .append(content);
        return buffer.toString();
    }


    /*--------- VERBOSE ---------*/

    public static void v(String content) {
        if (isDebug) {
            printLog(VERBOSE, createLog("", content));
        }
    }

    public static void v(String tag, String content) {
        if (isDebug) {
            printLog(VERBOSE, createLog(tag, content));
        }
    }

    /*--------- VERBOSE ---------*/


    /*--------- DEBUG ---------*/

    public static void d(String content) {
        printLog(DEBUG, createLog("", content));
    }

    public static void d(String tag, String content) {
        printLog(DEBUG, createLog(tag, content));
    }

    /*--------- DEBUG ---------*/


    /*--------- INFO ---------*/

    public static void i(String content) {
        if (isDebug) {
            printLog(INFO, createLog("", content));
        }
    }

    public static void i(String tag, String content) {
        if (isDebug) {
            printLog(INFO, createLog(tag, content));
        }
    }

    /*--------- INFO ---------*/


    /*--------- WARN ---------*/

    public static void w(String content) {
        printLog(WARN, createLog("", content));
    }

    public static void w(String tag, String content) {
        printLog(WARN, createLog(tag, content));
    }

    /*--------- WARN ---------*/



    /*--------- ERROR ---------*/

    public static void e(String content) {
        printLog(ERROR, createLog("", content));
    }

    public static void e(Throwable content) {
        String message;
        if (null == content) {
            message = "";
        } else {
            message = content.getMessage();
        }
        // Log.e accepts a null throwable. A null content logs an empty message.
        Log.e(TAG, message, content);
        printLog(ERROR, createLog("", message));
    }

    public static void e(String tag, Throwable content) {
        // The tag argument becomes the message of this Log.e call under the SDK tag, and the
        // prefix of the line printed afterwards.
        Log.e(TAG, tag, content);
        printLog(ERROR, createLog(tag, null == content ? "" : content.getMessage()));
    }

    public static void e(String tag, String content) {
        printLog(ERROR, createLog(tag, null == content ? "" : content));
    }

    /*--------- ERROR ---------*/


    /**
     * 获取调用堆栈信息
     */
    public static void printStack() {
        if (isDebug) {
            {
                e(TAG, "调用堆栈" + Log.getStackTraceString(new Exception()));
            }
        }
    }



    /**
     * 前面统一拼接的log日志，打印出来的格式固定了，只需要自己传递自己想要看到的log日志
     *
     * @param level   日志级别（VERBOSE、DEBUG、INFO、WARN、ERROR）
     * @param content 主要传递的是你想要打印到手机上的log字符串
     */
    private static void printLog(int level, String content) {
        // Unknown levels print nothing.
        switch (level) {

            case VERBOSE:
                Log.v(TAG, content);
                break;

            case DEBUG:
                Log.d(TAG, content);
                break;

            case INFO:
                Log.i(TAG, content);
                break;

            case WARN:
                Log.w(TAG, content);
                break;

            case ERROR:
                Log.e(TAG_PUBLIC, content);
                break;

            default:
                break;
        }

    }
}
