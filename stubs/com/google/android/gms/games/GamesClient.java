/*
 * Stand-in for Google's games sign-in service, which cannot run here. It keeps whether a player
 * has signed an account in on Google's sign-in screen; connecting succeeds only then, and
 * otherwise fails with a sign-in-required result whose resolution opens that screen.
 */
package com.google.android.gms.games;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;

public class GamesClient {
    private static String sAccount;

    private final Context mContext;
    private boolean mConnected;

    public GamesClient(Context context) {
        mContext = context;
    }

    /** Signs an account in, as the player does on Google's sign-in screen. */
    public static void signIn(String account) {
        sAccount = account;
    }

    /** Connects; returns null once connected, else the failure with its resolution. */
    public ConnectionResult connect() {
        // Answers at once; the real connect() is void and reports through listeners.
        mConnected = sAccount != null;
        if (mConnected)
            return null;
        Intent screen = new Intent("com.google.android.gms.games.SIGN_IN");
        PendingIntent signIn = PendingIntent.getActivity(mContext, 0, screen, PendingIntent.FLAG_IMMUTABLE);
        return new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, signIn);
    }

    public boolean isConnected() {
        return mConnected;
    }
}
