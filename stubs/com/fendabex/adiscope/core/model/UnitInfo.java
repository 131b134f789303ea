package com.fendabex.adiscope.core.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Adiscope SDK core (vendor repository only): the server's answer for showing one unit. */
public class UnitInfo {
    private final List<NetworkMeta> networks = new ArrayList<>();
    private String guid;
    private String token;
    private String rewardUnit;
    private long rewardAmount;
    private boolean active;
    private boolean live;
    private boolean timeLimited;

    public List<NetworkMeta> getNetworks() {
        return networks;
    }

    public String getGuid() {
        return guid;
    }

    public String getToken() {
        return token;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public long getRewardAmount() {
        return rewardAmount;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isTimeLimited() {
        return timeLimited;
    }

    public static class NetworkMeta {
        private String name;
        private String instanceName;
        private boolean clientReward;
        private final Map<String, String> serverParameters = new HashMap<>();

        public String getName() {
            return name;
        }

        public String getInstanceName() {
            return instanceName;
        }

        /** Whether the app, not the network's server, reports the reward. */
        public boolean isClientReward() {
            return clientReward;
        }

        public Map<String, String> getServerParameters() {
            return serverParameters;
        }
    }
}
