/*
 * Feeds a RecyclerView with coupon and ticket rows in one of two modes. In the shop mode,
 * setShopProduct fills it with products for sale. In the my-items mode, setItemInfo fills it with
 * owned tickets and coupons, an optional banner and section titles. Section titles and the
 * separator are stored in mItems as Integer markers, which getBasicItemType returns as view types,
 * while data objects are mapped by class. Both fill methods set tabType, and
 * onCreateBasicItemViewHolder and the holder constructors read it to pick coupon flags and button
 * and date styling. Taps go to the buy listener or the click listener, depending on which
 * constructor built the adapter.
 */
package com.soldelor.ichampclient.widget.Shop;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.shop.Banner;
import com.soldelor.ichampclient.dao.shop.ShopMyItemCoupon;
import com.soldelor.ichampclient.dao.shop.ShopMyItemResult;
import com.soldelor.ichampclient.dao.shop.ShopMyItemTicket;
import com.soldelor.ichampclient.dao.shop.ShopProduct;
import com.soldelor.ichampclient.dao.user.ItemInfo;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.util.ColorUtils;
import com.soldelor.ichampclient.util.NumberFormatUtil;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.List;

public class ShopCouponTicketAdapter extends BaseRecyclerAdapter {

	/**
	 * View-type codes; the title and separator codes double as the Integer markers stored in
	 * mItems, so each value must stay distinct.
	 */
	private final static int TYPE_TITLE_TICKET = 0;
	private final static int TYPE_TICKET = 1;
	private final static int TYPE_SEP = 2;
	private final static int TYPE_TITLE_COUPON = 3;
	private final static int TYPE_COUPON = 4;
	private final static int TYPE_BANNER = 5;

	/**
	 * Tab modes set by the two fill methods; holders read the mode current at their creation, so
	 * their styling is fixed from that moment.
	 */
	private final static int TAB_TYPE_COUPON = 1;
	private final static int TAB_TYPE_TICKET = 2;
	private final static int TAB_TYPE_MY = 3;

	/**
	 * Each constructor fills only one of these two listeners and leaves the other null, so clicks
	 * routed to the other kind do nothing.
	 */
	CouponBuyListener buyCouponTicket;
	CouponClickListener clickMyCouponTicket;

	private int tabType;

	@Override
	public int getBasicItemType(int position) {
		// Integer entries are markers and are returned as the view type unchanged. Products whose
		// type is "coupon" in any letter case become TYPE_COUPON and all other products
		// TYPE_TICKET. Anything else falls back to the ticket title.
		Object object = get(position);
		if (object instanceof Integer) {
			return (int) object;
		} else if (object instanceof ShopProduct) {
			if (((ShopProduct) object).getProductType().equalsIgnoreCase("coupon")) {
				return TYPE_COUPON;
			}
			return TYPE_TICKET;
		} else if (object instanceof Banner) {
			return TYPE_BANNER;
		}
		return TYPE_TITLE_TICKET;
	}

