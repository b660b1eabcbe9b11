/*
 * Empty class with no members; nothing in it runs.
 */
package com.selbenex.multiuninstallernew;

public class MyAccessibilityService {
}
