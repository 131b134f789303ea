package com.soldelor.ichampclient.dao.reward;

/**
 * Which hearts a fund join spends, in which order, as the code the server takes (the codes the
 * fandom join sends too).
 */
public enum RewardUseType {
    /**
     * The codes are sent as they are and are not consecutive, so type() is not the same as
     * ordinal().
     */
    TIME_USE(1), RUBY_USE(2), TIME_RUBY_USE(5), RUBY_TIME_USE(6);

    private final int type;

    RewardUseType(int type) {
        this.type = type;
    }

    public int type() {
        return type;
    }
}
