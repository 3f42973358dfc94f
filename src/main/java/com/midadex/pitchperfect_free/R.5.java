package com.midadex.pitchperfect_free;

public final class R {

	/**
	 * String resource identifiers.
	 */
	public final static class string {

		public final static int L_SCHEDULEDLG_CaptureFrom = 2131040200;

		public final static int L_SCHEDULEDLG_DriverNot = 2131040201;

		public final static int L_SCHEDULEDLG_PleaseSelect = 2131040202;

		public final static int L_SCHEDULEDLG_ThisName = 2131040203;

		public final static int L_SCHEDULEDLG_S = 2131040204;

		public final static int L_SCHEDULEDLG_S2 = 2131040205;

		public final static int L_SCHEDULEDLG_TheRecording = 2131040206;

		public final static int L_SCHEDULEDLG_TheRecording2 = 2131040207;

		public final static int L_SCHEDULEDLG_TheStart = 2131040208;

		public final static int L_SCHEDULEDLG_TheStart2 = 2131040209;

		public final static int L_SCHEDULEDLG_TheStart3 = 2131040210;

		public final static int L_SCHEDULEDLG_TheEnd = 2131040211;

		public final static int L_SCHEDULEDLG_TheEnd2 = 2131040212;

		public final static int L_SCHEDULEDLG_TheScheduled = 2131040214;

		public final static int L_SCHEDULEDLG_TheScheduled2 = 2131040215;

		public final static int L_SCHEDULEDLG_TheStart4 = 2131040213;

		public final static int L_SCHEDULEDLG_TheName = 2131040216;

		public final static int L_SCHEDULEDLG_ThereAre = 2131040217;

		public final static int L_SCHEDULEDLG_StartTime = 2131040218;

		public final static int L_SCHEDULEDLG_EndTime = 2131040219;

		public final static int L_SCHEDULEDLG_Source = 2131040220;

		public final static int L_SCHEDULEDLG_Everyday = 2131040221;

		public final static int L_SCHEDULEDLG_Network = 2131040223;

		public final static int L_SCHEDULEDLG_Screen = 2131040222;

		public final static int L_SCHEDULEDLG_Webcam = 2131040224;

		public final static int L_SCHEDULEDLG_UnknownDevice = 2131040225;

		public final static int L_SCHEDULEDLG_Active = 2131040226;

		public final static int L_SCHEDULEDLG_Inactive = 2131040227;

		public final static int L_SCHEDULEDLG_AreYou = 2131040228;

		public final static int L_SCHEDULEDLG_UnableTo = 2131040229;

		public final static int L_SCRUB = 2131034803;

		public final static int L_SD2DECODE_DecodingSD2 = 2131040453;

		public final static int L_SDP_YouMust = 2131039008;

		public final static int L_SDP_PleaseSelect = 2131039009;

		public final static int L_SELECT_FORMAT = 2131036010;

		public final static int L_SEND = 2131034126;

		public final static int L_SERVERMONITOR_ServerMonitoring = 2131040316;

		public final static int L_SERVERMONITOR_ServerMonitor = 2131040317;

		public final static int L_SERVERMONITOR_FailedTo = 2131040318;

		public final static int L_SERVERMONITOR_FailedTo2 = 2131040319;

		public final static int L_SERVERMONITOR_FailedTo3 = 2131040320;

		public final static int L_SERVERMONITOR_ResponseFrom = 2131040321;

		public final static int L_SERVERMONITOR_ServerName = 2131040322;

		public final static int L_SERVERMONITOR_ServerType = 2131040323;

		public final static int L_SERVERMONITOR_HostName = 2131040324;

		public final static int L_SERVERMONITOR_Interval = 2131040325;

		public final static int L_SERVERMONITOR_AddServer = 2131040326;

		public final static int L_SERVERMONITOR_DeleteSelected = 2131040327;

		public final static int L_SERVERMONITOR_ServerName2 = 2131040328;

