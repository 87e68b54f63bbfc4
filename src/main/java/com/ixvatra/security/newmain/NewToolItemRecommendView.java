/*
 * Row that hosts a GridView of recommended tools, with three columns sized to the screen width.
 * setReusableData stores the header and divider flags, the colour map and the adapter listener.
 * The first bindToolBean builds a NewToolsAdapter from those stored values. So setReusableData
 * must be called before that first bind, and values set later do not reach an adapter that already
 * exists.
 */
package com.ixvatra.security.newmain;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.GridView;

import com.alterel.base.util.ui.RectClickRelativeLayout;
import com.yh.android.cooler.R;

import java.util.Map;

public class NewToolItemRecommendView extends RectClickRelativeLayout implements ToolBeanView {
    /**
     * This stays null until the first bindToolBean, and getAdapter returns it as is.
     */
    NewToolsAdapter adapter = null;
    private ToolBeanView delegate;
    private Context context;
    private GridView gridView;
    private NewToolsAdapter.ToolsAdapterListener adapterListener;
    private Map<Integer, Integer> colorMap = null;
    private boolean showHeader = false;
    private boolean showDivider = false;

    public NewToolItemRecommendView(final Context context) {
        this(context, null);
    }

    public NewToolItemRecommendView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        clickEffectEnabled = false;
        delegate = new ToolBeanViewHolder(this);
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_new_tool_recommend_item, this);
        initViews();
    }

    public void setReusableData(boolean showHeader, boolean showDivider, final Map<Integer, Integer> colorMap, final NewToolsAdapter.ToolsAdapterListener adapterListener) {
        this.showHeader = showHeader;
        this.showDivider = showDivider;
        this.colorMap = colorMap;
        this.adapterListener = adapterListener;
    }

    private void initViews() {
        gridView = (GridView) findViewById(R.id.new_tool_recommend_grid_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // Integer division gives a third of the screen width; for example, 1080 px gives 360, and
        // 1081 px also gives 360.
        int columnWidth = width / 3;
        gridView.setColumnWidth(columnWidth);
    }

    @Override
    public void bindToolBean(int position, NewToolBean toolBean) {
        delegate.bindToolBean(position, toolBean);
        // The adapter is built only once per view. Later binds reuse it, and the bound bean itself
        // is not passed to the adapter.
        if (null == adapter) {
            adapter = new NewToolsAdapter(context, 2, showHeader, showDivider, this.colorMap);
            adapter.setListener(this.adapterListener);
            gridView.setAdapter(adapter);
        }
    }

    @Override
    public void setOnToolBeanClickListener(OnToolBeanClickListener listener) {
        delegate.setOnToolBeanClickListener(listener);
    }

    /**
     * Returns null if no bean has been bound yet.
     */
    public NewToolsAdapter getAdapter() {
        return adapter;
    }
}
