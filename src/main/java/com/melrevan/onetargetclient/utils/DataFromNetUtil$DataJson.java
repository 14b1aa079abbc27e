package com.melrevan.onetargetclient.utils;

/**
 * Response whose data field is read as a plain String.
 */
class DataFromNetUtil$DataJson extends DataFromNetUtil$BaseJson {
        String data;
        final transient DataFromNetUtil outer;

        DataFromNetUtil$DataJson(DataFromNetUtil util) {
            super(util);
            outer = util;
        }
    }
