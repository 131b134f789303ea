/*
 * Builds the app's alert and progress dialogs and opens a few shared popups. The confirm and error
 * helpers all funnel into the private show, which first checks alive, so nothing appears for a
 * null or finishing activity. It then builds an AlertDialog whose buttons share one click
 * listener, so a listener tells them apart by the which argument. Overloads fill in defaults: a
 * resource id of 0 means no title, or the standard confirm or cancel label, resolved by text. The
 * mission helpers share one flag kept on MissionNoticeDialog: showMissionNotice stores whether the
 * user's mission is still open, and checkMissionAndShowMissionNotice later reads it to decide
 * whether an action may go on.
 */
package com.soldelor.ichampclient.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.mission.Mission;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.databinding.DialogRequestMyidolBinding;
import com.soldelor.ichampclient.dialog.MissionNoticeDialog;
import com.soldelor.ichampclient.exception.ApiException;
import com.soldelor.ichampclient.frag.menu.MyIdolSelectFragment;
import com.soldelor.ichampclient.logic.dlg.NicknameSettingDlg;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.util.List;

/**
 * The app's alert dialogs (confirm, confirm with cancel, error with retry) and progress dialogs,
 * plus the small popups that several screens open.
 */
public class DialogUtil {

    /**
     * A plain Context that is not an Activity always passes; only a null context or an Activity
     * already finishing is refused, since a dialog cannot be attached to a window that is closing.
     */
    private static boolean alive(Context ctx) {
        return ctx != null && !(ctx instanceof Activity && ((Activity) ctx).isFinishing());
    }

    /**
     * Common builder behind the confirm and error helpers. The same listener goes to both buttons,
     * so with a negative label the listener must check which for BUTTON_POSITIVE or
     * BUTTON_NEGATIVE.
     */
    private static void show(Context ctx, CharSequence title, CharSequence msg, String positive, String negative,
                             boolean cancelable, DialogInterface.OnClickListener listener) {
        // Checked again here because makeConfirmUsingString with a title calls in without its own
        // check.
        if (!alive(ctx)) return;
        AlertDialog.Builder b = new AlertDialog.Builder(ctx).setMessage(msg).setCancelable(cancelable)
                .setPositiveButton(positive, listener);
        // A null or empty title leaves the dialog with no title bar rather than an empty one.
        if (!TextUtils.isEmpty(title)) b.setTitle(title);
        // Only a non-null label adds a second button; the single-button confirm dialogs pass null
        // here.
        if (negative != null) b.setNegativeButton(negative, listener);
        b.show();
    }

    /**
     * Falls back to defResId when resId is 0. For example text(ctx, 0, R.string.btn_confirm) gives
     * the confirm label, while a non-zero id is used as given.
     */
    private static String text(Context ctx, int resId, int defResId) {
        return ctx.getString(resId != 0 ? resId : defResId);
    }

    public static ProgressDialog getProgressDialog(Context ctx) {
        return new ProgressDialog(ctx);
    }

    /** A progress dialog whose spinner is drawn in white (SRC_IN tint). */
    public static ProgressDialog getProgressDialogSrcIn(Activity act) {
        // The spinner is found as the first child of the dialog's content frame and is tinted only
        // when that child is a ProgressBar; any other layout is returned unchanged.
        ProgressDialog d = new ProgressDialog(act);
        View v = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        if (v instanceof ProgressBar) {
            ((ProgressBar) v).getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }
        return d;
    }

    /** A progress dialog that leaves the screen behind it undimmed. */
    public static ProgressDialog getTransParentProgressDialog(Activity act) {
        ProgressDialog d = new ProgressDialog(act);
        // The window can be null, so the dim flag is cleared only when there is one.
        if (d.getWindow() != null) d.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return d;
    }

    public static void makeConfirmDialog(Context ctx, int msgResId) {
        makeConfirmDialog(ctx, msgResId, null);
    }

