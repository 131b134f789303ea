/*
 * Lets the user pick idols from a list passed in through the activity intent, narrow that list
 * with a search box, and toggle selections up to a per-user maximum. `allIdolList` keeps the full
 * set, `idolList` is the filtered view shown by the adapter, and `selectedIdolList` is changed in
 * place by taps. Every change goes through `resetIdolList`, which updates the adapter and then
 * refreshes the remaining-count label and the bottom button. The button's mode decides what a tap
 * does: ask for a missing idol, move on to bias setup, or return the selection to the caller.
 * `onCreate` must read the intent extras before `onViewCreated` builds the list from them.
 */
package com.soldelor.ichampclient.frag.menu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.myidol.MyIdol;
import com.soldelor.ichampclient.dao.myidol.MyIdolListResult;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.libs.LocaleManager;
import com.soldelor.ichampclient.libs.LoginManager;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.request.RequestUrl;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.SearchUtil;
import com.soldelor.ichampclient.util.Utils;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.menu.MyIdolSelectAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The adapter gets this fragment as its listener, so taps on rows come back through `selectIdol`.
 */
public class MyIdolSelectFragment extends BaseFragment implements MyIdolSelectAdapter.IMyIdolSelectListener {

    public LinearLayout layoutDesc;
    public TextView tvIdolSettingCount;
    public EditText etSearch;
    public ImageView ivCancel;
    public RecyclerView recyclerIdolList;
    public Button btnNext;

    public MyIdolSelectAdapter myIdolSelectAdapter;

    /**
     * The view currently handed to the adapter; search filtering clears and refills it.
     */
    public ArrayList<MyIdol> idolList;
    /**
     * Its own container, filled by `addAll`, so clearing `idolList` during a search does not lose
     * the source entries needed when the query is cleared.
     */
    public ArrayList<MyIdol> allIdolList = new ArrayList<>();
    /**
     * Toggled in place by `selectIdol`, then copied to the user or returned as the activity
     * result.
     */
    public ArrayList<MyIdol> selectedIdolList;

    /**
     * Taken from the user info; `selectIdol` refuses to add more than this many.
     */
    public int maxCount;
    public MyIdolListResult myIdolListResult;

    /**
     * Mode constants that `checkBtnMode` picks between and the button click handler switches on.
     */
    public final int BTN_MODE_NEXT = 0;
    public final int BTN_MODE_EMPTY = 1;
    public final int BTN_MODE_GONE = 2;
    public final int BTN_MODE_APPLY = 3;
    /**
     * Starts as GONE, which matches the button being hidden in `onViewCreated` until the first
     * `checkBtnMode` runs.
     */
    public int btnMode = BTN_MODE_GONE;

    /**
     * Set while a request call is in flight, so repeated taps cannot send the same request twice.
     */
    public boolean isMyIdolRequesting = false;