		public final static int L_SERVERMONITOR_ServerType2 = 2131040329;

		public final static int L_SERVERMONITOR_Host = 2131040330;

		public final static int L_SERVERMONITOR_ConnectTo = 2131040331;

		public final static int L_SERVERMONITOR_AllDNS = 2131040332;

		public final static int L_SERVERMONITOR_ExplicitIP = 2131040333;

		public final static int L_SERVERMONITOR_HTTPGet = 2131040334;

		public final static int L_SERVERMONITOR_HTTPResponse = 2131040335;

		public final static int L_SERVERMONITOR_Interval2 = 2131040336;

		public final static int L_SERVERMONITOR_NotifyEmail = 2131040337;

		public final static int L_SERVERMONITOR_PleaseEnter = 2131040338;

		public final static int L_SERVERMONITOR_PleaseEnter2 = 2131040339;

		public final static int L_SERVERMONITOR_PleaseEnter3 = 2131040340;

		public final static int L_SERVERMONITOR_PleaseEnter4 = 2131040341;

		public final static int L_SERVERMONITOR_PleaseEnter5 = 2131040342;

		public final static int L_SERVERMONITOR_PleaseEnter6 = 2131040343;

		public final static int L_SERVERMONITOR_PleaseEnter7 = 2131040344;

		public final static int L_SERVERMONITOR_FailedTo4 = 2131040345;

		public final static int L_SERVERMONITOR_FailedTo5 = 2131040346;

		public final static int L_SERVERMONITOR_FailedTo6 = 2131040347;

		public final static int L_SERVERMONITOR_ResponseFrom2 = 2131040348;

		public final static int L_SERVERMONITOR_S = 2131040349;

		public final static int L_SERVERMONITOR_S2 = 2131040350;

		public final static int L_SERVERMONITOR_PleaseEnter8 = 2131040351;

		public final static int L_SERVERMONITOR_InvalidEmail = 2131040352;

		public final static int L_SERVERMONITOR_FailedTo7 = 2131040353;

		public final static int L_SERVERMONITOR_FailedTo8 = 2131040354;

		public final static int L_SERVERMONITOR_Server = 2131040355;

		public final static int L_SERVERMONITOR_LastCheck = 2131040356;

		public final static int L_SERVERMONITOR_HTTPScript = 2131040357;

		public final static int L_SERVICE_UnableTo = 2131034599;

		public final static int L_SERVICE_AttemptTo = 2131034600;

		public final static int L_SERVICE_User = 2131034601;

		public final static int L_SERVICE_CannotStart = 2131034602;

		public final static int L_SERVICE_NameOfAccount = 2131034603;

		public final static int L_SERVICE_NewPassword = 2131034604;

		public final static int L_SERVICE_UnableToSet = 2131034605;

		public final static int L_SERVICE_Allows = 2131037667;

		public final static int L_SERVICE_toRun = 2131037668;

		public final static int L_SERVICE_ServiceDaemon = 2131037673;

		public final static int L_SERVICE_TryingTo = 2131037669;

		public final static int L_SERVICE_TryingTo2 = 2131037670;

		public final static int L_SERVICE_TryingTo3 = 2131037671;

		public final static int L_SERVICE_TryingTo4 = 2131037672;

		public final static int L_SERVICE_WEBLET_ServiceDaemon = 2131037678;

		public final static int L_SERVICE_WEBLET_TryingTo = 2131037674;

		public final static int L_SERVICE_WEBLET_TryingTo2 = 2131037675;

		public final static int L_SERVICE_WEBLET_TryingTo3 = 2131037676;

		public final static int L_SERVICE_WEBLET_TryingTo4 = 2131037677;

		public final static int L_SERVICE_ServicesCannot = 2131037679;

		public final static int L_SERVICE_PleaseUse = 2131037680;

		public final static int L_SERVICE_BackgroundProcess = 2131037681;

