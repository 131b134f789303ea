package com.fendabex.adiscope.mediation;

/**
 * Lifecycle callbacks a mediation adapter receives from its host Activity or Fragment.
 */
public interface MediationAdapter {

    /**
     * Method that is executed when the Activity or Fragment is resumed.
     */
    void onResume();

    /**
     * Method that is executed when the Activity or Fragment is paused.
     */
    void onPause();

    /**
     * Method that is executed when the Activity or Fragment is destroyed.
     */
    void onDestroy();
}
