/*
 * A lazily created singleton fetches idol fund data through RequestExecute and keeps the latest
 * results: the fund list, one fund's join list, the selected star fund and the selected ad fund.
 * Each request method builds a parameter map and sends it. Its success callback stores or appends
 * the data, then notifies the one listener slot for that kind of request. First-page loads replace
 * the held lists, while paged overloads append to them. Slots are read when a callback fires, so a
 * listener set mid-request receives that request's result.
 */
package com.soldelor.ichampclient.manager;

import android.content.Context;

import com.soldelor.ichampclient.dao.adfund.AdFundDetail;
import com.soldelor.ichampclient.dao.adfund.JoinResult;
import com.soldelor.ichampclient.dao.myidol.CommonIdolInfo;
import com.soldelor.ichampclient.dao.reward.MyIdolFund;
import com.soldelor.ichampclient.dao.reward.MyIdolFundJoinList;
import com.soldelor.ichampclient.dao.reward.MyIdolFundList;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;

import java.util.HashMap;
import java.util.Map;

public class FundManager {
    /**
     * Outcome of either loadJoinList overload; on completion read getFundJoinList, and failure
     * passes no error.
     */
    public interface IFundJoinListLoad{
        void onCompleteFundJoinListLoad();
        void onFailFundJoinListLoad();
    }

    /**
     * Outcome of the three-argument joinFund; completion carries the last toast text the request
     * reported, or an empty string when none came.
     */
    public interface IFundJoinLoad{
        void onCompleteFundJoinLoad(String toast);
        void onFailFundJoinLoad(Throwable e);
    }

    /**
     * Outcome of loadFund; completion carries no data, so read getSelectedFund or, for a
     * FundLoadListener, getSelectedAdFund.
     */
    public interface IFundLoad{
        void onCompleteFundLoad();
        void onFailFundLoad(Throwable e);
    }

    /**
     * Outcome of either loadFundList overload; on completion read getFundList, and failure passes
     * no error.
     */
    public interface IFundListLoad{
        void onCompleteFundListLoad();
        void onFailFundListLoad();
    }

    /** An ad fund's detail: loadFund then loads the ad fund of that id, as an AdFundDetail. */
    public interface FundLoadListener extends IFundLoad{
    }

    /** An ad fund's join (the four-argument joinFund), with the join's result. */
    public interface FundJoinLoadListener{
        void onCompleteFundJoinLoad(JoinResult joinResult);
        void onFailFundJoinLoad(Throwable e);
    }

    private static FundManager instance;
    /**
     * Replaced by loadJoinList(Context, int) and extended by the three-argument loadJoinList; null
     * until the first succeeds.
     */
    private MyIdolFundJoinList fundJoinList;
    /**
     * Replaced by loadFundList(Context) and extended by loadFundList(Context, String); null until
     * the first succeeds.
     */
    private MyIdolFundList fundList;
    /**
     * Set by selectFund, or by loadFund when the current listener is not a FundLoadListener.
     */
    private MyIdolFund selectedFund;
    /** The ad fund last loaded for a FundLoadListener. */
    private AdFundDetail selectedAdFund;
    /**
     * Toast text of the three-argument joinFund, reset to empty at each call and handed to
     * fundJoinLoadListener on success.
     */
    private String mToastMsg;
    /**
     * One slot per request kind; a setter replaces the previous listener, and every callback skips
     * a null slot.
     */
    private IFundJoinListLoad fundJoinListListener;
    private IFundJoinLoad fundJoinLoadListener;
    /**
     * Kept apart from fundJoinLoadListener so that each joinFund overload reports to its own slot.
     * Which slot is filled depends on the setFundJoinLoadListener overload chosen by the
     * argument's type.
     */
    private FundJoinLoadListener adFundJoinLoadListener;
    private IFundListLoad fundListLoadListener;
    private IFundLoad fundLoadListener;

    private FundManager(){}

    public static FundManager getInstance(){
        if(instance == null){
            instance = new FundManager();
        }
        return instance;
    }

    /**
     * Returns null until a fund list is loaded; idx goes unchecked to the list's get, so it should
     * lie between 0 and getSizeOfFundList() minus one.
     */
    public MyIdolFund getFund(int idx){
        if(fundList == null){
            return null;
        }
        if(fundList.getFundList() == null){
            return null;
        }
        return fundList.getFundList().get(idx);
    }

