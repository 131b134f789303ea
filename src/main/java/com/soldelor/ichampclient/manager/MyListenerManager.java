package com.soldelor.ichampclient.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the listeners that screens register to hear about loads of the user's heart and star
 * history; a screen that shows its own balance drops those left by earlier screens.
 */
public class MyListenerManager {
    private static MyListenerManager instance;

    private final List<Object> listeners = new ArrayList<>();

    public static synchronized MyListenerManager getInstance() {
        if (instance == null) instance = new MyListenerManager();
        return instance;
    }

    public void removeMyListener() {
        listeners.clear();
    }
}
