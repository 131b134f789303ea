/*
 * Pages a list of popups in a ViewPager, each page holding an image and an optional title and
 * subtitle. instantiateItem inflates and fills a page, adds it to the container and returns the
 * view itself as the page key. isViewFromObject and destroyItem rely on that identity. A tap on
 * the image hands the page's Popup to the listener.
 */
package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.popup.Popup;
import com.soldelor.ichampclient.libs.ImageManager;

import java.util.ArrayList;

public class PopupAdapter extends PagerAdapter {
	private ArrayList<Popup> popups;
	private LayoutInflater inflater;
	private Context context;
	private OnPopupClickListener popupclicklistener;
	
	public interface OnPopupClickListener {
		public void onclick(Popup popup);
	}
	
	public PopupAdapter(ArrayList<Popup> popups, 
			Context context, LayoutInflater inflater, OnPopupClickListener popupclicklistener) {
		this.popups = popups;
		this.context = context;
		this.inflater = inflater;
		this.popupclicklistener = popupclicklistener;
	}
	
	private void setTitleText(TextView titleview, TextView subtitleview, String title) {
		// The title is split on "<br>". For "A<br>B", A goes to the title and B to the subtitle.
		// For plain "A", the subtitle is hidden. Any parts after the second are dropped.
		String[] arrStr = title.split("<br>");
		titleview.setText(arrStr[0]);
		if (arrStr.length > 1) {
			subtitleview.setText(arrStr[1]);
		}
		else {
			subtitleview.setVisibility(View.GONE);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getCount() {
		return popups.size();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// The view is inflated with no parent and attached by hand at addView below. Returning it
		// as the key lets isViewFromObject use a plain == check.
		View itemView = inflater.inflate(R.layout.cell_popup, null);
		ImageView popupimageview = (ImageView) itemView.findViewById(R.id.iv_popup_img);
		TextView titleview = (TextView) itemView.findViewById(R.id.tv_popup_title);
		TextView subtitleview = (TextView) itemView.findViewById(R.id.tv_popup_subtitle);
		
		ImageManager.displayImage(popups.get(position).getImgUrl(), popupimageview);
		// An empty or null title hides both text views, so only the image shows.
		if (!TextUtils.isEmpty(popups.get(position).getTitle())) {
			setTitleText(titleview, subtitleview, popups.get(position).getTitle());
		}
		else {
			titleview.setVisibility(View.GONE);
			subtitleview.setVisibility(View.GONE);
		}
		popupimageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is looked up by position when the tap happens, so the list must still
				// hold that index.
				popupclicklistener.onclick(popups.get(position));
			}
		});
		
		container.addView(itemView);
		return itemView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
