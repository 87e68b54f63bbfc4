package com.ixvatra.security.newmain;

/**
 * Tool bean of a tool that failed to load, made by NewToolBean.createError.
 */
public class NoAdPolicy extends NewToolBean {
}
