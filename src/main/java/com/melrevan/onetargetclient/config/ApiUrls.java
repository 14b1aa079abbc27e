/*
 * Builds the exam and trial page addresses by appending the given integer id as the query value.
 */
package com.melrevan.onetargetclient.config;

public class ApiUrls {

    public static String examUrl(int examId) {
        return "http://www.service.example/front/normalcase/app/exam?examId=" + examId;
    }

    public static String trialUrl(int trialId) {
        return "http://www.service.example/front/trial/app/fulltrials?id=" + trialId;
    }

}
