package com.melrevan.onetargetclient.bean;

/**
 * @ClassName: NotificationBean
 */

public class NotificationBean {
}
