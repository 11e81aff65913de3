package com.rendaza.dhnrajmatka;

/**
 * Holds the one connectivity listener that TestApplication.setConnectivityListener sets.
 */
public class BroadcastListener {

    public static ConnectivityReceiverListener connectivityReceiverListener;

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
