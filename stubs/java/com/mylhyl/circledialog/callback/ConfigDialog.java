/* Stand-in for CircleDialog's ConfigDialog: changes the dialog's params before it shows. */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public interface ConfigDialog {
    void onConfig(DialogParams params);
}
