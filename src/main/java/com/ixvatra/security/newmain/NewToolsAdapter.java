package com.ixvatra.security.newmain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.feedback.FeedBackActivity;
import com.alterel.hpsharelib.base.util.system.ComponentUtils;
import com.alterel.hpsharelib.configmanager.UIConfigManager;
import com.alterel.notificationclean.launcher.NotificationCleanLauncher;
import com.alterel.settings.ui.CnAboutActivity;
import com.cm.plugincluster.common.newmain.mainlistitem.Event.ToolsBaseEvent;
import com.cm.plugincluster.newmain.CmLiteIconFontDef;
import com.cm.plugincluster.notificationclean.define.NotificationCleanDefine;
import com.yh.android.cooler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows of the tools tab. Mode 1 is the page: section titles, the recommend row, spacers and one
 * row per tool. Mode 2 is the recommend row's grid of recommended tools. A click opens the tool's
 * screen; each tool keeps its red dot until it has been opened once.
 */
public class NewToolsAdapter extends BaseAdapter {

    /**
     * Told after a tool was opened from this adapter.
     */
    public interface ToolsAdapterListener {
        void onClick();
    }

    private static final int MODE_GRID = 2;

    private static final int TYPE_BLANK = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_RECOMMEND = 2;
    private static final int TYPE_TOOL = 3;

    private static final int TOOL_BATTERY_SAVER = 8;
    private static final int TOOL_NOTIFICATION_CLEAN = 22;
    private static final int TOOL_SETTINGS = 40;
    private static final int TOOL_ABOUT = 41;
    private static final int TOOL_FEEDBACK = 43;

    /** Every tool of the tab, in the order the red message lists them. */
    private static final int[] TOOLS = {TOOL_BATTERY_SAVER, TOOL_NOTIFICATION_CLEAN,
            TOOL_SETTINGS, TOOL_ABOUT, TOOL_FEEDBACK};
    /** The tools of the recommend row's grid. */
    private static final int[] RECOMMENDED_TOOLS = {TOOL_BATTERY_SAVER};

    private static final String BATTERY_SAVER_ACTIVITY =
            "com.alterel.boost.acc.ui.AppStandbyMainActivity";
    private static final String SETTINGS_ACTIVITY = "com.alterel.meplugin.setting.ui.SettingsActivity";

    /** UIConfigManager int per tool id, 1 once the tool has been opened (its red dot is gone). */
    private static final String TOOL_OPENED_KEY = "main_tools_tool_opened_";

    // The last clicked tool and the one whose opening is still to be applied, shared by the page
    // and its grid so that a grid click reaches the page; a new page starts without them.
    private static NewToolBean sClickedTool;
    private static NewToolBean sPendingTool;

    private final Context context;
    private final int mode;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<NewToolBean> tools = new ArrayList<NewToolBean>();
    private ToolsAdapterListener listener;
    private NewToolItemRecommendView recommendView;
    private boolean updating;
    private boolean released;

