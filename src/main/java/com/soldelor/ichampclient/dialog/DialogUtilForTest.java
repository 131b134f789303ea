package com.soldelor.ichampclient.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldelor.ichampclient.libs.StoreManager;
import com.soldelor.ichampclient.logic.dlg.KtTestForTestDialog;
import com.soldelor.ichampclient.logic.roulette.RandomRewardRouletteDlg;
import com.soldelor.ichampclient.util2.DialogUtil;

/**
 * Test-only helpers that open dialogs and reset stored state; the handlers here are private and
 * showTestDialog has an empty body.
 */
public class DialogUtilForTest {

    public static void showTestDialog(final AppCompatActivity act)
    {
    }

    /**
     * Creates a Button, sets its label and appends it to the given layout, returning it typed as
     * TextView.
     */
    private static TextView makeButton(final Context act, final LinearLayout linear, final String title)
    {
        TextView btn;
        btn = new Button(act);
        btn.setText(title);
        linear.addView(btn);
        return btn;
    }

    /** 14세 인증 체크를 지운다. */
    private static void onClearAgeCheck(View v)
    {
        // Removes the stored over-14 age check so the age verification flow can be exercised
        // again.
        StoreManager.getInstance().removeCheckAgeMore14ForTest();
    }

    /** 레벨 룰렛 다이얼로그를 띄운다. */
    private static void onRouletteLevel(final AppCompatActivity activity, View v)
    {
        // The string argument selects the level variant of the roulette dialog; it must match the
        // view type names that newInstance accepts.
        DialogUtil.safePopup(activity, RandomRewardRouletteDlg.Companion.newInstance("VIEW_TYPE_LEVEL"));
    }

    /** 시간 룰렛 다이얼로그를 띄운다. */
    private static void onRouletteTime(final AppCompatActivity activity, View v)
    {
        // Same dialog as the level roulette, selected with the time view type string instead.
        DialogUtil.safePopup(activity, RandomRewardRouletteDlg.Companion.newInstance("VIEW_TYPE_TIME"));
    }

    private static void onNoOpThree(View v)
    {
    }
    private static void onNoOpTen(View v)
    {
    }

    private static void onTestMain(final AppCompatActivity activity, View v)
    {
        // Delegates to the test dialog helper, which receives the activity as its host.
        KtTestForTestDialog.testMain(activity);
    }

    private static void onTest1(final AppCompatActivity activity, View v)
    {
        KtTestForTestDialog.test1(activity);
    }

    private static void onTest2(final AppCompatActivity activity, View v)
    {
        KtTestForTestDialog.test2(activity);
    }

    private static void onTest3(final AppCompatActivity activity, View v)
    {
        KtTestForTestDialog.test3(activity);
    }

    private static void onTest4(final AppCompatActivity activity, View v)
    {
        KtTestForTestDialog.test4(activity);
    }

    private static void onTest5(final AppCompatActivity activity, View v)
    {
        KtTestForTestDialog.test5(activity);
    }
}
