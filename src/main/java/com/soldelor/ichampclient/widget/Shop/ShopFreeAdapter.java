/*
 * Lists free-reward ad offers in a RecyclerView, one row per ShopProduct given to setShopProduct.
 * Binding maps each product id to an AdType, which supplies the subtitle icon and text style. When
 * the row or its button is tapped, that AdType and the product's reward go to the ShowAdsListener.
 */
package com.soldelor.ichampclient.widget.Shop;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.shop.ShopProduct;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.util.NumberFormatUtil;
import com.soldelor.ichampclient.util.OfferwallLoadUtil;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.List;

public class ShopFreeAdapter extends BaseRecyclerAdapter {

	/**
	 * The only view type; every row is an ad offer.
	 */
	private final static int TYPE_VIDEO_AD = 2;
	ShowAdsListener showAds;

	@Override
	public int getBasicItemType(int position) {
		return TYPE_VIDEO_AD;
	}

	@Override
	public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {

		int type = getBasicItemType(position);
		switch (type) {
			case TYPE_VIDEO_AD:
				((AdViewHolder) holder).setData((ShopProduct) get(position));
				break;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateBasicItemViewHolder(@NonNull ViewGroup parent, int viewType) {
		switch (viewType) {
			case TYPE_VIDEO_AD:
				return new AdViewHolder(mLayoutInflater.inflate(R.layout.shop_free_item, parent, false));
		}
		return null;
	}

	public ShopFreeAdapter(Fragment fragment, ShowAdsListener showAds) {
		super(fragment);
		this.showAds = showAds;
	}

	public void setShopProduct(List<ShopProduct> shopProducts) {
		clear();
		this.mItems.addAll(shopProducts);
	}

	class AdViewHolder extends RecyclerView.ViewHolder {

		ImageView thumbImage;
		TextView titleText;
		TextView subTitleText;
		Button actionButton;
		View rootView;

		public AdViewHolder(View itemView) {
			super(itemView);
			rootView = itemView;
			thumbImage = itemView.findViewById(R.id.iv_thumb);
			titleText = itemView.findViewById(R.id.tv_title);
			subTitleText = itemView.findViewById(R.id.tv_sub_title);
			actionButton = itemView.findViewById(R.id.btn_action);
		}

		public void setData(ShopProduct shopProduct) {
			AdType adType;
			// An id known to the offerwall lookup takes its ad type from that entry, and
			// IronSource entries also call setIronSourceUserId on each bind. Other ids fall back
			// to TYPE_STAR for "rv_star" and to TYPE_RUBY for anything else.
			OfferwallLoadUtil.OfferwallType type = OfferwallLoadUtil.OfferwallType.lookup(shopProduct.getProductId());
			if (type != null) {
				adType = type.chargeAdType();
				if(type == OfferwallLoadUtil.OfferwallType.IRONSOURCE_OFFERWALL){
					OfferwallLoadUtil.setIronSourceUserId();
				}
			} else {
				if(shopProduct.getProductId().equals("rv_star")){
					adType = AdType.TYPE_STAR;
				}else {
					adType = AdType.TYPE_RUBY;
				}

			}

			titleText.setText(shopProduct.getName());
			actionButton.setText(shopProduct.getButton());
			ImageManager.displayImageRactangleShop(shopProduct.getThumbImgUrl(), thumbImage);
			// Offerwall types carry 0 for both icon and style, which gives no icon and
			// Typeface.NORMAL; ruby and star show their icon in bold.
			subTitleText.setCompoundDrawablesWithIntrinsicBounds(adType.getSubTitleIconRes(),0, 0, 0);
			// A positive reward is shown as a formatted number, otherwise the description text.
			if (shopProduct.getReward() > 0)
				subTitleText.setText(NumberFormatUtil.setDecimalFormat(shopProduct.getReward()));
			else {
				subTitleText.setText(shopProduct.getDescription());
			}
			subTitleText.setTypeface(null, adType.getSubTitleStyle());

			// Row and button taps both pass the chosen ad type and the product's reward; a null
			// listener makes the tap do nothing.
			rootView.setOnClickListener(view -> {
				ShowAdsListener items = showAds;
				if (items == null) return;
				items.showAds(adType, shopProduct.getReward());
			});

			actionButton.setOnClickListener(view -> {
				ShowAdsListener items = showAds;
				if (items == null) return;
				items.showAds(adType, shopProduct.getReward());
			});
		}

	}

	public enum AdType {
		TYPE_ADISCOPE_OFFERWALL(0, 0),
		TYPE_TAPJOY_OFFERWALL(0, 0),
		TYPE_IRONSOURCE_OFFERWALL(0, 0),
		TYPE_FYBER_OFFERWALL(0, 0),
		TYPE_RUBY(Typeface.BOLD, R.drawable.ic_roby),
		TYPE_STAR(Typeface.BOLD, R.drawable.ic_ball2);

		int subTitleStyle;
		int subTitleIconRes;

		AdType(int subTitleStyle, int subTitleIconRes) {
			this.subTitleStyle = subTitleStyle;
			this.subTitleIconRes = subTitleIconRes;
		}

		/**
		 * Upper-cases the input and matches it against constant names, so "type_star" gives
		 * TYPE_STAR while "star" gives null. Null or unknown input returns null instead of
		 * throwing.
		 */
		public static AdType lookup(String type) {
			if (type == null) return null;
			try {
				return AdType.valueOf(type.toUpperCase());
			} catch (IllegalArgumentException ex) {
				return null;
			}
		}

		public int getSubTitleIconRes() {
			return subTitleIconRes;
		}

		public int getSubTitleStyle() {
			return subTitleStyle;
		}

		/**
		 * Strips the TYPE_ prefix and looks up the rest; for example, TYPE_TAPJOY_OFFERWALL is
		 * looked up as TAPJOY_OFFERWALL.
		 */
		public OfferwallLoadUtil.OfferwallType offerwallType(){
			return OfferwallLoadUtil.OfferwallType.lookup(this.name().replace("TYPE_", ""));
		}
	}

	public interface ShowAdsListener {
		void showAds(AdType adType, int point);
	}
}
