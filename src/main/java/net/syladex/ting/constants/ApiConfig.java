/*
 * Holds the host and path from which UpdateChecker builds its request URL.
 */
package net.syladex.ting.constants;

public class ApiConfig {
    public static String HOST = "api.example";
    public static String PATH = "tingapi/cfg";
}
