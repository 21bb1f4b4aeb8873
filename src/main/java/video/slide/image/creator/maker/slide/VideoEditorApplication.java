/*
 * Process-wide Application that publishes itself through a static instance and starts shared
 * helpers. attachBaseContext runs first and calls onAttachHook. onCreate then runs
 * ComponentInitializer, stores the instance and calls initLibraries. That method configures
 * logging, the background helper, the error handler and the event bus before the subclass hook
 * onInitHook runs.
 */
package video.slide.image.creator.maker.slide;

import android.app.Application;
import android.content.Context;

import unnamed.BackgroundHelper;
import unnamed.ComponentInitializer;
import unnamed.ErrorLogger;
import unnamed.ErrorReporter;
import unnamed.SLogger;

import video.slide.image.creator.maker.events.Bus;

public class VideoEditorApplication extends Application {

    /**
     * Null until onCreate has run, so getApp returns null before then and getAppContext would
     * throw a NullPointerException.
     */
    public static VideoEditorApplication instance;

    public static VideoEditorApplication getInstance() {
        return instance;
    }

    public static void initContext(Context context) {
    }

    public static VideoEditorApplication getApp() {
        return getInstance();
    }

    public static Context getAppContext() {
        return getApp().getApplicationContext();
    }

    private void initLibraries() {
        SLogger.configure(getPackageName(), true);
        BackgroundHelper.getInstance(this);
        ErrorReporter.setHandler(new ErrorLogger());
        initBus();
        onInitHook();
        initContext(getApplicationContext());
        initExtras();
    }

    private void initBus() {
        // Touches the bus singleton during startup; the returned value is not kept.
        Bus.getInstance();
    }

    private void initExtras() {
    }

    protected void onInitHook() {
        // override me
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        onAttachHook();
    }

    protected void onAttachHook() {
        // override me
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentInitializer.init(this);
        instance = this;
        initLibraries();
    }
}
