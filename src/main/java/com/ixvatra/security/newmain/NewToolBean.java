/*
 * Describes one entry in the tools list, where an int type decides the kind of row. The static
 * factories set that type together with the icon, title and icon-font ids: 0 from createDefault, 1
 * from create, 2 from createError, 3 from createWithCount, 4 from createFooter and 5 from
 * createLoading. isEmpty and isError test for 0 and 2. Flags such as the badge and ad-shown state
 * are plain fields with accessors. getIconColor maps the icon id through a fixed table to a colour
 * int.
 */
package com.ixvatra.security.newmain;

import android.graphics.Color;

import com.cm.plugincluster.newmain.CmLiteIconFontDef;

import java.util.HashMap;
import java.util.Map;

public class NewToolBean {
    /**
     * The colour of each tool's icon circle, by icon id; ids it does not map fall back to the
     * default colour in getIconColor.
     */
    private Map<Integer, Integer> colorMap = new IconColorMap();

    private boolean visible = false;

    private boolean loading = false;

    private boolean adShown = false;

    private boolean expanded = false;

    //true:绘制小红点
    private boolean hasBadge = false;

    public int count = 0;

    /**
     * Starts as an empty string rather than null.
     */
    private String subtitle = "";

    /**
     * True for beans from createDefault, and also for any bean whose type was never set, since an
     * int field starts at 0.
     */
    public boolean isEmpty() {
        return type == 0;
    }

    public boolean isError() {
        return type == 2;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setLoading(boolean isLoading){
        this.loading = isLoading;
    }

    public boolean isExpanded(){
        return expanded;
    }

    //图标的resId
    private int iconRes = -1;

    private int titleRes;

    private String title;

    private CmLiteIconFontDef iconFont;

    /**
     * Overwrites all three icon fields at once; each factory that takes icon arguments calls it
     * right after setType.
     */
    public void setIcon(int iconRes, int titleRes, CmLiteIconFontDef iconFont){
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.iconFont = iconFont;
    }

    public void setAdShown(boolean isShown){
        this.adShown = isShown;
    }

    public boolean isAdShown(){
        return adShown;
    }

    /**
     * Builds a type 1 bean with the given icon, title and font ids.
     */
    public static NewToolBean create(int iconRes, int titleRes, CmLiteIconFontDef iconFont){
        NewToolBean bean = new NewToolBean();
        bean.setType(1);
        bean.setIcon(iconRes, titleRes, iconFont);
        return bean;
    }

    /**
     * Same as create, but with type 5.
     */
    public static NewToolBean createLoading(int iconRes, int titleRes, CmLiteIconFontDef iconFont){
        NewToolBean bean = new NewToolBean();
        bean.setType(5);
        bean.setIcon(iconRes, titleRes, iconFont);
        return bean;
    }

    /**
     * Builds the type 2 bean that isError reports, instantiated as NoAdPolicy rather than a plain
     * NewToolBean.
     */
    public static NewToolBean createError(int iconRes, int titleRes, CmLiteIconFontDef iconFont){
        NewToolBean bean = new NoAdPolicy();
        bean.setType(2);
        bean.setIcon(iconRes, titleRes, iconFont);
        return bean;
    }

    /**
     * Type 0 bean with no icon: iconRes stays -1 and titleRes stays 0, so getIconColor gives the
     * default colour.
     */
    public static NewToolBean createDefault(){
        NewToolBean bean = new NewToolBean();
        bean.setType(0);
        return bean;
    }

    /**
     * Type 3 bean; for example, createWithCount(7).getTitleRes() returns 7.
     */
    public static NewToolBean createWithCount(int count){
        NewToolBean bean = new NewToolBean();
        // The count is stored in titleRes, not in the public count field.
        bean.setTitleRes(count);
        bean.setType(3);
        return bean;
    }

    /**
     * Type 4 bean with no icon set.
     */
    public static NewToolBean createFooter(){
        NewToolBean bean = new NewToolBean();
        bean.setType(4);
        return bean;
    }

    /**
     * A string resource id for most types, but the count for type 3 beans.
     */
    public int getTitleRes(){
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }


    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public String getTitle(){
        return title;
    }

    public CmLiteIconFontDef getIconFont() {
        return iconFont;
    }

    public boolean hasBadge() {
        return hasBadge;
    }

    public void setHasBadge(boolean hasBadge) {
        this.hasBadge = hasBadge;
    }

    private int type;

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Looks up iconRes in the table; a missing id and a stored 0 both fall back to the default
     * colour. For example, iconRes 10 returns its mapped colour, while -1 from createDefault, or
     * the unmapped id 3, returns the default.
     */
    public int getIconColor(){
        Integer color = colorMap.get(iconRes);
        // Unboxing a null Integer would throw, so a missing key is turned into 0 first.
        int intValue = color == null ? 0 : color;
        if (intValue == 0){
            intValue = Color.parseColor ("#528EF4");
        }
        return intValue;
    }

    /**
     * Each NewToolBean builds its own copy of this table when it is constructed.
     */
    private static class IconColorMap extends HashMap<Integer, Integer> {

        /**
         * Keys are icon ids compared against iconRes. Values come from Color.parseColor, which
         * gives full alpha for six-digit hex.
         */
        IconColorMap() {
            this.put(0, Color.parseColor("#F8A115"));
            this.put(1, Color.parseColor("#528EF4"));
            this.put(2, Color.parseColor("#25C384"));
            this.put(5, Color.parseColor("#F66D1E"));
            this.put(8, Color.parseColor("#25C384"));
            this.put(10, Color.parseColor("#04C2E0"));
            this.put(11, Color.parseColor("#AD51EF"));
            this.put(12, Color.parseColor("#25C384"));
            this.put(16, Color.parseColor("#528EF4"));
            this.put(17, Color.parseColor("#528EF4"));
            this.put(31, Color.parseColor("#528EF4"));
            this.put(18, Color.parseColor("#25C384"));
            this.put(20, Color.parseColor("#F8A115"));
            this.put(21, Color.parseColor("#528EF4"));
            this.put(22, Color.parseColor("#F8A115"));
            this.put(23, Color.parseColor("#F66D1E"));
            this.put(24, Color.parseColor("#F66D1E"));
            this.put(25, Color.parseColor("#25C384"));
            this.put(26, Color.parseColor("#F66D1E"));
            this.put(29, Color.parseColor("#04C2E0"));
            this.put(30, Color.parseColor("#F8A115"));
            this.put(31, Color.parseColor("#F8A115"));
            this.put(33, Color.parseColor("#7ED321"));
            this.put(34, Color.parseColor("#25C384"));
            this.put(35, Color.parseColor("#04C2E0"));
            this.put(36, Color.parseColor("#04C2E0"));
            this.put(37, Color.parseColor("#04C2E0"));
            this.put(38, Color.parseColor("#F66D1E"));
            this.put(39, Color.parseColor("#8352F4"));
            this.put(40, Color.parseColor("#58bfdc")); // setting
            this.put(41, Color.parseColor("#608ded")); // about
            this.put(42, Color.parseColor("#528EF4")); // 网络优化
            this.put(43, Color.parseColor("#25c384")); // 帮助反馈
        }
    }
}
