/*
 * Relays contact change notifications, each carrying one String, from a Java listener to managed
 * code. Loading the class registers the native method, and the constructor activates the managed
 * peer.
 */
package mono.com.kaspersky.whocalls;

public class ContactListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.dorrarex.whocalls.ContactListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// (Ljava/lang/String;)V is one String argument and a void return, matching
		// n_onContactChanged.
		__md_methods = 
			"n_onContactChanged:(Ljava/lang/String;)V:GetOnContactChanged_Ljava_lang_String_Handler:MobileSdk.WhoCalls.IContactListenerInvoker, WhoCallsSDK\n" +
			"";
		mono.android.Runtime.register ("MobileSdk.WhoCalls.IContactListenerImplementor, WhoCallsSDK", ContactListenerImplementor.class, __md_methods);
	}


	public ContactListenerImplementor ()
	{
		super ();
		// getClass() returns the runtime class, so this check is false for any Java subclass and
		// activation is skipped there.
		if (getClass () == ContactListenerImplementor.class)
			mono.android.TypeManager.Activate ("MobileSdk.WhoCalls.IContactListenerImplementor, WhoCallsSDK", "", this, new java.lang.Object[] {  });
	}


	public void onContactChanged (java.lang.String p0)
	{
		n_onContactChanged (p0);
	}

	private native void n_onContactChanged (java.lang.String p0);

	private java.util.ArrayList refList;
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
