// Stand-in for Google Play services' +1 button: a plain button whose initialize() logs its URL and code.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

public class PlusOneButton extends Button {
    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs; the real button sets up its +1 action.
     */
    public void initialize(String url, int activityRequestCode) {
        Log.i("PlusOneButton", "initialize " + url + " " + activityRequestCode);
    }
}
