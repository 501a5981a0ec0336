/*
 * Fake Channel used by the tests. Each send adds its body to sent and "dstType dstID" to routes.
 * requestWithResponse returns its reply through the caller's own array, so the caller reads
 * msgBody[0] after the call. reply() builds a ComRsp envelope that a test can queue in replies,
 * and xpath() reads a value back out of a sent message.
 */
package com.garroto.media;

import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.xpath.XPathFactory;

/**
 * The tests' Channel: keeps every message the library sends and answers requests with the queued
 * replies, in order (-1 when none is left).
 */
class TestChannel implements Channel {
    /**
     * The lists are synchronized so that messages sent from worker threads are recorded without
     * losing entries.
     */
    final List<String> sent = Collections.synchronizedList(new ArrayList<String>());
    final List<String> replies = Collections.synchronizedList(new ArrayList<String>());
    final List<String> routes = Collections.synchronizedList(new ArrayList<String>());
    /**
     * platform and priority are returned as they are, false and 0 until a test sets them.
     */
    boolean platform;
    int priority;

    /**
     * For example, reply("X", "0", "") gives <M Type="ComRsp"><C Type="C" SPError="0"><Res
     * OptID="X" Error="0"></Res></C></M>.
     */
    static String reply(String optID, String error, String inner) {
        return "<M Type=\"ComRsp\"><C Type=\"C\" SPError=\"0\"><Res OptID=\"" + optID + "\" Error=\"" + error + "\">" + inner
                + "</Res></C></M>";
    }

    String xpath(int message, String expression) throws Exception {
        return XPathFactory.newInstance().newXPath().evaluate(expression, new InputSource(new StringReader(sent.get(message))));
    }

    @Override
    public String getEPID() {
        return "EP-1";
    }

    @Override
    public boolean isPlatform() {
        return platform;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public int sendRequestNoResponse(int dstType, String dstID, String msgBody) {
        routes.add(dstType + " " + dstID);
        sent.add(msgBody);
        return 0;
    }

    @Override
    public int requestWithResponse(int dstType, String dstID, String[] msgBody) {
        routes.add(dstType + " " + dstID);
        sent.add(msgBody[0]);
        // When no reply is queued, msgBody[0] still holds the request body and the caller gets -1.
        if (replies.isEmpty()) return -1;
        // Replies are taken first in, first out, one per request.
        msgBody[0] = replies.remove(0);
        return 0;
    }
}
