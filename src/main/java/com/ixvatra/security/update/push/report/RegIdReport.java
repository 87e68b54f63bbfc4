/*
 * Gathers one reg-id row through chained setters, each storing its value under a lowercase column
 * key and returning the same row. Most columns are strings, so numbers such as the version code
 * arrive already formatted, as DeviceInfoUtil's getters give them; status is a byte and the error
 * code a short.
 */
package com.ixvatra.security.update.push.report;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of a push reg-id report the server did not accept (table cm_push_regid): the device,
 * the ids and the HTTP status as error code.
 */
public class RegIdReport extends BaseTracer {

    public RegIdReport() {
        super("cm_push_regid");
    }

    public RegIdReport setProduct(String product) {
        set("product", product);
        return this;
    }

    public RegIdReport setRegId(String regId) {
        set("regid", regId);
        return this;
    }

    public RegIdReport setAndroidId(String androidId) {
        set("androidid", androidId);
        return this;
    }

    public RegIdReport setPushType(String pushType) {
        set("pushtype", pushType);
        return this;
    }

    public RegIdReport setVersionCode(String versionCode) {
        set("versioncode", versionCode);
        return this;
    }

    public RegIdReport setMcc(String mcc) {
        set("mcc", mcc);
        return this;
    }

    public RegIdReport setMnc(String mnc) {
        set("mnc", mnc);
        return this;
    }

    public RegIdReport setDeviceId(String deviceId) {
        set("deviceid", deviceId);
        return this;
    }

    public RegIdReport setModel(String model) {
        set("model", model);
        return this;
    }

    public RegIdReport setOsVersion(String osVersion) {
        set("osversion", osVersion);
        return this;
    }

    public RegIdReport setBrand(String brand) {
        set("brand", brand);
        return this;
    }

    /**
     * Status is a byte, limited to -128 to 127.
     */
    public RegIdReport setStatus(byte status) {
        set("status", status);
        return this;
    }

    public RegIdReport setLanguage(String language) {
        set("language", language);
        return this;
    }

    public RegIdReport setChannelNumber(String channelNumber) {
        set("channelnumber", channelNumber);
        return this;
    }

    public RegIdReport setCountry(String country) {
        set("country", country);
        return this;
    }

    /**
     * Reg time is taken as text, so a caller holding a numeric time converts it first; the column
     * keeps whatever string it is given.
     */
    public RegIdReport setRegTime(String regTime) {
        set("regtime", regTime);
        return this;
    }

    /**
     * Old and new reg id are separate columns, so one row can carry both sides of a change.
     */
    public RegIdReport setOldRegId(String oldRegId) {
        set("oldregid", oldRegId);
        return this;
    }

    public RegIdReport setNetworkMcc(String networkMcc) {
        set("networkmcc", networkMcc);
        return this;
    }

    /**
     * Event is a string here while BasePushClient.reportRegId takes an int event, so a caller
     * turns the number into text before setting it.
     */
    public RegIdReport setEvent(String event) {
        set("event", event);
        return this;
    }

    public RegIdReport setApiLevel(String apiLevel) {
        set("apilevel", apiLevel);
        return this;
    }

    public RegIdReport setToken(String token) {
        set("token", token);
        return this;
    }

    /**
     * A short holds any HTTP status, e.g. 500, well under its 32767 maximum.
     */
    public RegIdReport setErrorCode(short errorCode) {
        set("errorcode", errorCode);
        return this;
    }

    public RegIdReport setMessage(String message) {
        set("message", message);
        return this;
    }

    public RegIdReport setRemark(String remark) {
        set("remark", remark);
        return this;
    }

    public RegIdReport setTopic(String topic) {
        set("topic", topic);
        return this;
    }

    public RegIdReport setAlias(String alias) {
        set("alias", alias);
        return this;
    }

    /**
     * Returns the same row unchanged; it checks no column, so a row with only some setters called
     * still builds.
     */
    public RegIdReport build() {
        return this;
    }
}
