/*
 * Shows a profile image through ImageManager and, in onDraw, strokes a circle over it in a colour
 * taken from the member grade. setUserInfo feeds both parts. setGrade stores the grade and
 * invalidates so the ring redraws, and a null grade draws no ring.
 */
package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.soldelor.ichampclient.dao.member.MemberGrade;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.libs.ImageManager;

/**
 * A user's round profile picture (the default picture when there is none) inside a ring coloured
 * by the member's grade.
 */
public class UserProfileView extends AppCompatImageView {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MemberGrade grade;

    public UserProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // Padding equal to the stroke width keeps the image inside the ring. A 2dp stroke at
        // density 2 gives 4px on every side.
        int pad = (int) ring.getStrokeWidth();
        setPadding(pad, pad, pad, pad);
    }

    /** Shows the user's picture and grade; null shows the empty default profile. */
    public void setUserInfo(UserInfo user) {
        setProfileUrl(user == null ? null : user.getProfileUrl());
        setGrade(user == null ? null : user.getMemberGrade());
    }

    public void setProfileUrl(String url) {
        ImageManager.displayImageCircle(url, this, true);
    }

    public void setGrade(MemberGrade grade) {
        this.grade = grade;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (grade == null) return;
        ring.setColor(LevelLabel.gradeColor(grade));
        // The stroke is drawn centred on its path, so the radius subtracts its width to keep the
        // ring inside the view. A 100px view with a 4px stroke gives r = 48, and the stroke
        // reaches out to 50.
        float r = (Math.min(getWidth(), getHeight()) - ring.getStrokeWidth()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, ring);
    }
}
