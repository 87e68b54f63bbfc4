/*
 * Models one action card in the result list: its icon, texts, highlight flag and sortOrder, plus
 * the row view that shows them. createView binds these to a recycled or newly inflated row and
 * attaches click listeners that call handleClick. handleClick dispatches on sortOrder: a few
 * values start an activity or command, and others go to the ResultCardListener. It then runs
 * refresh and onActionDone. Getters fill empty texts and a zero icon with defaults on first read.
 */
package com.ixvatra.security.newmain.resultpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.hpsharelib.base.util.system.ComponentUtils;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.cm.plugincluster.alterel.ui.space.newitem.SpecialWrapperConstant;
import com.cm.plugincluster.junkplus.JunkPlusPluginSpaceProxy;
import com.cm.plugincluster.spec.CommanderManager;
import com.ixvatra.security.newmain.MainToolsNavigator;
import com.ixvatra.security.newmain.stats.NewMainStats;
import com.utils.FastClickUtil;
import com.yh.android.cooler.R;

public class ResultCard implements Comparable {
    public int         iconRes;
    public Bitmap      icon;
    public CharSequence      title;
    public CharSequence      subtitle;
    public CharSequence      buttonText;
    public int         state;
    public Context     context;
    /**
     * Sets both list order, through compareOrder, and which action handleClick runs.
     */
    public int sortOrder;
    public boolean highlighted;
    protected ResultCardListener listener = null;

    @Override
    public int compareTo(Object o) {
        // Casts without a check, so comparing with a non-ResultCard throws ClassCastException.
        return compareOrder((ResultCard) o);
    }

    public ResultCard(Context context) {
        this.context = context;
        state = 1;
    }

    public ResultCard(Context context, int sortOrderIn) {
        this.context = context;
        sortOrder = sortOrderIn;
        state = 1;
    }

    public boolean isShownRecently(String pkgName) {

        // A missing key reads as 0, so a package never recorded counts as not shown recently.
        long lastShowTs = ServiceConfigManager.getInstance().getLongValue(pkgName, 0);
        // within the last ten minutes
        if (System.currentTimeMillis() - lastShowTs < 600000) {
            return true;
        } else {
            return false;
        }
    }

