/*
 * Relays four phone call events from a Java listener to managed code in the Mono runtime.
 * Completed calls arrive as a CallLogItem array, and idle, off-hook and ringing states arrive with
 * their boolean flags, Strings and int values. Loading the class registers all four native
 * methods, and the constructor activates the managed peer. Each public method passes its arguments
 * in the same order to its native counterpart.
 */
package mono.com.kaspersky.whocalls;

public class PhoneListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.dorrarex.whocalls.PhoneListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The descriptors map to the methods below. (ZZI)V is boolean, boolean, int.
		// (ZLjava/lang/String;I)V is boolean, String, int. [Lcom/dorrarex/whocalls/CallLogItem;
		// is an array of CallLogItem.
		__md_methods = 
			"n_onCallsCompleted:([Lcom/dorrarex/whocalls/CallLogItem;)V:GetOnCallsCompleted_arrayLcom_dorrarex_whocalls_CallLogItem_Handler:MobileSdk.WhoCalls.IPhoneListenerInvoker, WhoCallsSDK\n" +
			"n_onIdle:(ZZI)V:GetOnIdle_ZZIHandler:MobileSdk.WhoCalls.IPhoneListenerInvoker, WhoCallsSDK\n" +
			"n_onOffhook:(Ljava/lang/String;I)V:GetOnOffhook_Ljava_lang_String_IHandler:MobileSdk.WhoCalls.IPhoneListenerInvoker, WhoCallsSDK\n" +
			"n_onRinging:(ZLjava/lang/String;I)V:GetOnRinging_ZLjava_lang_String_IHandler:MobileSdk.WhoCalls.IPhoneListenerInvoker, WhoCallsSDK\n" +
			"";
		mono.android.Runtime.register ("MobileSdk.WhoCalls.IPhoneListenerImplementor, WhoCallsSDK", PhoneListenerImplementor.class, __md_methods);
	}


	public PhoneListenerImplementor ()
	{
		super ();
		if (getClass () == PhoneListenerImplementor.class)
			mono.android.TypeManager.Activate ("MobileSdk.WhoCalls.IPhoneListenerImplementor, WhoCallsSDK", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The array reference goes to native code as it is, so a null or empty array is forwarded
	 * without a check.
	 */
	public void onCallsCompleted (com.dorrarex.whocalls.CallLogItem[] p0)
	{
		n_onCallsCompleted (p0);
	}

	private native void n_onCallsCompleted (com.dorrarex.whocalls.CallLogItem[] p0);


	public void onIdle (boolean p0, boolean p1, int p2)
	{
		n_onIdle (p0, p1, p2);
	}

	private native void n_onIdle (boolean p0, boolean p1, int p2);


	public void onOffhook (java.lang.String p0, int p1)
	{
		n_onOffhook (p0, p1);
	}

	private native void n_onOffhook (java.lang.String p0, int p1);


	/**
	 * Argument order must match the (ZLjava/lang/String;I)V descriptor: the boolean comes first,
	 * then the String, then the int.
	 */
	public void onRinging (boolean p0, java.lang.String p1, int p2)
	{
		n_onRinging (p0, p1, p2);
	}

	private native void n_onRinging (boolean p0, java.lang.String p1, int p2);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing drops every held reference at once, and later adds reuse the same list.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
