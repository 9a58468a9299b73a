/*
 * Forwards clicks on terms items from a Java listener interface into managed code through one
 * native method registered when the class is initialized. The register and Activate calls both
 * name the same managed type and assembly, and that shared name is what ties this Java class to
 * its managed peer.
 */
package mono.com.kaspersky.uikit2.components.about;

public class AboutTermsAndConditionsListView_OnMenuClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dorrarex.uikit2.components.about.AboutTermsAndConditionsListView.TermsItemClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onMenuItemClick:(Lcom/dorrarex/uikit2/components/about/AboutTermsAndConditionsListView$TermsItem;I)V:GetOnMenuItemClick_Lcom_dorrarex_uikit2_components_about_AboutTermsAndConditionsListView_MenuItem_IHandler:Com.Kaspersky.Uikit2.Components.About.AboutTermsAndConditionsListView/IOnMenuClickListenerInvoker, UiKit\n" +
			"";
		// Runs once, when the class is initialized and before any instance can be constructed, so
		// the native binding is in place before onClick can be invoked.
		mono.android.Runtime.register ("Com.Kaspersky.Uikit2.Components.About.AboutTermsAndConditionsListView+IOnMenuClickListenerImplementor, UiKit", AboutTermsAndConditionsListView_OnMenuClickListenerImplementor.class, __md_methods);
	}


	public AboutTermsAndConditionsListView_OnMenuClickListenerImplementor ()
	{
		super ();
		if (getClass () == AboutTermsAndConditionsListView_OnMenuClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Kaspersky.Uikit2.Components.About.AboutTermsAndConditionsListView+IOnMenuClickListenerImplementor, UiKit", "", this, new java.lang.Object[] {  });
	}


	public void onClick (com.dorrarex.uikit2.components.about.AboutTermsAndConditionsListView.TermsItem p0, int p1)
	{
		// The item and its int are passed through as they are; nothing here checks either one for
		// null.
		n_onMenuItemClick (p0, p1);
	}

	private native void n_onMenuItemClick (com.dorrarex.uikit2.components.about.AboutTermsAndConditionsListView.TermsItem p0, int p1);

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
