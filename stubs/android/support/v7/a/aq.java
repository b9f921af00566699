// Stand-in: the support library's notification builder under the shortened name that the app's
// sources use. It is NotificationCompat.Builder, with only the calls that MaterialService makes.
package android.support.v7.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

public class aq extends NotificationCompat.Builder {

    public aq(Context context) {
        super(context);
    }

    /** Small icon. */
    public aq a(int iconId) {
        setSmallIcon(iconId);
        return this;
    }

    /** Title. */
    public aq a(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    /** Text. */
    public aq b(CharSequence text) {
        setContentText(text);
        return this;
    }

    /** Ongoing: the user cannot swipe it away. */
    public aq b(boolean ongoing) {
        setOngoing(ongoing);
        return this;
    }

    /** Intent sent when the notification is touched. */
    public aq a(PendingIntent intent) {
        setContentIntent(intent);
        return this;
    }

    /** Builds the notification. */
    public Notification a() {
        return build();
    }
}
