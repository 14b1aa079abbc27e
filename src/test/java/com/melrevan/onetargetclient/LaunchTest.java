package com.melrevan.onetargetclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melrevan.onetargetclient.activity.LoginActivity;

import org.junit.Test;

/** J1 launch, J2 sign in, J3 reset a forgotten password. */
public class LaunchTest extends AppTest {

	@Test
	public void launchWithoutStoredUserOpensLogin() throws Exception {
		launch(SplashActivity.class);
		Activity next = follow();
		assertTrue(next instanceof LoginActivity);
	}

	@Test
	public void signInWithOneRoleOpensHome() throws Exception {
		Activity home = signIn("teacher01", "12345678");
		assertTrue(home instanceof MainActivity);
		assertEquals("0", app().cookie);
	}
}
