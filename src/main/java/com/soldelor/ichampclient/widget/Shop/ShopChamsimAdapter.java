/*
 * Feeds the shop's product list to a RecyclerView as four kinds of row: an optional banner, an
 * optional VAT notice, one row per ShopProduct, and a notice row. setShopProduct rebuilds mItems
 * by adding these in that call order. getBasicItemType then takes each row's view type from the
 * item's class, or uses an Integer item as the type itself, and the create and bind methods switch
 * on that type. Taps on the banner and on products go to the ChamsimListListener given at
 * construction.
 */
package com.soldelor.ichampclient.widget.Shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import quizchamp1.ListHelper;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.libs.LoginManager;
import com.soldelor.ichampclient.dao.shop.Banner;
import com.soldelor.ichampclient.dao.shop.ShopProduct;
import com.soldelor.ichampclient.dao.shop.ShopProductList;
import com.soldelor.ichampclient.util.NumberFormatUtil;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

public class ShopChamsimAdapter extends BaseRecyclerAdapter {

    /**
     * Integer items in mItems are returned as their own view type, so these values double as row
     * markers and must stay distinct from each other.
     */
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_VAT_NOTICE = 2;
    private static final int TYPE_PRODUCT = 3;
    private static final int TYPE_NOTICE = 4;

    private ChamsimListListener chamsimListListener;

    public ShopChamsimAdapter(Fragment fragment, ChamsimListListener listener) {
        super(fragment);
        this.chamsimListListener = listener;
    }

    public interface ChamsimListListener {
        void buyChamsim(ShopProduct shopProduct);

        void clickCouponBanner();
    }

    @Override
    public int getBasicItemType(int position) {
        // The checks run in order: Integer first, then ShopProduct, then Banner. An item that
        // matches none of them yields 0, which has no case in the create and bind switches.
        Object item = get(position);
        if (item instanceof Integer) {
            return (Integer) item;
        } else if (item instanceof ShopProduct) {
            return TYPE_PRODUCT;
        } else if (item instanceof Banner) {
            return TYPE_BANNER;
        }

        return 0;
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the item, so each cast below matches the holder that
        // onCreateBasicItemViewHolder made for that type.
        int type = getBasicItemType(position);
        switch (type) {
            case TYPE_BANNER:
                ShopBannerViewHolder viewHolder = (ShopBannerViewHolder) holder;
                Banner banner = (Banner) get(position);
                viewHolder.setData(banner);
                break;
            // The VAT notice and notice rows have fixed layouts and no data to bind.
            case TYPE_VAT_NOTICE:

                break;
            case TYPE_PRODUCT:
                ProductViewHolder holderProduct = (ProductViewHolder) holder;
                ShopProduct shopProduct = (ShopProduct) get(position);
                holderProduct.setData(shopProduct);
                break;
            case TYPE_NOTICE:

                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_BANNER:
                // Banner taps reach chamsimListListener.clickCouponBanner through this listener,
                // so chamsimListListener must be non-null by the time a banner is tapped.
                holder = new ShopBannerViewHolder(mLayoutInflater.inflate(R.layout.view_shop_coupon_banner, parent, false), new ShopBannerViewHolder.BannerClickListener() {
                    @Override
                    public void bannerClick() {
                        chamsimListListener.clickCouponBanner();
                    }
                });
                break;
            case TYPE_VAT_NOTICE:
                holder = new VatNoticeViewHolder(mLayoutInflater.inflate(R.layout.view_shop_coupon_vat_notice, parent, false));
                break;
            case TYPE_PRODUCT:
                holder = new ProductViewHolder(mLayoutInflater.inflate(R.layout.view_shop_coupon, parent, false));
                break;
            case TYPE_NOTICE:
                holder = new NoticeViewHolder(mLayoutInflater.inflate(R.layout.view_shop_coupon_notice, parent, false));
                break;
        }

        return holder;
    }

