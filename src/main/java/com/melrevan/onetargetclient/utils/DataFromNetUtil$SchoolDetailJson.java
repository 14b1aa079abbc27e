package com.melrevan.onetargetclient.utils;

import com.melrevan.onetargetclient.bean.SchoolDetailBean;

/**
 * Response with one SchoolDetailBean in data; outer hides BaseJson.outer.
 */
class DataFromNetUtil$SchoolDetailJson extends DataFromNetUtil$BaseJson {

        SchoolDetailBean data;
        final transient DataFromNetUtil outer;

        DataFromNetUtil$SchoolDetailJson(DataFromNetUtil util) {
            super(util);
            outer = util;
        }
    }
