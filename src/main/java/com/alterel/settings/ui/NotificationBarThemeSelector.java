/*
 * A RelativeLayout that inflates its own layout and keeps its own enabled flag and theme state.
 * setEnabled only recolors the default description text, while applyTheme marks a theme as
 * applied, refreshes the grid adapter if one is set and swaps the grid background. ThemeAdapter
 * renders notification tool items as icon-and-title rows, recycling row views through a ViewHolder
 * tag.
 */
package com.alterel.settings.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.ui.notificationtools.items.base.INotificationToolItem;
import com.alterel.ui.notificationtools.util.NotificationToolTheme;
import com.ixvatra.security.AppEnv;
import com.yh.android.cooler.R;

import java.util.List;

/**
 * 主题选择控件
 */
public class NotificationBarThemeSelector extends RelativeLayout {
	private final Context context;
	private ThemeAdapter adapter;
	private GridView gridView;
	/**
	 * Starts false and backs isEnabled instead of View's own flag, so a first setEnabled(false)
	 * changes nothing.
	 */
	private boolean enabled;
	private boolean themeApplied = false;
	
	public NotificationBarThemeSelector(Context context) {
		super(context);
		this.context = context;
		inflateLayout();
	}
	
	public NotificationBarThemeSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflateLayout();
	}
	
	public NotificationBarThemeSelector(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Unlike the other two constructors, this one inflates with AppEnv's context instead of
		// the one passed in.
		this.context = AppEnv.getContext();
		inflateLayout();
	}

	private void inflateLayout() {
	    LayoutInflater.from(context).inflate(R.layout.notification_bar_theme_selector_layout, this);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Only a change of state recolors; children and View's own enabled state are left as they
		// are, since super.setEnabled is not called.
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				int color = getResources().getColor(R.color.black);
				TextView tv = (TextView) findViewById(R.id.feature_default_desc);
				tv.setTextColor(color);
            } else {
            	int color = getResources().getColor(R.color.text_gray);
            	TextView tv = (TextView) findViewById(R.id.feature_default_desc);
            	tv.setTextColor(color);
            }
		}
	}
	
	/*
	 * @see android.view.View#isEnabled()
	 */
	@Override
	public boolean isEnabled() {
		return enabled;
	}
	
	public void applyTheme(final NotificationToolTheme theme) {
		themeApplied = true;
		// The null checks let a theme be applied before the adapter or grid exists; the background
		// is still chosen but only set when the grid is present.
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}
		updateBackground(theme);
	}

	private void updateBackground(final NotificationToolTheme theme) {
		final int bgResId;
		// WHITE picks the white background; every other theme value falls to the black one.
		switch (theme) {
		case WHITE:
			bgResId = R.drawable.notification_setting_white_bg;
			break;
		default:
			bgResId = R.drawable.notification_setting_black_bg;
		}
		if (null != gridView) {
			gridView.setBackgroundResource(bgResId);
		}
	}
	
	private class ThemeAdapter extends BaseAdapter {
        private List<INotificationToolItem> items;
        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }
        @Override
        public int getCount() {
            return null != items ? items.size() : 0;
        }
        public INotificationToolItem getItemAt(int position) {
            // Returns null instead of throwing for an absent list or a position past the end; with
            // 3 items, position 3 gives null.
            return null != items && position < items.size() ? items.get(position)
                    : null;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (null == convertView) {
                convertView = View.inflate(context, R.layout.notification_bar_tool_item, null);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.notification_bar_tool_item_icon);
                holder.title = (TextView) convertView
                        .findViewById(R.id.notification_bar_tool_item_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            INotificationToolItem item = getItemAt(position);
            // Rows for a null item or empty text are left untouched, so a recycled row keeps what
            // it showed before. The icon always uses the BLACK theme, whatever theme was applied.
            if (null != item && !TextUtils.isEmpty(item.getToolsText(false))) {            	
            	holder.icon.setImageBitmap(item.getToolsIconBitmap(NotificationToolTheme.BLACK));
            	holder.title.setText(item.getToolsText(false));
            }
            return convertView;
        }
        class ViewHolder {
	        ImageView icon = null;
	        TextView title = null;
        }
    }

}
