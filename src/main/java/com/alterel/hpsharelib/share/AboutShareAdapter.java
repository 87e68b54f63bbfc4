/*
 * Serves a list of share targets to a grid. Each cell is a single centered TextView that shows the
 * target's label, with the target's icon as its top compound drawable at 48 dp.
 */
package com.alterel.hpsharelib.share;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alterel.hpsharelib.share.ShareHelper.ShareData;

import java.util.List;

/**
 * The cells of the share grid: each target's icon above its label.
 */
public class AboutShareAdapter extends BaseAdapter {

    private static final int ICON_DP = 48;

    private final Context context;
    private final List<ShareData> shareDatas;

    /**
     * Every cell has the same look, so compact changes nothing.
     */
    public AboutShareAdapter(Context context, List<ShareData> shareDatas, boolean compact) {
        this.context = context;
        this.shareDatas = shareDatas;
    }

    @Override
    public int getCount() {
        return shareDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return shareDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused, and its text, gravity and top drawable are all rewritten
        // below, so nothing from its previous target remains.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        ShareData data = shareDatas.get(position);
        cell.setGravity(Gravity.CENTER);
        cell.setText(data.label);
        if (data.icon != null) {
            // Converts dp to pixels, truncating, e.g. density 1.5 gives 72 px and density 2 gives
            // 96 px.
            int size = (int) (ICON_DP * context.getResources().getDisplayMetrics().density);
            data.icon.setBounds(0, 0, size, size);
        }
        // setCompoundDrawables draws with the bounds set above. A null icon clears the top
        // drawable of a reused cell.
        cell.setCompoundDrawables(null, data.icon, null, null);
        return cell;
    }
}
