package com.cm.plugincluster.alterel.ui.space.newitem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The apps whose data the space manager cleans specially, by package name.
 */
public class SpecialWrapperConstant {

    /**
     * Unmodifiable, so add or remove throws UnsupportedOperationException. Change the set by
     * editing this list.
     */
    public static final List<String> SPECIAL_PKGLIST = Collections.unmodifiableList(Arrays.asList(
            "com.tencent.mm",
            "com.ss.android.ugc.aweme",
            "com.whatsapp",
            "com.tencent.mobileqq"));
}
