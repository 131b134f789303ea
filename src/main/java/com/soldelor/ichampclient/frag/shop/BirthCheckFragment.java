/*
 * Collects a birth date through eight single-digit input views that together read year, month and
 * day, then works out the user's full age against a current time passed in by the launching
 * activity. Typing or deleting a digit calls birthEditTextChanged, which rechecks whether all
 * eight views validate, enables or disables the confirm button, and moves focus forward or back.
 * On confirm the digits are joined, parsed, and the age rule decides whether the over-14 flag is
 * stored as true or false before the activity finishes. currentDate must be read from the intent
 * extras before confirm is pressed.
 */
package com.soldelor.ichampclient.frag.shop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.manager.PreferenceManager;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.NumberFormatUtil;
import com.soldelor.ichampclient.widget.BirthEditView;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class BirthCheckFragment extends BaseFragment implements BirthEditView.BirthEditTextChangedListener {

    /**
     * Index order is fixed: positions 0-3 hold the year, 4-5 the month, 6-7 the day, and both
     * focus movement and the joined date string depend on this order.
     */
    private BirthEditView[] birthEditViews = new BirthEditView[8];
    private ImageView ivClose;
    private Button btnConfirm;
    /**
     * Epoch milliseconds taken from the "current_date" extra, used as "today" in the age check in
     * place of the device clock.
     */
    private long currentDate;
    /**
     * When true, an under-age result shows a message dialog instead of returning a result to the
     * caller.
     */
    private boolean isOfferwall;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_birth_check;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((StackActivity) getActivity()).hideActionBar();

        // getExtras() is dereferenced directly, so the launching intent must carry extras
        // including "current_date" and "is_offerwall".
        Bundle bundle = getActivity().getIntent().getExtras();
        currentDate = bundle.getLong("current_date");
        isOfferwall = bundle.getBoolean("is_offerwall");
    }

    @Override
    protected ProgressDialog getProgress() {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        birthEditViews[0] = view.findViewById(R.id.edit_year1);
        birthEditViews[1] = view.findViewById(R.id.edit_year2);
        birthEditViews[2] = view.findViewById(R.id.edit_year3);
        birthEditViews[3] = view.findViewById(R.id.edit_year4);
        birthEditViews[4] = view.findViewById(R.id.edit_mon1);
        birthEditViews[5] = view.findViewById(R.id.edit_mon2);
        birthEditViews[6] = view.findViewById(R.id.edit_day1);
        birthEditViews[7] = view.findViewById(R.id.edit_day2);

        // Each view learns its own index so its change callback can report which slot changed,
        // letting birthEditTextChanged pick the neighbouring view.
        for (int i = 0; i < birthEditViews.length; i++) {
            birthEditViews[i].setPosition(i);
            birthEditViews[i].setBirthEditTextChanged(this);
        }

        ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing sends RESULT_CANCELED, so the caller can tell an abandoned check from a
                // completed one.
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }
        });

        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputBirthString = getInputBirthDate();
                // A null date means the joined digits did not parse as a date, which falls through
                // to the error dialog below.
                Date birthDate = checkDataFormatVaildate(inputBirthString);
                if (birthDate != null) {
                    Intent intent = new Intent();
                    if (checkAgeForUse(birthDate)) {
                        intent.putExtra("value", new Boolean(true));
                        // The outcome is stored in preferences as well as returned in the "value"
                        // extra, so later checks can read it without showing this screen again.
                        PreferenceManager.getInstance().setCheckAgeMore14(true);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    } else {
                        intent.putExtra("value", new Boolean(false));
                        PreferenceManager.getInstance().setCheckAgeMore14(false);
                        // In the offerwall case under-age users get an explanatory dialog, and the
                        // activity finishes from its button without calling setResult.
                        if (isOfferwall) {
                            DialogUtil.makeConfirmUsingString(getActivity(), null, getString(R.string.offerwall_ageCheck),
                                    getString(R.string.common_confirm), null, true, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getActivity().finish();
                                        }
                                    });
                        } else {
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }

                    }
                } else {
                    DialogUtil.makeConfirmUsingString(getActivity(), null, getString(R.string.ageCheck_error),
                            getActivity().getString(R.string.common_confirm), null, true, null);
                }
            }
        });

        // Runs once at setup so the confirm button starts disabled until all eight views pass
        // validation.
        checkTextValidate();

        // 처음뷰 포커스
        birthEditViews[0].post(new Runnable() {
            @Override
            public void run() {
                // Posted so the request runs after the view is laid out; showing the soft keyboard
                // on a view that cannot yet take focus would have no effect.
                birthEditViews[0].requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(birthEditViews[0], 0);
            }
        });
    }

    private void checkTextValidate() {
        boolean isValidate = false;
        // The loop breaks at the first invalid view, so isValidate only becomes true when the last
        // index is reached with every earlier view valid.
        for (int i = 0; i < birthEditViews.length; i++) {
            if (!birthEditViews[i].validate()) {
                break;
            } else if (i == birthEditViews.length - 1) {
                isValidate = true;
            }
        }
        btnConfirm.setEnabled(isValidate);
    }

    private String getInputBirthDate() {
        StringBuffer stringBuffer = new StringBuffer();
        // Appends each view's string form in array order, producing a year-month-day digit string
        // for the parser.
        for (BirthEditView birthEditView : birthEditViews) {
            stringBuffer.append(birthEditView.toString());
        }
        return stringBuffer.toString();
    }

    private Date checkDataFormatVaildate(String birthDate) {
        return NumberFormatUtil.convertDateFromYYYYMMddString(birthDate);
    }

    private boolean checkAgeForUse(Date birthDate) {
        GregorianCalendar currentCal = new GregorianCalendar();
        // Both calendars use the same zone so the year and day-of-year fields are compared on the
        // same clock.
        currentCal.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        currentCal.setTime(new Date(currentDate));

        GregorianCalendar birthCal = new GregorianCalendar();
        birthCal.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        birthCal.setTime(birthDate);

        int anniversary = 0; // 생일이 지났는지 여부를 체크하기 위한 년
        // If today's day-of-year is earlier than the birthday's, the birthday has not come yet
        // this year. For example, with today at day 60, the birthday at day 100 and a year
        // difference of 14, the age is 14 - 1 = 13, which fails the check.
        if (currentCal.get(Calendar.DAY_OF_YEAR) < birthCal.get(Calendar.DAY_OF_YEAR)) {
            // 생일 거쳐오지 않았음 만 나이에서 -1 해줘야 함
            anniversary = -1;
        }
        // The threshold is inclusive: a user who turns 14 today passes.
        if (currentCal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR) + anniversary >= 14) {
            return true;
        }
        return false;
    }

    @Override
    public void birthEditTextChanged(int currentIndex, String s) {
        // Revalidates on every change so the confirm button always matches the current contents.
        checkTextValidate();
        int focusIndex = -1;

        // An empty string means the digit was deleted, so focus moves back. A filled digit moves
        // focus forward. At the first or last view focusIndex stays -1 and focus does not move.
        if (s.equals("")) {
            if (currentIndex > 0) {
                // 지웠을 떈 앞으로
                focusIndex = currentIndex - 1;
            }
        } else {
            if (currentIndex < birthEditViews.length - 1) {
                // 입력할 때 뒤로
                focusIndex = currentIndex + 1;
            }
        }

        if (focusIndex >= 0) {
            final BirthEditView birthEditView = birthEditViews[focusIndex];
            // Posted so the focus change happens after the current text-change callback returns
            // rather than during it.
            birthEditView.post(new Runnable() {
                @Override
                public void run() {
                    birthEditView.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(birthEditView, 0);
                }
            });
        }
    }
}
