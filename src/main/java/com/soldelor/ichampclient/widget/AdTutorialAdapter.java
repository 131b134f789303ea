/*
 * Supplies ViewPager pages for the ad tutorial, one image per entry of the adtutorialImgs resource
 * array, which is loaded once in the constructor. Each page is inflated, given the drawable at its
 * position and added to the container, and destroyItem removes it again.
 */
package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.soldelor.ichampclient.R;

public class AdTutorialAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private TypedArray tutorialImgs;

    public AdTutorialAdapter(Context context, LayoutInflater inflater){
        tutorialImgs = context.getResources().obtainTypedArray(R.array.adtutorialImgs);
        this.context = context;
        this.inflater = inflater;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        View view = inflater.inflate(R.layout.row_tutorial_image, null);
        // A failure while filling or adding the page is reported to Crashlytics, and the inflated
        // view is still returned even if it was not added.
        try {
            ImageView imageView = view.findViewById(R.id.imageView);
            imageView.setImageDrawable(tutorialImgs.getDrawable(position));
            container.addView(view);
        }catch(Exception e){
            FirebaseCrashlytics.getInstance().recordException(new Exception("AdTutorial Error : " + e));

        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return tutorialImgs.length();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check matches a
        // view to its key.
        return view == object;
    }
}
