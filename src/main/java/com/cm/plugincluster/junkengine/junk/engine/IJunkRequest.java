package com.cm.plugincluster.junkengine.junk.engine;

/**
 * A request to the junk engine; names the kinds of junk data it returns.
 */
public interface IJunkRequest {

    /** The kind of a junk result item. */
    enum EM_JUNK_DATA_TYPE {
        /**
         * Kinds of result item; JunkInfoBase keeps one per item.
         */
        CACHE_OFFLINE,
        CALC_FOLDER
    }
}
