package com.ixvatra.security.main.event;

import client.core.model.Event;

/**
 * An event meant for the main screen's own UI.
 */
public class MainUiEvent extends Event {
}
