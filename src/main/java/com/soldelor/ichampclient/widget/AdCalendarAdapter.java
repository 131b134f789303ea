/*
 * Binds a list of AdSchedule rows into a RecyclerView, one calendar card per entry. Callers fill
 * the list through add and clear, and each call redraws every row. onCreateViewHolder inflates a
 * card whose holder caches its child views. onBindViewHolder then rewrites the card from its row:
 * the date and D-day text, an anniversary strip, and either a list of inflated ad rows or a status
 * button chosen by the schedule's status code. Clicks pass an Extras object typed AD_JOIN, AD_FUND
 * or AD_MAKE to ExtraUtil.onExtraInit, or show LoginDialog when no one is logged in.
 */
package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import quizchamp1.ListHelper;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.dao.adfund.AdContent;
import com.soldelor.ichampclient.dao.adfund.AdSchedule;
import com.soldelor.ichampclient.dao.adfund.Anniv;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.frag.login.LoginDialog;
import com.soldelor.ichampclient.libs.LoginManager;
import com.soldelor.ichampclient.util.ExtraUtil;

import java.util.ArrayList;

/**
 * Keeps no per-card state of its own; everything a card shows is read from the AdSchedule at the
 * bound position each time it binds.
 */
public class AdCalendarAdapter extends RecyclerView.Adapter<AdCalendarAdapter.AdCalendarViewHolder> {

    /**
     * Used for resources, inflation and colors; status "2" clicks also cast it to StackActivity,
     * so it must be that activity for those clicks to work.
     */
    Context context;
    /**
     * Supplies the activity for launching screens and the fragment manager for the login dialog.
     */
    Fragment mFragment;
    /**
     * Backing list owned by the adapter; positions given to onBindViewHolder index straight into
     * it.
     */
    ArrayList<AdSchedule> adSchedules;

    /**
     * Theme keys matched exactly against Anniv.getTheme(); any other theme leaves that anniversary
     * row's label and icon as inflated.
     */
    private final String BIRTH = "birth";
    private final String COMBACK = "comback";
    private final String DEBUT = "debut";

    /**
     * Starts empty, so nothing is shown until add is called.
     */
    public AdCalendarAdapter(Context context, Fragment frag) {
        this.context = context;
        this.mFragment = frag;
        adSchedules = new ArrayList<>();
    }

    /**
     * Appends one schedule and redraws the whole list, so adding many entries one at a time
     * rebinds every card on each call.
     */
    public void add(AdSchedule adSchedule) {
        adSchedules.add(adSchedule);
        notifyDataSetChanged();
    }

    public void clear() {
        adSchedules.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return adSchedules.size();
    }


