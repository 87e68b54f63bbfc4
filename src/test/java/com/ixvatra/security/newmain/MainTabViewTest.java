package com.ixvatra.security.newmain;

import android.app.Activity;
import android.view.View;

import com.cm.plugincluster.newmain.MAIN_TAB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MainTabViewTest {

    @Test
    public void positionsCountVisibleTabsAndClicksReachListener() {
        MainTabView bar = new MainTabView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        assertEquals(0, bar.getTabPosition(MAIN_TAB.MAIN));
        assertEquals(5, bar.getTabPosition(MAIN_TAB.USER));
        assertEquals(-1, bar.getTabPosition(MAIN_TAB.FIND));
        bar.setTabVisibility(MAIN_TAB.NEWS, View.GONE);
        assertEquals(-2, bar.getTabPosition(MAIN_TAB.NEWS));
        assertEquals(4, bar.getTabPosition(MAIN_TAB.USER));

        List<MAIN_TAB> clicked = new ArrayList<>();
        bar.setOnTabItemClickListener(clicked::add);
        bar.getTabView(MAIN_TAB.TOOLS).performClick();
        assertEquals("[TOOLS]", clicked.toString());
        bar.tryEnterTab(MAIN_TAB.GAME, "");
        assertTrue(bar.hasRedDot(MAIN_TAB.GAME));
        bar.clearRedDot(MAIN_TAB.GAME);
        assertFalse(bar.hasRedDot(MAIN_TAB.GAME));
    }
}
