/*
 * Runs a start screen that logs analytics events and opens outside pages or the main screen.
 * onCreate inflates the layout, logs a "splash_activity" event and wires the vote and privacy
 * buttons. Each of those buttons logs its own event and opens a web address through ACTION_VIEW,
 * or shows an error toast when no app can handle it. The first press of the start button loads a
 * Facebook interstitial, which is shown once it arrives, and any later press opens MainActivity.
 * onResume sets up the +1 button again, and onDestroy releases the interstitial.
 */
package com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.plus.PlusOneButton;
import com.google.firebase.analytics.FirebaseAnalytics;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Passed to PlusOneButton.initialize as the request code the button uses for the activity it
     * starts.
     */
    private static final int PLUS_ONE_REQUEST_CODE = 0;
    private ImageButton ibStart;
    private Button btnPolicy;
    private com.facebook.ads.InterstitialAd interstitialFacebook;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Replaced by a new empty Bundle before each logEvent, so every event here is logged with no
     * parameters.
     */
    private Bundle bundle;
    private  PlusOneButton mPlusOneButton;
    /**
     * Set true by the first start press and never cleared in this instance, so that press only
     * loads the ad and each later press navigates.
     */
    private boolean mIsButtonPressed = false;
    private InterstitialAd interstitialAdMob;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because a window feature requested after content is
        // added throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        bundle = new Bundle();
        mFirebaseAnalytics.logEvent("splash_activity", bundle);


        mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
        ibStart = (ImageButton) findViewById(R.id.ibStart);
        btnPolicy = (Button) findViewById(R.id.btnPolicy);
        Button btnVote = (Button) findViewById(R.id.btnVote);

        btnVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle = new Bundle();
                mFirebaseAnalytics.logEvent("vote_button", bundle);



                Intent intentAbout = new Intent(Intent.ACTION_VIEW);
                Uri uriAbout = Uri.parse("https://play.google.com/store/apps/details?id="+
                        "com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline");
                intentAbout.setData(uriAbout);
                // Without this check, startActivity would throw ActivityNotFoundException on a
                // device with no app that can handle a web link.
                if (getPackageManager().queryIntentActivities(intentAbout, 0).size() > 0) {
                    startActivity(intentAbout);
                } else {
                    Toast.makeText(SplashActivity.this, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }
            }
        });



        btnPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle = new Bundle();
                mFirebaseAnalytics.logEvent("privacy_button", bundle);

                Intent intentPrivacy = new Intent(Intent.ACTION_VIEW);
                Uri uriPrivacy = Uri.parse("http://privacy-policy.example");
                intentPrivacy.setData(uriPrivacy);
                if (getPackageManager().queryIntentActivities(intentPrivacy, 0).size() > 0) {
                    startActivity(intentPrivacy);
                } else {
                    Toast.makeText(SplashActivity.this, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Runs last, after ibStart has been looked up, since activateButton dereferences it.
        activateButton();
    }

    private void activateButton() {

        ibStart.setOnClickListener(this);
        ibStart.setImageResource(R.drawable.click_start);
    }

    @Override
    public void onClick(View v) {
        // For example, the first press sets the flag and starts the ad load, while the second and
        // any later press start MainActivity, whether or not the ad has shown.
        if (!mIsButtonPressed) {
            mIsButtonPressed = true;

            loadInterstitialFacebook();
        } else {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Called here rather than in onCreate, so the button is set up again each time the screen
        // comes back to the foreground.
        mPlusOneButton.initialize("https://play.google.com/store/apps/details?id=com.telberex.chilat_yourlife_stars_zedrasedak_freemp3_offline", PLUS_ONE_REQUEST_CODE);
    }


    private void loadInterstitialFacebook() {
        // Each call builds a new ad and overwrites the field, and the start flag keeps this to one
        // call per activity instance.
        interstitialFacebook = new com.facebook.ads.InterstitialAd(  this, "YOUR_FACEBOOK_PLACEMENT_ID");


        interstitialFacebook.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                // The ad is shown only after it finishes loading, so a slow or failed load leaves
                // the splash screen visible with nothing shown.
                interstitialFacebook.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);

            }

        });
        interstitialFacebook.loadAd();


    }

    @Override
    protected void onDestroy() {
        // The field stays null when the start button was never pressed, because the ad is only
        // created on the first press.
        if (interstitialFacebook != null) {
            interstitialFacebook.destroy();
        }
        super.onDestroy();
    }

}
