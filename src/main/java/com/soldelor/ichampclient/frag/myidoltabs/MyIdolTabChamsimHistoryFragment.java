/*
 * Shows one paged star or heart history list, chosen by the "type" argument, together with its
 * totals. Loads are requested from the shared MyListenerManager, which reports back through the
 * callbacks this fragment registers in checkAfterResume. onCompleteLoad then reads the manager's
 * list for the type and updates the adapter and the totals. A successful first load replaces the
 * list and is followed by one appended page. After that, more pages are appended when scrolling
 * makes the list's last row visible. isLoading blocks overlapping requests, and hasAdding stops
 * paging once the manager reports nothing more to add.
 */
package com.soldelor.ichampclient.frag.myidoltabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.reward.RewardList;
import com.soldelor.ichampclient.manager.MyListenerManager;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.util.NumberFormatUtil;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.RewardListAdapter;

public class MyIdolTabChamsimHistoryFragment extends BaseFragment 
implements MyListenerManager.OnLoadCompleteListener, MyListenerManager.OnLoadFailListener,
		MyListenerManager.OnNotAddingListener, MyListenerManager.OnLoadStateListener,
		ViewTreeObserver.OnScrollChangedListener{
	
	/**
	 * These values match the tab positions used by MyIdolTabChamsimFragment, which passes them
	 * under the "type" argument key.
	 */
	public static final int TYPE_STAR_REWARD = 0;
	public static final int TYPE_STAR_USE = 1;
	public static final int TYPE_HEART_REWARD = 2;
	public static final int TYPE_HEART_USE = 3;
	
	private int type;
	private RewardListAdapter adapter;
	private ListView listView;
	/**
	 * True while the current request is a first-page load; onCompleteLoad uses it to request one
	 * appended page right after.
	 */
	private boolean isFirst = true;
	private TextView totalleftValueText;
	private TextView totalRightValueText;
	private ScrollView scrollView;
	
	/**
	 * Cleared when the manager reports no more rows; set again on refresh or when the view is
	 * created.
	 */
	private boolean hasAdding = true;
	private boolean isLoading = false;
	
	@Override
	protected ProgressDialog getProgress() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		final Bundle argument = getArguments();
		// Arguments must be present. A missing "type" gives -1, which matches no case, so nothing
		// is loaded and the title is left unchanged.
		type = argument.getInt("type", -1);
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View root = inflater.inflate(R.layout.myidol_content_chamsim_history, container, false);
		root.findViewById(R.id.my_content_chamsim_history_refresh).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Refresh reopens paging, reloads from the first page and also calls loadMyChamsim
				// on the manager.
				hasAdding = true;
				loadRewardHistory(false);
				MyListenerManager.getInstance().loadMyChamsim(getActivity());
			}
		});
		final TextView titleText = (TextView)root.findViewById(R.id.my_content_chamsim_history_title);
		totalleftValueText = (TextView)root.findViewById(R.id.my_content_chamsim_total_left_text);
		totalleftValueText.setText("0");
		totalRightValueText = (TextView)root.findViewById(R.id.my_content_chamsim_total_right_text);
		totalRightValueText.setText("0");
		switch(type) {
		case TYPE_STAR_REWARD:
			titleText.setText(getActivity().getResources().getText(R.string.star_reward_history));
			break;
		case TYPE_STAR_USE:
			titleText.setText(getActivity().getResources().getText(R.string.star_use_history));
			break;
		case TYPE_HEART_REWARD:
			titleText.setText(getActivity().getResources().getText(R.string.star_reward_history));
			break;
		case TYPE_HEART_USE:
			titleText.setText(getActivity().getResources().getText(R.string.star_use_history));
			break;
		}
		
		scrollView = (ScrollView)root.findViewById(R.id.my_content_chamsim_scroll_view);
		scrollView.getViewTreeObserver().addOnScrollChangedListener(this);
		
		final RelativeLayout scrollChildLayout = (RelativeLayout)root.findViewById(R.id.my_content_chamsim_childlayout);
		listView = (ListView)root.findViewById(R.id.my_content_chamsim_list);
		
		// Stretch the scroll child and the list to the scroll view's height once laid out
		root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				FrameLayout.LayoutParams scrollChildLayoutParams 
				= (FrameLayout.LayoutParams) scrollChildLayout.getLayoutParams();
				scrollChildLayoutParams.height = scrollView.getHeight();
				
				scrollChildLayout.setLayoutParams(scrollChildLayoutParams);
				
				RelativeLayout.LayoutParams listViewLayoutParams
				= (RelativeLayout.LayoutParams) listView.getLayoutParams();
				listViewLayoutParams.height = scrollView.getHeight();
				
				listView.setLayoutParams(listViewLayoutParams);
				
				// Removing the listener here keeps the sizes from being reset on every later
				// layout pass.
				root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
		
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		hasAdding = true;
		loadRewardHistory(false);
	}
	
	private void loadRewardHistory(boolean isAdding) {
		isLoading = true;
		// isAdding false means a first-page load and true means an appended page; the manager's
		// load methods take the same flag.
		isFirst = !isAdding;
		
		// The right total is hidden for star types and shown again only by the heart cases, which
		// put time on the left and hearts on the right.
		totalRightValueText.setVisibility(View.GONE);
		
		switch(type) { 
		case TYPE_STAR_REWARD:
			MyListenerManager.getInstance().loadStarInList(getActivity(), isAdding);	
			totalleftValueText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_star_small, 0, 0, 0); 
			break;
		case TYPE_STAR_USE:
			MyListenerManager.getInstance().loadStarOutList(getActivity(), isAdding);
			totalleftValueText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_star_small, 0, 0, 0); 
			break;
		case TYPE_HEART_REWARD:
			totalRightValueText.setVisibility(View.VISIBLE);
			MyListenerManager.getInstance().loadHeartInList(getActivity(), isAdding);
			totalleftValueText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_time_small, 0, 0, 0); 
			totalRightValueText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_heart, 0, 0, 0);
			break;
		case TYPE_HEART_USE:
			totalRightValueText.setVisibility(View.VISIBLE);
			MyListenerManager.getInstance().loadHeartOutList(getActivity(), isAdding);
			totalleftValueText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_time_small, 0, 0, 0); 
			totalRightValueText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_heart, 0, 0, 0);
			break;
		}
	}
	
	@Override
	protected void checkAfterResume() {
		// Existing in/out listeners are removed through the manager before this fragment registers
		// for the callbacks of its own type.
		MyListenerManager.getInstance().removeInOutListener();
		switch(type) { 
		case TYPE_STAR_REWARD:			
			MyListenerManager.getInstance().addStarInLoadListener(this);
			break;
		case TYPE_STAR_USE:
			MyListenerManager.getInstance().addStarOutLoadListener(this);
			break;
		case TYPE_HEART_REWARD:
			MyListenerManager.getInstance().addHeartInLoadListener(this);
			break;
		case TYPE_HEART_USE:
			MyListenerManager.getInstance().addHeartOutLoadListener(this);
			break;
		}
	}
	
	/**
	 * Each of the twelve callbacks forwards to one of three shared handlers; only the listener
	 * added for this fragment's type is registered.
	 */
	@Override
	public void onCompleteStarInLoad() {
		onCompleteLoad();
	}
	
	@Override
	public void onFailStarInLoad() {
		onFailLoad();
	}
	
	@Override
	public void onNotAddingStartInLoad() {
		onNotAddingLoad();
	}
	
	@Override
	public void onCompleteStarOutLoad() {
		onCompleteLoad();
	}
	
	@Override
	public void onFailStarOutLoad() {
		onFailLoad();
	}
	
	@Override
	public void onNotAddingStartOutLoad() {
		onNotAddingLoad();
	}
	
	@Override
	public void onCompleteHeartInLoad() {
		onCompleteLoad();
	}

	@Override
	public void onFailHeartInLoad() {
		onFailLoad();
	}

	@Override
	public void onNotAddingHeartInLoad() {
		onNotAddingLoad();
	}

	@Override
	public void onCompleteHeartOutLoad() {
		onCompleteLoad();
	}

	@Override
	public void onFailHeartOutLoad() {
		onFailLoad();
	}

	@Override
	public void onNotAddingHeartOutLoad() {
		onNotAddingLoad();
	}
	
	private void onCompleteLoad() {
		isLoading = false;
		
		// Stays null for an unknown type, which skips the adapter and the totals but still runs
		// the isFirst check.
		RewardList rewardList = null;
		
		switch(type) { 
		case TYPE_STAR_REWARD:
			rewardList = MyListenerManager.getInstance().getStarInList();
			break;
		case TYPE_STAR_USE:
			rewardList = MyListenerManager.getInstance().getStarOutList();
			break;
		case TYPE_HEART_REWARD:
			rewardList = MyListenerManager.getInstance().getHeartInList();
			break;
		case TYPE_HEART_USE:
			rewardList = MyListenerManager.getInstance().getHeartOutList();
			break;
		}
		
		if(rewardList != null) {
			// The adapter is created once and attached to the list. Later loads pass the manager's
			// list again and call notify, so appended pages appear without replacing the adapter.
			if(adapter == null) {
				adapter = new RewardListAdapter(getActivity());
				adapter.setRewardList(rewardList);
				listView.setAdapter(adapter);
			}			
			else {
				adapter.setRewardList(rewardList);
				adapter.notifyDataSetChanged();
			}
			int timeReward = 0;
			int heartReward = 0;
			
			switch(type) { 
			case TYPE_STAR_REWARD:
			case TYPE_STAR_USE:
				// Star types show a single star total on the left. Heart types show the time total
				// on the left and the heart total on the right, both formatted by
				// NumberFormatUtil.
				timeReward = rewardList.getStarReward();
				totalleftValueText.setText(NumberFormatUtil.setDecimalFormat(timeReward));
				break;
			case TYPE_HEART_REWARD:
			case TYPE_HEART_USE:
				timeReward = rewardList.getTimeReward();
				heartReward = rewardList.getHeartReward();
				totalleftValueText.setText(NumberFormatUtil.setDecimalFormat(timeReward));
				totalRightValueText.setText(NumberFormatUtil.setDecimalFormat(heartReward));
				break;
			}
			
		}
		// After a first-page load isFirst is true, so one appended load follows. That call sets
		// isFirst to false, which ends the chain.
		if(isFirst ) {
			loadRewardHistory(true);
		}
	}
	private void onFailLoad() {
		isLoading = false;
	}
	private void onNotAddingLoad() {
		// Clearing hasAdding stops scroll paging until a refresh or a new view sets it again.
		isLoading = false;
		hasAdding = false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		// The view has already left its window here, so the listener is removed from the window's
		// observer, where it was merged on attach.
		if(getActivity() != null)
			getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(this);
		super.onDestroyView();
	}

	@Override
	public void onScrollChanged() {
		// Skips scroll events that arrive before the list has an adapter or before the scroll view
		// has been laid out.
		if(adapter == null || scrollView.getHeight() <= 0)
			return;
		
		int itemCount = adapter.getCount();
		int lastVisibleItem = listView.getLastVisiblePosition();
		
		// Loads the next page when the last row is visible, for example with 20 rows and
		// getLastVisiblePosition returning 19. This happens only if more rows may exist and no
		// request is running.
		if(lastVisibleItem == (itemCount - 1) && hasAdding && !isLoading) {
			loadRewardHistory(true);
		}
		
	}
}
