/*
 * Builds the home-screen header from the main_new_header layout and switches it between a warning
 * look and a normal look based on a CPU temperature reading. updateJunkState and setCoolingState
 * read the temperature and set the junkWarning flag, then call applyHeaderBackground. That method
 * recolors the parent, the clean button and an optional title image, and may tint the hosting
 * MainActivity's status bar from the same flag. The finger hint is a four-step AnimatorSet started
 * from a global-layout callback and hidden by stopFingerAnimation. The remaining public methods
 * are null-guarded setters for text, images and click listeners.
 */
package com.ixvatra.security.newmain;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.base.report.TemperatureReport;
import com.alterel.base.widget.TwinkleStarsContainerView;
import com.alterel.configmanager.AppConfig;
import com.alterel.hpcommonlib.view.widget.RippleButton;
import com.alterel.base.util.system.DimenUtils;
import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;
import com.alterel.ui.skin.MainPageAutoScaleLayout;
import com.alterel.util.CpuUiUtilsProxy;
import com.ixvatra.security.main.MainActivity;
import com.ixvatra.security.newmain.doubleleven.AbTestHelper;
import com.yh.android.cooler.R;

public class NewMainHeaderView extends RelativeLayout {

    private ImageView fingerImageView;
    private ImageView broomImageView;
    private MainPageAutoScaleLayout headerMainLayout;
    private TextView temperatureTextView;
    private TextView promptTextView;
    private RippleButton junkCleanButton;

    /**
     * Threshold in whole degrees that the truncated smoothed reading is compared with; initView
     * fills it from cloud config, falling back to 40.
     */
    private int temperatureLimit;
    /**
     * The two state methods set this before they call applyHeaderBackground, because
     * updateActivityBackground reads this field rather than the argument passed there.
     */
    private boolean junkWarning = false;

    private TwinkleStarsContainerView twinkleStarsView;

    /**
     * Replaced on every startFingerAnimation call, so stopFingerAnimation can only cancel the most
     * recent set.
     */
    AnimatorSet fingerAnimatorSet;

    Handler handler;

