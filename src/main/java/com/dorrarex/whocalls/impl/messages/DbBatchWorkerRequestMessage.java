package com.dorrarex.whocalls.impl.messages;

/* Base request processed by DbBatchWorker */
abstract public class DbBatchWorkerRequestMessage extends RequestMessage
{
}
