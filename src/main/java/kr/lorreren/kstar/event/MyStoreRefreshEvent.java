/*
 * Carries no data; only its type signals a storage page refresh.
 */
package kr.lorreren.kstar.event;

/**
 * 내보관함 페이지
 */

public class MyStoreRefreshEvent {

    public MyStoreRefreshEvent() {
    }

}
