package com.alterel.feedback;

import android.content.Context;

import com.yh.android.cooler.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue of feedback questions. Each call hands out a fresh bean, so the form's answers never
 * leak into the catalogue.
 */
public class FeedBackData {

    /**
     * The codes are what the server receives and are not in numeric order; changing one changes
     * what is sent.
     */
    static final int CODE_GENERAL = 51;
    static final int CODE_SCREENSHOT = 52;
    static final int CODE_MISFILE = 60;
    static final int CODE_TOPIC = 168;
    static final int CODE_JUNK = 176;
    static final int CODE_BOOST = 263;
    static final int CODE_BATTERY = 455;
    static final int CODE_VIDEO = 493;
    static final int CODE_GAME = 301;
    static final int CODE_APP = 302;
    static final int CODE_ALBUM_GAME = 303;
    static final int CODE_NOTIFICATION = 304;

    /** Questions the user can pick, in list order: code, title, hint. */
    private static final int[][] PICKABLE = {
            {CODE_GENERAL, R.string.feedback_q_general, R.string.feedback_q_general_hint},
            {CODE_MISFILE, R.string.feedback_q_misfile, R.string.feedback_q_misfile_hint},
            {CODE_JUNK, R.string.feedback_q_junk, R.string.feedback_q_junk_hint},
            {CODE_BOOST, R.string.feedback_q_boost, R.string.feedback_q_boost_hint},
            {CODE_BATTERY, R.string.feedback_q_battery, R.string.feedback_q_battery_hint},
            {CODE_VIDEO, R.string.feedback_q_video, R.string.feedback_q_video_hint},
            {CODE_SCREENSHOT, R.string.feedback_q_screenshot, R.string.feedback_q_screenshot_hint},
            {CODE_TOPIC, R.string.feedback_q_topic, R.string.feedback_q_topic_hint},
    };

    /** Questions bound to the screen that opens the form. */
    private static final int[][] TYPE_BOUND = {
            {CODE_GAME, R.string.feedback_q_game, R.string.feedback_q_game_hint},
            {CODE_APP, R.string.feedback_q_app, R.string.feedback_q_app_hint},
            {CODE_ALBUM_GAME, R.string.feedback_q_album_game, R.string.feedback_q_album_game_hint},
            {CODE_NOTIFICATION, R.string.feedback_q_notification, R.string.feedback_q_notification_hint},
    };

    /**
     * Contact type names; each callback gets a copy, so the form cannot change this array.
     */
    private static final String[] CONNECT_TYPES = {"Whatsapp", "Hangout", "Line", "Skype"};

    /**
     * The catalogue is built in code, so the context is not needed.
     */
    public FeedBackData(Context context) {
    }

    /** The question with this code, or null when there is none. */
    public FeedBackDataBean getBean(int code) {
        // PICKABLE is searched first, so a code in both tables would resolve to its pickable row.
        for (int[] row : PICKABLE) {
            if (row[0] == code) {
                return newBean(row);
            }
        }
        for (int[] row : TYPE_BOUND) {
            if (row[0] == code) {
                return newBean(row);
            }
        }
        // Unknown codes, such as 0, give null; callers must check.
        return null;
    }

    public FeedBackDataBean getBeanByQuestionType(int questionType) {
        // Question types are the same codes, so this is getBean.
        return getBean(questionType);
    }

    public FeedBackDataBean getGameBean() {
        return getBean(CODE_GAME);
    }

    public FeedBackDataBean getAppBean() {
        return getBean(CODE_APP);
    }

    public FeedBackDataBean getAlbumGameBean() {
        return getBean(CODE_ALBUM_GAME);
    }

    public FeedBackDataBean getNotificationBean() {
        return getBean(CODE_NOTIFICATION);
    }

    /** The questions of the picker, in list order. */
    List<FeedBackDataBean> getPickableBeans() {
        List<FeedBackDataBean> beans = new ArrayList<FeedBackDataBean>();
        for (int[] row : PICKABLE) {
            // Fresh beans on each call, so checking one in the list leaves the catalogue unmarked.
            beans.add(newBean(row));
        }
        return beans;
    }

    public void loadConnectTypes(ConnectTypeLoadCallback callback) {
        // The callback runs at once, on the caller's thread, before this returns.
        callback.onLoaded(CONNECT_TYPES.clone());
    }

    private static FeedBackDataBean newBean(int[] row) {
        FeedBackDataBean bean = new FeedBackDataBean();
        // Row layout: code, title string id, hint string id.
        bean.code = row[0];
        bean.contentid = row[1];
        bean.contentHintid = row[2];
        // The flags follow the code: only CODE_MISFILE marks the mis-file question, only CODE_GAME
        // the game one.
        bean.isMisFile = row[0] == CODE_MISFILE;
        bean.isGameBoost = row[0] == CODE_GAME;
        return bean;
    }
}
