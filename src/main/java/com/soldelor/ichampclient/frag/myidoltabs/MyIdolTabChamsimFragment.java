/*
 * Hosts four reward history tabs (star charged, star used, heart charged, heart used) and shows
 * one MyIdolTabChamsimHistoryFragment at a time in the my_tab_history_main container. Clicks on
 * the four ChamsimHistoryTab views, or a TabLayout selection, become a position from 0 to 3 that
 * is passed to changeTabState. changeTabState marks the matching tab selected and calls
 * changeFragment. changeFragment builds a fresh child fragment for that position and replaces the
 * container with it, so every switch starts that history from its first load. initTab runs once
 * the view exists and opens position 2, the heart charged tab.
 */
package com.soldelor.ichampclient.frag.myidoltabs;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.widget.ChamsimHistoryTab;
import com.soldelor.ichampclient.widget.ProgressDialog;

public class MyIdolTabChamsimFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener{
	private MyIdolTabChamsimHistoryFragment historyFragment0;
	private MyIdolTabChamsimHistoryFragment historyFragment1;
	private MyIdolTabChamsimHistoryFragment historyFragment2;
	private MyIdolTabChamsimHistoryFragment historyFragment3;
	private ChamsimHistoryTab heartChargedTab;
	private ChamsimHistoryTab heartUsedTab;
	private ChamsimHistoryTab starChargedTab;
	private ChamsimHistoryTab starUsedTab;
	/**
	 * Position of the shown tab: 0 is star charged, 1 star used, 2 heart charged and 3 heart used.
	 * Each position equals the TYPE constant its history fragment receives.
	 */
	private int currentTab = 0;

	public int getCurrentTab(){
		return currentTab;
	}
	/**
	 * Each case pairs a position with the field whose fragment carries the same TYPE value. For
	 * example, position 0 calls createFragment2, which builds a TYPE_STAR_REWARD (0) fragment.
	 * Replace removes whatever fragment the container held before. An unknown position still
	 * commits an empty transaction.
	 */
	private void changeFragment(int pos) {
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		switch (pos) {
		case 0:{
			createFragment2();
			transaction.replace(R.id.my_tab_history_main, historyFragment2);
			break;
		}
		case 1:{
			createFragment3();
			transaction.replace(R.id.my_tab_history_main, historyFragment3);
			break;
		}
		case 2:{
			createFragment0();
			transaction.replace(R.id.my_tab_history_main, historyFragment0);
			break;
		}
		
		case 3:{
			createFragment1();
			transaction.replace(R.id.my_tab_history_main, historyFragment1);
			break;
		}
			
		}
		
		transaction.commit();
		
	}

	@Override
	protected ProgressDialog getProgress() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		((Activity)getContext()).setTitle(getString(R.string.my_idol_etc_title_chamsim));
		View layout = inflater.inflate(R.layout.myidol_menu_chamsim_history,
				container, false);
		
