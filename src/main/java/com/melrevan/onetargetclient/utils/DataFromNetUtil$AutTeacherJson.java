package com.melrevan.onetargetclient.utils;

import com.melrevan.onetargetclient.bean.TeacherBean;

import java.util.List;

/**
 * Response with a TeacherBean list in data; outer hides BaseJson.outer, both set to util.
 */
class DataFromNetUtil$AutTeacherJson extends DataFromNetUtil$BaseJson {

        List<TeacherBean> data;
        final transient DataFromNetUtil outer;

        DataFromNetUtil$AutTeacherJson(DataFromNetUtil util) {
            super(util);
            outer = util;
        }
    }
