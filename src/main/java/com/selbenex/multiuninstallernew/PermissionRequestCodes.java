/*
 * Three distinct request codes, 100 to 102, for matching permission results.
 */
package com.selbenex.multiuninstallernew;

public class PermissionRequestCodes {
    public static final int REQUEST_HOME=100;
    public static final int REQUEST_SHARER=101;
    public static final int REQUEST_WEBSHARER=102;
}
