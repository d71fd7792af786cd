/* Stand-in for Android-PickerView's IPickerViewData: an item's label in the picker. */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
