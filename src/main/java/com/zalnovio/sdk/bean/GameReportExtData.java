/*
 * Parsed form of ext; event_properties is not initialised, so it is null until assigned.
 */
package com.zalnovio.sdk.bean;

import java.util.Map;

/**
 * The ext JSON of a custom game report: an event name and its properties.
 */
public class GameReportExtData {
    public String event_name;
    public Map<String, Object> event_properties;
}
