/*
 * Holds a preferences name as a public, mutable static string.
 */
package net.syladex.ting.constants;

public class PrefsConfig {
    public static String PREFS_NAME = "sp";
}
