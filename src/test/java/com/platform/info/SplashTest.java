/*
 * Drives the splash screen through AppDriver against a backend whose state holds the newest and
 * oldest app versions, then checks where the app goes next. Each test sets those versions,
 * launches the splash activity, and then waits either for the next activity or for the update
 * dialog, whose buttons it clicks.
 */
package com.platform.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.platform.info.ui.login.LoginActivity;
import com.platform.info.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The version check at the start: the app's version (2.6.6) as the newest goes on, below the newest is offered the
 * update, below the oldest supported must take it.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Runs after every test and resets the shared backend to the up-to-date case;
     * upToDateGoesOnToLogin sets no versions itself and so sees whatever this reset left.
     */
    @After
    public void upToDate() throws Exception {
        versions("2.6.6", "2.0.0");
    }

    private static void versions(String newest, String oldest) throws Exception {
        AppDriver.backend().state().getAsJsonObject("appLevel").addProperty("newest", newest);
        AppDriver.backend().state().getAsJsonObject("appLevel").addProperty("oldest", oldest);
    }

    /**
     * Waits until the dialog is both found by its tag and has a view, because the text check and
     * the button clicks need that view. The splash activity goes back through the caller's
     * one-element array so that the lambdas can fill it in.
     */
    private DialogFragment updateDialog(String newest, String oldest, SplashActivity[] splash) throws Exception {
        versions(newest, oldest);
        splash[0] = AppDriver.launch();
        DialogFragment[] dialog = new DialogFragment[1];
        assertTrue(AppDriver.waitFor(() -> (dialog[0] = (DialogFragment) splash[0].getSupportFragmentManager()
                .findFragmentByTag("PromptHaveTitleSelectDialogFragment")) != null && dialog[0].getView() != null));
        assertEquals("新版本修复了已知问题", ((TextView) dialog[0].getView().findViewById(R.id.tvContent)).getText().toString());
        return dialog[0];
    }

    @Test
    public void upToDateGoesOnToLogin() throws Exception {
        AppDriver.launch();
        assertTrue(AppDriver.next() instanceof LoginActivity);
    }

    @Test
    public void offeredUpdateCanBeDeclined() throws Exception {
        SplashActivity[] splash = new SplashActivity[1];
        // 2.10.0 must count as newer than 2.6.6 by comparing each part as a number, not as text.
        // With oldest equal to the current version the update stays optional.
        updateDialog("2.10.0", "2.6.6", splash).getView().findViewById(R.id.tvNo).performClick();
        assertTrue(AppDriver.next() instanceof LoginActivity);
    }

    @Test
    public void forcedUpdateClosesTheAppWhenDeclined() throws Exception {
        SplashActivity[] splash = new SplashActivity[1];
        // Both bounds above 2.6.6 make the update forced, so declining finishes the splash.
        updateDialog("2.7.0", "2.7.0", splash).getView().findViewById(R.id.tvNo).performClick();
        assertTrue(AppDriver.waitFor(() -> splash[0].isFinishing()));
    }

    @Test
    public void acceptedUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        SplashActivity[] splash = new SplashActivity[1];
        updateDialog("2.7.0", "2.7.0", splash).getView().findViewById(R.id.tvYes).performClick();
        Intent[] install = new Intent[1];
        // Polls the started activities, since the installer intent arrives some time after the
        // click.
        assertTrue(AppDriver.waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction())));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }
}
