/*
 * Shows and edits push-notification preferences. On activity creation and on each swipe refresh,
 * it fetches the server settings through PUSH_SETTING_GET and sets the three alarm switches from
 * Y/N flags. It then mirrors the device ringer mode onto the sound and vibrate switches. Clicking
 * an alarm switch stores its type (1, 2 or 3) and its new Y/N value in shared fields and posts
 * them through PUSH_SETTING_POST. A non-null reply triggers a fresh fetch, so the switches match
 * the server. Touching the sound or vibrate switch offers to open the system sound settings
 * instead.
 */
package com.soldelor.ichampclient.frag.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.Push;
import com.soldelor.ichampclient.frag.base.BaseSwipeFragment;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.util.HashMap;

public class PushFragment extends BaseSwipeFragment
        implements CompoundButton.OnCheckedChangeListener {
    public static final String KEY_PUSH_ALARM = "pushAlarm";

    private SwitchCompat mPushAlarm, mPushAlarmContents, mPushAlarmAniv, mPushSound, mPushVibrate;
    /**
     * Parameters for the next setPushType call. Each alarm click listener sets both just before
     * calling it, so they describe the switch clicked last.
     */
    private String mPushYn;
    private int mPushType;

    public static final int TYPE_PUSH_ALL = 1;
    public static final int TYPE_PUSH_CONTENTS = 2;
    public static final int TYPE_PUSH_ANNIVE = 3;

    /**
     * Loads the server settings with an empty parameter map and maps them onto the switches. Only
     * the exact string "Y" counts as on, so null or any other value leaves a switch off.
     */
    private void setPushSetting() {
        HashMap<String, Object> hashMap = new HashMap<>();
        RequestExecute.onRequestCallback(getActivity(), RequestProcotols.PUSH_SETTING_GET, hashMap, new Callback<Push>() {
            @Override
            public void onSuccess(Push response) {
                Log.d("IDOL", "PushSettings(contentsPushYn, annivPushYn)  : " + response.getContentsPushYn() + "," + response.getAnnivPushYn());
                // The master switch is on only when both flags are on. For example, contents "Y"
                // and anniversary "N" turn the master off, contents on and anniversary off.
                if ("Y".equals(response.getContentsPushYn()) && "Y".equals(response.getAnnivPushYn())) {
                    mPushAlarm.setChecked(true);
                } else {
                    mPushAlarm.setChecked(false);
                }
                if ("Y".equals(response.getContentsPushYn())) {
                    mPushAlarmContents.setChecked(true);
                } else {
                    mPushAlarmContents.setChecked(false);
                }
                if ("Y".equals(response.getAnnivPushYn())) {
                    mPushAlarmAniv.setChecked(true);
                } else {
                    mPushAlarmAniv.setChecked(false);
                }
            }

            @Override
            public void onFail(Throwable cause) {
                // The switches keep whatever state they had before the request.
                Toast.makeText(getContext(), R.string.msg_connect_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                // Ends the refresh state through the base class, so a swipe started in onRefresh
                // finishes.
                onRefreshComplete();
            }
        });
    }

    /**
     * Sends the clicked switch's type and Y/N value. For example, turning the master switch off
     * posts push_type 1 and push_yn "N". The reload that follows then shows whatever contents and
     * anniversary flags the server stored.
     */
    private void setPushType() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("push_type", mPushType);
        hashMap.put("push_yn", mPushYn);
        RequestExecute.onRequestCallback(getActivity(), RequestProcotols.PUSH_SETTING_POST, hashMap, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                // A null body gets no reload, so the switches stay as the user left them.
                if (response != null) {
                    Log.d("I DOL", "Push Type Alarm setting success" + response.toString());
                    setPushSetting();
                }
            }

            @Override
            public void onFail(Throwable cause) {
                // The clicked switch is not reverted here. It keeps its toggled state until the
                // next load.
                Toast.makeText(getContext(), R.string.msg_connect_fail, Toast.LENGTH_SHORT).show();
                Log.e("I DOL", "Push Type Alarm setting fail");
            }
        });
    }

    /**
     * Shows the system ringer mode: silent turns both off, vibrate turns only vibrate on, and
     * normal turns only sound on. Every case makes both switches unclickable, so they only display
     * the state, and changes go through showAlarmSettingDialog. A mode outside these three cases
     * leaves the switches unchanged.
     */
    private void setSoundVibrate() {
        AudioManager manager = ((AudioManager) getActivity().getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
        switch (manager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                mPushSound.setChecked(false);
                mPushVibrate.setChecked(false);
                mPushSound.setClickable(false);
                mPushVibrate.setClickable(false);

                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                mPushSound.setChecked(false);
                mPushVibrate.setChecked(true);
                mPushSound.setClickable(false);
                mPushVibrate.setClickable(false);

                break;
            case AudioManager.RINGER_MODE_NORMAL:
                mPushSound.setChecked(true);
                mPushVibrate.setChecked(false);
                mPushSound.setClickable(false);
                mPushVibrate.setClickable(false);

                break;
        }
    }

    /**
     * Asks whether to open the system sound settings. The positive button starts that screen, and
     * any other button just dismisses the dialog.
     */
    private void showAlarmSettingDialog() {
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    Intent intent = new Intent(Settings.ACTION_SOUND_SETTINGS);
                    startActivityForResult(intent, 0);
                } else {
                    dialog.dismiss();
                }
            }
        };

        DialogUtil.makeConfirmWithCancelDialog(getActivity(), 0, getString(R.string.push_alarm_sound_vibrate), R.string.common_move, R.string.common_no, okListener);
    }

    /**
     * Reads the ringer mode again on resume, so a change made in the sound settings screen shows
     * up on return.
     */
    @Override
    protected void checkAfterResume() {
        setSoundVibrate();
    }

    @Override
    public String getTitle() {
        return getString(R.string.frag_push_title);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.f_push;
    }

    /**
     * Null means this fragment has no progress dialog for the base class to manage.
     */
    @Override
    protected ProgressDialog getProgress() {
        return null;
    }

    /**
     * Binds the five switches. This must happen before onActivityCreated, whose listeners and
     * initial load use these fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPushAlarm = (SwitchCompat) view.findViewById(R.id.push_alarm);
        mPushAlarmContents = (SwitchCompat) view.findViewById(R.id.push_alarm_contents);
        mPushAlarmAniv = (SwitchCompat) view.findViewById(R.id.push_alarm_aniv);
        mPushSound = (SwitchCompat) view.findViewById(R.id.push_sound);
        mPushVibrate = (SwitchCompat) view.findViewById(R.id.push_vibrate);

        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The server settings and the local ringer state are independent, so their order does not
        // matter.
        setPushSetting();

        setSoundVibrate();

        // Click listeners, unlike checked-change listeners, do not fire on the setChecked calls in
        // setPushSetting. A reload therefore does not post the values back to the server. At click
        // time, isChecked already reflects the new state.
        mPushAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPushType = TYPE_PUSH_ALL;
                if (mPushAlarm.isChecked()) {
                    mPushYn = "Y";
                } else {
                    mPushYn = "N";
                }
                setPushType();
            }
        });
        mPushAlarmContents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPushType = TYPE_PUSH_CONTENTS;
                if (mPushAlarmContents.isChecked()) {
                    mPushYn = "Y";
                } else {
                    mPushYn = "N";
                }
                setPushType();
            }
        });
        mPushAlarmAniv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPushType = TYPE_PUSH_ANNIVE;
                if (mPushAlarmAniv.isChecked()) {
                    mPushYn = "Y";
                } else {
                    mPushYn = "N";
                }
                setPushType();
            }
        });
        // Opens the dialog on finger lift. Returning false lets the view's own touch handling
        // continue.
        mPushSound.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) showAlarmSettingDialog();
                return false;
            }
        });
        mPushVibrate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) showAlarmSettingDialog();
                return false;
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
    }

    /**
     * Reloads both the server settings and the ringer state on swipe refresh.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        setPushSetting();
        setSoundVibrate();
    }
}
