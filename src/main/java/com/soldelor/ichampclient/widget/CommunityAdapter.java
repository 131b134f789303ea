/*
 * Shows a community header as the single basic item of a BaseRecyclerAdapter. The basic count and
 * view type are always 1, and the row inflates communitytop and is bound from the Community stored
 * by setCommunity; until that call, the row is created but not bound. The inner view holder reads
 * the adapter's listeners and isRanding flag. The flag decides whether the rate layout and
 * community image are used, ClickListener receives taps on the rank, bonus and PD ranking areas,
 * and SetUiListener receives the idol name and community image URL on each bind.
 */
package com.soldelor.ichampclient.widget;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.community.Community;
import com.soldelor.ichampclient.dao.community.PdRankingInfo;
import com.soldelor.ichampclient.dao.user.Rankings;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.util.NumberFormatUtil;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.ArrayList;

public class CommunityAdapter extends BaseRecyclerAdapter {
    private Community mCommunity;
    private CommunityAdapter.ClickListener communityClickListner;
    private SetUiListener communitySetUi;
    /**
     * When true, the rate layout stays hidden and the community image is not loaded; it is set
     * only in the constructor.
     */
    private boolean isRanding;

    public CommunityAdapter(Fragment fragment, CommunityAdapter.ClickListener listener, SetUiListener setUiListener, boolean getRanding) {
        super(fragment);
        communityClickListner = listener;
        communitySetUi = setUiListener;
        isRanding = getRanding;
    }

    @Override
    public int getBasicItemType(int position) {
        // The type and count are fixed, so there is exactly one header row.
        return 1;
    }

