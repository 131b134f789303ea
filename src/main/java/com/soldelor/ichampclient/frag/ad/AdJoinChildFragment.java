/*
 * Shows a paged list of ad funds for one fund date, with a five-tab strip choosing the ad type and
 * a radio group choosing between all entries and the "my idol" filter. The parent AdJoinFragment
 * holds the ad type and my-idol state, and each request reads them when it is built. getList and
 * getDateWithList both call GET_AD_JOIN_LIST_AUTH and store the reply in adJoinResult, which then
 * drives the date label, the arrow images, the empty view and scroll paging. When setTabLayout and
 * setRadioGroup change the controls from code, they raise tabSelf or radioSelf first, so the
 * listeners call the parent's *Data setters instead of setAdType or setMyIdol. Views are built in
 * onCreateView, listeners and tabs are added in onViewCreated, and checkAfterResume loads the
 * first page.
 */
package com.soldelor.ichampclient.frag.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.exception.ApiException;
import com.soldelor.ichampclient.dao.adfund.AdFund;
import com.soldelor.ichampclient.dao.adfund.AdJoinResult;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.frag.login.LoginDialog;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestUrl;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.util.ColorUtils;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.widget.AdJoinAdapter;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.libs.LoginManager;

import quizchamp1.ListHelper;

import java.util.HashMap;

/**
 * Clicks on the previous and next arrows and on the make-fund row all pass through onClick.
 */
