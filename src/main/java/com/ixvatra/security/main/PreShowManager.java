/*
 * Holds pre-show notification state for one context: flags, counters, last-shown times, cached
 * lists and a handler, all set to defaults when the object is built. The constructor replaces the
 * log tag with the context's hash code and keeps the context. setShowType stores the show type in
 * a package-visible field.
 */
package com.ixvatra.security.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import client.core.model.TimeStamp;

import com.alterel.ui.space.SpaceInfo;
import com.cm.plugincluster.alterel.internalapp.ad.core.BatteryDoctorADItem;

import java.util.LinkedHashMap;
import java.util.List;

public class PreShowManager {
    private boolean isAdLoaded = false;
    private boolean isEnabled = true;
    private boolean isFirstShow = true;
    private boolean isMemoryShown = false;
    private boolean isPreShowEnabled = false;
    private int adStatus = 0;
    private long batteryLastShowTime = 0;
    private BatteryDoctorADItem batteryAdItem = null;
    private int batteryNotifyCount = 0;
    private int batteryShowType = 0;
    private Bitmap cachedBitmap = null;
    private Context context = null;
    private long junkLastShowTime = 0;
    private long junkLastNotifyTime = 0;
    private LinkedHashMap<Integer, SpaceInfo.Item> spaceItems = null;
    private long cacheLastTime = 0;
    private String lastDate = "";
    private long memoryLastShowTime = 0;
    private int memoryShowCount = 0;
    private long lastClickTime = 0;
    private int junkShowType = 0;
    private int memoryShowType = 0;
    private int lastPosition = 0;
    private int junkNotifyCount = 0;
    private int memoryNotifyCount = 0;
    /**
     * Created during field initialisation with the no-argument constructor. It therefore binds to
     * the constructing thread's looper, so the manager must be built on a thread that has one.
     */
    private Handler handler = new PreShowHandler(this);
    private List<String> batteryPackages = null;
    private List<String> memoryPackages = null;
    private List<String> junkPackages = null;
    private int pendingCount = 0;
    private int requestCount = 0;
    int showType = 0;
    private long lastShowTime = 0;
    private final long campaignStartTime = 1470326400;
    private final long campaignEndTime = 1471881599;
    private int showCount = 0;
    private TimeStamp timeStamp = new TimeStamp();
    private String tag = "PRESHOW";
    private int state = 0;

    public PreShowManager(Context mc) {
        // The tag becomes the hash code in decimal, replacing the PRESHOW default.
        this.tag = Integer.toString(mc.hashCode());
        this.context = mc;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
