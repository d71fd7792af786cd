/* Stand-in for CircleDialog's DialogParams: where the dialog's window sits. */
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class DialogParams {
    public int gravity = Gravity.CENTER;
}
