package com.soldelor.ichampclient.dao.myidol;

/**
 * An idol as a user's list, a chart row or a community screen carries it; two entries are the same
 * idol when their ids match.
 */
public class MyIdol extends CommonIdolInfo {
    private String biasYn;

    public MyIdol() {
    }

    public MyIdol(int idolId) {
        this.idolId = idolId;
    }

    public void setIdolId(int idolId) { this.idolId = idolId; }
    public void setIdolName(String idolName) { this.idolName = idolName; }
    public String getBiasYn() { return biasYn; }
    public void setBiasYn(String biasYn) { this.biasYn = biasYn; }

    @Override
    public boolean equals(Object o) {
        // Only idolId counts: names and biasYn are ignored, and an IdolRankInfo with the same id
        // is equal too.
        return o instanceof MyIdol && ((MyIdol) o).idolId == idolId;
    }

    @Override
    public int hashCode() {
        // The id itself, matching equals.
        return idolId;
    }
}
