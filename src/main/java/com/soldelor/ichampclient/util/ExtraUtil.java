/*
 * Turns an Extras, a screen type with an item value and other fields, into an Intent and starts
 * it. Most screens are fragments hosted by StackActivity or BaseFragmentActivity; the fragment is
 * named by full class name in the "content" extra and its arguments travel in "bundle". Main-tab
 * types go to MainActivity, and the web types open SimpleWebFragment directly. Before starting,
 * onExtraInit checks by reflection that the host and fragment classes exist. The LINKS table ties
 * link hosts to ExtraTypes both ways: shareLink builds a link from an Extras, and appBannerLink
 * parses one back into an Extras and routes it through onExtraInit.
 */
package com.soldelor.ichampclient.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.BaseFragmentActivity;
import com.soldelor.ichampclient.act.MainActivity;
import com.soldelor.ichampclient.act.ShopActivity;
import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.shop.ShopType;
import com.soldelor.ichampclient.dao2.app.AppConfig;
import com.soldelor.ichampclient.libs.CallbackManager;
import com.soldelor.ichampclient.libs.GsonManager;
import com.soldelor.ichampclient.libs.LocaleManager;
import com.soldelor.ichampclient.libs.LoginManager;
import com.soldelor.ichampclient.logic.common.SimpleWebFragment;
import com.soldelor.ichampclient.logic.login.LoginDialog;
import com.soldelor.ichampclient.mgr.KakaoShareMgr;

import java.util.Locale;

/**
 * The app's router: opens the screen an Extras (an ExtraType and its values) stands for, and
 * makes and follows the app's links (idolchamp://host?host_id=value).
 */
public class ExtraUtil {
    /**
     * Prefix that turns the short fragment names in the switch into full class names; the
     * "content" extra and the reflection check both use the full name.
     */
    private static final String PKG = "com.soldelor.ichampclient.";
    /**
     * Scheme of the app's own links; appBannerLink treats every other scheme as an external
     * address.
     */
    private static final String SCHEME = "idolchamp";
    /** Link host, the ExtraType it opens and the query parameter holding the item value. */
    private static final String[][] LINKS = {
            {"shop", "ICHAMSHOP", ""}, {"ichampshop", "ICHAMSHOP", "ichampshop_id"}, {"fund", "MYIDOL_FUND_DETAIL", "fund_id"},
            {"fundlist", "FUND", ""}, {"vote", "VOTE", "vote_id"}, {"quiz", "QUIZ", "quiz_id"}, {"rank", "RANK", "rank_id"},
            {"call", "CALL", "call_id"}, {"vod", "VOD", "vod_id"}, {"clip", "CLIP", "clip_id"},
            {"gototab", "GOTOTAB", "tab_num"}, {"ad_fund", "AD_FUND", "ad_fund_id"}, {"offerwall", "OFFERWALL", "id"}};

    /**
     * Flags of 0 start the screen with no extra intent flags.
     */
    public static boolean onExtraInit(Activity act, Extras extras) {
        return onExtraInit(act, extras, 0);
    }

