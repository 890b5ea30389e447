package com.renlero.nerdgpgplugin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GamesClient;

/**
 * Signs the game's player in to Google Play games. A failed connection that needs the player's
 * action is kept in mConnectionResult and resolved by DummyActivity, which hands the result back.
 */
public class NerdGPG {
    /**
     * Static so that DummyActivity can reach the instance and the pending failure.
     */
    static NerdGPG mCurrentGPG;
    static ConnectionResult mConnectionResult;

    private final Activity mActivity;
    private final GamesClient mGamesClient;

    public NerdGPG(Activity activity) {
        mActivity = activity;
        mGamesClient = new GamesClient(activity);
        // The newest instance replaces any earlier one as mCurrentGPG.
        mCurrentGPG = this;
    }

    public void signIn() {
        ConnectionResult result = mGamesClient.connect();
        // Null means connected; only a failure is stored and handed to DummyActivity.
        if (result != null) {
            mConnectionResult = result;
            mActivity.startActivity(new Intent(mActivity, DummyActivity.class));
        }
    }

    public boolean isSignedIn() {
        return mGamesClient.isConnected();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code leave the pending failure in place.
        if (requestCode != 9001)
            return;
        // Cleared on cancel too, so a stale failure is never reused; only RESULT_OK reconnects.
        mConnectionResult = null;
        if (resultCode == Activity.RESULT_OK)
            mGamesClient.connect();
    }
}
