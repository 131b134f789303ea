/*
 * Shows a dialog that offers two live-stream products and buys the one the user taps. On creation
 * it binds its views and then fetches the product list. The first product is stored as the tag of
 * the buy button and the second as the tag of the sample button, and these tags supply the id sent
 * with the purchase request. Results go to the ResultCallBack, as reward values on success or as
 * ERROR codes on failure, and every dismissal also notifies the close listener. A flag blocks a
 * second purchase while one is in flight.
 */
package com.soldelor.ichampclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.live.Product;
import com.soldelor.ichampclient.dao.live.ProductList;
import com.soldelor.ichampclient.data.shop.PurchaseResult;
import com.soldelor.ichampclient.exception.ApiFailException;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.DeviceUtil;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ResultCallBack;

import java.io.IOException;
import java.util.HashMap;

import quizchamp1.MapHelper;

public class LiveSelectDialog extends Dialog implements View.OnClickListener {

    /**
     * Codes passed to resultFail so the caller can tell why a purchase failed.
     */
    public static final int ERROR_DEFAULT = 1001;
    public static final int ERROR_EXCEED = 1002;
    public static final int ERROR_NOT_FOUND = 1003;
    public static final int ERROR_PD_RANKING_PERIOD = 1004;

    private Context mContext;
    private ImageView btnCancel;
    private RelativeLayout btnBuy;
    private RelativeLayout btnSample;
    private TextView txtFinish;

    private ResultCallBack resultCallBack;
    private ISelectDialogCloseListener selectDialogCloseListener;
    /**
     * When false, the finish text is hidden once the dialog is set up.
     */
    private Boolean finishFlag;
    private TextView buyTitle1;
    private TextView buyTitle2;
    private TextView buyHeart1;
    private TextView buyHeart2;

    private Dialog mProgressDialog;
    /**
     * Retry counter for purchases that fail with an IOException; reset to zero on success and
     * whenever a failure toast is shown.
     */
    private int buyRetryCount = 0;
    /**
     * True from the start of a purchase request until its callback finishes, so repeated taps do
     * not send duplicate requests.
     */
    private boolean isBuyRunning = false;

    public LiveSelectDialog(@NonNull Context context, ResultCallBack resultCallBack, ISelectDialogCloseListener selectDialogCloseListener, Boolean isfi) {
        super(context);
        this.resultCallBack = resultCallBack;
        this.finishFlag = isfi;
        this.mContext = context;
        this.selectDialogCloseListener = selectDialogCloseListener;
    }

    public interface ISelectDialogCloseListener {
        void dialogClose();
    }

    private void init() {
        HashMap<String, Object> params = new HashMap<>();
        // Loads products asynchronously; the button tags stay null until this succeeds, and
        // onClick ignores taps on a button without a tag.
        RequestExecute.onRequestCallback(getContext(), RequestProcotols.LIVE_PRODUCT_GET, params, new Callback<ProductList>() {
            @Override
            public void onSuccess(ProductList data) {
                // Expects at least two products: index 0 fills the buy button and its labels,
                // index 1 the sample button. The heart cost is shown with a leading minus, so a
                // cost of 30 displays as -30.
                btnBuy.setTag(data.getProductList().get(0));
                buyTitle1.setText(data.getProductList().get(0).getName());
                buyHeart1.setText("-" + data.getProductList().get(0).getHeart());

                btnSample.setTag(data.getProductList().get(1));
                buyTitle2.setText(data.getProductList().get(1).getName());
                buyHeart2.setText("-" + data.getProductList().get(1).getHeart());
            }

            @Override
            public void onFail(Throwable throwable) {
                // A failed load shows an error dialog and closes this one, which also fires the
                // close listener.
                DialogUtil.makeConfirmDialog(mContext, R.string.live_buy_error3);
                dismiss();
            }
        });
        if(!finishFlag) {
            txtFinish.setVisibility(View.GONE);
        }
    }

    private void setContent() {
        btnCancel = findViewById(R.id.live_btn_cancel);
        btnBuy = findViewById(R.id.live_btn_buy);
        btnSample = findViewById(R.id.live_btn_sample);
        txtFinish = findViewById(R.id.live_text_finish);
        buyTitle1 = findViewById(R.id.txt_live_buy_title1);
        buyTitle2 = findViewById(R.id.txt_live_buy_title2);
        buyHeart1 = findViewById(R.id.txt_live_but_heart1);
        buyHeart2 = findViewById(R.id.txt_live_but_heart2);

        btnCancel.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        btnSample.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, as Android requires for window
        // features. The transparent background lets the layout's own shape show, and the window
        // then spans the screen width while its height wraps the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_livestream);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mProgressDialog = DialogUtil.getProgressDialog(mContext);

        // Views are looked up before init runs, because init's callbacks and its finish-text check
        // write to them.
        setContent();
        init();
    }

