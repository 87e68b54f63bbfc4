/*
 * Builds a floating intro window that points at the float setting. getRootView inflates the layout
 * with the application context and stores both the view and that context. showIntro reads both, so
 * it relies on getRootView having run. It shows the window once per cycle, only when the float
 * window is limited to the launcher, and reveals the image and tip 100 ms later. hideIntro, called
 * on a tap on the image, hides both views, clears the flag and closes the window.
 */
package com.alterel.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alterel.hpsharelib.base.dialog.WindowBuilder;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.ui.dlg.alert.base.WindowBase;
import com.alterel.ui.floatwindow.ui.FloatWindowBase;
import com.ixvatra.security.AppEnv;
import com.yh.android.cooler.R;

public class FloatSettingIntroBuilder extends WindowBuilder {

    private ViewGroup rootView;
    private Context context;

    public FloatSettingIntroBuilder(Activity activity) {
        super(activity);
    }

    @Override
    public ViewGroup getRootView() {
        // The application context is kept rather than the activity, and showIntro later uses it
        // for the window service and config.
        context = AppEnv.getContext().getApplicationContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        rootView = (ViewGroup) layoutInflater.inflate(
                R.layout.dialog_setting_float_intro, null);
        View v = rootView.findViewById(R.id.float_image);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideIntro();
            }
        });
        return rootView;
    }

    @Override
    public WindowBase getWindowBase() {
        return new FloatWindowBase();
    }

    /**
     * Guards showIntro against repeat calls; it is set only when the window is actually shown and
     * cleared in hideIntro.
     */
    boolean introShown;
    public void hideIntro() {
        View v = findId(R.id.float_image);
        v.clearAnimation();
        v.setVisibility(View.INVISIBLE);

        v = findId(R.id.float_tips_message);
        v.clearAnimation();
        v.setVisibility(View.INVISIBLE);

        introShown = false;
        close();
    }

    public void showIntro() {
        if (introShown)
            return;

        ServiceConfigManager mgr = ServiceConfigManager.getInstanse(AppEnv.getContext()
                .getApplicationContext());
        if (mgr.isFloatWindowOnlyInLauncher()) {
            introShown = true;
            WindowManager windowManager = (WindowManager) context.getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            Display d = windowManager.getDefaultDisplay();
            int lastYPosition = ServiceConfigManager.getInstanse(context).getLastFloatYPosition();
            // -1 means no saved position, so the window sits at 72% of the display height, for
            // example 1440 px on a 2000 px display.
            if (lastYPosition == -1) {
                lastYPosition = (int) (d.getHeight() * 0.72f);
            }
            show(0, lastYPosition);
            // Both views become visible 100 ms after show rather than at once.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findId(R.id.float_tips_message).setVisibility(View.VISIBLE);
                    findId(R.id.float_image).setVisibility(View.VISIBLE);
                }
            }, 100);
        }
    }


}