		public final static int L_SERVICE_ThereS = 2131037682;

		public final static int L_SERVICE_webServer = 2131037683;

		public final static int L_SERVICE_ItWill = 2131037684;

		public final static int L_SERVICE_StoppingThe = 2131037685;

		public final static int L_SERVICE_StartingThe = 2131037686;

		public final static int L_SERVICE_StoppingThe2 = 2131037687;

		public final static int L_SERVICE_StartingThe2 = 2131037688;

		public final static int L_SERVICE_ = 2131038126;

		public final static int L_SHNDECODE_DecodingShn = 2131037261;

		public final static int L_SIMPLECAPTURETHREAD_VideoDevice = 2131040139;

		public final static int L_SIMULATOR = 2131036060;

		public final static int L_SIP_RegisteredAs = 2131036118;

		public final static int L_SIP_UnableTo = 2131036117;

		public final static int L_SIP_RegisterAuthorization = 2131036119;

		public final static int L_SIP_ErrorReturned = 2131036120;

		public final static int L_SIP_EnterA = 2131036121;

		public final static int L_SIP_CheckUsername = 2131036122;

		public final static int L_SIP_RegisterAttempt = 2131036123;

		public final static int L_SIP_CheckServer = 2131036125;

		public final static int L_SIP_Server = 2131036124;

		public final static int L_SIP_SIPPrivate = 2131036126;

		public final static int L_SIP_SIPPublic = 2131036127;

		public final static int L_SIP_AttemptingTo = 2131036128;

		public final static int L_SIP_RegAuth = 2131036129;

		public final static int L_SIP_LoadingPreviously = 2131039477;

		public final static int L_SIP_RemeberedBlacklisted = 2131039478;

		public final static int L_SIP_SavingCurrent = 2131039479;

		public final static int L_SIP_SavingBlacklisted = 2131039480;

		public final static int L_SIP_InvalidRegistration = 2131039481;

		public final static int L_SIP_SIPRequest = 2131039482;

		public final static int L_SIP_FriendlyScanner = 2131039483;

		public final static int L_SIPCALL_RequestPending = 2131037909;

		public final static int L_SIPCALL_NotImplemented = 2131037910;

		public final static int L_SIPCALL_LoopDetected = 2131037911;

		public final static int L_SIPGRAVEYARD_RequestTerminated = 2131037912;

		public final static int L_SIPHANDLERBASE_CallTransaction = 2131040458;

		public final static int L_SIPHANDLER_SIPNumber = 2131036130;

		public final static int L_SIPHANDLER_DNDIs = 2131036131;

		public final static int L_SIPHANDLER_Busy = 2131036132;

		public final static int L_SIPHANDLER_TemporarilyUnavailable = 2131037913;

		public final static int L_SIPHANDLER_BusyHere = 2131037914;

		public final static int L_SIPHANDLER_NotFound = 2131037915;

		public final static int L_SIPLINE_TransferringSip = 2131037916;

		public final static int L_SIPLINE_UnsupportedMedia = 2131037917;

		public final static int L_SIPLINE_IncomingSIP = 2131037918;

		public final static int L_SIPLINE_ServerInternal = 2131037919;

		public final static int L_SIPLINE_ServiceUnavailable = 2131037920;

		public final static int L_SIPLINE_MethodNot = 2131037921;

		public final static int L_SIPLINE_CallAnswered = 2131037922;

		public final static int L_SIPLINE_CallPickup = 2131037923;

		public final static int L_SIPLINE_InitiatedSip = 2131036134;

		public final static int L_SIPLINE_AnsweringCall = 2131036133;

		public final static int L_SIPLINE_ErrorSip = 2131036135;

		public final static int L_SIPLINE_NoServer = 2131036136;

		public final static int L_SIPLINE_YouMust = 2131036137;

		public final static int L_SIPLINE_SpecifyA = 2131036138;