    @Override
    public void dismiss() {

        // Cancel, a successful purchase, a failed purchase and a failed load all close through
        // here, so the listener hears about each of them.
        super.dismiss();
        if(selectDialogCloseListener != null) {
            selectDialogCloseListener.dialogClose();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_btn_buy:
                if(btnBuy.getTag() != null) {
                    // The tag holds the Product set by init; its numeric id is sent as a string.
                    liveStreamBuy(String.valueOf(((Product)btnBuy.getTag()).getId()));
                }
                break;
            case R.id.live_btn_sample:
                if(btnSample.getTag() != null) {
                    liveStreamBuy(String.valueOf(((Product)btnSample.getTag()).getId()));
                }
                break;
            case R.id.live_btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void liveStreamBuy(String id) {
        // Ignores the call while an earlier purchase is still waiting for its response.
        if (isBuyRunning) {
            return;
        }

        isBuyRunning = true;

        HashMap params = MapHelper.hashMapOf("id", id);

        // The progress dialog stays up until a callback dismisses it.
        mProgressDialog.show();

        RequestExecute.onRequestCallback(mContext, RequestProcotols.LIVE_BUY_POST, params, new Callback<PurchaseResult>() {
            @Override
            public void onSuccess(PurchaseResult data) {
                // When the result carries no user, the reported values are no reward, level 0 and
                // no grade-up.
                int rewardHeart = 0;
                int curLevel = 0;
                boolean isGradeUp = false;

                if( data.getUser() != null ) {
                    rewardHeart = data.getUser().getLevelUpReward();
                    isGradeUp = data.getUser().isGradeUp();
                    curLevel = data.getUser().getLevel();
                }

                resultCallBack.resultSuccess(rewardHeart, curLevel, isGradeUp);

                // The flag and retry count are reset before the dialog closes, so a later purchase
                // is not blocked.
                isBuyRunning = false;
                buyRetryCount = 0;

                mProgressDialog.dismiss();
                dismiss();
            }

            @Override
            public void onFail(Throwable throwable) {
                // Known API error codes report a specific reason and close the dialog before the
                // common steps below run; unlisted codes go straight to those steps.
                if( throwable instanceof ApiFailException ) {
                    ApiFailException e = (ApiFailException) throwable;
                    switch (e.getError().getCode()) {
                        case EAPI_LIVE_EXCEEDED_MY_REWARD:
                            resultCallBack.resultFail(ERROR_EXCEED);
                            mProgressDialog.dismiss();
                            dismiss();
                            break;
                        case EAPI_LIVE_PRODUCT_NOTFOUND:
                            resultCallBack.resultFail(ERROR_NOT_FOUND);
                            mProgressDialog.dismiss();
                            dismiss();
                            resultCallBack.resultFail(ERROR_PD_RANKING_PERIOD);
                            mProgressDialog.dismiss();
                            dismiss();
                            break;
                        case NON_PAYABLE_TIME_DUE_TO_PD_RANKING:
                            resultCallBack.resultFail(ERROR_PD_RANKING_PERIOD);
                            mProgressDialog.dismiss();
                            dismiss();
                            break;
                    }
                } else if (throwable instanceof IOException){
                    mProgressDialog.dismiss();
                    // Logs the stream failure with the request name before deciding whether to
                    // retry.
                    DeviceUtil.logUnexpecedEndOfStream(throwable, RequestProcotols.LIVE_BUY_POST.toString());

                    if (buyRetryCount < 0) {
                        buyRetryCount++;
                        isBuyRunning = false;
                        liveStreamBuy(id);
                    } else {
                        Toast.makeText(mContext, R.string.error_fail, Toast.LENGTH_SHORT).show();
                        buyRetryCount = 0;
                    }
                } else {
                    mProgressDialog.dismiss();
                    Toast.makeText(mContext, R.string.error_fail, Toast.LENGTH_SHORT).show();
                    buyRetryCount = 0;
                }
                // Runs after every failure branch: it hides the progress dialog, reports
                // ERROR_DEFAULT, clears the in-flight flag so a new tap can buy again, and closes
                // the dialog.
                mProgressDialog.dismiss();
                resultCallBack.resultFail(ERROR_DEFAULT);
                isBuyRunning = false;
                dismiss();
            }
        });
    }
}
