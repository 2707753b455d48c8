// Stand-in for Android-PickerView's OnOptionsSelectChangeListener
// (com.contrarywind:Android-PickerView): the library is not served by Maven Central. Gets the index
// of each wheel whenever a wheel is turned.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
