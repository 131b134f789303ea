/*
 * Runs the side drawer menu. onViewCreated sets up a vertical list backed by SideMenuAdapter,
 * which reports clicks back to this fragment as its MenuListener, and pushes the menu below the
 * status bar. onMenuLoad fetches SideMenu data from the server for logged-in users and clears the
 * adapter with null otherwise. Each click handler closes the drawer through MainActivity and then
 * opens a screen. That screen is either a StackActivity hosting the fragment whose class name goes
 * in the "content" extra, or an Extras of a given type passed to ExtraUtil.onExtraInit.
 * sendEmailOrMessage builds a support mail carrying account and device details.
 */
package com.soldelor.ichampclient.frag.menu;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.dao2.app.AppConfig;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.MainActivity;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.libs.DeviceManager;
import com.soldelor.ichampclient.libs.LoginManager;
import com.soldelor.ichampclient.manager.PreferenceManager;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.home.SideMenu;
import com.soldelor.ichampclient.dao.myidol.MyIdol;
import com.soldelor.ichampclient.dao.shop.ShopType;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.frag.base.BaseFragment;
import com.soldelor.ichampclient.frag.base.BaseWebFragment;
import com.soldelor.ichampclient.frag.login.LoginDialog;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.util.ScreenUtil;
import com.soldelor.ichampclient.widget.SideMenuAdapter;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.util.HashMap;

public class SideMenuFragment extends BaseFragment implements SideMenuAdapter.MenuListener {
    View layoutMenu;

    RecyclerView recyclerMenu;

    SideMenuAdapter sideMenuAdapter;

    private UserInfo userInfo;
    /**
     * The last menu data received, or null after a logged-out load. It is always passed straight
     * to the adapter.
     */
    private SideMenu sideMenu;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutMenu = view.findViewById(R.id.layoutMenu);
        recyclerMenu = view.findViewById(R.id.recyclerMenu);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerMenu.setLayoutManager(llm);
        sideMenuAdapter = new SideMenuAdapter(this, this);
        recyclerMenu.setAdapter(sideMenuAdapter);

