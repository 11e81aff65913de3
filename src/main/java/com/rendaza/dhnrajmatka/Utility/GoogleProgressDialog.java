package com.rendaza.dhnrajmatka.Utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.rendaza.dhnrajmatka.R;

/**
 * The loading spinner shown while a request is out (layout custome_progress_dialog); the back key
 * can't cancel it.
 */
public class GoogleProgressDialog extends Dialog {

    public GoogleProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.custome_progress_dialog);
        setCancelable(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
