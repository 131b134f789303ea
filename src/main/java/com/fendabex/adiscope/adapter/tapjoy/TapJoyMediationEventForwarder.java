/*
 * Turns Tapjoy SDK callbacks for rewarded videos into the mediation base's init, load, show and
 * reward results. Each getter creates its listener on first use and then reuses it, so every
 * placement the adapter requests shares the same load and show listeners. The reward comes from
 * two currency-balance reads. The first runs when a video starts and is stored in
 * mBalanceBeforeVideo. The second runs when the video completes, and the difference between the
 * two is reported as the reward amount.
 */
package com.fendabex.adiscope.adapter.tapjoy;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.fendabex.adiscope.AdiscopeDescription;
import com.fendabex.adiscope.AdiscopeError;
import com.fendabex.adiscope.AdiscopeNetworkResult;
import com.fendabex.adiscope.mediation.AbsMediationEventForwarder;
import com.fendabex.adiscope.reward.RewardItem;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSetUserIDListener;
import com.tapjoy.Tapjoy;

public class TapJoyMediationEventForwarder extends AbsMediationEventForwarder<TJConnectListener, TJPlacementListener, TJPlacementVideoListener, TJGetCurrencyBalanceListener> {

    // Currency balance read when the current video started; null until Tapjoy reports it.
    private volatile Integer mBalanceBeforeVideo;

    public TapJoyMediationEventForwarder(Activity activity) {
        super(activity);
    }

