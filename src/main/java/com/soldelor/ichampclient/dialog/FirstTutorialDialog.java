/*
 * Shows a full-screen, non-cancelable tutorial as a swipeable pager of five pages. Each page pairs
 * a phone image with a background color, both taken from two parallel arrays by page index.
 * onCreate builds the adapter, attaches a page-change listener and adds one dot indicator per
 * page, marking the first as selected. The inner adapter inflates pages on demand and shows the
 * start button only on the last page, wiring it to the listener given through
 * setStartOnClickListener.
 */
package com.soldelor.ichampclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.util.ColorUtils;
import com.soldelor.ichampclient.widget.ViewPagerDotView;

public class FirstTutorialDialog extends Dialog {
    /**
     * Read when the last page is built, so it must be set before that page is instantiated; a
     * later call does not reach a button that already exists.
     */
    View.OnClickListener startClickListener;
    FirstTutorialAdapter adapter;

    private Context context;
    ViewPager tutorialPager;
    LinearLayout indicatorContainer;

    public static final String TUTORIAL_CHECK = "tutorial_check";
    /**
     * Indexed by page position together with backgroundColorResIds, so both arrays need the same
     * length; getCount uses this array's length.
     */
    private final int[] imageResIds = new int[]{
            R.drawable.bt_phone_pink,
            R.drawable.bt_phone_orange,
            R.drawable.bt_phone_mint,
            R.drawable.bt_phone_blue,
            R.drawable.bt_phone_purple
    };
    private final int[] backgroundColorResIds = new int[]{
            R.color.topbar_tutorial_1_background,
            R.color.topbar_tutorial_2_background,
            R.color.topbar_tutorial_3_background,
            R.color.topbar_tutorial_4_background,
            R.color.topbar_tutorial_5_background
    };

    public FirstTutorialDialog(@NonNull Context context) {
        // The full-screen style plus setCancelable(false) means back presses and outside taps do
        // not close the dialog.
        super(context, R.style.FullScreenDialog);
        this.context = context;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.first_tutorial_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        adapter = new FirstTutorialAdapter();
        tutorialPager = findViewById(R.id.pager);
        indicatorContainer = findViewById(R.id.indicator_container);

        tutorialPager.setAdapter(adapter);
        tutorialPager.addOnPageChangeListener(new TutorialPageChangeListener(this));

        // Adds one dot per page, tagged with its 1-based page number; for example, the third
        // page's dot gets tag 3.
        for(int i=0; i < adapter.getCount();i++){
            ViewPagerDotView tutorialIndicator = new ViewPagerDotView(context);
            tutorialIndicator.setTag(i+1);
            indicatorContainer.addView(tutorialIndicator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Marks the first dot as the current page, which relies on at least one page existing.
        indicatorContainer.getChildAt(0).setSelected(true);
    }

    public void setStartOnClickListener(View.OnClickListener startClickListener) {
        this.startClickListener = startClickListener;
    }

    public class FirstTutorialAdapter extends PagerAdapter {

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = getLayoutInflater().inflate(R.layout.first_tutorial_pager, null);
            View inBackground = view.findViewById(R.id.background);
            ImageView tutorialImage = view.findViewById(R.id.image);
            Button startButton = view.findViewById(R.id.btn_start);
            View outBackground = view.findViewById(R.id.background_image);

            tutorialImage.setImageResource(imageResIds[position]);
            inBackground.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColorResIds[position]));
            outBackground.setBackgroundColor(ColorUtils.colorOpacity(0.6f, ContextCompat.getColor(getContext(), backgroundColorResIds[position])));

            // Hidden by default and shown only on the last page; with five pages that is position
            // 4.
            startButton.setVisibility(View.GONE);
            if(position == getCount() - 1){
                startButton.setVisibility(View.VISIBLE);
                startButton.setOnClickListener(startClickListener);
            }

            // The page view is added to the container and returned as its own key, which
            // isViewFromObject checks by identity and destroyItem later removes.
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return imageResIds.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) { container.removeView((View) object); }
    }
}
