/*
 * Values for reports: the wlan0 hardware address and the host package name. Both are empty when
 * unavailable.
 */
package com.zalnovio.sdk.util;

import com.zalnovio.sdk.AwInSDK;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device and app identity values used in reports.
 */
public class DeviceUtil {

    /**
     * MAC address of wlan0 ("" when the system hides it or there is none).
     */
    public static String getMac() {
        try {
            // Only the interface named wlan0 counts. Any error while listing interfaces ends in
            // the empty result below.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Masking with 0xff stops sign extension, so bytes 0x0A and -1 print as 0A:FF.
                    sb.append(String.format("%02X", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogTool.e("DeviceUtil", e);
        }
        return "";
    }

    public static String getPackageName() {
        // Empty before the SDK holds the Application.
        return AwInSDK.mApplication != null ? AwInSDK.mApplication.getPackageName() : "";
    }
}
