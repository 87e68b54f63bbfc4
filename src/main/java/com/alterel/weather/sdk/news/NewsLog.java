package com.alterel.weather.sdk.news;

/**
 * Every message passed here is dropped, so callers only pay for building the string.
 */
public class NewsLog {
    
    // Logging is a no-op.
    public static void log(String msg){
    }
}
