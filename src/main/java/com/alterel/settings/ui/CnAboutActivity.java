/*
 * Shows the about screen: a version line, a logo that opens a diagnostic dialog on repeated taps,
 * and a privacy-policy label whose tap copies push tokens to the clipboard. onClick routes the
 * screen's buttons to closing, copying contact strings with a toast, sharing, checking for updates
 * and opening web pages. The share dialog is built on demand and held in shareDialog until
 * dismissed, which keeps a second one from opening. The temporary image file, if present, is
 * deleted on destroy or from the diagnostic dialog.
 */
package com.alterel.settings.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alterel.configmanager.AppConfig;
import com.alterel.hpsharelib.base.Commons;
import com.alterel.hpsharelib.base.activity.GATrackedBaseActivity;
import com.alterel.hpsharelib.base.util.io.CmBoxUtils;
import com.alterel.hpsharelib.base.util.net.NetworkUtil;
import com.alterel.hpsharelib.share.AboutShareAdapter;
import com.alterel.hpsharelib.share.ShareHelper;
import com.alterel.hpsharelib.share.ShareHelper.ShareData;
import com.alterel.hpsharelib.share.cm_share_newpopup;
import com.alterel.hpsharelib.ui.dlg.alert.MyAlertDialog;
import com.alterel.util.CMLogUtils;
import com.alterel.util.MultipleClickUtils;
import com.cm.plugincluster.pluginmgr.data.PluginConfig;
import com.cm.plugincluster.spec.CommanderManager;
import com.cm.pluginbridge.CommandHelper;
import com.cm.pluginbridge.PluginRegistry;
import com.drarivik.pluginslive.plugin.util.PluginInfoUtil;
import com.drarivik.pluginslive.plugin.util.SdkVersionUtil;
import com.ixvatra.security.AppEnv;
import com.ixvatra.security.update.UpdateConfig;
import com.ixvatra.security.update.push.registration.PushTokenStore;
import com.ixvatra.security.util.StatusBarHelper;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.utils.CommonUtils;
import com.yh.android.cooler.R;

import java.io.File;
import java.util.List;

public class CnAboutActivity extends GATrackedBaseActivity {

    /**
     * Non-null while a share dialog is showing; the dialog's dismiss listener resets it to null.
     */
    MyAlertDialog shareDialog = null;
    cm_share_newpopup shareDialogPopup;