public class AdJoinChildFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set only by the two-argument constructor; onViewCreated uses it to build the layout manager.
     */
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayout linearEmpty;
    private AdJoinAdapter adapter;
    private LinearLayout makeFund;
    private TextView txtDate;
    private TabLayout tabLayout;
    /**
     * The most recent server reply. It stays null until the first response arrives, and later
     * holds the page counters and the previous and next fund dates.
     */
    private AdJoinResult adJoinResult;
    private ImageView prev;
    private ImageView next;
    private RadioGroup radioGroup;
    private AdJoinFragment adJoinFragment;
    private String[] tabArray = null;
    /**
     * Passed as the page to getList from checkAfterResume; page 0 means no "page" parameter is
     * sent and the list is cleared first.
     */
    private int NO_PAGE = 0;

    /**
     * True while a next-page request is in flight, so further scrolling does not request the same
     * page again; it is cleared on success of a paged request or on any failure.
     */
    private Boolean isLoading = false;
    /**
     * How many rows from the end of the list the last visible row may be before the next page is
     * fetched.
     */
    private final int visibleHold = 2;
    private String preDate = null;
    private String nextDate = null;

    /**
     * While true, each checkAfterResume reloads the first page; setNoResume(false) skips exactly
     * one reload.
     */
    private Boolean isNoResume;
    // Set when the radio group / tab is changed programmatically rather than by the user
    private Boolean radioSelf = false;
    private Boolean tabSelf = false;

    /**
     * The fund date used for reloads; getList overwrites it whenever it is given a non-null date.
     */
    private String fundDate;
    /**
     * The date passed when fetching further pages. Only getList sets it, so a list loaded through
     * getDateWithList keeps paging with the date from the last getList call.
     */
    private String currentFund = null;

    public AdJoinChildFragment() {
        super();
        // Starts true so the first resume triggers a load.
        isNoResume = true;
    }

    @SuppressLint("ValidFragment")
    public AdJoinChildFragment(Context context, String fundDate) {
        super();
        isNoResume = true;
        this.context = context;
        this.fundDate = fundDate;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        adJoinFragment = (AdJoinFragment) getParentFragment();
        View mView = inflater.inflate(R.layout.fund_join_fragment, container, false);
        // Five labels in tab order; position i here becomes tab i in initSet.
        tabArray = new String[] { getString(R.string.common_title_ad_fund_1),
                getString(R.string.common_title_ad_fund_2),
                getString(R.string.common_title_ad_fund_3),
                getString(R.string.common_award_point_uid),
                getString(R.string.common_title_ad_fund_4) };

        recyclerView = (RecyclerView) mView.findViewById(R.id.eventlist_recyclerview);
        linearEmpty = (LinearLayout) mView.findViewById(R.id.linear_empty);
        // The adapter gets the parent's ad type once, at creation.
        adapter = new AdJoinAdapter(AdJoinChildFragment.this, ((AdJoinFragment) getParentFragment()).getAdType());
        makeFund = (LinearLayout) mView.findViewById(R.id.ll_makeFund);
        txtDate = (TextView) mView.findViewById(R.id.txt_Date);
        tabLayout = (TabLayout) mView.findViewById(R.id.tab_layout);
        // The indicator is hidden because each TabItemView paints its own on and off background.
        tabLayout.setSelectedTabIndicatorHeight(0);

        prev = (ImageView) mView.findViewById(R.id.btnPrev);
        next = (ImageView) mView.findViewById(R.id.btnNext);
        radioGroup = (RadioGroup) mView.findViewById(R.id.radio_group);

        makeFund.setOnClickListener(this);
        prev.setOnClickListener(this);
        next.setOnClickListener(this);

        return mView;
    }

    /**
     * Adds one TabItemView per label and only then attaches the listener. TabLayout selects the
     * first tab added when none is selected yet, so that initial selection fires no request and
     * setTabMenuOnOff paints it as on.
     */
    private void initSet() {
        for (String s : tabArray) {
            final TabItemView item = new TabItemView(getActivity());
            item.setAddTabItem(s);
            tabLayout.addTab(tabLayout.newTab().setCustomView(item));
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
        setTabMenuOnOff();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TabItemView) tab.getCustomView()).setTabItemOn();
                // Tab positions map to ad types 0, 3, 2, 1, 4
                switch (tab.getPosition()) {
                    case 0:
                        // tabSelf is set only by setTabLayout, so a selection made from code goes
                        // to setAdTypeData while a tap goes to setAdType; the same choice repeats
                        // in each case below.
                        if(tabSelf) {
                            tabSelf = false;
                            ((AdJoinFragment) getParentFragment()).setAdTypeData(0);
                        } else {
                            ((AdJoinFragment) getParentFragment()).setAdType(0);
                            tabSelf = false;
                        }
                        break;
                    case 1:
                        if(tabSelf) {
                            tabSelf = false;
                            ((AdJoinFragment) getParentFragment()).setAdTypeData(3);
                        } else {
                            ((AdJoinFragment) getParentFragment()).setAdType(3);
                            tabSelf = false;
                        }
                        break;
                    case 2:
                        if(tabSelf) {
                            tabSelf = false;
                            ((AdJoinFragment) getParentFragment()).setAdTypeData(2);
                        } else {
                            ((AdJoinFragment) getParentFragment()).setAdType(2);
                            tabSelf = false;
                        }
                        break;
                    case 3:
                        if(tabSelf) {
                            tabSelf = false;
                            ((AdJoinFragment) getParentFragment()).setAdTypeData(1);
                        } else {
                            ((AdJoinFragment) getParentFragment()).setAdType(1);
                            tabSelf = false;
                        }
                        break;
                    case 4:
                        if(tabSelf) {
                            tabSelf = false;
                            ((AdJoinFragment) getParentFragment()).setAdTypeData(4);
                        } else {
                            ((AdJoinFragment) getParentFragment()).setAdType(4);
                            tabSelf = false;
                        }
                        break;
                }

                // Whichever path was taken, the list is reloaded for the current fundDate with the
                // type now held by the parent.
                getDateWithList(fundDate, ((AdJoinFragment) getParentFragment()).getAdType());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TabItemView) tab.getCustomView()).setTabItemOff();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    // Swallows IndexOutOfBoundsException thrown by RecyclerView during layout
    class SafeLinearLayoutManager extends LinearLayoutManager {

        public SafeLinearLayoutManager(Context context)
        {
            super(context);
        }

        public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout)
        {
            super(context, orientation, reverseLayout);
        }

        public SafeLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
        {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
        {
            try
            {
                // A failure during layout is printed and swallowed, which leaves that layout pass
                // unfinished instead of crashing the screen.
                super.onLayoutChildren(recycler, state);
            }
            catch (IndexOutOfBoundsException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The scroll listener below reads this manager directly to get the item count and the last
        // visible position.
        final SafeLinearLayoutManager layoutManager = new SafeLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            int lastVisiblePosition = 0;
            int itemCount = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // Load the next page when the end of the list comes into view
                if (isLoading == false) {
                    if (adJoinResult.getCurrentPage() < adJoinResult.getTotalPage()) {
                        // Example: with 20 items and the last visible position 18, 20 <= 18 + 2
                        // holds and page currentPage + 1 is fetched; at position 17, 20 <= 19
                        // fails. A position of 0 or -1 never triggers a fetch.
                        if (lastVisiblePosition > 0 && itemCount <= (lastVisiblePosition + visibleHold)) {
                            // Mode -1 shows the progress dialog and skips the parent callbacks;
                            // currentFund keeps later pages on the same fund date.
                            getList(adJoinResult.getCurrentPage() + 1, -1, currentFund);
                            isLoading = true;
                        }
                    }
                }

            }


        });
        recyclerView.setAdapter(adapter);
        adapter.clear();

        // The initial check is made before the change listener is attached, so restoring the
        // parent's my-idol state sends no request.
        if (adJoinFragment.getMyIdol()) {
            radioGroup.check(R.id.rb_idol);
        } else {
            radioGroup.check(R.id.rb_all);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                AdJoinFragment fragment = ((AdJoinFragment) getParentFragment());
                if (checkedId == R.id.rb_idol) {
                    // When the user is logged out, checking rb_all re-enters this listener with
                    // radioSelf set. That inner call stores false through setMyIdolData and
                    // reloads page 0, and then this outer call returns without a second load.
                    if (!LoginManager.getInstance().checkLogin()) {
                        LoginDialog loginDialog = new LoginDialog();
                        loginDialog.show(getActivity().getSupportFragmentManager(), "Login");
                        radioSelf = true;
                        group.check(R.id.rb_all);
                        return;
                    } else {
                        // If the user is not logged in, the branch above shows the login dialog
                        // and checks rb_all again before returning.
                        if(radioSelf) {
                            radioSelf = false;
                            fragment.setMyIdolData(true);
                        } else {
                            fragment.setMyIdol(true);
                            radioSelf = false;
                        }
                    }
                } else {
                    if(radioSelf) {
                        radioSelf = false;
                        fragment.setMyIdolData(false);
                    } else {
                        fragment.setMyIdol(false);
                        radioSelf = false;
                    }
                }

                // Each handled change reloads the first page with the current fundDate.
                getList(0, -1, fundDate);
            }
        });


        initSet();
    }


    public void setNoResume(Boolean isNoResume) {
        this.isNoResume = isNoResume;
    }

    /**
     * Loads one page. A page of 0 clears the adapter now and again on success, scrolls to the top
     * and refreshes the date header; a higher page appends and releases isLoading. Modes 0 and 2
     * run without a progress dialog and on success call completePrev or completeNext on the
     * parent; mode 1 calls settab; any other mode, such as -1, only shows the dialog.
     */
    public void getList(final int page, final int mode, String fundDate) {

        if(mode != 0 && mode != 2) {
            showProgressDialog();
        }
        HashMap<String, Object> param = new HashMap<>();

        final int tempType;
        // The ad type is read from the parent when the request is built, so a tab change made
        // before this call is already included.
        tempType = ((AdJoinFragment) getParentFragment()).getAdType();
        param.put("type", tempType);

        // A null date leaves the stored dates alone and sends no fund_date, which lets the server
        // choose the date.
        if (fundDate != null) {
            this.fundDate = fundDate;
            this.currentFund = fundDate;
            param.put("fund_date", fundDate);
        }

        if (page != 0) {
            param.put("page", page);
        } else {
            adapter.clear();
        }
        RequestUrl apiRequest = RequestProcotols.GET_AD_JOIN_LIST_AUTH;

        // The filter parameter is only ever added as "Y"; the "all" case sends nothing.
        if (adJoinFragment.getMyIdol()) {
            param.put("my_idol_yn", "Y");
        }

        RequestExecute.onRequestCallback(getActivity(), apiRequest, param, new Callback<AdJoinResult>() {
            @Override
            public void onSuccess(AdJoinResult result) {
                dismissProgressDialog();

                // Stored before the list is rebuilt, because setMonthImage and the scroll listener
                // read it.
                adJoinResult = result;


                if (linearEmpty != null) {
                    linearEmpty.setVisibility(result.getAd_fund_list().size() == 0 ? View.VISIBLE : View.GONE);
                }


                if (result.getNextFundDate() != null) {
                    setNextDate(result.getNextFundDate());
                } else {
                    setNextDate(null);
                }

                if (result.getPrevFundDate() != null) {
                    setPreDate(result.getPrevFundDate());
                } else {
                    setPreDate(null);
                }

                // Only page 0 replaces the list and refreshes the header; later pages are appended
                // under the existing header.
                if (page != 0) {
                    isLoading = false;
                } else {
                    adapter.clear();
                    recyclerView.scrollToPosition(0);


                    setMonthImage();
                }

                for (AdFund adFund : result.getAd_fund_list()) {
                    adapter.add(adFund);
                }

                AdJoinFragment fragment = (AdJoinFragment) getParentFragment();

                if (mode == 1) {
                    fragment.settab();
                } else if (mode == 0) {
                    fragment.completePrev();
                } else if (mode == 2) {
                    fragment.completeNext();
                }

            }

            @Override
            public void onFail(Throwable e) {
                dismissProgressDialog();
                // Releasing the flag on failure lets the next scroll try the same page again.
                isLoading = false;

                // Any failure shows the empty view, even when rows from earlier pages are still in
                // the adapter.
                if (linearEmpty != null)

                    linearEmpty.setVisibility(View.VISIBLE);

                if (e instanceof ApiException) {
                    // Error code 4 opens a confirm dialog with the no-data message, and confirming
                    // it closes the whole activity; other errors only show the empty view.
                    if (ListHelper.getErrorCode((ApiException) e) == 4) {
                        if (getActivity() != null) {

                            DialogUtil.makeConfirmUsingString(getActivity(), null, getString(R.string.common_no_data), getActivity().getString(R.string.common_confirm), null, true, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().finish();
                                }
                            });

                        }
                    }
                }
            }
        });
    }

    /**
     * Shows adJoinResult's date and turns each arrow on or off depending on whether a previous or
     * next fund date exists; it expects adJoinResult to be non-null.
     */
    private void setMonthImage() {

        txtDate.setText(adJoinResult.getDate());


        if (adJoinResult.getPrevFundDate() == null) {
            prev.setImageResource(R.drawable.ic_arrow_prev_off);
        } else {
            prev.setImageResource(R.drawable.ic_arrow_prev_on);
        }

        if (adJoinResult.getNextFundDate() == null) {
            next.setImageResource(R.drawable.ic_arrow_next_off);
        } else {
            next.setImageResource(R.drawable.ic_arrow_next_on);
        }


    }

    /**
     * Syncs every tab's look with its selected state; initSet calls it before the listener exists,
     * since no select event updates the colours at that point.
     */
    private void setTabMenuOnOff() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (tabLayout.getTabAt(i).isSelected()) {
                ((TabItemView) tabLayout.getTabAt(i).getCustomView()).setTabItemOn();
            } else {
                ((TabItemView) tabLayout.getTabAt(i).getCustomView()).setTabItemOff();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPrev:
                // adJoinResult is null until the first response, so taps before then are ignored.
                if (adJoinResult != null && adJoinResult.getPrevFundDate() != null) {
                    ((AdJoinFragment) getParentFragment()).movePrevTab();
                }
                break;

            case R.id.btnNext:
                if (adJoinResult != null && adJoinResult.getNextFundDate() != null) {
                    ((AdJoinFragment) getParentFragment()).moveNextTab();
                }
                break;

            case R.id.ll_makeFund:
                // Creating a fund requires login: logged-out users get the login dialog, others
                // are sent on with an AD_MAKE extra.
                if (!LoginManager.getInstance().checkLogin()) {
                    LoginDialog loginDialog = new LoginDialog();
                    loginDialog.show(getActivity().getSupportFragmentManager(), "Login");
                } else {
                    Extras extras = new Extras(ExtraType.AD_MAKE);
                    ExtraUtil.onExtraInit(getActivity(), extras);
                }
                break;

        }
    }

    @Override
    protected void checkAfterResume() {
        // Example: after setNoResume(false), one resume skips the reload and sets the flag back to
        // true, so the next resume reloads page 0 again.
        if (isNoResume) {
            getList(NO_PAGE, -1, fundDate);
        } else {
            isNoResume = true;
        }
    }

    public String getFundDate() {
        return fundDate;
    }

    /**
     * Used by tab selection. It always shows the progress dialog, sends no page, and replaces the
     * whole list on success. Unlike getList, it leaves fundDate and currentFund unchanged and does
     * nothing on failure beyond closing the dialog.
     */
    private void getDateWithList(String date, int type) {
        showProgressDialog();
        RequestUrl apiRequest = RequestProcotols.GET_AD_JOIN_LIST_AUTH;
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", type);
        if (date != null) {
            param.put("fund_date", date);
        }

        if (adJoinFragment.getMyIdol()) {
            param.put("my_idol_yn", "Y");
        }

        RequestExecute.onRequestCallback(getActivity(), apiRequest, param, new Callback<AdJoinResult>() {
            @Override
            public void onSuccess(AdJoinResult result) {
                dismissProgressDialog();

                if (result.getNextFundDate() != null) {
                    setNextDate(result.getNextFundDate());
                } else {
                    setNextDate(null);
                }

                if (result.getPrevFundDate() != null) {
                    setPreDate(result.getPrevFundDate());
                } else {
                    setPreDate(null);
                }

                // adJoinResult must be set before setMonthImage, which reads the dates from it.
                adJoinResult = result;
                setMonthImage();

                if (linearEmpty != null) {
                    linearEmpty.setVisibility(result.getAd_fund_list().size() == 0 ? View.VISIBLE : View.GONE);
                }


                // Scrolling to the top before the list is replaced keeps the new result starting
                // at its first row.
                recyclerView.scrollToPosition(0);
                adapter.clear();
                for (AdFund adFund : result.getAd_fund_list()) {
                    adapter.add(adFund);
                }
            }

            @Override
            public void onFail(Throwable e) {
                dismissProgressDialog();
            }
        });
    }

    public void setFundDate(String fundDate) {
        this.fundDate = fundDate;
    }

    /**
     * One tab's custom view: a title over a background whose colour and drawable switch between on
     * and off.
     */
    class TabItemView extends LinearLayout {
        private View itemView = null;
        private LinearLayout tabBackground;

        private TextView titleText = null;

        private Context context;


        public TabItemView(Context context) {
            super(context);
            this.context = context;
            initViews();
        }

        public TabItemView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            this.context = context;
            initViews();
        }

        public TabItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            this.context = context;
            initViews();
        }

        /**
         * The null check keeps the layout from being inflated twice into the same view; the title
         * and background lookups then run against the single inflated child.
         */
        private void initViews() {
            if (itemView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                itemView = inflater.inflate(R.layout.item_view_tab_txt, this, false);
                addView(itemView);
            }
            titleText = (TextView) itemView.findViewById(R.id.txt_title);
            // Keeps each tab title on one line.
            ColorUtils.setTextViewSingleLineMode(titleText);
            tabBackground = (LinearLayout) itemView.findViewById(R.id.tab_back);
        }

        public void setAddTabItem(String title) {
            titleText.setText(title);
        }

        public void setTabItemOff() {
            titleText.setTextColor(ContextCompat.getColor(context, R.color.txt_hint));
            tabBackground.setBackgroundResource(R.drawable.bg_tab_off);
        }

        public void setTabItemOn() {
            titleText.setTextColor(ContextCompat.getColor(context, R.color.pink_1));
            tabBackground.setBackgroundResource(R.drawable.bg_tab_on);
        }
    }


    /**
     * Checks a button from code with radioSelf raised, so the listener stores the value through
     * setMyIdolData and then reloads. RadioGroup does not fire when the button is already checked,
     * and in that case radioSelf stays set until the next change.
     */
    public void setRadioGroup(Boolean isMyIdol) {
        radioSelf = true;
        if (isMyIdol) {
            radioGroup.check(R.id.rb_idol);
        } else {
            radioGroup.check(R.id.rb_all);
        }
    }


    /**
     * Inverse of the tab-to-type mapping: types 0, 3, 2, 1, 4 select tabs 0 to 4, and any other
     * type falls back to tab 0. Reselecting the current tab fires only the empty onTabReselected,
     * which leaves tabSelf set until the next selection.
     */
    public void setTabLayout(int type) {
        tabSelf = true;
        int idx = 0;
        switch (type) {
            case 0:
                idx = 0;
                break;

            case 3:
                idx = 1;
                break;

            case 2:
                idx = 2;
                break;

            case 1:
                idx = 3;
                break;

            case 4:
                idx = 4;
                break;
        }

        tabLayout.getTabAt(idx).select();
    }

    @Override
    protected ProgressDialog getProgress() {
        // Reuses the inherited progressDialog when one exists; otherwise DialogUtil supplies a
        // transparent one.
        if (progressDialog != null) {
            return progressDialog;
        }
        return DialogUtil.getTransParentProgressDialog(getActivity());
    }

    /**
     * Mirrors the next fund date from the last reply; it is null when the server returns none.
     */
    public String getNextDate() {
        return nextDate;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

    /**
     * Mirrors the previous fund date from the last reply; it is null when none exists.
     */
    public String getPreDate() {
        return preDate;
    }

    public void setPreDate(String preDate) {
        this.preDate = preDate;
    }


}
