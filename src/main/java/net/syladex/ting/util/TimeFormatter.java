/*
 * Turns a second count into text: minutes and zero-padded seconds joined by an apostrophe, or bare
 * seconds under a minute.
 */
package net.syladex.ting.util;

/**
 * describe : 常用的时间处理工具类
 */

public class TimeFormatter {

    public static String formatDuration(int seconds) {
        // For example, 125 gives minutes 2 and seconds 5, hence "2'05"; 60 gives "1'00"; 45 gives
        // "45". A negative input such as -5 keeps minutes at 0 and returns "-5".
        int minutes = seconds / 60;
        seconds = seconds - minutes * 60;
        String durationString = "";
        if (minutes > 0) {
            durationString += minutes + "'";
            durationString += seconds < 10 ? "0" + seconds : seconds;
        } else {
            durationString += seconds;
        }
        return durationString;
    }

}