    /**
     * Opens the screen for extras, adding flags to its intent; false when there is none to open
     * (the type has no screen in this app, or its screen is not built).
     */
    public static boolean onExtraInit(Activity act, Extras extras, int flags) {
        // A null activity, null extras or an Extras with no type open nothing and report false.
        if (act == null || extras == null || extras.getType() == null) return false;
        String value = extras.getItemValue();
        // Every case fills args before calling host or stack, so the values travel inside the
        // "bundle" extra; other cases add plain intent extras instead.
        Bundle args = new Bundle();
        Intent intent;
        // Each case either sets intent and breaks to the shared start code below, or returns at
        // once; the returning cases (LINK, the web pages, default) skip the class check and the
        // flags.
        switch (extras.getType()) {
            case ICHAMSHOP:
                // The shop tab comes from the Extras' item type, not its item value; appBannerLink
                // stores a ShopType name there for this lookup.
                intent = ShopActivity.createIntent(act, ShopType.lookup(extras.getItemType()), false);
                break;
            case GAME:
                if (TextUtils.isEmpty(value)) {
                    // No address means the game list tab of the shop, started normally, not for a
                    // result.
                    intent = ShopActivity.createIntent(act, ShopType.GAME, false);
                } else {
                    // the game page (its address as the game list sends it)
                    args.putString("address", value);
                    intent = stack(act, "frag.shop.WebGameFragment", args);
                }
                break;
            case COUPON_REGIST:
                intent = ShopActivity.createIntent(act, ShopType.COUPON, false);
                break;
            case QUIZ:
                if (TextUtils.isEmpty(value)) {
                    intent = ShopActivity.createIntent(act, ShopType.QUIZ, false);
                } else {
                    // The idol id is sent as a string, or null when the Extras carries no idol.
                    intent = stack(act, "frag.QuizDetailFragment", args).putExtra("quiz_id", value)
                            .putExtra("idol_id", extras.getIdolInfo() == null ? null : String.valueOf(extras.getIdolInfo().getIdolId()));
                }
                break;
            case VOTE:
                args.putString("BUNDLE_VOTE_ID", value);
                // The vote screen is hosted by BaseFragmentActivity rather than StackActivity and
                // reads its id from the bundle under BUNDLE_VOTE_ID.
                intent = host(act, BaseFragmentActivity.class, "logic.vote.VoteDetailFragment", args);
                break;
            case AD_FANDOM:
                // A value that is not a number becomes -1 here and is passed on as the ad id.
                args.putInt("BUNDLE_FAD_ID", toInt(value));
                intent = host(act, BaseFragmentActivity.class, "logic.fad.FadDetailFragment", args);
                break;
            case AD_FANDOM_CREATE:
                intent = host(act, BaseFragmentActivity.class, "logic.fad.FadCreateFragment", args);
                break;
            case COMMUNITY:
                // The idol is passed as a whole object, and is_randing is always true on this
                // route.
                intent = stack(act, "frag.community.MyIdolCommunityFragment", args)
                        .putExtra("idol_info", extras.getIdolInfo()).putExtra("is_randing", true);
                break;
            case FUND:
                intent = stack(act, "frag.StarNanumFragment", args);
                break;
            case MYIDOL_FUND_DETAIL:
                // The fund id is an int extra on the intent, not in the bundle; a non-numeric
                // value gives -1.
                intent = stack(act, "frag.StarNanumDetailFragment", args).putExtra("fundId", toInt(value));
                break;
            case AD_FUND:
                intent = stack(act, "frag.ad.AdFundDetailFragment", args).putExtra("fundId", toInt(value));
                break;
            case AD_JOIN:
                intent = stack(act, "frag.ad.AdJoinFragment", args).putExtra("fundDate", extras.getFundDate());
                break;
            case AD_MAKE:
                intent = stack(act, "frag.ad.AdMakeFragment", args);
                break;
            case AD_FUND_USER_LIST:
                // The id stays a string, and the list type comes from the Extras rather than from
                // the value.
                intent = stack(act, "frag.ad.AdFundUserFragment", args).putExtra("id", value).putExtra("type", extras.getUserListType());
                break;
            case DAILYCHART_USER:
                // Same numeric id key as BONUS_CHAMSIM, read from the bundle; the list type rides
                // as an intent extra.
                args.putInt("idolId", toInt(value));
                intent = stack(act, "frag.ranking.DailyChartUserFragment", args).putExtra("type", extras.getUserListType());
                break;
            case BONUS_CHAMSIM:
                args.putInt("idolId", toInt(value));
                intent = stack(act, "frag.ranking.BonusChamsimFragment", args);
                break;
            case BONUS_CONTENTS:
                intent = stack(act, "frag.ranking.BonusChamsimContentsFragment", args).putExtra("idol_id", toInt(value));
                break;
            case CALL:
                args.putString("call_id", value);
                intent = stack(act, "frag.CallCenterFragment", args);
                break;
            case EVENT:
                intent = stack(act, "frag.tabs.EventFragment", args);
                break;
            case MY_ITEM:
                intent = stack(act, "frag.shop.ShopMyFragment", args).putExtra("level_up_reward", extras.getLevelUpReward())
                        .putExtra("user_up_level", extras.getUserUpLevel()).putExtra("grade_up", extras.isShowGradeUp());
                break;
            case COUPON_DETAIL:
            case MY_COUPON_DETAIL:
                // coupon_type: 1 a coupon the user owns, 2 one for sale.
                intent = stack(act, "frag.shop.ShopCouponDetailFragment", args).putExtra("item_id", value)
                        .putExtra("coupon_type", extras.getType() == ExtraType.MY_COUPON_DETAIL ? 1 : 2);
                break;
            case SELECT_MY_IDOL:
                intent = stack(act, "frag.menu.MyIdolSelectFragment", args).putExtra("my_idol_result", extras.getMyIdolListResult());
                break;
            case SELECT_MY_BIAS:
                intent = stack(act, "frag.menu.MyIdolBiasFragment", args).putExtra("my_info", extras.getUserInfo())
                        .putExtra("click_my_idol_next", extras.isClickMyIdolNext());
                break;
            case CLIP:
            case VOD:
                // Named by class string because VideoCommentActivity is an activity, not a hosted
                // fragment; the value is sent twice, once as "id" and once under vod_id or clip_id
                // depending on the type.
                intent = new Intent().setClassName(act, PKG + "act.VideoCommentActivity").putExtra("id", value)
                        .putExtra(extras.getType() == ExtraType.VOD ? "vod_id" : "clip_id", value);
                break;
            case RANK:
                // the chart's page (0 daily, 1 monthly, 2 champ); the daily chart without one
                intent = main(act).putExtra("rank_tab", Math.max(toInt(value), 0));
                break;
            case GOTOTAB:
            case OFFERWALL:
                // MainActivity handles these from its "extras".
                intent = main(act).putExtra("extras", GsonManager.getInstance().toJson(extras));
                break;
            case LINK:
                // A link that needs login is refused while logged out; the login dialog opens only
                // on a FragmentActivity, and after a login the link is not reopened by this code.
                if (extras.isNeedLogin() && !LoginManager.getInstance().checkLogin()) {
                    if (act instanceof FragmentActivity) {
                        new LoginDialog().show(((FragmentActivity) act).getSupportFragmentManager(), "Login");
                    }
                    return false;
                }
                // The Extras' title becomes the web page's title; an empty address opens nothing
                // and gives false.
                return web(act, extras.getTitle(), value);
            case ANNOUNCEMENT:
            case CUSTOMER_SERVICE:
            case MYIDOL_FUND_HELP: {
                AppConfig config = ConfigUtil.getConfig();
                // Null until a config has been stored, so these pages cannot open that early and
                // false is returned.
                if (config == null) return false;
                if (extras.getType() == ExtraType.ANNOUNCEMENT) {
                    return web(act, act.getString(R.string.frag_notice_title), config.getNoticeUrl());
                } else if (extras.getType() == ExtraType.CUSTOMER_SERVICE) {
                    // The FAQ address is built with the current locale's language parameter, so
                    // the page matches the app language.
                    return web(act, act.getString(R.string.side_menu_qna_title), config.getFaqUrl(LocaleManager.getInstance().getLangParam()));
                }
                // Only MYIDOL_FUND_HELP reaches here, since the other two types of this case
                // return above.
                return web(act, act.getString(R.string.help_title_star_nanum), config.getGuideFundUrl());
            }
            default:
                // COMMENT_WRITE, COMMENT_COMMUNITY, PD_RANKING, MY_PROFILE, RANK_JOIN: no screen here;
                // RANK_JOIN's chamsim dialog is opened by the caller.
                return false;
        }
        // Only hosted fragments carry "content"; intents from main and VideoCommentActivity have
        // none and are checked by their component only.
        String content = intent.getStringExtra("content");
        // Both the host activity and the fragment class must load. Example: FUND checks
        // StackActivity and com.soldelor.ichampclient.frag.StarNanumFragment, and if either is
        // missing nothing starts and false is returned.
        if (!exists(intent.getComponent().getClassName()) || (content != null && !exists(content))) return false;
        // Started for a result without the caller's flags, so the request code comes back to act's
        // onActivityResult.
        if (extras.getType() == ExtraType.SELECT_MY_IDOL) {
            // the bias screen waits for the chosen idols (CallbackManager's FINISH_MY_IDOL)
            act.startActivityForResult(intent, CallbackManager.RequestCode.FINISH_MY_IDOL.toRequestCode());
            return true;
        }
        // Only a game with an address is started for a result; the plain game tab was built above
        // and starts normally.
        if (extras.getType() == ExtraType.GAME && !TextUtils.isEmpty(value)) {
            // the game list waits for the game's close (CallbackManager's CLOSE_GAME_CHARGE)
            act.startActivityForResult(intent, CallbackManager.CallbackType.CLOSE_GAME_CHARGE.toRequestCode());
            return true;
        }
        // Unlike the two cases above, this one keeps the caller's flags while still asking for a
        // result.
        if (extras.getType() == ExtraType.COUPON_DETAIL) {
            // the shop waits for the tab that the coupon detail hands back (its offer to recharge)
            act.startActivityForResult(intent.addFlags(flags), CallbackManager.RequestCode.COUPON_DETAIL.toRequestCode());
            return true;
        }
        // Every other screen starts plainly with the caller's flags added.
        act.startActivity(intent.addFlags(flags));
        return true;
    }

