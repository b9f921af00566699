// Stand-in: the support library's alert-dialog builder under the shortened name that the app's
// sources use. It is appcompat's AlertDialog.Builder, with only the calls that the app makes.
package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

public class p extends AlertDialog.Builder {

    public p(Context context) {
        super(context);
    }

    /** Title. */
    public void a(int titleId) {
        setTitle(titleId);
    }

    /** Message. */
    public void b(int messageId) {
        setMessage(messageId);
    }

    /** Whether back or a touch outside cancels the dialog. */
    public void a(boolean cancelable) {
        setCancelable(cancelable);
    }

    /** Positive button. */
    public void a(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
    }

    /** Negative button. */
    public void b(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
    }

    /** Content view. */
    public void b(View view) {
        setView(view);
    }

    /** Icon. */
    public void c(int iconId) {
        setIcon(iconId);
    }

    /** Builds and shows the dialog. */
    public void c() {
        show();
    }
}
