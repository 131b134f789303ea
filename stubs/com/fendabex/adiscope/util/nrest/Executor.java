package com.fendabex.adiscope.util.nrest;

/** Stand-in for the Adiscope SDK core (vendor repository only): a prepared server request whose answer is a T. */
public class Executor<T> {
}
