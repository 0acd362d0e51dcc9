package kr.lorreren.kstar.impl;

/**
 * 포커스 변경 상태
 */
public interface IOnFocusListenable {
    /**
     * hasFocus is true on gaining window focus and false on losing it.
     */
    public void onWindowFocusChanged(boolean hasFocus);
}
