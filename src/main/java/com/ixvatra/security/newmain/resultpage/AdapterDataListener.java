/*
 * Receives card lists from ResultCardManager, stores them in NewMainListAdapter and runs the
 * adapter's refresh callback.
 */
package com.ixvatra.security.newmain.resultpage;

import com.ixvatra.security.newmain.resultpage.callback.ItemsCallback;

import java.util.List;

class AdapterDataListener
        implements ItemsCallback {
    final NewMainListAdapter adapter;

    AdapterDataListener(NewMainListAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onResults(List<ResultCard> items) {
        // A list is stored only while the adapter's current list is non-null, and the refresh
        // callback may be absent.
        if (adapter.items != null) {
            adapter.items = items;
            if (adapter.callback != null) {
                adapter.callback.call();
            }
        }
    }

}
