/*
 * Holds an expansion file's path, its size in bytes and a display string for that size, which
 * setSize derives and toString returns.
 */
package com.selbenex.multiuninstallernew;

public class ObbInfo {
    private String absolutePath;
    private long size;
    private String humanreadableSize="";

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getHumanreadableSize() {
        return humanreadableSize;
    }

    public void setHumanreadableSize(String humanreadableSize) {
        this.humanreadableSize = humanreadableSize;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        // The size is cut to whole KiB, multiplied by 1000 and shown in decimal units: 2097152
        // bytes gives 2048, then 2048000, then "2.0 MB".
        this.humanreadableSize=Formatter.GetHumanReadableByteCount( Math.abs(size/1024)*1000   , true);
        this.size = size;
    }

    /**
     * GetSizeTask writes the list of expansions into a row, so each one reads as its readable size.
     */
    @Override
    public String toString() {
        return humanreadableSize;
    }
}
