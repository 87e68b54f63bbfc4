/*
 * Sorts SLViewPager page items by ascending position; for example, positions 2 and 5 compare as
 * -3.
 */
package com.ixvatra.security.newmain;

import java.util.Comparator;

final class PageItemComparator
implements Comparator<SLViewPager.PageItem> {

    @Override
    public int compare(SLViewPager.PageItem lhs,
                       SLViewPager.PageItem rhs) {
        return lhs.position - rhs.position;
    }
}
