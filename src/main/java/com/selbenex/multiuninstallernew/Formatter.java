/*
 * Static helpers that turn a Date, a millisecond duration or a byte count into display text, and
 * the date and duration helpers catch any exception and return an empty string instead.
 * byteToMBCache packs a whole-megabyte string, the bytes-per-megabyte divisor and whether the
 * count reached one megabyte into a Cache.
 */
package com.selbenex.multiuninstallernew;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Formatter {
    public static String  GetDate(Date date){
        try{
            // Uses the default locale, so month names follow the device language; a null date
            // throws and ends in the catch below as an empty string.
            SimpleDateFormat sdfDate = new SimpleDateFormat("dd MMMM yyyy");
            return sdfDate.format(date);
        }catch (Exception ex){
            return "";
        }
    }
    public static String GetDayHour(long milliseconds){
        try{
            // The sub-second rest is dropped and hours do not wrap at 24: 90061500 ms is 90061 s,
            // giving "25:01:01".
            long secondsTotal = milliseconds / 1000;
            int hours = (int) (secondsTotal / 3600);
            long secondsUsed = (hours * 3600);
            long secondsLeft = secondsTotal - secondsUsed;

            int minutes = (int) (secondsLeft / 60);
            secondsUsed = (minutes * 60);
            secondsLeft = secondsLeft - secondsUsed;
            int seconds = (int) secondsLeft;

            return String.format("%02d:%02d:%02d",
                    hours,minutes,seconds);
        }catch (Exception ex){
            return  "";
        }
    }
  public static String GetHumanReadableByteCount(long bytes , boolean justNumber){
          int unit=1000;
         if(!justNumber)
             unit=1024;
        // Counts below one unit return early without decimals, e.g. "999 B". Above that, exp is
        // how many whole units fit: for 1536 bytes with justNumber false, log 1536 / log 1024 is
        // about 1.06, so exp is 1, the prefix is "Ki" and the result is "1.5 KiB".
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (justNumber ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (justNumber ? "" : "i");
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);

  }
    /**
     * Truncates to whole mebibytes: 1572864 bytes gives 1.
     */
    public static long byteToMB(long bytes){
        return bytes / (1024*1024);

    }
    public static String byteToMBFormatted(long bytes){
        return String.format("%1d",bytes / (1024*1024) );

    }
    static class Cache{
        private String formatted;
        private long cache;
        private boolean isCacheFound;

        public String getFormatted() {
            return formatted;
        }

        public void setFormatted(String formatted) {
            this.formatted = formatted;
        }

        public long getCache() {
            return cache;
        }

        public void setCache(long cache) {
            this.cache = cache;
        }

        public boolean isCacheFound() {
            return isCacheFound;
        }

        public void setCacheFound(boolean cacheFound) {
            isCacheFound = cacheFound;
        }

        public Cache(String formatted, long cache,boolean isCacheFound) {

            this.formatted = formatted;
            this.cache = cache;
            this.isCacheFound = isCacheFound;
        }
    }
    public static Cache byteToMBCache(long bytes){
       long mb = bytes / (1024*1024);
       // The flag is false below one megabyte, e.g. 500000 bytes gives "0" and false.
       return new Cache(String.format("%1d",mb),1024*1024,mb!=0);

    }
}
