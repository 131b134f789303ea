/*
 * Builds a scrollable debug menu as an AlertDialog whose buttons call static handlers on the given
 * activity. showTestDialog creates each button through makeButton, which appends it to one
 * vertical LinearLayout, so the buttons appear in call order. That LinearLayout is the single
 * child a ScrollView requires, and the ScrollView becomes the dialog content. Handlers that need
 * the activity are bound as lambdas that capture it, because a click listener receives only the
 * clicked view; the others are method references. The handlers ignore the view and forward to the
 * store, to DialogUtil.safePopup with a roulette dialog, or to a KtTestForTestDialog entry.
 */
package com.soldelor.ichampclient.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.soldelor.ichampclient.libs.StoreManager;
import com.soldelor.ichampclient.logic.dlg.KtTestForTestDialog;
import com.soldelor.ichampclient.logic.roulette.RandomRewardRouletteDlg;
import com.soldelor.ichampclient.util2.DialogUtil;

/**
 * Test-only helpers that open dialogs and reset stored state; showTestDialog lists them as buttons.
 */
public class DialogUtilForTest {

    public static void showTestDialog(final AppCompatActivity act)
    {
        LinearLayout linear = new LinearLayout(act);
        linear.setOrientation(LinearLayout.VERTICAL);
        makeButton(act, linear, "Clear age check").setOnClickListener(DialogUtilForTest::onClearAgeCheck);
        makeButton(act, linear, "Level roulette").setOnClickListener(v -> onRouletteLevel(act, v));
        makeButton(act, linear, "Time roulette").setOnClickListener(v -> onRouletteTime(act, v));
        makeButton(act, linear, "-").setOnClickListener(DialogUtilForTest::onNoOpThree);
        makeButton(act, linear, "Test main").setOnClickListener(v -> onTestMain(act, v));
        makeButton(act, linear, "Test 1").setOnClickListener(v -> onTest1(act, v));
        makeButton(act, linear, "Test 2").setOnClickListener(v -> onTest2(act, v));
        makeButton(act, linear, "Test 3").setOnClickListener(v -> onTest3(act, v));
        makeButton(act, linear, "Test 4").setOnClickListener(v -> onTest4(act, v));
        makeButton(act, linear, "Test 5").setOnClickListener(v -> onTest5(act, v));
        makeButton(act, linear, "-").setOnClickListener(DialogUtilForTest::onNoOpTen);
        ScrollView scroll = new ScrollView(act);
        scroll.addView(linear);
        // No title or dialog buttons are set, so the menu closes by being cancelled. It stays open
        // after a tap, because no handler dismisses it.
        new AlertDialog.Builder(act).setView(scroll).show();
    }

    /**
     * Returns the new Button typed as TextView, which is enough for the caller to attach a click
     * listener; the button is already added to linear when returned.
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
        StoreManager.getInstance().removeCheckAgeMore14ForTest();
    }

    /** 레벨 룰렛 다이얼로그를 띄운다. */
    private static void onRouletteLevel(final AppCompatActivity activity, View v)
    {
        // The string is passed unchanged to newInstance; the time roulette below differs only in
        // this value.
        DialogUtil.safePopup(activity, RandomRewardRouletteDlg.Companion.newInstance("VIEW_TYPE_LEVEL"));
    }

    /** 시간 룰렛 다이얼로그를 띄운다. */
    private static void onRouletteTime(final AppCompatActivity activity, View v)
    {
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
