package com.rendaza.dhnrajmatka.Utility;

import android.app.ProgressDialog;
import android.content.Context;

public class Utility {

    /**
     * A "please wait" dialog that the back key can't cancel; the caller shows and dismisses it.
     */
    public static ProgressDialog progressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        return dialog;
    }
}
