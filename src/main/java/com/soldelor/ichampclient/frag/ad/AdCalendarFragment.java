/*
 * Shows the ad schedules for one month in a list fetched from the server, with prev and next
 * arrows to move between months and a button and option menu entries that open the ad join and
 * create flows. Each resume calls checkAfterResume, which asks getList for either the server's
 * default month or the last month shown. On success, getList's callback stores the AdCalendar,
 * redraws the month header and arrows, and refills the adapter. The fields adCalendar and fundData
 * carry the last loaded month from one load to the next. A broadcast receiver registered when the
 * view is created closes the fragment, and finish unregisters it first.
 */
package com.soldelor.ichampclient.frag.ad;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.dao2.app.AppConfig;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.libs.LocaleManager;
import com.soldelor.ichampclient.libs.LoginManager;
import com.soldelor.ichampclient.manager.PreferenceManager;
import com.soldelor.ichampclient.dao.adfund.AdCalendar;
import com.soldelor.ichampclient.dao.adfund.AdSchedule;
import com.soldelor.ichampclient.dao.contents.ContentsMenuType;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dialog.TutorialDialog;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.frag.base.BaseWebFragment;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.widget.AdCalendarAdapter;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class AdCalendarFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Ad type codes, with 0 standing for all types.
     */
    public static final int AD_TYPE_ALL = 0; //전체
    public static final int TOP = 1; //상단 배너
    public static final int SIDE = 2; //사이드 배너
    public static final int POPUP = 3; //팝업
    public static final int DISPLAY = 4; //디스플레이

    /**
     * Counts the retries made after failed loads; once it reaches 3, a failure shows an error
     * dialog instead of retrying.
     */
    private int retryNum = 0;
    private ImageView prev;
    private ImageView next;
    private TextView date;
    private ImageView btn;
    private RecyclerView recyclerView;
    private AdCalendarAdapter adapter;
    private AdCalendar adCalendar;
    /**
     * Month string from the last successful load; while it is null, checkAfterResume asks the
     * server for its default month.
     */
    private String fundData = null;
    private BroadcastReceiver finishBroadcastReceiver;

    private LinearLayoutManager linearLayoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is created here, before any view exists, and is attached to the list in
        // onViewCreated.
        adapter = new AdCalendarAdapter(getActivity(), this);

        // The tutorial is skipped only for a logged-in user whose stored id has its completion
        // flag set; for example, user "abc" with tutorial_complete_abc true sees nothing, while a
        // logged-out user always sees it.
        Dialog dialog = new TutorialDialog(getActivity());
        if( LoginManager.getInstance().checkLogin() )
        {
            String userId = PreferenceManager.getInstance().getString("userId",null);
            if( userId != null )
            {
                boolean isComplete = PreferenceManager.getInstance().getBoolean("tutorial_complete_"+userId,false);
                if( !isComplete )
                    dialog.show();
            }
            else
                dialog.show();
        }
        else
            dialog.show();
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        setHasOptionsMenu(true);

        // Registered each time the view is created; finish is the only place in this class that
        // unregisters it.
        registerFinishBroadcastRecevier();

        prev = (ImageView)v.findViewById(R.id.prev);
        next = (ImageView)v.findViewById(R.id.next);
        date = (TextView)v.findViewById(R.id.date);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        btn = (ImageView)v.findViewById(R.id.btn);

        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Not fixed size, because the number of rows changes with each month loaded.
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);



        prev.setOnClickListener(this);
        next.setOnClickListener(this);
        btn.setOnClickListener(this);

    }

    /**
     * When isFirst is true, no fund_month is sent and the server picks the month; otherwise
     * fundMonth is sent. The recycled views and the adapter are cleared before the request, so the
     * previous month's rows disappear while loading.
     */
    private void getList(Boolean isFirst, String fundMonth)
    {
        showProgressDialog();

        recyclerView.getRecycledViewPool().clear();
        adapter.clear();

        HashMap<String, Object> data = new HashMap<>();
        if( !isFirst )
            data.put("fund_month", fundMonth);

        RequestExecute.onRequestCallback(getActivity(), RequestProcotols.GET_AD_CALENDAR_LIST, data, new Callback<AdCalendar>() {

            @Override
            public void onFail(Throwable t) {
                progressDialog.dismiss();

                // Because retryNum starts at 0, the first three failures retry and the fourth
                // shows the dialog. Each retry asks for the default month, not the month that
                // failed.
                if( retryNum < 3 )
                {
                    retryNum++;
                    getList(true,null);
                }
                else
                {
                    DialogUtil.makeConfirmUsingString(getActivity(), null, getActivity().getString(R.string.ad_calendar_network_fail), getActivity().getString(R.string.ad_calendar_network_button), null, false, null);
                }
            }

            @Override
            public void onSuccess(AdCalendar obj) {
                // Cleared again so that only this response's rows are shown.
                adapter.clear();

                adCalendar = obj;
                setMonthImage();
                dismissProgressDialog();

                // position ends as the index of the last schedule marked "Y". For example, with
                // flags N, Y, N, position is 1 and the list scrolls so that row 1 sits at the top.
                int position = -1;
                int index = 0;

                // Kept so that the next resume reloads this same month.
                fundData = obj.getFundMonth();

                for(AdSchedule ap : obj.getAdScheduleList())
                {

                    if(ap.getCurrentYn().equals("Y"))
                        position = index;

                    adapter.add(ap);

                    index++;

                }

                if(position != -1)
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);

            }
        });

    }

    /**
     * Closes the fragment when a broadcast with the AD_CALENDAR_CLOSE action arrives.
     */
    private void registerFinishBroadcastRecevier() {

        finishBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                finish();
            }
        };

        getActivity().registerReceiver( finishBroadcastReceiver, new IntentFilter("com.soldelor.ichampclient.AD_CALENDAR_CLOSE"));
    }

    @Override
    public void finish() {

        // The receiver is unregistered before the parent closes the fragment, while getActivity
        // still returns the host activity.
        getActivity().unregisterReceiver(finishBroadcastReceiver);

        super.finish();
    }

    /**
     * The fund month is read as four year digits followed by the month. For example, "202403"
     * gives y "2024" and m "03"; when the language is "ko", the leading zero is dropped, giving
     * "3". Each arrow shows its disabled icon when there is no adjacent month.
     */
    private void setMonthImage() {

        String y = adCalendar.getFundMonth().substring(0, 4);

        String m = adCalendar.getFundMonth().substring(4);

        if( m.startsWith("0") && LocaleManager.getInstance().getLangParam().equalsIgnoreCase("ko"))
            m = m.substring(1);

        date.setText( getString(R.string.ad_calendar_date, y, m) );

        if( adCalendar.getPrevFundMonth() == null )
            prev.setImageResource(R.drawable.disable_prev_a);
        else
            prev.setImageResource(R.drawable.prev_a);

        if( adCalendar.getNextFundMonth() == null )
            next.setImageResource(R.drawable.disable_next_a);
        else
            next.setImageResource(R.drawable.next_a);


    }

    @Override
    protected int getContentLayout() {

        return R.layout.frag_ad_calendar;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.ad_calendar_title);
    }

    @Override
    protected ArrayList createMenuList() {

        ArrayList list = new ArrayList();
        // Sets the title on the shared GUIDE constant before adding it, so the menu shows this
        // screen's wording.
        ContentsMenuType.GUIDE.setMenuTitle(getString(R.string.ad_board_menu4));
        list.add(ContentsMenuType.GUIDE);             //가이드
        list.add(ContentsMenuType.AD_FUND_JOIN);            //펀딩 배너광고 신청
        list.add(ContentsMenuType.AD_FUND_CREATE);          //펀딩 배너광고 생성

        return list;
    }

    @Override
    public void clickOptionMenu(ContentsMenuType menuType)
    {
        super.clickOptionMenu(menuType);



        // This runs after the parent's handling of the same menu item.
        switch (menuType)
        {
            case GUIDE:

                // opens the ad guide page in a web fragment on the stack activity
                Intent intent = new Intent(getContext(), StackActivity.class);
                intent.putExtra("content", BaseWebFragment.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.ad_guide_title));
                bundle.putString("address",  AppConfig.getUrlGuideAd());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;

            // Opens the same AD_JOIN flow as the button on the screen.
            case AD_FUND_JOIN:

                Extras extra0 = new Extras(ExtraType.AD_JOIN);
                ExtraUtil.onExtraInit(getActivity(), extra0);

                break;

            case AD_FUND_CREATE:

                Extras extra1 = new Extras(ExtraType.AD_MAKE);
                ExtraUtil.onExtraInit(getActivity(), extra1);

                break;

        }

    }


    @Override
    public void onClick(View v) {

        // false makes getList send the chosen month instead of asking for the default one.
        Boolean flag = false;

        switch (v.getId()) {

            case R.id.prev:

                // adCalendar is null until the first load succeeds; a tap before that is ignored.
                if( adCalendar != null && adCalendar.getPrevFundMonth() != null )
                    getList(flag,adCalendar.getPrevFundMonth());

                break;

            case R.id.next:

                // Like prev, this does nothing before the first load or when the server gives no
                // next month.
                if( adCalendar != null && adCalendar.getNextFundMonth() != null )
                    getList(flag,adCalendar.getNextFundMonth());

                break;

            // The button opens the ad join flow through the same Extras path as the menu.
            case R.id.btn:

                Extras extra = new Extras(ExtraType.AD_JOIN);
                ExtraUtil.onExtraInit(getActivity(), extra);

                break;
        }
    }

    @Override
    protected ProgressDialog getProgress() {

        // Reuses the existing progress dialog when there is one; otherwise a new dialog is taken
        // from DialogUtil.
        if(progressDialog != null)
            return progressDialog;
        else
            return DialogUtil.getProgressDialog(getContext());
    }

    @Override
    protected void checkAfterResume() {

        // Reloads on every resume, so coming back to this screen shows the month that was last
        // loaded, not the default month.
        if( fundData == null )
            getList(true,null);
        else
            getList(false,fundData);
    }
}
