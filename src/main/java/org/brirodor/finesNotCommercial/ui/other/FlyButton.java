package org.brirodor.finesNotCommercial.ui.other;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/**
 * The action button of the OSAGO car data form (btnCalc in view_osago_check_auto_data).
 */
public class FlyButton extends MaterialButton {

    public FlyButton(Context context) {
        super(context);
    }

    public FlyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
