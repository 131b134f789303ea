/*
 * Builds a vertical list of two text rows: one for sharing through KakaoTalk, one for copying the
 * address. The dialog sets no click handlers, so the host attaches them through the two getters.
 */
package com.soldelor.ichampclient.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldelor.ichampclient.R;

/** Asks how to share a screen: through KakaoTalk or by copying its address; the host sets what each does. */
public class ShareUrlDialog extends Dialog {
    private final TextView shareKakao, shareUrl;

    public ShareUrlDialog(Activity activity) {
        super(activity);
        // 20 dp in pixels; each row gets half of it above and below.
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad / 2, pad, pad / 2);
        shareKakao = new TextView(activity);
        shareKakao.setText(R.string.menu_share_kakao);
        shareUrl = new TextView(activity);
        shareUrl.setText(R.string.share_url_copy);
        for (TextView v : new TextView[]{shareKakao, shareUrl}) {
            v.setPadding(0, pad / 2, 0, pad / 2);
            layout.addView(v);
        }
        setContentView(layout);
    }

    public TextView getShareKakao() {
        return shareKakao;
    }

    public TextView getShareUrl() {
        return shareUrl;
    }
}
