/*
 * Relays a no-argument call log change notification from Java to managed code. Loading the class
 * registers the single native method, the constructor activates the managed peer, and
 * onCallLogChanged calls that native method.
 */
package mono.com.kaspersky.whocalls;

public class CallLogChangeListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.dorrarex.whocalls.CallLogChangeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// ()V marks a method with no arguments and a void return, matching n_onCallLogChanged.
		__md_methods = 
			"n_onCallLogChanged:()V:GetOnCallLogChangedHandler:MobileSdk.WhoCalls.ICallLogChangeListenerInvoker, WhoCallsSDK\n" +
			"";
		mono.android.Runtime.register ("MobileSdk.WhoCalls.ICallLogChangeListenerImplementor, WhoCallsSDK", CallLogChangeListenerImplementor.class, __md_methods);
	}


	public CallLogChangeListenerImplementor ()
	{
		super ();
		if (getClass () == CallLogChangeListenerImplementor.class)
			mono.android.TypeManager.Activate ("MobileSdk.WhoCalls.ICallLogChangeListenerImplementor, WhoCallsSDK", "", this, new java.lang.Object[] {  });
	}


	public void onCallLogChanged ()
	{
		n_onCallLogChanged ();
	}

	private native void n_onCallLogChanged ();

	private java.util.ArrayList refList;
	/**
	 * Objects added here stay reachable from this Java object until monodroidClearReferences
	 * empties the list.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
