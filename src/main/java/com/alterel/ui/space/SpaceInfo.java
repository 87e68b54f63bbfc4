package com.alterel.ui.space;

/**
 * Storage space facts by category; the pre-show state only keeps a map of its items.
 */
public class SpaceInfo {

    /**
     * One category's space entry.
     */
    public static class Item {
    }
}
