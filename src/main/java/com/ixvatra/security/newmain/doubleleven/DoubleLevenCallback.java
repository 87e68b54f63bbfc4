package com.ixvatra.security.newmain.doubleleven;

/**
 * Listener that the main screen hands to the home page for the shopping-festival campaign.
 */
public interface DoubleLevenCallback {
}
