/*
 * Checks vendor checks that read system properties, plus two privacy helpers, by overriding build
 * properties and the default time zone; the time zone is restored afterwards.
 */
package com.alterel.util;

import android.app.Application;

import com.alterel.base.util.system.PrivacyUtils;
import com.alterel.hpsharelib.accessibility.StoreAvoidHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.FileWriter;
import java.util.TimeZone;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RomChecksTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void funtouchVersionsFollowVivoProperties() {
        // With no overrides, the default test build matches neither check.
        assertFalse(FuntouchHelper.isVivo() || FuntouchHelper.isFuntouch());
        ShadowBuild.setManufacturer("vivo");
        ShadowSystemProperties.override("ro.vivo.os.name", "Funtouch");
        ShadowSystemProperties.override("ro.vivo.os.build.display.id", "Funtouch OS_2.5.1");
        // A display id with 2.5.1 matches only the 2_5_1 check, not 1_2 or 25.
        assertTrue(FuntouchHelper.isVivo() && FuntouchHelper.isFuntouch_2_5_1());
        assertFalse(FuntouchHelper.isFuntouch_1_2() || FuntouchHelper.isFuntouch_25());
    }

    @Test
    public void storeAccessibilityDependsOnRom() throws Exception {
        // With no ROM properties the helper asks for accessibility. An older display version keeps
        // that answer, while a newer one, or the other ROM's version name, turns it off.
        assertTrue(StoreAvoidHelper.isNeedToOpenAccessibility());
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_3.1");
        assertTrue(StoreAvoidHelper.isNeedToOpenAccessibility());
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_4.1");
        assertFalse(StoreAvoidHelper.isNeedToOpenAccessibility());
        ShadowSystemProperties.override("ro.build.version.emui", "");
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        assertFalse(StoreAvoidHelper.isNeedToOpenAccessibility());
        // A cloud config file in the files dir with the switch on brings the answer back to true.
        FileWriter out = new FileWriter(new File(app.getFilesDir(), "cloud_config.properties"));
        out.write("miui_store.miui_store_accessibility_switch=true\n");
        out.close();
        assertTrue(StoreAvoidHelper.isNeedToOpenAccessibility());
    }

    @Test
    public void privacyHelpers() {
        // An uninstalled package is not reported as a system app.
        assertFalse(PrivacyUtils.isSystemApp(app, "no.such.pkg"));
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            // The expected value is in UTC milliseconds and depends on the GMT+08:00 default. The
            // finally block restores the saved zone so other tests see the original default.
            long day = PrivacyUtils.UNIT_DAY;
            // 20:00 UTC on day 19000 is 04:00 the next local day.
            assertEquals((19000 + 1) * day, PrivacyUtils.alignDay(19000 * day + 20 * 3600000L));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
