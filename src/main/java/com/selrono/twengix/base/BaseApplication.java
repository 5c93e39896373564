/*
 * Application that runs before any screen. It keeps itself as a static instance and builds the
 * single DaoSession that screens reach through getInstance().getDaoSession().
 */
package com.selrono.twengix.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$app;
import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;
import com.selrono.twengix.utils.PropertiesUtil;

public class BaseApplication extends Application {

    private static BaseApplication instance;
    private DaoSession daoSession;

    public static BaseApplication getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PropertiesUtil.init(this);
        ARouter.init(this);
        // The app's routes have no root class for ARouter's scan to find, so the group is added
        // here.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$app());
        // DevOpenHelper drops and recreates all tables when DaoSchema's version rises, so stored
        // messages and comments do not survive such an upgrade. getWritableDb opens or creates the
        // file right away.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "twengix.db").getWritableDb()).newSession();
    }
}
