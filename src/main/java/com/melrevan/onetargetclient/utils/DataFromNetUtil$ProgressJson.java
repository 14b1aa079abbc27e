package com.melrevan.onetargetclient.utils;

import com.melrevan.onetargetclient.bean.TrialRecordBean;

import java.util.List;

/**
 * Response with a TrialRecordBean list in data; outer hides BaseJson.outer.
 */
class DataFromNetUtil$ProgressJson extends DataFromNetUtil$BaseJson {

        List<TrialRecordBean> data;
        final transient DataFromNetUtil outer;

        DataFromNetUtil$ProgressJson(DataFromNetUtil util) {
            super(util);
            outer = util;
        }
    }
