package com.melrevan.onetargetclient.utils;

/**
 * Holds no members; only the private constructor is declared.
 */
public class FragmentUtils {

	private FragmentUtils() {
		/* cannot be instantiated */
	}

}
