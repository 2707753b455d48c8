// Stand-in for Android-PickerView's IPickerViewData (com.contrarywind:Android-PickerView): the
// library is not served by Maven Central. An item that tells the picker its own label.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
