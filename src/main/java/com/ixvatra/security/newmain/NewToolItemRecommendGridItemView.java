/*
 * Single cell of the recommend grid. On each bind it passes the bean to a ToolBeanViewHolder, then
 * sets the title resource and a size-32 text-icon drawable from the bean's icon font. It also
 * tints the icon wrap's background and sets the red dot. Two ImageViews share the icon slot, and
 * the itemIcon field always points to whichever one was made visible last.
 */
package com.ixvatra.security.newmain;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.base.util.ui.CircleClickRelativeLayout;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.cm.plugincluster.spec.CommanderManager;
import com.ixvatra.security.AppEnv;
import com.ixvatra.security.util.TextIconDrawables;
import com.yh.android.cooler.R;

public class NewToolItemRecommendGridItemView extends CircleClickRelativeLayout implements ToolBeanView {
    private Context context;
    private ToolBeanView delegate;

    private TextView itemText;
    private ImageView itemIcon;
    private ImageView redDot;

    public NewToolItemRecommendGridItemView(final Context context) {
        this(context, null);
    }

    public NewToolItemRecommendGridItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        delegate = new ToolBeanViewHolder(this);
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_new_tool_recommend_grid_item, this);
        initViews();
    }

    private void initViews() {
        itemText = (TextView) findViewById(R.id.new_tool_recommend_grid_item_text);
        itemIcon = (ImageView) findViewById(R.id.new_tool_recommend_grid_item_icon);
        redDot =  (ImageView) findViewById(R.id.new_tool_recommend_grid_item_reddot);
    }

    @Override
    public void bindToolBean(int position, NewToolBean toolBean) {
        delegate.bindToolBean(position, toolBean);
        // Only the string resource is used here, not the bean's title string.
        itemText.setText(toolBean.getTitleRes());
        TextIconDrawables textIconDrawables = TextIconDrawables.create(this.context, toolBean.getIconFont().getText(), toolBean.getIconFont().getTextColor(), 32.0f);
        // Ids 8 and 26 switch to the battery ImageView; other ids switch back to the plain icon.
        if (toolBean.getIconRes() == 8 || toolBean.getIconRes() == 26) {
            // The current view is hidden before itemIcon is re-pointed. Since itemIcon always
            // holds one of the two icon views, exactly one of them is visible after each bind.
            itemIcon.setVisibility(View.GONE);
            itemIcon = (ImageView) findViewById(R.id.new_tool_recommend_grid_item_icon_battery);
            itemIcon.setVisibility(View.VISIBLE);
        } else {
            itemIcon.setVisibility(View.GONE);
            itemIcon = (ImageView) findViewById(R.id.new_tool_recommend_grid_item_icon);
            itemIcon.setVisibility(View.VISIBLE);
        }
        itemIcon.setImageDrawable(textIconDrawables);
        View gridItemIconWrap = findViewById(R.id.new_tool_recommend_grid_item_icon_wrap);
        // Any Throwable from the cast or the tint is caught and printed, so a background that is
        // not a GradientDrawable leaves the colour unchanged instead of ending the bind.
        try {
            GradientDrawable iconBg = (GradientDrawable) gridItemIconWrap.getBackground();
            iconBg.setColor(toolBean.getIconColor());
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        // An ad shows the red dot, except for icon id 22 when the service is enabled, notification
        // cleaning is not 1 and the stored count is above 0; for example, a count of 3 with the
        // setting at 0 hides it.
        if (toolBean.isAdShown()) {
            redDot.setVisibility(View.VISIBLE);
            if (22 == toolBean.getIconRes()) {
                // The context is cast to Activity here, so a grid item bound with icon id 22 and
                // an ad shown needs an Activity context.
                boolean serviceEnabled = (Boolean) CommanderManager.invokeCommand(
                        1155082,
                        false, (Activity) context);
                int enabled = ServiceConfigManager.getInstanse(AppEnv.getAppContext())
                        .getNotificationCleanEnabled();
                boolean isOpen = (enabled == 1) ? true : false;
                int size = ServiceConfigManager.getInstanse(context).getIntValue("main_tools_notification_counts", 0);
                if (serviceEnabled && !isOpen && size > 0) {
                    redDot.setVisibility(View.GONE);
                }
            }
        } else {
            redDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnToolBeanClickListener(ToolBeanView.OnToolBeanClickListener listener) {
        delegate.setOnToolBeanClickListener(listener);
    }
}