	@Override
	public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {

		int type = getBasicItemType(position);
		// TYPE_SEP has no case because its row carries no data to bind.
		switch (type) {
			case TYPE_TITLE_TICKET:
				((TitleViewHolder) holder).setTitle(R.string.my_item_title1);
				break;
			case TYPE_TICKET:
				Object object = mItems.get(position);
				// ShopMyItemTicket is tested first because bindTicket passes it on as a
				// ShopProduct, so the second test would also match it; owned tickets go to the
				// click listener, shop products to the buy listener.
				if (object instanceof ShopMyItemTicket) {
					((TicketViewHolder) holder).bindTicket((ShopMyItemTicket) object);
				} else if (object instanceof ShopProduct) {
					((TicketViewHolder) holder).setData((ShopProduct) object);
				}
				break;
			case TYPE_TITLE_COUPON:
				((TitleViewHolder) holder).setTitle(R.string.my_item_title2);
				break;
			case TYPE_COUPON:
				Object shopCouponObject = mItems.get(position);
				if (shopCouponObject instanceof ShopMyItemCoupon) {
					((CouponViewHolder) holder).couponView.setCouponData((ShopMyItemCoupon)shopCouponObject);
					((CouponViewHolder) holder).couponView.setOnClickListener(view -> {
						// The listener field is read at click time into a local and a null one is
						// ignored, so the tap does nothing rather than fail.
						CouponClickListener clickMyCouponTicket1 = clickMyCouponTicket;
						if (clickMyCouponTicket1 == null) return;
						clickMyCouponTicket1.clickMyCoupon((ShopMyItemCoupon) shopCouponObject);
					});
				} else if (shopCouponObject instanceof ShopProduct) {
					((CouponViewHolder) holder).couponView.setCouponData((ShopProduct)shopCouponObject);
					((CouponViewHolder) holder).couponView.setOnClickListener(view -> {
						CouponBuyListener buyCouponTicket1 = buyCouponTicket;
						if (buyCouponTicket1 == null) return;
						buyCouponTicket1.clickCouponTicket((ShopProduct)shopCouponObject);
					});
				}

				break;
			case TYPE_BANNER:
				((ShopBannerViewHolder) holder).setData((Banner) get(position));
				break;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateBasicItemViewHolder(@NonNull ViewGroup parent, int viewType) {
		switch (viewType) {
			case TYPE_TITLE_TICKET:
				return new TitleViewHolder(mLayoutInflater.inflate(R.layout.shop_coupon_item_title, parent, false));
			case TYPE_TICKET:
				return new TicketViewHolder(mLayoutInflater.inflate(R.layout.shop_coupon_ticket_item, parent, false));
			case TYPE_SEP:
				return new SepViewHolder(mLayoutInflater.inflate(R.layout.shop_coupon_item_sep, parent, false));
			case TYPE_TITLE_COUPON:
				return new TitleViewHolder(mLayoutInflater.inflate(R.layout.shop_coupon_item_title, parent, false));
			case TYPE_COUPON:
				// Coupon rows are built in code rather than inflated. isValid is false only on the
				// my-items tab, and couponType is 1 on the coupon tab and 2 on both the ticket and
				// my-items tabs.
				boolean isValid = tabType != TAB_TYPE_MY;
				int couponType = tabType == TAB_TYPE_COUPON ? 1 : 2;
				CouponDetailLayout layq = new CouponDetailLayout(mContext, isValid, couponType);
				layq.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				return new CouponViewHolder(layq);
			case TYPE_BANNER:
				return new ShopBannerViewHolder(mLayoutInflater.inflate(R.layout.shop_banner, parent, false), new ShopBannerViewHolder.BannerClickListener() {
					@Override
					public void bannerClick() {
						if (clickMyCouponTicket == null) return;
						clickMyCouponTicket.clickBanner();
					}
				});
		}
		// An unknown view type yields no holder.
		return null;
	}

	/**
	 * Shop mode: product taps go to this buy listener, while my-item and banner callbacks stay
	 * unset.
	 */
	public ShopCouponTicketAdapter(Fragment fragment, CouponBuyListener buyCouponTicket) {
		super(fragment);
		this.buyCouponTicket = buyCouponTicket;
	}

	/**
	 * My-items mode: taps on owned coupons, tickets and the banner go to this listener, while buy
	 * callbacks stay unset.
	 */
	public ShopCouponTicketAdapter(Fragment fragment, CouponClickListener clickMyCouponTicket) {
		super(fragment);
		this.clickMyCouponTicket = clickMyCouponTicket;
	}

	public void setItemInfo(ShopMyItemResult shopMyItemResult) {
		// Rebuilds the list in the order banner, ticket title and tickets, separator, coupon title
		// and coupons. For example, a banner, two tickets and one coupon give [banner, 0, t1, t2,
		// 2, 3, c1], seven rows.
		clear();
		tabType = TAB_TYPE_MY;

		UserInfo userInfo = shopMyItemResult.getUser();
		ItemInfo itemInfo;
		List<ShopMyItemTicket> tickets = null;
		List<ShopMyItemCoupon> coupons = null;

		// A missing user or item info leaves both lists null, so at most the banner is shown.
		if (userInfo != null) {
			itemInfo = userInfo.getItemInfo();
			if (itemInfo != null) {
				tickets = itemInfo.getTickets();
				coupons = itemInfo.getCoupons();
			}
		}

		if (shopMyItemResult.getBanner() != null) {
			this.mItems.add(shopMyItemResult.getBanner());
		}

		boolean hasTicket = tickets != null && tickets.size() > 0;
		boolean hasCoupon = coupons != null && coupons.size() > 0;


		if (hasTicket) {
			this.mItems.add(TYPE_TITLE_TICKET);
			this.mItems.addAll(tickets);
		}

		// The separator is added only when both sections are present.
		if (hasTicket && hasCoupon) {
			this.mItems.add(TYPE_SEP);
		}

		if (hasCoupon) {
			this.mItems.add(TYPE_TITLE_COUPON);
			this.mItems.addAll(coupons);
		}
	}

	public void setShopProduct(List<ShopProduct> shopProducts) {
		clear();

		this.mItems.addAll(shopProducts);

		// The mode follows the first product alone; an empty list leaves the previous tabType in
		// place.
		if (shopProducts.size() > 0) {
			if (shopProducts.get(0).getProductType().equals("coupon")) {
				tabType = TAB_TYPE_COUPON;
			} else {
				tabType = TAB_TYPE_TICKET;
			}
		}

	}

	class TitleViewHolder extends RecyclerView.ViewHolder {
		TextView titleText;

		public TitleViewHolder(@NonNull View itemView) {
			super(itemView);
			titleText = itemView.findViewById(R.id.tv_title);
		}

		public void setTitle(int strId) {
			titleText.setText(strId);
		}
	}

	class TicketViewHolder extends RecyclerView.ViewHolder {
		ImageView thumbImage;
		TextView nameText;
		TextView descText;
		Button actionButton;
		View rootView;

		public TicketViewHolder(@NonNull View itemView) {
			super(itemView);
			rootView = itemView;
			thumbImage = itemView.findViewById(R.id.iv_thumb);
			nameText = itemView.findViewById(R.id.tv_name);
			descText = itemView.findViewById(R.id.tv_desc);
			actionButton = itemView.findViewById(R.id.btn_action);
			// My-items rows get the second button style with a fixed label and no icon; shop rows
			// get the first style and take their label later in bindProduct.
			if (tabType == TAB_TYPE_MY) {
				actionButton.setBackgroundResource(R.drawable.shop_coupon_button2);
				actionButton.setText(R.string.my_coupon_btn1);
				actionButton.setTextColor(Color.WHITE);
				actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			} else {
				actionButton.setBackgroundResource(R.drawable.shop_coupon_button1);
				actionButton.setTextColor(Color.parseColor("#353535"));
			}
		}

		/**
		 * The row and its button both report the owned ticket to the click listener.
		 */
		void bindTicket(ShopMyItemTicket ticket) {
			bindProduct(ticket);
			this.rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CouponClickListener clickMyCouponTicket1 = ShopCouponTicketAdapter.this.clickMyCouponTicket;
					if (clickMyCouponTicket1 == null) return;
					clickMyCouponTicket1.clickMyTicket(ticket);
				}
			});
			actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CouponClickListener clickMyCouponTicket1 = ShopCouponTicketAdapter.this.clickMyCouponTicket;
					if (clickMyCouponTicket1 == null) return;
					clickMyCouponTicket1.clickMyTicket(ticket);
				}
			});
		}

		/**
		 * The row and its button both send the product to the buy listener.
		 */
		void setData(ShopProduct tickets) {
			bindProduct(tickets);
			this.rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CouponBuyListener buyCouponTicket1 = ShopCouponTicketAdapter.this.buyCouponTicket;
					if (buyCouponTicket1 == null) return;
					buyCouponTicket1.clickCouponTicket(tickets);
				}
			});
			actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CouponBuyListener buyCouponTicket1 = ShopCouponTicketAdapter.this.buyCouponTicket;
					if (buyCouponTicket1 == null) return;
					buyCouponTicket1.clickCouponTicket(tickets);
				}
			});
		}

		private void bindProduct(ShopProduct product) {
			ImageManager.displayImageRactangleShop(product.getThumbImgUrl(), thumbImage);
			nameText.setText(product.getName());
			descText.setText(product.getDescription());
			ColorUtils.checkTextViewEmpty(descText);
			// Only the ticket tab rewrites the button here; on other tabs it keeps what the
			// constructor set.
			if (tabType == TAB_TYPE_TICKET) {
				// A reward takes precedence over a price. For example, reward 50 with a price unit
				// at ordinal 2 shows the coin icon and the text 50, while reward 0 and a positive
				// price shows the won-formatted price with no icon.
				if (product.getReward() > 0) {
					// The ruby icon is the default, so ordinal 1 and any ordinal above 3 keep it.
					int resId = R.drawable.ic_roby_big;
					// icon chosen by the price unit's position in its enum
					switch (product.getPriceUnitType().ordinal()) {
						case 0:
							resId = R.drawable.ic_heart_big;
							break;
						case 2:
							resId = R.drawable.ic_coin_big;
							break;
						case 3:
							resId = R.drawable.ic_star_big;
							break;
					}
					actionButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
					actionButton.setText(new StringBuilder("").append(product.getReward()).toString());
					actionButton.setTextColor(Color.parseColor("#353535"));

				} else if (product.getPrice() > 0) {
					actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					actionButton.setText(NumberFormatUtil.setWonDecimalFormat(product.getPrice()));
					actionButton.setTextColor(Color.parseColor("#f54e99"));
				} else {
					actionButton.setTextColor(Color.parseColor("#353535"));
					actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					actionButton.setText("0");
				}


			}
		}


	}

	class SepViewHolder extends RecyclerView.ViewHolder {

		public SepViewHolder(@NonNull View itemView) {
			super(itemView);
		}
	}

	class CouponViewHolder extends RecyclerView.ViewHolder {
		CouponDetailLayout couponView;

		public CouponViewHolder(@NonNull View itemView) {
			super(itemView);

			// The end-date color is fixed by the tab at creation, one shade for my-items and
			// another for the shop tabs.
			couponView = (CouponDetailLayout) itemView;
			if (tabType == TAB_TYPE_MY)
				couponView.setEndDateColor(Color.parseColor("#f40381"));
			else
				couponView.setEndDateColor(Color.parseColor("#9da3ac"));

		}
	}

	public interface CouponClickListener {
		void clickMyCoupon(ShopMyItemCoupon item);
		void clickMyTicket(ShopMyItemTicket item);
		void clickBanner();
	}

	public interface CouponBuyListener {
		void clickCouponTicket(ShopProduct item);
	}

}
