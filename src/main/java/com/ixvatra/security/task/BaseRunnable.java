package com.ixvatra.security.task;

/**
 * A unit of work that TaskScheduler runs on its worker thread.
 */
public abstract class BaseRunnable implements Runnable {
}
