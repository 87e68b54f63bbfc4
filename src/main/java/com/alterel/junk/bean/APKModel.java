package com.alterel.junk.bean;

/**
 * An APK file found by the junk scan.
 */
public class APKModel {
}
