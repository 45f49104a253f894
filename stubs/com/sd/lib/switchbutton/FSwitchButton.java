/* Stand-in for the switch button library's FSwitchButton: everything is in its base class g.p.a.a.c_2. */
package com.sd.lib.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

import g.p.a.a.c_2;

public class FSwitchButton extends c_2 {

    public FSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
