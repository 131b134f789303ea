package com.soldelor.ichampclient.frag.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.dao.ErrorCode;
import com.soldelor.ichampclient.dao.contents.ContentsMenuType;
import com.soldelor.ichampclient.dao.contents.ContentsShare;
import com.soldelor.ichampclient.exception.ApiFailException;
import com.soldelor.ichampclient.util.ToolbarItems;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.util.ArrayList;

/**
 * Base of the Java screens: inflates getContentLayout(), owns the screen's progress dialog and
 * toolbar menu, and tells its host (StackActivity) its title and app bar style.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Entry i of the content menu gets this id plus i. The offset from Menu.FIRST keeps these ids
     * apart from low item ids.
     */
    private static final int CONTENTS_MENU_ID = Menu.FIRST + 1000;

    public ProgressDialog progressDialog;
    public ToolbarItems toolbarMenuUtil;
    private ArrayList<ContentsMenuType> contentsMenus;
    /** Size of the screen's share image, set when it loads. */
    protected int shareImgWidth, shareImgHeight;

    /**
     * 0 means no layout: onCreateView then falls back to Fragment's own.
     */
    protected int getContentLayout() {
        return 0;
    }

    /** Title the host shows for this screen; null keeps the host's title. */
    protected String getTitle() {
        return null;
    }

    /** The dialog showProgressDialog shows; null shows nothing. */
    protected ProgressDialog getProgress() {
        return null;
    }

    /** True lets the host expand its app bar over a background image. */
    protected boolean isExpandableAppBar() {
        return false;
    }

    /** True makes the host slide the screen down when it closes. */
    public boolean needCloseDownAnimation() {
        return false;
    }

    /** Runs on every resume. */
    protected void checkAfterResume() {
    }

    /** ContentsMenuType entries shown as toolbar menu items; a tap calls clickOptionMenu. */
    protected ArrayList createMenuList() {
        // A raw list that onCreateOptionsMenu reads as ContentsMenuType entries; null adds no
        // items.
        return null;
    }

    public void clickOptionMenu(ContentsMenuType menuType) {
    }

    /** What the screen shares; null when it has nothing to share. */
    protected ContentsShare createShareInfo() {
        return null;
    }

    /**
     * Handles the failures every screen treats alike: a lost or invalid session asks to restart
     * the app. Returns true when it handled t.
     */
    protected boolean onFailProcess(Throwable t) {
        // Handles only ApiFailException with a session error code, and only while attached to an
        // activity.
        if (!(t instanceof ApiFailException) || getActivity() == null) return false;
        ErrorCode code = ((ApiFailException) t).getErrorCode();
        if (code != ErrorCode.EAPI_SESSION_NOTFOUND && code != ErrorCode.EAPI_INVALID_SESSION) return false;
        // Not cancelable, so the only way out is the restart.
        new AlertDialog.Builder(getActivity()).setMessage(R.string.error_restart_by_invalid_session)
                .setPositiveButton(android.R.string.ok, (d, w) -> restartApp()).setCancelable(false).show();
        return true;
    }

    /** Called by a StackActivity host when this screen is shown: sets its title and app bar. */
    public void updateHost(StackActivity host) {
        String title = getTitle();
        if (title != null) host.setTitle(title);
        // Always set, so the previous screen's app bar state does not carry over.
        host.setAppbarExpanded(isExpandableAppBar());
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this screen.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getContentLayout();
        return layout == 0 ? super.onCreateView(inflater, container, savedInstanceState) : inflater.inflate(layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkAfterResume();
    }

    @Override
    public void onDestroy() {
        // Closes the dialog so it does not stay shown after the screen is gone.
        dismissProgressDialog();
        super.onDestroy();
    }

    public void showProgressDialog() {
        // Created once, on first use. If getProgress returns null, nothing shows and the next call
        // asks again.
        if (progressDialog == null) progressDialog = getProgress();
        if (progressDialog != null && !progressDialog.isShowing()) progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    public void finish() {
        if (getActivity() != null) getActivity().finish();
    }

    /** Starts the app over from its launcher screen in a new task. */
    public void restartApp() {
        FragmentActivity act = getActivity();
        if (act == null) return;
        Intent intent = act.getPackageManager().getLaunchIntentForPackage(act.getPackageName());
        // NEW_TASK with CLEAR_TASK drops every activity of the task before the launcher screen
        // starts.
        if (intent != null) act.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Rebuilt each time the menu is created.
        toolbarMenuUtil = new ToolbarItems(menu);
        contentsMenus = createMenuList();
        if (contentsMenus == null) return;
        for (int i = 0; i < contentsMenus.size(); i++) {
            // Item i gets id CONTENTS_MENU_ID + i and order i.
            menu.add(Menu.NONE, CONTENTS_MENU_ID + i, i, contentsMenus.get(i).getMenuTitle());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Maps the id back to a list index. Ids out of range go to the default handling.
        int i = item.getItemId() - CONTENTS_MENU_ID;
        if (contentsMenus != null && i >= 0 && i < contentsMenus.size()) {
            clickOptionMenu(contentsMenus.get(i));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
