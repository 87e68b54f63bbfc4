package com.ixvatra.security;

/**
 * AppEnv of the `:service` process; the AppEnv start-up is all it needs.
 */
public class ServiceProcessApp extends AppEnv {
}