    public NewMainHeaderView(final Context context, final AttributeSet attrs,
                             final int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public NewMainHeaderView(final Context context) {
        this(context, null);
    }

    public NewMainHeaderView(final Context context, final AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Inflates the layout into this view first so that every findViewById below finds its child;
     * the skin and size changes use those fields, so they must come after the lookups.
     */
    private void initView(final Context context) {
        handler = new Handler();
        LayoutInflater.from(context).inflate(R.layout.main_new_header, this);
        headerMainLayout = (MainPageAutoScaleLayout) this
                .findViewById(R.id.header_main_layout);
        twinkleStarsView = (TwinkleStarsContainerView) this
                .findViewById(R.id.twinkle_stars_container);
        broomImageView = (ImageView) this.findViewById(R.id.ic_broom);
        temperatureTextView = (TextView) this.findViewById(R.id.header_temperature);
        promptTextView = (TextView) this.findViewById(R.id.prompt_text);
        junkCleanButton = (RippleButton) this.findViewById(R.id.to_junk_manager);
        fingerImageView = (ImageView) this.findViewById(R.id.main_header_finger);

        applySkinStyle();
        adjustLayoutParams();

        // With the default of 40, a reading of 41 degrees shows the warning state and 39 does not.
        temperatureLimit = CloudConfigDataGetter.getIntValue(9,
                "cmcooler_homepage_tempture_controller", "tempture_limit",
                40);
    }

    private void applySkinStyle() {
        // Runs only when the skin switch is on; a returned text color of 0 is treated as absent
        // and falls back to white.
        if (AbTestHelper.isSkinEnabled()) {
            int color = AbTestHelper.getSkinColor("skin_textcolor");
            if (color != 0) {
                promptTextView.setTextColor(color);
            } else {
                promptTextView.setTextColor(Color.WHITE);
            }

            Drawable normalDrawable = AbTestHelper.getDrawable("header_btn_nomal");
            Drawable pressDrawable = AbTestHelper.getDrawable("header_btn_press");
            // The button background is replaced only when both drawables exist; otherwise the
            // layout's own background stays.
            if (normalDrawable != null && pressDrawable != null) {
                StateListDrawable drawable = new StateListDrawable();
                // The pressed state must be added before the empty state set, because an empty set
                // matches every state and the first match wins.
                drawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
                drawable.addState(new int[]{}, normalDrawable);
                junkCleanButton.setBackgroundDrawable(drawable);
            }
        }
    }

    private void adjustLayoutParams() {
        // Forces the prompt to 21dp tall with no margins and the clean button to 150x38dp,
        // overriding the layout values; the prompt's parent must be a LinearLayout for this cast
        // to succeed.
        LinearLayout.LayoutParams promptlp = (LinearLayout.LayoutParams) promptTextView.getLayoutParams();
        promptlp.height = DimenUtils.dp2px(getContext(), 21);
        promptlp.setMargins(0, 0, 0, 0);
        promptTextView.setLayoutParams(promptlp);

        ViewGroup.LayoutParams lp = junkCleanButton.getLayoutParams();
        lp.width = DimenUtils.dp2px(getContext(), 150);
        lp.height = DimenUtils.dp2px(getContext(), 38);
        junkCleanButton.setLayoutParams(lp);
    }

    /**
     * 停止手指动画
     */
    public void stopFingerAnimation() {
        // Cancelling fires the set's end callback, which also hides the finger; the explicit GONE
        // below covers the case where no set is running.
        if (fingerAnimatorSet != null && fingerAnimatorSet.isRunning()) {
            fingerAnimatorSet.cancel();
        }
        if (fingerImageView != null) {
            fingerImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the finger hint on the next layout pass, when the finger and header have real
     * positions; startFingerAnimation unregisters it, so the hint runs once per registration.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener
            = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            startFingerAnimation();
        }
    };

    /**
     * Moves the finger from its layout position up and to the left, wiggles it, then fades it out;
     * the offsets come from measured view positions, so this must run after layout.
     */
    final void startFingerAnimation() {
        if (fingerImageView == null || headerMainLayout == null) {
            return;
        }
        final int[] repeatTimes = {0};
        int width = DimenUtils.getScreenWidth(getContext());
        int horizontOffset = width / 2;
        // Horizontal target is half the screen width minus 120dp, negated to move left: a 1080px
        // screen with dp2px(120) returning 360 gives 540 - 360 = 180, so toOffsetX = -180.
        int toOffsetX = horizontOffset - DimenUtils.dp2px(getContext(), 120);
        toOffsetX = -toOffsetX;

        int sureOffset = 10;

        // Distance from the header's bottom to the finger's top plus 33dp; the negation and the
        // check below keep toOffsetY at or below zero, so the finger always travels upward.
        // Example: top 900, bottom 700 and dp2px(33) of 99 give 299, so toOffsetY = -299; a
        // distance of -50 also ends as -50.
        int translationY = fingerImageView.getTop() - headerMainLayout.getBottom();
        translationY = translationY + DimenUtils.dp2px(getContext(), 33);
        int toOffsetY = -translationY;
        if (toOffsetY >= 0) {
            toOffsetY = -toOffsetY;
        }
        int sureYOffset = 2;

        // Step 1 (800 ms) slides to the target while fading in to 0.8 alpha.
        final ObjectAnimator starAnimator1 = ObjectAnimator.ofPropertyValuesHolder(
                fingerImageView,
                PropertyValuesHolder.ofFloat("translationX", 0, toOffsetX),
                PropertyValuesHolder.ofFloat("translationY", 0, toOffsetY),
                PropertyValuesHolder.ofFloat("alpha", 0, 0.8f));
        starAnimator1.setDuration(800);
        starAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });

        // Step 2 (800 ms) nudges 10px right and 2px down and back again while reaching full
        // opacity.
        final ObjectAnimator starAnimator2 = ObjectAnimator.ofPropertyValuesHolder(
                fingerImageView,
                PropertyValuesHolder.ofFloat("translationX", toOffsetX, toOffsetX + sureOffset,
                        toOffsetX),
                PropertyValuesHolder.ofFloat("translationY", toOffsetY, toOffsetY + sureYOffset,
                        toOffsetY),
                PropertyValuesHolder.ofFloat("alpha", 0.8f, 1.0f));
        starAnimator2.setDuration(800);
        starAnimator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });

        // Step 3 (200 ms) repeats the nudge without returning; step 4 (600 ms) fades out, so one
        // run lasts 2400 ms.
        ObjectAnimator starAnimator3 = ObjectAnimator.ofPropertyValuesHolder(
                fingerImageView,
                PropertyValuesHolder.ofFloat("translationX", toOffsetX, toOffsetX + sureOffset),
                PropertyValuesHolder.ofFloat("translationY", toOffsetY, toOffsetY + sureYOffset));
        starAnimator3.setDuration(200);

        ObjectAnimator starAnimator4 = ObjectAnimator.ofFloat(fingerImageView, "alpha",
                1.0f, 0.0f);
        starAnimator4.setDuration(600);

        fingerAnimatorSet = new AnimatorSet();
        fingerAnimatorSet.playSequentially(starAnimator1, starAnimator2, starAnimator3,
                starAnimator4);
        fingerAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Alpha is zeroed before the view is made visible so it does not show at full
                // opacity before step 1's first frame.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fingerImageView.setAlpha(0);
                }
                fingerImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fingerImageView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                repeatTimes[0]++;
                if (repeatTimes[0] > 10) {
                    stopFingerAnimation();
                }
            }
        });
        fingerAnimatorSet.start();
        // The listener is removed right after starting so that later layout passes do not restart
        // the hint; the older API uses a different method name for the same removal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        } else {
            getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        }
    }

    /**
     * Registers the global-layout listener so that the next layout pass starts the finger hint;
     * below Jelly Bean it does nothing.
     */
    Runnable delayedRunnable = new Runnable() {
        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            }
        }
    };

    public void slideUpHeader(Context context) {
        // Moves the whole header up by 22.5dp over 100 ms from its current Y, so repeated calls
        // keep moving it; each slideDownHeader call reverses one of these moves.
        ObjectAnimator headerAnim = ObjectAnimator.ofFloat(this, "Y",
                getY(), getY() - DimenUtils.dp2px(context, 22.5f));
        headerAnim.setInterpolator(new DecelerateInterpolator());
        headerAnim.setDuration(100);
        headerAnim.start();
    }

    public void slideDownHeader(Context context) {
        ObjectAnimator headerAnim = ObjectAnimator.ofFloat(this, "Y",
                getY(), getY() + DimenUtils.dp2px(context, 22.5f));
        headerAnim.setInterpolator(new DecelerateInterpolator());
        headerAnim.setDuration(100);
        headerAnim.start();
    }

    public void startTwinkle() {
        if (twinkleStarsView != null) {
            // Stars start after 100 ms and twinkle for 5100 ms.
            twinkleStarsView.setStartDelay(100l);
            twinkleStarsView.setTwinkleDuration(3000l + 2100l);
        }
    }

    private void onScrollOffset(final float offsetRatio, final float scrollY) {
    }

    public void resetFingerAnimation() {
        stopFingerAnimation();
    }


    /**
     * Chooses the warning or normal look from getCpuTemperature(true), which must return two
     * positive values; index 1 is truncated to whole degrees and compared with temperatureLimit.
     * Example: 42.7 becomes 42, and with the default limit of 40 the header turns red, shows the
     * warning prompt and broom, and reports state 1. A null array or a missing helper falls to the
     * default prompt and a blank temperature.
     */
    public void updateJunkState(View parent) {
        setJunkCleanButtonText(R.string.main_junk_card_btn_normal_text);
        float[] cpuTemper = null;
        if (CpuUiUtilsProxy.getCpuUiUtils() != null){
            cpuTemper = CpuUiUtilsProxy.getCpuUiUtils().getCpuTemperature(true);
        }

        boolean isModify = AppConfig.getInstance().getBooleanValue2("key_tempture_is_modify", false);

        if (cpuTemper != null && cpuTemper.length == 2 && cpuTemper[0] > 0
                && cpuTemper[1] > 0) {
            int temperSmoothed = (int) (cpuTemper[1]);
            if (temperSmoothed >= this.temperatureLimit) {
                junkWarning = true;
                setPromptTextView(Html.fromHtml(this.getContext().getString(
                        R.string.new_main_header_junk_warning_prompt)));
                applyHeaderBackground(parent, true);
                setBroomImageViewDrawable(R.drawable.cm_skin_new_main_header_broom_warn);
                // Only the warning report carries the config's modified flag (1 when set, else 2);
                // the other two reports always send 2.
                new TemperatureReport().setState((byte) 1).setTemperature(temperSmoothed).setModifyFlag(isModify ? 1 : 2).report();
            } else {
                junkWarning = false;
                String prompt = this.getContext().getString(R.string.new_main_header_junk_normal_prompt);
                setBroomImageViewDrawable(R.drawable.cm_skin_new_main_header_broom_normal);
                setPromptTextView(Html.fromHtml(prompt));
                applyHeaderBackground(parent, false);
                new TemperatureReport().setState((byte) 2).setTemperature(temperSmoothed).setModifyFlag(2).report();
            }
            setTemperatureText(String.valueOf(temperSmoothed));
        } else {
            // An empty string makes setTemperatureText show a random value instead of a reading.
            setTemperatureText("");
            junkWarning = false;
            String prompt = this.getContext().getString(R.string.new_main_header_default_prompt);
            setPromptTextView(prompt);
            applyHeaderBackground(parent, false);
            setBroomImageViewDrawable(R.drawable.cm_skin_new_main_header_broom_normal);
            // Without a reading, the report sends the fixed temperature 99 with state 2.
            new TemperatureReport().setState((byte) 2).setTemperature(99).setModifyFlag(2).report();
        }

        onScrollOffset(132, 132);
        stopFingerAnimation();
        applyVivoWorkaroundAfter();
    }

    /**
     * Shows the normal look and then starts the star twinkle; the reading only decides whether the
     * temperature text is real or random.
     */
    public void setCoolingState(View parent) {
        setJunkCleanButtonText(R.string.main_junk_card_btn_normal_text);
        float[] cpuTemper = null;
        if (CpuUiUtilsProxy.getCpuUiUtils() != null){
            cpuTemper = CpuUiUtilsProxy.getCpuUiUtils().getCpuTemperature(true);
        }

        // Cleared before applyHeaderBackground so that any status bar update uses the normal
        // color.
        junkWarning = false;
        if (cpuTemper != null && cpuTemper.length == 2 && cpuTemper[0] > 0
                && cpuTemper[1] > 0) {
            int temperSmoothed = (int) (cpuTemper[1]);
            setPromptTextView(Html.fromHtml(this.getContext().getString(
                    R.string.new_main_header_junk_normal_prompt)));
            setTemperatureText(String.valueOf(temperSmoothed));
        } else {
            setPromptTextView(R.string.new_main_header_junk_normal_prompt);
            setTemperatureText("");
        }

        applyHeaderBackground(parent, false);
        setBroomImageViewDrawable(R.drawable.cm_skin_new_main_header_broom_normal);
        onScrollOffset(132, 132);
        stopFingerAnimation();
        applyVivoWorkaround();
        startTwinkle();
    }


    // 仅针对vivo机型，目前为空实现

    public void applyVivoWorkaround() {
        if (Build.BRAND.toLowerCase().contains("vivo")) {
        }
    }

    public void applyVivoWorkaroundAfter() {
        if (Build.BRAND.toLowerCase().contains("vivo")) {
        }
    }

    public void setTwinkleDelay(long delay) {
        if (promptTextView != null) {
        }

    }

    public void setBroomImageViewDrawable(int drawableRes) {
        if (broomImageView != null) {
            broomImageView.setImageResource(drawableRes);
        }
    }

    public void setTemperatureText(String text) {
        if (temperatureTextView != null) {
            // An empty or null text shows a random whole number from 30 to 50, since 30 plus [0,
            // 1) times 21 truncates to at most 50.
            if (TextUtils.isEmpty(text)) {
                int temperature = (int) (30 + Math.random() * 21);
                temperatureTextView.setText(String.valueOf(temperature));
            } else {
                temperatureTextView.setText(text);
            }
        }
    }

    public void setJunkCleanButtonText(int resId) {
        if (junkCleanButton != null) {

            junkCleanButton.setText(getContext().getString(resId));
        }
    }

    public void setPromptTextView(int resId) {
        if (promptTextView != null) {
            promptTextView.setText(resId);
        }
    }

    public void setPromptTextView(CharSequence text) {
        if (promptTextView != null) {
            promptTextView.setText(text);
        }
    }

    public void setOnJunkBtnClickListener(View.OnClickListener listener) {
        if (junkCleanButton != null) {
            junkCleanButton.setOnClickListener(listener);
        }
    }

    public void setOnBroomClickListener(View.OnClickListener listener) {
        if (broomImageView != null) {
            broomImageView.setOnClickListener(listener);
        }
    }

    private View headerBgView;

    public void setHeaderBgView(View view) {
        this.headerBgView = view;
    }

    private ImageView titleBgImageView;

    /**
     * Set by the host; applyHeaderBackground then keeps it on the same background as the parent.
     */
    public void setTitleBgImageView(ImageView titleBgImageView) {
        this.titleBgImageView = titleBgImageView;
    }

    /**
     * Switches the parent, the clean button's background and text color, and the title image
     * between the red warning resources and the normal ones according to junkWarn. The status bar
     * changes only when the header is hosted in MainActivity with no overlay showing and the main
     * tab selected, and it follows the junkWarning field, so callers set that field first.
     */
    public void applyHeaderBackground(final View parent, final boolean junkWarn) {
        parent.setBackgroundResource(junkWarn ? R.drawable.cm_skin_main_header_red_bg
                : R.drawable.cm_skin_main_header_bg);
        if (junkCleanButton != null) {
            junkCleanButton.setBackgroundResource(junkWarn ?
                    R.drawable.cm_skin_bg_main_header_btn_warnning_selector
                    : R.drawable.cm_skin_bg_main_header_btn_selector);
            junkCleanButton.setTextColorResourse(junkWarn ?
                    R.color.cm_skin_main_page_clean_btn_warnning_color
                    : R.color.cm_skin_main_page_clean_btn_normal_color);
        }
        if (titleBgImageView != null) {
            titleBgImageView.setBackgroundResource(
                    !junkWarn ?
                            R.drawable.cm_skin_main_header_bg
                            : R.drawable.cm_skin_main_header_red_bg);
        }

        if (getContext() instanceof MainActivity) {
            MainActivity activity = ((MainActivity) getContext());
            if (activity.isNoOverlayVisible() && activity.isMainTabSelected()) {
                updateActivityBackground();
            }
        }
    }

    public void updateActivityBackground() {
        if (getContext() instanceof MainActivity) {
            MainActivity activity = ((MainActivity) getContext());
            // The warning state uses the header color for the status bar; the normal state uses
            // the page background color.
            activity.applyStatusBarColor(junkWarning ?
                    R.color.main_head_view_color_bg : R.color.main_bg_color);
        }
    }

    public boolean isJunkWarning() {
        return junkWarning;
    }
}
