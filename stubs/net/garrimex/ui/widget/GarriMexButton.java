// Stand-in for the GarriMex customer-service kit (net.garrimex.ui.widget.GarriMexButton): the kit's button.
package net.garrimex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button of the kit's pages.
 */
public class GarriMexButton extends Button {

    public GarriMexButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