		return layout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		super.onViewCreated(view, savedInstanceState);
		setHasOptionsMenu(true);
		heartChargedTab=(ChamsimHistoryTab)view.findViewById(R.id.my_tab_charge_tab);
		heartUsedTab=(ChamsimHistoryTab)view.findViewById(R.id.my_tab_use_tab);
		starChargedTab=(ChamsimHistoryTab)view.findViewById(R.id.my_tab_star_charge_tab);
		starUsedTab=(ChamsimHistoryTab)view.findViewById(R.id.my_tab_star_use_tab);
		heartChargedTab.setOnClickListener(this);
		heartUsedTab.setOnClickListener(this);
		starChargedTab.setOnClickListener(this);
		starUsedTab.setOnClickListener(this);
		
		
		// The tab fields must be assigned before initTab, because changeTabState uses all four of
		// them.
		initTab();
	}
	private void changeTabState(int position){
		// All four tabs are cleared first so that only the one matching the position stays
		// selected; a position outside 0 to 3 leaves none selected.
		currentTab=position;
		heartChargedTab.setSelected(false);
		heartUsedTab.setSelected(false);
		starChargedTab.setSelected(false);
		starUsedTab.setSelected(false);
		
		switch (currentTab){
		case 0:
			starChargedTab.setSelected(true);
			break;
		case 1:
			starUsedTab.setSelected(true);
			break;
		case 2:
			heartChargedTab.setSelected(true);
			break;
		case 3:
			heartUsedTab.setSelected(true);
			break;
		}
		changeFragment(currentTab);
	}
	@Override
	public void onClick(View v) {
		// Maps each tab view id to its position. The numbering is not the layout order: the heart
		// charged tab is 2, for example. Clicks from any other view return without changing state.
		int i_currentTab=0;
		switch(v.getId()){
		case R.id.my_tab_charge_tab:
			i_currentTab=2;
			break;
		case R.id.my_tab_use_tab:
			i_currentTab=3;
			break;
		case R.id.my_tab_star_charge_tab:
			i_currentTab=0;
			break;
		case R.id.my_tab_star_use_tab:
			i_currentTab=1;
			break;
		default:
			return;
		}
		changeTabState(i_currentTab);
	}
	@Override
	public void onTabSelected(TabLayout.Tab t) {
		
		int i_currentTab = t.getPosition();
		
		changeTabState(i_currentTab);
		
		
	}

	@Override
	public void onTabUnselected(TabLayout.Tab t) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab t) {

	}
	

	/**
	 * Removes the previous instance from the child fragment manager, then builds a new one whose
	 * arguments carry its type. The new fragment is shown only when changeFragment adds it. The
	 * three methods below follow the same pattern.
	 */
	private void createFragment0() {
		if (historyFragment0 != null) {
			getChildFragmentManager().beginTransaction()
			.remove(historyFragment0).commit();
		}
		Bundle b = new Bundle();
		b.putInt("type", MyIdolTabChamsimHistoryFragment.TYPE_HEART_REWARD);
		historyFragment0 = (MyIdolTabChamsimHistoryFragment)Fragment.instantiate(
				getContext(), MyIdolTabChamsimHistoryFragment.class.getName(), b);
	}
	
	private void createFragment1() {
		if (historyFragment1 != null) {
			getChildFragmentManager().beginTransaction()
			.remove(historyFragment1).commit();
		}
		Bundle b = new Bundle();
		b.putInt("type", MyIdolTabChamsimHistoryFragment.TYPE_HEART_USE);
		historyFragment1 = (MyIdolTabChamsimHistoryFragment)Fragment.instantiate(
				getContext(), MyIdolTabChamsimHistoryFragment.class.getName(), b);
	}
	
	private void createFragment2() {
		if (historyFragment2 != null) {
			getChildFragmentManager().beginTransaction()
			.remove(historyFragment2).commit();
		}
		Bundle b = new Bundle();
		b.putInt("type", MyIdolTabChamsimHistoryFragment.TYPE_STAR_REWARD);
		historyFragment2 = (MyIdolTabChamsimHistoryFragment)Fragment.instantiate(
				getContext(), MyIdolTabChamsimHistoryFragment.class.getName(), b);
	}
	
	private void createFragment3() {
		if (historyFragment3 != null) {
			getChildFragmentManager().beginTransaction()
			.remove(historyFragment3).commit();
		}
		Bundle b = new Bundle();
		b.putInt("type", MyIdolTabChamsimHistoryFragment.TYPE_STAR_USE);
		historyFragment3 = (MyIdolTabChamsimHistoryFragment)Fragment.instantiate(
				getContext(), MyIdolTabChamsimHistoryFragment.class.getName(), b);
	}

	

	/**
	 * Prepares all four fragments, then opens the heart charged tab; changeTabState recreates that
	 * tab's fragment again before showing it.
	 */
	private void initTab() {
		createFragment0();
		createFragment1();
		createFragment2();
		createFragment3();
		
		changeTabState(2);
		
		
	}
}
