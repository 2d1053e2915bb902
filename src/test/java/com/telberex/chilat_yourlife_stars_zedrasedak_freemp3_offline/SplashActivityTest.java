/*
 * Runs SplashActivity under Robolectric and checks what it does through the log lines the stubs
 * write under the tags FirebaseAnalytics, PlusOneButton and FacebookAds, since those stubs only
 * log. logged() counts the exact messages under one tag. Each test method gets a new test
 * instance, so the field initializers build and set up a fresh activity for every test.
 */
package com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline";
    private final ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
    private final SplashActivity activity = controller.get();

    /**
     * Counts only exact messages, so an event logged twice gives 2 and a similar message gives 0.
     */
    private static int logged(String tag, String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            count += item.msg.equals(message) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void launchShowsButtonsWithoutTitleBar() {
        assertNull(activity.getSupportActionBar());
        assertEquals(1, logged("FirebaseAnalytics", "splash_activity"));
        ImageButton ibStart = (ImageButton) activity.findViewById(R.id.ibStart);
        assertEquals(R.drawable.click_start, shadowOf(ibStart.getDrawable()).getCreatedFromResId());
        for (int id : new int[] {R.id.ibStart, R.id.btnVote, R.id.btnPolicy, R.id.plus_one_button}) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }

    // Without a handler for the link the tap shows the error toast; with one it opens the link.
    private void assertOpensLink(int button, String event, String url) {
        activity.findViewById(button).performClick();
        assertEquals(1, logged("FirebaseAnalytics", event));
        // getNextStartedActivity also takes the intent off the queue, so the later check sees only
        // the second tap.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());

        // Registering a ResolveInfo for this exact intent makes the package manager find a handler
        // for the link.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), new ResolveInfo());
        activity.findViewById(button).performClick();
        assertEquals(Uri.parse(url), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void voteOpensStorePage() {
        assertOpensLink(R.id.btnVote, "vote_button", STORE_URL);
    }

    @Test
    public void privacyOpensPrivacyPage() {
        assertOpensLink(R.id.btnPolicy, "privacy_button", "http://privacy-policy.example");
    }

    @Test
    public void everyResumeInitializesPlusOne() {
        // setup() already resumed once; one pause and resume must add exactly one more call. The
        // trailing 0 is the request code the stub logs.
        assertEquals(1, logged("PlusOneButton", "initialize " + STORE_URL + " 0"));
        controller.pause().resume();
        assertEquals(2, logged("PlusOneButton", "initialize " + STORE_URL + " 0"));
    }

    @Test
    public void firstStartTapShowsInterstitialLaterTapsOpenMain() {
        // The first tap must start nothing, and only taps two and three start MainActivity.
        for (int tap = 0; tap < 3; tap++) {
            activity.findViewById(R.id.ibStart).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(tap == 0 ? null : MainActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
        }
        // The interstitial is shown exactly once over all three taps.
        assertEquals(1, logged("FacebookAds", "interstitial shows: YOUR_FACEBOOK_PLACEMENT_ID"));
    }
}
