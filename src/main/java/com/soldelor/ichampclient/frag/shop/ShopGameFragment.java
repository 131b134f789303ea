/*
 * Lists shop games and opens the one the user picks in a game screen. When the adapter reports a
 * join, gameJoin stores the game and picks a launch path by category ordinal. One path asks the
 * server whether the game may be played and then fetches an exchange token. The other shows an
 * interstitial ad first. Both paths end in showGameWeb, and selectedGame and showingGameWeb are
 * the state they share across these asynchronous callbacks.
 */
package com.soldelor.ichampclient.frag.shop;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.util.AnalyticsLogger;
import com.soldelor.ichampclient.libs.CallbackManager;
import com.soldelor.ichampclient.dao.ResultBoolean;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.member.ExchangeToken;
import com.soldelor.ichampclient.dao.shop.ShopGame;
import com.soldelor.ichampclient.dao.shop.ShopGameList;
import com.soldelor.ichampclient.dao.shop.ShopGames;
import com.soldelor.ichampclient.dao.shop.ShopType;
import com.soldelor.ichampclient.frag.base.BaseRecyclerFragment;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.util.AdRequestFactory;
import com.soldelor.ichampclient.util.DeviceUtil;
import com.soldelor.ichampclient.util.DialogUtil;
import com.soldelor.ichampclient.util.ExtraUtil;
import com.soldelor.ichampclient.widget.Shop.RecyclerViewPaddingItemDecoration;
import com.soldelor.ichampclient.widget.Shop.ShopGameAdapter;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;
import com.soldelor.ichampclient.widget.ProgressDialog;

import java.util.HashMap;

public class ShopGameFragment extends BaseRecyclerFragment<ShopGameList> implements ShopGameAdapter.GameJoinListener {
    /**
     * Set just before the game screen is opened and cleared only in the close callback's
     * onComplete; checkGachaGame, showGachaGame and showGameWeb all return early while it is true,
     * so repeated taps cannot open the game twice.
     */
    private boolean showingGameWeb = false;
    /**
     * Holds the game from the latest gameJoin call; the asynchronous callbacks read it later, so a
     * newer tap replaces the game an earlier request was started for.
     */
    ShopGame selectedGame = null;
    ShopGameList shopGameList;
    private PublisherInterstitialAd publisherInterstitialAd;

