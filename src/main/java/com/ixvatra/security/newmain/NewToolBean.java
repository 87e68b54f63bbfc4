package com.ixvatra.security.newmain;

import android.graphics.Color;

import com.cm.plugincluster.newmain.CmLiteIconFontDef;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class NewToolBean {
    /**
     * This map never stores anything. get always returns 0, so getIconColor always falls back to
     * the default color.
     */
    private Map<Integer, Integer> colorMap = new Map<Integer, Integer>(){

        @Override
        public void clear() {

        }

        @Override
        public boolean containsKey(Object o) {
            return false;
        }

        @Override
        public boolean containsValue(Object o) {
            return false;
        }

        @Override
        public Set<Entry<Integer, Integer>> entrySet() {
            return null;
        }

        @Override
        public Integer get(Object o) {

            return new Integer(0);
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public Set<Integer> keySet() {
            return null;
        }

        @Override
        public Integer put(Integer arg0, Integer arg1) {
            return null;
        }

        @Override
        public void putAll(Map<? extends Integer, ? extends Integer> arg0) {

        }

        @Override
        public Integer remove(Object o) {
            return null;
        }

        @Override
        public int size() {
            return 0;
        }

        @Override
        public Collection<Integer> values() {
            return null;
        }
    };

    private boolean visible = false;

    private boolean loading = false;

    private boolean adShown = false;

    private boolean expanded = false;

    //true:绘制小红点
    private boolean hasBadge = false;

    public int count = 0;

    private String subtitle = "";

    /**
     * Type values: 0 default, 1 normal, 2 from createError, 3 from createWithCount, 4 footer, 5
     * loading.
     */
    public boolean isEmpty() {
        return type == 0;
    }

    public boolean isError() {
        return type == 3;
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

    /**
     * Returns the loading flag, not the expanded flag.
     */
    public boolean isExpanded(){
        return loading;
    }

    //图标的resId
    private int iconRes = -1;

    private int iconSize;

    private String title;

    private CmLiteIconFontDef iconFont;

    public void setIcon(int iconRes, int iconSize, CmLiteIconFontDef iconFont){
        this.iconRes = iconRes;
        this.iconSize = iconSize;
        this.iconFont = iconFont;
    }

    public void setAdShown(boolean isShown){
        this.adShown = isShown;
    }

    public boolean isAdShown(){
        return adShown;
    }

    public static NewToolBean create(int iconRes, int iconSize, CmLiteIconFontDef iconFont){
        NewToolBean bean = new NewToolBean();
        bean.setType(1);
        bean.setIcon(iconRes, iconSize, iconFont);
        return bean;
    }

    public static NewToolBean createLoading(int iconRes, int iconSize, CmLiteIconFontDef iconFont){
        NewToolBean bean = new NewToolBean();
        bean.setType(5);
        bean.setIcon(iconRes, iconSize, iconFont);
        return bean;
    }

    public static NewToolBean createError(int iconRes, int iconSize, CmLiteIconFontDef iconFont){
        // The concrete class is NoAdPolicy, not a plain NewToolBean.
        NewToolBean bean = new NoAdPolicy();
        bean.setType(2);
        bean.setIcon(iconRes, iconSize, iconFont);
        return bean;
    }

    public static NewToolBean createDefault(){
        NewToolBean bean = new NewToolBean();
        bean.setType(0);
        return bean;
    }

    public static NewToolBean createWithCount(int count){
        NewToolBean bean = new NewToolBean();
        // The count is stored in iconSize, not in the public count field.
        bean.setIconSize(count);
        bean.setType(3);
        return bean;
    }

    public static NewToolBean createFooter(){
        NewToolBean bean = new NewToolBean();
        bean.setType(4);
        return bean;
    }

    public int getIconSize(){
        return iconSize;
    }

    public int getIconRes() {
        return iconRes;
    }


    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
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

    /**
     * Starts at 0, so a bean counts as empty until setType is called.
     */
    private int type;

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getIconColor(){
        // Auto-unboxing would throw NullPointerException if get returned null.
        int intValue = colorMap.get(iconRes);
        if (intValue == 0){
            // Zero means no color is mapped, so the fixed blue is used.
            intValue = Color.parseColor ("#528EF4");
        }
        return intValue;
    }
}
