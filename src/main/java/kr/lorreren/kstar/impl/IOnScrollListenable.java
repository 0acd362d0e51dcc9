package kr.lorreren.kstar.impl;

/**
 * 스크롤 변경 상태
 */
public interface IOnScrollListenable {
    public void onScrollStatusChanged(int state);
}
