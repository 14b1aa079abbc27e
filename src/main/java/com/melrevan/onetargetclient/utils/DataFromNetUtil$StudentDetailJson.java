package com.melrevan.onetargetclient.utils;

import com.melrevan.onetargetclient.bean.StudentDetailsBean;

/**
 * Response with one StudentDetailsBean in data; outer hides BaseJson.outer.
 */
class DataFromNetUtil$StudentDetailJson extends DataFromNetUtil$BaseJson {

        StudentDetailsBean data;
        final transient DataFromNetUtil outer;

        DataFromNetUtil$StudentDetailJson(DataFromNetUtil util) {
            super(util);
            outer = util;
        }
    }
