package com.ixvatra.security.newmain;

import android.graphics.Color;

import java.util.HashMap;

/**
 * Maps tool icon ids to their circle background colours. HashMap.put replaces earlier entries, so
 * key 31 ends as #F8A115, not the #528EF4 set a few lines before.
 */
class NewToolBean$1 extends HashMap<Integer, Integer> {

    NewToolBean$1(NewToolBean this$0) {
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