    /**
     * Path under the app's data directory, fixed in onCreate.
     */
    private File tmpImageFile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_cn);
        StatusBarHelper.setStatusBarColor(this, (ViewGroup) findViewById(R.id.rootview), R.color.main_bg_color);

        setupViews();

        tmpImageFile = new File(CmBoxUtils.getAndroidDataFile(this.getPackageName()), "cm_tmp.jpg");


        CMLogUtils.v("CnAboutActivity", "onCreate");
        CMLogUtils.d("CnAboutActivity", "onCreate");
        CMLogUtils.i("CnAboutActivity", "onCreate");
        CMLogUtils.w("CnAboutActivity", "onCreate");
        CMLogUtils.e("CnAboutActivity", "onCreate");
        CMLogUtils.core("CnAboutActivity", "onCreate");

    }

    private void setupViews() {

        String version = UpdateConfig.getInstance().getVersionName();
        String about_version_string = getString(R.string.about_content_version);
        TextView tv = (TextView) findViewById(R.id.about_version);
        // about_content_version is a format string, and the version name fills its placeholder.
        tv.setText(String.format(about_version_string, version));

        ImageView logo = (ImageView) findViewById(R.id.img_logo);
        MultipleClickUtils.eggsClick(logo, eggsClickListener);
        tv = (TextView) findViewById(R.id.about_privacy_policy);

        tv.setText(Html.fromHtml("<u>" + getString(R.string.settings_privacy_policy) + "<u>"));
        tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The label's click handler copies the push tokens to the clipboard.
                copyPushTokens();
            }
        });
    }

    /**
     *  将token拷贝到剪切板
     */
    final void copyPushTokens() {
        StringBuilder sb = new StringBuilder();
        String hmsToken = PushTokenStore.getInstance(this).getHmsPushToken();
        // When SdkVersionUtil.isSdkAtLeast(20) holds, the stored second token is replaced by the
        // result of a CommanderManager command. A null result shows as the text "null", because
        // StringBuilder appends null that way.
        if (SdkVersionUtil.isSdkAtLeast(20)) {
            hmsToken = (String)CommanderManager.invokeCommandExpNull(2416690 , this);
        }
        // Builds four labelled lines, the last one without a trailing newline.
        sb.append("xiaomi: ").append(PushTokenStore.getInstance(this).getMiToken()).append("\n");
        sb.append("huawei: ").append(hmsToken).append("\n");
        sb.append("oppo: ").append(PushTokenStore.getInstance(this).getOppoToken()).append("\n");
        sb.append("vivo: ").append(PushTokenStore.getInstance(this).getVivoToken());
        Log.d("HmsPush" , "------- " + sb.toString());
        // If the clipboard call throws, the exception is printed and nothing else happens.
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setText(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MultipleClickUtils.OnMultipleClickListener eggsClickListener = new MultipleClickUtils.OnMultipleClickListener() {

        @Override
        public void onMultipleClick(View v, int count) {
            showEggsInfo();
        }

    };

    /**
     * Dispatches by view id and ignores any other id. The two contact entries pass types 1 and 2
     * so copyAndToast picks a matching message.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back_main:
                finish();
                break;
            case R.id.about_fans:
                String fans_qq = getString(R.string.qq_public);
                copyAndToast(1, fans_qq);
                break;
            case R.id.about_to_friends:
                shareApp();
                break;
            case R.id.about_update:
                com.alterel.base.UpdateHelper.checkUpdate(this, null);
                break;
            case R.id.about_know_me:
                openOfficialSite();
                break;
            case R.id.contact_weixin:
                String weixin_public = getString(R.string.weixin_public);
                copyAndToast(2, weixin_public);
                break;
            case R.id.contact_weibo:
                openWeibo();
                break;
        }
    }

    /**
     * The toast text is chosen first, then the trimmed content is copied. If the clipboard call
     * throws, the exception is printed and no toast appears.
     */
    public void copyAndToast(int type, String content) {

        String toastText = getToastText(type);

        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setText(content.trim());
            Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Types 1 and 2 get their own messages; any other type falls back to the generic copy message.
     */
    private String getToastText(int type) {
        String text;
        switch (type) {
            case 1:
                text = getString(R.string.toast_text_qq);
                break;
            case 2:
                text = getString(R.string.toast_text_wechat);
                break;
            default:
                text = getString(R.string.toast_text_copy);
                break;
        }

        return text;
    }

    /**
     * The share report is sent even when showShareDialog returns without showing anything.
     */
    private void shareApp() {

        showShareDialog();

        //统计分享
        com.alterel.kinfoc.KInfocClient.getInstance().reportData("cm_friend", "ToOther=1");
    }

    private void openOfficialSite() {
        String url = "http://www.vendor.example/alterel/";
        NetworkUtil.openWebsite(CnAboutActivity.this, url);
    }

    private void openWeibo() {
        Commons.openWeibo(this);
    }

    /**
     * Opens nothing while the activity is finishing, while a share dialog is already up, or when
     * ShareHelper reports no share targets.
     */
    private void showShareDialog() {
        if(!isFinishing() && shareDialog == null) {
            if(ShareHelper.getShareCount()<=0) {
                return;
            }

            shareDialogPopup = new cm_share_newpopup();
            shareDialogPopup.sourcefrom(ShareHelper.CM_ABOUT); //-- 从关于过来的

            // Share info is cleared before the list is fetched. The same list then feeds the
            // adapter, the count given to the popup tracker and the click handler.
            ShareHelper.cleanShareInfo();
            List<ShareData> shareDatas = ShareHelper.getAllShareData(true);
            shareDialogPopup.amount(shareDatas.size());
            AboutShareAdapter adapter = new AboutShareAdapter(this, shareDatas, false);
            final String shareTitle = getString(R.string.share_alterel_notrans);
            View rootView = LayoutInflater.from(this).inflate(R.layout.layout_share_dialog, null);
            GridView gridView = (GridView)rootView.findViewById(R.id.grid);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps beyond the end of the list are ignored.
                    if(position >= shareDatas.size()) {
                        return;
                    }

                    ShareData data = shareDatas.get(position);

                    // Only the four listed package names are reported by name; every other target
                    // reports an empty string. The position is reported 1-based, so the first item
                    // sends "1".
                    String shareYXName = "";
                    if (data.name.equals("com.tencent.mobileqq") ||
                            data.name.equals("com.qzone") ||
                            data.name.equals("com.tencent.mm") ||
                            data.name.equals("com.renren.mobile.android") ){
                        shareYXName = data.name;
                    }
                    shareDialogPopup.clickShare(""+(position + 1),shareYXName);

                    ShareHelper.startShare(data, "cm_friend", shareTitle, ShareHelper.CM_ABOUT);
                    adapter.notifyDataSetChanged();
                    // Dismissing runs the listener below, which clears shareDialog so the dialog
                    // can be opened again.
                    shareDialog.dismiss();
                }
            });
            MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this).setView(rootView);
            builder.setCustomNoPadding(true);
            shareDialog = builder.showIsOutsideCancelable(true);
            // The dismiss listener, and with it the reset of shareDialog, is attached only when
            // the builder returns a dialog.
            if(shareDialog != null) {
                shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        shareDialog = null;
                        shareDialogPopup.closeShare();
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the temporary image when the screen is destroyed; a missing file is skipped.
        if(tmpImageFile != null && tmpImageFile.exists()) {
            tmpImageFile.delete();
        }
    }

    /**
     * Assembles a diagnostic text: channel, Android ID, device ID and MAC, two fixed values, one
     * version line per plugin, then a separator with one command line per plugin, and last the
     * push device token. Plugin lines go into two builders so all version lines come before all
     * command lines.
     */
    final void showEggsInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("ChannelId: ").append(Commons.getRealChannelId()).append("\n");
        sb.append("AID: ").append(CommonUtils.getAndroidId(AppEnv.getContext())).append("\n");
        // getDeviceIds is called once per element, so both values are queried twice.
        sb.append("DeviceID: ").append(getDeviceIds(AppEnv.getContext())[0]).append("\n");
        sb.append("Mac: ").append(getDeviceIds(AppEnv.getContext())[1]).append("\n");
        sb.append("IID: ").append("20200811190329").append("\n");
        sb.append("HostVersion: ").append("10100512").append("\n");

        StringBuilder sb2 = new StringBuilder();
        sb2.append("------------------------").append("\n");

        // Plugins follow the registry order; those without a config are skipped. A command failure
        // ends that plugin's line, so the rest of the list still builds.
        for (int pluginId : PluginRegistry.pluginIdOrder) {
            PluginConfig pluginConfig = PluginRegistry.getPluginConfig(pluginId);
            if (pluginConfig == null) {
                continue;
            }
            sb.append(pluginConfig.getPluginLabel() + ": ").append(PluginInfoUtil.getVersionInfo(pluginConfig.getPluginId())).append("\n");
            int pluginCode = PluginRegistry.getPluginCode(pluginId);
            try {
                sb2.append(pluginConfig.getPluginLabel() + ": ")
                        .append((String)CommanderManager.invokeCommandExpNull(pluginCode)).append("_")
                        .append(CommandHelper.runCommand(pluginId)).append("\n");
            } catch (Exception e) {
                sb2.append("\n");
            }
        }
        sb.append(sb2);
        // sb2 always ends with a newline, so this adds a blank line before the device token.
        sb.append("\nUMENG DEVICETOKEN:" + AppConfig.getInstance().getUmengPushDeviceToken());

        showEggsDialog(sb.toString());
    }

    private void showEggsDialog(String message) {
        MyAlertDialog alertDialog = new MyAlertDialog.Builder(this)
                .setTitle("Eggs")
                .setMessage(message)
                .setPositiveButton(R.string.confirm, null)
                .create();
        alertDialog.show();
        // Makes the message selectable so it can be copied. A repeated tap on the message deletes
        // the temporary image file if it exists.
        alertDialog.getMessageView().setTextIsSelectable(true);
        MultipleClickUtils.eggsClick(alertDialog.getMessageView(), new MultipleClickUtils.OnMultipleClickListener() {

            @Override
            public void onMultipleClick(View v, int count) {

                if (tmpImageFile.exists()) {
                    tmpImageFile.delete();
                }
            }

        });
    }


    /**
     * Returns a two-element array holding the device ID and the MAC. Both stay null when context
     * is null. When a call throws, any element not yet set stays null, so a failure on the MAC
     * still keeps the device ID. Null elements print as "null" in showEggsInfo.
     */
    public static String[] getDeviceIds(final Context context) {
        String[] output = new String[2];
        if(context != null) {
            try {
                output[0] = DeviceConfig.getDeviceIdForGeneral(context);
                output[1] = DeviceConfig.getMac(context);
            } catch (Exception ex) {
            }
        }
        return output;
    }


}
