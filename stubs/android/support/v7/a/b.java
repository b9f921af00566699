// Stand-in: the support library's action-bar layout params under the shortened name that the
// app's sources use. They are appcompat's ActionBar.LayoutParams; field a holds the gravity.
package android.support.v7.a;

import android.support.v7.app.ActionBar;

public class b extends ActionBar.LayoutParams {
    public int a;

    public b(int width, int height) {
        super(width, height);
    }
}
