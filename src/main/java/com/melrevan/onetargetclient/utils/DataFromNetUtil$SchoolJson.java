package com.melrevan.onetargetclient.utils;

import com.melrevan.onetargetclient.bean.AreaBean;

import java.util.List;

/**
 * Response with an AreaBean list in data; outer hides BaseJson.outer.
 */
class DataFromNetUtil$SchoolJson extends DataFromNetUtil$BaseJson {

        List<AreaBean> data;
        final transient DataFromNetUtil outer;

        DataFromNetUtil$SchoolJson(DataFromNetUtil util) {
            super(util);
            outer = util;
        }
    }
