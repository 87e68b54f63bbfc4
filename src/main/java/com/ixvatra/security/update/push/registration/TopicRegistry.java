/*
 * Holds a process-wide list of topic changes, each entry giving an attribute key with its new and
 * old value. addTopic appends without merging duplicates, and clearTopics empties the list.
 * PushRegistrar.registerTopics clears the list and then appends one entry for each changed
 * attribute.
 */
package com.ixvatra.security.update.push.registration;

import java.util.ArrayList;

public class TopicRegistry {
    private static TopicRegistry instance = null;
    private ArrayList<TopicEntry> topics = new ArrayList<>();

    private TopicRegistry() {
    }

    public static TopicRegistry getInstance() {
        if (instance == null) {
            instance = new TopicRegistry();
        }

        return instance;
    }

    public void addTopic(String key,String newTopic,String oldTopic) {
        topics.add(new TopicEntry(key,newTopic,oldTopic));
    }

    public void clearTopics() {
        topics.clear();
    }

    public class TopicEntry
    {
        public String key;
        public String newValue;
        public String oldValue;

        public TopicEntry(String key,String newValue,String oldValue) {
            this.key = key;
            this.newValue = newValue;
            this.oldValue = oldValue;
        }

    }

}
