/*
 * A text view whose only added behavior is setting its text color from an integer state code.
 */
package com.ixvatra.security.newmain.mainlistitem.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ClickCircleButton extends TextView {

    public ClickCircleButton(Context context) {
        super(context);
    }

    public ClickCircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * State 0 gets its own text color, while 1 and every other value, negatives included, share a
     * second color, so the default branch acts exactly like case 1.
     */
    public void setState(int state) {
        switch (state) {
            case 0: {
                this.setTextColor(0xff356ac4);
                break;
            }
            case 1: {
                this.setTextColor(0xff00a45f);
                break;
            }
            default: {
                this.setTextColor(0xff00a45f);
                break;
            }
        }
    }

}
