/*
 * Only the nested EventsBean holds data: an event name and a properties map that starts as an
 * empty HashMap.
 */
package com.zalnovio.sdk.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Holder of the event the SDK and the game record (SPUtils.saveEventData turns it into an EventV3Data event).
 */
public class EventData {

    public static class EventsBean {
        public String event;
        public Map<String, Object> properties = new HashMap<>();
    }
}