    public MyIdolFundJoinList getFundJoinList(){
        return fundJoinList;
    }

    public MyIdolFundList getFundList(){
        return fundList;
    }

    public MyIdolFund getSelectedFund(){
        return selectedFund;
    }

    public AdFundDetail getSelectedAdFund(){
        return selectedAdFund;
    }

    /**
     * Counts 0 rather than failing when there is no join list or no inner list, so callers can use
     * it before the first load.
     */
    public int getSizeOfFundJoinList(){
        if(fundJoinList == null){
            return 0;
        }
        if(fundJoinList.getJoinList() == null){
            return 0;
        }
        return fundJoinList.getJoinList().size();
    }

    public int getSizeOfFundList(){
        if(fundList == null){
            return 0;
        }
        if(fundList.getFundList() == null){
            return 0;
        }
        return fundList.getFundList().size();
    }

    /**
     * Joins the fund of id with coin as the reward, sends no reward_use_type, and reports to
     * fundJoinLoadListener; the result data itself is not kept.
     */
    public void joinFund(Context context, int id, int coin){
        Map<String, Object> params = new HashMap<>();
        params.put("content_type", "fund");
        params.put("id", id);
        params.put("reward", coin);
        // Cleared so that a join which sends no toast reports an empty string rather than an
        // earlier join's message.
        mToastMsg = "";
        RequestExecute.onRequestCallback(context, RequestProcotols.CONTENTS_JOIN, params, new Callback<JoinResult>() {
            @Override
            public void onFail(Throwable t) {
                if(fundJoinLoadListener != null){
                    fundJoinLoadListener.onFailFundJoinLoad(t);
                }
            }

            @Override
            public void onSuccess(JoinResult data) {
                if(fundJoinLoadListener != null){
                    fundJoinLoadListener.onCompleteFundJoinLoad(mToastMsg);
                }
            }

            @Override
            public void onToast(String msg){
                // onSuccess passes whatever this holds at that moment, so only a toast delivered
                // before success reaches the listener.
                mToastMsg = msg;
            }
        });
    }

    /** Joins the ad fund of id with amount hearts, spent as rewardUseType (RewardUseType's type) says. */
    public void joinFund(Context context, int id, int amount, int rewardUseType){
        Map<String, Object> params = new HashMap<>();
        params.put("content_type", "fund");
        params.put("id", id);
        params.put("reward", amount);
        // Unlike the three-argument form, this sends reward_use_type, collects no toast, and
        // passes the JoinResult to adFundJoinLoadListener without storing it.
        params.put("reward_use_type", rewardUseType);
        RequestExecute.onRequestCallback(context, RequestProcotols.CONTENTS_JOIN, params, new Callback<JoinResult>() {
            @Override
            public void onFail(Throwable t) {
                if(adFundJoinLoadListener != null){
                    adFundJoinLoadListener.onFailFundJoinLoad(t);
                }
            }

            @Override
            public void onSuccess(JoinResult data) {
                if(adFundJoinLoadListener != null){
                    adFundJoinLoadListener.onCompleteFundJoinLoad(data);
                }
            }
        });
    }

    /** Loads the fund of id: an ad fund (type "ad", as its givers list names it) for a FundLoadListener, else a star fund. */
    public void loadFund(Context context, int id){
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The request kind follows the listener's runtime type at call time. A FundLoadListener
        // adds type "ad" and passes AdFundDetail.class to the callback; any other listener, or
        // none, gets MyIdolFund.class.
        boolean adFund = fundLoadListener instanceof FundLoadListener;
        if(adFund){
            params.put("type", "ad");
        }
        RequestExecute.onRequestCallback(context, RequestProcotols.REWARD_FUND_GET, params, new Callback<CommonIdolInfo>(adFund ? AdFundDetail.class : MyIdolFund.class) {
            @Override
            public void onFail(Throwable t) {
                if(fundLoadListener != null){
                    fundLoadListener.onFailFundLoad(t);
                }
            }

            @Override
            public void onSuccess(CommonIdolInfo data) {
                // Stores by the runtime type of data, not by adFund, and leaves the other selected
                // field unchanged.
                if(data instanceof AdFundDetail){
                    selectedAdFund = (AdFundDetail) data;
                }else{
                    selectedFund = (MyIdolFund) data;
                }
                if(fundLoadListener != null){
                    fundLoadListener.onCompleteFundLoad();
                }
            }
        });
    }

