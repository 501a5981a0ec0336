/*
 * Transport contract for Api: provides the endpoint ID, priority and platform flag, and sends XML
 * requests with or without replies.
 */
package com.garroto.media;

public interface Channel {

	String getEPID();

	boolean isPlatform();

	/**
	 * 获取命令优先级别。
	 */
	int getPriority();

	/**
	 * 发送请求，不等待响应。
	 */
	int sendRequestNoResponse(int dstType, String dstID, String msgBody) ;

	/**
	 * 发送请求并等待响应，响应消息写回 msgBody[0]。
	 */
	int requestWithResponse(int dstType, String dstID, String msgBody[]);
}
