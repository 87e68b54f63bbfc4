package com.ixvatra.security.main.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yh.android.cooler.R;

/**
 * The notification-clean guide laid over the main screen: a dimmed page with a pulsing hint. A
 * tap anywhere dismisses it through the listener.
 */
public class FunctionGuideLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Told when the user taps the guide away.
     */
    public interface DismissListener {
        void onDismiss();
    }

    private final TextView hint;
    private final Animation pulse;
    private DismissListener dismissListener;

    public FunctionGuideLayout(Context context) {
        super(context);
        // Alpha 0xCC is 204 of 255, which dims the page by about 80%.
        setBackgroundColor(0xCC000000);
        // Clickable, so taps stop here instead of reaching the screen below.
        setClickable(true);
        setOnClickListener(this);
        hint = new TextView(context);
        hint.setText(R.string.function_guide_notification_clean);
        hint.setTextColor(0xFFFFFFFF);
        hint.setTextSize(18);
        hint.setGravity(Gravity.CENTER);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Pulses between full and 40% opacity, 0.8 s each way, with no end until stopPulse.
        pulse = new AlphaAnimation(1.0f, 0.4f);
        pulse.setDuration(800);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        hint.startAnimation(pulse);
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a tap is swallowed and the guide stays up.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Whether the hint is still pulsing.
     */
    public boolean isPulsing() {
        // An infinite pulse never ends on its own, so this turns false once stopPulse has cleared
        // it.
        return hint.getAnimation() != null && !pulse.hasEnded();
    }

    /**
     * Stops the pulse.
     */
    public void stopPulse() {
        hint.clearAnimation();
    }
}
