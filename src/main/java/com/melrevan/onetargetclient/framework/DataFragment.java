/*
 * Fragment base whose subclasses start their own data load in loadData.
 */
package com.melrevan.onetargetclient.framework;

import android.support.v4.app.Fragment;

public abstract class DataFragment extends Fragment {

    public abstract void loadData();

}
