/*
 * Shows a match's play-by-play as an expandable list grouped by quarter, fetched from the cached
 * pointByPoint endpoint. onCreateView reads item and number from the arguments, builds the list
 * and adapter, then starts the first load with true as the listener flag. refresh repeats the load
 * with false. The response listener fills the views and hands the grouped rows to the list, so
 * listView and emptyView must be assigned before any load is issued.
 */
package com.norlezo.worldjscore.android.detail;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.norlezo.worldjscore.adapter.PlayByPlayAdapter;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

public class PointByPointFragment extends BaseDetailFragment implements Refreshable {
    private String item;

    private String number;

    /**
     * listView, adapter and emptyView are package-visible because the response and group-click
     * listeners read them.
     */
    ExpandableListView listView;

    PlayByPlayAdapter adapter;

    TextView emptyView;

    @Override
    protected final View getContentView() {
        return listView;
    }

    @Override
    public final void refresh() {
        loadPointByPoint(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The arguments must include item and number; if getArguments returned null here, this
        // line would throw.
        Bundle arguments = getArguments();
        item = arguments.getString("item");
        number = arguments.getString("number");

        View root = inflater.inflate(R.layout.detail_pbyp, parent, false);
        listView = (ExpandableListView) root.findViewById(R.id.pbyp_listview);
        emptyView = (TextView) root.findViewById(R.id.pbyp_empty);

        adapter = new PlayByPlayAdapter(getActivity());
        listView.setAdapter(adapter);

        listView.setOnGroupClickListener(new PointByPointGroupClickListener(this));

        loadPointByPoint(true);

        // In portrait the list is pushed down by the header offset so its rows start below the
        // header, while landscape gets no top padding. Both orientations keep the bottom list
        // padding.
        if (!CryptoUtils.isLandscape(getActivity())) {
            int topPadding = getHeaderOffset();
            listView.setPadding(0, topPadding, 0, getResources().getDimensionPixelSize(R.dimen.padding_listview_bottom));
        } else {
            listView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.padding_listview_bottom));
        }

        setupSwipeRefresh(root, 0);

        return root;
    }

    private void loadPointByPoint(boolean silent) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("item", item);
        parameters.put("number", number);

        FragmentActivity activity = getActivity();
        // When the fragment is detached there is no context for the request, so nothing is sent
        // and notifyControllerReady is not called.
        if (activity != null) {
            notifyControllerReady();
            RequestManager.getInstance(activity.getBaseContext()).getCached(
                    "/pointByPoint.json",
                    parameters,
                    new PointByPointResponseListener(this, silent),
                    new LoadErrorListener(this)
            );
        }
    }

    @Override
    public final void loadData() {
        attachListMenuScroll(listView);
    }
}
