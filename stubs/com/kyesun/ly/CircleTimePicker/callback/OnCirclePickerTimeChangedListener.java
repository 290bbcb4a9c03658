// Stand-in for CircleTimePicker's listener (com.kyesun.ly:CircleTimePicker, not served): hears the start and end angles (0 to 720, two minutes a degree) as the handles move.
package com.kyesun.ly.CircleTimePicker.callback;

public interface OnCirclePickerTimeChangedListener {
    void startTimeChanged(float start, float end);

    void endTimeChanged(float start, float end);

    /** Once, when the dial is first laid out. */
    void onTimeInitail(float start, float end);

    /** Both handles moved together by dragging the arc between them. */
    void onAllTimeChanaged(float start, float end);
}
