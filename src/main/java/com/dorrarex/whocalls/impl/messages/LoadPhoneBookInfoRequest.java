/*
 * Parameterless batch-worker request whose only content is identifier 4.
 */
package com.dorrarex.whocalls.impl.messages;

public final class LoadPhoneBookInfoRequest extends DbBatchWorkerRequestMessage
{
	public final static int ID = 4;

	@Override
	public int getId()
	{
		return ID;
	}
}
