/*
 * Carries social network click events from a Java listener interface to managed code. The
 * interface method onSocialNetworkClick forwards to n_onSocialNetworkItemSelected, a native bound
 * by the static registration. The constructor activates the managed peer only for instances of
 * exactly this class. The refList members satisfy the peer interface, so the managed side can keep
 * Java objects reachable until it clears them.
 */
package mono.com.kaspersky.uikit2.components.about.socialnetwork;

public class SocialNetworksView_OnSocialNetworkClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dorrarex.uikit2.components.about.socialnetwork.SocialNetworksView.OnSocialNetworkClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSocialNetworkItemSelected:(Lcom/dorrarex/uikit2/components/about/socialnetwork/SocialNetworksView$SocialNetwork;I)V:GetOnSocialNetworkItemSelected_Lcom_dorrarex_uikit2_components_about_socialnetwork_SocialNetworksView_SocialNetworkItem_IHandler:Com.Kaspersky.Uikit2.Components.About.Socialnetwork.SocialNetworksView/IOnSocialNetworkClickListenerInvoker, UiKit\n" +
			"";
		mono.android.Runtime.register ("Com.Kaspersky.Uikit2.Components.About.Socialnetwork.SocialNetworksView+IOnSocialNetworkClickListenerImplementor, UiKit", SocialNetworksView_OnSocialNetworkClickListenerImplementor.class, __md_methods);
	}


	public SocialNetworksView_OnSocialNetworkClickListenerImplementor ()
	{
		super ();
		if (getClass () == SocialNetworksView_OnSocialNetworkClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Kaspersky.Uikit2.Components.About.Socialnetwork.SocialNetworksView+IOnSocialNetworkClickListenerImplementor, UiKit", "", this, new java.lang.Object[] {  });
	}


	public void onSocialNetworkClick (com.dorrarex.uikit2.components.about.socialnetwork.SocialNetworksView.SocialNetwork p0, int p1)
	{
		n_onSocialNetworkItemSelected (p0, p1);
	}

	private native void n_onSocialNetworkItemSelected (com.dorrarex.uikit2.components.about.socialnetwork.SocialNetworksView.SocialNetwork p0, int p1);

	private java.util.ArrayList refList;
	/**
	 * ArrayList is used raw here, so any object can be added, including null.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Only the entries are removed; the list object survives, so later adds reuse it.
		if (refList != null)
			refList.clear ();
	}
}
