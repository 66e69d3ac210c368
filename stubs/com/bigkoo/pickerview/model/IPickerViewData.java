// Stand-in for bigkoo Android-PickerView's IPickerViewData (not served here): the text an option item shows on a wheel.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
