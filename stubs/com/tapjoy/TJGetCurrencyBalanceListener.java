package com.tapjoy;

/** Stand-in for the Tapjoy SDK (not served by Maven Central): told the user's currency balance. */
public interface TJGetCurrencyBalanceListener {
    void onGetCurrencyBalanceResponse(String currencyName, int balance);

    void onGetCurrencyBalanceResponseFailure(String error);
}
