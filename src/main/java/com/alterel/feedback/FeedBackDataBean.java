package com.alterel.feedback;

/**
 * One question of the feedback catalogue and the answers the form collected for it; a plain new
 * bean stands for "no question chosen".
 */
public class FeedBackDataBean {

    /** The question's code, which the server receives. */
    public int code;
    /**
     * A new bean has false flags, 0 ids and null answers until the form fills them.
     */
    public boolean isChecked;
    public boolean isMisFile;
    public boolean isGameBoost;
    public int contentid;
    public int contentHintid;
    public String misFileReason;
    public String misFileType;
}
