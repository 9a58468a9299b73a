/*
 * Activity whose onCreate body runs outside Java: the static block registers its native method
 * list with the Mono runtime, and onCreate forwards to native n_onCreate. refList keeps objects
 * added through monodroidAddReference reachable until monodroidClearReferences empties it.
 */
package com.dorrarex.who_calls;

public class CacheClearActivity
	extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("WhoCalls.Droid.CacheClearActivity, WhoCalls.Droid", CacheClearActivity.class, __md_methods);
	}


	public CacheClearActivity ()
	{
		super ();
		// The runtime peer is activated here only for this exact class, not for subclasses.
		if (getClass () == CacheClearActivity.class)
			mono.android.TypeManager.Activate ("WhoCalls.Droid.CacheClearActivity, WhoCalls.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onCreate (android.os.Bundle p0)
	{
		n_onCreate (p0);
	}

	private native void n_onCreate (android.os.Bundle p0);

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
