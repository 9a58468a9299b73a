/*
 * Java-side peer that lets managed code receive network connection state changes. The static block
 * registers one native method with mono.android.Runtime. onConnectionStateChanged forwards its
 * NetworkState argument to that method, and the reference list keeps objects reachable for as long
 * as the peer lives.
 */
package mono.com.kaspersky.components.interfaces;

public class NetworkStateNotifierInterface_ListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dorrarex.components.interfaces.NetworkStateNotifierInterface.Listener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The JNI signature takes a NetworkState, the nested type of
		// NetworkStateNotifierInterface, and returns void. It must match the native declaration
		// below, or the binding will not resolve.
		__md_methods = 
			"n_onConnectionStateChanged:(Lcom/dorrarex/components/interfaces/NetworkStateNotifierInterface$NetworkState;)V:GetOnConnectionStateChanged_Lcom_dorrarex_components_interfaces_NetworkStateNotifierInterface_NetworkState_Handler:Com.Kaspersky.Components.Interfaces.INetworkStateNotifierInterfaceListenerInvoker, SdkBase\n" +
			"";
		mono.android.Runtime.register ("Com.Kaspersky.Components.Interfaces.INetworkStateNotifierInterfaceListenerImplementor, SdkBase", NetworkStateNotifierInterface_ListenerImplementor.class, __md_methods);
	}


	public NetworkStateNotifierInterface_ListenerImplementor ()
	{
		super ();
		// Skipped for subclasses, which are expected to handle their own activation.
		if (getClass () == NetworkStateNotifierInterface_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Kaspersky.Components.Interfaces.INetworkStateNotifierInterfaceListenerImplementor, SdkBase", "", this, new java.lang.Object[] {  });
	}


	public void onConnectionStateChanged (com.dorrarex.components.interfaces.NetworkStateNotifierInterface.NetworkState p0)
	{
		// The state object is handed over as is, with no null check.
		n_onConnectionStateChanged (p0);
	}

	private native void n_onConnectionStateChanged (com.dorrarex.components.interfaces.NetworkStateNotifierInterface.NetworkState p0);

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
