/*
 * Passes call filter statistics and errors from a Java listener to managed code in the Mono
 * runtime. The static block registers both native methods before any instance exists. The
 * constructor activates the managed peer, and each callback calls its native method with the same
 * arguments.
 */
package mono.com.kaspersky.whocalls;

public class CallFilterStatisticListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.dorrarex.whocalls.CallFilterStatisticListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// (L...CallFilterStatistic;I)V takes a CallFilterStatistic and an int, and
		// (Ljava/lang/Exception;)V takes one Exception; both return void.
		__md_methods = 
			"n_onCallFilterStatisticReceived:(Lcom/dorrarex/whocalls/callfilterstatistics/CallFilterStatistic;I)V:GetOnCallFilterStatisticReceived_Lcom_dorrarex_whocalls_callfilterstatistics_CallFilterStatistic_IHandler:MobileSdk.WhoCalls.ICallFilterStatisticListenerInvoker, WhoCallsSDK\n" +
			"n_onException:(Ljava/lang/Exception;)V:GetOnException_Ljava_lang_Exception_Handler:MobileSdk.WhoCalls.ICallFilterStatisticListenerInvoker, WhoCallsSDK\n" +
			"";
		mono.android.Runtime.register ("MobileSdk.WhoCalls.ICallFilterStatisticListenerImplementor, WhoCallsSDK", CallFilterStatisticListenerImplementor.class, __md_methods);
	}


	public CallFilterStatisticListenerImplementor ()
	{
		super ();
		if (getClass () == CallFilterStatisticListenerImplementor.class)
			mono.android.TypeManager.Activate ("MobileSdk.WhoCalls.ICallFilterStatisticListenerImplementor, WhoCallsSDK", "", this, new java.lang.Object[] {  });
	}


	public void onCallFilterStatisticReceived (com.dorrarex.whocalls.callfilterstatistics.CallFilterStatistic p0, int p1)
	{
		n_onCallFilterStatisticReceived (p0, p1);
	}

	private native void n_onCallFilterStatisticReceived (com.dorrarex.whocalls.callfilterstatistics.CallFilterStatistic p0, int p1);


	public void onException (java.lang.Exception p0)
	{
		n_onException (p0);
	}

	private native void n_onException (java.lang.Exception p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it allocated; calling this before any reference was added does
	 * nothing, since refList is still null.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
