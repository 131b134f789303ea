package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.home.Display;
import com.soldelor.ichampclient.dao.home.TopBanner;
import com.soldelor.ichampclient.dao.popup.RandingInfo;

import java.util.ArrayList;

/**
 * Pager of ad banners; each page is a freshly inflated view, and only Display and TopBanner
 * entries get an image and a click handler.
 */
public class AdPagerAdapter extends PagerAdapter {

	private ArrayList<Object> ads;
	private Context context;
	private LayoutInflater inflater;
	private onAdPagerSelected onAdPagerSelected;
	private onAdPagerSelectedRandingInfo onAdPagerSelectedRandingInfo;
	
	public interface onAdPagerSelected {
		void onSelect(Display item);
	}

	/** Told the landing of the TopBanner entry that was tapped. */
	public interface onAdPagerSelectedRandingInfo {
		void onSelect(RandingInfo randingInfo);
	}
	
	public AdPagerAdapter(Context context, LayoutInflater inflater, onAdPagerSelected onAdPagerSelected) {
		this.context = context;
		this.inflater = inflater;
		this.onAdPagerSelected = onAdPagerSelected;
		ads = new ArrayList<>();
	}

	public AdPagerAdapter(Context context, LayoutInflater inflater, onAdPagerSelectedRandingInfo onAdPagerSelectedRandingInfo) {
		this(context, inflater, (onAdPagerSelected) null);
		this.onAdPagerSelectedRandingInfo = onAdPagerSelectedRandingInfo;
	}
	
	public void add(Object object) {
		ads.add(object);
		notifyDataSetChanged();
	}
	
	public void clear() {
		ads.clear();
		notifyDataSetChanged();
	}
	

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getCount() {
		return ads.size();
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		// Inflated with no parent because the page is added to the container below; other entries
		// than Display and TopBanner still get an empty page so positions stay aligned.
		View inflate = inflater.inflate(R.layout.view_ad, null);
		ImageView imageView = inflate.findViewById(R.id.img_ad);
		Object object = ads.get(position);
		if(object instanceof Display) {
			final Display item = (Display) object;
			Glide.with(context)
					.load(item.getImgUrl())
					.centerCrop()
					.into(imageView);
			imageView.setOnClickListener(view -> {
				if(onAdPagerSelected != null){
					onAdPagerSelected.onSelect(item);
				}
			});
		} else if (object instanceof TopBanner) {
			final TopBanner banner = (TopBanner) object;
			Glide.with(context).load(banner.getImgUrl()).centerCrop().into(imageView);
			imageView.setOnClickListener(view -> {
				if (onAdPagerSelectedRandingInfo != null) {
					onAdPagerSelectedRandingInfo.onSelect(banner.getRandingInfo());
				}
			});
		}

		container.addView(inflate);
		return inflate;
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		// POSITION_NONE makes every page rebuild after notifyDataSetChanged, so add and clear are
		// reflected at once.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		// The page object returned by instantiateItem is the view itself, so identity comparison
		// is enough.
		return view == object;
	}
}
