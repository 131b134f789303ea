/*
 * Binds one banner row: the text view shows the Banner's text, and a tap anywhere on the row goes
 * to the BannerClickListener handed to the constructor.
 */
package com.soldelor.ichampclient.widget.Shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.shop.Banner;

public class ShopBannerViewHolder extends RecyclerView.ViewHolder {

    BannerClickListener shopBannerClick;
    TextView tvCouponText;

    public ShopBannerViewHolder(@NonNull View itemView, BannerClickListener listener) {
        super(itemView);
        this.shopBannerClick = listener;
        tvCouponText = (TextView) itemView.findViewById(R.id.tvCouponText);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed, and the row then ignores taps.
                if (listener != null) {
                    listener.bannerClick();
                }
            }
        });
    }

    /**
     * The click handler is attached once in the constructor, so rebinding a recycled holder
     * changes only the text.
     */
    void setData(Banner banner) {
        tvCouponText.setText(banner.getText());
    }

    interface BannerClickListener {
        void bannerClick();
    }
}
