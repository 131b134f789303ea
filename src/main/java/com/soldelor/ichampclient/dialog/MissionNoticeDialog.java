/*
 * Shows a non-cancelable, dimmed mission notice whose list comes from MissionNoticeAdapter, and
 * limits how often the notice appears for each user. Static helpers keep a per-user date and a
 * remaining-show counter in PreferenceManager. checkShowNoticeDialog resets the counter to three
 * when the server date counts as new, then spends one show per call. Callers set the mission data
 * and close listener before showing, and the adapter gets this dialog as its click listener.
 * Choosing the not-today option zeroes the counter, so no further notice passes the check until
 * the date resets it.
 */
package com.soldelor.ichampclient.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.manager.PreferenceManager;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.widget.mission.MissionNoticeAdapter;

import java.util.Date;

public class MissionNoticeDialog extends DialogFragment implements MissionNoticeAdapter.ClickListener {

    public interface MissionProgressListener{
        void showProgress();
        void dismissProgress();
        void missionComplete();
    }

    public interface MissionNoticeCloseListener{
        void missionNoticeClose();
    }

    /**
     * Each key below gets the stored userId appended, so counts, dates and readiness are tracked
     * separately per user.
     */
    private static final String MISSION_NOTICE_DATE = "mission_notice_date_";
    private static final String MISSION_NOTICE_COUNT = "mission_notice_count_";
    private static final int MISSION_NOTICE_MAX_COUNT = 3;
    private static final String IS_READY_USER = "is_ready_user_";

    public static final int TYPE_MISSION_NOTICE_NO_SHOW = 1;
    public static final int TYPE_MISSION_NOTICE = 2;
    public static final int TYPE_MISSION_COMPLETE = 3;

    RecyclerView recyclerMission;
    TextView tvNotShowToday, tvClose;

    MissionNoticeCloseListener missionNoticeClose;

    int clearCount = 0;
    int totalCount = 0;
    int dialogType = TYPE_MISSION_NOTICE_NO_SHOW;


    private static String getNoticeDateKey(){
        return  MISSION_NOTICE_DATE + PreferenceManager.getInstance().getString("userId", "");
    }

    private static int getNoticeCount(){
        // Defaults to MISSION_NOTICE_MAX_COUNT, so a user with no stored count can be shown the
        // notice.
        return PreferenceManager.getInstance().getInt(getNoticeCountKey(), MISSION_NOTICE_MAX_COUNT);
    }

    private static String getNoticeCountKey(){
        return  MISSION_NOTICE_COUNT + PreferenceManager.getInstance().getString("userId", "");
    }

    private static void setNoticeCount(int count){
        PreferenceManager.getInstance().putInt(getNoticeCountKey(), count);
    }

    private static String getIsReadyUserKey(){
        return  IS_READY_USER + PreferenceManager.getInstance().getString("userId", "");
    }

    public static void setIsReadyUser(boolean isReady){
        PreferenceManager.getInstance().putBoolean(getIsReadyUserKey(), isReady);
    }

    public static boolean getIsReadyUser(){
        return PreferenceManager.getInstance().getBoolean(getIsReadyUserKey(), false);
    }

    public static void testReset(){
        PreferenceManager.getInstance().updateStoredDate(getNoticeDateKey(), null);
    }

    public static boolean checkShowNoticeDialog(int serverTime){
        // serverTime is in seconds; the 1000L multiplier makes the product a long, so converting
        // to milliseconds cannot overflow an int.
        if(PreferenceManager.getInstance().checkIsNewDate(getNoticeDateKey(), new Date(serverTime * 1000L))){
            PreferenceManager.getInstance().updateStoredDate(getNoticeDateKey(), new Date(serverTime * 1000L));
            setNoticeCount(MISSION_NOTICE_MAX_COUNT);
        }

        // For example, after a reset the count is 3, so three calls return true (3→2, 2→1, 1→0)
        // and the fourth returns false until the date resets it.
        int noticeCount = getNoticeCount();
        if(noticeCount > 0){
            noticeCount--;
            setNoticeCount(noticeCount);
            return true;
        }else{
            return false;
        }
    }

    /**
     * onViewCreated passes these fields to the adapter, so they must be set before the dialog's
     * view is created; later calls change nothing on screen.
     */
    public void setMissionData(int dialogType, int clearCount, int totalCount){
        this.dialogType = dialogType;
        this.clearCount = clearCount;
        this.totalCount = totalCount;
    }

    public void setMissionNoticeClose(MissionNoticeCloseListener missionNoticeClose) {
        this.missionNoticeClose = missionNoticeClose;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cancelling is turned off on both the fragment and its dialog, so back presses and
        // outside taps do not dismiss it.
        setCancelable(false);
        getDialog().setCancelable(false);

        final Window window = getDialog().getWindow();
        // Sets a fully transparent window background and dims the screen behind it at 0.6.
        window.setBackgroundDrawable(new ColorDrawable(0));

        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.6f;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes((android.view.WindowManager.LayoutParams) layoutParams);

        return inflater.inflate(R.layout.dialog_mission, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerMission = view.findViewById(R.id.recycler_mission);
        tvNotShowToday = view.findViewById(R.id.tv_not_show_today);
        tvClose = view.findViewById(R.id.tv_close);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerMission.setLayoutManager(layoutManager);

        MissionNoticeAdapter adapter = new MissionNoticeAdapter(this);
        recyclerMission.setAdapter(adapter);
        adapter.setMissionData(dialogType, clearCount, totalCount);

        tvNotShowToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickClose((true));
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickClose(false);
            }
        });


        // INVISIBLE rather than GONE keeps the option's layout space; only
        // TYPE_MISSION_NOTICE_NO_SHOW reveals it.
        tvNotShowToday.setVisibility(View.INVISIBLE);
        if(dialogType == TYPE_MISSION_NOTICE_NO_SHOW){
            tvNotShowToday.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clickClose(boolean isNotShow) {
        // Zeroing the counter makes checkShowNoticeDialog return false until a new date resets it
        // to three.
        if(isNotShow){
            setNoticeCount(0);
        }

        // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss throws
        // after the host's state is saved; the close listener is notified only after dismissal.
        dismissAllowingStateLoss();

        if(missionNoticeClose != null){
            missionNoticeClose.missionNoticeClose();
        }
    }

    @Override
    public void goToChart() {
        // Closes without calling the close listener, then opens the RANK destination with item
        // value "0" through ExtraUtil.
        dismissAllowingStateLoss();
        Extras extras = new Extras(ExtraType.RANK);
        extras.setItemValue("0");
        ExtraUtil.onExtraInit(getActivity(), extras);
    }
}
