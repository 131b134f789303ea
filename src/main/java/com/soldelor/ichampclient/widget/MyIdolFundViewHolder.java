/*
 * Binds one row of a two-column fund grid, where each row holds a left and a right MyIdolFund
 * inside a FundItemData. The holder fills one card per side with the idol name, title, participant
 * count, reward progress, image and a state badge. The constructor looks up every view once and
 * wires each side's card and join button to a shared listener. setFundItem stores the row and
 * refreshes both cards, and the click handlers read that stored row when they are tapped. The
 * right card is hidden when the row has no right fund.
 */
package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.reward.FundItemData;
import com.soldelor.ichampclient.dao.reward.MyIdolFund;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.util.FormatUtil;

public class MyIdolFundViewHolder extends RecyclerView.ViewHolder {


    public ImageView img;
    /**
     * Used only to resolve the localized participant-count format string.
     */
    private Context context;
    public TextView titleTxt;
    public TextView titleTxtSub;
    public TextView partiNumTxt;
    public TextView starNumTxt;
    public TextView starAllTxt;
    public Button joinBtn;
    public CardView card;

    /**
     * Left card's state badge; stateTxt2 below and stateBack2 further down belong to the right
     * card.
     */
    public RelativeLayout stateBack1;
    public TextView stateTxt1;
    public TextView stateTxt2;

    public ImageView img1;
    public TextView titleTxt1;
    public TextView titleTxtSub1;
    public TextView partiNumTxt1;
    public TextView starNumTxt1;
    public TextView starAllTxt1;
    public Button joinBtn1;
    public CardView card1;

    public RelativeLayout stateBack2;

    /**
     * Row last passed to setFundItem; the click handlers read it at tap time, so they follow
     * whichever row the holder is currently recycled into.
     */
    private FundItemData itemData;
    /**
     * Also read at tap time, so a listener set after construction still takes effect; while it is
     * null, taps do nothing.
     */
    private MyIdolFundBtnListener listener;

