package com.google.android.youtube.player;

/** Stand-in for the YouTube Android Player API (never in a Maven repository): why initialization failed. */
public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
