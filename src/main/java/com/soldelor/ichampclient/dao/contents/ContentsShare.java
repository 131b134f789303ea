package com.soldelor.ichampclient.dao.contents;

import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.shop.ImageInfo;

/**
 * What a content screen shares: its link, the KakaoTalk message (where the app opens, image,
 * title and message text resource), the Twitter text and the text shared with the link. Empty
 * until the content has loaded.
 */
public class ContentsShare {
    private String url;
    private Extras kakaoExtras;
    /** The app link the KakaoTalk message opens, where a screen gives it as a link instead of an Extras. */
    private String kakaoLandingPath;
    private ImageInfo kakaoImage;
    private String kakaoTitle;
    /**
     * A string resource id; stays 0 until a kakao setter runs.
     */
    private int kakaoMessageRes;
    private String twitterText;
    private String urlShareText;

    /**
     * Every field stays null or 0 until a setter runs.
     */
    public ContentsShare() {
    }

    public ContentsShare(String url) {
        this.url = url;
    }

    /**
     * Sets kakaoExtras and leaves kakaoLandingPath as it was, so calling both overloads leaves
     * both set.
     */
    public void setKakaoShareContents(Extras extras, ImageInfo image, String title, int messageRes) {
        kakaoExtras = extras;
        kakaoImage = image;
        kakaoTitle = title;
        kakaoMessageRes = messageRes;
    }

    /**
     * Sets kakaoLandingPath and leaves kakaoExtras as it was.
     */
    public void setKakaoShareContents(String landingPath, ImageInfo image, String title, int messageRes) {
        kakaoLandingPath = landingPath;
        kakaoImage = image;
        kakaoTitle = title;
        kakaoMessageRes = messageRes;
    }

    /** Sets the tweet as "[title]" over the text. */
    public void setTwitterText(String title, String text) {
        // For example, title "Quiz" and text "Open now" give "[Quiz]\nOpen now"; a null title
        // gives "[null]".
        twitterText = "[" + title + "]\n" + text;
    }

    public String getUrl() { return url; }
    public Extras getKakaoExtras() { return kakaoExtras; }
    public String getKakaoLandingPath() { return kakaoLandingPath; }
    public ImageInfo getKakaoImage() { return kakaoImage; }
    public String getKakaoTitle() { return kakaoTitle; }
    public int getKakaoMessageRes() { return kakaoMessageRes; }
    public String getTwitterText() { return twitterText; }
    public String getUrlShareText() { return urlShareText; }
    public void setUrlShareText(String urlShareText) { this.urlShareText = urlShareText; }
}
