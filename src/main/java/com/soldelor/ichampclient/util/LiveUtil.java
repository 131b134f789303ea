/*
 * Shows the live selection dialog and routes its outcome. On success it opens
 * YouTubeCommentActivity with the stream and level-up extras; on failure it shows an alert chosen
 * by result code. makeAlert maps three codes to dialogs: one offers to open the shop, one shows a
 * purchase error, and one may close the live screen. startLiveActivity builds the intent and
 * launches it through a wrapper that logs before starting.
 */
package com.soldelor.ichampclient.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.soldelor.ichampclient.MainApp;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.ShopActivity;
import com.soldelor.ichampclient.act.YouTubeCommentActivity;
import com.soldelor.ichampclient.dao.live.LiveStream;
import com.soldelor.ichampclient.data.shop.ShopTab;
import com.soldelor.ichampclient.dialog.LiveSelectDialog;

public class LiveUtil {
	//Live 선택 다이얼로그를 노출하고, 성공시 Live 동영상을 재생한다.
	public static void showDialog(final Context context, final LiveSelectDialog.ISelectDialogCloseListener listener, final LiveStream stream, Boolean isDownload) {


		Dialog dlg = new LiveSelectDialog(context, new ResultCallBack() {

			@Override
			public void resultSuccess(int level_up_reward, int user_up_level, boolean grade_up) {
				// Starts from MainApp.mOldCtx, not the dialog's context; the NEW_TASK flag added
				// in startLiveActivity lets a non-Activity context start it.
				startLiveActivity(MainApp.mOldCtx, stream, level_up_reward, user_up_level, grade_up);
			}

			@Override
			public void resultFail(int code) {
				makeAlert(context,code);
			}
		}, listener, isDownload);
		// A touch outside the dialog doesn't dismiss it.
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
	}
	
	//Live Alert 팝업 => 결과 코드에 따라 alert 을 노출한다.
	public static void makeAlert(final Context context, int code) {
		// Any code other than 1002, 1003 or 1004 falls to default and shows nothing.
		switch (code) {
		case 1002:
			//참심충전 alert 처리한다.
			DialogUtil.makeConfirmWithCancelDialog(context, 0, context.getString(R.string.shop_chamsim_heart_charge), R.string.btn_yes, R.string.btn_no,
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == DialogInterface.BUTTON_POSITIVE) {
						// Casts context to Activity, so code 1002 needs an Activity context.
						ShopActivity.open((Activity)context, ShopTab.INAPP, false);
					}else{
						dialog.dismiss();
					}
				}
			});
			break;
		case 1003:
			//구매 오류 alert 처리한다.
			DialogUtil.makeConfirmDialog(context, R.string.live_buy_error2);
			break;
		case 1004:
			//시청불가 alert 처리 후 YouTubeCommentActivity이면 종료한다.
			DialogUtil.makeConfirmDialog(context, R.string.non_payable_time_due_to_pd_ranking, new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Finishes the screen only when the alert came from YouTubeCommentActivity;
					// other contexts just show the message.
					if(context instanceof YouTubeCommentActivity){
						((Activity)context).finish();
					}
				}
			});
			break;
		default:
			break;
		}
	}
		
	public static void startLiveActivity(Context context, LiveStream liveStream, int levelUpReward, int userUpLevel, boolean isLevelUp) {
		Intent intent = new Intent(context, YouTubeCommentActivity.class);
		// SINGLE_TOP delivers the intent to a YouTubeCommentActivity already at the top of the
		// stack instead of creating a second one.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("liveStream", liveStream);
		intent.putExtra("level_up_reward", levelUpReward);
		intent.putExtra("user_up_level", userUpLevel);
		intent.putExtra("grade_up", isLevelUp);
		safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);

	}

	public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent){
		com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		
		// A null intent returns without starting anything.
		if (intent == null) return; context.startActivity(intent);
	}
}
