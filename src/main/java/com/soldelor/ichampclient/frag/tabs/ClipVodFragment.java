/*
 * Switches a child list between ClipFragment and VodFragment with two toggle buttons, replacing
 * the content of fl_list and passing on this fragment's own arguments. flag records which list is
 * shown. A screen-view event is sent for the current list on each switch and resume, except the
 * first call, which only arms the sender.
 */
package com.soldelor.ichampclient.frag.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.logic.misc.FirebaseEvent;

public class ClipVodFragment extends Fragment implements View.OnClickListener {
	private final String CLIP = "clip";
	private final String VOD = "vod";

	private Button btnClip;
	private Button btnVod;
	private String flag;
	private ClipFragment clipFragment;
	private VodFragment vodFragment;
	/**
	 * Starts false, so the first sendFirebaseEvent call, made by setClipFrag from onCreateView,
	 * only sets it to true. onResume then sends the first event.
	 */
	private Boolean sendFirebaseEvent = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_base_clipvod, container, false);

		btnClip = (Button)view.findViewById(R.id.btn_clip);
		btnVod = (Button)view.findViewById(R.id.btn_vod);

		btnClip.setOnClickListener(this);
		btnVod.setOnClickListener(this);
		setClipFrag();
		return view;
	}

	@Override
	public void onClick(View button) {
		switch (button.getId()) {
			case R.id.btn_clip:
				// Tapping the list that is already shown does nothing, so it is not recreated and
				// its paging is not reset.
				if (!flag.equals(CLIP)) {
					setClipFrag();
				}
				break;
			case R.id.btn_vod:
				if (!flag.equals(VOD)) {
					setVodFrag();
				}
				break;
		}
	}

	public void setClipFrag() {
		btnClip.setSelected(true);
		btnVod.setSelected(false);

		clipFragment = new ClipFragment();
		// Each switch creates a new fragment that shares this fragment's arguments, including any
		// "keyword" that puts it in search mode.
		clipFragment.setArguments(getArguments());
		setFragment(clipFragment);
		flag = CLIP;
		sendFirebaseEvent();
	}

	public void setVodFrag() {
		btnClip.setSelected(false);
		btnVod.setSelected(true);

		vodFragment = new VodFragment();
		vodFragment.setArguments(getArguments());
		setFragment(vodFragment);
		flag = VOD;
		sendFirebaseEvent();
	}

	public void setFragment(Fragment fragment) {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.fl_list, fragment);
		transaction.commit();
	}

	/**
	 * Forwards to whichever of the two child fragments has been created.
	 */
	public void onRefresh() {
		if (clipFragment != null) {
			clipFragment.onRefresh();
		}
		if (vodFragment != null) {
			vodFragment.onRefresh();
		}
	}

	public void onClear() {
		if (clipFragment != null) {
			clipFragment.onClear();
		}
		if (vodFragment != null) {
			vodFragment.onClear();
		}
	}

	private void sendFirebaseEvent() {
		// Sends "clip_list" or "vod_list" based on the current flag.
		if (sendFirebaseEvent) {
			String itemName = flag.equals(CLIP) ? "clip_list" : "vod_list";
			FirebaseEvent.INSTANCE.screenView(itemName, this.getClass().getSimpleName());
		} else {
			sendFirebaseEvent = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		sendFirebaseEvent();
	}
}
