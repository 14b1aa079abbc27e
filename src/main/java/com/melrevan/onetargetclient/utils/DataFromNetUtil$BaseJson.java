package com.melrevan.onetargetclient.utils;

/**
 * Common response fields; subclasses add a typed data field for parsing.
 */
class DataFromNetUtil$BaseJson {
        String code;
        String message;
        // transient: the owning util is not part of the JSON data
        final transient DataFromNetUtil outer;

        DataFromNetUtil$BaseJson(DataFromNetUtil util) {
            outer = util;
        }
    }
