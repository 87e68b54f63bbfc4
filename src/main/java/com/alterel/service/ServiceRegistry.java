package com.alterel.service;

import java.util.Collections;
import java.util.Map;

/**
 * The services registered with ServiceManager at process start; this build has none.
 */
public class ServiceRegistry {

    /**
     * Immutable and empty; putting into it throws UnsupportedOperationException.
     */
    public static final Map<String, Object> SERVICES = Collections.emptyMap();
}