    /**
     * From the `first_setting` extra, default false. When true, the button goes on to bias setup
     * and backing out asks for confirmation and logs out; when false, the button applies the
     * selection and closes.
     */
    public boolean isFirstSetting = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the window from resizing or panning when the soft keyboard opens over the list.
        getLifecycleActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // The result extra must be present, because `setMyIdolListResult` dereferences it as soon
        // as the view is created.
        myIdolListResult = (MyIdolListResult) getLifecycleActivity().getIntent().getSerializableExtra("my_idol_result");
        isFirstSetting = getLifecycleActivity().getIntent().getBooleanExtra("first_setting", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_my_idol_select, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutDesc = view.findViewById(R.id.layout_desc);
        tvIdolSettingCount = view.findViewById(R.id.tv_idol_setting_count);
        etSearch = view.findViewById(R.id.et_search);
        ivCancel = view.findViewById(R.id.iv_cancel);
        recyclerIdolList = view.findViewById(R.id.recycler_idol_list);
        btnNext = view.findViewById(R.id.btn_next);

        // Both start hidden. The clear icon appears only while there is search text, and the
        // button only once `checkBtnMode` chooses a visible mode.
        ivCancel.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchText = s.toString();
                checkSearchKeyword(searchText);
            }
        });

        // Consumes only the keyboard's search action, which just hides the keyboard; filtering has
        // already happened live in `afterTextChanged`.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerIdolList.setLayoutManager(layoutManager);
        // fixed size
        recyclerIdolList.setHasFixedSize(false);
        // adapter
        myIdolSelectAdapter = new MyIdolSelectAdapter(this, this);
        recyclerIdolList.setAdapter(myIdolSelectAdapter);

        recyclerIdolList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                // Returning false lets the touch still reach the list, so scrolling works while
                // the keyboard closes.
                return false;
            }
        });

        layoutDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on the mode last set by `checkBtnMode`; the GONE mode never gets here
                // because the button is hidden then.
                if (btnMode == BTN_MODE_EMPTY) {
                    requestNewIdol();
                } else if (btnMode == BTN_MODE_NEXT) {
                    // Stores the selection on the user, then drops the bias idol if it is no
                    // longer among the selected idols, so bias setup never starts from a
                    // deselected idol.
                    UserInfo userInfo = myIdolListResult.getUser();
                    userInfo.setMyIdolList(selectedIdolList);

                    if (!selectedIdolList.contains(userInfo.getBaisIdol())) {
                        userInfo.setBaisIdol(null);
                    }

                    Extras extras = new Extras(ExtraType.SELECT_MY_BIAS);
                    extras.setUserInfo(userInfo);
                    // 바이아스 설정으로 이동
                    extras.setClickMyIdolNext(true);
                    ExtraUtil.onExtraInit(getLifecycleActivity(), extras);
                } else if (btnMode == BTN_MODE_APPLY) {
                    // Hands the selected list back to the calling activity under the key `value`
                    // with `RESULT_OK`, then closes it.
                    Intent intent = new Intent();
                    intent.putExtra("value", selectedIdolList);
                    getLifecycleActivity().setResult(Activity.RESULT_OK, intent);
                    getLifecycleActivity().finish();
                }
            }
        });

        // Runs last because `resetIdolList` needs the adapter and the button created above.
        setMyIdolListResult(myIdolListResult);
    }

    /**
     * mode 따라 버튼 상태 설정
     */
    private void checkBtnMode() {
        // The order of these checks matters: an empty filtered list wins over everything else. For
        // example, a search with no matches and 2 selected idols still gives EMPTY, so the button
        // offers to request a new idol.
        if (idolList.size() == 0) {
            btnMode = BTN_MODE_EMPTY;
        } else if (selectedIdolList.size() == 0) {
            btnMode = BTN_MODE_GONE;
        } else if (isFirstSetting) {
            btnMode = BTN_MODE_NEXT;
        } else {
            btnMode = BTN_MODE_APPLY;
        }

        // The adapter's last-blank flag is switched together with the button's visibility.
        if (btnMode == BTN_MODE_GONE) {
            btnNext.setVisibility(View.GONE);
            myIdolSelectAdapter.setLastBlank(false);
        } else {
            myIdolSelectAdapter.setLastBlank(true);
            btnNext.setVisibility(View.VISIBLE);
            // Sets the default caption, which NEXT keeps, and then replaces it for EMPTY and
            // APPLY.
            btnNext.setText(R.string.myidol_select_next);

            if (btnMode == BTN_MODE_EMPTY) {
                btnNext.setText(R.string.myidol_request_caption);
            } else if (btnMode == BTN_MODE_APPLY) {
                btnNext.setText(R.string.btn_apply);
            }
        }
    }

    /**
     * 검색어 필터링
     *
     * @param searchText 검색할 문자열
     */
    private void checkSearchKeyword(String searchText) {
        // Rebuilt from `allIdolList` on every text change. An empty query restores the full list
        // and keeps the clear icon hidden.
        idolList.clear();
        ivCancel.setVisibility(View.GONE);

        if (TextUtils.isEmpty(searchText)) {
            idolList.addAll(allIdolList);
        } else {
            ivCancel.setVisibility(View.VISIBLE);
            for (MyIdol myIdol : allIdolList) {
                // The English name is tried first; `continue` stops an idol whose two names both
                // match from being added twice.
                if (SearchUtil.containsMatchString(myIdol.getIdolNameEng(), searchText)) {
                    idolList.add(myIdol);
                    continue;
                }
                if (SearchUtil.containsMatchString(myIdol.getIdolNameKor(), searchText)) {
                    idolList.add(myIdol);
                }
            }
        }

        // Passes null for the selection so only the visible list changes; selections made earlier
        // stay as they are.
        resetIdolList(idolList, null);
    }

    /**
     * 선택한 아이돌 체크
     */
    private void checkSelectedIdol() {
        String idolSettingText = "";
        int settingCount = selectedIdolList.size();

        // 선택멤버 0 초과시
        if (settingCount > 0) {
            // With `maxCount` 3 and 1 selected, this shows the remaining count, 2; with none
            // selected it shows the total, 3.
            idolSettingText = LocaleManager.getInstance().getString(R.string.myidol_select_remain, (maxCount - settingCount));
        } else {
            idolSettingText = LocaleManager.getInstance().getString(R.string.myidol_select_total, maxCount);
        }

        // Checked last so that a full selection overrides both texts above. With `maxCount` 0 and
        // nothing selected, the complete text is shown.
        if (settingCount == maxCount) {
            idolSettingText = LocaleManager.getInstance().getString(R.string.myidol_select_complete);
        }

        tvIdolSettingCount.setText(idolSettingText);
    }

    /**
     * 요청 아이돌 api call
     *
     * @param name 요청할 아이돌 입력한 이름
     */
    private void requestMyIdol(String name) {

        // The flag is cleared only in `onComplete`, so a new request can start only after the
        // previous call has finished.
        if (isMyIdolRequesting) {
            return;
        }

        isMyIdolRequesting = true;

        requestMyIdolApiCall(name);
    }

    private void requestMyIdolApiCall(String name) {
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        RequestUrl requestUrl = RequestProcotols.MYIDOL_REQUEST_POST;
        parameters.put("idol_name", name);

        showProgressDialog();
        // Posts the typed name as `idol_name`. A failure shows a short toast, and a success shows
        // a confirmation dialog.
        RequestExecute.onRequestCallback(getLifecycleActivity(), requestUrl, parameters,
                new Callback<Boolean>() {
                    @Override
                    public void onFail(Throwable e) {
                        Toast.makeText(getLifecycleActivity(), getLifecycleActivity().getResources().getString(R.string.error_myidol_request), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Boolean response) {
                        DialogUtil.makeConfirmUsingString(getLifecycleActivity(), null,
                                getLifecycleActivity().getString(R.string.myidol_request_success), getLifecycleActivity().getString(R.string.btn_confirm), null, false, null);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                        // Closes the progress dialog and clears the guard flag from
                        // `requestMyIdol`.
                        isMyIdolRequesting = false;
                    }
                });
    }

    /**
     * 아이돌 요청 Dialog
     */
    private void requestNewIdol() {
        // The dialog receives the full idol list, and the name the user types comes back through
        // `MyIdolRequestListener`.
        DialogUtil.myIdolRequestDialog(getLifecycleActivity(), allIdolList, new MyIdolRequestListener() {
            @Override
            public void onRequestBtnClick(String searchText) {
                requestMyIdol(searchText);
            }
        });
    }

    /**
     * 아이돌 리스트 reset
     */
    private void resetIdolList(ArrayList<MyIdol> idolList, ArrayList<MyIdol> selectIdolList) {
        // A null argument means that part is left unchanged: no `idolList` means the selection
        // only, no selection means the list only, otherwise both are set.
        if (idolList == null) {
            myIdolSelectAdapter.setSelectedIdolList(selectIdolList);
        } else if (selectIdolList == null) {
            myIdolSelectAdapter.setIdolList(idolList);
        } else {
            myIdolSelectAdapter.setIdolList(idolList, selectIdolList);
        }

        // Runs after every list or selection change, so the label and the button always match the
        // adapter's contents.
        checkSelectedIdol();
        checkBtnMode();
    }

    @Override
    public ProgressDialog getProgress() {
        // Reuses the inherited dialog if there is one; otherwise a new one comes from `DialogUtil`
        // and is not stored here.
        if (progressDialog != null) {
            return progressDialog;
        }
        return DialogUtil.getProgressDialog(getContext());
    }

    /**
     * 키보드 숨기기
     */
    private void hideKeyboard() {
        // Posted to the view so the keyboard is hidden after the current touch or editor event has
        // been handled; clearing focus stops the field from reopening it.
        etSearch.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                etSearch.clearFocus();
            }
        });
    }

    public void setMyIdolListResult(MyIdolListResult myIdolListResult) {
        this.myIdolListResult = myIdolListResult;

        UserInfo userInfo = myIdolListResult.getUser();

        // maxCount keeps its previous value, initially 0, when the result has no user. The
        // selection read below then starts from an empty list.
        if (userInfo != null) {
            maxCount = userInfo.getIdolMaxCount();
        }

        // Can be called again with a new result. It replaces the full copy, the shown list and the
        // selection, then refreshes everything through `resetIdolList`.
        allIdolList.clear();
        allIdolList.addAll(myIdolListResult.getIdols());
        // The shown list starts unfiltered, taken straight from the result.
        idolList = myIdolListResult.getIdols();

        selectedIdolList = userInfo != null ? userInfo.getMyIdolList() : new ArrayList<MyIdol>();

        resetIdolList(idolList, selectedIdolList);
    }

    @Override
    public String getTitle() {
        return getString(R.string.my_idol_select_navi_title);
    }

    @Override
    public void finish() {
        // During first setup, leaving needs confirmation, because the positive choice logs the
        // idol account out.
        if (isFirstSetting) {
            DialogUtil.makeConfirmWithCancelDialog(getContext(), R.string.my_idol_select_exit_warn, R.string.btn_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        LoginManager.getInstance().onIdolLogout(getContext(), new Callback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                            }

                            @Override
                            public void onFail(Throwable e) {
                            }

                            // Goes to the intro screen once the logout call finishes; the success
                            // and failure handlers above do nothing.
                            @Override
                            public void onComplete() {
                                super.onComplete();
                                Utils.moveToIntro(getContext());
                            }
                        });
                    }
                }
            });
        } else {
            getLifecycleActivity().finish();
        }
    }

    @Override
    public void selectIdol(MyIdol myIdol) {
        // 이미 선택한 아이돌
        if (selectedIdolList.contains(myIdol)) {
            // Tapping an idol that is already selected removes it; `contains` and `remove` rely on
            // `MyIdol` equality.
            selectedIdolList.remove(myIdol);
        } else {
            // 설정 가능 아이돌 수에 도달했으면
            if (maxCount <= selectedIdolList.size()) {
                DialogUtil.makeConfirmUsingString(getContext(), null, String.format(getString(R.string.error_select_myidol_limit_3), maxCount),
                        getString(R.string.btn_confirm), null, false, null);
                return;
            }
            selectedIdolList.add(myIdol);
        }

        // Passes null for the list so only the adapter's selection is updated, and the current
        // search filter stays.
        resetIdolList(null, selectedIdolList);
    }

    /**
     * 마이아이돌 요청시 callback
     */
    public interface MyIdolRequestListener {
        /**
         * Called with the name typed in the request dialog, which is sent through the guarded
         * `requestMyIdol`.
         */
        void onRequestBtnClick(String text);
    }

}
