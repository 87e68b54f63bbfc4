package com.ixvatra.security;

/**
 * AppEnv of any process that matches no other kind; the AppEnv start-up is all it needs.
 */
public class DefaultProcessApp extends AppEnv {
}
