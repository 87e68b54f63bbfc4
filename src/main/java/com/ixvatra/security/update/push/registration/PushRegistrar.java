/*
 * Keeps a push registration id in PushPreferences and reports both the id and message actions to
 * configured servers by HTTP POST. init saves the previously stored id as oldRegId.
 * onRegIdReceived with event 1 calls storeRegId, which writes the id, a marker value and the
 * registration time in seconds. reportRegId posts the id with location and event parameters. An
 * HTTP 200 result runs registerTopics, which compares per-attribute values with the stored ones
 * and records changes in TopicRegistry; any other result sends a RegIdReport. isRegistered and
 * needsReport read the stored id, marker and time back to decide whether reporting is needed.
 */
package com.ixvatra.security.update.push.registration;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alterel.base.AppInfo;
import com.alterel.hpsharelib.base.UrlParamBuilder;
import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.base.util.system.PackageUtils;
import com.alterel.weather.data.LocationInfo;
import com.ixvatra.security.AppEnv;
import com.ixvatra.security.update.UpdateConfig;
import com.ixvatra.security.update.http.HttpRequester;
import com.ixvatra.security.update.push.BasePushClient;
import com.ixvatra.security.update.push.PushConfig;
import com.ixvatra.security.update.push.PushPreferences;
import com.ixvatra.security.update.push.PushServerConfig;
import com.ixvatra.security.update.push.report.MsgActionReport;
import com.ixvatra.security.update.push.report.RegIdReport;
import com.ixvatra.security.util.DeviceInfoUtil;
import com.utils.CommonUtils;

import java.net.HttpURLConnection;
import java.util.Locale;
import java.util.TimeZone;

public class PushRegistrar extends BasePushClient {

