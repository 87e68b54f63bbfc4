package client.core.model;

/**
 * Base type of the app's events, which EventBasedActivity delivers on the UI thread.
 */
public class Event {
}