    /**
     * Items are added in this order: the banner if present, the VAT notice marker, the products if
     * present, then the notice marker. shopProductList itself must be non-null, because its
     * getters are called directly.
     */
    public void setShopProduct(ShopProductList shopProductList) {
        clear();
        if (shopProductList.getBanner() != null) {
            mItems.add(shopProductList.getBanner());
        }

        // the VAT notice row is only shown for the "kr" country code
        if (LoginManager.getInstance().getCcd().equalsIgnoreCase("kr")) {
            ListHelper.insertMarker(TYPE_VAT_NOTICE, mItems);
        }

        // A null product list still leaves the banner and the marker rows.
        if (shopProductList.getProducts() != null) {
            mItems.addAll(shopProductList.getProducts());
        }

        ListHelper.insertMarker(TYPE_NOTICE, mItems);
    }

    /**
     * Binds one ShopProduct row. The views are looked up once here and refilled on each setData
     * call.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView thumbImage;
        TextView nameText;
        TextView descriptionText;
        TextView heartRewardText;
        TextView bonusHeartText;
        TextView bonusStarText;
        Button buyButton;

        public ProductViewHolder(View view) {
            super(view);

            rootView = view;
            thumbImage = view.findViewById(R.id.ivCouponImage);
            nameText = view.findViewById(R.id.tvCouponName);
            descriptionText = view.findViewById(R.id.tvCouponDesc);
            heartRewardText = view.findViewById(R.id.tvReward);
            bonusHeartText = view.findViewById(R.id.tvRewardBonusHeart);
            bonusStarText = view.findViewById(R.id.tvRewardBonusStar);
            buyButton = view.findViewById(R.id.btnBuy);
        }

        public void setData(ShopProduct shopProduct) {

            ImageManager.displayImageRactangleShop(shopProduct.getThumbImgUrl(), thumbImage);
            nameText.setText(shopProduct.getName());
            descriptionText.setText(shopProduct.getDescription());
            heartRewardText.setText(NumberFormatUtil.setDecimalFormat(shopProduct.getHeartReward()));

            int bonusReward = shopProduct.getBonusHeartReward();
            // Each bonus view is hidden first because holders are recycled; without that, a bonus
            // from a product bound earlier would stay visible. A bonus of 0 keeps the view hidden,
            // while a bonus of 1500 shows it with the value formatted by
            // NumberFormatUtil.setDecimalFormat.
            bonusHeartText.setVisibility(View.GONE);
            if (bonusReward > 0) {
                bonusHeartText.setVisibility(View.VISIBLE);
                // The heart bonus is prefixed with " + ", while the star bonus below gets no
                // prefix.
                StringBuilder sb = ListHelper.toStringBuilder(" + ");
                bonusHeartText.setText(sb.append(NumberFormatUtil.setDecimalFormat(bonusReward)).toString());
            }

            // The same local is reused for the star bonus, with the same hide-then-show steps.
            bonusReward = shopProduct.getBonusStarReward();
            bonusStarText.setVisibility(View.GONE);
            if (bonusReward > 0) {
                bonusStarText.setVisibility(View.VISIBLE);
                bonusStarText.setText(NumberFormatUtil.setDecimalFormat(bonusReward));
            }

            buyButton.setText(NumberFormatUtil.setWonDecimalFormat(shopProduct.getPrice()));

            // Both the whole row and the buy button call buyChamsim. The listeners are reassigned
            // on every bind so they capture the product shown now, not the one a recycled holder
            // showed before.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chamsimListListener.buyChamsim(shopProduct);
                }
            });

            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chamsimListListener.buyChamsim(shopProduct);
                }
            });
        }
    }

    /**
     * The holders for the VAT notice and notice rows only wrap their inflated layouts.
     */
    class VatNoticeViewHolder extends RecyclerView.ViewHolder {

        public VatNoticeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class NoticeViewHolder extends RecyclerView.ViewHolder {

        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
