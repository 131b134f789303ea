package com.fendabex.adiscope.reward;

/** Stand-in for the Adiscope SDK core (vendor repository only): a reward: its unit and amount. */
public interface RewardItem {
    String getType();

    long getAmount();
}
