/*
 * Stream connection details as public fields, filled either field by field through the empty
 * constructor or all at once.
 */
package com.garroto.media.bean;

/**
 * 流地址：IP、端口、令牌，以及 UDP 端口和设备私有密码。
 */
public class StreamInfo {
    public String mIP;
    public int mPort;
    public String mToken;
    public int mUDPPort;
    public String mPrivacyPassword;

    public StreamInfo() {
    }

    public StreamInfo(String ip, int port, String token, int udpPort, String privacyPassword) {
        mIP = ip;
        mPort = port;
        mToken = token;
        mUDPPort = udpPort;
        mPrivacyPassword = privacyPassword;
    }
}