		public final static int L_SIPLINE_SpecifyA2 = 2131036139;

		public final static int L_SIPLINE_SpecifyA4 = 2131036140;

		public final static int L_SIPLINE_IncomingConnection = 2131036141;

		public final static int L_SIPLINE_ErrorOther = 2131036142;

		public final static int L_SIPLINE_CallInitiate = 2131036143;

		public final static int L_SIPLINE_ErrorCall = 2131036144;

		public final static int L_SIPLINE_TheServer = 2131036145;

		public final static int L_SIPLINE_CallHas = 2131036146;

		public final static int L_SIPMESSAGE_AuthorisationFailed = 2131036147;

		public final static int L_SIPMESSAGE_ErrorMessage = 2131036148;

		public final static int L_SIPMESSAGE_CheckUsername = 2131036149;

		public final static int L_SIPMESSAGE_PerhapsCalls = 2131036150;

		public final static int L_SIPMESSAGE_PasswordIs = 2131036151;

		public final static int L_SIPMESSAGE_UnableToFind = 2131036152;

		public final static int L_SIPNAT_STUNServer = 2131036153;

		public final static int L_SIPNAT_TheInternet = 2131036154;

		public final static int L_SIPNAT_CheckLocal = 2131036155;

		public final static int L_SIPNAT_AlsoCheck = 2131036156;

		public final static int L_SIPNAT_UnableTo = 2131036157;

		public final static int L_SIPNAT_ErrorUPNP = 2131036158;

		public final static int L_SIPNAT_UnableTo2 = 2131036160;

		public final static int L_SIPNET_HTTPLookup = 2131036159;

		public final static int L_SIPSETTINGS_DataInvalid = 2131036166;

		public final static int L_SIPSETTINGS_InvalidAuthentication = 2131036172;

		public final static int L_SIPSETTINGS_PleaseEnter5 = 2131036171;

		public final static int L_SIPSETTINGS_InvalidOutbound = 2131036170;

		public final static int L_SIPSETTINGS_PleaseEnter4 = 2131036169;

		public final static int L_SIPSETTINGS_ServerRequired = 2131036168;

		public final static int L_SIPSETTINGS_PleaseEnter3 = 2131036167;

		public final static int L_SIPSETTINGS_TheValue = 2131036165;

		public final static int L_SIPSETTINGS_LineCount = 2131036162;

		public final static int L_SIPSETTINGS_PleaseEnter2 = 2131036163;

		public final static int L_SIPSETTINGS_UsernameRequired = 2131036164;

		public final static int L_SIPSETTINGS_PleaseEnter = 2131036161;

		public final static int L_SIPSETTINGS_Account = 2131036173;

		public final static int L_SIPSETTINGS_VoIPAccount = 2131036174;

		public final static int L_SIPSETTINGS_VoIPConnection = 2131036175;

		public final static int L_SIPSETTINGS_NumberOf = 2131036176;

		public final static int L_SIPSETTINGS_Password = 2131036178;

		public final static int L_SIPSETTINGS_eg555123456 = 2131036179;

		public final static int L_SIPSETTINGS_SIP = 2131036177;

		public final static int L_SIPSETTINGS_Server = 2131036180;

		public final static int L_SIPSETTINGS_egProxy = 2131036181;

		public final static int L_SIPSETTINGS_AdvancedSIP = 2131036182;

		public final static int L_SIPSETTINGS_IfYou = 2131036183;

		public final static int L_SIPSETTINGS_OpenRecommended = 2131036184;

		public final static int L_SIPSETTINGS_Networking = 2131036185;

		public final static int L_SIPSETTINGS_InternetConnections = 2131036186;

		public final static int L_SIPSETTINGS_LocalSIP = 2131036187;

		public final static int L_SIPSETTINGS_LocalRTP = 2131036188;

		public final static int L_SIPSETTINGS_UseUPNP = 2131036189;

