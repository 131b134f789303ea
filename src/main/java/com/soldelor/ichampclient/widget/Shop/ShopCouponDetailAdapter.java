/*
 * Lays out a coupon detail page as RecyclerView rows. The rows come from a shop coupon through
 * setCouponDetail, used when type is ShopCouponDetailFragment.TYPE_COUPON, or from an owned coupon
 * through setMyCouponDetail otherwise. Both setters clear mItems and add a header item, an
 * optional description string, and one Integer marker for a buy row or a coupon number row.
 * Through setCouponInfo they then add images, a separator and one CouponDetailRow per filled info
 * field. The texts for those info rows live in rowDescs, keyed by the enum constant, and
 * InfoViewHolder reads them back when binding. Buy and copy taps go to the CouponClickListener.
 */
package com.soldelor.ichampclient.widget.Shop;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.soldelor.ichampclient.dao.shop.CouponInfo;
import com.soldelor.ichampclient.dao.shop.ImageInfo;
import com.soldelor.ichampclient.dao.shop.ShopCouponDetail;
import com.soldelor.ichampclient.dao.shop.ShopMyItemCoupon;
import com.soldelor.ichampclient.dao.shop.ShopMyItemCouponDetail;
import com.soldelor.ichampclient.dao.shop.ShopProduct;
import com.soldelor.ichampclient.frag.shop.ShopCouponDetailFragment;
import com.soldelor.ichampclient.util.ColorUtils;
import com.soldelor.ichampclient.util.NumberFormatUtil;
import com.soldelor.ichampclient.widget.HorizontalRateLayout;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.Date;
import java.util.EnumMap;
import java.util.Map;

public class ShopCouponDetailAdapter extends BaseRecyclerAdapter {
    /**
     * getBasicItemType returns Integer items in mItems as their own type. TYPE_COUPON_INFO is 0,
     * the same value getBasicItemType falls back to for an unknown item.
     */
    private static final int TYPE_COUPON_INFO = 0;
    private static final int TYPE_COUPON_DESC = 1;
    private static final int TYPE_COUPON_PRICE_INFO = 2;
    private static final int TYPE_COUPON_USE_NUM = 3;
    private static final int TYPE_COUPON_IMAGE = 4;
    private static final int TYPE_COUPON_SEP = 5;
    private static final int TYPE_COUPON_USE_INFO = 6;

    /**
     * The buy row and the coupon number row bind from these two fields rather than from their list
     * items, so each setter stores its argument before rebuilding the list.
     */
    ShopCouponDetail shopCouponDetail;
    ShopMyItemCouponDetail shopMyItemCouponDetail;
    CouponClickListener couponClickListener;
    /**
     * setCouponInfo puts the entries here, and a later call overwrites the earlier text for the
     * same row. An entry is only read for rows present in mItems.
     */
    private final Map<CouponDetailRow, String> rowDescs = new EnumMap<>(CouponDetailRow.class);
    /**
     * Decides which setter the constructor seeds the list with, the header's layout type and the
     * header's end date color.
     */
    private int type = ShopCouponDetailFragment.TYPE_MY_COUPON;

    public interface CouponClickListener {
        void copyCouponNum(String couponNum);

        void buyCoupon(ShopCouponDetail shopCouponDetail);
    }

    public ShopCouponDetailAdapter(Fragment fragment, CouponClickListener listener, int type) {
        super(fragment);
        couponClickListener = listener;
        this.type = type;
        useFooter(false);

        // Seeds the list through the null branch of the matching setter, so the page has a header
        // row before real data arrives.
        if (type == ShopCouponDetailFragment.TYPE_COUPON) {
            setCouponDetail(null);
        } else {
            setMyCouponDetail(null);
        }
    }

    public void setCouponDetail(ShopCouponDetail couponDetail) {
        this.shopCouponDetail = couponDetail;
        clear();
        // The null case leaves a TYPE_COUPON_INFO marker and an empty string. The string is
        // classified as TYPE_COUPON_DESC, so an empty description row follows the header.
        if (couponDetail == null) {
            ListHelper.insertMarker(TYPE_COUPON_INFO, mItems);
            mItems.add("");
        } else {

            // The detail object itself is the header item and reaches TYPE_COUPON_INFO through the
            // ShopProduct check in getBasicItemType.
            mItems.add(couponDetail);

            if (!TextUtils.isEmpty(couponDetail.getDescription())) {
                mItems.add(couponDetail.getDescription());
            }

            // Marker for the price and buy row, which binds from the shopCouponDetail set above.
            mItems.add(new Integer(TYPE_COUPON_PRICE_INFO));

            CouponInfo couponInfo = couponDetail.getCouponInfo();
            setCouponInfo(couponInfo);
        }
        // Called once, after the whole list is rebuilt.
        notifyDataSetChanged();
    }

