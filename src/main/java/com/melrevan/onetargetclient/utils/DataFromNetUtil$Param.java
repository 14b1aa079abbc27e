package com.melrevan.onetargetclient.utils;

/**
 * Key/value pair shaped like Header; outer here is not transient either.
 */
class DataFromNetUtil$Param {
        final DataFromNetUtil outer;
        public String key;
        public String val;

        DataFromNetUtil$Param(DataFromNetUtil util, String k , String v) {
            outer = util;
            key = k;
            val = v;
        }
    }
