/*
 * Returns the version code, version name and package name as fixed literals, so nothing is read
 * from the installed package and each value changes only by editing this file.
 */
package net.syladex.ting.util;

public class AppInfo {
    /**
     * 获取应用程序的版本号
     */
    public static int getVersionCode() {
        return 12058;
    }

    /**
     * 获取应用程序的版本名称
     */
    public static String getVersionName() {
        return "1.2.058";
    }

    /**
     * 获取应用程序的包名
     */
    public static String getPackageName() {
        return "net.syladex.ting";
    }
}
