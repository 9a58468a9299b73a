/*
 * Forwards the three BlackPoolRange callbacks (add, remove and update) from Java to managed code
 * through the Mono runtime. Loading the class registers the native method table with the managed
 * type named in the register call, and the constructor activates the managed peer. Each callback
 * passes its argument unchanged to the matching native method. The reference list keeps objects
 * reachable from this peer until the runtime clears it.
 */
package mono.com.kaspersky.whocalls;

public class BlackPoolRangeListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.dorrarex.whocalls.BlackPoolRangeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry ends with a newline, and the trailing empty string only closes the
		// concatenation. Each signature must match its native method. For example,
		// (Lcom/dorrarex/whocalls/BlackPoolRange;)V takes one BlackPoolRange and returns void.
		__md_methods = 
			"n_onAdd:(Lcom/dorrarex/whocalls/BlackPoolRange;)V:GetOnAdd_Lcom_dorrarex_whocalls_BlackPoolRange_Handler:MobileSdk.WhoCalls.IBlackPoolRangeListenerInvoker, WhoCallsSDK\n" +
			"n_onRemove:(Lcom/dorrarex/whocalls/BlackPoolRange;)V:GetOnRemove_Lcom_dorrarex_whocalls_BlackPoolRange_Handler:MobileSdk.WhoCalls.IBlackPoolRangeListenerInvoker, WhoCallsSDK\n" +
			"n_onUpdate:(Lcom/dorrarex/whocalls/BlackPoolRange;)V:GetOnUpdate_Lcom_dorrarex_whocalls_BlackPoolRange_Handler:MobileSdk.WhoCalls.IBlackPoolRangeListenerInvoker, WhoCallsSDK\n" +
			"";
		mono.android.Runtime.register ("MobileSdk.WhoCalls.IBlackPoolRangeListenerImplementor, WhoCallsSDK", BlackPoolRangeListenerImplementor.class, __md_methods);
	}


	public BlackPoolRangeListenerImplementor ()
	{
		super ();
		// Activation runs only when the object is exactly this class, so constructing a Java
		// subclass does not create this managed type here.
		if (getClass () == BlackPoolRangeListenerImplementor.class)
			mono.android.TypeManager.Activate ("MobileSdk.WhoCalls.IBlackPoolRangeListenerImplementor, WhoCallsSDK", "", this, new java.lang.Object[] {  });
	}


	public void onAdd (com.dorrarex.whocalls.BlackPoolRange p0)
	{
		n_onAdd (p0);
	}

	private native void n_onAdd (com.dorrarex.whocalls.BlackPoolRange p0);


	public void onRemove (com.dorrarex.whocalls.BlackPoolRange p0)
	{
		n_onRemove (p0);
	}

	private native void n_onRemove (com.dorrarex.whocalls.BlackPoolRange p0);


	public void onUpdate (com.dorrarex.whocalls.BlackPoolRange p0)
	{
		n_onUpdate (p0);
	}

	private native void n_onUpdate (com.dorrarex.whocalls.BlackPoolRange p0);

	private java.util.ArrayList refList;
	/**
	 * Creates the list on first use and appends without checking for duplicates, so adding the
	 * same object twice stores it twice.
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
