package com.melrevan.onetargetclient.utils;

import com.melrevan.onetargetclient.bean.StudentBean;

import java.util.List;

/**
 * Response with a StudentBean list in data; outer hides BaseJson.outer.
 */
class DataFromNetUtil$StudentsJson extends DataFromNetUtil$BaseJson {

        List<StudentBean> data;
        final transient DataFromNetUtil outer;

        DataFromNetUtil$StudentsJson(DataFromNetUtil util) {
            super(util);
            outer = util;
        }
    }
