/*
 * Checks the sign-in round trip between NerdGPG, DummyActivity and GamesClient under Robolectric:
 * a resolved sign-in, a resolution whose launch throws, results NerdGPG must ignore, and
 * DummyActivity opened with nothing pending or with no current NerdGPG.
 */
package com.renlero.nerdgpgplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GamesClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NerdGPGTest {
    private Activity game;
    private NerdGPG gpg;

    @Before
    public void setUp() {
        // The account and the stored failure are both static, so a signed-in account or pending
        // failure from an earlier test would otherwise leak into this one.
        GamesClient.signIn(null);
        NerdGPG.mConnectionResult = null;
        game = Robolectric.buildActivity(Activity.class).setup().get();
        gpg = new NerdGPG(game);
    }

    /** Signs in without an account and builds the activity that NerdGPG starts, as Android would. */
    private DummyActivity failSignIn() {
        gpg.signIn();
        assertFalse(gpg.isSignedIn());
        Intent started = shadowOf(game).getNextStartedActivity();
        // Resolving the intent through the package manager, rather than just reading its
        // component, checks that Android can actually route it to DummyActivity.
        assertEquals(DummyActivity.class.getName(),
                game.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        return Robolectric.buildActivity(DummyActivity.class, started).setup().get();
    }

    @Test
    public void signInResolvesThroughDummyActivity() {
        DummyActivity dummy = failSignIn();
        assertEquals(ConnectionResult.SIGN_IN_REQUIRED, NerdGPG.mConnectionResult.getErrorCode());
        assertEquals(9001, shadowOf(dummy).getLastIntentSenderRequest().requestCode);

        GamesClient.signIn("player@example.com");
        // NerdGPG acts only on request code 9001; with RESULT_OK it clears the failure and
        // reconnects, which now succeeds because an account is set.
        dummy.onActivityResult(9001, Activity.RESULT_OK, null);
        assertTrue(gpg.isSignedIn());
        assertNull(NerdGPG.mConnectionResult);
        assertTrue(dummy.isFinishing());
    }

    @Test
    public void failedResolutionIsHandedBackAndFinishes() {
        gpg.signIn();
        ActivityController<DummyActivity> controller = Robolectric.buildActivity(DummyActivity.class,
                shadowOf(game).getNextStartedActivity()).create();
        // This is set between create and start so that the resolution launch during start throws;
        // the failure must still be cleared and the activity must finish.
        shadowOf(controller.get()).setThrowIntentSenderException(true);
        controller.start();
        assertNull(NerdGPG.mConnectionResult);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void otherResultsLeaveThePlayerSignedOut() {
        DummyActivity dummy = failSignIn();
        GamesClient.signIn("player@example.com");
        // A different request code is ignored: there is no reconnect even though an account now
        // exists, and the failure stays stored.
        dummy.onActivityResult(1, Activity.RESULT_OK, null);
        assertFalse(gpg.isSignedIn());
        assertNotNull(NerdGPG.mConnectionResult);

        // RESULT_CANCELED clears the failure but does not reconnect.
        dummy.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        assertFalse(gpg.isSignedIn());
        assertNull(NerdGPG.mConnectionResult);
    }

    @Test
    public void nothingPendingLaunchesNothingAndStaysOpen() {
        // Built with no intent, and setUp cleared mConnectionResult, so there is no resolution to
        // launch.
        DummyActivity dummy = Robolectric.buildActivity(DummyActivity.class).setup().get();
        assertNull(shadowOf(dummy).getLastIntentSenderRequest());
        assertFalse(dummy.isFinishing());
    }

    @Test
    public void resultWithNoCurrentInstanceStillFinishes() {
        NerdGPG.mCurrentGPG = null;
        DummyActivity dummy = Robolectric.buildActivity(DummyActivity.class).setup().get();
        dummy.onActivityResult(9001, Activity.RESULT_OK, null);
        assertTrue(dummy.isFinishing());
    }
}
