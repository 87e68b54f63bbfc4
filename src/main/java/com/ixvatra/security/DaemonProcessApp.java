package com.ixvatra.security;

/**
 * AppEnv of the `:daemon` process; the AppEnv start-up is all it needs.
 */
public class DaemonProcessApp extends AppEnv {
}
