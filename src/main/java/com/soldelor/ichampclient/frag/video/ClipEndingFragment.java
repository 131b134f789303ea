/*
 * Shows the screen that follows a finished clip, offering a replay and, when a next clip exists,
 * an automatic move to it after a countdown. newInstance puts the clip list into the arguments
 * Bundle, and onViewCreated reads it back, wires the two buttons and starts a Timer that raises
 * the progress bar one step every 50 ms on the UI thread. When the bar reaches 200, or the user
 * taps next, the timer is cancelled and the first clip goes to the host activity. The host
 * receives events only if it implements OnClipEndingEventListener.
 */
package com.soldelor.ichampclient.frag.video;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.clip.Clip;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ClipEndingFragment extends Fragment
{
    /**
     * Set from the host activity when the view is created and cleared when the view is
     * destroyed.
     */
    private OnClipEndingEventListener mListener = null;
    /**
     * Filled from the arguments in onViewCreated; only the element at index 0 is ever read.
     */
    public ArrayList          clips;
    public ProgressBar        progressBar;
    /**
     * Non-null only while a countdown runs; endClipNextTimer cancels it and sets it back to null.
     */
    public Timer              timer;
    public TimerTask          progressTask;
    
    /** Interface */
    public interface OnClipEndingEventListener
    {
        void onGoNext(Clip clip);
        void onReplay();
    }
    
    /**
     * The list travels in the arguments Bundle under the key "clip", which onViewCreated reads
     * back with the same key.
     */
    public static ClipEndingFragment newInstance(ArrayList<Clip> clip)
    {
        ClipEndingFragment f = new ClipEndingFragment();
        Bundle args = new Bundle();
        args.putSerializable("clip", clip);
        f.setArguments(args);

        return f;
    }

    public ClipEndingFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_clip_ending, container, false);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops further ticks, which would otherwise keep posting work that
        // touches this fragment's views after they are gone.
        endClipNextTimer();
        mListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof OnClipEndingEventListener) {
            mListener = (OnClipEndingEventListener) getActivity();
        }
        // Requires the "clip" argument set by newInstance; without it clips is null and the
        // isEmpty check below throws.
        clips = (ArrayList<Clip>) getArguments().getSerializable("clip");

        getView().findViewById(R.id.la_clip_replay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doActionReplay();
            }
        });
        getView().findViewById(R.id.la_clip_play_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doActionGoNext();
            }
        });
        progressBar = (ProgressBar)getView().findViewById(R.id.prog_autoplay);
        // With an empty list the next button is hidden and no countdown starts, so doActionGoNext,
        // which reads index 0, cannot be reached.
        if(!clips.isEmpty()) {
            TextView titleView = ((TextView) getView().findViewById(R.id.tv_next_clip_title));
            titleView.setText(((Clip) clips.get(0)).getTitle());
            beginClipNextTimer();
        }
        else {
            getView().findViewById(R.id.la_clip_play_next).setVisibility(View.GONE);
        }
    }
    
    /**
     * Resets the bar and cancels any earlier timer so that only one countdown runs, then ticks
     * with no initial delay and a 50 ms period.
     */
    private void beginClipNextTimer() {
        progressBar.setProgress(0);
                    
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        progressTask = new TimerTask() {
            @Override
            public void run()
            {
                // Timer runs its tasks on a background thread, so each tick is posted to the UI
                // thread before it touches the ProgressBar.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 200 ticks of 50 ms is about 10 seconds; ProgressBar clamps progress to
                        // its max, so this relies on the layout giving the bar a max of at least
                        // 200.
                        final int time = 200;

                        if(time == progressBar.getProgress())
                        {
                            doActionGoNext();
                        }
                        else
                        {
                            progressBar.setProgress(progressBar.getProgress() + 1);

                        }
                    }
                });
            }
        };
        timer = new Timer();
        timer.schedule(progressTask, 0, 50);
    }

    private void doActionGoNext()
    {
        // Stopping the countdown first means a tap on next and a timer that reaches 200 both end
        // in the same state.
        endClipNextTimer();        
        if (mListener != null) {
            mListener.onGoNext((Clip) clips.get(0));
        }
    }
    
    private void doActionReplay()
    {
        if (mListener != null) {
            mListener.onReplay();
        }
    }

    /**
     * Does nothing when no countdown is running, so doActionGoNext and onDestroyView can both call
     * it.
     */
    private void endClipNextTimer()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }
}
