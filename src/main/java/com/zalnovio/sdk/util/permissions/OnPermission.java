package com.zalnovio.sdk.util.permissions;

import java.util.List;

/**
 * The answer to an {@link XXPermissions} request.
 */
public interface OnPermission {

    /**
     * Some or all permissions are granted; isAll tells whether all of them are.
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * Some permissions were denied; quick is true when the system denied without asking
     * (the user chose "don't ask again" before).
     */
    void noPermission(List<String> denied, boolean quick);
}
