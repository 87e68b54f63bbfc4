/*
 * Robolectric tests of the plugin bridge. One obtains the host module through CommanderManager,
 * checks its simple answers and then follows a location refresh end to end: the permission check,
 * a single LocationManager listener, a simulated fix, and geocoding on BackgroundThread into
 * LocationInfo, with Geocoder replaced by a shadow. The other checks PluginRegistry lookups for
 * known and unknown plugin ids and that unserved commands answer with empty strings.
 */
package com.cm.pluginbridge;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpsharelib.base.CommendUtils;
import com.alterel.service.location.LocationUpdateManager;
import com.alterel.weather.data.LocationInfo;
import com.cm.plugincluster.ironman.interfaces.IIronManHostModule;
import com.cm.plugincluster.spec.CommanderManager;
import com.plug.PluginHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PluginBridgeTest {

    /** A geocoder that resolves every fix to one address. */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        /**
         * Reporting a geocoder as present lets code that checks for one before geocoding proceed
         * under the test.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setCountryName("China");
            address.setAdminArea("Guangdong");
            address.setLocality("Shenzhen");
            address.setSubLocality("Nanshan");
            address.setCountryCode("CN");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = AddressGeocoder.class)
    public void hostModuleCommandAnswersAndRefreshesLocationOnce() throws Exception {
        IIronManHostModule module = (IIronManHostModule) CommanderManager.invokeCommandExpNull(1572865);
        // The same command id returns the same module object both times, so the module is kept
        // rather than built per call.
        assertSame(module, CommanderManager.invokeCommandExpNull(1572865));
        assertEquals(String.valueOf(CommendUtils.getChannelId()), module.getChannelId2String());
        assertFalse(module.isMobileRoot());
        assertNull(module.getRegion());

        Application app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        LocationUpdateManager updates = LocationUpdateManager.getInstance();
        module.updateLocation();
        // Without coarse location permission the refresh is dropped; after the grant, two calls
        // still register only one listener, so a running update is not started twice.
        assertFalse("no permission yet", updates.isRunning());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        module.updateLocation();
        module.updateLocation();
        assertTrue(updates.isRunning());
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.93);
        fix.setTime(System.currentTimeMillis());
        // After the fix is delivered and the main looper idled, updates stop, since one fix is all
        // the refresh needs.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(updates.isRunning());
        // Geocoding runs on BackgroundThread; a latch posted behind it shows the earlier work has
        // finished before LocationInfo is read.
        CountDownLatch geocoded = new CountDownLatch(1);
        BackgroundThread.post(geocoded::countDown);
        assertTrue(geocoded.await(10, TimeUnit.SECONDS));
        assertEquals("China/Guangdong/Shenzhen/Nanshan/CN", LocationInfo.getCountryName() + "/"
                + LocationInfo.getProvinceName() + "/" + LocationInfo.getCityName() + "/"
                + LocationInfo.getCountyName() + "/" + LocationInfo.getCountryCode());
    }

    @Test
    public void registryMapsPluginIdsAndProbesCommands() {
        // Expected values come from the registry's table: id 11 has a config with label and .so
        // file, id 16 has none, and unknown id 99 yields code 0 and an empty package.
        assertEquals(19, PluginRegistry.findBuiltInPluginId());
        assertTrue(PluginHost.getInstance().isInitPlugin(10));
        assertEquals("CMLockerModule", PluginRegistry.getPluginConfig(11).getPluginLabel());
        assertEquals("plugin_locker.so", PluginRegistry.getPluginConfig(11).getSoFile());
        assertNull(PluginRegistry.getPluginConfig(16));
        assertEquals(0, PluginRegistry.getPluginCode(99));
        assertEquals("", PluginRegistry.getPluginPackage(99));
        // Command 2 has no handler, and both entry points answer with an empty string rather than
        // null.
        assertEquals("", PluginRegistry.invokeCommandForPlugin(2));
        assertEquals("", CommandHelper.runCommand(2));
    }
}
