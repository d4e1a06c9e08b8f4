package com.platform.info;

import android.app.Activity;
import android.widget.EditText;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start here: the stand-in backend, then the manifest's App and its launcher SplashActivity,
 * following each screen the app opens. With -Dstart.phone=<a member's phone> it logs in on the login
 * screen by phone. Prints the screen it reached and writes a screenshot of it to target/start.png.
 * Run it with: mvn -q test -Dtest=AppStart [-Dstart.phone=13800000001]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity screen = AppDriver.launch();
        System.out.println("stand-in backend: " + AppDriver.backend().baseUrl());
        for (Activity next = screen; next != null; next = AppDriver.next()) {
            screen = next;
            System.out.println("screen: " + screen.getClass().getSimpleName());
            String phone = System.getProperty("start.phone", "");
            if (screen.getClass().getSimpleName().equals("LoginActivity") && !phone.isEmpty()) {
                ((EditText) screen.findViewById(R.id.et_phone_number)).setText(phone);
                screen.findViewById(R.id.btn_confirm).performClick();
            }
        }
        File shot = AppDriver.screenshot(screen, new File("target/start.png"));
        System.out.println("reached " + screen.getClass().getSimpleName() + "; screenshot: " + shot.getAbsolutePath());
        if (AppDriver.lastToast() != null) {
            System.out.println("last toast: " + AppDriver.lastToast());
        }
    }
}
