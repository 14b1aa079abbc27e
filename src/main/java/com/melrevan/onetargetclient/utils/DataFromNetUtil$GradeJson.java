package com.melrevan.onetargetclient.utils;

import com.melrevan.onetargetclient.bean.GradeBean;

import java.util.List;

/**
 * Response with a GradeBean list in data; outer hides BaseJson.outer.
 */
class DataFromNetUtil$GradeJson extends DataFromNetUtil$BaseJson {
        List<GradeBean> data;
        final transient DataFromNetUtil outer;

        DataFromNetUtil$GradeJson(DataFromNetUtil util) {
            super(util);
            outer = util;
        }
    }
