/*
 * Bridges a Java listener interface to managed .NET code running on the Mono runtime: each
 * callback passes its arguments unchanged to a private native method that the runtime binds to a
 * managed handler. The static initializer registers the method table when the class is
 * initialized, before any instance exists, so the natives are bound before a callback can reach
 * them. The reference list keeps Java objects reachable for as long as the managed side asks.
 */
package mono.com.kaspersky.components.whocalls.ksnprovider;

public class AsyncCallFilterListener_CallFilterResultListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dorrarex.components.whocalls.ksnprovider.AsyncCallFilterListener.CallFilterResultListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line holds a native method name, its JNI signature, the managed handler getter and
		// the managed invoker type with its assembly; the trailing empty string adds no entry.
		__md_methods = 
			"n_onResultReceive:(Lcom/dorrarex/components/whocalls/ksnprovider/AsyncCallFilterListener;[B[B)V:GetOnResultReceive_Lcom_dorrarex_components_whocalls_ksnprovider_AsyncCallFilterListener_arrayBarrayBHandler:Com.Kaspersky.Components.Whocalls.Ksnprovider.AsyncCallFilterListener/ICallFilterResultListenerInvoker, WhoCallsSDK\n" +
			"n_onResultReceiveFail:(Lcom/dorrarex/components/whocalls/ksnprovider/AsyncCallFilterListener;I)V:GetOnResultReceiveFail_Lcom_dorrarex_components_whocalls_ksnprovider_AsyncCallFilterListener_IHandler:Com.Kaspersky.Components.Whocalls.Ksnprovider.AsyncCallFilterListener/ICallFilterResultListenerInvoker, WhoCallsSDK\n" +
			"";
		mono.android.Runtime.register ("Com.Kaspersky.Components.Whocalls.Ksnprovider.AsyncCallFilterListener+ICallFilterResultListenerImplementor, WhoCallsSDK", AsyncCallFilterListener_CallFilterResultListenerImplementor.class, __md_methods);
	}


	public AsyncCallFilterListener_CallFilterResultListenerImplementor ()
	{
		super ();
		// Skipped when a subclass is being constructed, so Activate runs only for an instance of
		// exactly this class.
		if (getClass () == AsyncCallFilterListener_CallFilterResultListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Kaspersky.Components.Whocalls.Ksnprovider.AsyncCallFilterListener+ICallFilterResultListenerImplementor, WhoCallsSDK", "", this, new java.lang.Object[] {  });
	}


	public void onResultReceive (com.dorrarex.components.whocalls.ksnprovider.AsyncCallFilterListener p0, byte[] p1, byte[] p2)
	{
		n_onResultReceive (p0, p1, p2);
	}

	private native void n_onResultReceive (com.dorrarex.components.whocalls.ksnprovider.AsyncCallFilterListener p0, byte[] p1, byte[] p2);


	public void onResultReceiveFail (com.dorrarex.components.whocalls.ksnprovider.AsyncCallFilterListener p0, int p1)
	{
		n_onResultReceiveFail (p0, p1);
	}

	private native void n_onResultReceiveFail (com.dorrarex.components.whocalls.ksnprovider.AsyncCallFilterListener p0, int p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created lazily on the first add, so a peer that never receives a reference holds no
		// list.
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
