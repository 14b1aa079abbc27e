package com.melrevan.onetargetclient.utils;

import com.melrevan.onetargetclient.bean.ShuffleBean;

import java.util.List;

/**
 * Response with a ShuffleBean list in data; outer hides BaseJson.outer.
 */
class DataFromNetUtil$ShuffleJson extends DataFromNetUtil$BaseJson {

        List<ShuffleBean> data;
        final transient DataFromNetUtil outer;

        DataFromNetUtil$ShuffleJson(DataFromNetUtil util) {
            super(util);
            outer = util;
        }
    }
