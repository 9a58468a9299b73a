/*
 * Routes menu item clicks from a Java listener interface into managed code. The public onClick,
 * which the interface requires, forwards to a native method registered under a different name,
 * n_onMenuItemClick, so the Java method name and the name in the registration table need not
 * agree.
 */
package mono.com.kaspersky.uikit2.components.about;

public class AboutMainView_OnMenuClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dorrarex.uikit2.components.about.AboutMainView.MenuItemClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The native name in this entry has to match the private native declaration below, not the
		// public onClick.
		__md_methods = 
			"n_onMenuItemClick:(Lcom/dorrarex/uikit2/components/about/AboutMainView$MenuItem;I)V:GetOnMenuItemClick_Lcom_dorrarex_uikit2_components_about_AboutMainView_MenuItem_IHandler:Com.Kaspersky.Uikit2.Components.About.AboutMainView/IOnMenuClickListenerInvoker, UiKit\n" +
			"";
		mono.android.Runtime.register ("Com.Kaspersky.Uikit2.Components.About.AboutMainView+IOnMenuClickListenerImplementor, UiKit", AboutMainView_OnMenuClickListenerImplementor.class, __md_methods);
	}


	public AboutMainView_OnMenuClickListenerImplementor ()
	{
		super ();
		if (getClass () == AboutMainView_OnMenuClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Kaspersky.Uikit2.Components.About.AboutMainView+IOnMenuClickListenerImplementor, UiKit", "", this, new java.lang.Object[] {  });
	}


	public void onClick (com.dorrarex.uikit2.components.about.AboutMainView.MenuItem p0, int p1)
	{
		n_onMenuItemClick (p0, p1);
	}

	private native void n_onMenuItemClick (com.dorrarex.uikit2.components.about.AboutMainView.MenuItem p0, int p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Because the list is created lazily, refList stays null until the managed peer first adds
		// a reference.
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
