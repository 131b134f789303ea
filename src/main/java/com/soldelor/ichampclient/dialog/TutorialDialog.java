package com.soldelor.ichampclient.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.libs.LoginManager;
import com.soldelor.ichampclient.manager.PreferenceManager;
import com.soldelor.ichampclient.widget.AdTutorialAdapter;

/**
 * The ad calendar's tutorial: one page per image of the adtutorialImgs array. Closing it marks
 * the tutorial seen for the logged-in member (tutorial_complete_<userId>), so the calendar does
 * not show it to them again.
 */
public class TutorialDialog extends Dialog {

    public TutorialDialog(Activity activity) {
        super(activity, R.style.FullScreenDialog);
        // Runs on every close, whatever caused it, so closing by Back also marks the tutorial
        // seen.
        setOnDismissListener(dialog -> {
            String userId = PreferenceManager.getInstance().getString("userId", null);
            // With no logged-in member or stored id, nothing is marked, and the calendar shows the
            // tutorial again.
            if (LoginManager.getInstance().checkLogin() && userId != null) {
                PreferenceManager.getInstance().putBoolean("tutorial_complete_" + userId, true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.first_tutorial_dialog);
        // The window fills the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new AdTutorialAdapter(getContext(), getLayoutInflater()));
    }
}
