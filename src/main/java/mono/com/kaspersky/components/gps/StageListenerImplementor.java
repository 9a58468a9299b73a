/*
 * Java-side peer through which managed code implements the location stage listener. Registration
 * in the static block binds three native methods. Each public callback forwards its call and
 * arguments to the matching native method, and onFinish returns the native boolean. The reference
 * list holds Java objects so they live as long as this peer.
 */
package mono.com.kaspersky.components.gps;

public class StageListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dorrarex.components.gps.StageListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Signatures: ()V takes nothing and returns void, (Landroid/location/Location;)V takes a
		// Location, and ()Z returns a boolean. Each must match the native declarations below.
		__md_methods = 
			"n_onAfterSubscribe:()V:GetOnAfterSubscribeHandler:Com.Kaspersky.Components.Gps.IStageListenerInvoker, SdkBase\n" +
			"n_onBestLocation:(Landroid/location/Location;)V:GetOnBestLocation_Landroid_location_Location_Handler:Com.Kaspersky.Components.Gps.IStageListenerInvoker, SdkBase\n" +
			"n_onFinish:()Z:GetOnFinishHandler:Com.Kaspersky.Components.Gps.IStageListenerInvoker, SdkBase\n" +
			"";
		mono.android.Runtime.register ("Com.Kaspersky.Components.Gps.IStageListenerImplementor, SdkBase", StageListenerImplementor.class, __md_methods);
	}


	public StageListenerImplementor ()
	{
		super ();
		// Only an instance of exactly this class triggers activation of its managed twin.
		if (getClass () == StageListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Kaspersky.Components.Gps.IStageListenerImplementor, SdkBase", "", this, new java.lang.Object[] {  });
	}


	public void onAfterSubscribe ()
	{
		n_onAfterSubscribe ();
	}

	private native void n_onAfterSubscribe ();


	public void onBestLocation (android.location.Location p0)
	{
		// The Location is passed through unchanged, null included.
		n_onBestLocation (p0);
	}

	private native void n_onBestLocation (android.location.Location p0);


	public boolean onFinish ()
	{
		return n_onFinish ();
	}

	private native boolean n_onFinish ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Lazily created on the first added reference.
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
