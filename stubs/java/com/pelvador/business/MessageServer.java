package com.pelvador.business;

import com.pelvador.business.data.Survey;

import java.util.List;

/**
 * Stand-in for the live SDK's message server types (see PelvadorSDK for why): the events a
 * webinar's host sends to its viewers (document steps, sign-in, survey, notice, lottery, end).
 */
public class MessageServer {
    public static final int EVENT_PPT = 1;
    public static final int EVENT_BOARD = 2;
    /** showType: 0 document, 1 board over the document, 2 neither. */
    public static final int EVENT_SHOW_TYPE = 3;
    public static final int EVENT_SIGN_IN = 4;
    public static final int EVENT_SIGN_IN_END = 5;
    public static final int EVENT_SURVEY = 6;
    public static final int EVENT_NOTICE = 7;
    public static final int EVENT_LOTTERY_START = 8;
    public static final int EVENT_LOTTERY_END = 9;
    public static final int EVENT_OVER = 10;

    public static class MsgInfo {
        public int event;
        /** Sign-in or lottery id. */
        public String id;
        public int showType;
        /** Page image of a document step. */
        public String url;
        /** Board stroke points, x0,y0,x1,y1... in view fractions. */
        public float[] points;
        /** Notice text. */
        public String content;
        /** Seconds a sign-in stays open. */
        public int signShowTime;
        public Survey survey;
        public List<String> winners;
    }
}
