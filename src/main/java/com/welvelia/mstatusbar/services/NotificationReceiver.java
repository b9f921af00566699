package com.welvelia.mstatusbar.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the ids of posted and removed notifications
 * and edits the statusbar by adding or removing notification icons
 */
class NotificationReceiver extends BroadcastReceiver{
    /**
     * The receiver reads and writes the service's fields and the static id lists on
     * MaterialService.
     */
    final MaterialService service;
    
    NotificationReceiver(MaterialService service) {
        this.service = service;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(service.logTag, "Broadcast: Received");
        //Sets postedId and removedId as ID's passed to Broadcast
        service.postedId = intent.getStringExtra("notification_idPosted");
        service.removedId = intent.getStringExtra("notification_idRemoved");
        
        Log.i(service.logTag, "Broadcast:" + MaterialService.postedNotificationIds.indexOf(service.postedId) + " and " + MaterialService.removedNotificationIds.indexOf(service.removedId));

        
        //Checks where the notification should be removed from then removes it
        if (MaterialService.removedNotificationIds.contains(service.removedId)) { //Checks if notification was removed
            // The removed check runs first, so an id pair found in both lists is handled as a
            // removal.
            Log.i(service.logTag, "Broadcast: id = removed");
            Log.i(service.logTag, "ListPost: " + MaterialService.postedNotificationIds.toString());
            Log.i(service.logTag, "ListRemoved: " + MaterialService.removedNotificationIds.toString());
            // The icon index comes from the posted list, so it must be read before the id is
            // dropped from that list on the next line.
            service.statusBar.removeNotification(MaterialService.postedNotificationIds.indexOf(service.removedId));
            MaterialService.postedNotificationIds.remove(service.removedId);
            // Once no posted ids remain, the removed list is emptied too.
            if (MaterialService.postedNotificationIds.isEmpty()){
                MaterialService.removedNotificationIds.clear();
            }
        }

        else if (MaterialService.postedNotificationIds.contains(service.postedId)) { //Checks if notification was posted
            Log.i(service.logTag, "Broadcast: id = posted");
            // The icon is inserted at the posted id's position in the list.
            service.statusBar.showNotification(NLService.notificationIcon, MaterialService.postedNotificationIds.indexOf(service.postedId));
            Log.i(service.logTag, "ListPost: " + MaterialService.postedNotificationIds.toString());
        }
        else{Log.i(service.logTag, "Broadcast: Error");}
    }
    
}
