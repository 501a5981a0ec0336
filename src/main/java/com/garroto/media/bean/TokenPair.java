/*
 * Plain holder of an address, ports and two tokens, as public fields.
 */
package com.garroto.media.bean;

/**
 * 调度服务分配的令牌对及连接地址。
 */
public class TokenPair {
    public String mIP;
    public int mPort;
    public int mUDPPort;
    public String mToken1;
    public String mToken2;
}
