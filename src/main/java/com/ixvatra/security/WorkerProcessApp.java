package com.ixvatra.security;

/**
 * AppEnv of the `:worker` process; the AppEnv start-up is all it needs.
 */
public class WorkerProcessApp extends AppEnv {
}
