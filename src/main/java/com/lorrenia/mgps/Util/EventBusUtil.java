package com.lorrenia.mgps.Util;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: screens register for the events (such as DownloadTaskEvent) that the
 * services post.
 */
public class EventBusUtil {

    private static EventBusUtil eventBusUtil;

    private final EventBus eventBus = EventBus.builder().build();

    public static synchronized EventBusUtil getInstance() {
        if (eventBusUtil == null) {
            eventBusUtil = new EventBusUtil();
        }
        return eventBusUtil;
    }

    public void register(Object subscriber) {
        eventBus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }

    public void post(Object event) {
        eventBus.post(event);
    }
}
