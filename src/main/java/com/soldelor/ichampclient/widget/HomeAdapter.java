/*
 * Fills a RecyclerView from BaseRecyclerAdapter's item list, where the class of each entry picks a
 * view type and a card layout, and each bound row opens a detail screen through Extras and
 * ExtraUtil. Content arrives through setListWithSmartBanner, which inserts a SmartBanner after
 * every fifth content entry, counting on from the items already loaded, and getLast skips a
 * trailing banner. The header binds the live stream given to setLiveStream, which also copies the
 * stream's key into EnvironmentUtil, so it must be called before the header binds. Clip groups are
 * drawn as a two-column grid that reuses the rows and cells of the recycled holder.
 */
package com.soldelor.ichampclient.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.ad.SmartBanner;
import com.soldelor.ichampclient.dao.clip.Clip;
import com.soldelor.ichampclient.dao.clip.ClipGroup;
import com.soldelor.ichampclient.dao.event.Event;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.live.LiveStream;
import com.soldelor.ichampclient.dao.vod.Vod;
import com.soldelor.ichampclient.dao.vote.Vote;
import com.soldelor.ichampclient.dao.vote.VoteGroup;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.FormatUtil;
import com.soldelor.ichampclient.util.LiveStreamOnClick;
import com.soldelor.ichampclient.util.WidgetUtil;
import com.soldelor.ichampclient.util2.EnvironmentUtil;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import quizchamp1.ListHelper;

/**
 * Home feed adapter mixing vote groups, clip groups, VODs and smart banner ads, with an optional
 * live stream header.
 */
public class HomeAdapter extends BaseRecyclerAdapter<Object> {


    /**
     * getBasicItemType maps entry classes to these values; 6, 8 and 9 come back only from Integer
     * entries, which are returned as they are.
     */
    public static final int TYPE_VOTE    = 2;
    public static final int TYPE_CLIP    = 3;
    public static final int TYPE_VOD     = 4;
    public static final int TYPE_EVENT   = 5;
    public static final int TYPE_QUIZ   =  6;
    public static final int TYPE_SMART_BANNER  = 7;
    public static final int TYPE_MAKING_MYIDOL_CHAMP  = 8;
    public static final int TYPE_LIVESTREAM = 9;

    /**
     * Set through setLiveCallBack and called when the header thumbnail is tapped.
     */
    private LiveStreamOnClick liveStreamOnclick;
    /**
     * Read by onBindHeaderView for the stream's name and video id.
     */
    private LiveStream liveStream;
    /**
     * A banner goes in after each content entry whose running count is a multiple of this value.
     */
    private static final int NUM_CONTENT_BETWEEN_SMART_BANNER = 5;
    /**
     * When true, clip cells keep the layout params from their own layout instead of the
     * equal-weight params with margins.
     */
    protected boolean isSearchActivity = false;

    public void setLiveCallBack(LiveStreamOnClick liveCallBack) { liveStreamOnclick = liveCallBack; }

    public HomeAdapter(Fragment fragment) {
        super(fragment);
    }

    public HomeAdapter(Fragment fragment, boolean isSearch) {
        super(fragment);
        isSearchActivity = isSearch;
    }

    @Override
    public int getBasicItemType(int position) {
        // With a header the adapter position is one ahead of the list index, so position 1 reads
        // item 0.
        Object place = get(isHeaderEnabled() ? position - 1 : position);
        return getBasicItemType(place);
    }

    public int getBasicItemType(Object place) {
        if(place instanceof VoteGroup) {
            return TYPE_VOTE;
        } else if(place instanceof ClipGroup) {
            return TYPE_CLIP;
        } else if(place instanceof Vod) {
            return TYPE_VOD;
        } else if(place instanceof Event) {
            return TYPE_EVENT;
        } else if(place instanceof SmartBanner) {
            return TYPE_SMART_BANNER;
        } else if(place instanceof Integer) {
            // An Integer entry is its own view type, so an entry of 8 yields
            // TYPE_MAKING_MYIDOL_CHAMP.
            return (int) place;
        } else {
            // Any other class falls to 0, for which onCreateBasicItemViewHolder builds no holder.
            return 0;
        }
    }

