/*
 * Holds the app configuration: image server, store version list, notice, program list, intro video
 * settings, API server address, and the domain and webview maps. getGoogleVersion picks the Google
 * Play entry out of the version list, and toString prints the main fields. The nested Intro and
 * Youtube classes hold the intro video ids and expose them through getters only.
 */
package com.soldelor.ichampclient.dao.app;

import java.util.List;
import java.util.Map;

public class Config {

    private ImgServer imgServer;
    private List<Version> versionList;
    private Notice notice;
    private List<Program> programList;
    private Intro intro;
    private String apiServer;
    // the domains and web pages, read through dao2.app.AppConfig (ConfigUtil) from the stored config
    private Map<String, String> domain;
    private Map<String, String> webview;

    public String getApiServer() {
        return apiServer;
    }

    /**
     * Scans versionList in order and returns the first entry whose store equals "google_play"; a
     * null or empty list, or no match, gives null. Calling equals on the constant means an entry
     * with a null store does not throw.
     */
    public Version getGoogleVersion() {
        if (versionList != null && !versionList.isEmpty()) {
            for (Version v : versionList) {
                if ("google_play".equals(v.getStore())) return v;
            }
        }
        return null;
    }

    public ImgServer getImgServer() {
        return imgServer;
    }

    public Intro getIntro() {
        return intro;
    }

    public Notice getNotice() {
        return notice;
    }

    public List<Program> getProgramList() {
        return programList;
    }

    public List<Version> getVersionList() {
        return versionList;
    }

    @Override
    public String toString() {
        return "Config{" +
                "imgServer=" + imgServer +
                ", versionList=" + versionList +
                ", notice=" + notice +
                ", programList=" + programList +
                ", intro=" + intro +
                ", apiServer='" + apiServer + '\'' +
                '}';
    }

    public static class Youtube {
        /**
         * videoId maps string keys to video id strings; no setter is declared, so this class
         * itself offers no way to fill it.
         */
        private Map<String, String> videoId;

        public Map<String, String> getVideoId() {
            return videoId;
        }

        @Override
        public String toString() {
            return "Youtube{" +
                    "videoId=" + videoId +
                    '}';
        }
    }

    public static class Intro {
        private Youtube youtube;

        public Youtube getYoutube() {
            return youtube;
        }

        @Override
        public String toString() {
            return "Intro{" +
                    "youtube=" + youtube +
                    '}';
        }
    }

}
