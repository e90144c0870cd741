/*
 * Registers DefaultNetProvider with XApi; Api.init calls this on every run.
 */
package com.zalnovio.sdk.net;

import com.zalnovio.sdk.net.frame.XApi;

import ads.report.DefaultNetProvider;

public class ApiManage
{
    public static void registerProvider()
    {
        XApi.registerProvider(new DefaultNetProvider());
    }
}
