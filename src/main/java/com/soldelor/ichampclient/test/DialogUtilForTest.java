/*
 * Groups the handlers used for manually testing dialogs. Most handlers take the activity and a
 * clicked view, ignore the view, and either forward to a matching test in KtTestForTestDialog or
 * open a roulette dialog through DialogUtil.safePopup. makeButton builds a labelled button and
 * appends it to a layout. openTerms packs a fragment name and its arguments into an intent for
 * StackActivity, then starts it through a logging wrapper. No state is shared between calls.
 */
package com.soldelor.ichampclient.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.frag.login.LoginTermsFragment;
import com.soldelor.ichampclient.logic.dlg.KtTestForTestDialog;
import com.soldelor.ichampclient.logic.roulette.RandomRewardRouletteDlg;
import com.soldelor.ichampclient.util.ConfigUtil;
import com.soldelor.ichampclient.util2.DialogUtil;
import com.safedk.android.utils.Logger;

/**
 * 다이얼로그 테스트
 */
public class DialogUtilForTest {

    public static void showTestDialog(final AppCompatActivity activity) {
    }


    /**
     * Creates a button with the given label, appends it as the last child of ll, and returns it
     * typed as TextView, which Button extends.
     */
    private static TextView makeButton(Context context, LinearLayout ll, String text) {
        Button button = new Button(context);
        button.setText(text);
        ll.addView(button);
        return button;
    }

    private static void testMain(AppCompatActivity activity, View view) {
        KtTestForTestDialog.testMain(activity);
    }

    /**
     * The string passed to newInstance selects the level mode; the time variant below differs only
     * in that string.
     */
    private static void showLevelRoulette(AppCompatActivity activity, View view) {
        RandomRewardRouletteDlg dialog = RandomRewardRouletteDlg.Companion.newInstance("VIEW_TYPE_LEVEL");
        DialogUtil.safePopup(activity, dialog);
    }

    private static void showTimeRoulette(AppCompatActivity activity, View view) {
        RandomRewardRouletteDlg dialog = RandomRewardRouletteDlg.Companion.newInstance("VIEW_TYPE_TIME");
        DialogUtil.safePopup(activity, dialog);
    }

    private static void doNothingFirst(View view) {
        /* Do nothing */
    }

    /**
     * Each numbered runner passes the activity unchanged to the test of the same number in
     * KtTestForTestDialog.
     */
    private static void runTest1(AppCompatActivity activity, View v) {
        KtTestForTestDialog.test1(activity);
    }

    private static void runTest2(AppCompatActivity activity, View v) {
        KtTestForTestDialog.test2(activity);
    }

    private static void runTest3(AppCompatActivity activity, View v) {
        KtTestForTestDialog.test3(activity);
    }

    private static void runTest4(AppCompatActivity activity, View v) {
        KtTestForTestDialog.test4(activity);
    }

    private static void runTest5(AppCompatActivity activity, View v) {
        KtTestForTestDialog.test5(activity);
    }

    private static void doNothingSecond(View view) {
        /* Do nothing */
    }

    private static void testFcmToken(AppCompatActivity activity, View view) {
        KtTestForTestDialog.testFcmToken(activity);
    }


    private static void openTerms(AppCompatActivity activity, View view){
        Intent intent = new Intent(activity, StackActivity.class);
        // The fragment to host travels as its fully qualified class name under the content key,
        // read at runtime from the class itself.
        intent.putExtra("content", LoginTermsFragment.class.getName());

        Bundle bundle = new Bundle();
        // Title and address go in a nested bundle stored under the bundle key; the address is the
        // join-terms URL read from the current config when this runs.
        bundle.putString("title", activity.getString(R.string.login_terms));
        bundle.putString("address", ConfigUtil.getConfig().getJoinTermsUrl());
        intent.putExtra("bundle",bundle);

        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, intent);
    }

    // Logs the call, then starts the activity unless the intent is null
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // After logging, a null intent is dropped silently instead of reaching startActivity.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