    public static void makeConfirmDialog(Context ctx, int msgResId, DialogInterface.OnClickListener listener) {
        // alive is checked before getString so a null context is not used for the lookup; show
        // would refuse it too, but only after the string had been read.
        if (alive(ctx)) show(ctx, null, ctx.getString(msgResId), ctx.getString(R.string.btn_confirm), null, false, listener);
    }

    public static void makeConfirmUsingString(Context ctx, String msg, DialogInterface.OnClickListener listener) {
        // Not cancelable: the user leaves only through the confirm button, which reports to the
        // listener when one is given.
        if (alive(ctx)) show(ctx, null, msg, ctx.getString(R.string.btn_confirm), null, false, listener);
    }

    public static void makeConfirmUsingString(Context ctx, String title, String msg, String positive, String negative,
                                              boolean cancelable) {
        makeConfirmUsingString(ctx, title, msg, positive, negative, cancelable, null);
    }

    public static void makeConfirmUsingString(Context ctx, String title, String msg, String positive, String negative,
                                              boolean cancelable, DialogInterface.OnClickListener listener) {
        // The caller supplies every label as a string, so no resource lookup needs a context, and
        // show's own alive check is enough.
        show(ctx, title, msg, positive, negative, cancelable, listener);
    }

    public static void makeConfirmCancelUsingString(Context ctx, String msg, DialogInterface.OnClickListener listener) {
        // Same two-button layout as makeConfirmWithCancelDialog, but with a raw message and the
        // fixed confirm and cancel labels.
        if (alive(ctx)) show(ctx, null, msg, ctx.getString(R.string.btn_confirm), ctx.getString(R.string.btn_cancel), false, listener);
    }

    public static void makeConfirmWithCancelDialog(Context ctx, int msgResId, int positiveResId,
                                                   DialogInterface.OnClickListener listener) {
        // A title id of 0 means the dialog gets no title.
        makeConfirmWithCancelDialog(ctx, 0, msgResId, positiveResId, listener);
    }

    public static void makeConfirmWithCancelDialog(Context ctx, int titleResId, int msgResId, int positiveResId,
                                                   DialogInterface.OnClickListener listener) {
        // Passes 0 as the negative id so the second button falls back to the default cancel label.
        if (alive(ctx)) makeConfirmWithCancelDialog(ctx, titleResId, ctx.getString(msgResId), positiveResId, 0, listener);
    }

    public static void makeConfirmWithCancelDialog(Context ctx, int titleResId, String msg, int positiveResId,
                                                   int negativeResId) {
        makeConfirmWithCancelDialog(ctx, titleResId, msg, positiveResId, negativeResId, null);
    }

    /** A title or button id of 0 means no title, or the default confirm / cancel label. */
    public static void makeConfirmWithCancelDialog(Context ctx, int titleResId, String msg, int positiveResId,
                                                   int negativeResId, DialogInterface.OnClickListener listener) {
        makeConfirmWithCancelDialog(ctx, titleResId, msg, positiveResId, negativeResId, listener, false);
    }

    public static void makeConfirmWithCancelDialog(Context ctx, int titleResId, String msg, int positiveResId,
                                                   int negativeResId, DialogInterface.OnClickListener listener, boolean cancelable) {
        if (!alive(ctx)) return;
        // Example: titleResId 0, positiveResId 0 and negativeResId 0 give an untitled dialog with
        // the confirm and cancel labels; only the cancelable variant lets the user close it with
        // back or by tapping outside.
        show(ctx, titleResId != 0 ? ctx.getString(titleResId) : null, msg, text(ctx, positiveResId, R.string.btn_confirm),
                text(ctx, negativeResId, R.string.btn_cancel), cancelable, listener);
    }

