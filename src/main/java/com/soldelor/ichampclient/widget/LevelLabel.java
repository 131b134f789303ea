package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldelor.ichampclient.dao.member.MemberGrade;

/**
 * "Lv.N" badge coloured by the member's grade; without a grade it is blank.
 */
public class LevelLabel extends AppCompatTextView {
    private static final int[] GRADE_COLORS = {0xFFBDBDBD, 0xFF7CB342, 0xFF039BE5, 0xFF8E24AA, 0xFFFFA000};

    public LevelLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad * 2, 0, pad * 2, 0);
    }

    /** The colour of a grade; grades past the last colour take the last one. */
    static int gradeColor(MemberGrade grade) {
        // Clamped at both ends: a negative grade takes the first colour, and grade 7 takes index
        // 4.
        return GRADE_COLORS[Math.max(0, Math.min(grade.getGrade(), GRADE_COLORS.length - 1))];
    }

    public void setGrade(MemberGrade grade, int level) {
        // With no grade the badge is blank even when a level is given.
        if (grade == null) {
            setText("");
            setBackground(null);
            return;
        }
        setText("Lv." + level);
        GradientDrawable bg = new GradientDrawable();
        // GradientDrawable caps the radius at half the height, which gives the badge round ends.
        bg.setCornerRadius(100);
        bg.setColor(gradeColor(grade));
        setBackground(bg);
    }
}
