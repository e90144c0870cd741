/*
 * Groups static helpers. App opens system screens (dialer, mail, browser, other apps), works with
 * the clipboard and compares registration timestamps as calendar days in Asia/Shanghai time.
 * Package reads the host app's version, process name, installed packages and manifest meta-data.
 * Empty supplies the null-or-empty checks the rest of the class relies on. The top-level methods
 * validate form input with toasts, check threading and connectivity, make six-digit codes, log the
 * signing key hash, sort maps by key and rewrite a URL parameter. Several Package methods read the
 * static AwInSDK.mActivity or AwInSDK.mApplication and return 0, "" or fall back to other lookups
 * while those are null.
 */
package com.zalnovio.sdk.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.MailTo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.zalnovio.sdk.AwInSDK;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

public class Kits {
    public static class App {
        /**
         * ACTION_DIAL opens the dialer with the number filled in and does not place the call. A
         * call inside ClickUtils' fast-click window is ignored, and any failure is only logged.
         */
        public static void startSystemTel(Activity activity, String phoneNumber) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                LogTool.e(e);
            }
        }

        public static void startSystemEmail(Activity activity, String email) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            try {
                // Wrapping the argument as a mailto URI lets MailTo split it. Text after a '?',
                // such as subject=... or body=..., fills the subject, body and cc extras; without
                // a query those getters return null.
                String emailUrl = "mailto:" + email;
                MailTo mailTo = MailTo.parse(emailUrl);
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
                intent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
                intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
                intent.putExtra(Intent.EXTRA_CC, mailTo.getCc());
                // The message/rfc822 type limits the chooser to apps that handle email messages.
                intent.setType("message/rfc822");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                LogTool.e(e);
            }
        }

        /**
         * resolveActivity is checked first, so a device with no handler for the URL gets a toast
         * instead of an exception. A malformed URL or a failed start shows a different toast.
         */
        public static void openBrowser(Activity activity, String url) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    // The launched intent is rebuilt with the same action and data; the intent
                    // above serves only for the check.
                    Intent browserIntent = new Intent();
                    browserIntent.setAction(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(url));
                    activity.startActivity(browserIntent);
                } else {
                    ToastUtil.toast(ResourceUtil.getString("aw_phone_no_browser"));
                }

            } catch (Exception e) {
                ToastUtil.toast(ResourceUtil.getString("aw_open_browser_fail"));
            }
        }

        public static void openBrowserForResult(Activity activity, String url) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    Intent browserIntent = new Intent();
                    browserIntent.setAction(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(url));
                    // 0xffff (65535) is the request code the calling activity's onActivityResult
                    // receives when the browser returns.
                    activity.startActivityForResult(browserIntent, 0xffff);
                } else {
                    ToastUtil.toast(ResourceUtil.getString("aw_phone_no_browser"));
                }
            } catch (Exception e) {
                ToastUtil.toast(ResourceUtil.getString("aw_open_browser_fail"));
            }
        }

        public static void copyClipboard(Activity activity, String text) {
            // The new clip replaces whatever was on the primary clipboard; "Label" is only the
            // clip's description, not copied text.
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            cm.setPrimaryClip(clip);
        }

        /**
         * Returns "" rather than null when the service, clip, first item or its text is missing.
         * Only the first item is read, and coerceToText turns a URI or intent item into text.
         */
        public static String getClipboardContent(Context context) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb == null) return "";
            ClipData cld = cmb.getPrimaryClip();
            if (cld == null || cld.getItemCount() <= 0) return "";
            ClipData.Item item = cld.getItemAt(0);
            if (item == null) return "";
            CharSequence text = item.coerceToText(context);
            if (text == null) return "";
            return text.toString();
        }

        /**
         * Starts an installed package through its launch intent. If the package is not installed,
         * downloadUrl opens in the browser. The same happens if starting it throws, for instance
         * when there is no launch intent and startActivity gets null.
         */
        public static void startApplication(Activity activity, String packageName, String downloadUrl) {
            if (Package.isApplicationInstall(activity, packageName)) {
                try {
                    Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    openBrowser(activity, downloadUrl);
                }
            } else {
                Kits.App.openBrowser(activity, downloadUrl);
            }
        }

        /**
         * Both arguments are Unix times in seconds, hence the multiplication by 1000. Each is
         * formatted as a yyyy-MM-dd string in Asia/Shanghai time and the strings are compared. So
         * 23:30 and 00:10 the next day count as different days, though only 40 minutes apart,
         * while 00:01 and 23:59 of one day match.
         */
        public static boolean isSameDay(long registrationTimestamp, long currentTimestamp) {
            // 定义日期格式
            SimpleDateFormat registrationFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            registrationFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));

            String registrationDate = registrationFormat.format(new java.util.Date(registrationTimestamp * 1000L));

            SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            currentFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            String currentDate = currentFormat.format(new java.util.Date(currentTimestamp * 1000L));

            LogTool.e("注册时间：" + registrationDate + "现在时间:" + currentDate);
            boolean isSameDay = registrationDate.equals(currentDate);
            LogTool.e("是否同一天:" + isSameDay);
            // 判断是否为同一天
            return isSameDay;
        }

        /**
         * Takes a registration time in seconds and returns true only when it falls within the 24
         * hours before the start of the current day, with both read as Asia/Shanghai wall-clock
         * time.
         */
        public static boolean isRegisteredYesterday(long registrationTimestamp) {
            long currentTimestamp = System.currentTimeMillis();
            // 定义日期格式
            Date currentDate = new Date(currentTimestamp);
            Date registrationDate = new Date(registrationTimestamp * 1000L);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));

            // 获取当前日期的年月日
            String today = dateFormat.format(currentDate);

            // 定义日期格式
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            dateTimeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));

            // 获取注册日期的年月日 时 分 秒
            String registrationTime = dateTimeFormat.format(registrationDate);
            LogTool.e("注册时间：" + registrationTime + "登录时间:" + today);
            Date todayStart = null;
            Date registration = null;
            try {
                // This parser has no zone set, so it uses the device default and reads the
                // Shanghai date as midnight in that zone. The registration string below is reread
                // the same way, so both are measured on the same Shanghai wall-clock values.
                SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                todayStart = parser.parse(today);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                registration = parser.parse(registrationTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            LogTool.e("注册时间中国时间：" + registration + "登录时间中国时间:" + todayStart);

            if (todayStart != null) {
                // A positive gap of at most 86,400,000 ms (24 hours) means the previous day. With
                // today starting at 00:00, a registration at 23:00 yesterday gives 1 hour and
                // returns true. One at 01:00 today gives a negative gap and false, and 23:00 two
                // days ago gives 25 hours and false. 00:00 yesterday gives exactly 24 hours and
                // still counts.
                if (todayStart.getTime() - registration.getTime() > 0 && todayStart.getTime() - registration.getTime() <= 24 * 60 * 60 * 1000) {
                    LogTool.e("是第二天");
                    return true;
                }else if (todayStart.getTime() - registration.getTime() <= 0){
                    LogTool.e("不是第二天");
                    return false;
                }else {
                    LogTool.e("不是第二天");
                    return false;
                }
            }
            LogTool.e("不是第二天");
            return false;
        }
    }

    public static class Package {

        /**
         * Reads the host app's versionCode through AwInSDK.mActivity; returns 0 when that field is
         * null or the package lookup fails.
         */
        public static int getVersionCode() {
            if (AwInSDK.mActivity == null) {
                return 0;
            }
            PackageManager packageManager = AwInSDK.mActivity.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(AwInSDK.mActivity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packageInfo == null) return 0;
            return packageInfo.versionCode;
        }

        /**
         * Same lookup as getVersionCode, but returns "" instead of 0 on the same failures.
         */
        public static String getVersionName() {
            if (AwInSDK.mActivity == null) {
                return "";
            }
            PackageManager packageManager = AwInSDK.mActivity.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(AwInSDK.mActivity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packageInfo == null) return "";
            return packageInfo.versionName;
        }

        /**
         * Finds the current process by matching android.os.Process.myPid() against the running app
         * processes. A null list, a SecurityException or any other exception falls back to
         * getProcessNameAlternative. A null context, a null ActivityManager or no matching pid
         * returns null.
         */
        public static String getProcessName(Context context) {
            if (context == null) {
                return null;
            }
            
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (am == null) {
                    LogTool.e("ActivityManager is null");
                    return null;
                }
                
                // 运行中的进程列表可能为空
                List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
                if (runningApps == null) {
                    LogTool.w("getRunningAppProcesses returned null, using alternative method");
                    // 使用替代方法获取进程名
                    return getProcessNameAlternative();
                }
                
                for (ActivityManager.RunningAppProcessInfo processInfo : runningApps) {
                    if (processInfo.pid == android.os.Process.myPid()) {
                        return processInfo.processName;
                    }
                }
            } catch (SecurityException e) {
                LogTool.e("SecurityException in getProcessName: " + e.getMessage());
                // 使用替代方法获取进程名
                return getProcessNameAlternative();
            } catch (Exception e) {
                LogTool.e("Exception in getProcessName: " + e.getMessage());
                // 使用替代方法获取进程名
                return getProcessNameAlternative();
            }
            return null;
        }

        /**
         * Tries the application's package name whenever AwInSDK.mApplication is set. Otherwise it
         * calls the static ActivityThread.currentProcessName() by reflection, with a null
         * receiver. If that returns null or any step throws, it returns the literal "unknown".
         */
        private static String getProcessNameAlternative() {
            try {
                // 优先使用应用包名
                if (AwInSDK.mApplication != null) {
                    return AwInSDK.mApplication.getPackageName();
                }
                
                // 尝试使用 ActivityThread 获取当前进程名
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                java.lang.reflect.Method currentProcessName = activityThread.getMethod("currentProcessName");
                String processName = (String) currentProcessName.invoke(null);
                if (processName != null) {
                    return processName;
                }
            } catch (Exception e) {
                LogTool.e("Alternative process name method failed: " + e.getMessage());
            }
            
            // 最后的备选方案
            return "unknown";
        }

        /**
         * A null or empty name returns false without a query; otherwise every package from
         * getInstalledPackages(0) is scanned for an exact name match.
         */
        public static boolean isApplicationInstall(Activity context, String packageName) {
            if (Kits.Empty.check(packageName)) return false;
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packageInfoList = packageManager
                    .getInstalledPackages(0);
            for (PackageInfo packageInfo : packageInfoList) {
                if (packageInfo.packageName.equals(packageName)) return true;
            }
            return false;
        }

        /**
         * Reads a manifest meta-data value by name. A null application, an empty name, a missing
         * key or a null value all give "". Other values go through String.valueOf, so an integer 5
         * comes back as "5".
         */
        public static String getAppMetaData(String name) {
            Context context = AwInSDK.mApplication;
            if (context == null || TextUtils.isEmpty(name)) return "";
            try {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    ApplicationInfo appInfo = pm.getApplicationInfo(
                            context.getPackageName(), PackageManager.GET_META_DATA);
                    Bundle metaData = appInfo.metaData;
                    if (metaData != null) {
                        if (metaData.containsKey(name)) {
                            Object value = metaData.get(name);
                            // value is typed Object, so this resolves to Empty.check(Object),
                            // which only tests for null.
                            if (!Kits.Empty.check(value)) {
                                return String.valueOf(value);
                            } else {
                                return "";
                            }
                        } else {
                            return "";
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                LogTool.e(e);
            }
            return "";
        }
    }

    /**
     * Overloads are picked by the argument's compile-time type. A String held in an Object
     * variable reaches check(Object) and counts as empty only when null, not when "".
     */
    public static class Empty {
        public static boolean check(List list) {
            return null == list || list.isEmpty();
        }

        public static boolean check(byte[] array) {
            return null == array || array.length == 0;
        }

        public static boolean check(Object[] array) {
            return null == array || array.length == 0;
        }

        public static boolean check(Map map) {
            return null == map || map.isEmpty();
        }

        public static boolean check(String str) {
            return null == str || "".equals(str);
        }

        public static boolean check(Object obj) {
            return null == obj;
        }

        public static boolean check(Set set) {
            return null == set || set.isEmpty();
        }

        public static boolean isDigitsOnly(String str) {
            // The explicit empty test matters because TextUtils.isDigitsOnly returns true for an
            // empty string. "0123" passes, while "-1" and "1.5" fail.
            return str != null && !"".equals(str) && TextUtils.isDigitsOnly(str);
        }
    }

    public static boolean isOnMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Class.forName also initializes the class when found, running its static initializers. Only
     * ClassNotFoundException yields false; other errors propagate.
     */
    public static boolean isLibraryImported(String name) {
        try {
            Class.forName(name);
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }


    /**
     * Only checks that the email is non-empty, not its format; on failure a toast asks for input.
     */
    public static boolean checkEmail(String email) {
        if (Kits.Empty.check(email)) {
            ToastUtil.toast(ResourceUtil.getString("aw_please_input_email"));
            return false;
        }
        return true;
    }

    public static boolean checkVerifyCode(String verifyCode) {
        if (Kits.Empty.check(verifyCode)) {
            ToastUtil.toast(ResourceUtil.getString("aw_please_input_verify"));
            return false;
        }
        return true;
    }

    /**
     * Accepts 6 to 18 characters inclusive, with no check on content. A 5-character password shows
     * a hint and returns false; an 18-character one returns true.
     */
    public static boolean checkPW(String pw) {
        if (!Kits.Empty.check(pw) && pw.length() >= 6 && pw.length() <= 18) {
            return true;
        } else {
            ToastUtil.toast(ResourceUtil.getString("aw_hint_input_pw"));
            return false;
        }
    }

    public static boolean isNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }


    /**
     * nextInt(900000) yields 0 to 899999, and adding 100000 shifts this to 100000 to 999999, so
     * the result always has six digits and no leading zero.
     */
    public static String createRandom6() {
        return "" + (new Random().nextInt(900000) + 100000);
    }

    /**
     * Logs, for each signing certificate, the Base64 of its SHA digest, which is SHA-1 in Java's
     * naming. Base64.DEFAULT ends each value with a newline.
     */
    public static void getKeyHashValue() {
        try {
            PackageInfo info = AwInSDK.mApplication.getPackageManager().getPackageInfo(
                    AwInSDK.mApplication.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                LogTool.e("密钥散列：" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            LogTool.e(e.toString());
        }
    }

    /**
     * 是否是横屏
     *
     * @return true:横屏 false：竖屏
     */
    public static boolean isLandscapeScreen(Activity activity) {
        // Any orientation other than landscape, including an undefined one, returns false.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Orders keys by String.compareTo, which compares UTF-16 code units, so "B" sorts before "a"
     * and "10" before "9". A null key throws NullPointerException.
     */
    public static class MapKeyComparator implements Comparator<String> {

        @Override
        public int compare(String key1, String key2) {
            return key1.compareTo(key2);
        }

    }

    /**
     * Returns null, not an empty map, for null or empty input. Otherwise it returns a new TreeMap
     * copy sorted by MapKeyComparator that holds the same value objects.
     */
    public static Map<String, Object> sortMapByKey(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        Map<String, Object> sortMap = new TreeMap<>(new Kits.MapKeyComparator());
        sortMap.putAll(map);

        return sortMap;
    }

    /**
     * 参数链接的 param 字段替换
     *
     * @param playUrl       参数链接
     * @param replaceKey    需要被替换的字段
     * @param replaceResult 完全替换后的字段
     * @return 完全替换后的结果
     */
    public static String changeParamForKey(String playUrl, String replaceKey, String replaceResult) {
        // A null or empty URL or key returns playUrl as is. In the pattern below, the lookbehind
        // (?<![^?&]) lets a match start only at the beginning of the string or right after '?' or
        // '&'.
        if (Empty.check(playUrl) || Empty.check(replaceKey)) {
            return playUrl;
        }
        // replaceKey is used as a regular expression and replaceResult as a replacement string, so
        // '.', '$' and '\' are interpreted. Every parameter named exactly replaceKey changes, e.g.
        // key "b" with result "9" turns "a=1&b=2&ab=3" into "a=1&b=9&ab=3".
        return playUrl.replaceAll("(?<![^?&])(" + replaceKey + "=[^&]*)", replaceKey + "=" + replaceResult);
    }
}
