/*
 * data is typed Object, so it holds whatever JSON shape the answer has.
 */
package com.zalnovio.sdk.bean;

import app.ui.BaseModel;

/**
 * Answer of a game prop exchange; data goes to the game as JSON.
 */
public class ExchangeGamePropBean extends BaseModel {
    public Object data;
}
