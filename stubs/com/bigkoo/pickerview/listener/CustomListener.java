// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.CustomListener (library
// com.contrarywind:Android-PickerView, not served).
package com.bigkoo.pickerview.listener;

public interface CustomListener {
    void customLayout(android.view.View v);
}