    /**
     * Sends the game id to GET_SHOP_GAME_CHECK; on a true result it moves on to the token request,
     * otherwise it reloads the list so it matches the server.
     */
    private void checkGachaGame() {
        if (selectedGame == null) return;
        if (showingGameWeb) return;

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", selectedGame.getId());

        showProgressDialog();
        RequestExecute.onRequestCallback(getActivity(), RequestProcotols.GET_SHOP_GAME_CHECK, params, new Callback<ResultBoolean>() {
            @Override
            public void onSuccess(ResultBoolean resultBoolean) {
                // The progress dialog stays up on this branch, because showGachaGame dismisses it
                // in its own onComplete.
                if (resultBoolean.isSuccess())
                    showGachaGame();
                else {
                    onRefresh();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFail(Throwable t) {
                // A failed check is handled like a refusal: reload the list, then drop the dialog.
                onRefresh();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Builds a new interstitial on every call, so earlier ad state is never reused. The game opens
     * without a token whether the ad fails to load or is closed.
     */
    private void showCasualGame() {
        publisherInterstitialAd = new PublisherInterstitialAd(getActivity());
        publisherInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        showProgressDialog();

        if (!publisherInterstitialAd.isLoaded()) {
            PublisherAdRequest adRequestChamsim = AdRequestFactory.getInstance().getTargetRequest(false, null);
            publisherInterstitialAd.loadAd(adRequestChamsim);
        }

        publisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The dialog stays visible while the ad is shown and is dismissed only from the
                // failure or close callbacks below.
                publisherInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                dismissProgressDialog();
                showGameWeb(null);
            }

            @Override
            public void onAdClosed() {
                dismissProgressDialog();
                showGameWeb(null);
            }
        });
    }

    /**
     * Requests an exchange token for this device and opens the game with it; onFail is empty, so a
     * failed request leaves the game closed.
     */
    private void showGachaGame() {
        if (showingGameWeb) return;

        String mAndroidId = DeviceUtil.getAndroidId(getContext());
        final HashMap<String, Object> params = new HashMap<>();
        params.put("kind", "movi");
        params.put("device_id", mAndroidId);

        RequestExecute.onRequestCallback(getActivity(), RequestProcotols.REQUEST_EXCHANGE_TOKEN, params, new Callback<ExchangeToken>() {
            @Override
            public void onSuccess(ExchangeToken exchangeToken) {
                showGameWeb(exchangeToken.getExchangeToken());
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    /**
     * Takes the base URL from the selected game's landing info and adds the token as an ex_token
     * query parameter when one is given.
     */
    private void showGameWeb(String token) {
        if (selectedGame == null) return;
        if (showingGameWeb) return;

        String gameUrl = selectedGame.getRandingInfo().getItemValue();
        // A null or empty token, as from the ad path, keeps the URL unchanged. Example: "game?a=1"
        // with token "t1" becomes "game?a=1&ex_token=t1", while "game" becomes "game?ex_token=t1".
        if (!TextUtils.isEmpty(token)) {
            gameUrl = new StringBuilder(gameUrl)
                    .append(gameUrl.contains("?") ? "&" : "?")
                    .append("ex_token=").append(token).toString();
        }
        // Registered before the game screen starts, so the close event it raises is caught here.
        // On success it opens the shop with the FREE item type, and on failure it reloads the
        // list.
        CallbackManager.getInstance().registerCallback(
                CallbackManager.CallbackType.CLOSE_GAME_CHARGE,
                new Callback<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        Extras extras = new Extras(ExtraType.ICHAMSHOP);
                        extras.setItemType(ShopType.FREE.name());
                        ExtraUtil.onExtraInit(getActivity(), extras);
                    }

                    @Override
                    public void onComplete() {
                        // Clearing the flag here is what lets a later tap open a game again.
                        showingGameWeb = false;
                    }

                    @Override
                    public void onFail(Throwable t) {
                        onRefresh();
                    }

                });
        // Set before launching, so a second call made in the meantime is ignored.
        showingGameWeb = true;
        Extras extras = new Extras(ExtraType.GAME);
        extras.setItemValue(gameUrl);
        ExtraUtil.onExtraInit(getActivity(), extras);
    }

    /**
     * Stores the game first, so later callbacks use it even for a category that starts neither
     * path.
     */
    @Override
    public void gameJoin(ShopGame game) {
        selectedGame = game;

        // first category is the gacha game, second the casual game
        switch (game.getCategory().ordinal()) {
            // Ordinal 0 goes through the server check and token request.
            case 0:
                checkGachaGame();
                break;

            // Ordinal 1 shows an ad and opens the game without a token.
            case 1:
                showCasualGame();
                break;

            default:
                break;
        }
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new ShopGameAdapter(this);
    }

    @Override
    protected AsyncTask<?, ?, ?> getAsyncTask() {
        // The game list needs no parameters; the result goes to the base class's mCallback.
        return RequestExecute.onRequestCallback(getActivity(), RequestProcotols.GET_SHOP_GAME_LIST, null, mCallback);
    }

    @Override
    protected ProgressDialog getProgress() {
        if (progressDialog != null) return progressDialog;
        else return DialogUtil.getProgressDialog(getActivity());
    }


    /**
     * Clears the loading flag and ends the pull-to-refresh spinner only when a refresh started
     * this load.
     */
    @Override
    protected void onComplete() {
        super.onComplete();
        mLoading = false;
        if (refresh) onRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the landing event only when the page is visible. setUserVisibleHint logs it when it
        // is already resumed, so whichever of the two comes last sends the event.
        if (getUserVisibleHint())
            AnalyticsLogger.gameLandingFirebaseEventLog(getContext(), "all");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtEmpty.setText(R.string.empty_game);
        txtEmpty.setTextColor(Color.parseColor("#5C5A5A"));
        imgEmpty.setImageResource(R.drawable.img_empty_shop);
        mLlEmpty.setBackgroundColor(Color.WHITE);
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRecyclerView.addItemDecoration(new RecyclerViewPaddingItemDecoration(0,30));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            AnalyticsLogger.gameLandingFirebaseEventLog(getContext(), "all");
        }
    }

    @Override
    protected void onSuccess(ShopGameList shopGameList) {
        // Keeps the whole response and gives the adapter the games only when the response has
        // them. This runs before the base handling, so the adapter already has its data when
        // super.onSuccess runs.
        this.shopGameList = shopGameList;
        ShopGames games = shopGameList.getGames();
        if (games != null) ((ShopGameAdapter) mAdapter).setShopGames(games);
        super.onSuccess(shopGameList);
    }

}
