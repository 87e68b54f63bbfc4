/*
 * Subclass that exposes the push SDK's DaemonService unchanged in this package.
 */
package com.alterel.jpush;

import cn.jpush.android.service.DaemonService;

public class JpushDaemonService extends DaemonService {
}