    /**
     * Puts the full fragment class name in "content" and args in "bundle"; onExtraInit reads
     * "content" back for its class check.
     */
    private static Intent host(Activity act, Class<?> host, String fragment, Bundle args) {
        return new Intent(act, host).putExtra("content", PKG + fragment).putExtra("bundle", args);
    }

    /**
     * StackActivity is the host for most screens in the switch.
     */
    private static Intent stack(Activity act, String fragment, Bundle args) {
        return host(act, StackActivity.class, fragment, args);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and closes the screens
     * above it instead of stacking a second copy, so it gets the new extras as a new intent.
     */
    private static Intent main(Activity act) {
        return new Intent(act, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * An empty address opens nothing, and the caller's result is false.
     */
    private static boolean web(Activity act, String title, String url) {
        if (TextUtils.isEmpty(url)) return false;
        SimpleWebFragment.openActivity(act, title, url);
        return true;
    }

    /**
     * Only ClassNotFoundException counts as missing; a class that is found is also initialized by
     * forName.
     */
    private static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Null, empty or non-numeric values all give -1; RANK raises it to 0, while other cases pass
     * it on unchanged.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The app link opening item value of type ("vod", "clip", "fund", "call", "gototab" ...). */
    public static String makeUrl(String type, Object value, String title) {
        String url = SCHEME + "://" + type + "?" + ("gototab".equals(type) ? "tab_num" : type + "_id") + "=" + Uri.encode(String.valueOf(value));
        // An empty or null title adds no title parameter at all.
        return TextUtils.isEmpty(title) ? url : url + "&title=" + Uri.encode(title);
    }

    public static String createVodDetail(Object id) {
        return makeUrl("vod", id, null);
    }

    public static String createClipDetail(Object id) {
        return makeUrl("clip", id, null);
    }

    public static String createStarnanumDetail(String fundId) {
        return makeUrl("fund", fundId, null);
    }

    /**
     * The clip gets no label, only the plain text.
     */
    public static void setClipboard(Context ctx, String text) {
        ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** Shares text and image to KakaoTalk with a button opening extras in the app. */
    public static void shareKakaoLink(Activity act, String text, String imageUrl, int width, int height, String buttonText, Extras extras) {
        // The button link is built from extras by shareLink, so a tap can reopen the same screen
        // through appBannerLink.
        KakaoShareMgr.share(act, text, imageUrl, width, height, null, buttonText, shareLink(extras));
    }

    /** The app link for extras, by the link table when its type has a row there. */
    private static String shareLink(Extras extras) {
        // The ExtraType's enum name is matched against the second column of LINKS.
        String type = extras.getType().name();
        for (String[] l : LINKS) {
            // Rows are tried in order and the first match wins, so ICHAMSHOP is shared as the
            // plain shop row, which carries no value.
            if (!l[1].equals(type)) continue;
            return SCHEME + "://" + l[0] + (l[2].isEmpty() ? "" : "?" + l[2] + "=" + Uri.encode(String.valueOf(extras.getItemValue())));
        }
        return makeUrl(type.toLowerCase(Locale.ROOT), extras.getItemValue(), null);
    }

    /** Follows a banner's link: app links open their screen, others the browser. */
    public static void appBannerLink(Activity act, String link) {
        if (TextUtils.isEmpty(link)) return;
        Uri uri = Uri.parse(link);
        // Any other scheme, http or https for example, is handed to the system as an ACTION_VIEW
        // intent for whatever app handles it.
        if (!SCHEME.equals(uri.getScheme())) {
            act.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return;
        }
        // A link of the app's scheme whose host has no row opens nothing.
        for (String[] l : LINKS) {
            if (!l[0].equals(uri.getHost())) continue;
            // The ExtraType is looked up by its name from the table's second column.
            Extras extras = new Extras(ExtraType.valueOf(l[1]));
            String value = l[2].isEmpty() ? null : uri.getQueryParameter(l[2]);
            // The shop link's id is a tab number, turned into a ShopType name by tabNumType and
            // stored as the item type, which the ICHAMSHOP case reads back through
            // ShopType.lookup. Example: ichampshop_id=2 becomes the name of tabNumType(2), and a
            // missing id passes -1.
            if ("ichampshop".equals(l[0])) {
                extras.setItemType(ShopType.tabNumType(toInt(value)).name());
            } else {
                extras.setItemValue(value);
            }
            // Opened with no extra flags, and whether a screen actually opened is not reported to
            // the banner's caller.
            onExtraInit(act, extras);
            return;
        }
    }

    /** Follows a link from elsewhere in the app (notifications), as a banner's. */
    public static void appEtcLink(Activity act, String link) {
        // Other in-app links, notifications among them, follow the same rules as banners,
        // including opening external addresses in the browser.
        appBannerLink(act, link);
    }
}
