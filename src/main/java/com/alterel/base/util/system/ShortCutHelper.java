/*
 * Pins home-screen shortcuts that open the main activity on a given tab (video, game or news) and
 * checks whether such a shortcut already exists. createShortcutTab only starts an accessibility
 * permission flow. When its callback reports code 1, onResumeCreateShortcut decodes the icon,
 * builds the launch intent and either broadcasts the legacy install-shortcut intent (below Android
 * O) or requests a pinned shortcut from ShortcutManager, typed or by reflection depending on
 * targetSdkVersion. The existence check first queries the launcher's favorites provider by title
 * and intent URI, then falls back to ShortcutManager's pinned list by id. The static mShortCutMsg
 * carries the toast text between creation and the reflective check.
 */
package com.alterel.base.util.system;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpcommonlib.accessibility.AccessibilitySdkUtils;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.ui.notificationtools.util.LauncherCheckUtil;
import com.alterel.ui.notificationtools.util.ShortcutConfigUtil;
import com.alterel.ui.notificationtools.util.SystemPropertyUtil;
import com.alterel.ui.notificationtools.util.NotificationStateUtil;
import com.cm.plugincluster.accessibility.interfaces.IResultCallback;
import com.cm.plugincluster.accessibility.plugin.AccessibilityPluginDelegate;
import com.cmcm.support.base.StringUtil;
import com.ixvatra.security.AppEnv;
import com.ixvatra.security.main.stats.ShortCutStatsReporter;
import com.yh.android.cooler.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class ShortCutHelper {
        /**
         * The three type codes select both the :last_vp tab index (3, 4, 5) and the
         * pinned-shortcut id ("video", "game", "news"). Any other value gives tab 0 and a null id.
         */
        public static final int SHORT_CUT_TYPE_VIDEO = 1;//安裝視頻快捷方式
        public static final int SHORT_CUT_TYPE_GAME = 2;//安裝遊戲快捷方式
        public static final int SHORT_CUT_TYPE_NEWS = 3;//安裝新聞快捷方式
        /**
         * Scene id passed to the accessibility module, both when starting the permission flow and
         * when asking whether that flow is needed.
         */
        private static final int SCENEID_SHORTCUT = 64;
       
        /**
         * Returns before any shortcut exists; creation happens later, and only if the permission
         * callback reports success.
         */
        public static void createShortcutTab(Context ctx, String appName,int icon,int type) { // 創建快捷方式
            createShortcut(ctx, appName,icon,type);
        }
        
        public static boolean isShortCutExistTab(String appName, int type){
            return isShortCutExist(appName,type);
        }

        /**
         * Formats the shortcut_tips string with appName to build the toast text that is shown
         * after creation succeeds.
         */
        private static void createShortcut(Context ctx,String appName,int iconSource,int type) {
            guideShortCutPermission(appName, iconSource, type,String.format(ctx.getResources().getString(R.string.shortcut_tips), appName));
        }
        
        static void onResumeCreateShortcut(String appName,int iconSource,int type,String msg){
            try {
                // The message is stored before creation because isShortCutExistAboveAndroidN
                // treats an empty mShortCutMsg as "not found".
                mShortCutMsg = msg;
                createShortcut(appName, iconSource,type);
                // The toast and the statistic (type, 5) fire if the shortcut is found and
                // notifications are not suppressed, or if the config already records this type as
                // added. Below O, addShortCutNormal may have just set that flag.
                if ((isShortCutExist(appName,type) && !NotificationStateUtil.isSuppressed()) || ServiceConfigManager.getInstance().getHomeTabShortCutTypeAlreadyAdd(type)) {
                    ShortCutStatsReporter.report((byte)type,(byte)5);
                    Toast.makeText(AppEnv.getAppContext(), mShortCutMsg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Static and unsynchronized: the last value written wins. It stays empty until
         * onResumeCreateShortcut first runs.
         */
        private static String mShortCutMsg = "";
        
        /*快捷方式方法抽取
         *appName：app名稱
         *defaultIconID：圖標
         *type：類型
         * */
        private static void createShortcut(String appName, int defaultIconID,int type) {
            if(TextUtils.isEmpty(appName)||defaultIconID==0){//傳入的值為空或為0，直接返回
                return;
            }
            // decodeResource returns null when the resource is not a decodable image, and that
            // case ends the request silently.
            Bitmap bitmap = BitmapFactory.decodeResource(AppEnv.getAppContext().getResources(), defaultIconID);
            if(bitmap == null){
                return;
            }
            // The bitmap is recycled as soon as createShortcutEx returns, so any code that keeps a
            // reference to it beyond that call would be holding a recycled bitmap.
            if(!bitmap.isRecycled()){
                createShortcutEx(AppEnv.getAppContext(), appName, bitmap, type);
                recycleBitmap(bitmap);
            }
        }
        
        private static void recycleBitmap(Bitmap bitmap){
            try{
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        
        /**
         * Validates its inputs again because it works on a bitmap that the caller may have
         * recycled; any failed check drops the request without notice.
         */
        private static void createShortcutEx(Context context, String appName, Bitmap iconSource, int type) {
            if(context == null || TextUtils.isEmpty(appName) || iconSource == null || iconSource.isRecycled()){//傳入上下文為空、app名字為空、圖標無法識別
                return;
            }
            Bitmap bitmap = iconSource;
            String model = model();
            // Only the model "GT-N7100" gets the icon scaled to a 45 dp square. Every other device
            // receives the decoded bitmap at its original size.
            if(!TextUtils.isEmpty(model) && "GT-N7100".equalsIgnoreCase(model)){
                bitmap = Bitmap.createScaledBitmap(iconSource, 

                        DimenUtils.dp2px(AppEnv.getAppContext(),45), DimenUtils.dp2px(AppEnv.getAppContext(),45), true);
            }
            Intent intent = createShortcutIntentFrom(type);
            addShortCut(context, intent, appName, bitmap,type);
        }

        /**
         * Both creation and isShortCutExist build the launch intent here, and the favorites query
         * compares intent.toUri output. Changing the component, flags, extras or category
         * therefore makes existing shortcuts stop matching.
         */
        private static Intent createShortcutIntentFrom(int nType) {
            int nLastTabPosition = 0;
            if (nType == SHORT_CUT_TYPE_VIDEO) {
                nLastTabPosition = 3;
            } else if (nType == SHORT_CUT_TYPE_GAME) {
                nLastTabPosition = 4;
            } else if (nType == SHORT_CUT_TYPE_NEWS) {
                nLastTabPosition = 5;
            }

            Context ctx = AppEnv.getAppContext();
            // Always returns a non-null intent aimed at MainActivity by explicit class name, with
            // ACTION_MAIN and the chosen tab in ":last_vp".
            Intent shortcutIntent = new Intent().setClassName(ctx, "com.ixvatra.security.main.MainActivity");

            shortcutIntent.setAction(Intent.ACTION_MAIN);
            shortcutIntent
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            shortcutIntent.putExtra("show_launcher_view",
                    false);
            shortcutIntent.putExtra(":FROM",
                    120);
            shortcutIntent.putExtra(":last_vp", nLastTabPosition);
            // The launcher category also becomes part of the intent URI, so creation and the check
            // match only while LauncherCheckUtil gives the same answer to both.
            if (LauncherCheckUtil.needLauncherCategory() == true) {
                shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            }

            return shortcutIntent;
        }
        /**
         * Reads ro.product.model, falls back to Build.MODEL and then to an empty string, and
         * replaces each '&' with '_'.
         */
        private static String model() {                                              
            return getSystemProperty("ro.product.model", "").replace("&", "_");                                                                              
        }
        
        /**
         * defVal is returned only when both the system property and Build.MODEL are empty.
         */
        private static String getSystemProperty(String key, String defVal) {                                                                            
            String prop = SystemPropertyUtil.get(key, "");  

            if (TextUtils.isEmpty(prop)){
                prop = android.os.Build.MODEL;
            }                             
            return (TextUtils.isEmpty(prop)) ? defVal : prop;                   
        }                                                                                   


        
        /**
         * Legacy launcher broadcast action, used only below Android O.
         */
        private static final String INSTALL_SHORTCUT_ACTION = "com.android.launcher.action.INSTALL_SHORTCUT";
        
        /**
         * Below O a fire-and-forget broadcast is sent. From O on, a pin request is made and then a
         * background poll confirms the result.
         */
        private static void addShortCut(Context context, Intent shortCutIntent, String name, Bitmap mIconBitmap, int type){
        	if (Build.VERSION.SDK_INT <Build.VERSION_CODES.O) {
        		addShortCutNormal(context, shortCutIntent, name, mIconBitmap, type);
        	} else {
        	    addShortAboveAndroidO(context, shortCutIntent, name, mIconBitmap,type);
        	    // The pin request shows a system dialog and returns before the user answers, so
        	    // the pin is confirmed by polling and not at this point.
        	    updateShourtCutStatus(name, type);
        	}
        }

        /**
         * Waits 500 ms, then checks up to 19 times (nCount 1 to 19) at 200 ms intervals, about 4.3
         * s in total. It reports statistic (type, 5) once, on the first check that finds the
         * shortcut.
         */
        private static void updateShourtCutStatus(final String mShortCutName,final int type){
            try{
                BackgroundThread.postDelayed(new Runnable() {
                    public void run() {
                        // An exception inside one check is printed, and the loop moves on to the
                        // next attempt.
                        int nCount = 1;
                        while (nCount < 20) {
                            try{
                                Thread.sleep(200);
                                if (isShortCutExist(mShortCutName,type)) {
                                    ShortCutStatsReporter.report((byte)type,(byte)5);
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            nCount++;
                        }
                    }
                }, 500);
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Apps targeting API 25 or higher use the typed ShortcutManager API. Lower targets repeat
         * the same steps through reflection. Every exception is printed and swallowed.
         */
        @SuppressLint("InlinedApi")
		private static void addShortAboveAndroidO(Context context, Intent shortCutIntent, String name, Bitmap mIconBitmap, int type){
        	//8.0以上支持快捷方式
        	if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.O) {
        		try {
					if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N_MR1) {
						addShortAboveAndroidOByTargetO(context, shortCutIntent, name, mIconBitmap, type);
						return;
					}
        			Class shortCutManagerClass = Class.forName("android.content.pm.ShortcutManager");
        			@SuppressWarnings("ResourceType") Object mShortcutManager =
							context.getSystemService(Context.SHORTCUT_SERVICE);
					boolean isPinnedShortcutSupported
							= (boolean) shortCutManagerClass
							.getDeclaredMethod("isRequestPinShortcutSupported").invoke(mShortcutManager);
					// If the launcher does not support pinning, the method returns without
					// creating anything or reporting a failure.
					if(isPinnedShortcutSupported){
						// The caller's intent is changed in place to ACTION_VIEW before it is
						// embedded in the pinned shortcut.
						shortCutIntent.setAction(Intent.ACTION_VIEW);
						Class shortCutInfoClass = Class.forName("android.content.pm.ShortcutInfo$Builder");
						Constructor shortCutInfoContruct = shortCutInfoClass.getConstructor(Context.class,String.class);
						Object mShortcutInfoBuilder = shortCutInfoContruct.newInstance(context, getShortIdByType(type));

						Class IcnClass = Class.forName("android.graphics.drawable.Icon");
						Object shortCutIcon = IcnClass.getMethod("createWithBitmap",Bitmap.class).invoke(null,mIconBitmap);
						Method shortcutSetIcon = shortCutInfoClass.getMethod("setIcon",IcnClass);
						shortcutSetIcon.invoke(mShortcutInfoBuilder, shortCutIcon);

						Method shortcutLabel = shortCutInfoClass.getMethod("setShortLabel",CharSequence.class);
						shortcutLabel.invoke(mShortcutInfoBuilder,name);

						Method shortcutIntent = shortCutInfoClass.getMethod("setIntent",Intent.class);
						shortcutIntent.invoke(mShortcutInfoBuilder,shortCutIntent);

						Method shortcutBuild = shortCutInfoClass.getMethod("build");
						Object mShortCutInfo = shortcutBuild.invoke(mShortcutInfoBuilder);

						// The system sends this broadcast after a successful pin. FLAG_IMMUTABLE
						// keeps the PendingIntent from being altered by the receiving side.
						Intent pinnedShortcutCallbackIntent =
								new Intent(context, ShortCutReceiver.class);
						PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,
								pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

						shortCutManagerClass.getMethod("requestPinShortcut",Class.forName("android.content.pm.ShortcutInfo"),IntentSender.class)
								.invoke(mShortcutManager,mShortCutInfo,successCallback.getIntentSender());
					}
		        }  catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (Exception e){
					e.printStackTrace();
				}

	        }
        }

        /**
         * Gives the pin request an explicit component to call back. onReceive does nothing, so
         * success is detected only by updateShourtCutStatus polling.
         */
        public static class ShortCutReceiver extends BroadcastReceiver{

			@Override
			public void onReceive(Context context, Intent intent) {

			}
		}

        /**
         * Typed version of the reflective pin path. It follows the same order: check support,
         * switch to ACTION_VIEW, build the ShortcutInfo with the type's id, then request the pin
         * with the callback.
         */
        @SuppressLint("InlinedApi")
        private static void addShortAboveAndroidOByTargetO(Context context, Intent shortCutIntent, String name, Bitmap mIconBitmap, int type){
            //8.0及以上系统 适配targetSdkVersion>=25
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                android.content.pm.ShortcutManager mShortcutManager = (android.content.pm.ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
                boolean isPinnedShortcutSupported = mShortcutManager.isRequestPinShortcutSupported();
                // An unsupported launcher is ignored here as well.
                if (isPinnedShortcutSupported) {
                    shortCutIntent.setAction(Intent.ACTION_VIEW);
                    ShortcutInfo shortCutInfo = new ShortcutInfo.Builder(context, getShortIdByType(type))
                            .setIcon(Icon.createWithBitmap(mIconBitmap))
                            .setShortLabel(name)
                            .setIntent(shortCutIntent)
                            .build();

                    Intent pinnedShortcutCallbackIntent =
                            new Intent(context, ShortCutReceiver.class);
                    PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,
                            pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    mShortcutManager.requestPinShortcut(shortCutInfo, successCallback.getIntentSender());
                }
            }
        }

		/**
		 * Because the id is fixed per type, pinning the same type again targets the same shortcut
		 * id, and the existence checks search the pinned list by this id.
		 */
		private static String getShortIdByType(int type) {
			switch (type){
				case SHORT_CUT_TYPE_GAME:
				    return "game";
				case SHORT_CUT_TYPE_VIDEO:
					return "video";
				case SHORT_CUT_TYPE_NEWS:
					return "news";
			}
			// Unknown types get a null id.
			return null;
		}
        /**
         * Sends the install broadcast and returns at once. The launcher gives no result, which is
         * why isShortCutExist queries the favorites table afterwards.
         */
        private static void addShortCutNormal(Context context, Intent shortCutIntent, String name, Bitmap mIconBitmap, int type){
            Intent intent = new Intent(INSTALL_SHORTCUT_ACTION);
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortCutIntent);
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, mIconBitmap);
            intent.putExtra("duplicate", false); // 不允许重复创建
            context.sendBroadcast(intent);

            // Repeats the caller's SDK check, so the added flag is set only below O even if this
            // method is called from elsewhere.
            if(ShortcutConfigUtil.shouldMarkAdded() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // 仅在8.0以下的系统记录已添加状态
                ServiceConfigManager.getInstance().setHomeTabShortCutTypeAlreadyAdd(type, true);
            }
        }
        
        /**
         * The parameters are final so that the anonymous callback can capture them. The permission
         * flow runs with the application context.
         */
        private static void guideShortCutPermission(final String name,final int iconSource,final int type,final String msg){
            AccessibilityPluginDelegate.getAccessibilityModule().startOpenPermission(AppEnv.getAppContext(),SCENEID_SHORTCUT,new IResultCallback() {
                        @Override
                        public void onFinish(int code) {
                            // Only code 1 continues to creation. Any other result drops the
                            // request silently.
                            if(1==code){
                                ShortCutHelper.onResumeCreateShortcut(name,iconSource,type,msg);
                            }
                        }
                    });
        }
        
        private static final String IS_SHORTCUT_SUPPORTED = "is_shortcut_supported";
        
        /**
         * The answer comes from AccessibilitySdkUtils for scene 64 alone.
         */
        private static boolean isShortCutOpen(Context context){
            return AccessibilitySdkUtils.needOpenPermissionRequest(SCENEID_SHORTCUT);
        }
        
        /**
         * Two stages: first the launcher favorites table is queried by title and intent URI, and
         * if that fails or finds nothing, ShortcutManager's pinned list is searched by type id.
         * Any exception in the first stage counts as "not found" and still leads to the second
         * stage.
         */
        static boolean isShortCutExist(String appName, int type) {
        	Cursor cursor = null;
            boolean isShortCutExist = false;
            Context context = AppEnv.getAppContext();
            try {

                ContentResolver cr = context.getContentResolver();
                String spStringName = "content://";
                    // Both authority lookups end in getThirdAuthorityFromPermission. It uses its
                    // permission argument only to reject empty input and matches with a fixed
                    // regex, so the second lookup scans for the same pattern as the first.
                    String uriStr = getAuthorityFromPermissionDefault(context);
                    if (uriStr == null || (uriStr.trim().equals(""))) {
                        uriStr = getThirdAuthorityFromPermission(context, LauncherUtil.getLaucherPackageNames(context) + ".permission.READ_SETTINGS");
                    }
                    StringBuilder sb = new StringBuilder(spStringName);
                    if (TextUtils.isEmpty(uriStr)) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                            sb.append("com.android.launcher.settings");
                        } else if (Build.VERSION.SDK_INT
                                < Build.VERSION_CODES.KITKAT) {
                            sb.append("com.android.launcher2.settings");
                        } else {
                            sb.append("com.android.launcher3.settings");
                        }
                    } else {
                        sb.append(uriStr);
                    }
                    String uriStringBuffer = sb.append(
                            "/favorites?notify=true").toString();
                    Uri uri = Uri.parse(uriStringBuffer);
                // createShortcutIntentFrom always returns an intent, so the query matches on both
                // the title and the intent URI string that a legacy broadcast would have stored.
                Intent intent = createShortcutIntentFrom(type);
                if (intent != null) {
                    cursor = cr.query(uri, new String[] { "title" },
							  "title=? and intent=?",
							  new String[] { appName ,intent.toUri(Intent.URI_INTENT_SCHEME)},null);
                } else {
                    cursor = cr.query(uri, new String[] { "title" }, "title=?",
                            new String[] { appName }, null);
                }

                // Any matching row counts as existing. Duplicate rows with the same title give the
                // same answer.
                if (cursor != null && cursor.getCount() > 0) {
                    isShortCutExist = true;
                }

                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
                isShortCutExist = false;
            } finally{
                try{
                    if(cursor != null){
                        cursor.close();
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
            // The fallback follows the same targetSdkVersion split as creation, choosing between
            // the typed and the reflective ShortcutManager check.
            if (!isShortCutExist){
                if(context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N_MR1){
                    isShortCutExist = isShortCutExistAboveAndroidNByTargetO(context,type);
                }else{
                    isShortCutExist = isShortCutExistAboveAndroidN(context,type);
                }

            }
            return isShortCutExist;
        }

        /**
         * Below O this returns false. Otherwise it returns true on the first pinned shortcut whose
         * id equals the type's id, ignoring null or empty ids.
         */
        @SuppressLint("InlinedApi")
        private static boolean isShortCutExistAboveAndroidNByTargetO(Context context,int type){
            boolean isShortCutExist = false;
            //8.0及以上系统 适配targetSdkVersion>=25
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ShortcutManager mShortcutManager = (android.content.pm.ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
                List<ShortcutInfo> listShortCutInfo = mShortcutManager.getPinnedShortcuts();
                for (ShortcutInfo item : listShortCutInfo) {
                    String shortCutId = item.getId();
                    if (shortCutId != null && !"".equals(shortCutId)) {
                        if (getShortIdByType(type).equals(shortCutId)) {
                            isShortCutExist = true;
                            break;
                        }
                    }
               }
            }
            return isShortCutExist;
        }

        /**
         * Below O this returns false. A match needs the type's id and also a non-empty
         * mShortCutMsg, so a pin made before any message was set is reported as missing. A match
         * also shows that message as a toast.
         */
        @SuppressLint("InlinedApi")
        private static boolean isShortCutExistAboveAndroidN(Context context, int type){
            boolean isShortCutExist = false;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return isShortCutExist;
            }

            try{
                //获取ShortCutManager
                Class shortCutManagerClass = Class.forName("android.content.pm.ShortcutManager");
                @SuppressWarnings("ResourceType") Object mShortcutManager =
                        context.getSystemService(Context.SHORTCUT_SERVICE);

                //构造builder
                Class shortCutInfoClass = Class.forName("android.content.pm.ShortcutInfo$Builder");
                Constructor shortCutInfoContruct = shortCutInfoClass.getConstructor(Context.class,String.class);
                Object mShortcutInfoBuilder = shortCutInfoContruct.newInstance(context, getShortIdByType(type));
                Method shortcutBuild = shortCutInfoClass.getMethod("build");
                shortcutBuild.invoke(mShortcutInfoBuilder);

                //获取已固定的快捷方式列表
                ArrayList listShortCutInfo = (ArrayList) shortCutManagerClass.getMethod("getPinnedShortcuts").invoke(mShortcutManager);
                if(listShortCutInfo!=null && listShortCutInfo.size()>0){
                    Iterator it = listShortCutInfo.iterator();
                    while(it.hasNext()){
                        Object shortCutInfo = it.next();
                        Method getShortCutId = shortCutInfo.getClass().getMethod("getId");
                        String shortCutId = new String();
                        shortCutId = (String)getShortCutId.invoke(shortCutInfo);
                        // Pinned shortcuts are compared by id only. Title and intent are not
                        // checked on this path.
                        if(getShortIdByType(type).equals(shortCutId) && !StringUtil.isNullOrEmpty(mShortCutMsg)){
                            isShortCutExist = true;
                            Toast.makeText(context,mShortCutMsg, Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                }
            }catch (ClassNotFoundException e){
                e.printStackTrace();
            }
            catch (NoSuchMethodException e) {
                e.printStackTrace();
            }catch (IllegalAccessException e){
                e.printStackTrace();
            }catch (InvocationTargetException e){
                e.printStackTrace();
            }catch (InstantiationException e){
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
            return isShortCutExist;
        }
    

        /**
         * Passes the stock launcher's read permission, which matters only for the non-empty check
         * in the scan below.
         */
        private static String getAuthorityFromPermissionDefault(Context context) {
            String permission = "com.android.launcher.permission.READ_SETTINGS";
            return getThirdAuthorityFromPermission(context, permission);
        }

        
        /**
         * Scans every installed package with GET_PROVIDERS and returns the authority of the first
         * provider whose read permission matches. It returns "" when nothing matches or the scan
         * throws, and callers treat that the same as null.
         */
        private static String getThirdAuthorityFromPermission(Context context,
                String permission) {
            if (TextUtils.isEmpty(permission)) {
                return "";
            }
            try {
                List<PackageInfo> packInfos = context.getPackageManager()
                        .getInstalledPackages(PackageManager.GET_PROVIDERS);
                if (packInfos == null) {
                    return "";
                }

                for (PackageInfo info : packInfos) {
                    ProviderInfo[] providers = info.providers;
                    if (providers != null) {
                        for (ProviderInfo provider : providers) {
                            if (provider.readPermission != null) {
                                // Pattern.matches must match the whole string:
                                // "com.android.launcher3.permission.READ_SETTINGS" matches, but
                                // any permission with text after READ_SETTINGS does not. Which
                                // provider wins depends on the order of the package list.
                                if (Pattern.matches(".*launcher.*READ_SETTINGS",
                                        provider.readPermission)) {
                                    return provider.authority;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }
