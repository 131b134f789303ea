package com.soldelor.ichampclient.dialog;

import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.rank.RankCertificate;
import com.soldelor.ichampclient.util.FormatUtil;

import java.util.Date;

/**
 * The certificate of a heart join to the chart: who gave how many hearts to which idol, and the
 * idol's rank and total right after it. The listener hears when it closes.
 */
public class ChartCertificateDialog extends android.app.Dialog {

    /** Told when the certificate closes. */
    public interface IChartCertificateListener {
        void dismiss();
    }

    private IChartCertificateListener listener;

    public ChartCertificateDialog(Context context, RankCertificate certificate) {
        super(context);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The description's arguments must match the placeholder order of chart_certificate_desc.
        // The date shown is the device's current date, not one from the certificate.
        setContentView(R.layout.dialog_chart_certificate);
        ((TextView) findViewById(R.id.tv_cert_desc)).setText(context.getString(R.string.chart_certificate_desc,
                certificate.getUser().getNickname(), FormatUtil.setDecimalFormat(certificate.getReward()), certificate.getIdolNameKor(),
                certificate.getCurrentRank(), FormatUtil.setDecimalFormat(certificate.getTotalReward())));
        ((TextView) findViewById(R.id.tv_cert_date)).setText(FormatUtil.setDateFormatYMD(new Date()));
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // Runs on every dismissal, including the close button above. The listener is read here, so
        // it may be set after construction.
        setOnDismissListener(d -> {
            if (listener != null) listener.dismiss();
        });
    }

    public void setChartCertificateListener(IChartCertificateListener listener) {
        this.listener = listener;
    }
}
