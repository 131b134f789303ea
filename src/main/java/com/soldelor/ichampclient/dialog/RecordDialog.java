/*
 * Records microphone audio into a cache file named after the call id, driven by one tap target. A
 * null recorder means idle, so the first tap starts recording and the next stops it. A successful
 * stop hands the file path to the listener, a failed start or stop calls onFail, and either way
 * the dialog closes. If the dialog stops while recording, the recorder is released and the partial
 * file deleted.
 */
package com.soldelor.ichampclient.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldelor.ichampclient.R;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice reply to a call from the microphone into the cache (call<id>.mp3): the button
 * starts the recording, then stops it and hands the file to the listener. Closed while recording,
 * the recording is dropped.
 */
public class RecordDialog extends Dialog {

    public interface RecordListener {
        void onSucess(String recordfile);

        void onFail();
    }

    private final File file;
    private final RecordListener listener;
    /**
     * Non-null only while a recording is under way; the button and onStop read it as the recording
     * flag.
     */
    private MediaRecorder recorder;
    private TextView status, button;

    public RecordDialog(Activity activity, String callId, RecordListener listener) {
        super(activity);
        this.listener = listener;
        file = new File(activity.getCacheDir(), "call" + callId + ".mp3");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 24 dp converted to pixels, used for the layout's padding.
        int pad = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(pad, pad, pad, pad);
        status = new TextView(getContext());
        status.setText(R.string.record_ready);
        button = new TextView(getContext());
        button.setId(R.id.btn_record);
        button.setPadding(pad, pad / 2, pad, 0);
        button.setText(R.string.record_start);
        button.setOnClickListener(v -> {
            if (recorder == null) start();
            else stop();
        });
        layout.addView(status);
        layout.addView(button);
        setContentView(layout);
    }

    private void start() {
        recorder = new MediaRecorder();
        // A failure in setup or start releases the recorder so the dialog reads as idle again. It
        // then reports onFail and closes without changing the labels.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            release();
            listener.onFail();
            dismiss();
            return;
        }
        status.setText(R.string.record_recording);
        button.setText(R.string.record_stop);
    }

    private void stop() {
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured; the
            // file is then not reported.
            recorder.stop();
            release();
            listener.onSucess(file.getPath());
        } catch (RuntimeException e) {
            release();
            listener.onFail();
        }
        // The dialog closes after every stop, successful or not.
        dismiss();
    }

    private void release() {
        recorder.release();
        // Clearing the field returns the dialog to its idle state.
        recorder = null;
    }

    @Override
    protected void onStop() {
        // A recorder still present here was never stopped through the button, so the incomplete
        // file is discarded.
        if (recorder != null) {
            release();
            file.delete();
        }
        super.onStop();
    }
}
