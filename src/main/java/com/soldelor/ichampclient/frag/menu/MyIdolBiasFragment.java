/*
 * Lets the user pick one bias idol from their my-idol list, shown in a two-column grid, and saves
 * the list and the bias to the server. The fragment runs in first-setting mode when the launching
 * intent carries a "my_info" UserInfo; otherwise it loads the user's info with MY_IDOL_GET. The
 * adapter, setUserInfo and the edit-list callback all update selectedBias, then refresh the title
 * and buttons through setMyBiasTitle and checkBtn. The edit button fetches every idol and hands
 * the result to a separate selection flow, whose outcome returns through a FINISH_MY_IDOL
 * callback. finish() decides between closing, logging out and saving with putMyIdolList.
 */
package com.soldelor.ichampclient.frag.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.soldelor.ichampclient.MainApp;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.myidol.MyIdol;
import com.soldelor.ichampclient.dao.myidol.MyIdolListResult;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.data.app.Success;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.libs.CallbackManager;
import com.soldelor.ichampclient.libs.GsonManager;
import com.soldelor.ichampclient.libs.LoginManager;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.AdTargetManager;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.Utils;
import com.soldelor.ichampclient.util.WidgetUtil;
import com.soldelor.ichampclient.widget.ProgressDialog;
import com.soldelor.ichampclient.widget.menu.MyIdolBiasAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class MyIdolBiasFragment extends BaseFragment implements MyIdolBiasAdapter.IMyIdolBiasSelectListener {

    /**
     * True only when the intent carries "my_info". It switches checkBtn, finish and the navigation
     * after a save to first-run behaviour.
     */
    public boolean isFirstSetting = false;
    public boolean isFistLoad = true;


    public TextView tvBiasTitle;
    public RecyclerView recyclerIdolList;
    public Button btnStart;
    public LinearLayout containerEditBtn;
    public Button btnEdit;


    /**
     * Filled from the intent in onCreate or from the MY_IDOL_GET response. When it is already set
     * at onViewCreated, the network fetch is skipped.
     */
    public UserInfo userInfo;
    public MyIdolBiasAdapter myIdolBiasAdapter;
    /**
     * Replaced as a whole by setUserInfo or by the edit callback. Its ids become the "idol_ids"
     * sent on save.
     */
    public ArrayList<MyIdol> idolList = new ArrayList<>();

    /**
     * orgBias is the bias as loaded. finish compares selectedBias with it to decide whether a save
     * is needed.
     */
    public MyIdol selectedBias = null;
    public MyIdol orgBias = null;

    /**
     * Read only in first-setting mode. When true, leaving closes the activity without the logout
     * confirmation.
     */
    public boolean isClickMyIdolNext = false;

    /**
     * Set once the edit flow returns a list, forcing a save on finish even when the bias is
     * unchanged.
     */
    public boolean modifyMyIdolList = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_my_bias_select, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvBiasTitle = (TextView) view.findViewById(R.id.tv_bias_title);
        recyclerIdolList = (RecyclerView) view.findViewById(R.id.recycler_idol_list);
        btnStart = (Button) view.findViewById(R.id.btn_start);
        containerEditBtn = (LinearLayout) view.findViewById(R.id.container_edit_btn);
        btnEdit = (Button) view.findViewById(R.id.btn_edit);

        //초기화 진행
        btnStart.setVisibility(View.GONE);
        containerEditBtn.setVisibility(View.GONE);

        myIdolBiasAdapter = new MyIdolBiasAdapter(this, this);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerIdolList.setLayoutManager(staggeredGridLayoutManager);
        recyclerIdolList.setHasFixedSize(false);
        recyclerIdolList.setAdapter(myIdolBiasAdapter);
        // With no item animator, changes to the adapter data redraw without animation.
        recyclerIdolList.setItemAnimator(null);


        //패딩 처리
        DisplayMetrics dm = new DisplayMetrics();
        getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, on a 1080px-wide screen where 148dp converts to 444px, the padding is (1080
        // - 888) / 2 = 96px on each side, which centres the two columns.
        int padding = (dm.widthPixels - (WidgetUtil.convertDpToPixel(148) * 2)) / 2;    //2개 열 너비를 뺀 나머지 좌우 여백을 계산

        recyclerIdolList.setPadding(padding, recyclerIdolList.getPaddingTop(), padding, recyclerIdolList.getPaddingBottom());

        if (userInfo != null) {
            setUserInfo(userInfo);
        } else {
            getMyIdolInfo();
        }


        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putMyIdolList();
            }
        });

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMyIdolSelectList();
            }
        });
    }

    /**
     * Requests only the user's own idols ("all_idol_yn" "N"). The progress dialog is dismissed in
     * onComplete, and a failure leaves the grid as it was.
     */
    private void getMyIdolInfo() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("all_idol_yn", "N");

        showProgressDialog();
        RequestExecute.onRequestCallback(getLifecycleActivity(), RequestProcotols.MY_IDOL_GET,
                params, new Callback<MyIdolListResult>() {
                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }

                    @Override
                    public void onSuccess(MyIdolListResult value) {
                        // Scrolls back to the top before the data is replaced. A response without
                        // a user leaves the screen unchanged.
                        if (recyclerIdolList.getAdapter().getItemCount() > 0) {
                            recyclerIdolList.scrollToPosition(0);
                        }
                        userInfo = value.getUser();
                        if (userInfo == null) {
                            return;
                        }
                        setUserInfo(userInfo);
                    }
                });

    }

    /**
     * Requests every idol ("all_idol_yn" "Y"). With no onComplete override here, onFail and
     * onSuccess each dismiss the progress dialog themselves. On failure, a confirm dialog shows
     * the error and its button only closes it.
     */
    private void getMyIdolSelectList() {
        showProgressDialog();

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("all_idol_yn", "Y");
        RequestExecute.onRequestCallback(getLifecycleActivity(), RequestProcotols.MY_IDOL_GET, params, new Callback<MyIdolListResult>() {
            @Override
            public void onFail(Throwable t) {
                dismissProgressDialog();

                DialogUtil.makeConfirmUsingString(getLifecycleActivity(), null, getLifecycleActivity().getString(R.string.error_get_myidol_select), getLifecycleActivity().getString(R.string.btn_confirm), null, false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
            }

            @Override
            public void onSuccess(final MyIdolListResult value) {
                dismissProgressDialog();

                //마이아이돌 선택 완료시
                CallbackManager.getInstance().registerCallback(CallbackManager.RequestCode.FINISH_MY_IDOL, new Callback<Object>() {

                    @Override
                    public void onSuccess(Object object) {
                        modifyMyIdolList = true;
                        if (object instanceof ArrayList) {
                            ArrayList<MyIdol> list = (ArrayList<MyIdol>) object;
                            if (!list.contains(orgBias)) {
                                selectedBias = null;
                            } else {
                                selectedBias = orgBias;
                            }
                            idolList = list;
                            myIdolBiasAdapter.setMyIdols(idolList, selectedBias);
                            setMyBiasTitle();
                            checkBtn();
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });

                // The full MY_IDOL_GET result travels in a SELECT_MY_IDOL Extras to
                // ExtraUtil.onExtraInit.
                Extras extras = new Extras(ExtraType.SELECT_MY_IDOL);
                extras.setMyIdolListResult(value);
                ExtraUtil.onExtraInit(getLifecycleActivity(), extras);
            }
        });


    }

    /**
     * Called by the adapter when an idol is tapped. It moves the adapter's highlight, records the
     * choice, then refreshes the title and buttons.
     */
    @Override
    public void selectBias(MyIdol idol) {
        myIdolBiasAdapter.setBias(idol);
        this.selectedBias = idol;

        setMyBiasTitle();
        checkBtn();
    }

    /**
     * Sends every id in idolList as a JSON array string plus the selected bias's id. For example,
     * ids 3 and 7 give "idol_ids" "[3,7]". It reads selectedBias without a null check, so callers
     * reach it only once a bias is chosen.
     */
    private void putMyIdolList() {

        showProgressDialog();

        HashMap<String, Object> params = new HashMap<String, Object>();
        ArrayList<Integer> currSelectIdolIds = new ArrayList<>();
        for (MyIdol idol : idolList) {
            currSelectIdolIds.add(idol.getIdolId());
        }
        params.put("idol_ids", GsonManager.getInstance().toJson(currSelectIdolIds));
        params.put("bias_id", selectedBias.getIdolId());

        RequestExecute.onRequestCallback(getLifecycleActivity(), RequestProcotols.MY_IDOL_PUT, params, new Callback<Success>() {

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(Success value) {

                // The member is marked locally as having a bias.
                if (LoginManager.getInstance().getMember() != null) {
                    LoginManager.getInstance().getMember().setBiasYn("Y");
                }

                // First setting goes to the intro screen. Otherwise the ad targeting bias is
                // updated, the REFRESH_HOME action is broadcast, and the activity closes.
                if (isFirstSetting) {
                    Utils.moveToIntro(getLifecycleActivity());
                } else {

                    // sdk
                    AdTargetManager.getInstance().setMyBiasId(selectedBias.getIdolId());

                    MainApp.mOldCtx.sendBroadcast(new Intent("com.soldelor.ichampclient.REFRESH_HOME"));
                    getLifecycleActivity().finish();
                }
            }

            @Override
            public void onFail(Throwable t) {
                // On failure only a toast is shown, and the screen stays open so the user can try
                // again.
                Toast.makeText(getContext(), getContext().getString(R.string.error_save_myidol), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presence of the "my_info" extra alone selects first-setting mode.
        userInfo = (UserInfo) getLifecycleActivity().getIntent().getSerializableExtra("my_info");
        if (userInfo != null) {
            isFirstSetting = true;
            isClickMyIdolNext = getLifecycleActivity().getIntent().getBooleanExtra("click_my_idol_next", false);
        }
    }

    @Override
    public ProgressDialog getProgress() {
        // Reuses the existing dialog when there is one; otherwise DialogUtil supplies one.
        if (progressDialog != null) {
            return progressDialog;
        } else {
            return DialogUtil.getProgressDialog(getContext());
        }
    }

    /**
     * In first-setting mode, the start button is only made visible here, once a bias exists. In
     * edit mode, the edit container is always shown. The adapter's last-blank flag follows the
     * same conditions.
     */
    public void checkBtn() {
        if (isFirstSetting) {
            if (selectedBias != null) {
                btnStart.setVisibility(View.VISIBLE);
                myIdolBiasAdapter.setLastBlank(true);
            } else {
                myIdolBiasAdapter.setLastBlank(false);
            }
        } else {
            containerEditBtn.setVisibility(View.VISIBLE);
            myIdolBiasAdapter.setLastBlank(true);
        }
    }

    /**
     * In first-setting mode, leaving without the "next" flag asks for confirmation, and a positive
     * answer logs out of the idol account and moves to the intro in onComplete. In edit mode with
     * user info loaded, leaving is refused while no bias is chosen. A save happens when the list
     * was modified or the bias differs from orgBias; for example, orgBias A and selected B trigger
     * putMyIdolList, which closes the activity only on success.
     */
    @Override
    public void finish() {
        if (isFirstSetting) {
            if (isClickMyIdolNext) {
                getLifecycleActivity().finish();
            } else {

                DialogUtil.makeConfirmWithCancelDialog(getContext(), R.string.my_bias_select_exit_warn, R.string.btn_confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            LoginManager.getInstance().onIdolLogout(getContext(), new Callback<Boolean>() {
                                @Override
                                public void onComplete() {

                                    super.onComplete();
                                    Utils.moveToIntro(getContext());
                                }

                                @Override
                                public void onSuccess(Boolean value) {

                                }

                                @Override
                                public void onFail(Throwable t) {

                                }
                            });
                        }
                    }
                });
            }
        } else {

            if (userInfo != null) {
                if (selectedBias == null) {
                    // An error dialog is shown, and the fragment stays open.
                    DialogUtil.makeConfirmDialog(getContext(), R.string.error_delete_bias);
                    return;
                }

                /**
                 * 대표 아이돌을 변경하였거나, 마이아이돌 리스트를 변경한 경우에는 SET 호출
                 */
                if (modifyMyIdolList || !selectedBias.equals(orgBias)) {
                    putMyIdolList();
                    return;
                }
            }
            getLifecycleActivity().finish();
        }
    }

    /**
     * Resets the list and the selection to the server's values. It leaves modifyMyIdolList as it
     * was.
     */
    private void setUserInfo(UserInfo info) {
        userInfo = info;
        orgBias = userInfo.getBaisIdol();
        selectedBias = orgBias;
        idolList = userInfo.getMyIdolList();

        myIdolBiasAdapter.setMyIdols(idolList, selectedBias);
        setMyBiasTitle();
        checkBtn();
    }

    /**
     * The first title is the default, and the second replaces it once a bias is selected.
     */
    public void setMyBiasTitle() {
        tvBiasTitle.setText(R.string.my_bias_select_title1);
        if (selectedBias != null) {
            tvBiasTitle.setText(R.string.my_bias_select_title2);
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.my_bias_select_navi_title);
    }
}
