/*
 * Turns touches on the panel into dragging and settling. Down records the raw start Y, each move
 * repositions the panel, and up lets animatePanel decide by direction.
 */
package com.welvelia.mstatusbar.panel;

import android.view.MotionEvent;
import android.view.View;

class PanelTouchListener implements View.OnTouchListener {
    final NotificationPanel panel;

    PanelTouchListener(NotificationPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                panel.touchStartY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                panel.setPanel((int) event.getRawY());
                break;
            case MotionEvent.ACTION_UP:
                panel.animatePanel(panel.touchStartY, event.getRawY());
                break;
        }
        // Consuming every event keeps move and up events coming to this listener.
        return true;
    }
}
