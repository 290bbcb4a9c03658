// Stand-in for NumberPickerView (cn.carbswang.android.numberpickerview.library.NumberPickerView,
// library cn.carbswang.android:NumberPickerView, not served): a picker over displayed values that
// shows the selected one; the app sets the values and the selected index and reads the index back.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class NumberPickerView extends TextView {
    private String[] displayedValues = new String[0];
    private int value;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void refreshByNewDisplayedValues(String[] values) {
        displayedValues = values;
        setValue(value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        setText(value < displayedValues.length ? displayedValues[value] : "");
    }
}