    public NewToolsAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        if (mode != MODE_GRID) {
            sClickedTool = null;
            sPendingTool = null;
        }
        prepareData();
    }

    /**
     * The recommend row's grid. It shows no header or divider and its cells take their colours
     * from their beans, so the other arguments change nothing.
     */
    public NewToolsAdapter(Context context, int mode, boolean showHeader, boolean showDivider,
                           Map<Integer, Integer> colorMap) {
        this(context, mode);
    }

    public void setClickCallback(ToolsAdapterListener listener) {
        this.listener = listener;
    }

    public void setListener(ToolsAdapterListener listener) {
        this.listener = listener;
    }

    /** Rebuilds the rows now; refreshDisplay shows them. */
    public void prepareData() {
        tools = buildTools();
    }

    public void reload() {
        prepareData();
        refreshDisplay();
    }

    /**
     * Redraws the rows, and rebuilds the grid of the recommend row so that its dots follow.
     */
    public void refreshDisplay() {
        notifyDataSetChanged();
        if (recommendView != null && recommendView.getAdapter() != null) {
            recommendView.getAdapter().reload();
        }
    }

    /**
     * Rebuilds the rows on the background thread and shows them on the main thread.
     */
    public void updateData() {
        updating = true;
        BackgroundThread.post(new ToolsUpdateRunnable(this));
    }

    public boolean isUpdating() {
        return updating;
    }

    /** Called on the background thread with the rebuilt rows. */
    void postUpdatedTools(List<NewToolBean> newTools) {
        if (!released) {
            mainHandler.post(new ToolsSwapRunnable(this, newTools));
        }
    }

    /** Called on the main thread: shows the rebuilt rows. */
    void swapTools(List<NewToolBean> newTools) {
        tools = newTools;
        updating = false;
        refreshDisplay();
    }

    public void onToolsEvent(ToolsBaseEvent event) {
        updateData();
    }

    public void release() {
        released = true;
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The ids of the tools that show a red dot, comma separated; "" when none does.
     */
    public String getRedMessage() {
        StringBuilder message = new StringBuilder();
        for (int id : TOOLS) {
            if (hasRedDot(id)) {
                if (message.length() > 0) {
                    message.append(',');
                }
                message.append(id);
            }
        }
        return message.toString();
    }

    public NewToolBean getClickedTool() {
        return sClickedTool;
    }

    public NewToolBean getPendingTool() {
        return sPendingTool;
    }

    /**
     * The tool was opened: its red dot goes for good and the rows are rebuilt.
     */
    public void applyTool(NewToolBean bean) {
        UIConfigManager.getInstanse(context).setIntValue(TOOL_OPENED_KEY + bean.getIconRes(), 1);
        sPendingTool = null;
        reload();
    }

    /**
     * A row or grid cell was tapped: a tool is remembered and opened, and the listener told;
     * titles, spacers and the recommend row around its grid open nothing.
     */
    public void handleToolClick(int position, NewToolBean bean) {
        if (!isTool(bean.getIconRes())) {
            return;
        }
        sClickedTool = bean;
        sPendingTool = bean;
        openTool(bean.getIconRes());
        if (listener != null) {
            listener.onClick();
        }
    }

    private void openTool(int id) {
        switch (id) {
            case TOOL_BATTERY_SAVER:
                ComponentUtils.startActivity(context,
                        new Intent().setClassName(context, BATTERY_SAVER_ACTIVITY));
                break;
            case TOOL_NOTIFICATION_CLEAN:
                NotificationCleanLauncher.getInstance().startNotificationGuideActivity(context,
                        NotificationCleanDefine.FROM_MAIN_TOOLS);
                break;
            case TOOL_SETTINGS:
                ComponentUtils.startActivity(context,
                        new Intent().setClassName(context, SETTINGS_ACTIVITY));
                break;
            case TOOL_ABOUT:
                ComponentUtils.startActivity(context, new Intent(context, CnAboutActivity.class));
                break;
            case TOOL_FEEDBACK:
                ComponentUtils.startActivity(context, FeedBackActivity.getLaunchIntent(context));
                break;
            default:
                break;
        }
    }

    /** The rows of this mode; runs on the main or the background thread. */
    List<NewToolBean> buildTools() {
        List<NewToolBean> list = new ArrayList<NewToolBean>();
        if (mode == MODE_GRID) {
            for (int id : RECOMMENDED_TOOLS) {
                list.add(createTool(id));
            }
            return list;
        }
        list.add(NewToolBean.create(-1, R.string.main_tools_recommend_title, null));
        list.add(NewToolBean.createWithCount(RECOMMENDED_TOOLS.length));
        list.add(NewToolBean.createDefault());
        list.add(NewToolBean.create(-1, R.string.main_tools_tools_title, null));
        list.add(createTool(TOOL_NOTIFICATION_CLEAN));
        list.add(NewToolBean.createDefault());
        list.add(createTool(TOOL_SETTINGS));
        list.add(createTool(TOOL_ABOUT));
        list.add(createTool(TOOL_FEEDBACK));
        list.add(NewToolBean.createFooter());
        return list;
    }

    /**
     * The tool's bean: its name's string id, a glyph of the name's first letter in white and its
     * red dot.
     */
    private NewToolBean createTool(int id) {
        int name = getToolName(id);
        String glyph = context.getString(name).substring(0, 1);
        NewToolBean bean = NewToolBean.create(id, name, new CmLiteIconFontDef(glyph, Color.WHITE));
        bean.setAdShown(hasRedDot(id));
        return bean;
    }

    private static int getToolName(int id) {
        switch (id) {
            case TOOL_BATTERY_SAVER:
                return R.string.main_tools_battery_saver;
            case TOOL_NOTIFICATION_CLEAN:
                return R.string.main_tools_notification_clean;
            case TOOL_SETTINGS:
                return R.string.main_tools_settings;
            case TOOL_ABOUT:
                return R.string.main_tools_about;
            default:
                return R.string.main_tools_feedback;
        }
    }

    private static boolean isTool(int id) {
        for (int tool : TOOLS) {
            if (tool == id) {
                return true;
            }
        }
        return false;
    }

    private boolean hasRedDot(int id) {
        return UIConfigManager.getInstanse(context).getIntValue(TOOL_OPENED_KEY + id, 0) == 0;
    }

    @Override
    public int getCount() {
        return tools.size();
    }

    @Override
    public NewToolBean getItem(int position) {
        return tools.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (mode == MODE_GRID) {
            return TYPE_TOOL;
        }
        NewToolBean bean = tools.get(position);
        // Type 4 is the footer, which is a spacer like the default (empty) bean.
        if (bean.isEmpty() || bean.getType() == 4) {
            return TYPE_BLANK;
        }
        // The recommend row is the bean that counts the recommended tools.
        if (bean.getType() == 3) {
            return TYPE_RECOMMEND;
        }
        return bean.getIconRes() == -1 ? TYPE_TITLE : TYPE_TOOL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ToolBeanView row = (ToolBeanView) convertView;
        if (row == null) {
            row = createRow(getItemViewType(position));
            row.setOnToolBeanClickListener(new ToolsAdapterClickListener(this));
        }
        row.bindToolBean(position, tools.get(position));
        return (View) row;
    }

    /**
     * A row of the given type, on the adapter's context (the rows cast it to their Activity). The
     * recommend row is made once and kept, with its grid.
     */
    private ToolBeanView createRow(int type) {
        if (mode == MODE_GRID) {
            return new NewToolItemRecommendGridItemView(context);
        }
        switch (type) {
            case TYPE_TITLE:
                return new NewToolItemTitleView(context);
            case TYPE_RECOMMEND:
                if (recommendView == null) {
                    recommendView = new NewToolItemRecommendView(context);
                    recommendView.setReusableData(false, false, null, listener);
                }
                return recommendView;
            case TYPE_BLANK:
                return new NewToolItemBlankView(context);
            default:
                return new NewToolItemEnterView(context);
        }
    }
}
