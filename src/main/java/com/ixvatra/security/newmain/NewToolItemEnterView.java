/*
 * List row for a single tool entry. Each bind first passes the bean to a ToolBeanViewHolder, then
 * fills in the name, icon, icon background colour, up indicator, row background, a fixed 58 dp
 * height and the badges. Icon ids 40 to 43 use scaled bitmap resources, and every other id uses a
 * text-icon drawable made from the bean's icon font. When an ad is shown for icon id 22, the red
 * dot can be replaced by a notification-count description, based on a plugin command result and
 * two ServiceConfigManager values.
 */
package com.ixvatra.security.newmain;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.base.util.system.DimenUtils;
import com.alterel.base.util.ui.RectClickRelativeLayout;
import com.alterel.base.util.ui.ViewVisibilityUtils;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.cm.plugincluster.spec.CommanderManager;
import com.ixvatra.security.AppEnv;
import com.ixvatra.security.util.TextIconDrawables;
import com.yh.android.cooler.R;

public class NewToolItemEnterView extends RectClickRelativeLayout implements ToolBeanView {
    private ToolBeanView delegate;
    /**
     * Used for resources, and it is cast to Activity for the plugin command, so it must be an
     * Activity whenever a bean with icon id 22 and an ad shown is bound.
     */
    private Context context;

    private ImageView toolIcon;
    private ImageView upIndicator;
    private TextView toolName;
    private TextView newRedDot;
    private TextView sgameRedDot;
    private TextView descriptionView;

    public NewToolItemEnterView(final Context context) {
        this(context, null);
    }

    public NewToolItemEnterView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        delegate = new ToolBeanViewHolder(this);
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_new_tool_item, this);
        initViews();
    }

    private void initViews() {
        toolIcon = (ImageView) findViewById(R.id.tool_icon);
        upIndicator = (ImageView) findViewById(R.id.up_indicator);
        this.toolName = (TextView) findViewById(R.id.tool_name);
        this.newRedDot = (TextView) findViewById(R.id.newRedDot);
        this.sgameRedDot = (TextView) findViewById(R.id.sgameRedDot);
        this.descriptionView = (TextView) findViewById(R.id.description);
    }

    @Override
    public void bindToolBean(int position, NewToolBean toolBean) {
        delegate.bindToolBean(position, toolBean);
        TextIconDrawables textIconDrawables;

        // For icon id 23 the name text is left as it is. Other ids use the bean's title string,
        // and fall back to its string resource when that is empty.
        if (toolBean.getIconRes() == 23) {

        } else {
            if (TextUtils.isEmpty(toolBean.getTitle())) {
                this.toolName.setText(toolBean.getTitleRes());
            } else {
                this.toolName.setText(toolBean.getTitle());
            }
        }
        toolName.setTextColor(Color.parseColor("#505050"));
        // Ids 40 to 43 pick the setting (default), about, network optimization or feedback
        // drawable.
        if (toolBean.getIconRes() == 40 || toolBean.getIconRes() == 41 || toolBean.getIconRes() == 42 || toolBean.getIconRes() == 43) {
            // 22 dp is converted to pixels with the screen density; at density 3.0 this gives 66
            // px, and the int cast drops any fraction.
            float pxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, this.context.getResources().getDisplayMetrics());
            Resources res = this.context.getResources();
            int resId = R.drawable.icon_tools_setting;
            if (toolBean.getIconRes() == 41) {
                resId = R.drawable.icon_tools_about;
            } else if (toolBean.getIconRes() == 42){
                resId = R.drawable.icon_network_optimization;
            } else if (toolBean.getIconRes() == 43){
                resId = R.drawable.icon_tools_feedback;
            }
            // The full-size resource is decoded on every bind and then scaled to a square of
            // pxSize by pxSize.
            Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) pxSize, (int) pxSize, true);
            Drawable icon = new BitmapDrawable(res, scaledBitmap);
            this.toolIcon.setImageDrawable(icon);
            this.toolIcon.setSelected(false);
        } else {
            // Every other icon id draws the icon-font glyph, at size 22, in the bean's text
            // colour.
            textIconDrawables = TextIconDrawables.create(this.context, toolBean.getIconFont().getText(), toolBean.getIconFont().getTextColor(), 22.0f);
            this.toolIcon.setImageDrawable(textIconDrawables);
            this.toolIcon.setSelected(false);
        }
        // Assumes the wrap's background is a GradientDrawable; any other type throws
        // ClassCastException. The drawable is mutated first, so its colour is this row's alone.
        GradientDrawable iconBg = (GradientDrawable) findViewById(R.id.tool_icon_wrap).getBackground().mutate();
        iconBg.setColor(toolBean.getIconColor());
        // The up indicator is hidden while the bean is expanded and shown while it is collapsed.
        ViewVisibilityUtils.setVisibility(upIndicator, toolBean.isExpanded() ? View.GONE : View.VISIBLE);
        setBackgroundResource(R.drawable.main_btn_background_selector);
        // The height is set again on every bind, so each row is 58 dp whatever layout params it
        // had before.
        this.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(getContext(), 58.0f)));
        this.setPadding(0, 0, 0, 0);

        // When an ad is shown, the red dot is the default badge, and the sgame dot and the
        // description are hidden.
        if (toolBean.isAdShown()) {
            newRedDot.setVisibility(View.VISIBLE);
            sgameRedDot.setVisibility(View.GONE);
            descriptionView.setVisibility(View.GONE);
            if (22 == toolBean.getIconRes()) {
                // The boxed result is unboxed to boolean, so a null return from the command would
                // throw NullPointerException.
                boolean serviceEnabled = (Boolean) CommanderManager.invokeCommand(
                        1155082,
                        false, (Activity) context);
                int enabled = ServiceConfigManager.getInstanse(AppEnv.getAppContext())
                        .getNotificationCleanEnabled();
                // Notification cleaning counts as open only when the stored value is exactly 1.
                boolean isOpen = (enabled == 1) ? true : false;
                int size = ServiceConfigManager.getInstanse(context).getIntValue("main_tools_notification_counts", 0);
                // For example, with the service enabled, the stored value at 0 and a count of 5,
                // the red dot is hidden and the description shows the formatted text for 5.
                if (serviceEnabled && !isOpen && size > 0) {
                    newRedDot.setVisibility(View.GONE);

                    String xNotification = AppEnv.getAppContext().getString(R.string.main_tools_x_notifications, size);
                    // Html.fromHtml parses the formatted string, so markup in the string resource
                    // is shown as styled text.
                    descriptionView.setText(Html.fromHtml(xNotification));
                    descriptionView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Clears every badge for recycled rows.
            newRedDot.setVisibility(View.GONE);
            sgameRedDot.setVisibility(View.GONE);
            descriptionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnToolBeanClickListener(ToolBeanView.OnToolBeanClickListener listener) {
        delegate.setOnToolBeanClickListener(listener);
    }
}
