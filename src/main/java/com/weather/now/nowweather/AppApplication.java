/*
 * Sets up the application process in onCreate, in a fixed order: shared preferences, statistics,
 * the greenDAO database, the HTTP client, logging, a default city list and push delivery. The
 * static instance and the DaoSession it holds are the process-wide handles that other code reaches
 * through getInstance and getDaoSession.
 */
package com.weather.now.nowweather;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.weather.now.nowweather.constants.Constants;
import com.weather.now.nowweather.constants.SharedPreferencesKey;
import com.weather.now.nowweather.greendao.DaoMaster;
import com.weather.now.nowweather.greendao.DaoSession;
import com.weather.now.nowweather.push.MyIUmengRegisterCallback;
import com.weather.now.nowweather.push.MyUmengMessageHandler;
import com.weather.now.nowweather.push.PushConstant;
import com.weather.now.nowweather.utils.FileUtils;
import com.weather.now.nowweather.utils.SPUtils;
import com.zhouyou.http.EasyHttp;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class AppApplication extends Application {

    private static AppApplication instance;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any init step, so code those steps trigger can already call getInstance.
        instance = this;

        //初始化sp
        SPUtils.init(this);

        StatConfig.setDebugEnable(false);
        StatService.registerActivityLifecycleCallbacks(this);

        // initDB runs before the later steps so the DaoSession exists early. SPUtils was
        // initialised above because initDefautCity reads and writes through it.
        initDB();
        //初始化网络
        initHttpConfig();
        initLogger();
        initDefautCity();
        initPush();
    }

    private void initHttpConfig() {
        EasyHttp.init(this);
        EasyHttp.getInstance()
                .debug(Constants.TAG_LOG, false)
                .setBaseUrl(Constants.BASE_URL)
                .setConnectTimeout(Constants.DEFAULT_CONNECT_TIME_OUT)
                .setReadTimeOut(Constants.DEFAULT_READ_TIME_OUT);
    }

    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().tag(Constants.TAG_LOG).build();
        // isLoggable returns false for every priority and tag, so Logger calls routed through this
        // adapter print nothing.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }


    private void initDB() {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored rows do not survive a schema upgrade. The writable database is opened
        // synchronously on the calling thread.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this, "weather_db", null);
        SQLiteDatabase writableDatabase = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(writableDatabase);
        daoSession = daoMaster.newSession();
    }

    /**
     * 添加默认城市
     */
    private void initDefautCity() {
        // The copy only runs when the preference is missing or empty, so later launches skip the
        // asset read once the list is stored.
        String defaultCities = SPUtils.getString(SharedPreferencesKey.DEFAUT_CITIES, null);

        if (TextUtils.isEmpty(defaultCities)) {
            // The file is read off the main thread. AddCityActivity may open before the read
            // finishes, and then it still finds the preference empty.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String s = FileUtils.getString(AppApplication.this, "cities.txt");
                    // An empty result leaves the preference unset, so the next launch tries again.
                    if (!TextUtils.isEmpty(s)) {
                        SPUtils.putString(SharedPreferencesKey.DEFAUT_CITIES, s);
                    }
                }
            }).start();
        }
    }

    private void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setResourcePackageName("com.weather.now.nowweather");
        //注册回调
        mPushAgent.register(new MyIUmengRegisterCallback());
        //友盟后台申请的appkey
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, PushConstant.UMKEY);
        //设置处理推送消息的message
        mPushAgent.setMessageHandler(new MyUmengMessageHandler());
        //检测是否支持系统通知栏
        mPushAgent.setPushCheck(true);
        //华为手机厂商通道
        HuaWeiRegister.register(this);
        //小米手机厂商通道
        MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
    }


    /**
     * Returns null until onCreate has run.
     */
    public static AppApplication getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
