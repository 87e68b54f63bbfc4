package com.ixvatra.security.newmain;

/**
 * The home page's data model; the page only keeps its callback.
 */
public class NewMainDataModel {

    /**
     * Told about model changes; nothing in the home page needs more than the type.
     */
    public interface Callback {
    }
}
