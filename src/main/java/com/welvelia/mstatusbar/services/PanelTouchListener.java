package com.welvelia.mstatusbar.services;

import android.view.MotionEvent;
import android.view.View;

class PanelTouchListener implements View.OnTouchListener {
    final MaterialService service;
    
    PanelTouchListener(MaterialService service) {
        this.service = service;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Each press adds the panel to the window and keeps the raw Y of the press.
            case MotionEvent.ACTION_DOWN:
                // Show the panel and remember where the touch started
                service.windowManager.addView(service.panel, service.overlayParams);
                service.panel.updateScreenSize();
                service.touchStartY = motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // End of touch, see position to decide whether to keep or close the panel
                service.panel.animatePanel(service.touchStartY, motionEvent.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Slide panel accordingly
                service.panel.setPanel((int) motionEvent.getRawY());
                break;
        }
        // Returns false so the event is not consumed here.
        return false;
    }
    
}