    @Override
    public void onBindViewHolder(@NonNull AdCalendarViewHolder viewHolder, int position) {

        // Reset at the start of every bind because holders are recycled: status "4" hides this
        // layout and status "3" swaps its click handler, so both must be restored before the
        // branches below.
        viewHolder.joinButtonLayout.setVisibility(View.VISIBLE);
        // Opens the join screen for this row's fund date; the row is looked up at click time by
        // the position captured when the card was bound.
        viewHolder.joinButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Extras adJoinExtra = new Extras(ExtraType.AD_JOIN);
                adJoinExtra.setFundDate(adSchedules.get(position).getFundDate());
                ExtraUtil.onExtraInit(mFragment.getActivity(), adJoinExtra);
            }
        });

        //1. 날짜-
        viewHolder.dateText.setText(adSchedules.get(position).getDate());
        //2. D 데이
        int remainDate = adSchedules.get(position).getRemainDate();
        // The notice string is kept when remainDate is negative; for example 5 is formatted into
        // the D-day template, while -1 leaves the notice text.
        String dDayStr = context.getString(R.string.ad_notice_dday);
        if(remainDate>=0) {
            dDayStr = context.getString(R.string.ad_dday_text, remainDate);
        }
        viewHolder.dDayText.setText(dDayStr);

        //1,2아이템 이번달과 아닌 달의 색상변경 처리
        if(adSchedules.get(position).getCurrentYn().equals("Y")) {
            viewHolder.dateText.setTextColor(Color.parseColor("#EE1888"));
            viewHolder.dDayText.setTextColor(Color.parseColor("#EE1888"));
        }else {
            viewHolder.dateText.setTextColor(Color.parseColor("#979696"));
            viewHolder.dDayText.setTextColor(Color.parseColor("#979696"));
        }

        //3. 기념일에 대한 처리
        if(adSchedules.get(position).getAnniv().size() > 0) {
            // The container is emptied before inflating because a recycled holder still carries
            // the previous row's anniversary views, which would otherwise pile up.
            viewHolder.annivLayout.setVisibility(View.VISIBLE);
            viewHolder.annivContainer.removeAllViews();
            for(final Anniv anniv : adSchedules.get(position).getAnniv()) {
                View annivView = LayoutInflater.from(context).inflate(R.layout.item_ad_calendar_anniv, viewHolder.annivContainer, false);
                TextView annivThemeText = (TextView)annivView.findViewById(R.id.annivThemeText);
                ImageView annivIcon = (ImageView)annivView.findViewById(R.id.annivIcon);
                TextView annivContentText = (TextView)annivView.findViewById(R.id.annivContentText);

                // Comeback shares the debut logo but has its own label.
                if(anniv.getTheme().equals(BIRTH)) {
                    annivThemeText.setText(R.string.ad_notice_birth);
                    annivIcon.setImageResource(R.drawable.logo_birth);
                }else if(anniv.getTheme().equals(DEBUT)) {
                    annivThemeText.setText(R.string.ad_notice_debut);
                    annivIcon.setImageResource(R.drawable.logo_debut);
                }else if(anniv.getTheme().equals(COMBACK)) {
                    annivThemeText.setText(R.string.ad_notice_comback);
                    annivIcon.setImageResource(R.drawable.logo_debut);
                }
                // Content is written for every anniversary, even one whose theme matched none of
                // the keys above.
                annivContentText.setText(anniv.getDate()+ " " + anniv.getContent());
                viewHolder.annivContainer.addView(annivView);
            }
        }else {
            // With no anniversaries the strip is emptied and hidden so a recycled card shows none
            // from its last row.
            viewHolder.annivContainer.removeAllViews();
            viewHolder.annivLayout.setVisibility(View.GONE);
        }

        //4. AD_FUND_LIST
        viewHolder.adListContainer.removeAllViews();

        if (adSchedules.get(position).getAdList().size() > 0) {
            // The schedule's end flag picks the finished or in-progress label; the status button
            // is hidden because the ad rows take its place.
            viewHolder.stateText.setText(adSchedules.get(position).getEndYn().equals("Y") ? R.string.ad_list_status_finish : R.string.ad_list_status_ing);
            viewHolder.statusButton.setVisibility(View.GONE);

            viewHolder.adListContainer.removeAllViews();
            // Each ad gets a freshly inflated row, so any view not set below keeps its layout
            // default.
            for (final AdContent adContent : adSchedules.get(position).getAdList()) {
                View adView = LayoutInflater.from(context).inflate(R.layout.item_ad_calendar_ad, viewHolder.adListContainer, false);
                TextView adTypeText = (TextView) adView.findViewById(R.id.adTypeText);
                TextView titleText = (TextView) adView.findViewById(R.id.titleText);
                TextView nicknameText = (TextView) adView.findViewById(R.id.nicknameText);

                ImageView statusIcon = (ImageView) adView.findViewById(R.id.statusIcon);
                TextView statusText = (TextView) adView.findViewById(R.id.statusText);

                View lineView = (View) adView.findViewById(R.id.lineView);

                //이번달과 아닌 달의 색상변경 처리
                if(adSchedules.get(position).getCurrentYn().equals("Y")) {
                    adView.setBackgroundColor(Color.parseColor("#FFF3F8"));
                    adTypeText.setTextColor(Color.parseColor("#EE1888"));
                }else {
                    adView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    adTypeText.setTextColor(Color.parseColor("#979696"));
                }

                //광고 집행상태에 따른 mission_status 표시( icon, 텍스트, 색상)
                if (adContent.getPickYn().equals("Y")) {
                    if (!(adContent.getGoalYn().equals("Y") && adContent.getMission().getTotalCount()==adContent.getMission().getGoalCount() && adContent.getGoalMaxYn().equals("Y")) && !adSchedules.get(position).getEndYn().equals("Y")) { //EXECUTE
                        statusIcon.setImageResource(R.drawable.status_execute);
                        statusText.setText(context.getString(R.string.ad_execute_status_execute));
                        statusText.setTextColor(ContextCompat.getColor(context, R.color.ad_status_color_execute));
                        lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.ad_status_color_execute));
                    } else { //EXECUTE_END
                        statusIcon.setImageResource(R.drawable.status_execute_end);
                        statusText.setText(context.getString(R.string.ad_execute_status_execute_end));
                        statusText.setTextColor(ContextCompat.getColor(context, R.color.ad_status_color_execute_end));
                        lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.ad_status_color_execute_end));
                    }
                } else {
                    // Event ads use the same full-goal test, or the schedule's end flag, to switch
                    // from EVENT to EVENT_END.
                    if (adContent.getEventYn().equals("Y")) {
                        if ((adContent.getGoalYn().equals("Y") && adContent.getMission().getTotalCount()==adContent.getMission().getGoalCount() && adContent.getGoalMaxYn().equals("Y")) || adSchedules.get(position).getEndYn().equals("Y")) { //EVENT_END
                            statusIcon.setImageResource(R.drawable.status_execute_end);
                            statusText.setText(context.getString(R.string.ad_execute_status_event_end));
                            statusText.setTextColor(ContextCompat.getColor(context, R.color.ad_status_color_execute_end));
                            lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.ad_status_color_execute_end));
                        } else { //EVENT
                            statusIcon.setImageResource(R.drawable.status_event);
                            statusText.setText(context.getString(R.string.ad_execute_status_event));
                            statusText.setTextColor(ContextCompat.getColor(context, R.color.ad_status_color_event));
                            lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.ad_status_color_event));
                        }
                    } else {
                        // Ads that are neither picked nor events depend on goalYn alone: "Y" shows
                        // the goal-ended text with the end colors, and anything else shows APPLY.
                        if(adContent.getGoalYn().equals("Y")) { //GOAL
                            statusIcon.setImageResource(R.drawable.status_execute_end);
                            statusText.setText(context.getString(R.string.ad_execute_status_goal_end));
                            statusText.setTextColor(ContextCompat.getColor(context, R.color.ad_status_color_execute_end));
                            lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.ad_status_color_execute_end));
                        } else { //APPLY
                            statusIcon.setImageResource(R.drawable.status_apply);
                            statusText.setText(context.getString(R.string.ad_execute_status_apply));
                            statusText.setTextColor(ContextCompat.getColor(context, R.color.ad_status_color_apply));
                            lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.ad_status_color_apply));
                        }
                    }
                }

                //Ad_type별 title 내용변경
                String typeStr = "";
                // An unknown type leaves typeStr empty and keeps the month color set above.
                if (adContent.getType().equals("PLACARD")) {
                    typeStr = context.getString(R.string.ad_main_item_notice);
                    adTypeText.setTextColor(Color.parseColor("#D89F6F"));
                } else if (adContent.getType().equals("POPUP")) {
                    typeStr = context.getString(R.string.ad_action_popup);
                    adTypeText.setTextColor(Color.parseColor("#9695BD"));
                } else if (adContent.getType().equals("TOP")) {
                    typeStr = context.getString(R.string.ad_action_top);
                    adTypeText.setTextColor(Color.parseColor("#B9849D"));
                } else if (adContent.getType().equals("SIDE")) {
                    typeStr = context.getString(R.string.ad_action_side);
                    adTypeText.setTextColor(Color.parseColor("#85D176"));
                } else if (adContent.getType().equals("EVENT")) {
                    typeStr = context.getString(R.string.ad_edit_title_details);
                    adTypeText.setTextColor(ContextCompat.getColor(context, R.color.ad_status_color_event));
                }

                // Label order differs by kind: for product P and type T a picked ad shows "P, T"
                // and an event ad "T, P"; an empty product name leaves only the type.
                if (adContent.getPickYn().equals("Y")) {
                    // A picked ad without a mission skips this block, so its type text keeps the
                    // layout default; with a mission, the type color is then overridden with the
                    // execute color.
                    if (adContent.getMission() != null) {
                        if (adContent.getMission().getMissionProductName().equals("")) {
                            adTypeText.setText(typeStr);
                        } else {
                            adTypeText.setText(adContent.getMission().getMissionProductName() + ", " + typeStr);
                        }
                        //mission pick 종류별 Color 설정
                        adTypeText.setTextColor(ContextCompat.getColor(context, R.color.ad_status_color_execute));
                    }
                } else if (adContent.getEventYn().equals("Y")) {
                    // Unlike the picked branch there is no null check here, so an event ad must
                    // carry a mission.
                    if (adContent.getMission().getMissionProductName().equals("")) {
                        adTypeText.setText(typeStr);
                    } else {
                        adTypeText.setText(ListHelper.concatBuilder(typeStr, ", ").append(adContent.getMission().getMissionProductName()).toString());
                    }
                } else {
                    adTypeText.setText(typeStr);
                }


                //[아이돌네임] 광고참여제목
                titleText.setText(ListHelper.builderOf("[").append(adContent.getIdolName()).append("] ").append(adContent.getTitle()).toString());
                //닉네임
                if (adContent.getNickname() == null) {
                    // A null nickname is written as an empty string rather than left to the layout
                    // default.
                    nicknameText.setText("");
                } else {
                    nicknameText.setText(adContent.getNickname());
                }
                viewHolder.adListContainer.addView(adView);

                // adContent is final within each loop pass, so every row opens its own ad fund by
                // id.
                adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Extras adContentExtra = new Extras(ExtraType.AD_FUND);
                        adContentExtra.setItemValue(adContent.getAdFundId());
                        ExtraUtil.onExtraInit(mFragment.getActivity(), adContentExtra);
                    }
                });
            }
        } else {//ad_list status
            viewHolder.adListContainer.removeAllViews();
            // Status codes are compared as strings. "2" shows the join button, "3" gates the join
            // layout on login before opening the create screen, "4" shows an inert shared label
            // and hides the join layout, and "5" shows the finished label.
            if (adSchedules.get(position).getStatus().equals("2")) {
                viewHolder.statusButton.setVisibility(View.VISIBLE);
                viewHolder.statusButton.setText(R.string.ad_join_status_join);
                viewHolder.statusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Extras adJoinExtra = new Extras(ExtraType.AD_JOIN);
                        adJoinExtra.setFundDate(adSchedules.get(position).getFundDate());
                        // Casts the adapter's context, where the other handlers use the fragment's
                        // activity.
                        ExtraUtil.onExtraInit((StackActivity)context, adJoinExtra);
                    }
                });
            } else if (adSchedules.get(position).getStatus().equals("3")) {
                viewHolder.statusButton.setVisibility(View.GONE);
                viewHolder.joinButtonLayout.setVisibility(View.VISIBLE);
                viewHolder.stateText.setText(R.string.ad_join_status_progress);
                viewHolder.joinButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When not logged in, the login dialog is shown instead of the create
                        // screen.
                        if(!LoginManager.getInstance().checkLogin()){
                            LoginDialog loginDialog = new LoginDialog();
                            loginDialog.show(mFragment.getActivity().getSupportFragmentManager(), "Login");
                        }else {
                            Extras adMakeExtra = new Extras(ExtraType.AD_MAKE);
                            ExtraUtil.onExtraInit(mFragment.getActivity(), adMakeExtra);
                        }

                    }
                });
            } else if(adSchedules.get(position).getStatus().equals("4")) {
                viewHolder.statusButton.setVisibility(View.VISIBLE);
                viewHolder.statusButton.setText(R.string.ad_schedule_shared);
                // The listener is cleared so a button recycled from a status "2" card no longer
                // opens the join screen.
                viewHolder.statusButton.setOnClickListener(null);
                viewHolder.joinButtonLayout.setVisibility(View.GONE);
            }else if(adSchedules.get(position).getStatus().equals("5")) {
                viewHolder.statusButton.setVisibility(View.GONE);
                viewHolder.joinButtonLayout.setVisibility(View.VISIBLE);
                viewHolder.stateText.setText(R.string.ad_list_status_finish);
            }
        }

    }

    @NonNull
    @Override
    public AdCalendarViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad_calendar, viewGroup, false);
        AdCalendarViewHolder adCalendarViewHolder = new AdCalendarViewHolder(view);
        return adCalendarViewHolder;
    }

    /**
     * Looks up the card's child views once per holder so binds don't repeat findViewById.
     */
    class AdCalendarViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;
        TextView dDayText;
        RelativeLayout annivLayout;
        LinearLayout annivContainer;
        LinearLayout adListContainer;
        RelativeLayout joinButtonLayout;
        TextView stateText;
        TextView statusButton;

        public AdCalendarViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = (TextView)itemView.findViewById(R.id.dateText);
            statusButton = (TextView)itemView.findViewById(R.id.statusButton);
            dDayText = (TextView)itemView.findViewById(R.id.dDayText);
            annivContainer = (LinearLayout)itemView.findViewById(R.id.annivContainer);
            annivLayout = (RelativeLayout)itemView.findViewById(R.id.annivLayout);
            adListContainer = (LinearLayout)itemView.findViewById(R.id.adListContainer);
            joinButtonLayout = (RelativeLayout)itemView.findViewById(R.id.joinButtonLayout);
            stateText = (TextView)itemView.findViewById(R.id.stateText);
        }
    }


}
