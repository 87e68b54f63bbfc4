/*
 * A linear layout that inflates a fixed child layout into itself. It keeps a small per-view flag
 * holder and an optional item listener, which SocialItemClickListener calls with a model.
 */
package com.ixvatra.security.newmain.mainlistitem.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alterel.resultpage.model.CMWizardModel;
import com.yh.android.cooler.R;

public class SocialView extends LinearLayout {

    private static class SocialItemState {
        boolean flagFirst  = false;
        boolean flagSecond = false;
        boolean flagThird  = false;
    }

    public interface SocialItemListener {
        void onClick(CMWizardModel model);
    }

    public SocialItemState           state;
    /**
     * Null until setOnItemClickListener is called, and SocialItemClickListener calls it directly,
     * so it must be set before items are clicked.
     */
    SocialItemListener               itemClickListener = null;

    public SocialView(Context context) {
        this(context, null);
    }

    public SocialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, this);
    }

    public void inflateLayout(Context context, ViewGroup parent) {
        // Passing this view as parent attaches the inflated children to it, and a fresh flag
        // holder then replaces any earlier one.
        LayoutInflater.from(context).inflate(R.layout.social_items_layout, parent);// 创建View内容

        createState();  // 创建辅助类
    }

    public void createState() {
        this.state = new SocialItemState(); // 创建辅助类
    }

    public void setOnItemClickListener(SocialItemListener l) {
        itemClickListener = l;
    }

}
