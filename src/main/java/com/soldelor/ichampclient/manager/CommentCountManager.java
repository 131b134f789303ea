package com.soldelor.ichampclient.manager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The comment count of the community shown last, as CommentDelegate loads it: each load or
 * failed load is told to the listening community screens (held weakly, so a closed screen drops
 * out by itself).
 */
public class CommentCountManager {

    public interface CommentCountListener {
        void onCompleteCommunityCommentCountLoad();

        void onFailCommunityCommentCountLoad();
    }

    private static final CommentCountManager INSTANCE = new CommentCountManager();
    /**
     * The weak set does not keep listeners alive: an anonymous listener with no other reference
     * can be collected and miss calls.
     */
    private final Set<CommentCountListener> listeners = Collections.newSetFromMap(new WeakHashMap<>());
    private int commentCount;

    public static CommentCountManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(CommentCountListener listener) {
        listeners.add(listener);
    }

    /**
     * This is the last successful count: 0 before any load, and a failed load leaves it unchanged.
     */
    public int getCommentCount() {
        return commentCount;
    }

    /** The count a load gave; a negative count stands for a failed load. */
    public synchronized void setCommentCount(int count) {
        if (count >= 0) commentCount = count;
        // A copy is iterated, so the set may change during the callbacks. The callbacks run while
        // this lock is held.
        for (CommentCountListener l : listeners.toArray(new CommentCountListener[0])) {
            if (count >= 0) l.onCompleteCommunityCommentCountLoad();
            else l.onFailCommunityCommentCountLoad();
        }
    }
}
