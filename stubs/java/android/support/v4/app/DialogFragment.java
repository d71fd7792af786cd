/*
 * Stand-in for the support library's android.support.v4.app.DialogFragment: a thin subclass of
 * the framework's DialogFragment.
 */
package android.support.v4.app;

public class DialogFragment extends android.app.DialogFragment {
}
