/*
 * Holds one shared, mutable delay in milliseconds that starts at 3000.
 */
package com.melrevan.onetargetclient.config;

public class AppConstants {

    public static long delayMillis = 3000;

}
