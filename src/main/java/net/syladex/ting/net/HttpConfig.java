/*
 * Timeouts in milliseconds that HttpClient applies: by default 8 s to connect and 30 s each for
 * read and write.
 */
package net.syladex.ting.net;

public class HttpConfig {
    public long connectTimeout = 8000;
    public long readTimeout = 1000 * 30;
    public long writeTimeout = 1000 * 30;
}
