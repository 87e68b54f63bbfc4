/*
 * Receives push SDK wake callbacks. After the SDK's own handling and a log line, it posts a
 * JpushWakeReportTask so the report is sent off the callback thread.
 */
package com.alterel.jpush;

import cn.jpush.android.service.WakedResultReceiver;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.util.CMLogUtils;

public class JpushWakedResultReceiver extends WakedResultReceiver {

    @Override
    public void onWake(int wakeType) {
        super.onWake(wakeType);
        CMLogUtils.w("White", "JPush Alive=============="+wakeType);
        BackgroundThread.post(new JpushWakeReportTask(this, wakeType));
    }

}
