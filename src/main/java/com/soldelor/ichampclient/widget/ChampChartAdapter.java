/*
 * Feeds a RecyclerView with a monthly champion chart. setChampChart flattens a ChampChart into
 * mItems as a mix of Integer type markers and data objects (ad places, links, vote groups, paired
 * fund rows). getBasicItemType maps each entry to a TYPE_ constant, and the create and bind
 * methods pick a holder for each type. The holders read shared adapter state (mChampChart,
 * readyYn, monthForm, monthMap, mSelectedIdx), so setChampChart must run before any row is bound.
 * Month picks go back to the owning ChampChartFragment, and a completed vote comes back through a
 * registered callback that refreshes one row.
 */
package com.soldelor.ichampclient.widget;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.DefaultVideoActivity;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.myidol.MyIdol;
import com.soldelor.ichampclient.dao.rank.ChampAdFund;
import com.soldelor.ichampclient.dao.rank.ChampAdInfo;
import com.soldelor.ichampclient.dao.rank.ChampChart;
import com.soldelor.ichampclient.dao.rank.ChampFund;
import com.soldelor.ichampclient.dao.rank.ChampLinkInfo;
import com.soldelor.ichampclient.dao.rank.ChampReward;
import com.soldelor.ichampclient.dao.rank.ChampVote;
import com.soldelor.ichampclient.dao.reward.FundItemData;
import com.soldelor.ichampclient.dao.reward.MyIdolFund;
import com.soldelor.ichampclient.data.vote.NewVote;
import com.soldelor.ichampclient.data.vote.VoteGroup;
import com.soldelor.ichampclient.frag.ranking.ChampChartFragment;
import com.soldelor.ichampclient.frag.ranking.RankingChartFragment;
import com.soldelor.ichampclient.libs.CallbackManager;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.libs.LoginManager;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.FormatUtil;
import com.soldelor.ichampclient.util.UrlUtil;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChampChartAdapter extends BaseRecyclerAdapter {

    /**
     * Values returned by getBasicItemType and matched in the create and bind switches. Integer
     * entries in mItems carry these values directly, so each constant must stay distinct from the
     * others.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_MONTH_PICKER = 1;
    private static final int TYPE_REWARD_TEXT = 6;
    private static final int TYPE_REWARD_SUBTITLE = 5;
    private static final int TYPE_VIDEO = 4;
    private static final int TYPE_REWARD_TITLE = 3;
    private static final int TYPE_AD = 7;
    private static final int TYPE_LINK = 8; // URL
    private static final int TYPE_CHAMSIM_INFO = 9; // 시상내역 총 샘심 수
    private static final int TYPE_BONUS_CHAMSIM_HISTORY = 10;
    private static final int TYPE_VOTE_TOP_3 = 11;
    private static final int TYPE_VOTE_GROUP = 12;
    private static final int TYPE_FUND_TOP_3 = 15;
    private static final int TYPE_FUND = 16;
    private static final int TYPE_EMPTY_TOP = 17;
    private static final int TYPE_EMPTY = 18;

    /**
     * Tab titles for the chart tab bar, read from a resource array in the constructor and copied
     * into plain strings by each TopViewHolder.
     */
    private TypedArray tabTitleArray = null;

    /**
     * Current chart; it stays null until setChampChart runs, and every bind path reads it.
     */
    private ChampChart mChampChart;
    /**
     * Month labels shown in the spinner, one per entry of the chart's date list and in the same
     * order; null when that list is empty.
     */
    private String[] monthForm;
    /**
     * Maps each spinner label back to its raw date string from the chart's date list; it is built
     * together with monthForm and is null at the same times.
     */
    private HashMap<String, String> monthMap;
    /**
     * Raw date of the last spinner pick, set in onItemSelected before it is compared with the
     * chart's current date.
     */
    private String mSelectedMonth = "";
    /**
     * Index in monthForm of the chart's current date, used as the spinner selection. It keeps its
     * previous value when no date in the list matches.
     */
    private int mSelectedIdx = 0;
    /**
     * Copied from the chart in setChampChart. The value "N" selects the full layout there, while
     * the holders test it against "Y" to choose the empty look.
     */
    private String readyYn;

    /**
     * Handed to each fund holder when that holder is created.
     */
    private MyIdolFundViewHolder.MyIdolFundBtnListener listener;
    /**
     * Passed to the tab layout each time a TopViewHolder is constructed.
     */
    private RankingChartFragment parent;

    /**
     * Fund rows of two entries each, rebuilt by initFundItemDataList and then appended to mItems.
     */
    private ArrayList<FundItemData> fundList = null;

    public ChampChartAdapter(Fragment fragment) {
        super(fragment);
        useFooter(false);
        // The typed array is obtained once here, and each TopViewHolder constructor reads it
        // later.
        tabTitleArray = fragment.getResources().obtainTypedArray(R.array.chart_tab_title);

    }

    /**
     * Rows backed by data objects in mItems (ad, link, vote group, fund) cast the entry at the
     * bound position to their type. Marker rows read from mChampChart instead.
     */
    private void onBindAdView(AdViewHolder holder, int position) {
        holder.setData((ChampAdInfo) mItems.get(position));
    }

    private void onBindBonusChamsimHistoryView(BonusChamsimHistoryViewHolder holder) {
        holder.setData();
    }

    private void onBindChamsimInfoView(ChamsimInfoViewHolder holder) {
        holder.setData();
    }

    /**
     * The fund and vote headers share one holder class. Which section that holder draws depends on
     * the runtime type of the object passed to it.
     */
    private void onBindFundTopView(ContentsHeaderViewHolder holder) {
        holder.setData(mChampChart.getFund());
    }

    private void onBindFundView(MyIdolFundViewHolder holder, int position) {
        holder.setFundItem((FundItemData) mItems.get(position));
    }

    private void onBindLinkView(LinkViewHolder holder, int position) {
        holder.setData((ChampLinkInfo) mItems.get(position));
    }

    private void onBindMonthView(MonthViewHolder holder) {
        holder.setData();
    }

    private void onBindSubTitleView(SubTitleViewHolder holder, ChampReward reward) {
        holder.setData(reward);
    }

    private void onBindTextView(TextViewHolder holder, ChampReward reward) {
        holder.setData(reward);
    }

    private void onBindTitleView(TitleViewHolder holder, ChampReward reward) {
        holder.setData(reward);
    }

    private void onBindTopView(TopViewHolder holder) {
        holder.setData();
    }

    private void onBindVideoView(VideoViewHolder holder, ChampReward reward) {
        holder.setData(reward);
    }

    private void onBindVoteGroupView(VoteGroupViewHolder holder, int position) {
        holder.setData((VoteGroup) mItems.get(position));
    }

    private void onBindVoteTopView(ContentsHeaderViewHolder holder) {
        holder.setData(mChampChart.getVote());
    }

    /**
     * Integer markers return their own value, and data objects map to their row type by class.
     * Anything else falls back to TYPE_TOP. For example, the entry new Integer(TYPE_CHAMSIM_INFO)
     * yields 9, and a VoteGroup yields 12.
     */
    @Override
    public int getBasicItemType(int position) {
        Object item = get(position);
        if (item instanceof Integer) {
            return (int) item;
        } else if (item instanceof ChampAdInfo) {
            return TYPE_AD;
        } else if (item instanceof ChampLinkInfo) {
            return TYPE_LINK;
        } else if (item instanceof VoteGroup) {

            return TYPE_VOTE_GROUP;
        } else if (item instanceof FundItemData) {
            return TYPE_FUND;
        }
        return TYPE_TOP;
    }

    /**
     * Packs the flat fund list into rows of two (left and right) so that each row shows two funds
     * side by side. The row count is the list size halved and rounded up: 5 funds give ceil(2.5) =
     * 3 rows holding items 0 and 1, then 2 and 3, then 4 with a null right item. An empty list
     * gives no rows. The result replaces this.fundList; inside the method, the parameter of the
     * same name shadows that field.
     */
    public void initFundItemDataList(List<MyIdolFund> fundList) {
        int fundSize = fundList.size();
        int fundColumnSize = (int) Math.ceil(fundSize * 0.5f);

        this.fundList = new ArrayList<>();
        FundItemData fundItemData;
        for (int i = 0; i < fundColumnSize; i++) {
            MyIdolFund left = fundList.get(i * 2);
            MyIdolFund right = null;
            // Index of the right-hand item. Only the last row of an odd-sized list has no right
            // item.
            int j = i * 2 + 1;
            if (j < fundList.size()) {
                right = fundList.get(j);
            }
            fundItemData = new FundItemData();
            fundItemData.leftItem = left;
            fundItemData.rightItem = right;
            this.fundList.add(fundItemData);
        }
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        // Read once, because the title, video, subtitle and text rows all bind the same reward
        // object.
        ChampReward rewardObject = mChampChart.getRewardObject();
        // The switch matches the TYPE_ constants, so the holder's view type is shifted down by 2
        // first. onCreateBasicItemViewHolder, by contrast, matches the type it receives without
        // any shift.
        int holderType = holder.getItemViewType() - 2;

        // TYPE_EMPTY has no case here, because its holder shows a fixed layout and binds no data.
        switch (holderType) {
            // The empty-state top reuses the normal top holder; its setData checks readyYn to
            // decide which text to show.
            case TYPE_TOP:
            case TYPE_EMPTY_TOP:
                onBindTopView((TopViewHolder) holder);
                break;
            case TYPE_MONTH_PICKER:
                onBindMonthView((MonthViewHolder) holder);
                break;
            case TYPE_REWARD_TEXT:
                onBindTextView((TextViewHolder) holder, rewardObject);
                break;
            case TYPE_REWARD_SUBTITLE:
                onBindSubTitleView((SubTitleViewHolder) holder, rewardObject);
                break;
            case TYPE_VIDEO:
                onBindVideoView((VideoViewHolder) holder, rewardObject);
                break;
            case TYPE_REWARD_TITLE:
                onBindTitleView((TitleViewHolder) holder, rewardObject);
                break;
            case TYPE_AD:
                onBindAdView((AdViewHolder) holder, position);
                break;
            case TYPE_LINK:
                onBindLinkView((LinkViewHolder) holder, position);
                break;
            case TYPE_CHAMSIM_INFO:
                onBindChamsimInfoView((ChamsimInfoViewHolder) holder);
                break;
            case TYPE_BONUS_CHAMSIM_HISTORY:
                onBindBonusChamsimHistoryView((BonusChamsimHistoryViewHolder) holder);
                break;
            case TYPE_VOTE_TOP_3:
                onBindVoteTopView((ContentsHeaderViewHolder) holder);
                break;
            case TYPE_VOTE_GROUP:
                onBindVoteGroupView((VoteGroupViewHolder) holder, position);
                break;
            case TYPE_FUND_TOP_3:
                onBindFundTopView((ContentsHeaderViewHolder) holder);
                break;
            case TYPE_FUND:
                onBindFundView((MyIdolFundViewHolder) holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int type) {
        // An unknown type matches no case and leaves the result null.
        RecyclerView.ViewHolder returnViewHolder = null;
        switch (type) {
            case TYPE_TOP:
            case TYPE_EMPTY_TOP:
                returnViewHolder = new TopViewHolder(mLayoutInflater.inflate(
                        R.layout.item_chart_daily_top, parent, false));
                break;
            case TYPE_EMPTY:
                returnViewHolder = new EmptyViewHolder(mLayoutInflater.inflate(
                        R.layout.item_chart_champ_empty, parent, false));
                break;
            case TYPE_MONTH_PICKER:
                returnViewHolder = new MonthViewHolder(mLayoutInflater.inflate(
                        R.layout.item_chart_champ_month, parent, false));
                break;
            case TYPE_REWARD_TITLE:
                returnViewHolder = new TitleViewHolder(mLayoutInflater.inflate(
                        R.layout.item_chart_champ_title, parent, false));
                break;
            case TYPE_REWARD_SUBTITLE:
                returnViewHolder = new SubTitleViewHolder(mLayoutInflater.inflate(
                        R.layout.item_chart_champ_subtitle, parent, false));
                break;
            case TYPE_REWARD_TEXT:
                returnViewHolder = new TextViewHolder(mLayoutInflater.inflate(
                        R.layout.item_chart_champ_text, parent, false));
                break;
            case TYPE_VIDEO:
                returnViewHolder = new VideoViewHolder(mLayoutInflater.inflate(
                        R.layout.item_chart_champ_video, parent, false));
                break;
            case TYPE_AD:
                returnViewHolder = new AdViewHolder(mLayoutInflater.inflate(
                        R.layout.item_chart_champ_ad, parent, false));
                break;
            case TYPE_LINK:
                returnViewHolder = new LinkViewHolder(mLayoutInflater.inflate(
                        R.layout.item_chart_champ_link, parent, false));
                break;
            case TYPE_CHAMSIM_INFO:
                returnViewHolder = new ChamsimInfoViewHolder(mLayoutInflater.inflate(
                        R.layout.item_chart_champ_chamsim_info, parent, false));
                break;
            case TYPE_BONUS_CHAMSIM_HISTORY:
                returnViewHolder = new BonusChamsimHistoryViewHolder(mLayoutInflater.inflate(
                        R.layout.item_chart_champ_bonus_history, parent, false));
                break;
            case TYPE_VOTE_TOP_3:
            case TYPE_FUND_TOP_3:
                returnViewHolder = new ContentsHeaderViewHolder(mLayoutInflater.inflate(
                        R.layout.item_chart_champ_contents_top, parent, false));
                break;
            case TYPE_VOTE_GROUP:
                // Vote group and fund rows first inflate a shared frame, then inflate their
                // content into its fl_content container with attachment. The holder's findViewById
                // lookups on the frame therefore reach the content views.
                View vote = mLayoutInflater.inflate(R.layout.item_chart_champ_view, parent, false);
                ViewGroup voteGroup = vote.findViewById(R.id.fl_content);
                mLayoutInflater.inflate(R.layout.item_vote_group, voteGroup);
                returnViewHolder = new VoteGroupViewHolder(vote);
                break;
            case TYPE_FUND:
                View fund = mLayoutInflater.inflate(R.layout.item_chart_champ_background, parent, false);
                ViewGroup fundLayout = fund.findViewById(R.id.fl_content);
                mLayoutInflater.inflate(R.layout.item_myidol_fund, fundLayout);

                // The listener is captured here at creation, so a later setListener call does not
                // reach holders that already exist.
                MyIdolFundViewHolder fundViewHolder = new MyIdolFundViewHolder(fund, mContext);
                fundViewHolder.setListener(listener);
                returnViewHolder = fundViewHolder;
                break;
        }

        return returnViewHolder;
    }

    /**
     * Rebuilds the whole item list from a new chart and redraws every row. The order in which
     * markers and objects are added here is the order in which the rows appear.
     */
    public void setChampChart(ChampChart champChart) {
        mChampChart = champChart;
        readyYn = mChampChart.getReadyYn(); // 준비 전

        /** set dateArray */
        monthMap = null;
        // Reset so that a chart with no dates leaves the spinner empty rather than showing the
        // previous chart's months.
        monthForm = null;

        // Cleared before refilling so that no row from a previous chart remains.
        mItems.clear();

        if (mChampChart.getChampDateList().size() > 0) {
            List<String> champDateList = mChampChart.getChampDateList();

            monthMap = new HashMap<>();
            monthForm = new String[champDateList.size()];

            // For each date, the label is formatted for display and mapped back to its raw value.
            // The entry equal to the chart's current date becomes the spinner selection. If two
            // dates format to the same label, only the later raw value stays in monthMap.
            for (int i = 0; i < champDateList.size(); i++) {
                String dateForm = champDateList.get(i);
                monthForm[i] = FormatUtil.setDateFormatYM(dateForm);
                monthMap.put(monthForm[i], champDateList.get(i));
                if (mChampChart.getChampDate().equals(dateForm)) {
                    mSelectedIdx = i;
                }
            }
        }

        // Only "N" builds the full layout. Any other value gives the three-row empty layout.
        if (readyYn.equals("N")) {
            mItems.add(new Integer(TYPE_TOP)); // 프로필+리더보드
            mItems.add(new Integer(TYPE_MONTH_PICKER));

            ChampReward reward = mChampChart.getRewardObject(); // 상훈

            mItems.add(new Integer(TYPE_REWARD_TITLE));
            mItems.add(new Integer(TYPE_VIDEO));
            mItems.add(new Integer(TYPE_REWARD_SUBTITLE));
            mItems.add(new Integer(TYPE_REWARD_TEXT));

            // Ad places and link infos go in as objects, so getBasicItemType recognises them by
            // class and their holders cast the entry back.
            List<ChampAdInfo> adList = reward.getPlaceList();
            mItems.addAll(adList);
            List<ChampLinkInfo> linkList = reward.getLinkList();
            mItems.addAll(linkList);

            // 샘심 현황
            mItems.add(new Integer(TYPE_CHAMSIM_INFO));
            // The bonus history row is added only when the chart flags it with "Y".
            if (mChampChart.getBonusHistoryYn().equals("Y")) {
                mItems.add(new Integer(TYPE_BONUS_CHAMSIM_HISTORY));
            }

            // 투표
            ChampVote vote = mChampChart.getVote();
            // The vote header and its groups are added only when at least one group exists, so the
            // header never appears without groups below it.
            if (vote != null) {
                List<VoteGroup> voteList = vote.getVoteGroupList(); // 투표 목록
                if (voteList.size() > 0) {
                    mItems.add(new Integer(TYPE_VOTE_TOP_3));
                    mItems.addAll(voteList);
                }
            }

            // 펀딩
            ChampFund fund = mChampChart.getFund();
            // Funds are paired into rows before insertion, and each FundItemData entry becomes one
            // two-column row under the fund header.
            if (fund != null) {
                List<MyIdolFund> fundList = fund.getFundList(); // 펀딩 목록
                if (fundList.size() > 0) {
                    mItems.add(new Integer(TYPE_FUND_TOP_3));

                    initFundItemDataList(fundList);
                    mItems.addAll(this.fundList);
                }
            }

            notifyDataSetChanged();
        } else {
            // Empty state: a top row, the month picker and an empty notice, so the month picker is
            // still shown when the chart is not ready.
            mItems.add(new Integer(TYPE_EMPTY_TOP));
            mItems.add(new Integer(TYPE_MONTH_PICKER));
            mItems.add(new Integer(TYPE_EMPTY));

            notifyDataSetChanged();
        }
    }

    /**
     * Only holders created after this call receive the listener.
     */
    public void setListener(MyIdolFundViewHolder.MyIdolFundBtnListener listener) {
        this.listener = listener;
    }

    /**
     * Must be set before the first TopViewHolder is built, because that constructor hands this
     * value to the tab layout.
     */
    public void setParent(RankingChartFragment parent) {
        this.parent = parent;
    }

    /**
     * Shows a vote group header and one child view per vote inside llContentVote, and reuses the
     * existing child views across binds.
     */
    public class VoteGroupViewHolder extends RecyclerView.ViewHolder {
        public TextView tvState;
        public TextView tvTitle;
        public LinearLayout llContentVote;
        public TextView tvDate;
        public ImageView ivNew;
        public TextView commentCount;

        public VoteGroupViewHolder(View itemView) {
            super(itemView);
            tvState = itemView.findViewById(R.id.tv_state);
            tvTitle = itemView.findViewById(R.id.tv_title);
            llContentVote = itemView.findViewById(R.id.ll_content_vote);
            tvDate = itemView.findViewById(R.id.tv_date);
            ivNew = itemView.findViewById(R.id.iv_new);
            commentCount = itemView.findViewById(R.id.tv_comment_count);
        }

        public void setData(VoteGroup item) {
            final VoteGroup itemData = item;
            // Ongoing groups get the voting label and background; ended groups get the ended label
            // and the gray box.
            if (itemData.getOngoing()) {
                tvState.setText(R.string.vote_ing);
                tvState.setBackgroundResource(R.drawable.bg_box_voting);
            } else {
                tvState.setText(R.string.vote_end);
                tvState.setBackgroundResource(R.drawable.bg_box_gray);
            }

            tvTitle.setText(itemData.getTitle());

            // The start is shown as a date and the end as a date with time.
            tvDate.setText(mContext.getString(R.string.vote_date,
                    FormatUtil.setDateFormatYMD(itemData.getStartDate()),
                    FormatUtil.setDateFormatYMDHM(itemData.getEndDate())));

            // The comment count is shown as a plain number, without decimal formatting.
            String commentCntComma = Integer.toString(itemData.getCommentCnt());
            commentCount.setText(new StringBuilder().append(commentCntComma).toString());

            // The new badge shows only for groups marked "Y" that are still ongoing.
            if ("Y".equals(itemData.isNew()) && itemData.getOngoing()) {
                ivNew.setVisibility(View.VISIBLE);
            } else {
                ivNew.setVisibility(View.GONE);
            }

            // With no vote list, all reused children are dropped.
            if (itemData.getVoteList() == null) {
                llContentVote.removeAllViews();
            } else {
                // Trims children from the end until there are no more than the number of votes.
                // With 5 children and 3 votes, indices 4 and then 3 are removed.
                for (int i = llContentVote.getChildCount(); i > itemData.getVoteList().size(); i--) {
                    llContentVote.removeViewAt(i - 1);
                }

                final List<NewVote> voteList = itemData.getVoteList();
                for (int i = 0; i < voteList.size(); i++) {
                    // An existing child is reused, and a missing one is inflated and appended.
                    // After this step, child i matches vote i.
                    View voteItem = llContentVote.getChildAt(i);
                    if (voteItem == null){
                        voteItem = mLayoutInflater.inflate(R.layout.item_vote, llContentVote, false);
                        llContentVote.addView(voteItem);
                    }

                    final NewVote vote = voteList.get(i);

                    final HorizontalRateLayout hrGroup = voteItem.findViewById(R.id.hr_group);
                    final ImageView ivVote = voteItem.findViewById(R.id.iv_vote);
                    final ImageView ivPlay = voteItem.findViewById(R.id.iv_play);
                    final TextView tvJoinCnt = voteItem.findViewById(R.id.tv_join_cnt);
                    final TextView tvVoteTitle = voteItem.findViewById(R.id.tv_title);
                    final FrameLayout flVote = voteItem.findViewById(R.id.fl_vote);
                    final TextView tvVote = voteItem.findViewById(R.id.tv_vote);

                    // The sub image is preferred, then the main image. With neither, the rate
                    // group is hidden.
                    if (!TextUtils.isEmpty(vote.getSubImgUrl())) {
                        ImageManager.displayImageRactangleVote(vote.getSubImgUrl(), ivVote);
                    } else if (!TextUtils.isEmpty(vote.getMainImgUrl())) {
                        ImageManager.displayImageRactangleVote(vote.getMainImgUrl(), ivVote);
                    } else {
                        hrGroup.setVisibility(View.GONE);
                    }

                    // The vote count is passed through decimal formatting before it goes into the
                    // join-count string. The title goes into a string resource whose result is
                    // rendered with Html.fromHtml.
                    tvJoinCnt.setText(mContext.getString(R.string.vote_join_cnt, FormatUtil.setDecimalFormat(vote.getVoteCount())));
                    tvVoteTitle.setText(Html.fromHtml(mContext.getString(R.string.vote_title1, vote.getTitle())));

                    // For logged-in users, the button reflects the vote's own permit flag. For
                    // guests, it follows whether the group is ongoing.
                    boolean ing = vote.getVotable().getPermit();
                    if (!LoginManager.getInstance().checkLogin()) {
                        ing = itemData.getOngoing();
                    }
                    // A true value shows the pink vote button; false shows the result button.
                    if (ing) {
                        tvVote.setTextColor(mContext.getResources().getColor(R.color.default_pink));
                        tvVote.setText(R.string.vote_do);
                        tvVote.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_voting,0, 0, 0);
                        flVote.setBackgroundResource(R.drawable.bg_vote);
                    } else {
                        tvVote.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        tvVote.setText(R.string.vote_result);
                        tvVote.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_result,0, 0, 0);
                        flVote.setBackgroundResource(R.drawable.bg_result);
                    }

                    // A new listener is set on every bind, replacing the one captured for an
                    // earlier vote on the same reused view.
                    voteItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The Extras carry the vote id for the detail page that ExtraUtil
                            // opens.
                            Extras extras = new Extras(ExtraType.VOTE);
                            extras.setItemValue(vote.getId());
                            goDetailVotePage(extras, vote, VoteGroupViewHolder.this);
                        }
                    });
                }
            }
        }
    }

    /**
     * Opens the vote page through ExtraUtil. If the user can still vote, it also listens for a
     * completed vote so that the row can switch to the result button.
     */
    private void goDetailVotePage(final Extras extras, final NewVote vote, final VoteGroupViewHolder viewHolder) {
        // A false return stops here, so no callback is registered.
        if (!ExtraUtil.onExtraInit(mFragment.getLifecycleActivity(), extras)) {
            return;
        }

        // Only a vote that still permits voting needs the callback.
        if (vote.getVotable().getPermit()) {
            CallbackManager.getInstance().registerCallback(CallbackManager.RequestCode.VOTE, new Callback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    // Clearing permit makes the next bind of this vote take the result branch in
                    // setData.
                    vote.getVotable().setPermit(false);
                    // The position is read from the holder when the callback runs. NO_POSITION
                    // means the holder is not bound to a row, and the refresh is skipped.
                    int position = viewHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        notifyItemChanged(position);
                    }
                }

                @Override
                public void onFail(Throwable e) {
                }
            });
        }
    }

    /**
     * Header row with the idol image, the title and the chart tab bar.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIdol;
        public TextView tvYear;
        public TextView tvChartDate;
        public RankingChartTabLayout tabChart;

        public TopViewHolder(View itemView) {
            super(itemView);
            ivIdol = itemView.findViewById(R.id.iv_chart_top_idol);
            tvYear = itemView.findViewById(R.id.tv_chart_year);
            tvChartDate = itemView.findViewById(R.id.tv_chart_date);
            tabChart = itemView.findViewById(R.id.tab_chart);

            // The titles are copied out of the typed array into plain strings for the tab layout,
            // and the fixed value 2 is passed as the tab index together with the parent fragment.
            String[] chartTitles = new String[tabTitleArray.length()];
            for (int i = 0; i < tabTitleArray.length(); i++) {
                chartTitles[i] = tabTitleArray.getText(i).toString();
            }

            tabChart.setTabTitleAndIdx(chartTitles, 2, parent);
        }

        public void setData() {
            tvYear.setText(R.string.chart_champ_top);

            // When readyYn is "Y", only the placeholder text is set and no image is loaded.
            // Otherwise the idol's English name and tab image are shown.
            if (readyYn.equals("Y")) {
                tvChartDate.setText(R.string.chart_champ_empty_top);
            } else {
                tvChartDate.setText(mChampChart.getIdolNameEng());
                ImageManager.displayImageRactangleActivitytTop(mChampChart.getIdolTabImgUrl(), ivIdol);
            }
        }
    }

    public class MonthViewHolder extends RecyclerView.ViewHolder {
        public Spinner spinnerMonth;
        public View monthRow;
        public ImageView ivBackground;
        public LinearLayout layoutIdolInfo;
        public ImageView ivIdol;
        public TextView tvIdolNameEng;
        public TextView tvIdolNameKor;

        public MonthViewHolder(View itemView) {
            super(itemView);
            spinnerMonth = itemView.findViewById(R.id.spinner_month);
            monthRow = itemView.findViewById(R.id.month_row);
            ivBackground = itemView.findViewById(R.id.iv_background);
            layoutIdolInfo = itemView.findViewById(R.id.layout_idol_info);
            ivIdol = itemView.findViewById(R.id.iv_idol);
            tvIdolNameEng = itemView.findViewById(R.id.tv_idol_name_eng);
            tvIdolNameKor = itemView.findViewById(R.id.tv_idol_name_kor);

            // The listener is set once per holder and reads adapter state at selection time, so it
            // always sees the current chart and month lists.
            spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Guards against a chart with no dates (monthMap is null) and against
                    // positions past the last label. mFragment must be a ChampChartFragment,
                    // because the pick is forwarded to it by a cast.
                    if (monthMap != null && monthForm.length > position) {
                        String current = mChampChart.getChampDate();
                        // The picked label is turned back into its raw date through monthMap.
                        mSelectedMonth = monthMap.get(monthForm[position]);

                        // 변경 날짜와 현재날짜가 다른 경우만 반영
                        if (mSelectedMonth != null && !current.equals(mSelectedMonth)) {
                            ((ChampChartFragment)mFragment).setSelectedMonth(mSelectedMonth);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        /**
         * Both info views are hidden first, so a reused holder does not keep them visible for a
         * chart in the empty state.
         */
        public void setData() {
            ivBackground.setVisibility(View.GONE);
            layoutIdolInfo.setVisibility(View.GONE);
            if (readyYn.equals("Y")) {
                // The row is gray for the "Y" state and white otherwise, and only the second case
                // shows the idol image, names and background.
                monthRow.setBackgroundColor(Color.parseColor("#E5E5E5"));
            } else {
                monthRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ivBackground.setVisibility(View.VISIBLE);
                layoutIdolInfo.setVisibility(View.VISIBLE);
                ImageManager.displayImageCicle(mChampChart.getIdolImgUrl(), ivIdol);

                // Tapping the idol image builds a community Extras for this idol's id and name and
                // hands it to ExtraUtil.
                ivIdol.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Extras extras = new Extras(ExtraType.COMMUNITY);
                        MyIdol myIdol = new MyIdol(mChampChart.getIdolId());
                        myIdol.setIdolName(mChampChart.getIdolName());
                        extras.setIdolInfo(myIdol);
                        ExtraUtil.onExtraInit(mFragment.getLifecycleActivity(), extras);
                    }
                });

                tvIdolNameEng.setText(mChampChart.getIdolNameEng());
                tvIdolNameKor.setText(mChampChart.getIdolNameKor());
            }

            // monthForm may be null when the chart has no dates; an empty array then leaves the
            // spinner with no items.
            ArrayAdapter<String> itemArray = new ArrayAdapter<String>(mContext, R.layout.champ_month_spinner_item,
                    monthForm != null ? monthForm : new String[0]) {
                // A new adapter is built on every bind; its drop-down rows are forced back to the
                // default typeface.
                @Override
                @NonNull
                public View getDropDownView(int position, @Nullable View convertView,
                                            @NonNull ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView textView = (TextView) view;
                    textView.setTypeface(Typeface.DEFAULT);
                    return view;
                }
            };

            itemArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerMonth.setAdapter(itemArray);
            // Selects the chart's current month. If this fires onItemSelected, the date comparison
            // in the listener leaves the month already shown unrequested.
            spinnerMonth.setSelection(mSelectedIdx);

            itemArray.notifyDataSetChanged();
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle1;
        public TextView tvTitle2;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tvTitle1 = itemView.findViewById(R.id.tv_title1);
            tvTitle2 = itemView.findViewById(R.id.tv_title2);
        }

        public void setData(ChampReward reward) {
            // The chart's raw date is formatted as a year and month and placed into the month
            // title string. The big title comes from the reward.
            String dateFormat = FormatUtil.setDateFormatYM(mChampChart.getChampDate());
            tvTitle1.setText(String.format(mContext.getString(R.string.chart_champ_top_month), dateFormat));
            tvTitle2.setText(reward.getBigTitle());
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivVod;
        public ImageView ivVodPlay;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ivVod = itemView.findViewById(R.id.iv_vod);
            ivVodPlay = itemView.findViewById(R.id.iv_vod_play);
        }

        /**
         * Loads the thumbnail. The play button starts DefaultVideoActivity with the reward's video
         * URL, captured at bind time.
         */
        public void setData(final ChampReward reward) {
            ImageManager.displayImageRactangle(reward.getVideoThumbUrl(), ivVod);

            final String videoUrl = reward.getVideoUrl();

            ivVodPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /** 영상 */
                    Intent intent = new Intent(mFragment.getLifecycleActivity(), DefaultVideoActivity.class);
                    intent.putExtra(DefaultVideoActivity.VIDEO_URL, videoUrl);
                    mFragment.getLifecycleActivity().startActivity(intent);
                }
            });
        }
    }

    public class SubTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSubTitle;

        public SubTitleViewHolder(View itemView) {
            super(itemView);
            tvSubTitle = itemView.findViewById(R.id.tv_sub_title); // 상훈 이름
            // Centers the title block horizontally once, when the holder is created.
            LinearLayout layout = itemView.findViewById(R.id.layout_title);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        public void setData(ChampReward reward) {
            tvSubTitle.setText(reward.getSmallTitle());
        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSubTitle;

        public TextViewHolder(View itemView) {
            super(itemView);
            tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
        }

        /**
         * Shows the reward description, although the view id is the same as the subtitle's.
         */
        public void setData(ChampReward reward) {
            tvSubTitle.setText(reward.getDescription());
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAdPlace;
        public TextView tvAdTerm;

        public AdViewHolder(View itemView) {
            super(itemView);
            tvAdPlace = itemView.findViewById(R.id.tv_ad_place);
            tvAdTerm = itemView.findViewById(R.id.tv_ad_term);
        }

        public void setData(ChampAdInfo adItem) {
            // The place title is wrapped in square brackets, so a title Station becomes [Station];
            // the period is shown as given.
            tvAdPlace.setText(new StringBuilder().append("[").append(adItem.getTitle()).append("]").toString());
            tvAdTerm.setText(adItem.getPeriod());
        }
    }

    public class LinkViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layoutChampLink;
        public TextView tvLinkShow;

        public LinkViewHolder(View itemView) {
            super(itemView);
            layoutChampLink = itemView.findViewById(R.id.layout_champ_link);
            tvLinkShow = itemView.findViewById(R.id.tv_link_show);
        }

        public void setData(final ChampLinkInfo linkInfo) {
            tvLinkShow.setText(linkInfo.getTitle());

            layoutChampLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = UrlUtil.vaildUri(linkInfo.getLinkUrl()); // 링크
                    // A null result from UrlUtil.vaildUri means the link is not opened.
                    if (uri != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mFragment.getLifecycleActivity().startActivity(intent);
                    }
                }
            });
        }
    }

    public class ChamsimInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView tvChamsimTitle;
        public TextView tvChamsimInfo;
        public TextView tvTotalChamsim;

        public View viewChamsim;
        public View viewBonusChamsim;
        public TextView tvChamsim;
        public TextView tvBonusChamsim;

        public ChamsimInfoViewHolder(View itemView) {
            super(itemView);
            tvChamsimTitle = itemView.findViewById(R.id.tv_chamsim_title);
            tvChamsimInfo = itemView.findViewById(R.id.tv_chamsim_info);
            tvTotalChamsim = itemView.findViewById(R.id.tv_total_chamsim);

            viewChamsim = itemView.findViewById(R.id.view_chamsim);
            viewBonusChamsim = itemView.findViewById(R.id.view_bonus_chamsim);
            tvChamsim = itemView.findViewById(R.id.tv_chamsim);
            tvBonusChamsim = itemView.findViewById(R.id.tv_bonus_chamsim);
        }

        /**
         * Fills the month title, an info line with the idol name and month, and three formatted
         * totals, then sizes two bars by weight.
         */
        public void setData() {
            String commentDate = mChampChart.getChampDate();
            String dateFormatYM = FormatUtil.setDateFormatYM(commentDate);
            String dateFormatM = FormatUtil.setDateFormatM(commentDate);

            tvChamsimTitle.setText(String.format(mContext.getString(R.string.chart_champ_top_month), dateFormatYM));
            tvChamsimInfo.setText(String.format(mContext.getString(R.string.chart_champ_chamsim_info),
                    mChampChart.getIdolName(), dateFormatM));

            // All three values go through FormatUtil.setDecimalFormat before display.
            String totalReward = FormatUtil.setDecimalFormat(mChampChart.getTotalReward());
            tvTotalChamsim.setText(totalReward);

            String reward = FormatUtil.setDecimalFormat(mChampChart.getReward());
            tvChamsim.setText(reward);
            String bonusReward = FormatUtil.setDecimalFormat(mChampChart.getBonusReward());
            tvBonusChamsim.setText(bonusReward);

            // A zero width with a weight makes each bar take its share of the row by weight.
            // Reward 300 and bonus 100 give weights 300 and 100, so the two bars take 3/4 and 1/4
            // of the space left for weighted children.
            LinearLayout.LayoutParams chamsimParams =
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            chamsimParams.weight = mChampChart.getReward();

            viewChamsim.setLayoutParams(chamsimParams);

            LinearLayout.LayoutParams bonusChamsimParams =
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            bonusChamsimParams.weight = mChampChart.getBonusReward();

            viewBonusChamsim.setLayoutParams(bonusChamsimParams);
        }
    }

    public class BonusChamsimHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView tvHistoryTitle;
        public TextView tvHistoryInfo;
        public LinearLayout layoutBonusChamsimHistory;

        public BonusChamsimHistoryViewHolder(View itemView) {
            super(itemView);
            tvHistoryTitle = itemView.findViewById(R.id.tv_history_title);
            tvHistoryInfo = itemView.findViewById(R.id.tv_history_info);
            layoutBonusChamsimHistory = itemView.findViewById(R.id.layout_bonus_chamsim_history);
        }

        public void setData() {
            String commentDate = mChampChart.getChampDate();
            String dateFormatYM = FormatUtil.setDateFormatYM(commentDate);

            tvHistoryTitle.setText(mContext.getString(R.string.chart_champ_chamsim_history_title, dateFormatYM));
            tvHistoryInfo.setText(mContext.getString(R.string.chart_champ_chamsim_history_info,
                    mChampChart.getIdolName()));

            // Cleared first, because the holder is reused and rows are added again on each bind.
            layoutBonusChamsimHistory.removeAllViews();
            // Each bonus kind adds a row only when it is present: top and combo when their count
            // is above zero, and peak when it is flagged "Y". The first argument to setData is 1,
            // 2 or 3 for these kinds in turn, and peak passes empty text.
            if (mChampChart.getTop() > 0) {
                ChampBonusHistoryView top = new ChampBonusHistoryView(mContext);
                top.setData(1, Integer.toString(mChampChart.getTop()));
                layoutBonusChamsimHistory.addView(top);
            }
            if (mChampChart.getCombo() > 0) {
                ChampBonusHistoryView combo = new ChampBonusHistoryView(mContext);
                combo.setData(2, Integer.toString(mChampChart.getCombo()));
                layoutBonusChamsimHistory.addView(combo);
            }
            if (mChampChart.getPeak().equals("Y")) {
                ChampBonusHistoryView peak = new ChampBonusHistoryView(mContext);
                peak.setData(3, "");
                layoutBonusChamsimHistory.addView(peak);
            }

            layoutBonusChamsimHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    public class ContentsHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public LinearLayout layoutMedal;
        public LinearLayout layoutAchieve;
        /**
         * Three slots, filled from the first three rank entries.
         */
        public TextView[] tvMedals = new TextView[3];
        public TextView tvCount;

        public ContentsHeaderViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            layoutMedal = itemView.findViewById(R.id.layout_medal);
            layoutAchieve = itemView.findViewById(R.id.layout_achieve);
            tvMedals[0] = itemView.findViewById(R.id.tv_first_medal);
            tvMedals[1] = itemView.findViewById(R.id.tv_second_medal);
            tvMedals[2] = itemView.findViewById(R.id.tv_third_medal);
            tvCount = itemView.findViewById(R.id.tv_count);
        }

        /**
         * Hides both sections, then shows the one that fits the object's type. Vote and fund
         * objects show ranks as medals, and an ad fund shows the achieved count. An object of none
         * of these types leaves the title as it was after the last bind.
         */
        public void setData(Object item) {
            layoutMedal.setVisibility(View.GONE);
            layoutAchieve.setVisibility(View.GONE);
            if (item instanceof ChampVote) {
                tvTitle.setText(R.string.chart_champ_vote_title);
                layoutMedal.setVisibility(View.VISIBLE);

                int[] rank = ((ChampVote) item).getRank();
                // Reads rank[0] through rank[2], so the array needs at least three entries.
                for (int i = 0; i < tvMedals.length; i++) {
                    tvMedals[i].setText(new StringBuilder().append(rank[i]).toString());
                }
            } else if (item instanceof ChampAdFund) {
                tvTitle.setText(R.string.chart_champ_ad_title);
                layoutAchieve.setVisibility(View.VISIBLE);

                int achieveCount = ((ChampAdFund) item).getAchieveCount();
                tvCount.setText(mContext.getString(R.string.chart_champ_count,
                        Integer.toString(achieveCount)));
            } else if (item instanceof ChampFund) {
                tvTitle.setText(R.string.chart_champ_fund_title);
                layoutMedal.setVisibility(View.VISIBLE);

                int[] rank = ((ChampFund) item).getRank();
                for (int i = 0; i < tvMedals.length; i++) {
                    tvMedals[i].setText(new StringBuilder().append(rank[i]).toString());
                }
            }
        }
    }

    /**
     * Holder for the fixed empty notice; it binds no data.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);

        }
    }
}
