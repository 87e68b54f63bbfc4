/*
 * Controls a promotion panel for the locker feature, inflated from a ViewStub. The static
 * shouldShowPromote gate combines a cloud switch, a limit on display count, a minimum gap in days
 * and LockerHelper state. showPromote slides the panel in and records the count and time that the
 * gate reads back through AppConfig. hidePromote slides it out, and onAnimationEnd then sets it to
 * GONE; each show, and each hide that proceeds, sends a LockerWindowReport with a code.
 */
package com.ixvatra.security.newmain;

import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.alterel.configmanager.AppConfig;
import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;
import com.yh.android.cooler.R;

import java.util.concurrent.TimeUnit;

import ks.cm.antivirus.module.locker.LockerHelper;

public class NewToolsLockerPromote implements View.OnClickListener, Animation.AnimationListener {

    private View promoteView;

    public NewToolsLockerPromote(ViewStub stub) {
        // Inflating replaces the stub in its parent, so one stub can back only one instance.
        promoteView = stub.inflate();
    }

    public void showPromote(boolean animate) {
        if (promoteView == null)
            return;
        // Only the animated path wires the click listeners and records a show in AppConfig; the
        // plain path just makes the panel visible. Both paths send report code 1.
        if (animate) {
            // Slides up from one panel height below its resting place.
            TranslateAnimation anim = new TranslateAnimation(0, 0, promoteView.getHeight(), 0);
            anim.setDuration(500);
            promoteView.startAnimation(anim);
            promoteView.setVisibility(View.VISIBLE);
            promoteView.findViewById(R.id.btn_open_tools_locker).setOnClickListener(this);
            promoteView.findViewById(R.id.tools_locker_promote_close).setOnClickListener(this);
            promoteView.findViewById(R.id.tools_locker_promote_container).setOnClickListener(this);
            AppConfig.getInstance().incrementToolsLockerPromoteTimes();
            AppConfig.getInstance().updateToolsLockerPromoteLastTime();
        } else {
            promoteView.setVisibility(View.VISIBLE);
        }
        new LockerWindowReport(1).report();
    }

    public void hidePromote(boolean animate, int from) {
        // When the panel is already hidden or was never inflated, nothing is reported.
        if (promoteView == null || promoteView.getVisibility() == View.GONE)
            return;
        // On the animated path the panel stays visible until onAnimationEnd sets it to GONE.
        if (animate) {
            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, promoteView.getHeight());
            anim.setAnimationListener(this);
            anim.setDuration(200);
            promoteView.startAnimation(anim);
        } else {
            promoteView.setVisibility(View.GONE);
        }
        new LockerWindowReport(from).report();
    }

    /**
     * Every check must pass. With the defaults of 3 times and 7 days, a panel shown twice and last
     * shown 8 days ago passes the count and gap checks, while one shown 3 days ago fails the gap
     * check. The switch defaults to false, so without a cloud value this returns false.
     */
    public static boolean shouldShowPromote() {
        if (!CloudConfigDataGetter.getBooleanValue(9,
                "locker_tools_dialog_control",
                "locker_tools_dialog_switch", false)) {
            return false;
        }
        int dialog_times = CloudConfigDataGetter.getIntValue(9, "locker_tools_dialog_control",
                "locker_tools_dialog_times", 3);
        if (AppConfig.getInstance().getToolsLockerPromoteTimes() >= dialog_times) {
            return false;
        }

        int dialog_period = CloudConfigDataGetter.getIntValue(9, "locker_tools_dialog_control",
                "locker_tools_dialog_period", 7);
        if ((System.currentTimeMillis() - AppConfig.getInstance().getToolsLockerPromoteLastTime()) < TimeUnit.DAYS.toMillis(dialog_period)) {
            return false;
        }

        // Also requires LockerHelper to allow promotion for 50, and the locker to be neither
        // enabled nor installed.
        if (!LockerHelper.canPromote(50) || LockerHelper.isLockerEnabled() || LockerHelper.isLockerInstalled()) {
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        // Opening the locker and closing the panel both hide it with animation, reporting 2 and 3
        // respectively.
        if (v.getId() == R.id.btn_open_tools_locker) {
            LockerHelper.openLocker(50);
            hidePromote(true, 2);
        } else if (v.getId() == R.id.tools_locker_promote_close) {
            hidePromote(true, 3);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (promoteView != null)
            promoteView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