        // Adds the status bar height to the padding already set in the layout. For example, a top
        // padding of 16 px and a status bar of 24 px give 40 px, while the other sides stay
        // unchanged.
        layoutMenu.setPadding(layoutMenu.getPaddingLeft(), layoutMenu.getPaddingTop() + ScreenUtil.getStatusBarHeight((AppCompatActivity) getActivity())
                , layoutMenu.getPaddingRight(), layoutMenu.getPaddingBottom());
    }

    /**
     * Chooses between fetching and clearing based on login state, so a logged-out user never keeps
     * an earlier user's menu data.
     */
    public void onMenuLoad() {
        if (LoginManager.getInstance().checkLogin()) {
            getSideMenuData();
        } else {
            sideMenu = null;
            sideMenuAdapter.setSideMenu(sideMenu);
        }
    }

    /**
     * Casts the context to MainActivity, so this works only while the fragment is hosted there.
     */
    private void closeMenu() {
        ((MainActivity) getContext()).closeMenu();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.view_side_menu;
    }

    @Override
    protected ProgressDialog getProgress() {
        return null;
    }

    /**
     * Requests the menu with an empty parameter map. On success it stores the response and hands
     * it to the adapter. On failure it prints the stack trace, and the adapter keeps its previous
     * data.
     */
    public synchronized void getSideMenuData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        RequestExecute.onRequestCallback(getContext(), RequestProcotols.SIDE_MENU_GET, hashMap, new Callback<SideMenu>() {

            @Override
            public void onSuccess(SideMenu response) {
                sideMenu = response;
                sideMenuAdapter.setSideMenu(sideMenu);
            }

            @Override
            public void onFail(Throwable cause) {
                cause.printStackTrace();
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * The drawer closes even for a logged-in user. The login dialog, tagged "Login", is shown only
     * when no one is logged in.
     */
    @Override
    public void clickLogin() {
        closeMenu();
        if (!LoginManager.getInstance().checkLogin()) {
            LoginDialog loginDialog = new LoginDialog();
            loginDialog.show(getActivity().getSupportFragmentManager(), "Login");
        }
    }

    /**
     * Opens the profile only for a logged-in user. Otherwise the click just closes the drawer.
     */
    @Override
    public void clickProfile() {
        closeMenu();
        if (LoginManager.getInstance().checkLogin()) {
            Extras extras = new Extras(ExtraType.MY_PROFILE);
            ExtraUtil.onExtraInit(getActivity(), extras);
        }
    }

    /**
     * Opens the idol-choice screen in StackActivity with no login check and no bundle.
     */
    @Override
    public void clickSetMyIdol() {
        closeMenu();
        Intent intent = new Intent(getContext(), StackActivity.class);
        intent.putExtra("content", MyIdolBiasFragment.class.getName());
        startActivity(intent);
    }

    /**
     * Passes the tapped idol into COMMUNITY extras, so the opened screen knows which idol to show.
     */
    @Override
    public void clickIdol(MyIdol myIdol) {
        closeMenu();
        Extras extras = new Extras(ExtraType.COMMUNITY);
        extras.setIdolInfo(myIdol);
        ExtraUtil.onExtraInit(getActivity(), extras);
    }

    /**
     * Each entry opens a screen in one of two ways. NOTICE and TERMS_PRIVACY_POLICY host
     * BaseWebFragment with a "bundle" holding "title" and "address". PUSH_SETTING hosts
     * PushFragment with no bundle. The two shop entries share the ICHAMSHOP type and differ only
     * in the ShopType name set as the item type.
     */
    @Override
    public void clickMenu(SideMenuItem menuItem) {
        closeMenu();
        switch (menuItem) {
            case NOTICE: {
                Intent intent = new Intent(getContext(), StackActivity.class);
                intent.putExtra("content", BaseWebFragment.class.getName());
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.frag_notice_title));
                bundle.putString("address", AppConfig.getUrlNotice());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            }
            case CHAMSIM_PURCHASE: {
                Extras extras = new Extras(ExtraType.ICHAMSHOP);
                extras.setItemType(ShopType.CHAMSIM.name());
                ExtraUtil.onExtraInit(getActivity(), extras);
                break;
            }
            case FREE_CHAMSIM_CHARGE: {
                Extras extras = new Extras(ExtraType.ICHAMSHOP);
                extras.setItemType(ShopType.FREE.name());
                ExtraUtil.onExtraInit(getActivity(), extras);
                break;
            }
            case EVENT:
                ExtraUtil.onExtraInit(getActivity(), new Extras(ExtraType.EVENT));
                break;
            case PUSH_SETTING: {
                Intent intent = new Intent(getContext(), StackActivity.class);
                intent.putExtra("content", PushFragment.class.getName());
                startActivity(intent);
                break;
            }
            case QNA:
                ExtraUtil.onExtraInit(getActivity(), new Extras(ExtraType.CUSTOMER_SERVICE));
                break;
            case TERMS_PRIVACY_POLICY: {
                Intent intent = new Intent(getContext(), StackActivity.class);
                intent.putExtra("content", BaseWebFragment.class.getName());
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.frag_term_title));
                bundle.putString("address", AppConfig.getUrlTerms());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Scrolls to the first item at zero offset. The cast relies on the LinearLayoutManager
     * installed in onViewCreated.
     */
    public void setMoveTop() {
        ((LinearLayoutManager) recyclerMenu.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    /**
     * Each entry bundles the title, subtitle and icon resource ids that describe one menu row.
     */
    public enum SideMenuItem {
        FREE_CHAMSIM_CHARGE(R.string.side_menu_free_chamsim_title, R.string.side_menu_free_chamsim_subtitle, R.drawable.icon_side_free),
        CHAMSIM_PURCHASE(R.string.side_menu_chamsim_puchase_title, R.string.side_menu_chamsim_puchase_subtitle, R.drawable.icon_side_chamsim),
        PUSH_SETTING(R.string.side_menu_push_setting_title, R.string.side_menu_push_setting_subtitle, R.drawable.icon_side_plance),
        NOTICE(R.string.side_menu_notice_title, R.string.side_menu_notice_subtitle, R.drawable.icon_side_noti),
        EVENT(R.string.side_menu_event_title, R.string.side_menu_event_subtitle, R.drawable.icon_side_event),
        QNA(R.string.side_menu_qna_title, R.string.side_menu_qna_subtitle, R.drawable.icon_side_cus_con),
        TERMS_PRIVACY_POLICY(R.string.side_menu_terms_title, R.string.side_menu_terms_subtitle, R.drawable.icon_side_terms);

        int titleRes;
        int subtitleRes;
        int iconRes;
        /**
         * Starts false for every item. Each enum constant is a single instance, so setIsNew
         * changes the flag for all code reading that constant until it is set again.
         */
        boolean newFlag = false;

        SideMenuItem(int titleRes, int subtitleRes, int iconRes) {
            this.titleRes = titleRes;
            this.subtitleRes = subtitleRes;
            this.iconRes = iconRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getSubtitleRes() {
            return subtitleRes;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public boolean isNew() {
            return newFlag;
        }

        public void setIsNew(boolean isNew) {
            newFlag = isNew;
        }
    }

    /**
     * Opens a mail chooser addressed to support with an empty subject. The body comes from one of
     * three formatted string resources, chosen by login state and nickname. The argument order in
     * each format call must match the placeholders in its resource.
     */
    public void sendEmailOrMessage() {
        // Turned into a string with "" + Version so that each version value is passed to the
        // format as text.
        int Version = Build.VERSION.SDK_INT;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@broadcaster.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "");

        // 사용자 app 정보 담기
        LoginManager loginManager = LoginManager.getInstance();
        // Logged-in bodies carry the user id, stored login_service preference (default ""), member
        // id, device UDID, session id, model, SDK level, release and app version.
        if (loginManager.checkLogin()) {
            // if user set nickname, add nickname to email body.
            if (loginManager.getMember().getNickname() != null && !loginManager.getMember().getNickname().equals("")) {
                // Passes the nickname first, followed by the same fields used in the no-nickname
                // body.
                intent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.email_body_real_nickname),
                        loginManager.getMember().getNickname(), loginManager.getMember().getUserId(),
                        PreferenceManager.getInstance().getString("login_service", ""),
                        loginManager.getMember().getId(), DeviceManager.getInstance().getUdId(),
                        loginManager.getMember().getSessionId(),  android.os.Build.MODEL, "" + Version, android.os.Build.VERSION.RELEASE,
                        DeviceManager.getInstance().getAppVersion()));
            } else {
                // Covers both a null and an empty nickname.
                intent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.email_body_not_nickname),
                        loginManager.getMember().getUserId(), PreferenceManager.getInstance().getString("login_service", ""),
                        loginManager.getMember().getId(), DeviceManager.getInstance().getUdId(),
                        loginManager.getMember().getSessionId(),  android.os.Build.MODEL, "" + Version, android.os.Build.VERSION.RELEASE,
                        DeviceManager.getInstance().getAppVersion()));
            }
        } else {
            // Without a login, the body carries only device data: UDID, model, SDK level, release
            // and app version.
            intent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.email_body_not_login),
                    DeviceManager.getInstance().getUdId(), android.os.Build.MODEL, "" + Version, android.os.Build.VERSION.RELEASE,
                    DeviceManager.getInstance().getAppVersion()));
        }

        // Wraps the send intent in a chooser titled with send_mail, so the user picks the app that
        // sends it.
        startActivity(Intent.createChooser(intent, getString(R.string.send_mail)));
    }
}
