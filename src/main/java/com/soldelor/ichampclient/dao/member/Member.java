/*
 * Holds the signed-in user's session, expiry, an MBC or SNS profile and several account flags, and
 * saves itself to persistent storage. The terms, bias and nickname setters each write the whole
 * object as JSON under the key "member" through GsonManager and StoreManager. The other setters
 * change only memory, so their values reach the store only when one of those three setters runs
 * later. getId and getTypeUserId derive an identity from whichever profile is set, preferring the
 * MBC one.
 */
package com.soldelor.ichampclient.dao.member;

import com.soldelor.ichampclient.libs.GsonManager;
import com.soldelor.ichampclient.libs.StoreManager;
import com.soldelor.ichampclient.util.MD5Util;

public class Member {
    private String     userId;
    private String     sessionId;
    private long       expireDate;

    private MBCMember  mbcMember;
    private SnsMember  snsMember;

    private String     ccd;

    private String     termsYn; // 서비스 이용 약관 동의 여부

    private String     biasYn;

    private String     isNew; // 신규 회원 여부

    private String     nickname; // 사용자 닉네임

    private String     pictureUrl; // 사용자 프로필 이미지 URL

    private long       localUpdateTime;

    /**
     * Serialises every non-transient field, nested profiles included, and overwrites whatever was
     * stored under "member" before.
     */
    private void saveCache() {
        String memberString = GsonManager.getInstance().toJson(this);
        StoreManager.getInstance().putString("member", memberString);
    }

    public String getBiasYn() {
        return biasYn;
    }

    public String getCcd() {
        return ccd;
    }

    public long getExpireDate() {
        return this.expireDate;
    }

    // 사용자식별자 반환
    public String getId() {
        // The MBC profile wins when both are set, and its id is upper-cased, e.g. "abc12" becomes
        // "ABC12". An SNS id is returned unchanged, and null comes back when neither profile is
        // set.
        if (this.mbcMember != null) {
            return this.mbcMember.getMbcPlusId().toUpperCase();
        } else {
            if (snsMember != null)
                return snsMember.getSnsId();
        }
        return null;
    }

    // 신규 사용자 여부
    public String getIsNew() {
        return isNew;
    }

    // 로컬업데이트
    public long getLocalUpdateTime() {
        return this.localUpdateTime;
    }

    // Get mbcPlus
    public MBCMember getMbcMember() {
        return this.mbcMember;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns the MD5Util digest of sessionId instead of the session id itself.
     */
    public String getObfuscatedSessionId() {
        return MD5Util.md5(this.sessionId);
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    // Get sessionId
    public String getSessionId() {
        return this.sessionId;
    }

    // Get snsPlus
    public SnsMember getSnsMember() {
        return this.snsMember;
    }

    // 서비스 이용 약관 동의 여부
    public String getTermsYn() {
        return termsYn;
    }

    /**
     * Builds "user:<type>:<id>", e.g. a GOOGLE SNS member with id 123 gives "user:GOOGLE:123".
     * With no profile, type stays empty and getId returns null, giving "user::null".
     */
    public String getTypeUserId() {
        String type = "";
        if (mbcMember != null) {
            type = "MBCPLUS";
        } else if (snsMember != null) {
            type = snsMember.getSnsService().toString();
        }

        return "user:" + type + ":" + getId();
    }

    public String getUserId() {
        return this.userId;
    }

    public void setBiasYn(String biasYn) {
        this.biasYn = biasYn;
        // Saving here also stores any earlier changes made through the setters that do not save.
        saveCache();
    }

    public void setCcd(String ccd) {
        this.ccd = ccd;
    }

    // Set expireDate
    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    // 로컬업데이트
    public void setLocalUpdateTime(long unixTimestamp) {
        this.localUpdateTime = unixTimestamp;
    }

    // Set mbcMember
    public void setMbcMember(MBCMember mbcMember) {
        this.mbcMember = mbcMember;
    }

    // 닉네임 설정
    public void setNickname(String nickname) {
        this.nickname = nickname;
        saveCache();
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    // Set sessionId
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    // Set snsMember
    public void setSnsMember(SnsMember snsMember) {
        this.snsMember = snsMember;
    }

    // 서비스 이용 약관 동의 여부 설정
    public void setTermsYn(String termsYn) {
        this.termsYn = termsYn;
        saveCache();
    }

    // Set id
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Leaves out userId, the flags, the nickname and the picture URL, but the nested profiles
        // print their own fields.
        return "Member{" + "sessionId='" + sessionId + '\'' + ", expireDate=" + expireDate + ", mbcMember=" + mbcMember
                + ", snsMember=" + snsMember + '}';
    }
}
