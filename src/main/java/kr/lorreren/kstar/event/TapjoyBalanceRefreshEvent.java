package kr.lorreren.kstar.event;

/**
 * 탭조이 잔액 새로고침
 */

public class TapjoyBalanceRefreshEvent {

    /**
     * Each event keeps the balance it was made with.
     */
    int balance;

    public TapjoyBalanceRefreshEvent(int balance) {
        this.balance = balance;
    }

    public int getBalance() {
        return balance;
    }

}
