/*
 * Relays each broadcast to a receiver class loaded by name through the screensaver bundle's class
 * loader, building a new receiver instance for every broadcast.
 */
package com.cm.coordinator.screensaver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Method;

import org.acdd.framework.ACDD;

/*
 * Forwards the broadcast to the receiver inside the screensaver bundle.
 */
public class ScreenADReceiverProxy extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        try {
            // Passing false skips static initialization here; it then runs at newInstance, which
            // needs a public no-argument constructor.
            Class<?> cls = Class.forName("com.cm.plugin.screensaver.ad.ScreenADReceiver", false,
                    ACDD.getInstance().getBundleClassLoader("com.cm.plugin.screensaver"));
            BroadcastReceiver receiver = (BroadcastReceiver) cls.newInstance();
            Method method = cls.getMethod("onReceive", Context.class, Intent.class);
            method.invoke(receiver, context, intent);
        } catch (Throwable e) {
            // Any failure, such as the class not being found, is only printed, and the broadcast
            // goes unhandled.
            e.printStackTrace();
        }
    }
}
