/*
 * Shows at most one row, the mission notice, once setMissionData has stored a type of zero or
 * more. The bound row reads the stored type and counts to pick its title and button text and to
 * fill the count line and progress bar. It routes the button tap to the ClickListener. A negative
 * type, which is the state until the first setMissionData, leaves the list empty.
 */
package com.soldelor.ichampclient.widget.mission;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dialog.MissionNoticeDialog;

/**
 * Body of the daily mission notice: the mission's progress (cleared / total) and a button to the
 * chart, or a completion message once every mission is cleared.
 */
public class MissionNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Actions of the notice: close (isNotShow: not again today) and go to the chart. */
    public interface ClickListener {
        void clickClose(boolean isNotShow);

        void goToChart();
    }

    private final ClickListener listener;
    private int dialogType = -1;
    private int clearCount;
    private int totalCount;

    public MissionNoticeAdapter(ClickListener listener) {
        this.listener = listener;
    }

    public void setMissionData(int dialogType, int clearCount, int totalCount) {
        this.dialogType = dialogType;
        this.clearCount = clearCount;
        this.totalCount = totalCount;
        // Rebinds the whole list, since the single row's texts and bar all depend on these three
        // fields.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dialogType < 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row; its views
        // are looked up on each bind rather than held.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mission, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View v = holder.itemView;
        boolean complete = dialogType == MissionNoticeDialog.TYPE_MISSION_COMPLETE;
        ((TextView) v.findViewById(R.id.tv_title)).setText(complete ? R.string.mission_complete_title : R.string.mission_notice_title);
        ((TextView) v.findViewById(R.id.tv_count)).setText(v.getContext().getString(R.string.mission_notice_count, clearCount, totalCount));
        ProgressBar progress = v.findViewById(R.id.progress_mission);
        // The max is kept at least 1: with totalCount 0 the bar gets max 1 and progress
        // clearCount, so 0 of 0 draws an empty bar.
        progress.setMax(Math.max(totalCount, 1));
        progress.setProgress(clearCount);
        TextView button = v.findViewById(R.id.btn_mission);
        button.setText(complete ? R.string.mission_btn_complete : R.string.mission_go_chart);
        button.setOnClickListener(x -> {
            // Once complete, the button closes the notice with isNotShow false; otherwise it leads
            // to the chart.
            if (complete) listener.clickClose(false);
            else listener.goToChart();
        });
    }
}