    @Override
    public int getBasicItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        return new CommunityAdapter.CommunityViewHolder(mLayoutInflater.inflate(R.layout.communitytop, parent, false));
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            if (mCommunity != null) {
                ((CommunityAdapter.CommunityViewHolder)holder).setData(mCommunity);
            }
        }
    }

    public void setCommunity(Community community) {
        mCommunity = community;
        // Rebinds the single row with the new data; a null community skips binding, so the row
        // keeps what it last showed.
        notifyDataSetChanged();
    }

    /**
     * Optional; when the listener passed to the constructor is null, no click handlers are
     * attached to the three areas.
     */
    public interface ClickListener {
        void clickRankContainer();
        void clickCharityContainer();
        void clickPdRanking();
    }

    /**
     * Optional; called on every bind with the idol name and the community image URL.
     */
    public interface SetUiListener {
        void setTopImage(String url);
        void setCommunityTitle(String title);
    }

    /**
     * A non-static inner class, so it can read the adapter's isRanding flag, its listeners and the
     * inherited mContext.
     */
    class CommunityViewHolder extends RecyclerView.ViewHolder {
        HorizontalRateLayout rateLayout;
        ImageView communityImage;
        ImageView idolImage;
        ImageView champBadge;
        LinearLayout rankContainer;
        TextView rankText;
        TextView biasText;
        ImageView rankChangeIcon;
        RelativeLayout bonusContainer;
        TextView bonusText;
        LinearLayout pdRankingContainer;
        /**
         * Five fixed slots for PD ranking profiles; rankings beyond the fifth are not shown.
         */
        UserProfileView[] userProfileViews = new UserProfileView[5];
        Button pdRankingButton;
        AdBanner adBanner;
        public CommunityViewHolder(final View itemView) {
            super(itemView);
            rateLayout = (HorizontalRateLayout) itemView.findViewById(R.id.rate_layout);
            communityImage = itemView.findViewById(R.id.img_photo_wrapper);
            idolImage = itemView.findViewById(R.id.item_sub_idol_img);
            champBadge = itemView.findViewById(R.id.item_sub_champ_badge);
            rankContainer = itemView.findViewById(R.id.rank_view_container);
            rankText = itemView.findViewById(R.id.text_sub_rank);
            biasText = itemView.findViewById(R.id.text_sub_bias);
            rankChangeIcon = itemView.findViewById(R.id.icon_sub_rank_change);
            bonusContainer = itemView.findViewById(R.id.rl_bonus_community);
            bonusText = itemView.findViewById(R.id.bonus_text);
            pdRankingContainer = itemView.findViewById(R.id.ll_pd_ranking_container);
            pdRankingButton = (Button) itemView.findViewById(R.id.pd_btn_ranking);
            // Rate layout visibility is decided once per holder from isRanding, not on each bind.
            rateLayout.setVisibility(View.GONE);
            if(!isRanding){
                rateLayout.setVisibility(View.VISIBLE);
            }

            userProfileViews[0] = itemView.findViewById(R.id.user_profile_1);
            userProfileViews[1] = itemView.findViewById(R.id.user_profile_2);
            userProfileViews[2] = itemView.findViewById(R.id.user_profile_3);
            userProfileViews[3] = itemView.findViewById(R.id.user_profile_4);
            userProfileViews[4] = itemView.findViewById(R.id.user_profile_5);

            pdRankingButton = (Button)itemView.findViewById(R.id.pd_btn_ranking);

            adBanner = itemView.findViewById(R.id.admob_ad_banner);


            // All profile slots start hidden and are shown only by setData.
            for (UserProfileView v : userProfileViews) {
                v.setVisibility(View.GONE);
            }

            // Handlers are attached once per holder and call the adapter's listener, which is
            // fixed at construction.
            if (communityClickListner != null) {
                rankContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        communityClickListner.clickRankContainer();
                    }
                });
                bonusContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        communityClickListner.clickCharityContainer();
                    }
                });
                pdRankingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        communityClickListner.clickPdRanking();
                    }
                });
            }
        }

        @SuppressLint("ResourceAsColor")
        public void setData(Community communityData) {
            // The banner's loadAd is called on every bind, not only when the holder is created.
            adBanner.loadAd();
            if(!isRanding){
                ImageManager.displayImageRactangleActivitytTop(communityData.getCommunityImgUrl(), communityImage);
            }

            if (communitySetUi != null) {
                communitySetUi.setCommunityTitle(communityData.getIdolInfo().getIdolName());
                communitySetUi.setTopImage(communityData.getCommunityImgUrl());
            }

            // A non-null champ date switches the idol image to displayImageCicleLine2 and shows
            // champBadge; otherwise the plain circle loader is used and the badge becomes
            // INVISIBLE, keeping its space.
            if (communityData.getChampDate() != null) {
                ImageManager.displayImageCicleLine2(communityData.getIdolInfo().getIdolImgUrl(), idolImage);
                champBadge.setVisibility(View.VISIBLE);
            } else {
                ImageManager.displayImageCicle(communityData.getIdolInfo().getIdolImgUrl(), idolImage);
                champBadge.setVisibility(View.INVISIBLE);
            }

            // Idol info and rank info are dereferenced without checks, so the Community must carry
            // both.
            String currentrank = Integer.toString(communityData.getRankInfo().getCurrentRank());

            rankText.setText(currentrank);
            int changedrank = communityData.getRankInfo().getChangeRank();
            int resId;
            // The sign of the change picks the icon: 3 gives icon_up, 0 gives icon_same, and -2
            // gives icon_down.
            if (changedrank > 0) {
                resId = R.drawable.icon_up;
            } else if (changedrank == 0) {
                resId = R.drawable.icon_same;
            } else {
                resId = R.drawable.icon_down;
            }
            rankChangeIcon.setImageResource(resId);
            biasText.setText(NumberFormatUtil.setDecimalFormat(communityData.getBiasCnt()));

            // bonusContentBannerYn must be non-null; "Y" shows the banner with the idol name
            // filled into bh_donation_banner, and any other value hides it.
            if (communityData.getBonusContentBannerYn().equals("Y")) {
                bonusContainer.setVisibility(View.VISIBLE);
                String str = mContext.getString(R.string.bh_donation_banner, communityData.getIdolInfo().getIdolName());
                bonusText.setText(str);
            } else {
                bonusContainer.setVisibility(View.GONE);
            }

            PdRankingInfo pdRankingInfo = communityData.getPdRankingInfo();
            if (pdRankingInfo == null) {
                pdRankingContainer.setVisibility(View.GONE);
            } else {
                pdRankingContainer.setVisibility(View.VISIBLE);
                // Slots are hidden again before filling, so a shorter list after a rebind leaves
                // no profiles from the previous data.
                for (UserProfileView v : userProfileViews) {
                    v.setVisibility(View.GONE);
                }
                ArrayList<Rankings> rankingList = pdRankingInfo.getRankings();
                if (rankingList != null) {
                    // Bounded by both sizes: 3 rankings show slots 0 to 2, while 8 rankings fill
                    // all five slots and the rest are skipped.
                    for (int i = 0; (i < rankingList.size()) && (i < userProfileViews.length); i++) {
                        Rankings ranking = rankingList.get(i);
                        userProfileViews[i].setUserInfo(ranking.getUser());
                        userProfileViews[i].setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
