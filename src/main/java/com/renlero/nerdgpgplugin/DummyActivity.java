/*
 * Starts the resolution flow of the connection result stored in NerdGPG's static field, using
 * request code 9001. Any result is passed to NerdGPG's current instance, and then the activity
 * closes itself.
 */
package com.renlero.nerdgpgplugin;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

public class DummyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //  Remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            if (NerdGPG.mConnectionResult != null)
                NerdGPG.mConnectionResult.startResolutionForResult(this, 9001);
        } catch (IntentSender.SendIntentException e) {
            Log.e("NERDGPG", "Error in starting connection resolution " + e.getMessage());
            // A failed launch is reported as a cancelled result for the same request code, so the
            // forwarding and finish steps still run.
            onActivityResult(9001, RESULT_CANCELED, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (NerdGPG.mCurrentGPG != null) {
            NerdGPG.mCurrentGPG.onActivityResult(requestCode, resultCode, data);
        }

        // Runs after every result, including the cancelled one sent from onStart.
        finish();
    }
}
