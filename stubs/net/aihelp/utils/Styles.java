// Stand-in for the AIHelp customer-service kit (net.aihelp.utils.Styles): colours.
package net.aihelp.utils;

import android.graphics.Color;

/**
 * Colour helpers for "#RRGGBB" strings.
 */
public class Styles {

    /** The colour with its alpha set from 0..1. */
    public static int getColorWithAlpha(String color, float alpha) {
        return (Color.parseColor(color) & 0xFFFFFF) | (Math.round(alpha * 255) << 24);
    }

    /** Red, green and blue (0..255) of the colour. */
    public static int[] getColorRGB(String color) {
        int c = Color.parseColor(color);
        return new int[]{Color.red(c), Color.green(c), Color.blue(c)};
    }
}
