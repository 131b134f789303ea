/*
 * Shows the screen that follows a finished video-on-demand: up to four suggested videos from a
 * list passed in the arguments under "vod". onViewCreated fills one slot for each of the first
 * four items with a title and a thumbnail. A tap on a slot sends its Vod to the host activity when
 * the host implements OnVodEndingEventListener.
 */
package com.soldelor.ichampclient.frag.video;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.vod.Vod;
import com.soldelor.ichampclient.libs.ImageManager;

import java.util.ArrayList;

public class VodEndingFragment extends Fragment
{
    /**
     * Set from the host activity when the view is created and cleared when the view is
     * destroyed.
     */
    private OnVodEndingEventListener mListener;
    /**
     * Filled from the arguments in onViewCreated; only the first four items are shown.
     */
    public ArrayList        vods;

    public interface OnVodEndingEventListener
    {
        void onNextVodClick(Vod vod);
    }

    public VodEndingFragment()
    {
    }

    public OnVodEndingEventListener getListener()
    {
        return mListener;
    }

    /**
     * The list travels in the arguments Bundle under the key "vod", which onViewCreated reads back
     * with the same key.
     */
    public static VodEndingFragment newInstance(ArrayList<Vod> vod)
    {
        VodEndingFragment f = new VodEndingFragment();
        Bundle args = new Bundle();
        args.putSerializable("vod", vod);
        f.setArguments(args);

        return f;
    }

    /**
     * Makes the slot visible, sets its title and thumbnail, and binds a click handler to this Vod.
     */
    private void setNextVod(View parent, final Vod vod)
    {
        parent.setVisibility(View.VISIBLE);

        TextView title = (TextView) parent.findViewById(R.id.title);
        title.setText(vod.getTitle());

        ImageView background = (ImageView) parent.findViewById(R.id.iv_background);
        ImageManager.displayImageRactangle(vod.getThumbUrl(), background);
        parent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The listener is fetched when the slot is tapped, so a tap after onDestroyView
                // has cleared it does nothing.
                if (getListener() != null)
                {
                    getListener().onNextVodClick(vod);
                }
            }
        });
    }

    @Override
    public void onAttach(Context activity)
    {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_vod_ending, container, false);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the host activity once the view is gone; slot taps after this are ignored.
        mListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof OnVodEndingEventListener)
        {
            mListener = (OnVodEndingEventListener) getActivity();
        }
        vods = (ArrayList<Vod>) getArguments().getSerializable("vod");

        // Capped at four slots: with 6 videos items 0 to 3 fill slots 1 to 4, and with 2 videos
        // only the first two slots are set up.
        for (int i = 0; i < Math.min(vods.size(), 4); i++)
        {
            switch (i)
            {
                case 0:
                    setNextVod(getView().findViewById(R.id.la_next_vod1), (Vod) vods.get(i));
                    break;
                case 1:
                    setNextVod(getView().findViewById(R.id.la_next_vod2), (Vod) vods.get(i));
                    break;
                case 2:
                    setNextVod(getView().findViewById(R.id.la_next_vod3), (Vod) vods.get(i));
                    break;
                case 3:
                    setNextVod(getView().findViewById(R.id.la_next_vod4), (Vod) vods.get(i));
                    break;

            }
        }
    }
}
