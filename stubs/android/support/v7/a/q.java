// Stand-in: the support library's activity base under the shortened name that the app's sources
// use. It is appcompat's AppCompatActivity, with only the two calls that the activities make.
package android.support.v7.a;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class q extends AppCompatActivity {

    /** The activity's action bar. */
    public a b() {
        return new a(getSupportActionBar());
    }

    /** Sets a toolbar from the layout as the action bar. */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
