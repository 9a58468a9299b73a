/*
 * Java-side peer that lets managed code implement the agreement manager listener. The static block
 * registers seven native methods. Each public callback forwards its arguments unchanged to one
 * native method, but the Java and native names differ, so the mapping must be read from the
 * bodies. The reference list keeps Java objects alive alongside the peer.
 */
package mono.com.kaspersky.components.statistics;

public class AgreementManager_ListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dorrarex.components.statistics.AgreementManager.Listener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The JNI signature (Ljava/lang/String;Ljava/lang/String;ZJ)V means two strings, a boolean
		// and a long, returning void. (Ljava/lang/Exception;)V takes one exception, and ()V takes
		// nothing. The names listed here must equal the native declarations below.
		__md_methods = 
			"n_onAcceptanceFactChanged:(Ljava/lang/String;Ljava/lang/String;ZJ)V:GetOnAcceptanceFactChanged_Ljava_lang_String_Ljava_lang_String_ZJHandler:Com.Kaspersky.Components.Statistics.IAgreementManagerListenerInvoker, WhoCallsSDK\n" +
			"n_onAcceptanceFactSent:(Ljava/lang/String;Ljava/lang/String;ZJ)V:GetOnAcceptanceFactSent_Ljava_lang_String_Ljava_lang_String_ZJHandler:Com.Kaspersky.Components.Statistics.IAgreementManagerListenerInvoker, WhoCallsSDK\n" +
			"n_onAgreementManagerException:(Ljava/lang/Exception;)V:GetOnAgreementManagerException_Ljava_lang_Exception_Handler:Com.Kaspersky.Components.Statistics.IAgreementManagerListenerInvoker, WhoCallsSDK\n" +
			"n_onSendAgreementStatisticsFail:(Ljava/lang/Exception;)V:GetOnSendAgreementStatisticsFail_Ljava_lang_Exception_Handler:Com.Kaspersky.Components.Statistics.IAgreementManagerListenerInvoker, WhoCallsSDK\n" +
			"n_onSendAgreementStatisticsKsnFail:(Ljava/lang/Exception;)V:GetOnSendAgreementStatisticsKsnFail_Ljava_lang_Exception_Handler:Com.Kaspersky.Components.Statistics.IAgreementManagerListenerInvoker, WhoCallsSDK\n" +
			"n_onSendAgreementStatisticsKsnOk:()V:GetOnSendAgreementStatisticsKsnOkHandler:Com.Kaspersky.Components.Statistics.IAgreementManagerListenerInvoker, WhoCallsSDK\n" +
			"n_onSendAgreementStatisticsOk:()V:GetOnSendAgreementStatisticsOkHandler:Com.Kaspersky.Components.Statistics.IAgreementManagerListenerInvoker, WhoCallsSDK\n" +
			"";
		mono.android.Runtime.register ("Com.Kaspersky.Components.Statistics.IAgreementManagerListenerImplementor, WhoCallsSDK", AgreementManager_ListenerImplementor.class, __md_methods);
	}


	public AgreementManager_ListenerImplementor ()
	{
		super ();
		// Only this exact class activates its managed counterpart.
		if (getClass () == AgreementManager_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Kaspersky.Components.Statistics.IAgreementManagerListenerImplementor, WhoCallsSDK", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Forwards to n_onAcceptanceFactChanged, keeping the order of the two strings, the flag and
	 * the long.
	 */
	public void onAcceptanceRetried (java.lang.String p0, java.lang.String p1, boolean p2, long p3)
	{
		n_onAcceptanceFactChanged (p0, p1, p2, p3);
	}

	private native void n_onAcceptanceFactChanged (java.lang.String p0, java.lang.String p1, boolean p2, long p3);


	/**
	 * Forwards to n_onAcceptanceFactSent with the same four arguments in the same order.
	 */
	public void onAcceptanceSent (java.lang.String p0, java.lang.String p1, boolean p2, long p3)
	{
		n_onAcceptanceFactSent (p0, p1, p2, p3);
	}

	private native void n_onAcceptanceFactSent (java.lang.String p0, java.lang.String p1, boolean p2, long p3);


	/**
	 * Maps to n_onAgreementManagerException.
	 */
	public void onTaskError (java.lang.Exception p0)
	{
		n_onAgreementManagerException (p0);
	}

	private native void n_onAgreementManagerException (java.lang.Exception p0);


	/**
	 * Maps to n_onSendAgreementStatisticsFail.
	 */
	public void onSendError (java.lang.Exception p0)
	{
		n_onSendAgreementStatisticsFail (p0);
	}

	private native void n_onSendAgreementStatisticsFail (java.lang.Exception p0);


	/**
	 * Maps to n_onSendAgreementStatisticsKsnFail.
	 */
	public void onStorageError (java.lang.Exception p0)
	{
		n_onSendAgreementStatisticsKsnFail (p0);
	}

	private native void n_onSendAgreementStatisticsKsnFail (java.lang.Exception p0);


	/**
	 * Maps to n_onSendAgreementStatisticsKsnOk and carries no data.
	 */
	public void onCycleComplete ()
	{
		n_onSendAgreementStatisticsKsnOk ();
	}

	private native void n_onSendAgreementStatisticsKsnOk ();


	/**
	 * Maps to n_onSendAgreementStatisticsOk and carries no data.
	 */
	public void onBatchSent ()
	{
		n_onSendAgreementStatisticsOk ();
	}

	private native void n_onSendAgreementStatisticsOk ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created on first use; later adds reuse the same list.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Emptied in place rather than set to null.
		if (refList != null)
			refList.clear ();
	}
}