    @Override
    public Object getLast() {//last에 광고가 붙어있으면 광고를 제외한 last를 리턴함.
        // An empty list returns null before anything is read from its end.
        if (mItems.isEmpty()) {
            return null;
        }
        Object item = ListHelper.getFromEnd(mItems, -1);
        if(item instanceof SmartBanner) {
            return ListHelper.getFromEnd(mItems, -2);
        } else {
            return item;
        }
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) { return; }
        // The holder's view type is offset by 2 from the basic item type
        int type = holder.getItemViewType() - 2;
        // SmartBanner has no case here because its holder loads the ad when it is created, so
        // there is nothing to bind.
        switch(type) {
            case HomeAdapter.TYPE_VOTE: {
                onBindVoteView((VoteViewHolder) holder, (VoteGroup) get(position));
                break;
            }
            case HomeAdapter.TYPE_CLIP: {
                onBindClipView((ClipViewHolder) holder, (ClipGroup) get(position));
                break;
            }
            case HomeAdapter.TYPE_VOD: {
                onBindVodView((VodViewHolder) holder, (Vod) get(position));
                break;
            }
            case HomeAdapter.TYPE_EVENT: {
                onBindEventView((EventViewHolder) holder, (Event) get(position));
                break;
            }
        }
    }

    @Override
    public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderView(holder, position);
        // Header가 없는 경우는 Override 필요없음
        VHHeader vh = (VHHeader) holder;
        // Assumes setLiveStream has already stored a stream.
        vh.titleView.setText(liveStream.getLiveStreamName());
        YouTubeThumbnailView.OnInitializedListener listener = new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {
                // The video id can be set only after the thumbnail view has finished initializing,
                // so it is set inside this callback.
                loader.setVideo(liveStream.getLiveStreamId());
                // The loader is handed to a listener that releases it after the thumbnail loads or
                // fails.
                loader.setOnThumbnailLoadedListener(new ThumbnailReleaseListener(loader));
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result) {
            }
        };

        YouTubeThumbnailView youTubeThumbnailView = vh.youtubeThumbnail;
        // Uses the key that setLiveStream copied into EnvironmentUtil; that field is static, so
        // the last stream set by any adapter supplies it.
        youTubeThumbnailView.initialize(EnvironmentUtil.youtubeDataKey, listener);

        youTubeThumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveStreamOnclick.clickEvent(liveStream);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Header가 없는 경우는 Override 필요없음
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.header_clipvod, parent, false);

        return new VHHeader(view);
    }

    /** A vote group: a row per vote (its picture and title), each opening that vote's detail. */
    public void onBindVoteView(VoteViewHolder holder, VoteGroup voteGroup) {
        // Rows are cleared first so a recycled holder does not keep rows from the group it showed
        // before; a group with a null list stays empty.
        holder.contentLayout.removeAllViews();
        if (voteGroup.getVoteList() == null) return;
        for (final Vote vote : voteGroup.getVoteList()) {
            // Each row is inflated against the container for its layout params and then added by
            // hand below.
            View row = mLayoutInflater.inflate(R.layout.item_vote, holder.contentLayout, false);
            ((TextView) row.findViewById(R.id.tv_title)).setText(vote.getTitle());
            ImageManager.displayImageRactangleVote(vote.getMainImgUrl(), (ImageView) row.findViewById(R.id.iv_vote));
            row.setOnClickListener(v -> {
                Extras extras = new Extras(ExtraType.VOTE);
                extras.setItemValue(vote.getId());
                ExtraUtil.onExtraInit(mFragment.getActivity(), extras);
            });
            holder.contentLayout.addView(row);
        }
    }

    public void onBindClipView(final ClipViewHolder holder, final ClipGroup clipGroup) {
        ImageManager.displayProgramImage(clipGroup.getProgramImg(), holder.programImage);
        holder.titleView.setText(clipGroup.getTitle());
        // Only the exact string "Y" counts as new; null or any other value hides the icon.
        boolean isNew= "Y".equals(clipGroup.getIsNew());
        if(isNew) {
            holder.newIcon.setVisibility(View.VISIBLE);
        } else {
            holder.newIcon.setVisibility(View.GONE);
        }
        List<Clip> clipList = clipGroup.getClipList();
        ViewGroup parent = holder.contentLayout;

        // With no clip list every row is removed, so a recycled holder shows no clips from an
        // earlier group.
        if(clipList == null) {
            parent.removeAllViews();
            return;
        }
        List<Clip> clips = clipGroup.getClipList();
        int itemCount = clips.size();
        boolean isMore = clipGroup.isMoreAt();

//        더보기 > 접기
        View moreRow = holder.moreRow;
        View moreIcon = holder.moreButton;
//      더보기를 눌러서 열거나 아이템 개수가 4개 이하거나

        if(isMore) {
            // Once expanded, only the button is hidden; the row keeps the visibility an earlier
            // bind gave it.
            moreIcon.setVisibility(View.GONE);
        } else {
            // A collapsed group with more than four clips shows two rows and the more button; four
            // or fewer need no button.
            if(itemCount>4) {
                moreRow.setVisibility(View.VISIBLE);
                moreIcon.setVisibility(View.VISIBLE);
//                더보기 버튼 클릭 이벤트
                moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The group remembers that it was expanded, and rebinding this position
                        // then takes the isMore branch and draws every clip.
                        clipGroup.setMoreAt(true);
                        int position = holder.getAdapterPosition();
                        // getAdapterPosition returns NO_POSITION while the holder is not bound to
                        // a position, and that value must not go to notifyItemChanged.
                        if(position != RecyclerView.NO_POSITION) {
                            notifyItemChanged(position);
                        }
                    }
                });
                itemCount = 4;
            } else {
                moreRow.setVisibility(View.GONE);
                moreIcon.setVisibility(View.GONE);
            }
        }

        // Two clips per row: collapsed with 7 clips gives itemCount 4 and 2 rows, and expanded
        // with 5 clips gives 3 rows.
        int rows = (int)Math.ceil(itemCount/2.0);
        // Remove Rows
        for(int i=parent.getChildCount(); i>rows; i--) {
            parent.removeViewAt(i-1);
        }

        for(int i=0; i<itemCount; i++) {
            // The outer loop acts only on even indexes, each of which starts a row holding clips i
            // and i+1.
            if(i % 2 != 0) continue;
            // An existing row is reused; getChildAt returns null past the last child, and a new
            // horizontal row is then added.
            LinearLayout row = (LinearLayout) parent.getChildAt(i / 2);
            if(row == null) {
                row = new LinearLayout(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                row.setLayoutParams(lp);
                row.setOrientation(LinearLayout.HORIZONTAL);
                parent.addView(row);
            }
            for(int j=0; j<2; j++) {
                View view = row.getChildAt(j);
                if(view == null) {
                    view = mLayoutInflater.inflate(R.layout.item_clip, row, false);
                    row.addView(view);
                }
                // Both cells get width 0 and weight 1 so they split the row evenly; 5.5 dp on the
                // inner side of each leaves a gap of about 11 dp between them.
                if(!isSearchActivity){
                    // Set Weight
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    int l = 0;
                    int r = 0;
                    if(j == 0) {
                        r = WidgetUtil.convertDpToPixel(mContext, 5.5f);
                    } else if(j == 1) {
                        l = WidgetUtil.convertDpToPixel(mContext, 5.5f);
                    }
                    lp.setMargins(l, 0, r, 0);
                    view.setLayoutParams(lp);
                }

                // With an odd count the last row's second cell, such as index 5 of 5 clips, is
                // made INVISIBLE rather than GONE so it still takes its half of the row and the
                // first cell keeps its width.
                if(itemCount <= i + j) {
                    view.setVisibility(View.INVISIBLE);
                    continue;
                }
                view.setVisibility(View.VISIBLE);

                final Clip clip = clips.get(i+j);
                ImageView clipImage = (ImageView) view.findViewById(R.id.iv_clip);
                TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                TextView clipTitle = (TextView) view.findViewById(R.id.tv_title);
                TextView clipPlayCount = (TextView) view.findViewById(R.id.tv_play_count);
                TextView clipCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);

                ImageManager.displayImageRactangleClip(clip.getThumbUrl(), clipImage);
                // A playtime of 0 hides the time label; otherwise the value is multiplied by 1000
                // before formatting, so 90 becomes 90000.
                if(0 == clip.getPlaytime()) {
                    tvTime.setVisibility(View.INVISIBLE);
                } else {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(FormatUtil.convertTime((int)clip.getPlaytime()*1000));
                }
                clipTitle.setText(clip.getTitle());
                clipPlayCount.setText(Long.toString(clip.getPlayCount()));
                clipCommentCount.setText(Long.toString(clip.getCommentCnt()));
                clipImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Extras extras = new Extras(ExtraType.CLIP);
                        // Only "Y" turns the vote redirect on; null or any other value turns it
                        // off.
                        if("Y".equals(clip.getIsVoteRedirect())) {
                            extras.setIsVoteRedirect(true);
                        } else {
                            extras.setIsVoteRedirect(false);
                        }
                        extras.setRedirectVoteId(clip.getRedirectVoteId());
                        extras.setTitle(clip.getTitle());
                        extras.setPlayCount(clip.getPlayCount());
                        extras.setCommentCnt(clip.getCommentCnt());
                        extras.setLikeCnt(clip.getLikeCnt());
                        extras.setIsLikeByMe(clip.isLikeByMe());
                        extras.setItemValue(clip.getId());
                        // Every Extras field comes from the clip this cell was last bound to,
                        // captured by the listener.
                        ExtraUtil.onExtraInit(mFragment.getActivity(), extras);
                    }
                });
            }
        }
    }

    public void onBindVodView(VodViewHolder holder, final Vod vod) {
        ImageManager.displayProgramImage(vod.getProgramImg(), holder.programImage);
        holder.titleView.setText(vod.getTitle());
        boolean isNew = "Y".equals(vod.getIsNew());
        if(isNew) {
            holder.newIcon.setVisibility(View.VISIBLE);
        } else {
            holder.newIcon.setVisibility(View.GONE);
        }
        holder.descView.setText(vod.getDesc());
        // Play and comment counts are formatted through FormatUtil.setDecimalFormat, while the
        // clip grid shows raw Long strings.
        String playCount = FormatUtil.setDecimalFormat(vod.getPlayCount());
        holder.playCountView.setText(playCount);
        String commentCount = FormatUtil.setDecimalFormat(vod.getCommentCnt());
        holder.commentCountView.setText(commentCount);
        ImageManager.displayImageRactangleVod(vod.getThumbUrl(), holder.vodImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Extras extras = new Extras(ExtraType.VOD);
                // Same rule as for clips: only "Y" enables the vote redirect.
                if("Y".equals(vod.getIsVoteRedirect())) {
                    extras.setIsVoteRedirect(true);
                } else {
                    extras.setIsVoteRedirect(false);
                }
                extras.setRedirectVoteId(vod.getRedirectVoteId());
                extras.setTitle(vod.getTitle());
                extras.setPlayCount(vod.getPlayCount());
                extras.setCommentCnt(vod.getCommentCnt());
                extras.setLikeCnt(vod.getLikeCnt());
                extras.setIsLikeByMe(vod.isLikeByMe());
                extras.setItemValue(vod.getId());
                ExtraUtil.onExtraInit(mFragment.getActivity(), extras);
            }
        });
    }

    /** An event row: its banner, title and period; a tap follows its link. */
    public void onBindEventView(EventViewHolder holder, final Event event) {
        ImageManager.displayImageRactangle(event.getImgUrl(), holder.eventImage);
        holder.titleView.setText(event.getTitle());
        holder.periodView.setText(event.getPeriod());
        holder.itemView.setOnClickListener(v -> ExtraUtil.appBannerLink(mFragment.getActivity(), event.getDeepLink()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch(viewType) {
            case HomeAdapter.TYPE_VOTE: {
                // Each content type inflates its own layout into fl_content of a shared card
                // container, so all content cards share one frame.
                View view = onCreateContainerView(parent);
                mLayoutInflater.inflate(R.layout.item_vote_group, (ViewGroup)view.findViewById(R.id.fl_content));
                holder = new VoteViewHolder(view);
                break;
            }
            case HomeAdapter.TYPE_CLIP: {
                View view = onCreateContainerView(parent);
                mLayoutInflater.inflate(R.layout.item_clip_group, (ViewGroup)view.findViewById(R.id.fl_content));
                holder = new ClipViewHolder(view);
                break;
            }
            case HomeAdapter.TYPE_VOD: {
                View view = onCreateContainerView(parent);
                mLayoutInflater.inflate(R.layout.item_vod, (ViewGroup)view.findViewById(R.id.fl_content));
                holder = new VodViewHolder(view);
                break;
            }
            case HomeAdapter.TYPE_EVENT: {
                View view = onCreateContainerView(parent);
                mLayoutInflater.inflate(R.layout.item_event, (ViewGroup)view.findViewById(R.id.fl_content));
                holder = new EventViewHolder(view);
                break;
            }
            case HomeAdapter.TYPE_SMART_BANNER: {
                // Ads use a separate card container from the content cards.
                View view = createContainerViewForAd(parent);
                mLayoutInflater.inflate(R.layout.item_smart_banner, (ViewGroup)view.findViewById(R.id.fl_content));
                holder = new SmartBannerViewHolder(view);
                break;
            }
            // Unknown view types leave holder null.
            default: {
            }
        }
        return holder;
    }

    public class SmartBannerViewHolder extends RecyclerView.ViewHolder {
        public SmartBannerViewHolder(View itemView) {
            super(itemView);
            // The ad is requested once, when the holder is created, and not again when the holder
            // is rebound.
            AdBanner banner = itemView.findViewById(R.id.ad_view);
            banner.loadAd();
        }
    }

    public void setListWithSmartBanner(List items) {
        // On a first load of fewer than 5 items the banner goes at the end: 3 items become item,
        // item, item, banner.
        if (items.size() < NUM_CONTENT_BETWEEN_SMART_BANNER && mItems.size() == 0) { //홈에서 아이템 수가 5보다 작고 홈화면에 불러와진 리스트가 없으면
            addAll(items);
            SmartBanner smartBanner = new SmartBanner("SmartBanner" + 0);
            add(smartBanner);
        } else {
            // Counts the entries after the last banner already in the list, or all of them if
            // there is none, so the banner spacing carries on across batches.
            int itemSize = 0;
            if (mItems.size() > 0) {
                for (int i = mItems.size() - 1; i >= 0; i--) {
                    if (mItems.get(i) instanceof SmartBanner) {
                        break;
                    }
                    itemSize++;
                }
            }
            List<Object> newItems = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                // Example: 2 items after the last banner and 8 new ones give indexes 3 to 10, so
                // banners follow the new items at i 2 and i 7.
                int index = i + 1 + itemSize;
                if (index % NUM_CONTENT_BETWEEN_SMART_BANNER == 0) {
                    newItems.add(items.get(i));
                    // The banner's name comes from its index within this batch, so the same names
                    // can appear in later batches.
                    newItems.add(new SmartBanner("SmartBanner" + i));
                } else {
                    newItems.add(items.get(i));
                }
            }
            // The whole batch with its banners is added in one call.
            addAll(newItems);
        }
    }

    private View createContainerViewForAd(ViewGroup parent) {
        return mLayoutInflater.inflate(R.layout.item_card_view_for_ad, parent, false);
    }

    public View onCreateContainerView(ViewGroup parent) {
        return mLayoutInflater.inflate(R.layout.item_card_view, parent, false);
    }

    public class VHHeader extends RecyclerView.ViewHolder {
        public final YouTubeThumbnailView youtubeThumbnail;
        public final ConstraintLayout liveHeaderLayout;
        public final TextView titleView;
        public VHHeader(View itemView) {
            super(itemView);
            youtubeThumbnail = itemView.findViewById(R.id.youtube_thumbnail);
            liveHeaderLayout = itemView.findViewById(R.id.live_header_const);
            titleView = itemView.findViewById(R.id.thumbnail_title);
            // Runs after layout so that the measured width is known; height is width divided by
            // 1.78, so 1080 px gives 606 px.
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    double driverHeight = youtubeThumbnail.getMeasuredWidth()/1.78;
                    RelativeLayout.LayoutParams constParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) driverHeight);
                    RelativeLayout.LayoutParams youtubeParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) driverHeight);
                    youtubeThumbnail.setLayoutParams(youtubeParam);
                    // The thumbnail and its surrounding layout get the same height so the header
                    // wraps the thumbnail exactly.
                    liveHeaderLayout.setLayoutParams(constParam);
                }
            });
        }
    }

    public class VodViewHolder extends RecyclerView.ViewHolder {
        public final ImageView programImage;
        public final TextView titleView;
        public final ImageView vodImage;
        public final TextView descView;
        public final TextView playCountView;
        public final TextView commentCountView;
        public final ImageView newIcon;

        public VodViewHolder(View itemView) {
            super(itemView);
            programImage = (ImageView) itemView.findViewById(R.id.iv_program);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            vodImage = (ImageView) itemView.findViewById(R.id.iv_vod);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
            playCountView = (TextView) itemView.findViewById(R.id.tv_play_count);
            commentCountView = (TextView) itemView.findViewById(R.id.tv_comment_count);
            newIcon = (ImageView) itemView.findViewById(R.id.iv_new);
        }
    }

    public class EventViewHolder extends RecyclerView.ViewHolder {
        public final ImageView eventImage;
        public final TextView titleView;
        public final TextView periodView;

        public EventViewHolder(View itemView) {
            super(itemView);
            eventImage = itemView.findViewById(R.id.iv_event);
            titleView = itemView.findViewById(R.id.tv_title);
            periodView = itemView.findViewById(R.id.tv_period);
        }
    }

    public class VoteViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout contentLayout;

        public VoteViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.ll_content_vote);
        }
    }

    public class ClipViewHolder extends RecyclerView.ViewHolder {
        public final ImageView programImage;
        public final TextView titleView;
        public final LinearLayout contentLayout;
        public final View moreRow;
        public final TextView moreButton;
        public final ImageView newIcon;

        public ClipViewHolder(View itemView) {
            super(itemView);
            programImage = (ImageView) itemView.findViewById(R.id.iv_program);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            contentLayout = itemView.findViewById(R.id.ll_content_clip);
            moreRow = itemView.findViewById(R.id.v_more_row);
            moreButton = (TextView) itemView.findViewById(R.id.tv_more);
            newIcon = (ImageView) itemView.findViewById(R.id.iv_new);
        }
    }

    public void setLiveStream(LiveStream liveStream) {
        this.liveStream = liveStream;
        // The key is stored in a static field and used by the header's thumbnail initialization.
        EnvironmentUtil.youtubeDataKey = liveStream.getKey();
    }

    public void setLiveStreamData(LiveStream liveStream) {
        // Only delegates, so both setters store the stream and copy its key in the same way.
        setLiveStream(liveStream);
    }
}
