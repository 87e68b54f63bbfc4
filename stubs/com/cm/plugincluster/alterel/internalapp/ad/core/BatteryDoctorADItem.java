package com.cm.plugincluster.alterel.internalapp.ad.core;

/**
 * Stand-in for the internal-app ad module's battery-doctor ad item: no ad is ever available, so
 * none is made.
 */
public class BatteryDoctorADItem {
}
