package com.melrevan.onetargetclient.utils;

import com.melrevan.onetargetclient.bean.MeasurementBean;

import java.util.List;

/**
 * Has the same code and message fields as BaseJson but does not extend it, with a MeasurementBean
 * list in data.
 */
class DataFromNetUtil$TrialJson {
        String code;
        List<MeasurementBean> data;
        String message;
        // transient: the owning util is not part of the JSON data
        final transient DataFromNetUtil outer;

        DataFromNetUtil$TrialJson(DataFromNetUtil util) {
            outer = util;
        }
    }