		public final static int L_SIPSETTINGS_UseSTUN = 2131036190;

		public final static int L_SIPSETTINGS_STUNServer = 2131036191;

		public final static int L_SIPSETTINGS_STUNServer2 = 2131036192;

		public final static int L_SIPSETTINGS_UseStatic = 2131036193;

		public final static int L_SIPSETTINGS_PublicIP = 2131036194;

		public final static int L_SIPSETTINGS_ExternalSIP = 2131036195;

		public final static int L_SIPSETTINGS_ExternalRTP = 2131036196;

		public final static int L_SIPSETTINGS_RunNetwork = 2131036197;

		public final static int L_SIPSETTINGS_Quality = 2131036199;

		public final static int L_SIPSETTINGS_PreferLower = 2131036200;

		public final static int L_SIPSETTINGS_UseDefault = 2131036201;

		public final static int L_SIPSETTINGS_PreferHigher = 2131036202;

		public final static int L_SIPSETTINGS_SIPMessage = 2131036203;

		public final static int L_SIPSETTINGS_LogAll = 2131036204;

		public final static int L_SIPSETTINGS_LogAll2 = 2131036205;

		public final static int L_SIPSETTINGS_ViewLogs = 2131036206;

		public final static int L_SIPSETTINGS_UseA = 2131036210;

		public final static int L_SIPSETTINGS_OutboundServer = 2131036211;

		public final static int L_SIPSETTINGS_DoNot = 2131036212;

		public final static int L_SIPSETTINGS_Authentication = 2131036213;

		public final static int L_SIPSETTINGS_UseA2 = 2131036215;

		public final static int L_SIPSETTINGS_AuthID = 2131036216;

		public final static int L_SIPSETTINGS_UseThe = 2131036209;

		public final static int L_SIPSETTINGS_UseThe2 = 2131036214;

		public final static int L_SIPSETTINGS_Advanced = 2131036198;

		public final static int L_SIPSETTINGS_Restore = 2131036217;

		public final static int L_SIPSETTINGS_AdvancedSIP2 = 2131036207;

		public final static int L_SIPSETTINGS_Sip = 2131036218;

		public final static int L_SIPSETTINGS_Outbound = 2131036208;

		public final static int L_SIPSETTINGS_AdvancedSip = 2131036219;

		public final static int L_SIPSETTINGS_LocalSip = 2131036220;

		public final static int L_SIPSETTINGS_RtpPorts = 2131037443;

		public final static int L_SIPSETTINGS_InvalidValue = 2131037445;

		public final static int L_SIPSETTINGS_TheMaximum = 2131037444;

		public final static int L_SIPSETTINGS_InvalidName = 2131037448;

		public final static int L_SIPSETTINGS_TheStatic = 2131037446;

		public final static int L_SIPSETTINGS_TheVoIP = 2131037447;

		public final static int L_SIPTEST_CheckingFor = 2131036221;

		public final static int L_SIPTEST_uPNPConfiguration = 2131036222;

		public final static int L_SIPTEST_NoUPNP = 2131036223;

		public final static int L_SIPTEST_uPNPNAT = 2131036224;

		public final static int L_SIPTEST_ExternalIP = 2131036225;

		public final static int L_SIPTEST_CheckingWith = 2131036226;

		public final static int L_SIPTEST_NoSTUN = 2131036227;

		public final static int L_SIPTEST_NATIs = 2131036228;

		public final static int L_SIPTEST_YourComputer = 2131036229;

		public final static int L_SIPTEST_CheckingNAT = 2131036247;

		public final static int L_SIPTEST_FirewallBlocking = 2131036230;

		public final static int L_SIPTEST_RunningSIP = 2131036231;

		public final static int L_SIPTEST_TestingNetworking = 2131036232;

		public final static int L_SIPTEST_ThisWizard = 2131036233;

		public final static int L_SIPTEST_CheckingInternet = 2131036234;

