package kr.lorreren.kstar.impl;

/**
 * 스크롤을 하단으로 내렸을 때 실행
 */

public interface OnLoadMoreListener {

    /**
     * Takes no arguments, so implementers must track paging state themselves.
     */
    public void onLoadMore();

}
