/*
 * Backs a list view with ResultCard objects supplied by a ResultCardManager. setData creates the
 * manager on first use and rebinds it on later calls. The manager builds its cards and hands them
 * through AdapterDataListener, which replaces items and fires the RefreshListener. getView
 * delegates row creation and recycling to each card's createView.
 */
package com.ixvatra.security.newmain.resultpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.alterel.base.util.ui.ViewUtils;
import com.ixvatra.security.newmain.resultpage.callback.ItemsCallback;
import com.ixvatra.security.newmain.resultpage.callback.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewMainListAdapter extends BaseAdapter {

    private Context                            context;
    private LayoutInflater                     inflater;
    /**
     * Starts empty rather than null, because AdapterDataListener stores results only while this
     * list is non-null.
     */
    List<ResultCard>                           items = new ArrayList<>();
    private ItemsCallback dataCallback;
    private ResultCardManager cardManager;
    RefreshListener callback;

    public NewMainListAdapter(Context context) {
        dataCallback = new AdapterDataListener(this);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The callback is stored before the manager is created or rebound, because loading finishes
     * inside that same call and fires the callback synchronously.
     */
    public void setData(RefreshListener callback, List<Integer> list, boolean mainSideHintFinish, ResultCard.ResultCardListener listener) {
        this.callback = callback;
        if (cardManager == null) {
            cardManager = new ResultCardManager(this.context, dataCallback, list, mainSideHintFinish, listener);
        } else {
            cardManager.bind(dataCallback, list, mainSideHintFinish, listener);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return this.items == null ? 0 : items.size();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return this.items == null ? null : items.get(position);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (items != null) {
            // The card either reuses convertView or inflates a new row, and fixed MATCH_PARENT
            // layout params then replace whatever the row carried.
            convertView = items.get(position).createView(this.inflater, convertView);

            ViewUtils.prepareView(convertView, 0);

            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT);
            convertView.setLayoutParams(lp);
            // Stops any animation still running on a recycled row.
            convertView.clearAnimation();
        }
        return convertView;
    }

    /**
     * Returns the index of the first non-null element, since every stored element is a ResultCard,
     * and -1 for an empty or null list.
     */
    public int indexOfCard() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof ResultCard) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

}
