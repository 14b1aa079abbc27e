package com.melrevan.onetargetclient.utils;

/**
 * Key/value pair; unlike the JSON classes, outer here is not transient.
 */
class DataFromNetUtil$Header {
        final DataFromNetUtil outer;
        public String key;
        public String val;

        DataFromNetUtil$Header(DataFromNetUtil util, String k , String v) {
            outer = util;
            key = k;
            val = v;
        }
    }
