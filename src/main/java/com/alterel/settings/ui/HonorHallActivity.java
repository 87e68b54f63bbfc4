/*
 * Shows a screen with a name list that fades in. The list starts hidden with a 2-second fade from
 * 0.1 to full opacity attached. A handler passes the activity and the animation to
 * NameListAnimationRunnable after 50 ms. The back button finishes the screen.
 */
package com.alterel.settings.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.alterel.hpsharelib.base.activity.GATrackedBaseActivity;
import com.yh.android.cooler.R;

public class HonorHallActivity extends GATrackedBaseActivity {
    TextView nameListView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.style.FirewallSettingsStyle);
        setNeedMenu(false);
        setShowMoreMenu(false);
        setContentView(R.layout.activity_honor_hall);

        setupNameList();
    }

    private void setupNameList(){
        nameListView = (TextView) this.findViewById(R.id.tvNameList);
        nameListView.setVisibility(View.GONE);

        // Prepare base animation.
        Animation alphaAnim = new AlphaAnimation(0.1F, 1F);
        alphaAnim.setDuration(2000);

        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(alphaAnim);
        // Fill-after keeps the view at full opacity when the fade ends instead of snapping back to
        // 0.1.
        animSet.setFillAfter(true);
        animSet.setFillEnabled(true);

        // The view is still GONE here, so the fade is only attached; the delayed runnable receives
        // the same set.
        nameListView.setAnimation(animSet);
        Handler delayHandler = new Handler();
        delayHandler.postDelayed(new NameListAnimationRunnable(this, animSet), 50);
    }

    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_back_main:
                this.finish();
                break;
        }
    }
}
