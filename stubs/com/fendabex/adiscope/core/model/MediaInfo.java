package com.fendabex.adiscope.core.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Adiscope SDK core (vendor repository only): the server's rewarded-video setup: its networks and, per unit, the networks' settings. */
public class MediaInfo {
    private final List<NetworkMeta> networks = new ArrayList<>();
    private final Map<String, Map<String, Map<String, String>>> unitInfo = new HashMap<>();
    private int rvLoadTimeoutSecond = 20;
    private boolean initialize;

    public List<NetworkMeta> getNetworks() {
        return networks;
    }

    /** The networks still in use, by name. */
    public Map<String, NetworkMeta> getValidNetworkMetas() {
        Map<String, NetworkMeta> byName = new LinkedHashMap<>();
        for (NetworkMeta n : networks) byName.put(n.name, n);
        return byName;
    }

    public void removeInvalidNetwork(String name) {
        networks.removeIf(n -> n.name.equals(name));
    }

    public Map<String, Map<String, Map<String, String>>> getUnitInfo() {
        return unitInfo;
    }

    public int getRvLoadTimeoutSecond() {
        return rvLoadTimeoutSecond;
    }

    public boolean isInitialize() {
        return initialize;
    }

    public void setInitialize(boolean initialize) {
        this.initialize = initialize;
    }

    public static class NetworkMeta {
        private String name;
        private final Map<String, String> serverParameters = new HashMap<>();

        public Map<String, String> getServerParameters() {
            return serverParameters;
        }
    }
}
