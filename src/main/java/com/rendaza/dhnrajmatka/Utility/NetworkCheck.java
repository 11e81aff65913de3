/*
 * Reports whether the device has a connected Wi-Fi or mobile data network, using the
 * ConnectivityManager system service. Other network types, such as Ethernet, leave the result
 * false.
 */
package com.rendaza.dhnrajmatka.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkCheck {
    /**
     * The context must be non-null. The app also needs the ACCESS_NETWORK_STATE permission for
     * getNetworkInfo to succeed.
     */
    public static boolean isConnected(Context context){
        boolean isConnected=false;
        ConnectivityManager conManager= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
         NetworkInfo mWifi=conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
         NetworkInfo mMobileNewtork=conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

         // Either network info may be null on devices lacking that radio
         if ((mWifi != null && mWifi.isConnected()) || (mMobileNewtork != null && mMobileNewtork.isConnected())){

                isConnected=true;
         }


        return isConnected;
    }
}
