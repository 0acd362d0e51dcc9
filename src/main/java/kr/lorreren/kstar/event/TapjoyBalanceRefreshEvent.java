package kr.lorreren.kstar.event;

/**
 * 탭조이 잔액 새로고침
 */

public class TapjoyBalanceRefreshEvent {

    /**
     * The field is static, so constructing any event replaces the value that every instance's
     * getBalance returns.
     */
    static int balance;

    public TapjoyBalanceRefreshEvent(int balance) {
        TapjoyBalanceRefreshEvent.balance = balance;
    }

    public int getBalance() {
        return balance;
    }

}
