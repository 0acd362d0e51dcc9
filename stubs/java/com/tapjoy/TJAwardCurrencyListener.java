// Stand-in for the Tapjoy SDK's award-currency listener (not served by any registry).
package com.tapjoy;

public interface TJAwardCurrencyListener {

    void onAwardCurrencyResponse(String currencyName, int balance);

    void onAwardCurrencyResponseFailure(String error);
}
