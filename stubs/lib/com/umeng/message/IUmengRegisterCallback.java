// Small stand-in of the Umeng push SDK's registration callback for this project.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
