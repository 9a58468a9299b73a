/*
 * Passes the callbacks of a listener that reports either a byte-array result or an int failure
 * code from Java into managed code. Both callbacks hand their arguments straight to private
 * natives that the Mono runtime resolves through the table registered in the static initializer.
 * Constructing this exact class also activates its managed counterpart, and the reference list
 * lets that counterpart keep Java objects from being collected.
 */
package mono.com.kaspersky.components.whocalls.ksnprovider;

public class AsyncCallerInfoListener_KsnInfoResultListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dorrarex.components.whocalls.ksnprovider.AsyncCallerInfoListener.KsnInfoResultListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// One entry per native callback; each signature string has to match the native declaration
		// below exactly, or the runtime cannot bind it.
		__md_methods = 
			"n_onResultReceive:(Lcom/dorrarex/components/whocalls/ksnprovider/AsyncCallerInfoListener;[B)V:GetOnResultReceive_Lcom_dorrarex_components_whocalls_ksnprovider_AsyncCallerInfoListener_arrayBHandler:Com.Kaspersky.Components.Whocalls.Ksnprovider.AsyncCallerInfoListener/IKsnInfoResultListenerInvoker, WhoCallsSDK\n" +
			"n_onResultReceiveFail:(Lcom/dorrarex/components/whocalls/ksnprovider/AsyncCallerInfoListener;I)V:GetOnResultReceiveFail_Lcom_dorrarex_components_whocalls_ksnprovider_AsyncCallerInfoListener_IHandler:Com.Kaspersky.Components.Whocalls.Ksnprovider.AsyncCallerInfoListener/IKsnInfoResultListenerInvoker, WhoCallsSDK\n" +
			"";
		mono.android.Runtime.register ("Com.Kaspersky.Components.Whocalls.Ksnprovider.AsyncCallerInfoListener+IKsnInfoResultListenerImplementor, WhoCallsSDK", AsyncCallerInfoListener_KsnInfoResultListenerImplementor.class, __md_methods);
	}


	public AsyncCallerInfoListener_KsnInfoResultListenerImplementor ()
	{
		super ();
		if (getClass () == AsyncCallerInfoListener_KsnInfoResultListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Kaspersky.Components.Whocalls.Ksnprovider.AsyncCallerInfoListener+IKsnInfoResultListenerImplementor, WhoCallsSDK", "", this, new java.lang.Object[] {  });
	}


	public void onResultReceive (com.dorrarex.components.whocalls.ksnprovider.AsyncCallerInfoListener p0, byte[] p1)
	{
		n_onResultReceive (p0, p1);
	}

	private native void n_onResultReceive (com.dorrarex.components.whocalls.ksnprovider.AsyncCallerInfoListener p0, byte[] p1);


	public void onResultReceiveFail (com.dorrarex.components.whocalls.ksnprovider.AsyncCallerInfoListener p0, int p1)
	{
		n_onResultReceiveFail (p0, p1);
	}

	private native void n_onResultReceiveFail (com.dorrarex.components.whocalls.ksnprovider.AsyncCallerInfoListener p0, int p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// There is no duplicate check: adding the same object twice stores it twice, and a later
		// clear drops both.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps it; calling this before any add does nothing.
		if (refList != null)
			refList.clear ();
	}
}