    @Override
    public TJConnectListener getNetworkInitListener() {
        // Created once; on connect it sets the user id from mUnitId before reporting, so init
        // success means both connect and setUserID succeeded. When mUnitId is empty, a successful
        // connect reports nothing to initAdapterListener.
        if (networkInitListener == null) {
            networkInitListener = new TJConnectListener() {
                @Override
                public void onConnectSuccess() {
                    if (!TextUtils.isEmpty(mUnitId)) {
                        // The user id is the unit id joined to itself with a pipe, so unit u1
                        // becomes u1|u1.
                        Tapjoy.setUserID(mUnitId + "|" + mUnitId, new TJSetUserIDListener() {
                            @Override
                            public void onSetUserIDSuccess() {
                                Tapjoy.setActivity(mActivity);
                                if (initAdapterListener != null) {
                                    initAdapterListener.onResultInit(true);
                                }
                            }

                            @Override
                            public void onSetUserIDFailure(String error) {
                                if (initAdapterListener != null) {
                                    initAdapterListener.onResultInit(false);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onConnectFailure() {
                    if (initAdapterListener != null) {
                        initAdapterListener.onResultInit(false);
                    }
                }
            };
        }
        return networkInitListener;
    }

    @Override
    public TJPlacementListener getNetworkLoadListener() {
        if (networkLoadListener == null) {
            networkLoadListener = new TJPlacementListener() {
                @Override
                public void onRequestSuccess(TJPlacement tjPlacement) {

                    // A successful request with no content is a no-fill failure; available content
                    // is reported later through onContentReady.
                    if (loadAdapterListener != null && !tjPlacement.isContentAvailable()) {
                        Bundle extras = new Bundle();
                        extras.putString("desc", AdiscopeDescription.TAPJOY_NOT_AVAILABLE);
                        extras.putInt("result", AdiscopeNetworkResult.RESULT_NO_FILL);

                        loadAdapterListener.onFailedLoad(AdiscopeError.MEDIATION_ERROR, extras);
                    }
                }

                @Override
                public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
                    if (loadAdapterListener != null) {
                        Bundle extras = new Bundle();
                        extras.putString("network_desc", tjError.message);
                        extras.putInt("network_error_code", tjError.code);
                        extras.putInt("result", AdiscopeNetworkResult.RESULT_COMMON_FAIL);
                        loadAdapterListener.onFailedLoad(AdiscopeError.MEDIATION_ERROR, extras);
                    }
                }

                @Override
                public void onContentReady(TJPlacement tjPlacement) {
                    // Load success is reported only when Tapjoy confirms the content is ready;
                    // otherwise it becomes a common load failure.
                    if (loadAdapterListener != null) {
                        if (tjPlacement.isContentReady()) {
                            loadAdapterListener.onSuccessLoad();
                        } else {
                            Bundle extras = new Bundle();
                            extras.putString("desc", AdiscopeDescription.TAPJOY_NOT_READY_CONTENT);
                            extras.putInt("result", AdiscopeNetworkResult.RESULT_COMMON_FAIL);

                            loadAdapterListener.onFailedLoad(AdiscopeError.MEDIATION_ERROR, extras);
                        }
                    }
                }

                @Override
                public void onContentShow(TJPlacement tjPlacement) {

                }

                @Override
                public void onContentDismiss(TJPlacement tjPlacement) {
                    // Dismiss and click arrive on the placement listener rather than the video
                    // listener, so they are forwarded to the show listener from here.
                    if (showAdapterListener != null) {
                        showAdapterListener.onAdClosed();
                    }
                }

                @Override
                public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {

                }

                @Override
                public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {

                }

                @Override
                public void onClick(TJPlacement tjPlacement) {
                    if (showAdapterListener != null) {
                        showAdapterListener.onAdClick();
                    }
                }
            };
        }
        return networkLoadListener;
    }

    @Override
    public TJGetCurrencyBalanceListener getNetworkRewardListener() {
        if (networkRewardListener == null) {
            networkRewardListener = new TJGetCurrencyBalanceListener() {

                // The reward is the balance gained since the video started, wrapped as a RewardItem
                // whose type is the currency name and whose amount is that gain.
                @Override
                public void onGetCurrencyBalanceResponse(final String currencyName, final int balance) {
                    // Example: a start balance of 120 and a completion balance of 150 give 30; if
                    // the start read has not arrived and before is null, the whole balance of 150
                    // is reported.
                    final Integer before = mBalanceBeforeVideo;
                    final int earned = before != null ? balance - before : balance;
                    if (showAdapterListener != null) {
                        showAdapterListener.onRewarded(new RewardItem() {
                            @Override
                            public String getType() {
                                return currencyName;
                            }

                            @Override
                            public long getAmount() {
                                return earned;
                            }
                        });
                    }
                }

                @Override
                public void onGetCurrencyBalanceResponseFailure(String error) {
                    if (showAdapterListener != null) {
                        Bundle mediationExtras = new Bundle();
                        mediationExtras.putString("network_desc", error);
                        showAdapterListener.onAdShowFailed(AdiscopeError.MEDIATION_ERROR, mediationExtras);
                    }
                }
            };
        }
        return networkRewardListener;
    }

    @Override
    public TJPlacementVideoListener getNetworkShowListener() {
        if (networkShowListener == null) {
            networkShowListener = new TJPlacementVideoListener() {

                @Override
                public void onVideoStart(TJPlacement tjPlacement) {
                    // Reset first so a balance from an earlier video is never subtracted; the
                    // start balance arrives asynchronously, and a failed read leaves it null.
                    mBalanceBeforeVideo = null;
                    Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {
                        @Override
                        public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
                            mBalanceBeforeVideo = balance;
                        }

                        @Override
                        public void onGetCurrencyBalanceResponseFailure(String error) {
                        }
                    });
                    // Opening is reported at once, without waiting for the balance read to return.
                    if (showAdapterListener != null) {
                        showAdapterListener.onAdOpened();
                    }
                }

                @Override
                public void onVideoComplete(TJPlacement tjPlacement) {
                    // Completion starts the second balance read; the shared reward listener then
                    // computes the gain and reports it.
                    Tapjoy.getCurrencyBalance(getNetworkRewardListener());
                }

                @Override
                public void onVideoError(TJPlacement tjPlacement, String s) {
                    // Video errors are forwarded as show failures carrying Tapjoy's message as the
                    // description.
                    if (showAdapterListener != null) {
                        Bundle mediationExtras = new Bundle();
                        mediationExtras.putString("network_desc", s);
                        showAdapterListener.onAdShowFailed(AdiscopeError.MEDIATION_ERROR, mediationExtras);
                    }
                }
            };
        }
        return networkShowListener;
    }
}
