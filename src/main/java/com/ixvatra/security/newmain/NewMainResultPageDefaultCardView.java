/*
 * Result-page card that shows an icon, title, description and button text, then opens NewsActivity
 * when tapped. The constructor runs its steps in a fixed order: initView first, so the child views
 * exist; then loadCloudConfig, so the fields are filled; then loadContent, which reads those
 * fields and binds the card. Content comes from cloud config section "section_main_result_default"
 * when an icon path is configured and its image is cached. Otherwise a built-in default card made
 * from resources is shown, and a delayed runnable is scheduled if the image is not cached yet. The
 * tap also sends a ToolClickReport once the activity start has been requested.
 */
package com.ixvatra.security.newmain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;
import com.alterel.hpsharelib.utils.io.IOUtils;
import com.alterel.onews.business.activity.NewsActivity;
import com.ixvatra.security.main.stats.ToolClickReport;
import com.ixvatra.security.util.CardImageLoader;
import com.yh.android.cooler.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class NewMainResultPageDefaultCardView extends LinearLayout implements View.OnClickListener {
    private ImageView iconView;
    private TextView titleView;
    private TextView descriptionView;
    private TextView buttonView;

    private String iconBackgroundColor;
    private String titleText;
    private String descriptionText;
    private String buttonText;
    /**
     * This holds null when no icon is configured, and in that case loadContent chooses the default
     * card.
     */
    String iconPath;

    public NewMainResultPageDefaultCardView(final Context context) {
        this(context, null);
    }

    public NewMainResultPageDefaultCardView(final Context context, final AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NewMainResultPageDefaultCardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        loadCloudConfig(context);
        loadContent(context);
    }

    private void initView(final Context context) {

        View resultCard = LayoutInflater.from(context).inflate(R.layout.layout_main_result_page_card_default, this);
        iconView = (ImageView) resultCard.findViewById(com.umeng.umcrash.R.id.icon);
        titleView = (TextView) resultCard.findViewById(com.umeng.umcrash.R.id.title);
        descriptionView = (TextView) resultCard.findViewById(R.id.description);
        buttonView = (TextView) resultCard.findViewById(R.id.button);
        resultCard.setOnClickListener(this);
    }

    private void loadCloudConfig(final Context context) {
        // The fallback is null, so a missing key leads to the default-card branch instead of an
        // image lookup.
        iconPath = CloudConfigDataGetter.getStringValue(9, "section_main_result_default", "key_icon", null);
        titleText = CloudConfigDataGetter.getStringValue(9, "section_main_result_default", "key_title", context.getString(R.string.main_news_card_title));
        // The fallback colour matches the one in defaultCard, and whatever string arrives is later
        // handed to Color.parseColor in bindCard.
        iconBackgroundColor = CloudConfigDataGetter.getStringValue(9, "section_main_result_default", "key_icon_background", "#2F6BD6");
        descriptionText = CloudConfigDataGetter.getStringValue(9, "section_main_result_default", "key_description", context.getString(R.string.main_news_card_description));
        buttonText = CloudConfigDataGetter.getStringValue(9, "section_main_result_default", "key_button_text", context.getString(R.string.main_news_card_button_text));
    }

    private void loadContent(final Context context) {

        // TextUtils.isEmpty is true for both null and "", so either one skips the image loader
        // completely.
        if (TextUtils.isEmpty(iconPath)) {
            bindCard(defaultCard(context));
        } else {
            CardImageLoader loader = new CardImageLoader();
            // Only an icon that is already cached is read from disk in this call.
            if (CardImageLoader.isCached(iconPath)) {
                try {
                    String file = CardImageLoader.getCachePath(iconPath);
                    // If decoding fails, bitmap may be null, and the card is still bound with the
                    // configured texts.
                    FileInputStream in = new FileInputStream(file);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // The stream is closed right after decoding, whether or not a bitmap came
                    // back.
                    IOUtils.closeSilently(in);
                    bindCard(buildCard(bitmap));
                } catch (FileNotFoundException e) {
                    bindCard(defaultCard(getContext()));
                    e.printStackTrace();
                }
            } else {
                // When the icon is not cached, a DefaultCardLoadRunnable holding the loader is
                // posted to run after 60,000 ms (1000 * 60L). The handler is tied to the calling
                // thread's Looper, and the default card is shown in the meantime.
                new Handler().postDelayed(new DefaultCardLoadRunnable(this, loader), 1000 * 60L);
                bindCard(defaultCard(getContext()));
            }

        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot read, so the
     * configured background colour must be a valid colour string.
     */
    private void bindCard(CardData card) {
        iconView.setImageBitmap(card.getIcon());
        iconView.setBackgroundColor(Color.parseColor(card.getBackgroundColor()));
        titleView.setText(card.getTitle());
        descriptionView.setText(card.getDescription());
        buttonView.setText(card.getButtonText());
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        // Only an Activity context can start the news screen here; any other context returns
        // before anything is reported.
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("source", 2);
        // The news screen is started with request code 0, and its "source" extra is set to 2.
        activity.startActivityForResult(intent, 0);

        // The click is reported only after the activity start has been requested, and it carries
        // fixed source, position and item id values.
        ToolClickReport dataClickReport = new ToolClickReport();
        dataClickReport.setSource(2);
        dataClickReport.setPosition(30);
        dataClickReport.setItemId(30520);
        dataClickReport.report();
    }

    /**
     * Holds the five values that bindCard reads, whether they came from cloud config or from
     * defaults.
     */
    private class CardData {
        private Bitmap icon;
        private String backgroundColor;
        private String title;
        private String description;
        private String buttonText;

        public Bitmap getIcon() {
            return icon;
        }

        public void setIcon(Bitmap icon) {
            this.icon = icon;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }
    }

    /**
     * The bitmap may be null when decoding failed, but the texts and colour are still the
     * configured ones.
     */
    private CardData buildCard(Bitmap icon) {
        CardData cardData = new CardData();
        cardData.setIcon(icon);
        cardData.setBackgroundColor(iconBackgroundColor);
        cardData.setTitle(titleText);
        cardData.setDescription(descriptionText);
        cardData.setButtonText(buttonText);
        return cardData;
    }

    /**
     * Uses only resources and the fixed colour, so any texts that came from cloud config are not
     * shown on this path.
     */
    private CardData defaultCard(final Context context) {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_main_news_card);
        String defaultBackgroundColor = "#2F6BD6";
        String defaultTitle = context.getString(R.string.main_news_card_title);
        String defaultDescription = context.getString(R.string.main_news_card_description);
        String defaultButtonText = context.getString(R.string.main_news_card_button_text);

        CardData cardData = new CardData();
        cardData.setIcon(icon);
        cardData.setBackgroundColor(defaultBackgroundColor);
        cardData.setTitle(defaultTitle);
        cardData.setDescription(defaultDescription);
        cardData.setButtonText(defaultButtonText);

        return cardData;
    }
}