    public MyIdolFundViewHolder(View item, Context context) {
        super(item);
        this.context = context;

        card = (CardView) item.findViewById(R.id.item);
        img = (ImageView) item.findViewById(R.id.img);
        titleTxt = (TextView) item.findViewById(R.id.txt_title);
        this.titleTxtSub = (TextView) item.findViewById(R.id.txt_title_1);
        partiNumTxt = (TextView) item.findViewById(R.id.txt_parti_num);
        starNumTxt = (TextView) item.findViewById(R.id.txt_star_num);
        starAllTxt = (TextView) item.findViewById(R.id.txt_star_all);
        joinBtn = (Button) item.findViewById(R.id.btn_join);
        stateBack1 = (RelativeLayout) item.findViewById(R.id.fund_state_back1);
        stateTxt1 = (TextView) item.findViewById(R.id.fund_state_txt1);

        card1 = (CardView) item.findViewById(R.id.item1);
        img1 = (ImageView) item.findViewById(R.id.img1);
        titleTxt1 = (TextView) item.findViewById(R.id.txt_title1);
        this.titleTxtSub1 = (TextView) item.findViewById(R.id.txt_title1_1);
        partiNumTxt1 = (TextView) item.findViewById(R.id.txt_parti_num1);
        starNumTxt1 = (TextView) item.findViewById(R.id.txt_star_num1);
        starAllTxt1 = (TextView) item.findViewById(R.id.txt_star_all1);
        joinBtn1 = (Button) item.findViewById(R.id.btn_join1);
        stateBack2 = (RelativeLayout) item.findViewById(R.id.fund_state_back2);
        stateTxt2 = (TextView) item.findViewById(R.id.fund_state_txt2);

        // The button and the card on the left side both report leftItem, so tapping either has the
        // same effect.
        joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onClickFundBtn(itemData.leftItem);
            }
        });
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onClickFundBtn(itemData.leftItem);
            }
        });

        // The right-side pair reports rightItem instead.
        joinBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onClickFundBtn(itemData.rightItem);
            }
        });
        card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onClickFundBtn(itemData.rightItem);
            }
        });
    }

    public void setFundItem(FundItemData item) {
        this.itemData = item;
        MyIdolFund data = item.leftItem;
        MyIdolFund data2 = item.rightItem;


        // The idol name is wrapped in square brackets, so a name X shows as [X].
        titleTxt.setText("["+data.getIdolName()+"]");
        titleTxtSub.setText(data.getTitle());
        // The participant count is formatted by FormatUtil and then inserted into a localized
        // format string.
        partiNumTxt.setText(context.getString(R.string.myidol_fund_join_parti, FormatUtil.setDecimalFormat(data.getJoinCount())));
        starNumTxt.setText(""+ FormatUtil.setDecimalFormat(data.getSumReward()));
        // The goal gets a " / " prefix, so the sum and goal views read together as one "sum /
        // goal" figure.
        starAllTxt.setText(" / "+ FormatUtil.setDecimalFormat(data.getGoalReward()));
        ImageManager.displayImageRactangle(data.getImgUrl(), img);
        // Text and background are reset to the ongoing style before the state check because a
        // recycled holder may still show the ended style from an earlier CLOSED fund; only the
        // CLOSED branch overrides them.
        joinBtn.setText(R.string.myidol_fund_join);
        joinBtn.setBackgroundResource(R.drawable.btn_idol_fund_ongoing_background);

        // Three-way state mapping: READY gets the upcoming badge, CLOSED gets the closed badge and
        // the ended button, and any other state falls into the ongoing branch.
        if(data.getCurrentState() == MyIdolFund.STATE.READY) {
            stateBack1.setBackgroundColor(Color.parseColor("#51a6a2"));
            stateTxt1.setText(R.string.fund_state_upcoming);
        }
        else if(data.getCurrentState() == MyIdolFund.STATE.CLOSED) {
            stateBack1.setBackgroundColor(Color.parseColor("#777b7d"));
            stateTxt1.setText(R.string.fund_state_close);
            joinBtn.setBackgroundResource(R.drawable.btn_idol_fund_end_background);
            joinBtn.setText(R.string.myidol_fund_join_end);
        }
        else {
            stateBack1.setBackgroundColor(Color.parseColor("#d82c88"));
            stateTxt1.setText(R.string.fund_state_ongoing);
        }

        // The last row of an odd-sized list has a null right slot; INVISIBLE rather than GONE
        // keeps the empty card's space in the layout.
        if(data2 == null) {
            card1.setVisibility(View.INVISIBLE);
        }
        else {
            // Set visible explicitly because a recycled holder may have been hidden by an earlier
            // row that had no right fund.
            card1.setVisibility(View.VISIBLE);
            titleTxt1.setText("["+data2.getIdolName()+"]");
            titleTxtSub1.setText(data2.getTitle());
            partiNumTxt1.setText(context.getString(R.string.myidol_fund_join_parti, FormatUtil.setDecimalFormat(data2.getJoinCount())));
            starNumTxt1.setText(""+ FormatUtil.setDecimalFormat(data2.getSumReward()));
            starAllTxt1.setText(" / "+ FormatUtil.setDecimalFormat(data2.getGoalReward()));
            ImageManager.displayImageRactangle(data2.getImgUrl(), img1);
            joinBtn1.setText(R.string.myidol_fund_join);
            joinBtn1.setBackgroundResource(R.drawable.btn_idol_fund_ongoing_background);
            // Same state mapping and reset-first order as the left card.
            if(data2.getCurrentState() == MyIdolFund.STATE.READY) {
                stateBack2.setBackgroundColor(Color.parseColor("#51a6a2"));
                stateTxt2.setText(R.string.fund_state_upcoming);
            }
            else if(data2.getCurrentState() == MyIdolFund.STATE.CLOSED) {
                stateBack2.setBackgroundColor(Color.parseColor("#777b7d"));
                stateTxt2.setText(R.string.fund_state_close);
                joinBtn1.setText(R.string.myidol_fund_join_end);
                joinBtn1.setBackgroundResource(R.drawable.btn_idol_fund_end_background);
            }
            else {
                stateBack2.setBackgroundColor(Color.parseColor("#d82c88"));
                stateTxt2.setText(R.string.fund_state_ongoing);
            }
        }

    }

    /**
     * The adapter calls this when it creates each holder.
     */
    public void setListener(MyIdolFundBtnListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the fund whose card or join button was tapped.
     */
    public interface MyIdolFundBtnListener {
        public void onClickFundBtn(MyIdolFund item);
    }

}
