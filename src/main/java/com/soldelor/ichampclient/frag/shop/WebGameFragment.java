/*
 * Shows a web game with no action bar and with pull-to-refresh turned off, and exposes a
 * JavaScript bridge named "ichamp". When the page calls closeGame, the fragment finishes, and it
 * first marks the activity result as RESULT_OK if the item type is CHARGE.
 */
package com.soldelor.ichampclient.frag.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.dao.popup.RandingInfo;
import com.soldelor.ichampclient.frag.base.BaseWebFragment;
import com.soldelor.ichampclient.util.WebJSInterface;

public class WebGameFragment extends BaseWebFragment implements WebJSInterface.IGameJSCallListener {

    @Override
    public boolean canGoBack() {
        // While the failure layout is visible, back is not handled as web history navigation.
        if (mLlFail.getVisibility() == View.VISIBLE) {
            return false;
        }
        return super.canGoBack();
    }

    @Override
    public void closeGame(RandingInfo randingInfo) {
        // Putting the constant first means a null item type simply skips the result.
        if ("CHARGE".equals(randingInfo.getItemType())) {
            getActivity().setResult(Activity.RESULT_OK, new Intent());
        }

        finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((StackActivity) getActivity()).hideActionBar();
        swipeLayout.setEnabled(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView.addJavascriptInterface(new WebJSInterface(this), "ichamp");
    }
}