		public final static int L_SIPTEST_InternetIs = 2131036235;

		public final static int L_SIPTEST_InternetIs2 = 2131036236;

		public final static int L_SIPTEST_OpeningInternet = 2131036238;

		public final static int L_SIPTEST_StoppingSIP = 2131036237;

		public final static int L_SIPTEST_willNow = 2131036239;

		public final static int L_SIPTEST_AutoConfiguration = 2131036240;

		public final static int L_SIPTEST_SipIncoming = 2131036241;

		public final static int L_SIPTEST_RTPIncoming = 2131037819;

		public final static int L_SIPTEST_SipPort = 2131036242;

		public final static int L_SIPTEST_Port = 2131036243;

		public final static int L_SIPTEST_TestingLocal = 2131036244;

		public final static int L_SIPTEST_LocalNetwork = 2131036245;

		public final static int L_SIPTEST_ThisComputer = 2131036246;

		public final static int L_SIPTEST_CheckingNAT2 = 2131036248;

		public final static int L_SIPTEST_CheckingNAT3 = 2131036251;

		public final static int L_SIPTEST_STUN1Says = 2131036249;

		public final static int L_SIPTEST_STUN1Says2 = 2131036250;

		public final static int L_SIPTEST_SymmetricNAT = 2131036254;

		public final static int L_SIPTEST_STUN2Says = 2131036252;

		public final static int L_SIPTEST_STUN2Says2 = 2131036253;

		public final static int L_SIPTEST_BecauseNAT = 2131036255;

		public final static int L_SIPTEST_A = 2131036256;

		public final static int L_SIPTEST_CheckFirewall = 2131036262;

		public final static int L_SIPTEST_You = 2131036257;

		public final static int L_SIPTEST_ManualRouter = 2131036259;

		public final static int L_SIPTEST_willAttempt = 2131036258;

		public final static int L_SIPTEST_ThisComputer2 = 2131036272;

		public final static int L_SIPTEST_STUN1Server = 2131036261;

		public final static int L_SIPTEST_The = 2131036263;

		public final static int L_SIPTEST_NoResponse = 2131036264;

		public final static int L_SIPTEST_CheckingNAT4 = 2131036265;

		public final static int L_SIPTEST_STUN2Says3 = 2131036266;

		public final static int L_SIPTEST_STUN2Says4 = 2131036267;

		public final static int L_SIPTEST_SwapSTUN = 2131036268;

		public final static int L_SIPTEST_STUN2Server2 = 2131036269;

		public final static int L_SIPTEST_STUN2Server = 2131036260;

		public final static int L_SIPTEST_AFirewall = 2131036270;

		public final static int L_SIPTEST_hasBeen = 2131036271;

		public final static int L_SIPTEST_ExternalIP2 = 2131036273;

		public final static int L_SIPTEST_CheckingConnection = 2131036274;

		public final static int L_SIPTEST_SIPNetwork = 2131036275;

		public final static int L_SIPTEST_RestartingSIP = 2131036276;

		public final static int L_SIPTEST_Retry = 2131036277;

		public final static int L_SIPTEST_SipNetworking = 2131036278;

		public final static int L_SIPTEST_CheckingSIP = 2131038726;

		public final static int L_SIPTEST_willNow2 = 2131038725;

		public final static int L_SIPTEST_NoThanks = 2131038727;

		public final static int L_SIPTEST_You2 = 2131038728;

		public final static int L_SIPTRANSFER_RequestTimeout = 2131037924;

		public final static int L_SMTPMAILHOST = 2131034687;

		public final static int L_SND_PREVIEW = 2131035524;

		public final static int L_SNAPSHOT_Snapshot = 2131038735;

		public final static int L_SOUNDEDIT_Inserting = 2131037262;

		public final static int L_SOUNDENCODER_AddCompReq = 2131036605;

		public final static int L_SOUNDENCODER_AdditionalComponent = 2131036607;

	}
}
