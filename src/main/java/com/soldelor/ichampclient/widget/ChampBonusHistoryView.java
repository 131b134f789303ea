/*
 * Row that shows one champion bonus record: a type title plus a content line, both taken from
 * string resources chosen by a numeric type. The layout is inflated once in the constructors, and
 * setData fills it. For types 1 and 2 the caller's value is formatted into the resource and
 * enlarged.
 */
package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldelor.ichampclient.R;

public class ChampBonusHistoryView extends LinearLayout {
    private TextView tvHistoryContent, tvType;
    private View mView;
    private Context mContext;

    public ChampBonusHistoryView(Context context) {
        super(context);
        // Set before initView because setData reads mContext for every string lookup.
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflates without attaching and then adds the view, so the row sits as the only child of
        // this LinearLayout.
        if (mView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mView = inflater.inflate(R.layout.view_champ_bonus_history, this, false);
            addView(mView);
        }
        tvHistoryContent = mView.findViewById(R.id.tv_history_content);
        tvType = mView.findViewById(R.id.tv_type);
    }

    public void setData(int type, String content) {
        String strType = "";
        String strHistoryContent = "";
        switch (type) {
            case 1:
                strType = mContext.getString(R.string.chart_champ_first_title);
                strHistoryContent = mContext.getString(R.string.chart_champ_count);
                break;
            case 2:
                strType = mContext.getString(R.string.chart_champ_combo_title);
                strHistoryContent = mContext.getString(R.string.chart_champ_combo_count);
                break;
            case 3:
                strType = mContext.getString(R.string.chart_champ_peak_title);
                strHistoryContent = mContext.getString(R.string.chart_champ_achieve);
                break;
            // Other type values keep both strings empty, so the title is blank. For types other
            // than 3, the content line then formats to an empty string with a zero-length span.
            default:
        }
        tvType.setText(strType);

        // Type 3 shows a fixed string and ignores content. Every other type calls
        // content.length(), so content must be non-null there.
        if (type == 3) {
            tvHistoryContent.setText(strHistoryContent);
        } else {

            SpannableString spannableString = new SpannableString(String.format(strHistoryContent, content));
            // Enlarges the first content.length() characters, which match the inserted value only
            // when the resource starts with its placeholder. Math.min keeps the end inside the
            // text when the formatted string is shorter than content.
            spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, Math.min(content.length(), spannableString.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvHistoryContent.setText(spannableString);
        }

    }

    public ChampBonusHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

}
