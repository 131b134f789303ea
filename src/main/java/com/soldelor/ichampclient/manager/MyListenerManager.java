package com.soldelor.ichampclient.manager;

import android.content.Context;

import com.soldelor.ichampclient.dao.reward.MyChamsim;
import com.soldelor.ichampclient.dao.reward.RewardList;
import com.soldelor.ichampclient.request.Callback;
import com.soldelor.ichampclient.request.RequestExecute;
import com.soldelor.ichampclient.request.RequestProcotols;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the user's heart and star history (stars earned and spent, hearts earned and spent),
 * page by page, and tells the screen listening to each list; a screen that shows its own balance
 * drops those left by earlier screens.
 */
public class MyListenerManager {

    public interface OnLoadCompleteListener {
        void onCompleteStarInLoad();
        void onCompleteStarOutLoad();
        void onCompleteHeartInLoad();
        void onCompleteHeartOutLoad();
    }

    public interface OnLoadFailListener {
        void onFailStarInLoad();
        void onFailStarOutLoad();
        void onFailHeartInLoad();
        void onFailHeartOutLoad();
    }

    /** Told when a next page holds nothing more. */
    public interface OnNotAddingListener {
        void onNotAddingStartInLoad();
        void onNotAddingStartOutLoad();
        void onNotAddingHeartInLoad();
        void onNotAddingHeartOutLoad();
    }

    /** A screen that listens to one of the lists. */
    public interface OnLoadStateListener extends OnLoadCompleteListener, OnLoadFailListener, OnNotAddingListener {
    }

    /** The lists, as the server names them, by index: star in, star out, heart in, heart out. */
    private static final String[] LISTS = {"star_in", "star_out", "heart_in", "heart_out"};
    /**
     * These indexes address LISTS, listeners, lists and pages alike, so they must follow LISTS'
     * order.
     */
    private static final int STAR_IN = 0, STAR_OUT = 1, HEART_IN = 2, HEART_OUT = 3;

    private static MyListenerManager instance;

    /**
     * Each list has one listener; setting another replaces it.
     */
    private final OnLoadStateListener[] listeners = new OnLoadStateListener[LISTS.length];
    private final RewardList[] lists = new RewardList[LISTS.length];
    /**
     * The last page loaded for each list. It is 0 before any load, so an adding load made first
     * asks for page 1.
     */
    private final int[] pages = new int[LISTS.length];

    /**
     * Lazily created singleton; synchronized so two threads cannot make two instances.
     */
    public static synchronized MyListenerManager getInstance() {
        if (instance == null) instance = new MyListenerManager();
        return instance;
    }

    /**
     * Asks for the user's balances (stars, hearts, time hearts); nothing keeps them, as the history
     * screens take their totals from each page.
     */
    public void loadMyChamsim(Context ctx) {
        RequestExecute.onRequestCallback(ctx, RequestProcotols.MY_CHAMSIM_GET, new Callback<MyChamsim>() {
        });
    }

    public void loadStarInList(Context ctx, boolean isAdding) {
        load(ctx, STAR_IN, isAdding);
    }

    public void loadStarOutList(Context ctx, boolean isAdding) {
        load(ctx, STAR_OUT, isAdding);
    }

    public void loadHeartInList(Context ctx, boolean isAdding) {
        load(ctx, HEART_IN, isAdding);
    }

    public void loadHeartOutList(Context ctx, boolean isAdding) {
        load(ctx, HEART_OUT, isAdding);
    }

    /** The list's first page, or (isAdding) its next page added to the pages loaded. */
    private void load(Context ctx, final int list, final boolean isAdding) {
        // E.g. with page 3 loaded, an adding load asks for page 4. A plain load always asks for
        // page 1 and, on success, stores page 1 again.
        final int page = isAdding ? pages[list] + 1 : 1;
        Map<String, Object> params = new HashMap<>();
        params.put("type", LISTS[list]);
        params.put("page", page);
        RequestExecute.onRequestCallback(ctx, RequestProcotols.REWARD_HISTORY_GET, params, new Callback<RewardList>() {
            @Override
            public void onSuccess(RewardList result) {
                // The listener is read when the response arrives, so one set after the request was
                // sent still receives it.
                OnLoadStateListener l = listeners[list];
                // A null result, a null list and an empty list all count as empty.
                boolean empty = result == null || result.getRewardList() == null || result.getRewardList().isEmpty();
                // An empty next page leaves the page and the stored rows as they were. An empty
                // first page is still stored and reported as complete.
                if (isAdding && empty) {
                    if (l != null) notAdding(l, list);
                    return;
                }
                // The page is recorded only after a successful load that had rows or was a first
                // page.
                pages[list] = page;
                // Stored rows come before new ones, e.g. 20 stored plus 20 new give 40 in page
                // order. With nothing stored, the page is kept alone.
                if (isAdding && lists[list] != null) {
                    ArrayList<com.soldelor.ichampclient.dao.reward.Reward> rows = new ArrayList<>(lists[list].getRewardList());
                    rows.addAll(result.getRewardList());
                    result.setRewardList(rows);
                }
                lists[list] = result;
                if (l != null) complete(l, list);
            }

            @Override
            public void onFail(Throwable t) {
                // A failure changes neither page nor rows, so the next adding load asks for the
                // same page again.
                OnLoadStateListener l = listeners[list];
                if (l != null) fail(l, list);
            }
        });
    }

    /**
     * Any index other than 0 to 2 counts as heart out; the same holds in fail and notAdding.
     */
    private static void complete(OnLoadStateListener l, int list) {
        if (list == STAR_IN) l.onCompleteStarInLoad();
        else if (list == STAR_OUT) l.onCompleteStarOutLoad();
        else if (list == HEART_IN) l.onCompleteHeartInLoad();
        else l.onCompleteHeartOutLoad();
    }

    private static void fail(OnLoadStateListener l, int list) {
        if (list == STAR_IN) l.onFailStarInLoad();
        else if (list == STAR_OUT) l.onFailStarOutLoad();
        else if (list == HEART_IN) l.onFailHeartInLoad();
        else l.onFailHeartOutLoad();
    }

    private static void notAdding(OnLoadStateListener l, int list) {
        if (list == STAR_IN) l.onNotAddingStartInLoad();
        else if (list == STAR_OUT) l.onNotAddingStartOutLoad();
        else if (list == HEART_IN) l.onNotAddingHeartInLoad();
        else l.onNotAddingHeartOutLoad();
    }

    public RewardList getStarInList() {
        return lists[STAR_IN];
    }

    public RewardList getStarOutList() {
        return lists[STAR_OUT];
    }

    public RewardList getHeartInList() {
        return lists[HEART_IN];
    }

    public RewardList getHeartOutList() {
        return lists[HEART_OUT];
    }

    /**
     * Despite the name, this replaces any listener of the list; the three below do the same.
     */
    public void addStarInLoadListener(OnLoadStateListener l) {
        listeners[STAR_IN] = l;
    }

    public void addStarOutLoadListener(OnLoadStateListener l) {
        listeners[STAR_OUT] = l;
    }

    public void addHeartInLoadListener(OnLoadStateListener l) {
        listeners[HEART_IN] = l;
    }

    public void addHeartOutLoadListener(OnLoadStateListener l) {
        listeners[HEART_OUT] = l;
    }

    /** Drops the listeners of the four history lists. */
    public void removeInOutListener() {
        // Only listeners are cleared; the loaded rows and pages stay for the next screen.
        java.util.Arrays.fill(listeners, null);
    }

    public void removeMyListener() {
        removeInOutListener();
    }
}
