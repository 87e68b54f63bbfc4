package com.cm.plugincluster.common.newmain.mainlistitem;

/**
 * Holder of the events of the main lists.
 */
public class Event {

    /**
     * Tells the tools list that its tools changed, so it rebuilds its rows.
     */
    public static class ToolsBaseEvent extends client.core.model.Event {
    }
}
