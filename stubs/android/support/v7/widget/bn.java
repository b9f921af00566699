// Stand-in: the support library's switch under the shortened name that the app's sources use. It
// is appcompat's SwitchCompat.
package android.support.v7.widget;

import android.content.Context;

public class bn extends SwitchCompat {

    public bn(Context context) {
        super(context);
    }
}
