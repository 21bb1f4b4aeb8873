/*
 * Keeps a single process-wide event bus, built lazily under a lock and also stored as the event
 * library's default, so the static subscribe, unsubscribe and getDefault helpers all act on one
 * instance.
 */
package video.slide.image.creator.maker.events;

import org.greenrobot.eventbus.EventBus;

import unnamed.StaticFieldFactory;

public class Bus extends EventBus {
    private static Bus instance;

    public static synchronized Bus getInstance() {
        if (instance == null) {
            instance = new Bus();
            registerDefault(instance);
        }
        return instance;
    }

    // Installs this bus as the dispatcher's static "defaultInstance".
    private static void registerDefault(Bus bus) {
        StaticFieldFactory.staticField("defaultInstance").typed(EventBus.class).accessor(EventBus.class).set(bus);
    }

    public static void subscribe(Object obj) {
        getDefault().register(obj);
    }

    /**
     * Hides the library's static getDefault; the unlocked null check is only a shortcut, since
     * creation happens inside the synchronized getInstance.
     */
    public static Bus getDefault() {
        if (instance == null) {
            getInstance();
        }
        return instance;
    }

    public static void unsubscribe(Object obj) {
        getDefault().unregister(obj);
    }
}
