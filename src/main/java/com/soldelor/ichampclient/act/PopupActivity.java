/*
 * Shows a swipeable set of popups passed in the launching intent and lets the user mark single
 * popups as not to be shown again. A map from page index to preference key records which pages are
 * marked. The checkbox is reset from that map whenever the pager moves, and clicking the checkbox
 * row adds or removes the current page. Only when the close button is pressed are the marked keys
 * written to PreferenceManager, after which the activity finishes.
 */
package com.soldelor.ichampclient.act;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.popup.Popup;
import com.soldelor.ichampclient.manager.PreferenceManager;
import com.soldelor.ichampclient.widget.PopupAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class PopupActivity extends Activity implements View.OnClickListener{

    /** 전역 Shared */
    public static final String POPUP_SHARED = "POPUP_";
    public static final int POPUP_OK = 1000;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private PopupAdapter adapter;
    private ArrayList<Popup> popups;
    private ImageButton cancelButton;
    private LinearLayout noLongerLayout;
    CheckBox noLongerCheck;
    //나중에 shared preference 에 저장할 키들 저장
    HashMap<Integer, String> popupKeys;

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setContentView(R.layout.activity_popup);
        viewPager = (ViewPager) findViewById(R.id.popup_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.popup_tab);
        cancelButton = (ImageButton) findViewById(R.id.btn_popup_cancle);
        noLongerLayout = (LinearLayout) findViewById(R.id.ll_nolonger);
        noLongerCheck = (CheckBox) findViewById(R.id.check_nolonger);
        cancelButton.setOnClickListener(this);
        noLongerLayout.setOnClickListener(this);

        // The intent must carry extras with a "popup" entry holding an ArrayList of Popup; the
        // order of this list fixes the page indices used as keys in popupKeys.
        popups = (ArrayList<Popup>) getIntent().getExtras().get("popup");
        popupKeys = new HashMap<>();
        adapter = new PopupAdapter(popups, this, getLayoutInflater(), popup -> { });
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Reads getCurrentItem() rather than the position argument, so during a swipe the
                // checkbox follows the page the pager currently reports.
                if(popupKeys.containsKey(viewPager.getCurrentItem())){
                    noLongerCheck.setChecked(true);
                }else{
                    noLongerCheck.setChecked(false);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if(popupKeys.containsKey(viewPager.getCurrentItem())){
                    noLongerCheck.setChecked(true);
                }else{
                    noLongerCheck.setChecked(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_popup_cancle:
                // Writes false under every marked key; with nothing marked the loop does nothing
                // and the activity just closes.
                for (String popupKeysValue : popupKeys.values()){
                    //해당 키값에 팝업 다시 보지 않기 관련 표시를 한다.
                    PreferenceManager.getInstance().putBoolean(popupKeysValue, false);
                }
                finish();
                break;
            case R.id.ll_nolonger:
                if(noLongerCheck.isChecked()){
                    noLongerCheck.setChecked(false);
                    //여기서는 해당뷰의 인덱스가 무엇인지 알아야 함
                    popupKeys.remove(viewPager.getCurrentItem());
                }else{
                    noLongerCheck.setChecked(true);
                    // Keyed by page index, so marking the same page twice only overwrites one
                    // entry; for example, page 1 showing popup id 42 maps 1 to "POPUP_42".
                    popupKeys.put(viewPager.getCurrentItem(), POPUP_SHARED + String.valueOf(popups.get(viewPager.getCurrentItem()).getPopupId()));
                }
                break;
        }

    }
}
