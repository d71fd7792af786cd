/* Stand-in for CircleDialog's ItemsParams: the least height of a row, in pixels. */
package com.mylhyl.circledialog.params;

public class ItemsParams {
    public int itemHeight;
}