    public static void makeConfirmWithCancelDialogHtmlText(Context ctx, int titleResId, String html, int positiveResId,
                                                           DialogInterface.OnClickListener listener) {
        if (!alive(ctx)) return;
        // The message is HTML rendered in legacy mode, so simple markup such as bold or line
        // breaks shows as formatting. The negative button is always the default cancel label and
        // the dialog cannot be dismissed without a button.
        show(ctx, titleResId != 0 ? ctx.getString(titleResId) : null, Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY),
                text(ctx, positiveResId, R.string.btn_confirm), ctx.getString(R.string.btn_cancel), false, listener);
    }

    public static void showErrorDialog(Context ctx, Throwable t) {
        showErrorDialog(ctx, t, null);
    }

    /**
     * Shows the server's message for an API error, the common one for anything else. With a
     * listener the dialog offers retry (positive) and close (negative).
     */
    public static void showErrorDialog(Context ctx, Throwable t, DialogInterface.OnClickListener listener) {
        if (!alive(ctx)) return;
        // The server's text is used only for an ApiException whose error message is non-empty. Any
        // other throwable, for example an IOException, or an ApiException with a blank message,
        // gets the generic error_default text.
        String msg = t instanceof ApiException && !TextUtils.isEmpty(((ApiException) t).getError().getMessage())
                ? ((ApiException) t).getError().getMessage() : ctx.getString(R.string.error_default);
        // Without a listener there is one confirm button and nothing to report. With a listener,
        // retry and close both reach it, so it retries on BUTTON_POSITIVE and gives up on
        // BUTTON_NEGATIVE.
        if (listener == null) show(ctx, null, msg, ctx.getString(R.string.btn_confirm), null, false, null);
        else show(ctx, null, msg, ctx.getString(R.string.retry), ctx.getString(R.string.btn_close), false, listener);
    }

    public static void checkLevelUpDialog(Activity act, int level, int levelUpReward, boolean isGradeUp) {
        checkLevelUpDialog(act, level, levelUpReward, isGradeUp, null);
    }

    /**
     * Shows the level-up popup when there is a level-up reward or a grade-up, and runs next when it
     * closes; without a popup the caller goes on by itself (FadCreateFragment.checkAndLevelUp).
     */
    public static void checkLevelUpDialog(Activity act, int level, int levelUpReward, boolean isGradeUp, Runnable next) {
        // Example: levelUpReward 50 shows the popup even without a grade-up, and isGradeUp true
        // shows it with a reward of 0. When neither holds, next is not run here.
        if (levelUpReward <= 0 && !isGradeUp) return;
        // The popup helper takes a Kotlin function, so next is wrapped in a lambda that returns
        // Unit, and a null next stays null.
        com.soldelor.ichampclient.util2.DialogUtil.showLevelUpPopup(act, level, levelUpReward, isGradeUp,
                next == null ? null : () -> { next.run(); return kotlin.Unit.INSTANCE; });
    }

    /**
     * Shows the mission notice for the mission a server answer carries and remembers whether the
     * user still has the mission open. Unless forced, it shows at most as often as
     * MissionNoticeDialog allows per day.
     */
    public static void showMissionNotice(Activity act, Mission mission, boolean force,
                                         MissionNoticeDialog.MissionNoticeCloseListener listener) {
        // Returns without calling the listener when the activity cannot host a DialogFragment or
        // there is no mission, so such a caller does not get its close callback.
        if (!(act instanceof FragmentActivity) || mission == null) return;
        // Stored before the once-per-day check so the open-mission flag is current even when the
        // notice itself is skipped.
        MissionNoticeDialog.setIsReadyUser(mission.isReady());
        // A skipped notice still reports a close, so a caller waiting on missionNoticeClose
        // carries on as if the dialog had been shown and closed.
        if (!force && !MissionNoticeDialog.checkShowNoticeDialog(mission.getDate())) {
            if (listener != null) listener.missionNoticeClose();
            return;
        }
        MissionNoticeDialog dlg = new MissionNoticeDialog();
        // Example: with 3 of 3 done the dialog shows the complete type even when forced; with 1 of
        // 3 a forced call shows the plain notice and an unforced one shows the NO_SHOW type.
        dlg.setMissionData(mission.getCompCnt() >= mission.getTotalCnt() ? MissionNoticeDialog.TYPE_MISSION_COMPLETE
                : force ? MissionNoticeDialog.TYPE_MISSION_NOTICE : MissionNoticeDialog.TYPE_MISSION_NOTICE_NO_SHOW,
                mission.getCompCnt(), mission.getTotalCnt());
        dlg.setMissionNoticeClose(listener);
        dlg.show(((FragmentActivity) act).getSupportFragmentManager(), "mission_notice");
    }

    /**
     * Lets the action go on (missionComplete) unless the user still has a mission open; then the
     * mission notice is shown instead when showNotice is set.
     */
    public static void checkMissionAndShowMissionNotice(Activity act, boolean showNotice,
                                                        MissionNoticeDialog.MissionProgressListener listener) {
        // Reads the value that showMissionNotice last stored; only a user without an open mission
        // gets missionComplete.
        if (!MissionNoticeDialog.getIsReadyUser()) {
            listener.missionComplete();
        } else if (showNotice && act instanceof FragmentActivity) {
            MissionNoticeDialog dlg = new MissionNoticeDialog();
            // No counts are passed (0 and 0), so this notice only tells the user to finish the
            // mission, without progress numbers.
            dlg.setMissionData(MissionNoticeDialog.TYPE_MISSION_NOTICE, 0, 0);
            dlg.show(((FragmentActivity) act).getSupportFragmentManager(), "mission_notice");
        }
    }

    /** Asks for the name of an idol to add; a blank name shows the validation line. */
    public static void myIdolRequestDialog(Activity act, List<?> idols,
                                           MyIdolSelectFragment.MyIdolRequestListener listener) {
        if (!alive(act)) return;
        // The layout is inflated through the activity's inflater and put in a plain Dialog, not an
        // AlertDialog, so the buttons are the layout's own views.
        DialogRequestMyidolBinding b = DialogRequestMyidolBinding.inflate(act.getLayoutInflater());
        Dialog d = new Dialog(act);
        d.setContentView(b.getRoot());
        // Hidden at first; it appears only after a blank submit and is not hidden again when the
        // user starts typing.
        b.validation.setVisibility(View.GONE);
        b.myidolRequestCancel.setOnClickListener(v -> d.dismiss());
        b.requestBtn.setOnClickListener(v -> {
            // Trimmed first, so a name made only of spaces counts as blank and the listener gets
            // the name without surrounding spaces.
            String name = b.requestIdolName.getText().toString().trim();
            if (name.isEmpty()) {
                b.validation.setVisibility(View.VISIBLE);
                return;
            }
            // The dialog is closed before the listener runs, so the listener may open another
            // dialog on the same activity.
            d.dismiss();
            listener.onRequestBtnClick(name);
        });
        d.show();
    }

    public static void showNicknameSettingDlg(FragmentActivity act, NicknameSettingDlg.INicknameSettingCompleteListener listener) {
        if (!alive(act)) return;
        // NicknameSettingDlg is a Kotlin class whose factory lives on its companion object, hence
        // the Companion call from Java.
        NicknameSettingDlg dlg = NicknameSettingDlg.Companion.newInstance();
        dlg.setNicknameSettingCompleteListener(listener);
        dlg.show(act.getSupportFragmentManager(), "nickname_setting");
    }

    public static void showUserProfileDialog(Activity act, UserInfo user) {
        showUserProfileDialog(act, user, null);
    }

    /** Shows a user's nickname and level; closing it reports that nothing changed. */
    public static void showUserProfileDialog(Activity act, UserInfo user, Consumer<Boolean> onClose) {
        // A null user shows nothing, and onClose is not called in that case.
        if (!alive(act) || user == null) return;
        // The dismiss listener fires however the dialog closes (the close button, back, or a tap
        // outside), and it always passes false, so a caller never sees a change from here.
        new AlertDialog.Builder(act).setTitle(user.getNickname()).setMessage("Lv." + user.getLevel())
                .setPositiveButton(R.string.btn_close, null)
                .setOnDismissListener(d -> { if (onClose != null) onClose.accept(false); })
                .show();
    }
}