    public View createView(LayoutInflater inflater, View convertView) {

        CardViewHolder holder = null;
        // A new row is inflated when there is nothing to recycle or the recycled view's tag isn't
        // a CardViewHolder, so rows from other layouts are never reused.
        if (convertView == null || this.isWrongTag(convertView, CardViewHolder.class)) {
            convertView = inflater.inflate(R.layout.item_main_result_page_card, null);
            holder = new CardViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_main_result_page_image_view);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_main_result_page_text);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.item_main_result_page_text_sub);
            holder.button = (Button) convertView.findViewById(R.id.item_main_result_page_button);
            convertView.setTag(holder);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }

        // A bitmap takes priority over a resource id, and with neither set the recycled row keeps
        // its previous image.
        if (icon != null) {
            holder.iconView.setImageDrawable(new BitmapDrawable(icon));
        } else if (iconRes != 0) {
            holder.iconView.setImageResource(getIconRes());
        }
        holder.titleView.setText(getTitle());
        holder.button.setText(getButtonText());
        // refresh runs after the title and button text are set but before the subtitle is read.
        // Changes a subclass makes there reach the subtitle and its color now, but the title and
        // button only on the next bind.
        this.refresh();
        holder.subtitleView.setText(getSubtitle());
        if (highlighted) {
            holder.subtitleView.setTextColor(convertView.getResources().getColor(R.color.main_result_text_sub_color_red));
        } else {
            holder.subtitleView.setTextColor(convertView.getResources().getColor(R.color.main_result_text_sub_color));
        }
        // New listeners are set on every bind, so a recycled row always clicks through to the card
        // now bound to it.
        holder.button.setOnClickListener(new CardButtonClickListener(this));
        convertView.setOnClickListener(new CardClickListener(this));
        return convertView;
    }

    void handleClick() {
        // Taps that FastClickUtil treats as too fast return before any action, refresh or listener
        // callback.
        if (FastClickUtil.isFastClick()) {
            return;
        }

        // Values 101 to 104 are acted on here, and 105 to 111 go to the listener through
        // onActionSelected. Any other value does nothing but still reaches refresh and
        // onActionDone.
        switch (sortOrder) {
            case 101:
                // These casts require context to be an Activity, otherwise they throw
                // ClassCastException.
                JunkPlusPluginSpaceProxy.getInstance().startPhotoManageMainActivity((Activity)context, 30);
                NewMainStats.report((byte) 4, (byte) 2);
                break;

            case 102:
                openSpaceManager((Activity) context, 30);
                NewMainStats.report((byte) 3, (byte) 2);
                break;

            case 103:
                CommanderManager.invokeCommandExpNull(2310369, context, 30, 2, "com.ss.android.ugc.aweme");
                NewMainStats.report((byte) 2, (byte) 2);
                break;

            case 104:
                MainToolsNavigator.startSpecialApp((Activity) context,
                        SpecialWrapperConstant.SPECIAL_PKGLIST.get(3),
                        30, -1);
                NewMainStats.report((byte) 1, (byte) 2);
                break;
            case 105: // 相册清理
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
                if (listener != null) {
                    listener.onActionSelected(sortOrder);
                }
                break;
            default:
                break;
        }
        refresh();
        if (listener != null) {
            listener.onActionDone();
        }
    }

    private void openSpaceManager(Activity activity, int entryId) {
        // When the flag is set, the space manager opens directly. Otherwise a guide activity is
        // started by class name, with the entry id as the from extra.
        if (ServiceConfigManager.getInstanse().getSpaceManagerPageEnterFlag()) {
            JunkPlusPluginSpaceProxy.getInstance().startSpaceManagerActivity(activity, entryId);
        } else {
            Intent gotoSpaceManagerIntent = new Intent();
            gotoSpaceManagerIntent.setClassName(activity, "com.alterel.ui.space.SpaceManagerGuideActivity");
            gotoSpaceManagerIntent.putExtra("from", entryId);
            ComponentUtils.startActivity(activity, gotoSpaceManagerIntent);
        }
    }

    static class CardViewHolder {
        ImageView iconView;
        TextView  titleView;
        TextView  subtitleView;
        Button button;
    }

    /**
     * Judge whether the view has the wrong tag.
     */
    protected boolean isWrongTag(View view, Class<?> tag) {
        Object t = view.getTag();
        return t == null || (t != null && !tag.isInstance(t));
    }

    /**
     * Substitutes and caches a default drawable when none was set, so later reads keep returning
     * it.
     */
    public int getIconRes() {
        if (this.iconRes == 0) {
            this.iconRes = R.drawable.main_result_photo_cleaning_icon;
        }
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * An empty or null title is replaced by a default string and remembered, and the subtitle and
     * button text getters follow the same pattern.
     */
    public CharSequence getTitle() {
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.main_photo_cleaning_item_title);
        }
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getSubtitle() {
        if (TextUtils.isEmpty(subtitle)) {
            subtitle = context.getString(R.string.main_photo_cleaning_item_title_sub_0);
        }
        return subtitle;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    public CharSequence getButtonText() {
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = context.getString(R.string.main_photo_cleaning_item_button);
        }
        return buttonText;
    }

    public void setButtonText(CharSequence buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * Empty hook, run during createView and after each handled click, that subclasses can override
     * to update fields.
     */
    public void refresh() {
    }

    public int compareOrder(ResultCard resultCard){
        // Plain subtraction of sortOrder: 102 against 105 gives -3, so the first sorts earlier.
        return this.sortOrder - resultCard.sortOrder;
    }

    public void setListener(ResultCardListener listener) {
        this.listener = listener;
    }

    public interface ResultCardListener {
        void onActionDone();

        void onActionSelected(int sortOrder);
    }
}
