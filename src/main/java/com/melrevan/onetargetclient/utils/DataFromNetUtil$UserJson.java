package com.melrevan.onetargetclient.utils;

import com.melrevan.onetargetclient.bean.UserBean;

/**
 * Response with one UserBean in data; outer hides BaseJson.outer.
 */
class DataFromNetUtil$UserJson extends DataFromNetUtil$BaseJson {

        UserBean data;
        final transient DataFromNetUtil outer;

        DataFromNetUtil$UserJson(DataFromNetUtil util) {
            super(util);
            outer = util;
        }
    }
