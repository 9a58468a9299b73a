package com.dorrarex.whocalls.impl.messages;

/* Base request processed by DbWorker */
abstract public class DbWorkerRequestMessage extends RequestMessage
{
}
