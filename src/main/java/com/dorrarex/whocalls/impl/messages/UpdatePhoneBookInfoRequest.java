/*
 * Parameterless batch-worker request whose only content is identifier 7.
 */
package com.dorrarex.whocalls.impl.messages;

public final class UpdatePhoneBookInfoRequest extends DbBatchWorkerRequestMessage
{
	public final static int ID = 7;

	@Override
	public int getId()
	{
		return ID;
	}
}
