package com.melrevan.onetargetclient.utils;

import com.melrevan.onetargetclient.bean.NoticeListBean;

/**
 * Response with one NoticeListBean in data; outer hides BaseJson.outer.
 */
class DataFromNetUtil$NotificationJson extends DataFromNetUtil$BaseJson {

        NoticeListBean data;
        final transient DataFromNetUtil outer;

        DataFromNetUtil$NotificationJson(DataFromNetUtil util) {
            super(util);
            outer = util;
        }
    }
