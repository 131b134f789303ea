/*
 * Supplies ViewPager pages for a list of popups, one full-size image per popup, and forwards a tap
 * on a page to the PopupDialogListener with that popup.
 */
package com.soldelor.ichampclient.widget.Shop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.soldelor.ichampclient.dao.popup.Popup;
import com.soldelor.ichampclient.dialog.PopupDialog;
import com.soldelor.ichampclient.libs.ImageManager;

import java.util.List;

public class ShopPopupPagerAdapter extends PagerAdapter {
	private List<Popup> popups;
	private Context context;
	PopupDialog.PopupDialogListener iShopPopupDialogListener;
	
	public ShopPopupPagerAdapter(List<Popup> popups, Context context, PopupDialog.PopupDialogListener dialog) {
		this.popups = popups;
		this.context = context;
		this.iShopPopupDialogListener = dialog;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		// The object is the ImageView returned by instantiateItem, so removing it drops the page.
		container.removeView((View)object);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, giving no pages.
		return this.popups == null ? 0 : this.popups.size();
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		// Each page is a new ImageView on a solid background color, cropped to fill and added with
		// both sizes -1, which is MATCH_PARENT.
		ImageView view = new ImageView(context);
		view.setBackgroundColor(Color.parseColor("#f1f1f3"));
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		container.addView(view, new ViewGroup.LayoutParams(-1, -1));
		ImageManager.displayImageRactangleActivitytTop(this.popups.get(position).getImgUrl(), view);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The position captured at creation picks the popup reported for this page.
				iShopPopupDialogListener.clickPopup(popups.get(position));
			}
		});
		return view;
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		// instantiateItem returns the view itself as the page key, so an identity check is enough.
		return view == object;
	}
}
