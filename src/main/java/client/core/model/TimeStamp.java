package client.core.model;

/**
 * The moment it was created, in milliseconds.
 */
public class TimeStamp {

    /**
     * Wall-clock milliseconds taken when the object is built; the value moves if the device clock
     * is changed.
     */
    public final long time = System.currentTimeMillis();
}
