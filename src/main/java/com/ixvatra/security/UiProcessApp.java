package com.ixvatra.security;

/**
 * AppEnv of the UI process (the package name); the AppEnv start-up is all it needs.
 */
public class UiProcessApp extends AppEnv {
}
