/*
 * Subclasses add the body fields; type is an int and reads 0 until set.
 */
package com.zalnovio.sdk.bean;

/**
 * Base of the bodies posted to the report URL: type tells the request (202 role, 203 ad...).
 */
public class BaseSocketToHttpBean {
    public int type;
}
