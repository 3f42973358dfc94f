/*
 * Builds a time picker from number pickers for hours, minutes and seconds plus an AM/PM selector,
 * laid out in a horizontal row with colon dividers. Callers always exchange hours in 24-hour form.
 * In 12-hour mode, setCurrentHour converts the hour to a 1–12 display value and sets the AM/PM
 * selector, and getCurrentHour converts back using the current AM/PM state. That state, bIsAm, is
 * shared by both conversions and is updated by setAm and by the AM/PM picker's listener.
 */
package com.midadex.library;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.DateFormatSymbols;

class LJTimePicker extends LinearLayout {

    private NumberPicker hourSpinner;
    private NumberPicker minuteSpinner;
    private NumberPicker secondSpinner;
    private NumberPicker amPmSpinner;
    private TextView hourMinDivider, minSecDivider;
    /**
     * Read by getCurrentHour and setCurrentHour to decide whether hours go through the AM/PM
     * conversion; only setIs24HourView changes it.
     */
    private boolean b24HourView = false;
    private String amPmStrings[];
    /**
     * AM/PM state used by convertFromAmPm; true means AM, which matches selector index 0.
     */
    private boolean bIsAm = true;

    public LJTimePicker(Context context) {
        super(context);

        setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT ));

        // setup hour spinner
        hourSpinner = new NumberPicker(context);
        hourSpinner.setLayoutParams(new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT ));
        hourSpinner.setMinValue(0);
        hourSpinner.setMaxValue(23);
        hourSpinner.setFormatter(new TwoDigitsFormatter());
        hourSpinner.setGravity(Gravity.CENTER_VERTICAL);

        // setup minute spinner
        minuteSpinner = new NumberPicker(context);
        minuteSpinner.setLayoutParams(new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT ));
        minuteSpinner.setMinValue(0);
        minuteSpinner.setMaxValue(59);
        minuteSpinner.setFormatter(new TwoDigitsFormatter());
        minuteSpinner.setGravity(Gravity.CENTER_VERTICAL);

        // setup second spinner
        secondSpinner = new NumberPicker(context);
        secondSpinner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        secondSpinner.setMinValue(0);
        secondSpinner.setMaxValue(59);
        secondSpinner.setFormatter(new TwoDigitsFormatter());
        secondSpinner.setGravity(Gravity.CENTER_VERTICAL);

        // setup am/pm spinner
        amPmSpinner = new NumberPicker(context);
        amPmSpinner.setLayoutParams(new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        amPmSpinner.setMinValue(0);
        amPmSpinner.setMaxValue(1);
        // The default locale's two strings, index 0 for AM and 1 for PM, matching this picker's
        // 0..1 range.
        amPmStrings = new DateFormatSymbols().getAmPmStrings();
        amPmSpinner.setDisplayedValues(amPmStrings);
        amPmSpinner.setGravity(Gravity.CENTER_VERTICAL);
        amPmSpinner.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(final NumberPicker picker, final int iOldVal, final int iNewVal) {
                // Keeps bIsAm in step when the user turns the selector, so getCurrentHour converts
                // with the value shown.
                if (iNewVal == 0) {
                    bIsAm = true;
                } else {
                    bIsAm = false;
                }
            }});

        // Setup :'s between spinners
        hourMinDivider = new TextView(context);
        hourMinDivider.setLayoutParams(new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        hourMinDivider.setGravity(Gravity.CENTER_VERTICAL);
        hourMinDivider.setText(":");

        minSecDivider = new TextView(context);
        minSecDivider.setLayoutParams(new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        minSecDivider.setGravity(Gravity.CENTER_VERTICAL);
        minSecDivider.setText(":");

        // arrange all the controls
        this.addView(hourSpinner);
        this.addView(hourMinDivider);
        this.addView(minuteSpinner);
        this.addView(minSecDivider);
        this.addView(secondSpinner);
        this.addView(amPmSpinner);

    }

    public void setIs24HourView(boolean bEnable) {
        // Only the hour range and the AM/PM visibility change here; the hour value already shown
        // is not converted between modes.
        if (bEnable) {
            hourSpinner.setMinValue(0);
            hourSpinner.setMaxValue(23);
            showAmPM(false);
        } else {
            hourSpinner.setMinValue(1);
            hourSpinner.setMaxValue(12);
            showAmPM(true);
        }
        b24HourView = bEnable;
    }

    // convert 24 hour time to AM/PM
    public int convertToAmPm(int iHour) {
        if (iHour < 12) {
            setAm(true);
        } else {
            setAm(false);
        }
        if (iHour == 0 || iHour == 12) {
            return 12;
        }
        return iHour % 12;
    }

    // convert back from AM/PM time to 24 hour time
    public int convertFromAmPm(int iHour) {
        if (bIsAm) {
            if (iHour == 12) {
                return 0;
            }
        } else {
            if (iHour == 12) {
                return 12;
            } else {
                return iHour + 12;
            }
        }
        return iHour;
    }

    public boolean is24HourView() {
        return b24HourView;
    }

    /**
     * Updates bIsAm directly and moves the picker to match, index 0 for AM and 1 for PM.
     */
    private void setAm(boolean _bIsAm) {
        bIsAm = _bIsAm;
        if (_bIsAm) {
            amPmSpinner.setValue(0);
        } else {
            amPmSpinner.setValue(1);
        }
    }

    public int getCurrentHour() {
        // A NumberPicker commits typed text when its input loses focus, so clearing focus first
        // makes the value read include any edit in progress.
        clearFocus();
        int iHourValue = hourSpinner.getValue();
        if (!is24HourView()) {
            // convert back to 24 hour time
            iHourValue = convertFromAmPm(iHourValue);
        }
        return iHourValue;
    }

    public int getCurrentMinute() {
        clearFocus();
        return minuteSpinner.getValue();
    }

    public int getCurrentSecond() {
        clearFocus();
        return secondSpinner.getValue();
    }

    /**
     * In 12-hour mode the 24-hour input also sets AM/PM; for example, 18 shows 6 with PM.
     */
    public void setCurrentHour(int iHour) {
        if (is24HourView()) {
            hourSpinner.setValue(iHour);
        } else {
            hourSpinner.setValue(convertToAmPm(iHour));
        }
    }

    public void setCurrentMinute(int iMinute) {
        minuteSpinner.setValue(iMinute);
    }

    public void setCurrentSecond(int iSecond) {
        secondSpinner.setValue(iSecond);
    }

    public void showHours(boolean bVisible) {
        if (bVisible) {
            hourMinDivider.setVisibility(VISIBLE);
            hourSpinner.setVisibility(VISIBLE);
        } else {
            hourMinDivider.setVisibility(GONE);
            hourSpinner.setVisibility(GONE);
        }
    }

    public void showMinutes(boolean bVisible) {
        if (bVisible) {
            // minSecDivider is shared with showSeconds, so whichever of the two is called last
            // decides whether that divider shows.
            minSecDivider.setVisibility(VISIBLE);
            minuteSpinner.setVisibility(VISIBLE);
        } else {
            minSecDivider.setVisibility(GONE);
            minuteSpinner.setVisibility(GONE);
        }
    }

    public void showSeconds(boolean bVisible) {
        if (bVisible) {
            minSecDivider.setVisibility(VISIBLE);
            secondSpinner.setVisibility(VISIBLE);
        } else {
            minSecDivider.setVisibility(GONE);
            secondSpinner.setVisibility(GONE);
        }
    }

    /**
     * Called by setIs24HourView; this changes only visibility, not the stored AM/PM state.
     */
    public void showAmPM(boolean bVisible) {
        if (bVisible) {
            amPmSpinner.setVisibility(VISIBLE);
        } else {
            amPmSpinner.setVisibility(GONE);
        }
    }

    /**
     * Pads values to two digits, so 5 shows as "05"; the AM/PM picker uses locale strings instead.
     */
    private class TwoDigitsFormatter implements NumberPicker.Formatter
    {
        public String format(int value)
        {
            return String.format("%02d", value);
        }
    }
}
