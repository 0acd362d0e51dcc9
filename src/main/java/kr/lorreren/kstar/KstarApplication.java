package kr.lorreren.kstar;

import android.app.Application;

import kr.lorreren.kstar.manager.ConfigManager;

/**
 * Sets ConfigManager's main context before any activity loads Defines, whose static initializer
 * needs it.
 */
public class KstarApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ConfigManager.setMainContext(this);
    }
}
