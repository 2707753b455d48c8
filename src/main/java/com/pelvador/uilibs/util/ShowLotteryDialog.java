package com.pelvador.uilibs.util;

import android.app.Dialog;
import android.content.Context;

/**
 * Shows a lottery of the webinar.
 */
public class ShowLotteryDialog extends Dialog {

    public ShowLotteryDialog(Context context) {
        super(context);
    }
}
