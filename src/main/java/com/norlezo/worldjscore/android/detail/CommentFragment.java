/*
 * Detail tab that lists one game's comments and shows a home/away split chart. onCreateView reads
 * the game keys from the arguments, wires the two post buttons and the adapter, and starts the
 * first load. loadData requests pages of 15 comments from /commentList.score; CommentLoadListener
 * appends each page, and CommentScrollListener asks for the next one when the list is scrolled to
 * its end. The loading flag, pageIndex and totalCount are shared with those listeners, which use
 * them to decide whether another page may be requested.
 */
package com.norlezo.worldjscore.android.detail;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.adapter.CommentAdapter;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.custom.view.CustomChartView;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

public class CommentFragment extends BaseDetailFragment implements Refreshable  {

	CustomChartView chartView;
	ListView commentList;
	CommentAdapter adapter;	
	MaterialDialog commentDialog;

	/**
	 * Home and away totals from the latest response, read back when the chart percentages are
	 * computed.
	 */
	Map counts = new HashMap();
	/**
	 * CommentScrollListener compares against a literal 15, so changing this size needs the same
	 * change there.
	 */
	private final int pageSize = 15;
	int totalCount = 0;
	/**
	 * Number of pages already received; CommentLoadListener increments it, so after two pages the
	 * next request starts at 30.
	 */
	int pageIndex = 0;
	
	String item = "soccer";
	String number = "";
	String league = "";
	String leagueName = "";
	String teamName = "";
	
	boolean loading = false;
	ScrollCallback scrollListener = new CommentScrollListener(this);	
	private View.OnClickListener tagClickListener = new CommentDialogClickListener(this);
	
	@Override
	public final void loadData() {
		attachListMenuScroll(commentList);
	}

	@Override
	protected final View getContentView() {
		return commentList;
	}

	@Override
	public final void refresh() {
		loadData(true, true);
	}
	
	void loadData(boolean firstLoad, boolean scroll2Top) {
		FragmentActivity ctx = getActivity();
		// Without a host activity no request is made and the loading flag is left unchanged.
		if(ctx != null) {
			loading = true;
			// A first load restarts at page zero; CommentLoadListener also clears the adapter in
			// that case.
			if(firstLoad) 
				pageIndex = 0;			
			Map params = new HashMap();
			params.put("item", item);
			params.put("number", number);
			params.put("start", pageIndex*pageSize);
			params.put("count", pageSize);
			notifyControllerReady();
			RequestManager.getInstance(ctx).getCached("/commentList.score", params,
					new CommentLoadListener(this,  firstLoad,  scroll2Top), new CommentLoadErrorListener(this));
			
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		item = args.getString("item");
		number = args.getString("number");
		league = args.getString("league");
		leagueName = args.getString("leagueName");
		teamName = args.getString("teamName");
		
		View layout = inflater.inflate(R.layout.detail_comment, container, false);

		chartView = (CustomChartView)layout.findViewById(R.id.chartView);
		commentList  = (ListView) layout.findViewById(R.id.commentsListView);
		
		Button homeCommentsBtn = (Button)layout.findViewById(R.id.homeCommentsBtn);
		Button awayCommentsBtn = (Button)layout.findViewById(R.id.awayCommentsBtn);
		// These tags become the team value that CommentInputCallback posts.
		homeCommentsBtn.setTag("home");
		awayCommentsBtn.setTag("away");
		homeCommentsBtn.setOnClickListener(tagClickListener);
		awayCommentsBtn.setOnClickListener(tagClickListener);
		
	    adapter = new CommentAdapter(getActivity());
	    commentList.setAdapter(adapter);	    

	    loadData(true, false);

		boolean isLandscape = CryptoUtils.isLandscape(getActivity());
	      // In portrait the content is pushed below the header and the refresh spinner starts 190
	      // dp higher; landscape uses neither offset.
	      if(!isLandscape) { // portrait
	    	  layout.setPadding(0, getHeaderOffset(), 0, 0);
	      }
	      setupSwipeRefresh(layout, 
				  isLandscape ? 0 : (-(DensityUtils.dpToPx(getActivity(), 190.0F))));
		
		return layout;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Dismissing here keeps an open comment dialog from remaining after the fragment stops.
		if(commentDialog != null && commentDialog.isShowing()) commentDialog.dismiss(); 
	}
}
