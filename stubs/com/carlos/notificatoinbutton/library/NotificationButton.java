// Stands in for NotificationButton (com.carlos.notificatoinbutton): a button that can carry a count badge; the app only declares one, so it is a plain button here.
package com.carlos.notificatoinbutton.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class NotificationButton extends Button {

    public NotificationButton(Context context) {
        super(context);
    }

    public NotificationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