    /**
     * Builds the same row shape as setCouponDetail, but the middle marker is the coupon number row
     * instead of the buy row.
     */
    public void setMyCouponDetail(ShopMyItemCouponDetail myCouponDetail) {
        this.shopMyItemCouponDetail = myCouponDetail;
        clear();
        if (myCouponDetail == null) {
            ListHelper.insertMarker(TYPE_COUPON_INFO, mItems);
            mItems.add("");
        } else {

            mItems.add(myCouponDetail);

            if (!TextUtils.isEmpty(myCouponDetail.getDescription())) {
                mItems.add(myCouponDetail.getDescription());
            }

            // When bound, that row reads its number from shopMyItemCouponDetail, not from this
            // item.
            mItems.add(new Integer(TYPE_COUPON_USE_NUM));

            CouponInfo couponInfo = myCouponDetail.getCouponInfo();
            setCouponInfo(couponInfo);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the shared tail of the page. A null couponInfo returns before anything is added, so
     * not even the separator appears. The info rows follow a fixed order: where to use, available
     * period, how to provide, explanation, inquiry. Each is added only when its source field is
     * set.
     */
    private void setCouponInfo(CouponInfo couponInfo) {
        if (couponInfo == null) {
            return;
        }

        if (couponInfo.getImages() != null) {
            mItems.addAll(couponInfo.getImages());
        }

        // The separator is added whenever couponInfo is non-null, even when no images or info rows
        // follow.
        mItems.add(new Integer(TYPE_COUPON_SEP));

        if (!TextUtils.isEmpty(couponInfo.getToUse())) {
            // These enum constants are singletons, so each adapter keeps its own descriptions
            // in rowDescs.
            CouponDetailRow use = CouponDetailRow.WHERE_TO_USE;
            rowDescs.put(use, couponInfo.getToUse());
            mItems.add(use);
        }

        // The end time is treated as seconds and multiplied by 1000, because Date takes
        // milliseconds; for example 86400 becomes 86400000. A value of 0 or less leaves out the
        // period row.
        if (couponInfo.getUseEndDt() > 0) {
            CouponDetailRow availablePeriod = CouponDetailRow.AVAILABLE_PERIOD;
            rowDescs.put(availablePeriod, NumberFormatUtil.setDateFormatAvailablePeriod(new Date(couponInfo.getUseEndDt() * 1000)));
            mItems.add(availablePeriod);
        }

        if (!TextUtils.isEmpty(couponInfo.getToProvide())) {
            CouponDetailRow provide = CouponDetailRow.HOW_TO_PROVIDE;
            rowDescs.put(provide, couponInfo.getToProvide());
            mItems.add(provide);
        }

        if (!TextUtils.isEmpty(couponInfo.getManual())) {
            CouponDetailRow manual = CouponDetailRow.EXPLANATION;
            rowDescs.put(manual, couponInfo.getManual());
            mItems.add(manual);
        }

        if (!TextUtils.isEmpty(couponInfo.getInquiry())) {
            CouponDetailRow inquiry = CouponDetailRow.INQUIRY;
            rowDescs.put(inquiry, couponInfo.getInquiry());
            mItems.add(inquiry);
        }
    }

    @Override
    public int getBasicItemType(int position) {
        // Integer is checked first so that markers keep their own value. A ShopProduct gives the
        // header type, a String gives the description, an ImageInfo gives an image row and a
        // CouponDetailRow gives an info row. For example, the empty string from the null case maps
        // to TYPE_COUPON_DESC.
        Object item = get(position);
        if (item instanceof Integer) {
            return (Integer) item;
        } else if (item instanceof ShopProduct) {
            return TYPE_COUPON_INFO;
        } else if (item instanceof String) {
            return TYPE_COUPON_DESC;
        } else if (item instanceof ImageInfo) {
            return TYPE_COUPON_IMAGE;
        } else if (item instanceof CouponDetailRow) {
            return TYPE_COUPON_USE_INFO;
        }
        return 0;
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        int type = getBasicItemType(position);
        Object item = mItems.get(position);

        switch (type) {
            case TYPE_COUPON_INFO:
                // ShopMyItemCoupon is checked before ShopProduct. An item matching neither, such
                // as the marker from the null case, leaves the header unbound.
                if (item instanceof ShopMyItemCoupon) {
                    LayoutViewHolder viewHolder = (LayoutViewHolder) holder;
                    ShopMyItemCoupon shopCoupon = (ShopMyItemCoupon) item;
                    viewHolder.layout.setCouponData(shopCoupon);
                } else if (item instanceof ShopProduct) {
                    LayoutViewHolder viewHolder = (LayoutViewHolder) holder;
                    ShopProduct shopProduct = (ShopProduct) item;
                    viewHolder.layout.setCouponData(shopProduct);
                }
                break;
            case TYPE_COUPON_DESC:
                DescViewHolder viewHolderDesc = (DescViewHolder) holder;
                String desc = (String) item;
                viewHolderDesc.setData(desc);
                break;
            case TYPE_COUPON_PRICE_INFO:
                BuyViewHolder buyHolder = (BuyViewHolder) holder;
                // Binds from the shopCouponDetail field. This row only exists after
                // setCouponDetail was given a non-null detail.
                buyHolder.setData(shopCouponDetail);
                break;
            case TYPE_COUPON_IMAGE:
                ImageViewHolder holder1 = (ImageViewHolder) holder;
                ImageInfo imageInfo = (ImageInfo) item;
                holder1.setData(imageInfo);
                break;
            case TYPE_COUPON_SEP:
                break;
            case TYPE_COUPON_USE_INFO:
                InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                CouponDetailRow detailRow = (CouponDetailRow) item;
                infoViewHolder.setData(detailRow);
                break;
            case TYPE_COUPON_USE_NUM:
                // When the coupon info is null, the row keeps whatever text its holder already
                // showed.
                if (shopMyItemCouponDetail.getCouponInfo() != null) {
                    CouponNumViewHolder couponNumViewHolder = (CouponNumViewHolder) holder;
                    String couponNum = shopMyItemCouponDetail.getCouponInfo().getCouponNo();
                    couponNumViewHolder.setData(couponNum);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_COUPON_INFO:
                // The layout type is 1 for a shop coupon and 2 otherwise. The header view is built
                // in code, so it is given RecyclerView layout params that fill the row width and
                // wrap its height.
                int layoutType = type == ShopCouponDetailFragment.TYPE_COUPON ? 1 : 2;
                CouponDetailLayout layout = new CouponDetailLayout(mContext, false, layoutType);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(layoutParams);
                layout.setCouponDetailLayout();

                holder = new LayoutViewHolder(layout);
                break;
            case TYPE_COUPON_DESC:
                holder = new DescViewHolder(mLayoutInflater.inflate(R.layout.view_shop_coupon_detail_desc, parent, false));
                break;
            case TYPE_COUPON_PRICE_INFO:
                holder = new BuyViewHolder(mLayoutInflater.inflate(R.layout.view_shop_coupon_detail_price, parent, false));
                break;
            case TYPE_COUPON_USE_NUM:
                holder = new CouponNumViewHolder(mLayoutInflater.inflate(R.layout.view_shop_coupon_detail_coupon_num, parent, false));
                break;
            case TYPE_COUPON_IMAGE:
                holder = new ImageViewHolder(mLayoutInflater.inflate(R.layout.view_shop_coupon_detail_image, parent, false));
                break;
            case TYPE_COUPON_SEP:
                holder = new SeparatorViewHolder(mLayoutInflater.inflate(R.layout.view_shop_coupon_detail_sep, parent, false));
                break;
            case TYPE_COUPON_USE_INFO:
                holder = new InfoViewHolder(mLayoutInflater.inflate(R.layout.view_shop_coupon_detail_use_info, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Wraps the code-built CouponDetailLayout. The end date color is fixed once per holder from
     * the adapter type: one color for TYPE_MY_COUPON and another for every other type.
     */
    class LayoutViewHolder extends RecyclerView.ViewHolder {
        CouponDetailLayout layout;

        public LayoutViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = (CouponDetailLayout) itemView;
            if (type == ShopCouponDetailFragment.TYPE_MY_COUPON) {
                layout.setEndDateColor(Color.parseColor("#f40381"));
            } else {
                layout.setEndDateColor(Color.parseColor("#9da3ac"));
            }
        }
    }

    class SeparatorViewHolder extends RecyclerView.ViewHolder {

        public SeparatorViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class BuyViewHolder extends RecyclerView.ViewHolder {

        TextView priceText;
        Button buyButton;

        public BuyViewHolder(@NonNull View itemView) {
            super(itemView);

            priceText = itemView.findViewById(R.id.tvPrice);
            buyButton = itemView.findViewById(R.id.btnBuy);

            // The click passes the shopCouponDetail field as it is at click time, so it follows
            // the latest setCouponDetail call rather than the one current at bind.
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponClickListener.buyCoupon(shopCouponDetail);
                }
            });
        }

        public void setData(ShopProduct shopProduct) {
            ColorUtils.setComplexPrice(priceText, shopProduct.getPriceUnitType(), shopProduct.getReward(), shopProduct.getPrice(), 16);
        }
    }

    /**
     * Shows the owned coupon's number. The copy button takes the number from
     * shopMyItemCouponDetail, not from the text view.
     */
    class CouponNumViewHolder extends RecyclerView.ViewHolder {
        TextView couponNumText;

        Button copyButton;

        public CouponNumViewHolder(@NonNull View itemView) {
            super(itemView);
            couponNumText = itemView.findViewById(R.id.tvCouponNum);
            copyButton = itemView.findViewById(R.id.btnCopy);
            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The number is fetched again at click time; nothing is copied when
                    // getCouponInfo() is null then.
                    if (shopMyItemCouponDetail.getCouponInfo() != null) {
                        couponClickListener.copyCouponNum(shopMyItemCouponDetail.getCouponInfo().getCouponNo());
                    }
                }
            });
        }

        public void setData(String couponNo) {
            couponNumText.setText(couponNo);
        }
    }

    class DescViewHolder extends RecyclerView.ViewHolder {
        TextView descText;

        public DescViewHolder(@NonNull View itemView) {
            super(itemView);
            descText = itemView.findViewById(R.id.tvDesc);
        }

        public void setData(String desc) {
            descText.setText(desc);
        }
    }

    /**
     * Each constant pairs a fixed title resource with a description that the adapter keeps per instance.
     */
    enum CouponDetailRow {
        WHERE_TO_USE(R.string.shop_coupon_detail_where_to_use),
        AVAILABLE_PERIOD(R.string.shop_coupon_detail_available_period),
        HOW_TO_PROVIDE(R.string.shop_coupon_detail_how_to_use),
        EXPLANATION(R.string.shop_coupon_detail_explanation),
        INQUIRY(R.string.shop_coupon_detail_inquiry);

        /**
         * String resource id used as the row's title.
         */
        int titleRes;
        String desc;

        CouponDetailRow(int titleRes) {
            this.titleRes = titleRes;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Binds one info row: the title comes from the constant's resource id and the text from this
     * adapter's rowDescs.
     */
    class InfoViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView descText;

        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvTitle);
            descText = itemView.findViewById(R.id.tvDesc);
        }

        public void setData(CouponDetailRow detail) {
            titleText.setText(detail.getTitleRes());

            // The normalized text is what gets shown, but the HTML test below runs on the raw
            // rowDescs value. Only text with tags goes through Html.fromHtml; anything else is set
            // as plain text.
            String desc = NumberFormatUtil.normalizeURLString(rowDescs.get(detail));

            if (NumberFormatUtil.containsHtmltags(rowDescs.get(detail))) {
                Spanned spanned = Html.fromHtml(desc);
                descText.setText(spanned);
            } else {
                descText.setText(desc);
            }
        }
    }

    /**
     * Shows one coupon image inside a HorizontalRateLayout that is given the image's width and
     * height.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        HorizontalRateLayout rateLayout;
        ImageView couponImage;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            rateLayout = itemView.findViewById(R.id.hrlImage);
            couponImage = itemView.findViewById(R.id.ivCouponImage);
        }

        public void setData(ImageInfo imageInfo) {
            // The rate changes only when both sizes are positive; otherwise the layout keeps the
            // rate it already had, which for a recycled holder may come from an earlier image. For
            // example, 600 by 300 passes both values on, while 600 by 0 skips the call.
            if (imageInfo.getHeight() > 0 && imageInfo.getWidth() > 0) {
                rateLayout.changeRate(imageInfo.getWidth(), imageInfo.getHeight());
            }
            ImageManager.displayImageRactangleShopCoupon(imageInfo.getImgUrl(), couponImage);
        }
    }

}
