/*
 * Stand-in for the support library's android.support.v4.app.Fragment, which Google's registry
 * serves and this build can't reach: a thin subclass of the framework's Fragment.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
