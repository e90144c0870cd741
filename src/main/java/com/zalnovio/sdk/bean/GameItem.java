/*
 * Display entry of the promotion list; image holds a Drawable and is null until one is assigned.
 */
package com.zalnovio.sdk.bean;

import android.graphics.drawable.Drawable;

/**
 * A cross-promoted game: its ids and its downloaded picture.
 */
public class GameItem {
    public String cp_app_id;
    public String cp_channel_id;
    public Drawable image;
}
