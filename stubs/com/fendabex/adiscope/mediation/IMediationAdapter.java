package com.fendabex.adiscope.mediation;

/** Stand-in for the Adiscope SDK core (vendor repository only): what every mediation adapter provides. */
public interface IMediationAdapter {
    String getName();

    String getVersionName();

    /** The id tying the network's events to an Adiscope show. */
    void setAdiscopeTraceId(String traceId);

    void onResume();

    void onPause();

    void onDestroy();
}