    /**
     * Fetches a later page of 10 funds; it appends to fundList, so loadFundList(Context) must have
     * succeeded first.
     */
    public void loadFundList(Context context, String page){
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", 10);
        params.put("v", "f7da330");
        RequestExecute.onRequestCallback(context, RequestProcotols.REWARD_FUND_LIST_GET, params, new Callback<MyIdolFundList>() {
            @Override
            public void onFail(Throwable t) {
                if(fundListLoadListener != null){
                    fundListLoadListener.onFailFundListLoad();
                }
            }

            @Override
            public void onSuccess(MyIdolFundList data) {
                fundList.getFundList().addAll(data.getFundList());
                // Page and total count take the latest response's values: after pages 1 and 2 of
                // 10 funds each, the list holds 20 and the page is the second response's.
                fundList.setPage(data.getPage());
                fundList.setTotalCount(data.getTotalCount());
                if(fundListLoadListener != null){
                    fundListLoadListener.onCompleteFundListLoad();
                }
            }
        });
    }

    /**
     * Fetches a fund's join list from the start and replaces fundJoinList with it.
     */
    public void loadJoinList(Context context, int id){
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RequestExecute.onRequestCallback(context, RequestProcotols.REWARD_FUND_JOINLIST_GET, params, new Callback<MyIdolFundJoinList>() {
            @Override
            public void onFail(Throwable t) {
                if(fundJoinListListener != null){
                    fundJoinListListener.onFailFundJoinListLoad();
                }
            }

            @Override
            public void onSuccess(MyIdolFundJoinList data) {
                fundJoinList = data;
                if(fundJoinListListener != null){
                    fundJoinListListener.onCompleteFundJoinListLoad();
                }
            }
        });
    }

    /**
     * Fetches join entries after lastId, sent as last_id, and appends them, so the two-argument
     * loadJoinList must have succeeded first.
     */
    public void loadJoinList(Context context, int id, String lastId){
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("last_id", lastId);
        RequestExecute.onRequestCallback(context, RequestProcotols.REWARD_FUND_JOINLIST_GET, params, new Callback<MyIdolFundJoinList>() {
            @Override
            public void onFail(Throwable t) {
                if(fundJoinListListener != null){
                    fundJoinListListener.onFailFundJoinListLoad();
                }
            }

            @Override
            public void onSuccess(MyIdolFundJoinList data) {
                fundJoinList.getJoinList().addAll(data.getJoinList());
                fundJoinList.setNextId(data.getNextId());
                if(fundJoinListListener != null){
                    fundJoinListListener.onCompleteFundJoinListLoad();
                }
            }
        });
    }

    /**
     * Fetches page 1 of 10 funds and replaces fundList, dropping any pages appended before.
     */
    public void loadFundList(Context context){
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("size", 10);
        params.put("v", "f7da330");

        RequestExecute.onRequestCallback(context, RequestProcotols.REWARD_FUND_LIST_GET, params, new Callback<MyIdolFundList>() {
            @Override
            public void onFail(Throwable t) {
                if(fundListLoadListener != null){
                    fundListLoadListener.onFailFundListLoad();
                }
            }

            @Override
            public void onSuccess(MyIdolFundList data) {
                fundList = data;
                if(fundListLoadListener != null){
                    fundListLoadListener.onCompleteFundListLoad();
                }
            }
        });
    }

    /**
     * Sets the selected star fund locally without a request; a later loadFund with a listener that
     * is not a FundLoadListener overwrites it.
     */
    public void selectFund(MyIdolFund data){
        selectedFund = data;
    }

    public void setFundJoinListListener(IFundJoinListLoad listener){
        fundJoinListListener = listener;
    }

    public void setFundJoinLoadListener(IFundJoinLoad listener){
        fundJoinLoadListener = listener;
    }

    public void setFundJoinLoadListener(FundJoinLoadListener listener){
        adFundJoinLoadListener = listener;
    }

    public void setFundListLoadListener(IFundListLoad listener){
        fundListLoadListener = listener;
    }

    /**
     * Passing a FundLoadListener makes the next loadFund fetch an ad fund; any other IFundLoad
     * makes it fetch a star fund.
     */
    public void setFundLoadListener(IFundLoad listener){
        fundLoadListener = listener;
    }
}
