/* Stand-in for CircleDialog's ConfigItems: changes the item list's params before it shows. */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ItemsParams;

public interface ConfigItems {
    void onConfig(ItemsParams params);
}
