/*
 * Forwards a proxy authentication request from Java to managed code run by the Mono runtime,
 * registered at class load and bound to its managed peer at construction.
 */
package mono.com.norsavia;


public class ProxyAuthRequestListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.norsavia.ProxyAuthRequestListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// There is a single entry, and its ()V signature means onProxyAuthRequired takes no
		// arguments and returns void.
		__md_methods = 
			"n_onProxyAuthRequired:()V:GetOnProxyAuthRequiredHandler:Com.Norsavia.IProxyAuthRequestListenerInvoker, WhoCallsSDK\n" +
			"";
		mono.android.Runtime.register ("Com.Norsavia.IProxyAuthRequestListenerImplementor, WhoCallsSDK", ProxyAuthRequestListenerImplementor.class, __md_methods);
	}


	public ProxyAuthRequestListenerImplementor ()
	{
		super ();
		if (getClass () == ProxyAuthRequestListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Norsavia.IProxyAuthRequestListenerImplementor, WhoCallsSDK", "", this, new java.lang.Object[] {  });
	}


	public void onProxyAuthRequired ()
	{
		n_onProxyAuthRequired ();
	}

	private native void n_onProxyAuthRequired ();

	/**
	 * Keeps each added object reachable for as long as this object is reachable and the list has
	 * not been cleared.
	 */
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
