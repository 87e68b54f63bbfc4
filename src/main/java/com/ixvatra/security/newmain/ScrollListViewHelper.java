/*
 * Concrete subclass of ScrollZuniListView.ScrollHelper that adds no behaviour of its own.
 */
package com.ixvatra.security.newmain;

final class ScrollListViewHelper extends ScrollZuniListView.ScrollHelper{
    
    ScrollListViewHelper() {
        super();
    }
}
