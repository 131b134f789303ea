/*
 * Binds one ad-fund row of a RecyclerView. setData takes an AdFund and sets the row's background,
 * rank or mark badge, image, title, amounts, progress bar, type label, end state and button, then
 * attaches click handlers. Pick rows (pickYn "Y") take precedence over event rows (eventYn "Y"),
 * which take precedence over plain rows, and that same order is checked again in each later
 * section. The kind code then chooses one of three ended states or the open state. The context
 * comes from the fragment passed to the constructor and is used for colors, strings and starting
 * the mission screen.
 */
package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.dao.adfund.AdFund;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.frag.base.BaseWebFragment;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.NumberFormatUtil;

public class AdJoinViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kind codes compared with getKindCode() in setData to choose the ended-row styling; any other
     * code, including an unknown one, falls into the open-row branch at the end.
     */
    private final String FUND_COMPLETE = "AD_FUND_002";
    private final String FUND_FAIL = "AD_FUND_003";
    private final String OTHER_FAIL = "AD_FUND_004";

    Context context;
    Fragment mFragment;
    LinearLayout mainBack;
    ImageView imgae;
    TextView txtTitle, txtName, txtSum,txtGoal,txtPercent,txtNumber,txtType;
    Button btnJoin;
    RelativeLayout btnMission;
    ProgressBar progressBar;
    LinearLayout endView;
    RelativeLayout layoutNumber,layoutMark;
    ImageView imgEnd,imgMark;
    TextView txtMark,txtMission;
    LinearLayout typeAllView;

    /**
     * Uses the same adfund_nulltype drawable for loading, empty URI and load failure that setData
     * uses when the row has no picture URL; built once per holder in the constructor.
     */
    private DisplayImageOptions options = null;


    public AdJoinViewHolder(View itemView, Fragment mFragment) {
        super(itemView);

        this.mFragment = mFragment;
        // Taken once from the fragment; every color, string lookup and startActivity in this
        // holder goes through it.
        this.context = mFragment.getContext();

        // Images are cached in memory and on disk and respect EXIF orientation, so rebinding the
        // same URL after scrolling can be served from cache.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.adfund_nulltype)
                .showImageForEmptyUri(R.drawable.adfund_nulltype)
                .showImageOnFail(R.drawable.adfund_nulltype)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .build();

        imgae = (ImageView) itemView.findViewById(R.id.img);
        mainBack =itemView.findViewById(R.id.back);
        txtTitle = itemView.findViewById(R.id.item_title);
        txtName = itemView.findViewById(R.id.item_name);
        progressBar = itemView.findViewById(R.id.progress);
        txtSum = itemView.findViewById(R.id.item_sum);
        txtGoal = itemView.findViewById(R.id.item_total);
        txtPercent = itemView.findViewById(R.id.item_per);
        btnJoin = itemView.findViewById(R.id.item_btn);
        btnMission = itemView.findViewById(R.id.layout_btnMission);
        endView = itemView.findViewById(R.id.item_end_view);
        layoutNumber = itemView.findViewById(R.id.layout_one);
        txtNumber = itemView.findViewById(R.id.text_number);
        txtType = itemView.findViewById(R.id.text_type);
        imgEnd = itemView.findViewById(R.id.img_end);
        typeAllView = itemView.findViewById(R.id.view_all_type);
        layoutMark = itemView.findViewById(R.id.layout_mark);
        imgMark = itemView.findViewById(R.id.img_mark);
        txtMark = itemView.findViewById(R.id.text_mark);
        txtMission = itemView.findViewById(R.id.text_mission);
    }

    /**
     * Expects non-null pickYn, eventYn, type and kindCode, since equals is called on each value
     * itself; mission, picture URL and nickname may be null and are checked before use.
     */
    public void setData(AdFund data){
        // pickYn is tested before eventYn, so a row with both set to "Y" is styled as a pick.
        if(data.getPickYn().equals("Y")) {
            //픽
            layoutNumber.setVisibility(View.GONE);
            mainBack.setBackgroundColor(ContextCompat.getColor(context, R.color.pick_color));
            layoutMark.setVisibility(View.VISIBLE);
            layoutMark.setBackgroundResource(R.drawable.mark_pick_bg);
            imgMark.setImageResource(R.drawable.mark_pick);
            txtMark.setText(R.string.adfund_mark_pick);
        }else if(data.getEventYn().equals("Y")){
            //이벤트
            layoutNumber.setVisibility(View.GONE);
            mainBack.setBackgroundColor(ContextCompat.getColor(context, R.color.event_color));
            layoutMark.setVisibility(View.VISIBLE);
            layoutMark.setBackgroundResource(R.drawable.mark_event_bg);
            imgMark.setImageResource(R.drawable.mark_event);
            txtMark.setText(R.string.adfund_event);
        }else{
            mainBack.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
            layoutMark.setVisibility(View.GONE);
            // Only ranks 1 to 3 get a badge: rank 1 uses rank_bg_1, ranks 2 and 3 share
            // rank_bg_another, and 0, negatives or 4 and above hide it; pick and event rows never
            // show a rank.
            if(data.getRank() <= 0 || data.getRank() >=4){
                layoutNumber.setVisibility(View.GONE);
            }else{
                if(data.getRank() == 1) {
                    layoutNumber.setBackgroundResource(R.drawable.rank_bg_1);
                }else{
                    layoutNumber.setBackgroundResource(R.drawable.rank_bg_another);
                }
                layoutNumber.setVisibility(View.VISIBLE);
                txtNumber.setText(new StringBuilder().append(data.getRank()).toString());
            }
        }

        // The mission button is restyled only for pick or event rows. INVISIBLE rather than GONE
        // keeps the button's space, so the row layout does not shift between rows with and without
        // a mission.
        if(data.getMission() != null){
            if(data.getPickYn().equals("Y")){
                btnMission.setBackgroundResource(R.drawable.btn_mission_pick_bg);
                txtMission.setTextColor(ContextCompat.getColor(context, R.color.fan_color1));
            }else if(data.getEventYn().equals("Y")){
                btnMission.setBackgroundResource(R.drawable.btn_mission_event_bg);
                txtMission.setTextColor(ContextCompat.getColor(context, R.color.lucky_color1));
            }
            btnMission.setVisibility(View.VISIBLE);
        }else{
            btnMission.setVisibility(View.INVISIBLE);
        }

        if(data.getPictureUrl() != null){
            // The URL is passed through ImageManager.convertHostUrl before the loader fetches it
            // into imgae with the shared options.
            ImageManager.imageLoader.displayImage(ImageManager.convertHostUrl(data.getPictureUrl()), imgae,options);
        }else{
            imgae.setImageResource(R.drawable.adfund_nulltype);
        }

        // Title reads "[idol] title", e.g. idol "A" and title "B" give "[A] B".
        txtTitle.setText(new StringBuilder().append("[").append(data.getIdolName()).append("] ").append(data.getTitle()).toString());
        // A null nickname becomes an empty string, so the previous row's name is cleared rather
        // than kept.
        String nickName = data.getNickname() != null ? data.getNickname() : "";
        txtName.setText(nickName);
        txtSum.setText(NumberFormatUtil.makeNumberComma(data.getSumReward()));
        txtGoal.setText(NumberFormatUtil.makeNumberComma(data.getGoalReward()));

        // The percent is truncated, not rounded: a sum of 9999 against a goal of 10000 gives
        // 0.9999 * 100 = 99.99, shown as "99%", and a sum of 2500 gives "25%".
        float test1 = (float) data.getSumReward()/ (float) data.getGoalReward();
        test1 = test1*100;
        txtPercent.setText((int)test1 + "%");
        progressBar.setMax(data.getGoalReward());
        // Ratios below about 1% leave the bar empty: a sum of 50 against 10000 is 0.005, so
        // progress is 0 while the text shows "0%", and a sum of 100 is 0.01, so the bar shows 100
        // of 10000.
        if(((float) data.getSumReward()/ (float) data.getGoalReward()) >= 0.00999999) progressBar.setProgress(data.getSumReward());
        else  progressBar.setProgress(0);

        // type stays empty for any type code not listed below, and in that case txtType keeps the
        // color it already had.
        String type = "";
        typeAllView.setVisibility(View.VISIBLE);

        if(data.getType().equals("SIDE")){
            type = context.getString(R.string.adtype_side);
            txtType.setTextColor(Color.parseColor("#85D176"));
        }
        else if(data.getType().equals("PLACARD")){
            type = context.getString(R.string.adtype_placard);
            txtType.setTextColor(Color.parseColor("#D89F6F"));
        }
        else if(data.getType().equals("TOP")){
            type = context.getString(R.string.adtype_top);
            txtType.setTextColor(Color.parseColor("#B9849D"));
        }
        else if(data.getType().equals("POPUP")){
            type = context.getString(R.string.adtype_popup);
            txtType.setTextColor(Color.parseColor("#9695BD"));
        }else if(data.getType().equals("EVENT")){
            type = context.getString(R.string.adfund_event);
            txtType.setTextColor(ContextCompat.getColor(context, R.color.lucky_color1));
        }

        // Pick rows put the mission product first ("product, type"), and event rows put it last
        // ("type, product"). A pick row without a mission shows the type alone.
        if(data.getPickYn().equals("Y")){
            if(data.getMission() != null){
                if(data.getMission().getMissionProductName().equals("")) {
                    txtType.setText(type);
                }else{
                    txtType.setText(data.getMission().getMissionProductName()+", "+type);
                }
                // Pick rows with a mission replace the type color chosen above with fan_color1.
                txtType.setTextColor(ContextCompat.getColor(context, R.color.fan_color1));
            }else{
                txtType.setText(type);
            }
        }else if(data.getEventYn().equals("Y")) {
            // The mission is checked for null before its product name is read; event rows keep the
            // type color chosen above.
            if(data.getMission() == null || data.getMission().getMissionProductName().equals("")) {
                txtType.setText(type);
            }else {
                txtType.setText(new StringBuilder().append(type).append(", ").append(data.getMission().getMissionProductName()).toString());
            }
        }else{
            txtType.setText(type);
        }


        // The ended branches and the open branch each set strike-through, title and name colors,
        // endView and the button, because a recycled row may still carry another row's state.
        if(data.getKindCode().equals(FUND_FAIL)){
            endView.setVisibility(View.VISIBLE);
            btnJoin.setBackgroundResource(R.drawable.btn_grey_bg);
            imgEnd.setImageResource(R.drawable.small_mark_end);
            txtTitle.setTextColor(Color.parseColor("#C5C4C4"));
            txtType.setTextColor(Color.parseColor("#C5C4C4"));
            txtName.setTextColor(Color.parseColor("#C5C4C4"));
            // OR-ing the flag adds strike-through without clearing the view's other paint flags.
            txtType.setPaintFlags(txtType.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txtTitle.setPaintFlags(txtTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txtName.setPaintFlags(txtName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            btnJoin.setText(R.string.youtube_close);
        }else if(data.getKindCode().equals(FUND_COMPLETE)){
            endView.setVisibility(View.VISIBLE);
            btnJoin.setBackgroundResource(R.drawable.btn_grey_bg);
            // txtGoal never has strike-through, so its flags reset the other texts
            txtType.setPaintFlags(txtGoal.getPaintFlags() | 0);
            txtTitle.setPaintFlags(txtGoal.getPaintFlags() | 0);
            txtName.setPaintFlags(txtGoal.getPaintFlags() | 0);
            txtTitle.setTextColor(Color.parseColor("#000000"));
            imgEnd.setImageResource(R.drawable.small_mark_end_color);
            txtName.setTextColor(Color.parseColor("#8E8D8D"));
            btnJoin.setText(R.string.youtube_close);

            // Finished pick and event rows may still show a mission-complete button; the outcome
            // depends on the mission's goal and total counts and on goalMaxYn, starting from the
            // grey close button set above.
            if(data.getPickYn().equals("Y") || data.getEventYn().equals("Y")){
                long nowTime = System.currentTimeMillis();
                if(data.getMission() != null){
                    int goalCount = data.getMission().getGoalCount();
                    int nowTotalCount  = data.getMission().getTotalCount();
                    // Goal reached: goalCount 5 with totalCount 5 shows the mission-complete
                    // button when goalMaxYn is "N" and the grey close button otherwise, and both
                    // cases use the pick-complete end mark.
                    if(goalCount > 0 && goalCount == nowTotalCount){
                        if(data.getGoalMaxYn().equals("N")) {
                            if(data.getPickYn().equals("Y")){
                                btnJoin.setBackgroundResource(R.drawable.btn_mission_pick_complete_bg);
                            }else if(data.getEventYn().equals("Y")){
                                btnJoin.setBackgroundResource(R.drawable.btn_mission_event_complete_bg);
                            }else{
                                btnJoin.setBackgroundResource(R.drawable.btn_next_join_bg);
                            }
                            btnJoin.setText(R.string.mission_btn_complete);
                        }else{
                            btnJoin.setBackgroundResource(R.drawable.btn_grey_bg);
                            btnJoin.setText(R.string.youtube_close);
                        }
                        imgEnd.setImageResource(R.drawable.small_mark_end_pick_complete);
                    }else if(goalCount < 0 || goalCount == nowTotalCount){
                        if(nowTotalCount == 0 && data.getGoalMaxYn().equals("N")) {
                            if (data.getPickYn().equals("Y")) {
                                btnJoin.setBackgroundResource(R.drawable.btn_mission_pick_complete_bg);
                            } else if (data.getEventYn().equals("Y")) {
                                btnJoin.setBackgroundResource(R.drawable.btn_mission_event_complete_bg);
                            } else {
                                btnJoin.setBackgroundResource(R.drawable.btn_next_join_bg);
                            }
                            btnJoin.setText(R.string.mission_btn_complete);
                        }
                    }else {
                        // The remaining cases are a positive goalCount that differs from
                        // totalCount (e.g. 5 and 3), which also gets the pick-complete mark, and
                        // goalCount 0 with a nonzero total, which keeps small_mark_end_color; both
                        // show the mission-complete button.
                        if (goalCount > 0)
                            imgEnd.setImageResource(R.drawable.small_mark_end_pick_complete);
                        if (data.getPickYn().equals("Y")) {
                            btnJoin.setBackgroundResource(R.drawable.btn_mission_pick_complete_bg);
                        } else if (data.getEventYn().equals("Y")) {
                            btnJoin.setBackgroundResource(R.drawable.btn_mission_event_complete_bg);
                        }
                        btnJoin.setText(R.string.mission_btn_complete);
                    }
                }
            }
        }else if(data.getKindCode().equals(OTHER_FAIL)){
            endView.setVisibility(View.VISIBLE);
            btnJoin.setBackgroundResource(R.drawable.btn_grey_bg);
            txtTitle.setTextColor(Color.parseColor("#C5C4C4"));
            imgEnd.setImageResource(R.drawable.small_mark_end);
            txtType.setPaintFlags(txtType.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
            txtTitle.setPaintFlags(txtTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
            txtName.setPaintFlags(txtName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
            txtType.setTextColor(Color.parseColor("#C5C4C4"));
            txtName.setTextColor(Color.parseColor("#C5C4C4"));
            btnJoin.setText(R.string.youtube_close);
        }else {
            // Open rows hide the end overlay, clear strike-through the same way as the completed
            // branch, and color the button by pick, event or plain.
            endView.setVisibility(View.GONE);
            txtType.setPaintFlags(txtGoal.getPaintFlags() | 0);
            txtTitle.setPaintFlags(txtGoal.getPaintFlags() | 0);
            txtName.setPaintFlags(txtGoal.getPaintFlags() | 0);
            txtName.setTextColor(Color.parseColor("#8E8D8D"));
            txtTitle.setTextColor(Color.parseColor("#000000"));
            if(data.getPickYn().equals("Y")){
                btnJoin.setBackgroundResource(R.drawable.btn_mission_pick_complete_bg);
            }else if(data.getEventYn().equals("Y")){
                btnJoin.setBackgroundResource(R.drawable.btn_mission_event_complete_bg);
            }else{
                btnJoin.setBackgroundResource(R.drawable.btn_next_join_bg);
            }
            btnJoin.setText(R.string.mission_btn_complete);

        }


        // A new listener is attached on every bind so that it captures this row's data; it passes
        // an AD_FUND Extras holding the fund id to ExtraUtil.onExtraInit with the fragment's
        // activity.
        btnJoin.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Extras extras = new Extras(ExtraType.AD_FUND);
                extras.setItemValue(data.getAdFundId());
                ExtraUtil.onExtraInit(mFragment.getActivity(), extras);
            }
        });

        btnMission.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Nothing opens when the mission URL is empty.
                if(!data.getMission().getMissionUrl().equals("")) {
                    // StackActivity receives the fragment class under "content" and a Bundle under
                    // "bundle" holding "title" and "address"; a row that is neither pick nor event
                    // sends an empty bundle.
                    Intent intent = new Intent(context, StackActivity.class);
                    intent.putExtra("content", BaseWebFragment.class);
                    Bundle args = new Bundle();
                    if(data.getPickYn().equals("Y")){
                        args.putString("title", context.getString(R.string.btn_pick_mission));
                        args.putString("address", data.getMission().getMissionUrl());
                    }else if(data.getEventYn().equals("Y")){
                        args.putString("title", context.getString(R.string.btn_event_mission));
                        args.putString("address", data.getMission().getMissionUrl());
                    }
                    intent.putExtra("bundle", args);
                    context.startActivity(intent);
                }
            }
        });
    }
}
