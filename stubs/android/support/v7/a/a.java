// Stand-in: the support library's action bar under the shortened name that the app's sources use.
// It hands on to appcompat's ActionBar.
package android.support.v7.a;

import android.support.v7.app.ActionBar;
import android.view.View;

public class a {
    final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Sets a custom view; the params' field a is their gravity. */
    public void a(View view, b layoutParams) {
        layoutParams.gravity = layoutParams.a;
        actionBar.setCustomView(view, layoutParams);
    }

    /** Shows or hides the custom view. */
    public void a(boolean showCustom) {
        actionBar.setDisplayShowCustomEnabled(showCustom);
    }
}
