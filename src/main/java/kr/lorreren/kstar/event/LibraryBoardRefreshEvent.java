/*
 * Carries no data; only its type signals a library page refresh.
 */
package kr.lorreren.kstar.event;

/**
 * 내서재 페이지
 */

public class LibraryBoardRefreshEvent {

    public LibraryBoardRefreshEvent() {
    }

}
