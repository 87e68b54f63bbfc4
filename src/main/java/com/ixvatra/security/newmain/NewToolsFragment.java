/*
 * Hosts the tools tab: a list backed by NewToolsAdapter, plus an optional locker promotion panel.
 * onCreateView builds the adapter and, when NewToolsLockerPromote.shouldShowPromote allows it,
 * inflates the panel and attaches listeners that receive this fragment. The host drives updates
 * through refreshData, refreshAdapter, reloadAdapter and setRedDotShown, each of which does
 * nothing until the view has built the adapter. Tools events from the event bus are passed to the
 * adapter. onStop hides and drops the panel, so later refreshData calls no longer schedule its
 * delayed runnable.
 */
package com.ixvatra.security.newmain;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import client.core.model.Event;

import com.alterel.hpsharelib.configmanager.UIConfigManager;
import com.alterel.hpsharelib.ui.widget.BaseFragment;
import com.alterel.util.AutoStartGuide;
import com.cm.plugincluster.common.newmain.mainlistitem.Event.ToolsBaseEvent;
import com.cm.plugincluster.skin.ui.AutoCropImageView;
import com.ixvatra.security.newmain.doubleleven.AbTestHelper;
import com.yh.android.cooler.R;

/**
 * 工具页面
 */
public class NewToolsFragment extends BaseFragment {
    /**
     * Bundle key for the source value that newInstance stores and onCreate reads back.
     */
    private final static String FROM = ":FROM";

    private ListView             listView;
    private TextView             titleView;

    /**
     * Read from the arguments in onCreate; stays 0 when no arguments were set.
     */
    private int                  fromSource;

    private NewToolsAdapter      adapter;
    private AutoCropImageView    titleBarBackgroundView;

    private boolean              needRefresh = false;

    public static NewToolsFragment newInstance(int from) {
        NewToolsFragment fragment = new NewToolsFragment();
        Bundle args = new Bundle();
        args.putInt(FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the adapter data and then redraws it; with forceRefresh, the adapter's red message
     * is first stored in UIConfigManager. Does nothing before onCreateView has created the
     * adapter.
     */
    public void refreshData(boolean forceRefresh) {
        if (adapter != null) {
            adapter.prepareData();
            if (forceRefresh)
                UIConfigManager.getInstanse(getActivityContext())
                        .setMainToolRedMes(adapter.getRedMessage());
            adapter.refreshDisplay();
            // The promotion conditions are checked again here because they can change after the
            // panel was created; when they still hold, ToolsFragmentRunnable is posted to the main
            // looper 1000 ms later.
            if (lockerPromote != null) {
                if (NewToolsLockerPromote.shouldShowPromote()) {
                    new Handler(Looper.getMainLooper()).postDelayed(
                            new ToolsFragmentRunnable(this), 1000);
                }
            }
        }
    }

    /**
     * Called by the host when the tools tab is selected, with whether its tab shows a red dot.
     */
    public void setRedDotShown(boolean shown) {
        refreshData(shown);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null)
            adapter.release();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needRefresh = false;
        if (getArguments() != null) {
            fromSource = getArguments().getInt(FROM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_tools, container,
                false);
        listView = (ListView) view.findViewById(R.id.listview);
        titleView = (TextView) view.findViewById(com.umeng.umcrash.R.id.title);

        // A new adapter is built for each created view and replaces any earlier one.
        adapter = new NewToolsAdapter(getActivityContext(), 1);
        listView.setAdapter(adapter);
        titleBarBackgroundView = (AutoCropImageView) view.findViewById(R.id.title_bar_background_view);
        if(AbTestHelper.isSkinEnabled()){//换默认颜色
            titleBarBackgroundView.setBackgroundColor(AbTestHelper.getSkinColor("skin_navigationcolor"));
        }
        initLockerPromote(view);
        return view;
    }

    /**
     * Null unless promotion was allowed when the view was created, and set back to null by
     * hideLockerPromote.
     */
    NewToolsLockerPromote      lockerPromote;

    /**
     * Returns early when promotion is not allowed, which leaves lockerPromote null and attaches no
     * listeners. The cast below needs the layout's listview to be a ScrollZuniListView, or it
     * throws ClassCastException.
     */
    private void initLockerPromote(View view) {
        if (!NewToolsLockerPromote.shouldShowPromote())
            return;
        lockerPromote = new NewToolsLockerPromote(
                (ViewStub) view.findViewById(R.id.locker_promote_view_stub));
        adapter.setClickCallback(new ToolsAdapterClickCallback(this));
        view.findViewById(R.id.title_bar_background_view).setOnClickListener(
                new ToolsFragmentClickListener(this));
        ((ScrollZuniListView) listView)
                .setOnListViewTouchListener(new ToolsListScrollListener(this));
    }

    /**
     * Hides at most once: after the first call lockerPromote is null, so later calls do nothing.
     * from is passed on to the report that hidePromote sends.
     */
    final void hideLockerPromote(boolean animate, int from) {
        if (lockerPromote != null) {
            lockerPromote.hidePromote(animate, from);
            lockerPromote = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides without animation when the fragment stops, using 5 as the report code.
        hideLockerPromote(false, 5);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void requestRefresh() {
        needRefresh = true;
    }

    /**
     * Skips everything while the adapter reports it is updating, so a forced red message is not
     * stored then either.
     */
    public void refreshAdapter(boolean forceRefresh) {
        if (adapter != null && !adapter.isUpdating()) {
            if (forceRefresh)
                UIConfigManager.getInstanse(getActivityContext())
                        .setMainToolRedMes(adapter.getRedMessage());
            adapter.updateData();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending tool is applied before the clicked tool is checked.
        applyPendingItem();
        NewToolBean tool = null;
        if (adapter != null) {
            tool = adapter.getClickedTool();
        }
        // The auto-start guide dialog is offered only when the last clicked tool's icon resource
        // is 8 and AutoStartGuide agrees for this activity.
        if (tool != null && tool.getIconRes() == 8) {
            if (AutoStartGuide.getInstance().shouldGuide(getActivity(), 2)) {
                AutoStartGuide.getInstance().guideAutoStartWithDialog(getActivity(), (byte) 2);
            }
        }
    }

    private void applyPendingItem() {
        if (adapter != null) {
            NewToolBean bean = adapter.getPendingTool();
            if (bean != null) {
                adapter.applyTool(bean);
            }
        }
    }

    /**
     * reload工具data
     */
    public void reloadAdapter() {
        if (adapter != null) {
            adapter.reload();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onEventInUiThread(final client.core.model.Event event) {
        super.onEventInUiThread(event);
        if (event == null) {
            return;
        }

        // Only ToolsBaseEvent instances go to the adapter; events that arrive before the adapter
        // exists are dropped.
        if (event instanceof ToolsBaseEvent
                && adapter != null) {
            adapter.onToolsEvent((ToolsBaseEvent) event);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
