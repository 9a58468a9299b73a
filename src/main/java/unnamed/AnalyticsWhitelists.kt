package unnamed

/**
 * Names of the events and screens that the filtered trackers may send: those the app reports.
 */
object AnalyticsWhitelists {
    private val EVENTS = setOf(
        "ActivationCompleted", "ActivationFailed", "ActivationStarted", "AddSpamer", "AddSpamerOk",
        "AddSpamerOkCategory", "AddSpamerOkDescription", "AppColdStartByLauncher", "BlockCategoryOptionOff",
        "BlockCategoryOptionOn", "CallBlockFailed", "CallEndCloseKnown", "CallEndCloseUnknown",
        "CallEndKnownSpam", "CallEndSaveContact", "CallEndUnknownSpam", "CallScreeningRoleGranted",
        "CallScreeningRoleRevoked", "CallsStatTriggered", "CheckedNumberBlackDB_Cloud",
        "CheckedNumberNoInfo", "CheckedNumberYellowDB_Cloud", "DLActivationReceived",
        "DLOpenScreenBuyPageReceived", "DLOpenScreenMainReceived", "FrwAgreementStepCompleted",
        "FrwAutoRunSettingStepCompleted", "FrwAutoRunSettingStepGoToSettingsClicked",
        "FrwContactPermissionStepCompleted", "FrwDrawPermissionStepCompleted",
        "FrwObligatoryPermissionStepCompleted", "FrwScreeningPermissionStepCompleted",
        "FullScreenBannerBlockCatClicked", "FullScreenBannerBlockCatPresented",
        "FullScreenBannerOutgoingCallClicked", "FullScreenBannerOutgoingCallPresented",
        "FullScreenBannerSMSCheckClicked", "FullScreenBannerSMSCheckPresented",
        "InApp_Purchase_Committed_In_Wizard", "InApp_Purchase_Opened_From_CallLog",
        "InApp_Purchase_Opened_From_ContactInfo", "InApp_Purchase_Opened_From_License",
        "InApp_Purchase_Opened_From_Settings", "InApp_Purchase_Opened_From_Verify_Screen",
        "InappPurchaseBuyCancel", "InappPurchaseBuyClick", "InappPurchaseBuyCompleted",
        "InappPurchaseBuyFailed", "InappPurchaseBuyStarted", "InappPurchaseFreeClick",
        "InappPurchaseGetPurchasesCompleted", "InappPurchaseGetPurchasesFailed",
        "InappPurchaseGetPurchasesStarted", "InappPurchaseOpened", "InappPurchaseRestoreCompleted",
        "InappPurchaseRestoreFailed", "InappPurchaseRestoreStarted", "InappPurchaseSelectionChanged",
        "InappPurchaseTrialClick", "InappRegistrationCompleted", "InappRegistrationFailed",
        "InappRegistrationStarted", "InappYearPromoRecieved", "IncomingCallBlockModeChanged",
        "IncomingCallBlocked", "IncomingCallPopUpAfterCallModeChanged", "IncomingCallPopUpAfterCallShown",
        "IncomingCallPopUpBeforeCallModeChanged", "IncomingCallPopUpBeforeCallShown", "IncomingCallReceived",
        "IncomingCallSettingsShown", "KSNServiceGetCallInfoErrors", "NoContactsPermission",
        "NoForegroundPermission", "NoPhonePermission", "Offline_Database_Banner_Clicked_In_CallLog",
        "Offline_Database_Received_Successfully", "On_App_Cold_Start", "OutgoingCallBlockOff",
        "OutgoingCallBlockOn", "OutgoingCallBlocked", "OutgoingCallPopUpModeChanged",
        "OutgoingCallPopUpShown", "OutgoingCallReceived", "OutgoingCallSettingsShown",
        "PermissionsAlertClick", "PremiumActivated", "PremiumAutorenew", "PremiumBannerInAppClick",
        "PremiumBannerInAppYearPromoClick", "PremiumBannerPopUpClick", "PremiumDeactivated",
        "ProblemModifyPhoneStatePermission", "ProblemPopUpDraw", "ProtectYourFriendsInSettings",
        "RateUsActivated", "RemoveMySpamer", "SMSCheckAlertClosed", "SMSCheckAlertPresented", "SMSCheckOff",
        "SMSCheckOn", "SMSCheckSettingsShown", "SMSPermissionRequest", "SMSReceived", "SMSURLCheckFailed",
        "SMSURLCheckStarted", "SMSURLCheckSuccess", "SMSWhatIsPhishingScreenClicked",
        "SMSWhatIsPhishingScreenPresented", "ServiceAlive", "ServiceNotificationChange",
        "VirtualNumbersExpAddNoteClick", "VirtualNumbersExpNoteAdded", "VirtualNumbersExpNoteDeleted",
        "VirtualNumbersExpPopUpAfterCallShown", "WhatsNewBlockCategoryClicked",
        "WhatsNewBlockCategoryPresented", "WhatsNewOutgoingCallClicked", "WhatsNewOutgoingCallPresented",
        "WhatsNewSMSCheckClicked", "WhatsNewSMSCheckPresented", "WhatsNewYearlySubscriptionPromoClick",
        "WhatsNewYearlySubscriptionPromoPresented", "add_number_to_spam", "android_banner_carousel_1",
        "android_banner_carousel_1_show", "android_banner_carousel_2", "android_banner_carousel_2_show",
        "first_open_app", "first_run_wizard_completed", "inapp_year_promo_buy_click",
        "inapp_year_promo_buy_completed", "inapp_year_promo_trial_click", "initAnalytics",
        "unknown_number_recognized"
    )

    private val SCREENS = setOf(
        "Calllog", "CheckWhoCalls", "ContactDetails", "FirstRunWizardLicenseAgreement", "MySpam", "Settings"
    )

    @JvmStatic
    fun events(): Set<String> = EVENTS

    @JvmStatic
    fun screens(): Set<String> = SCREENS
}
