/*
 * data is typed Object, so it holds whatever JSON shape the answer has.
 */
package com.zalnovio.sdk.bean;

import app.ui.BaseModel;

/**
 * Answer of the game data and command requests; data goes to the game as JSON.
 */
public class SocketToHttpBackBean extends BaseModel {
    public Object data;
}
