/*
 * The fields are state that the screen fills in, and share reads them afresh at each call. The
 * share-page address is the What's prefix with id appended, and each channel takes only its own
 * texts and image plus that address. Nothing happens until contentType and id are both set, and a
 * later setter changes the next share.
 */
package com.soldelor.ichampclient.mgr;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.shop.ImageInfo;
import com.soldelor.ichampclient.data.misc.ShareKind;

import java.io.File;

import javax.inject.Inject;

/**
 * Shares one vote or fandom ad to KakaoTalk, Twitter or the clipboard. A screen fills in the
 * texts and images as they load and then shares; a certificate share (isCert) uses the captured
 * certificate image instead of the content's own image. Injected by Hilt, one per screen.
 */
public class SnsShareMgr {
    public static final String TWITTER_CACHE_FILE_NAME = "share_twitter.png";
    public static final String TWITTER_CERT_CACHE_FILE_NAME = "share_twitter_cert.png";
    /**
     * This targets the Twitter app directly; when it is missing, shareTwitter opens the web tweet
     * page instead.
     */
    private static final String TWITTER_PACKAGE = "com.twitter.android";

    /** What is shared, with the address of its share page. */
    public enum What {
        /**
         * share appends id to this prefix as it is, with no encoding, so id 42 gives the Vote
         * prefix followed by 42.
         */
        Vote("https://promo-web.example/app_proxy.html?type=vote&id="),
        AdFandom("https://promo-web.example/app_proxy.html?type=ad_fandom&ad_fandom_id=");

        final String url;

        What(String url) {
            this.url = url;
        }
    }

    public What contentType;
    /**
     * Empty means unset: getValid stays false, and share does nothing until a non-empty id
     * arrives.
     */
    public String id = "";
    public String kakaoText = "";
    public String kakaoSubText = "";
    public String kakaoBtnText = "";
    /**
     * This may stay null, as may the cert one; the Kakao share then gets no image address and a
     * size of 0 by 0.
     */
    public ImageInfo kakaoImageInfo;
    public ImageInfo kakaoCertImageInfo;
    public String twitterText = "";
    /**
     * An empty path, or one whose file does not exist, makes the Twitter post text-only.
     */
    public String twitterImageFilePath = "";
    public String twitterCertImageFilePath = "";
    public String twitterCertAdditionText = "";
    public String copyUrlDesc = "";

    @Inject
    public SnsShareMgr() {
    }

    public void setContentType(What contentType) { this.contentType = contentType; }
    public void setId(String id) { this.id = id; }
    public void setKakaoText(String kakaoText) { this.kakaoText = kakaoText; }
    public void setKakaoSubText(String kakaoSubText) { this.kakaoSubText = kakaoSubText; }
    public void setKakaoBtnText(String kakaoBtnText) { this.kakaoBtnText = kakaoBtnText; }
    public void setKakaoImageInfo(ImageInfo kakaoImageInfo) { this.kakaoImageInfo = kakaoImageInfo; }
    public void setKakaoCertImageInfo(ImageInfo kakaoCertImageInfo) { this.kakaoCertImageInfo = kakaoCertImageInfo; }
    public void setTwitterText(String twitterText) { this.twitterText = twitterText; }
    public void setTwitterImageFilePath(String path) { this.twitterImageFilePath = path; }
    public void setTwitterCertImageFilePath(String path) { this.twitterCertImageFilePath = path; }
    public void setTwitterCertAdditionText(String text) { this.twitterCertAdditionText = text; }
    public void setCopyUrlDesc(String copyUrlDesc) { this.copyUrlDesc = copyUrlDesc; }

    /** True once the content to share has been set. */
    public boolean getValid() {
        return contentType != null && !TextUtils.isEmpty(id);
    }

    public void share(Activity act, ShareKind kind) {
        share(act, kind, false);
    }

    public void share(Activity act, ShareKind kind, boolean isCert) {
        if (act == null || !getValid()) return;
        String url = contentType.url + id;
        switch (kind) {
            case KAKAO: {
                ImageInfo info = isCert ? kakaoCertImageInfo : kakaoImageInfo;
                KakaoShareMgr.share(act, kakaoText, info == null ? null : info.getImgUrl(), info == null ? 0 : info.getWidth(),
                        info == null ? 0 : info.getHeight(), kakaoSubText, kakaoBtnText, url);
                break;
            }
            case TWITTER:
                // The addition text is added only for a cert share, and join drops empty parts.
                // With twitterText "Vote now" and no cert, the post is "Vote now", a newline, then
                // the address.
                shareTwitter(act, join(twitterText, isCert ? twitterCertAdditionText : null, url),
                        isCert ? twitterCertImageFilePath : twitterImageFilePath);
                break;
            // The clipboard gets copyUrlDesc and the address on separate lines, or the address
            // alone when the description is empty.
            case URL:
                ((ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("url", join(copyUrlDesc, url)));
                Toast.makeText(act, R.string.copy_url, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /** Posts through the Twitter app (with the image when one is cached), else its web page. */
    private static void shareTwitter(Activity act, String text, String imagePath) {
        Intent send = new Intent(Intent.ACTION_SEND).setPackage(TWITTER_PACKAGE).putExtra(Intent.EXTRA_TEXT, text).setType("text/plain");
        // The post starts as plain text and becomes an image share only when the cached file is
        // really there.
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            // The read grant lets the Twitter app open the FileProvider address, whose authority
            // is the package name plus .fileprovider.
            send.setType("image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(act, act.getPackageName() + ".fileprovider", new File(imagePath)));
        }
        try {
            act.startActivity(send);
        } catch (ActivityNotFoundException e) {
            // The web fallback carries only the encoded text; the image is dropped.
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(text))));
        }
    }

    /**
     * This joins the non-empty parts with newlines, skipping nulls and empty strings so that no
     * blank lines appear. Parts "a", null, "" and "b" give "a", a newline, then "b", and all-empty
     * parts give an empty string.
     */
    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (TextUtils.isEmpty(p)) continue;
            if (sb.length() > 0) sb.append('\n');
            sb.append(p);
        }
        return sb.toString();
    }
}
