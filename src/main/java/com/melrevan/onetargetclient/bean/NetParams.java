/*
 * Public key and value pair; the constructor stores both as given, with no checks.
 */
package com.melrevan.onetargetclient.bean;

public class NetParams {
	public String key;
	public String value;
	public NetParams(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
