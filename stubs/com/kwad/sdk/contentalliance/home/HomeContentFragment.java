/*
 * Each time its view is made, the fragment asks for ten videos for its scene. The listener's
 * callback then clears the list and adds one line per video, or a single line with the error
 * message.
 */
package com.kwad.sdk.contentalliance.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kwad.sdk.core.request.ContentFeedRequest;
import com.kwad.sdk.core.request.ContentFeedRequestManager;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.protocol.model.AdScene;

import java.util.List;

/**
 * Stands in for the short-video content SDK (its feed screen): asks the request layer for the
 * scene's feed and lists one line per video (its id and cover URL), or shows the error message.
 */
public class HomeContentFragment extends Fragment {
    static final int REQUEST_COUNT = 10;

    private AdScene scene;
    private LinearLayout lines;

    static HomeContentFragment newInstance(AdScene scene) {
        HomeContentFragment fragment = new HomeContentFragment();
        fragment.scene = scene;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ScrollView root = new ScrollView(inflater.getContext());
        lines = new LinearLayout(inflater.getContext());
        lines.setOrientation(LinearLayout.VERTICAL);
        root.addView(lines);
        ContentFeedRequest.ContentFeedParams params = new ContentFeedRequest.ContentFeedParams();
        params.scene = scene;
        params.requestCount = REQUEST_COUNT;
        ContentFeedRequestManager.requestContentFeeds(params, new HomeFeedListener(this));
        return root;
    }

    void showFeed(List<AdTemplate> templates) {
        lines.removeAllViews();
        for (AdTemplate template : templates) {
            addLine(template.photoId + " " + AdTemplateHelper.getCoverInfo(template).getUrl());
        }
    }

    void showError(String message) {
        lines.removeAllViews();
        addLine(message);
    }

    private void addLine(String text) {
        TextView line = new TextView(lines.getContext());
        line.setText(text);
        lines.addView(line);
    }
}
