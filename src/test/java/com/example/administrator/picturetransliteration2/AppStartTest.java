/*
 * Starts the launcher screen against the stub server and waits for it to finish once the app data
 * has loaded, with its dialog no longer showing. It then opens the sign-in screen and checks that
 * the company label matches the company name now held in Constants.
 */
package com.example.administrator.picturetransliteration2;

import static com.example.administrator.picturetransliteration2.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.example.administrator.picturetransliteration2.Home.Activity.MainActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start: MainActivity loads the app data and opens the sign-in screen (README's start command runs this). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherLoadsAppDataThenOpensSignIn() throws Exception {
        useServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shot(main, "01-main");
        // MainActivity finishing is the signal that the load completed, so the dialog and
        // Constants can be checked right after.
        await("the app data", main::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        SignInActivity signIn = open(SignInActivity.class);
        String company = Constants.getConstants().getmAppDataBean().getCompanyName();
        assertEquals(company, ((TextView) signIn.findViewById(R.id.gsText)).getText().toString());
        shot(signIn, "02-sign-in");
    }
}
