package com.soldelor.ichampclient.dao.member;

/**
 * A member's grade as the profile and level badges show it.
 */
public final class MemberGrade {
    private final int grade;

    private MemberGrade(int grade) {
        this.grade = grade;
    }

    /**
     * Accepts any int and makes a new instance on each call.
     */
    public static MemberGrade memberGrade(int grade) {
        return new MemberGrade(grade);
    }

    public int getGrade() {
        return grade;
    }
}
