/*
 * Walks through one full sign-in and prints each stage. The first signIn fails because no account
 * is signed in, so NerdGPG stores the failure and starts DummyActivity, which launches the
 * resolution. Once an account is signed in, a result with request code 9001 and RESULT_OK makes
 * NerdGPG reconnect.
 */
package com.renlero.nerdgpgplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: plays the game that loads the plugin and signs its player in. */
@RunWith(RobolectricTestRunner.class)
public class NerdGPGExample {
    @Test
    public void run() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        NerdGPG gpg = new NerdGPG(game);
        gpg.signIn();
        System.out.println("NerdGPG signed in: " + gpg.isSignedIn());

        Intent started = shadowOf(game).getNextStartedActivity();
        System.out.println("NerdGPG started: " + started.getComponent().getClassName());
        DummyActivity dummy = Robolectric.buildActivity(DummyActivity.class, started).setup().get();
        System.out.println("DummyActivity launched the resolution with request code "
                + shadowOf(dummy).getLastIntentSenderRequest().requestCode);

        // This has to come before the result is delivered, since connect succeeds only when an
        // account is set; otherwise the last sign-in check would still print false.
        GamesClient.signIn("player@example.com");
        dummy.onActivityResult(9001, Activity.RESULT_OK, null);
        System.out.println("NerdGPG signed in: " + gpg.isSignedIn());
        System.out.println("DummyActivity finishing: " + dummy.isFinishing());
    }
}
