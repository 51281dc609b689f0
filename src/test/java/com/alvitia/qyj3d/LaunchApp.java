package com.alvitia.qyj3d;

import org.junit.Test;

/**
 * The start (README): AppTest launches the app under Robolectric as Android would, with the
 * manifest's application; this prints each message that Unity received. Run alone with
 * -Dtest=LaunchApp.
 */
public class LaunchApp extends AppTest {

    @Test
    public void start() {
        for (String message : unity()) {
            System.out.println("Unity received: " + message);
        }
    }
}