    /**
     * oldRegId stays null until init runs, so a report made before init sends no oregid parameter.
     */
    public PushRegistrar() {
        this.oldRegId = null;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // oldRegId keeps the id stored before this run. storeRegId later overwrites the preference
        // but not this field, so reportRegIdToServer can send both the new and the old id.
        PushPreferences pushPref = PushPreferences.getInstance(this.context);
        if (pushPref != null) {
            this.oldRegId = pushPref.getRegId();
        }
        if (context != null && PackageUtils.isSelfDebuggable(context)) {
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public boolean needsReport() {
        // Reporting is needed when the base class asks for it or when more seconds than
        // PushConfig.getReRegisterInterval() have passed since the stored registration time. For
        // example, registered at 1000, now 1500 and interval 300 gives a gap of 500, which is more
        // than 300, so the result is true.
        boolean ret = super.needsReport();
        long currentTime = System.currentTimeMillis() / 1000;
        long registerTime = getRegTime();
        PushLogger.getInstance().log("the time gap=" + (currentTime - registerTime));
        ret = ret || (currentTime - registerTime > PushConfig.getReRegisterInterval());
        return ret;
    }

    @Override
    public boolean isRegistered() {
        PushPreferences pushPref = PushPreferences.getInstance(this.context);
        // This stays 0 when preferences are unavailable, and 0 never equals the marker, so the
        // method then returns false.
        int current_apk_value = 0;
        if (pushPref != null) {
            current_apk_value = pushPref.getApkValue();
        }

        // the stored value must match the one written by storeRegId
        boolean apk_value_changed = current_apk_value != 10011010;
        boolean ret = true;
        // The registrar counts as registered only if a non-empty id is stored and the marker
        // matches; if either check fails the result is false.
        if (TextUtils.isEmpty(this.getRegId()) || apk_value_changed) {
            ret = false;
        }
        PushLogger.getInstance().log("isRegistered = " + ret + " current_apk_value = " + current_apk_value);

        return ret;
    }

    @Override
    public String getRegId() {
        // The id is read from preferences on each call rather than from oldRegId, so it reflects
        // the latest storeRegId. It is null when preferences are unavailable.
        PushPreferences pushPref = PushPreferences.getInstance(this.context);
        String ret = null;
        if (pushPref != null) {
            ret = pushPref.getRegId();
        }
        return ret;
    }

    public long getRegTime() {
        PushPreferences pushPref = PushPreferences.getInstance(this.context);
        // The result is 0 when preferences are unavailable, which makes the gap in needsReport
        // equal to the current epoch seconds.
        long ret = 0;
        if (pushPref != null) {
            ret = pushPref.getRegTime();
        }
        return ret;
    }

    @Override
    public boolean reportRegId(int event, String regId) {
        boolean ret = false;

        PushLogger.getInstance().log("onReportRegID");
        // Base handling runs first, whatever the server outcome turns out to be.
        super.reportRegId(event, regId);

        // The result is treated as an HTTP status. A 0 means no request was sent because the
        // server config was missing, and that counts as a failure here.
        int error_code = reportRegIdToServer(event, regId);

        PushLogger.getInstance().log("onReportRegID == " + error_code);

        // Topics are refreshed only after the id report succeeds, or after it is skipped because
        // there was no id to send.
        if (error_code == HttpURLConnection.HTTP_OK) {
            ret = true;
            registerTopics();
        } else {
            // The failure report carries device details, lastRegTime, oldRegId and the status cast
            // to short as its error code, with status byte 0. This method then returns false.
            new RegIdReport()
                    .setProduct("cmclean_cooler")
                    .setRegId(regId)
                    .setAndroidId(DeviceInfoUtil.getAndroidId())
                    .setPushType("mipush")
                    .setVersionCode(DeviceInfoUtil.getVersionCode())
                    .setMcc(DeviceInfoUtil.getMcc())
                    .setMnc(DeviceInfoUtil.getMnc())
                    .setDeviceId(DeviceInfoUtil.getDeviceId())
                    .setModel(CommonUtils.getPhoneModel())
                    .setOsVersion(DeviceInfoUtil.getOsVersion())
                    .setBrand(DeviceInfoUtil.getBrand())
                    .setStatus((byte) 0)
                    .setLanguage(DeviceInfoUtil.getLanguage())
                    .setChannelNumber(AppInfo.getChannelNumber())
                    .setCountry(DeviceInfoUtil.getCountry())
                    .setRegTime("" + this.lastRegTime)
                    .setOldRegId(this.oldRegId)
                    .setNetworkMcc(DeviceInfoUtil.getMcc())
                    .setEvent("" + event)
                    .setApiLevel("" + Build.VERSION.SDK_INT)
                    .setToken(regId)
                    .setErrorCode((short) error_code)
                    .setMessage("")
                    .setRemark("")
                    .setTopic("")
                    .setAlias("")
                    .build()
                    .report();
        }

        return ret;
    }

    @Override
    public boolean reportMsgAction(String msgId, int action) {
        PushLogger.getInstance().log("onReportMsgAction");
        super.reportMsgAction(msgId, action);

        // The return value comes from the server call alone. reportActionToServer returns true
        // without any request for non-positive actions or a missing id.
        return reportActionToServer(msgId, action);
    }

    @Override
    protected void onRegIdReceived(int event, String regId) {
        PushLogger.getInstance().log("onReportRegIDSuccess type=" + event);
        // Only event 1 persists the id. Other event values change nothing here.
        if (event == 1) {
            storeRegId(regId);
        }
    }

    @Override
    protected void onCommandResult(int event, String msg) {
    }

    @Override
    protected void onTopicResult(int event, String msg) {

    }

    @Override
    protected void onAliasResult(int event, String msg) {

    }


    public void storeRegId(String regId) {
        PushLogger.getInstance().log("storeRegId");
        // With a null context nothing is written, not even lastRegTime.
        if (this.context != null) {
            PushPreferences pushPref = PushPreferences.getInstance(this.context);
            // lastRegTime is set even when preferences are unavailable. Later reports then carry
            // this time while getRegTime still returns 0.
            this.lastRegTime = System.currentTimeMillis() / 1000;
            if (pushPref != null) {
                pushPref.setRegId(regId);
                // This is the marker that isRegistered compares against; without it a stored id
                // alone does not count as registered.
                pushPref.setApkValue(10011010);
                pushPref.setRegTime(this.lastRegTime);
            }
        }
    }


    private int reportRegIdToServer(int event, String regId) {
        PushLogger.getInstance().log("report2OurServerRegID");
        // 0 is returned when the server config is missing, and reportRegId treats that as a
        // failure.
        int ret = 0;

        String old_reg_id = oldRegId;

        // With neither a new nor an old id there is nothing to report. Success is returned without
        // a request, and reportRegId goes on to registerTopics.
        if (TextUtils.isEmpty(regId) && TextUtils.isEmpty(old_reg_id)) {
            ret = HttpURLConnection.HTTP_OK; //equal success
        } else {
            StringBuilder params = new StringBuilder();

            PushServerConfig serverConfig = PushServerConfig.getInstance(this.context);
            if (serverConfig == null) {
                return ret;
            }

            String url = serverConfig.getRegIdReportUrl();
            // Both the configured report URL and the inherited regIdServerUrl are passed to the
            // post.
            String serverUrl = regIdServerUrl;
            String pushRegIdParam = UrlParamBuilder.getReportPushRegIDParam();

            StringBuilder paramsBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(regId)) {
                paramsBuilder.append("&regid=").append(regId);
                PushLogger.getInstance().log("mi report to server reg id:" + regId);
            }

            // The old id is sent only when it is non-empty and differs from the new one. For
            // example, old "A" and new "B" give "&regid=B&oregid=A", while old "A" and new "A"
            // give only "&regid=A".
            if ((!TextUtils.isEmpty(old_reg_id)) && !(old_reg_id.equals(regId))) {
                paramsBuilder.append("&oregid=").append(old_reg_id);
                PushLogger.getInstance().log("mi report to server old reg id:" + old_reg_id);
            }

            // regtime is always appended. It comes from the lastRegTime field set by storeRegId in
            // this object, not from preferences.
            paramsBuilder.append("&regtime=").append(lastRegTime);

            String countryName = LocationInfo.getCountryName();
            if (!TextUtils.isEmpty(countryName)) {
                // Location names are URI-encoded here with their spaces kept, while the country
                // code further down is appended as is.
                paramsBuilder.append("&g=").append(Uri.encode(countryName));
            }

            String provinceName = LocationInfo.getProvinceName();
            if (!TextUtils.isEmpty(provinceName)) {
                paramsBuilder.append("&s=").append(Uri.encode(provinceName));
            }

            String cityName = LocationInfo.getCityName();
            if (!TextUtils.isEmpty(cityName)) {
                paramsBuilder.append("&c=").append(Uri.encode(cityName));
            }

            String countyName = LocationInfo.getCountyName();
            if (!TextUtils.isEmpty(countyName)) {
                paramsBuilder.append("&x=").append(Uri.encode(countyName));
            }

            String countryCode = LocationInfo.getCountryCode();
            if (!TextUtils.isEmpty(countryCode)) {
                paramsBuilder.append("&cc=").append(countryCode);
            }

            paramsBuilder.append("&event=").append(event);
            // The shared parameter prefix comes first and every appended pair starts with "&",
            // giving for example prefix + "&regid=B&regtime=1500&event=1".
            params.append(pushRegIdParam).append(paramsBuilder.toString());

            PushLogger.getInstance().log(params.toString());
            // The post result is returned unchanged and treated as the HTTP status.
            ret = new HttpRequester().post(url, null, serverUrl, params.toString());
        }

        return ret;
    }

    private boolean reportActionToServer(String msgId, int action) {
        PushLogger.getInstance().log("report2OurServerAction");
        boolean ret = true;
        // A non-positive action counts as success and no request is sent.
        if (action <= 0) {
            return ret;
        }
        String regId = getRegId();
        // A missing reg id or message id also counts as success without a request.
        if (TextUtils.isEmpty(regId) || TextUtils.isEmpty(msgId)) {
            return ret;
        }
        PushServerConfig serverConfig = PushServerConfig.getInstance(this.context);
        // A missing server config is the only early exit that returns false.
        if (serverConfig == null) {
            return false;
        }
        String dstUrl = serverConfig.getActionReportUrl();
        String pushActionParam = UrlParamBuilder.getReportPushActionParam();
        StringBuilder paramsBuilder = new StringBuilder();
        paramsBuilder.append("&regid=").append(regId);
        paramsBuilder.append("&pushid=").append(msgId);
        paramsBuilder.append("&action=").append(action);

        String params = pushActionParam + paramsBuilder.toString();
        PushLogger.getInstance().log("mi report to server action:" + params);
        // Any status other than 200 makes the result false and sends a MsgActionReport.
        int status = new HttpRequester().post(dstUrl, null, this.actionServerUrl, params);
        if (status != HttpURLConnection.HTTP_OK) {
            ret = false;

            // For this report the reg id is read again through the HostHelper app context. The
            // action is cast to byte and the status to short.
            new MsgActionReport()
                    .setProduct("cmclean_cooler")
                    .setAction((byte) action)
                    .setRegId(PushPreferences.getInstance(HostHelper.getAppContext()).getRegId())
                    .setPushId(msgId)
                    .setErrorCode((short) status)
                    .build()
                    .report();
        }

        return ret;
    }

    public void subscribeTopic(final String topic) {
    }

    private void unsubscribeTopic(final String topic) {
    }


    /**
     * For each attribute, the stored topic is compared with the current value; the first value
     * seen is subscribed, a changed value unsubscribes the old one and subscribes the new one, and
     * every change is queued with key, new and old values.
     */
    private void registerTopics() {
        PushLogger.getInstance().log("registerXiaomiTopics");
        // The registry is cleared first so that it lists only the changes from this run; entries
        // from earlier runs are lost.
        TopicRegistry.getInstance().clearTopics();

        // "all" is subscribed on every run and keeps no stored state, unlike the attributes below.
        subscribeTopic("all");

        PushPreferences pref = PushPreferences.getInstance(context);
        // topic holds the stored value for the attribute being checked and is reset to "" before
        // each read. Without preferences every attribute therefore looks new, is subscribed and
        // recorded on each run, and nothing is persisted.
        String topic = "";

        String manufactoryTopic = "manufacture_push_topic";
        if (pref != null) {
            topic = pref.getString(manufactoryTopic, "");
        }
        String mf = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(mf)) {
            // Spaces are removed before the comparison, so "Foo Bar" becomes "FooBar", which is
            // also the form saved.
            mf = mf.replace(" ", "");
        }
        if (!TextUtils.isEmpty(mf)) {
            if (!topic.equals(mf)) {
                if (topic.equals("")) {
                    subscribeTopic(mf);
                } else {
                    unsubscribeTopic(topic);
                    subscribeTopic(mf);
                }

                TopicRegistry.getInstance().addTopic(manufactoryTopic, mf, topic);
                if (pref != null) {
                    // The value is persisted after it is recorded, so the next run compares
                    // against it and does nothing while it stays the same.
                    pref.setString(manufactoryTopic, mf);
                }

            }
        }

        String mccTopic = "mcc_push_topic";
        topic = "";
        if (pref != null) {
            topic = pref.getString(mccTopic, "");
        }
        // MCC is read through AppEnv.getContext() rather than this.context and is used without
        // removing spaces.
        String mccString = CommonUtils.getMCC(AppEnv.getContext());
        if (!TextUtils.isEmpty(mccString)) {
            if (!topic.equals(mccString)) {
                if (topic.equals("")) {
                    subscribeTopic(mccString);
                } else {
                    unsubscribeTopic(topic);
                    subscribeTopic(mccString);
                }

                TopicRegistry.getInstance().addTopic(mccTopic, mccString, topic);
                if (pref != null) {
                    pref.setString(mccTopic, mccString);
                }
            }
        }

        String channelTopic = "channel_push_topic";
        topic = "";
        if (pref != null) {
            topic = pref.getString(channelTopic, "");
        }
        String channelString = AppInfo.getChannel();
        if (!TextUtils.isEmpty(channelString)) {
            // The channel has spaces removed before both the comparison and the save.
            channelString = channelString.replace(" ", "");
        }
        if (!TextUtils.isEmpty(channelString)) {
            if (!topic.equals(channelString)) {
                if (topic.equals("")) {
                    subscribeTopic(channelString);
                } else {
                    unsubscribeTopic(topic);
                    subscribeTopic(channelString);
                }

                TopicRegistry.getInstance().addTopic(channelTopic, channelString, topic);
                if (pref != null) {
                    pref.setString(channelTopic, channelString);
                }
            }
        }

        String timezonTopic = "timezone_push_topic";
        topic = "";
        if (pref != null) {
            topic = pref.getString(timezonTopic, "");
        }
        // For example, stored "UTC" and current default "GMT" give unsubscribeTopic("UTC"),
        // subscribeTopic("GMT"), addTopic("timezone_push_topic", "GMT", "UTC"), and "GMT" is then
        // stored.
        String timezonString = TimeZone.getDefault().getID();
        if (!TextUtils.isEmpty(timezonString)) {
            if (!topic.equals(timezonString)) {
                if (topic.equals("")) {
                    subscribeTopic(timezonString);
                } else {
                    unsubscribeTopic(topic);
                    subscribeTopic(timezonString);
                }

                TopicRegistry.getInstance().addTopic(timezonTopic, timezonString, topic);
                if (pref != null) {
                    pref.setString(timezonTopic, timezonString);
                }
            }
        }

        String mncTopic = "mnc_push_topic";
        topic = "";
        if (pref != null) {
            topic = pref.getString(mncTopic, "");
        }

        // MNC is handled like MCC, with the AppEnv context and no space removal.
        String mncString = CommonUtils.getMNC(AppEnv.getContext());
        if (!TextUtils.isEmpty(mncString)) {
            if (!topic.equals(mncString)) {
                if (topic.equals("")) {
                    subscribeTopic(mncString);
                } else {
                    unsubscribeTopic(topic);
                    subscribeTopic(mncString);
                }

                TopicRegistry.getInstance().addTopic(mncTopic, mncString, topic);
                if (pref != null) {
                    pref.setString(mncTopic, mncString);
                }
            }
        }

        String clTopic = "cl_push_topic";
        topic = "";
        if (pref != null) {
            topic = pref.getString(clTopic, "");
        }
        String clString = null;
        String country = Locale.getDefault().getCountry();
        String lang = Locale.getDefault().getLanguage();
        // The value is built from the default Locale as country_language, such as "US_en". If
        // either part is empty, clString stays null and AppInfo.getLanguageCountry() is used
        // instead.
        if (country == null || country.equals("") || lang == null || lang.equals("")) {
        } else {
            clString = country + "_" + lang;
        }
        if (TextUtils.isEmpty(clString)) {
            clString = AppInfo.getLanguageCountry();
        }

        if (!TextUtils.isEmpty(clString)) {
            if (!topic.equals(clString)) {
                if (topic.equals("")) {
                    subscribeTopic(clString);
                } else {
                    unsubscribeTopic(topic);
                    subscribeTopic(clString);
                }

                TopicRegistry.getInstance().addTopic(clTopic, clString, topic);
                if (pref != null) {
                    pref.setString(clTopic, clString);
                }
            }
        }

        String countryTopic = "country_push_topic";
        topic = "";
        if (pref != null) {
            topic = pref.getString(countryTopic, "");
        }
        // This country comes from the app's locale setting, which is separate from the
        // country_name topic below that reads LocationInfo.
        String countryString = AppEnv.getInstance().getLocaleSetting().getCountry();
        if (!TextUtils.isEmpty(countryString)) {
            if (!topic.equals(countryString)) {
                if (topic.equals("")) {
                    subscribeTopic(countryString);
                } else {
                    unsubscribeTopic(topic);
                    subscribeTopic(countryString);
                }

                TopicRegistry.getInstance().addTopic(countryTopic, countryString, topic);
                if (pref != null) {
                    pref.setString(countryTopic, countryString);
                }
            }
        }

        String langTopic = "language_push_topic";
        topic = "";
        if (pref != null) {
            topic = pref.getString(langTopic, "");
        }
        // The language topic uses the same language parameter that UrlParamBuilder supplies,
        // unchanged.
        String langString = UrlParamBuilder.getCMLanguageParam();
        if (!TextUtils.isEmpty(langString)) {
            if (!topic.equals(langString)) {
                if (topic.equals("")) {
                    subscribeTopic(langString);
                } else {
                    unsubscribeTopic(topic);
                    subscribeTopic(langString);
                }

                TopicRegistry.getInstance().addTopic(langTopic, langString, topic);
                if (pref != null) {
                    pref.setString(langTopic, langString);
                }
            }
        }

        String verTopic = "apk_version_cm_push_topic";
        topic = "";
        if (pref != null) {
            topic = pref.getString(verTopic, "");
        }
        String verString = UpdateConfig.getInstance().getVersionName();
        if (!TextUtils.isEmpty(verString)) {
            // Spaces are stripped before the comparison, as for the manufacturer, so the stored
            // value matches the current one.
            verString = verString.replace(" ", "");
            if (!topic.equals(verString)) {
                if (topic.equals("")) {
                    subscribeTopic(verString);
                } else {
                    unsubscribeTopic(topic);
                    subscribeTopic(verString);
                }

                TopicRegistry.getInstance().addTopic(verTopic, verString, topic);
                if (pref != null) {
                    pref.setString(verTopic, verString);
                }
            }
        }

        String countryNameTopic = "country_name_push_topic";
        topic = "";
        if (pref != null) {
            topic = pref.getString(countryNameTopic, "");
        }
        // Location names here have their spaces removed, whereas reportRegIdToServer sends the
        // same names URI-encoded with spaces kept, so the two forms can differ.
        String countryNameString = LocationInfo.getCountryName();
        if (!TextUtils.isEmpty(countryNameString)) {
            countryNameString = countryNameString.replace(" ", "");
            if (!topic.equals(countryNameString)) {
                if (topic.equals("")) {
                    subscribeTopic(countryNameString);
                } else {
                    unsubscribeTopic(topic);
                    subscribeTopic(countryNameString);
                }

                TopicRegistry.getInstance().addTopic(countryNameTopic, countryNameString, topic);
                if (pref != null) {
                    pref.setString(countryNameTopic, countryNameString);
                }
            }
        }

        String provinceNameTopic = "province_name_push_topic";
        topic = "";
        if (pref != null) {
            topic = pref.getString(provinceNameTopic, "");
        }
        String provinceNameString = LocationInfo.getProvinceName();
        if (!TextUtils.isEmpty(provinceNameString)) {
            provinceNameString = provinceNameString.replace(" ", "");
            if (!topic.equals(provinceNameString)) {
                if (topic.equals("")) {
                    subscribeTopic(provinceNameString);
                } else {
                    unsubscribeTopic(topic);
                    subscribeTopic(provinceNameString);
                }

                TopicRegistry.getInstance().addTopic(provinceNameTopic, provinceNameString, topic);
                if (pref != null) {
                    pref.setString(provinceNameTopic, provinceNameString);
                }
            }
        }


        String cityNameTopic = "city_name_push_topic";
        topic = "";
        if (pref != null) {
            topic = pref.getString(cityNameTopic, "");
        }
        String cityNameString = LocationInfo.getCityName();
        if (!TextUtils.isEmpty(cityNameString)) {
            cityNameString = cityNameString.replace(" ", "");
            if (!topic.equals(cityNameString)) {
                if (topic.equals("")) {
                    subscribeTopic(cityNameString);
                } else {
                    unsubscribeTopic(topic);
                    subscribeTopic(cityNameString);
                }

                TopicRegistry.getInstance().addTopic(cityNameTopic, cityNameString, topic);
                if (pref != null) {
                    pref.setString(cityNameTopic, cityNameString);
                }
            }
        }

        String countyNameTopic = "county_name_push_topic";
        topic = "";
        if (pref != null) {
            topic = pref.getString(countyNameTopic, "");
        }
        // County is checked last. Entries are added in the fixed order manufacturer, MCC, channel,
        // timezone, MNC, country_language, country, language, version, country name, province,
        // city, county.
        String countyNameString = LocationInfo.getCountyName();
        if (!TextUtils.isEmpty(countyNameString)) {
            countyNameString = countyNameString.replace(" ", "");
            if (!topic.equals(countyNameString)) {
                if (topic.equals("")) {
                    subscribeTopic(countyNameString);
                } else {
                    unsubscribeTopic(topic);
                    subscribeTopic(countyNameString);
                }

                TopicRegistry.getInstance().addTopic(countyNameTopic, countyNameString, topic);
                if (pref != null) {
                    pref.setString(countyNameTopic, countyNameString);
                }
            }
        }

    }
}
