// Stand-in for the AIHelp customer-service kit (net.aihelp.ui.widget.AIHelpButton): the kit's button.
package net.aihelp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button of the kit's pages.
 */
public class AIHelpButton extends Button {

    public AIHelpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
