package com.selbenex.multiuninstallernew;

/**
 * The values a row of the list shows, each one an order for Comparer.
 */
public enum SortType {
    Name,
    Size,
    InstallDate,
    LastUsage
}
