/*
 * Builds and sends one request to a target object. Arguments are written into this builder, then
 * invokeSync sends a kind-0 request and blocks in RemoteSession.sendAndWait until storeReply
 * supplies the answer, which is returned as a MessageReader. cancel sends the request with call id
 * 0, so the peer sends no answer and nothing waits.
 */
package com.norsavia.remoting;

import com.norsavia.remoting.protocol.PacketHeader;
import com.norsavia.remoting.protocol.ValueSerializer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import unnamed.RemoteConnection;

public class RequestCall extends MessageBuilder implements Call {
    private final PacketHeader header2;
    private final ObjectId target;
    private final RemoteSession session2;
    private final RemoteConnection transport;
    private volatile int callId;
    private volatile ByteBuffer reply;
    private volatile boolean noReply;

    RequestCall(RemoteSession session, ObjectId target, RemoteConnection transport, int callId) {
        super(session);
        this.session2 = session;
        this.transport = transport;
        this.target = target;
        this.callId = callId;
        this.header2 = new PacketHeader(this.callId, 0, this.target.id, this.target.remote);
    }

    private ByteBuffer sendRequest() {
        this.setHeader(this.header2);
        return this.build();
    }

    @Override
    public int getCallId() {
        return this.callId;
    }

    @Override
    public boolean hasReply() {
        return this.reply != null;
    }

    @Override
    public Reply awaitReply() {
        return this.invokeSync(null);
    }

    @Override
    public void markNoReply() {
        this.noReply = true;
    }

    @Override
    public void storeReply(ByteBuffer reply) {
        // The reply is stored as a boolean flag, true unless markNoReply ran, followed by the
        // reply's bytes from index 0 up to its limit. An empty reply from release gives a 12-byte
        // buffer whose flag is false.
        int replySize = reply.limit();
        int bufferSize = 12 + replySize;
        ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // The stored reply is prefixed with a flag telling whether a result follows.
        ValueSerializer.writeBoolean(buffer, !this.noReply);
        buffer.put(reply.array(), 0, replySize);
        ((Buffer) buffer).rewind();
        this.reply = buffer;
    }

    public synchronized void cancel() {
        this.callId = 0;
        this.header2.id = 0;
        this.transport.send(this.sendRequest());
    }

    public synchronized Reply invokeSync(Runnable sendWaitHook) {
        ByteBuffer buffer = this.sendRequest();
        // Cleared after building but before sending, so hasReply waits for this request's answer
        // rather than an earlier one. The wait inside sendAndWait releases this object's lock,
        // which lets the session notify it.
        this.reply = null;
        this.noReply = false;
        this.session2.sendAndWait(this, buffer, sendWaitHook);
        return this.reply != null ? new MessageReader(this.reply) : null;
    }
}
