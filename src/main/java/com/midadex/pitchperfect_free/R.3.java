package com.midadex.pitchperfect_free;

public final class R {
    public static final class string {
        public static final int L_FAP_SaveTooltip = 2131035790;

        public static final int L_FAP_SelectAllTooltip = 2131035787;

        public static final int L_FAP_TOOLBARTIP_FindAndPlay = 2131035785;

        public static final int L_FAP_SaveRecordingBrowse = 2131035797;
        public static final int L_FAP_SaveRecordingFolder = 2131035795;
        public static final int L_FAP_SaveRecordingProcessCaption = 2131035796;
        public static final int L_FAP_TheFile = 2131035808;

        public static final int L_FAP_Recording = 2131035799;
        public static final int L_FAP_RC_ToDate = 2131035861;
        public static final int L_FAP_RC_TranscribeWith = 2131035881;
        public static final int L_FAP_RC_UpdateNow = 2131035855;
        public static final int L_FAP_RC_UpdateNow_F8 = 2131035856;
        public static final int L_FAP_RC_UseAlternativeFolder = 2131035852;
        public static final int L_FAP_RC_UseDefaultFolder = 2131035851;
        public static final int L_FAP_RC_UseSpeaker = 2131035869;
        public static final int L_FAP_RC_VariableSpeed = 2131035873;
        public static final int L_FAP_RC_VariableSpeed2 = 2131035875;
        public static final int L_FAP_RC_ViewFilter = 2131035857;
        public static final int L_FAP_TheText = 2131035811;
        public static final int L_FAX_AutomatedFax = 2131037070;
        public static final int L_FAX_FaxGateway = 2131037068;
        public static final int L_FAX_PrintingFax = 2131037069;
        public static final int L_FAX_SendingFax = 2131037067;
        public static final int L_FAX_ToSend = 2131036906;
        public static final int L_FEATUREMATCHER_FailTo = 2131039993;
        public static final int L_FEATUREMATCHER_FailTo2 = 2131039994;
        public static final int L_FEATUREMATCHER_NotEnough = 2131039995;
        public static final int L_FFMPEGSOURCE_AdditionalComponents = 2131036647;
        public static final int L_FFMPEGSOURCE_InstallingComponent = 2131036648;
        public static final int L_FILE_AllFiles = 2131034447;
        public static final int L_FILE_Application = 2131037607;
        public static final int L_FILE_CopyFile = 2131037774;
        public static final int L_FILE_Exe = 2131037606;
        public static final int L_FILE_File = 2131037604;
        public static final int L_FILE_FileAlready = 2131037605;
        public static final int L_FILE_FileAlready2 = 2131037612;
        public static final int L_FILE_Importing = 2131037610;
        public static final int L_FILE_SYSTEM_ERROR = 2131036000;
        public static final int L_FILE_Script = 2131037608;
        public static final int L_FILE_SuccessfullyImported = 2131037611;
        public static final int L_FILE_TheFile = 2131037603;
        public static final int L_FILE_UnixApplication = 2131037609;
        public static final int L_FILTERDESIGN_32Bit = 2131039944;

        public static final int L_FILTERDESIGN_AllpassFilter = 2131039934;

        public static final int L_FILTERDESIGN_BandpassFilter = 2131039932;
        public static final int L_FILTERDESIGN_BandstopFilter = 2131039933;
        public static final int L_FILTERDESIGN_Bessel = 2131039939;
        public static final int L_FILTERDESIGN_Blackman = 2131039938;
        public static final int L_FILTERDESIGN_Butterworth = 2131039940;
        public static final int L_FILTERDESIGN_Chebychev = 2131039941;
        public static final int L_FILTERDESIGN_DoubleFloat = 2131039946;
        public static final int L_FILTERDESIGN_Hamming = 2131039937;
        public static final int L_FILTERDESIGN_Hanning = 2131039936;
        public static final int L_FILTERDESIGN_HighpassFilter = 2131039931;
        public static final int L_FILTERDESIGN_LowpassFilter = 2131039930;

        public static final int L_FILTERDESIGN_MKFilterMethod = 2131039928;

        public static final int L_FILTERDESIGN_Pi = 2131039942;

        public static final int L_FILTERDESIGN_RaisedCosine = 2131039929;

        public static final int L_FILTERDESIGN_Rectangular = 2131039935;
        public static final int L_FILTERDESIGN_RemezMethod = 2131039927;
        public static final int L_FILTERDESIGN_Resonator = 2131039943;
        public static final int L_FILTERDESIGN_SingleFloat = 2131039945;
        public static final int L_FILTERDESIGN_WindowMethod = 2131039926;

        public static final int L_FILTERDRIVERINSTALLER_DriverInstallation = 2131040286;
        public static final int L_FILTERDRIVERINSTALLER_DriverRemoval = 2131040288;
        public static final int L_FILTERDRIVERINSTALLER_TheDriver = 2131040285;
        public static final int L_FILTERDRIVERINSTALLER_TheDriver2 = 2131040287;
        public static final int L_FIND = 2131034146;

        public static final int L_FINDPLAYDLG_ADuration = 2131035840;
        public static final int L_FINDPLAYDLG_ADuration2 = 2131035841;

        public static final int L_FINDPLAYDLG_AnyDuration = 2131035839;

        public static final int L_FINDPLAYDLG_AreYou = 2131035829;

        public static final int L_FINDPLAYDLG_Backup = 2131035818;

        public static final int L_FINDPLAYDLG_BackupComplete = 2131035833;

        public static final int L_FINDPLAYDLG_BackupIncomplete = 2131035835;

        public static final int L_FINDPLAYDLG_BackupWas = 2131035832;

        public static final int L_FINDPLAYDLG_BackupWas2 = 2131035834;

        public static final int L_FINDPLAYDLG_BurnAs = 2131038281;

        public static final int L_FINDPLAYDLG_BurnAs2 = 2131038282;

        public static final int L_FINDPLAYDLG_ChooseCD = 2131038280;

        public static final int L_FINDPLAYDLG_CompressAnd = 2131035819;

        public static final int L_FINDPLAYDLG_CompressingFiles = 2131035831;

        public static final int L_FINDPLAYDLG_Convert = 2131038294;
        public static final int L_FINDPLAYDLG_ConvertThe = 2131038295;
        public static final int L_FINDPLAYDLG_D = 2131035827;
        public static final int L_FINDPLAYDLG_D2 = 2131035828;

        public static final int L_FINDPLAYDLG_Delete = 2131035830;

        public static final int L_FINDPLAYDLG_DeleteThe = 2131038277;
        public static final int L_FINDPLAYDLG_DeleteThe2 = 2131038287;
        public static final int L_FINDPLAYDLG_DonT = 2131038298;

        public static final int L_FINDPLAYDLG_Duration = 2131035815;

        public static final int L_FINDPLAYDLG_EditThe = 2131038285;
        public static final int L_FINDPLAYDLG_ErrorIn = 2131035813;

        public static final int L_FINDPLAYDLG_FileNot = 2131038297;

        public static final int L_FINDPLAYDLG_KeywordFound = 2131035817;

        public static final int L_FINDPLAYDLG_LaunchExpress = 2131038278;

        public static final int L_FINDPLAYDLG_NODATA = 2131035812;

        public static final int L_FINDPLAYDLG_NoI = 2131038290;

        public static final int L_FINDPLAYDLG_NoKeywords = 2131035826;

        public static final int L_FINDPLAYDLG_OneOr = 2131038291;

        public static final int L_FINDPLAYDLG_OverwriteFiles = 2131038292;
        public static final int L_FINDPLAYDLG_PlayOptions = 2131035823;

        public static final int L_FINDPLAYDLG_PlayThe = 2131038275;
        public static final int L_FINDPLAYDLG_PlayThe2 = 2131038284;
        public static final int L_FINDPLAYDLG_Recording = 2131035814;
        public static final int L_FINDPLAYDLG_RepeatThis = 2131038293;
        public static final int L_FINDPLAYDLG_RunScribe = 2131035836;

        public static final int L_FINDPLAYDLG_SaveThe = 2131038276;
        public static final int L_FINDPLAYDLG_SaveThe2 = 2131038286;
        public static final int L_FINDPLAYDLG_Searching = 2131035824;
        public static final int L_FINDPLAYDLG_SpeechSearch = 2131035822;

        public static final int L_FINDPLAYDLG_SpeechSearch2 = 2131035837;
        public static final int L_FINDPLAYDLG_SpeechSearch3 = 2131035842;
        public static final int L_FINDPLAYDLG_SpeechSearch4 = 2131035843;
        public static final int L_FINDPLAYDLG_SpeechSearch5 = 2131035844;

        public static final int L_FINDPLAYDLG_TOOLBAR_Backup = 2131035847;
        public static final int L_FINDPLAYDLG_TOOLBAR_SaveAs = 2131035848;
        public static final int L_FINDPLAYDLG_TheFile = 2131038288;
        public static final int L_FINDPLAYDLG_TheFile2 = 2131038296;
        public static final int L_FINDPLAYDLG_To = 2131038273;

        public static final int L_FINDPLAYDLG_Transcribe = 2131035820;
        public static final int L_FINDPLAYDLG_TranscribeWith = 2131035821;
        public static final int L_FINDPLAYDLG_Type = 2131035816;
        public static final int L_FINDPLAYDLG_Unable_To = 2131035845;
        public static final int L_FINDPLAYDLG_Update = 2131035838;

        public static final int L_FINDPLAYDLG_UpdateNow = 2131038283;

        public static final int L_FINDPLAYDLG_UserStoppedSearch = 2131035846;

        public static final int L_FINDPLAYDLG_YesOverwrite = 2131038289;

        public static final int L_FINDPLAYDLG_YouCan = 2131038279;

        public static final int L_FINDPLAYDLG_YouDo = 2131035825;
        public static final int L_FINDPLAYDLG_YouMust = 2131038274;
        public static final int L_FLACENCODERC_CAPTION = 2131034688;
        public static final int L_FLACENCODERC_COMPRESSIONLEVEL = 2131034690;
        public static final int L_FLACENCODERC_COMPRESSIONLEVEL_EXPL = 2131034691;
        public static final int L_FLACENCODERC_ENCODERCOMPRESSION = 2131034689;

        public static final int L_FLACENCODE_0 = 2131035887;
        public static final int L_FLACENCODE_8 = 2131035888;

        public static final int L_FLAC_DecodingFLAC = 2131037800;
        public static final int L_FLICKR_AlreadyAuthorized = 2131039906;
        public static final int L_FLICKR_BadURL = 2131039892;
        public static final int L_FLICKR_CannotConnect = 2131039899;
        public static final int L_FLICKR_CannotReceive = 2131039902;
        public static final int L_FLICKR_CannotSend = 2131039900;
        public static final int L_FLICKR_CannotSend2 = 2131039901;

        public static final int L_FLICKR_ConnectTo = 2131039904;

        public static final int L_FLICKR_FileIs = 2131039898;

        public static final int L_FLICKR_FilesizeWas = 2131039878;

        public static final int L_FLICKR_FiletypeWas = 2131039879;

        public static final int L_FLICKR_FormatNot = 2131039888;

        public static final int L_FLICKR_GeneralUpload = 2131039877;

        public static final int L_FLICKR_GetA = 2131039905;

        public static final int L_FLICKR_GetPermission = 2131039893;

        public static final int L_FLICKR_GetToken = 2131039894;

        public static final int L_FLICKR_InvalidAPI = 2131039885;

        public static final int L_FLICKR_InvalidApi = 2131039896;

        public static final int L_FLICKR_InvalidAuthenticated = 2131039897;

        public static final int L_FLICKR_InvalidFrob = 2131039887;

        public static final int L_FLICKR_InvalidSOAP = 2131039890;

        public static final int L_FLICKR_InvalidSignature = 2131039881;

        public static final int L_FLICKR_InvalidXML = 2131039891;

        public static final int L_FLICKR_LoginFailed = 2131039883;

        public static final int L_FLICKR_MethodNot = 2131039889;

        public static final int L_FLICKR_MissingSignature = 2131039882;

        public static final int L_FLICKR_NoPhoto = 2131039876;

        public static final int L_FLICKR_NotAuthorized = 2131039907;

        public static final int L_FLICKR_ServiceCurrently = 2131039886;

        public static final int L_FLICKR_UploadHas = 2131039903;

        public static final int L_FLICKR_UploadingImage = 2131039895;

        public static final int L_FLICKR_UserExceeded = 2131039880;

        public static final int L_FLICKR_UserNot = 2131039884;

        public static final int L_FOLDER = 2131034144;

        public static final int L_FOLDERMONITOR_CallingKevent = 2131040383;
        public static final int L_FOLDERMONITOR_CallingLFolderMonitorImpl = 2131040376;
        public static final int L_FOLDERMONITOR_CallingWaitForSingleObject = 2131040373;
        public static final int L_FOLDERMONITOR_NULLChange = 2131040372;

        public static final int L_FOLDERMONITOR_NULLFolder = 2131040375;
        public static final int L_FOLDERMONITOR_ProcessProcessWaitFolderCha = 2131040382;
        public static final int L_FOLDERMONITOR_WaitForSingleObjectUnknown = 2131040380;
        public static final int L_FOLDERMONITOR_WaitForSingleObjectWAIT_ABANDONED = 2131040378;
        public static final int L_FOLDERMONITOR_WaitForSingleObjectWAIT_FAILED = 2131040379;
        public static final int L_FOLDERMONITOR_WaitForSingleObjectWAIT_OBJECT_0 = 2131040374;
        public static final int L_FOLDERMONITOR_WaitForSingleObjectWAIT_TIMEOUT = 2131040377;
        public static final int L_FOLDERMONITOR_folderMembers = 2131040381;

        public static final int L_FORMAT_NOT_AVAILABLE = 2131036012;

        public static final int L_FORWARD = 2131034808;
        public static final int L_FRIDAY_LOWER = 2131034643;
        public static final int L_FRIDAY_TEXT = 2131034645;
        public static final int L_FRIDAY_UPPER = 2131034644;

        public static final int L_FTPC_AreYou = 2131036504;
        public static final int L_FTPC_CannotOpen = 2131036489;

        public static final int L_FTPC_ChangeDir = 2131036485;

        public static final int L_FTPC_ConfirmDelete = 2131036505;

        public static final int L_FTPC_CreateDirectory = 2131036508;
        public static final int L_FTPC_CreateNew = 2131036492;

        public static final int L_FTPC_CurrentDirectory = 2131036493;

        public static final int L_FTPC_DateModified = 2131036476;

        public static final int L_FTPC_DateModifiedS = 2131036486;
        public static final int L_FTPC_Delete = 2131036481;

        public static final int L_FTPC_DoYou = 2131036502;

        public static final int L_FTPC_DownloadFile = 2131036478;

        public static final int L_FTPC_FTPConnect = 2131036490;
        public static final int L_FTPC_FTPDownload = 2131036501;
        public static final int L_FTPC_FTPExplorer = 2131036477;
        public static final int L_FTPC_ListOf = 2131036494;

        public static final int L_FTPC_Name = 2131036474;

        public static final int L_FTPC_Objects = 2131036483;
        public static final int L_FTPC_ObjectsSelected = 2131036487;
        public static final int L_FTPC_OpenFile = 2131036503;

        public static final int L_FTPC_Overwrite = 2131036500;

        public static final int L_FTPC_PassiveConnection = 2131036496;
        public static final int L_FTPC_Rename = 2131036480;

        public static final int L_FTPC_RenameFile = 2131036509;

        public static final int L_FTPC_SaveFile = 2131036498;

        public static final int L_FTPC_SymbolicLink = 2131036484;

        public static final int L_FTPC_TheFile = 2131036499;

        public static final int L_FTPC_TheSelected = 2131036488;

        public static final int L_FTPC_ThereIs = 2131036482;

        public static final int L_FTPC_Type = 2131036475;

        public static final int L_FTPC_UnableTo = 2131036506;

        public static final int L_FTPC_UnableTo2 = 2131036507;

        public static final int L_FTPC_UpTo = 2131036491;

        public static final int L_FTPC_ViewOr = 2131036479;

        public static final int L_FTPC_seeWww = 2131036497;

        public static final int L_FTPEXPLORER_AllFiles = 2131038024;

        public static final int L_FTPEXPLORER_ChangeDirectory = 2131038026;
        public static final int L_FTPEXPLORER_CreateDirectory = 2131038036;

        public static final int L_FTPEXPLORER_DeleteDirectory = 2131038031;

        public static final int L_FTPEXPLORER_DeleteFile = 2131038030;

        public static final int L_FTPEXPLORER_DeletingFile = 2131038037;

        public static final int L_FTPEXPLORER_DeletingFolder = 2131038038;
        public static final int L_FTPEXPLORER_DonT = 2131038029;
        public static final int L_FTPEXPLORER_DonT2 = 2131038033;

        public static final int L_FTPEXPLORER_DonT3 = 2131038035;

        public static final int L_FTPEXPLORER_OverwriteFile = 2131038032;

        public static final int L_FTPEXPLORER_Refresh = 2131038025;

        public static final int L_FTPEXPLORER_UnableTo = 2131038027;

        public static final int L_FTPEXPLORER_UnableTo2 = 2131038034;
        public static final int L_FTPEXPLORER_ViewFile = 2131038028;

        public static final int L_FTPSENDBG_BackgroundSending = 2131040370;

        public static final int L_FTP_Address = 2131036511;

        public static final int L_FTP_ChangeDir = 2131036513;

        public static final int L_FTP_ChangeDirectory = 2131036441;
        public static final int L_FTP_ChangingDirectory = 2131036467;

        public static final int L_FTP_ChangingDirectory2 = 2131037787;
        public static final int L_FTP_CheckingSubfolders = 2131037966;
        public static final int L_FTP_Connected = 2131037953;
        public static final int L_FTP_Connecting = 2131036464;
        public static final int L_FTP_Contains = 2131036448;

        public static final int L_FTP_Contains_Files = 2131036449;

        public static final int L_FTP_Contains_MoreThan_Files = 2131036450;

        public static final int L_FTP_CurrentDirectory = 2131036446;

        public static final int L_FTP_Deleting = 2131037967;

        public static final int L_FTP_DeletingFile = 2131036459;

        public static final int L_FTP_DirectoryChanged = 2131036443;

        public static final int L_FTP_Disconnected = 2131037954;

        public static final int L_FTP_DownloadingFile = 2131036472;

        public static final int L_FTP_FTPTester = 2131036462;

        public static final int L_FTP_Failed1 = 2131037958;

        public static final int L_FTP_Failed12 = 2131037959;

        public static final int L_FTP_Failed2 = 2131037960;

        public static final int L_FTP_Failed22 = 2131037961;

        public static final int L_FTP_Failed3 = 2131037962;

        public static final int L_FTP_Failed32 = 2131037963;

        public static final int L_FTP_Failed4 = 2131037964;

        public static final int L_FTP_Failed42 = 2131037965;

        public static final int L_FTP_FileDeleted = 2131036461;

        public static final int L_FTP_FileUploaded = 2131036458;

        public static final int L_FTP_GetDirectory = 2131036444;

        public static final int L_FTP_GetListing = 2131036447;

        public static final int L_FTP_GetWorkingFolder = 2131036514;

        public static final int L_FTP_HelloWorld = 2131037786;

        public static final int L_FTP_LogIn = 2131036512;
        public static final int L_FTP_Logon = 2131036438;

        public static final int L_FTP_LogonDetails = 2131036440;

        public static final int L_FTP_More3Dots = 2131036451;

        public static final int L_FTP_No = 2131036452;

        public static final int L_FTP_PassiveConnection = 2131036454;

        public static final int L_FTP_PassiveMode = 2131036515;

        public static final int L_FTP_PreparingFor = 2131037957;

        public static final int L_FTP_R = 2131036453;

        public static final int L_FTP_RenamingFileFailed = 2131036519;

        public static final int L_FTP_SaveFiles = 2131037955;

        public static final int L_FTP_Select = 2131037952;

        public static final int L_FTP_Server = 2131036437;

        public static final int L_FTP_TESTRESULTS_Path = 2131036518;

        public static final int L_FTP_TestResults = 2131036463;
        public static final int L_FTP_TestingFTP = 2131036469;

        public static final int L_FTP_TestingServer = 2131036470;

        public static final int L_FTP_Tests = 2131036510;

        public static final int L_FTP_ThisFTP = 2131037956;

        public static final int L_FTP_UnableTo = 2131036439;
        public static final int L_FTP_seeWww = 2131036455;

        public static final int L_FTP_UnableTo2 = 2131036442;
        public static final int L_FTP_UnableTo3 = 2131036445;
        public static final int L_FTP_UnableTo4 = 2131036457;
        public static final int L_FTP_UnableTo5 = 2131036460;
        public static final int L_FTP_UnableTo6 = 2131036465;

        public static final int L_FTP_UnableTo7 = 2131036466;
        public static final int L_FTP_UnableTo8 = 2131036468;

        public static final int L_FTP_UnableTo9 = 2131036471;

        public static final int L_FTP_UnableToChangeDir = 2131036495;

        public static final int L_FTP_UploadTest = 2131036456;
        public static final int L_FTP_UploadingFile = 2131036473;
        public static final int L_FTP_WorkingFolderContents = 2131036517;
        public static final int L_FTP_Write = 2131036516;
        public static final int L_FaxNumberDialogCaptionLXAFaxNumber = 2131034814;
        public static final int L_FaxNumberLXAPleaseEnter = 2131034812;
        public static final int L_FaxNumberLXASaveThis = 2131034813;
        public static final int L_FaxSettingsDialogCaptionLXAFaxSettings = 2131034452;
        public static final int L_FaxSettingsLXAClickOn = 2131034449;
        public static final int L_FaxSettingsLXAGatewayDomain = 2131034450;
        public static final int L_FaxSettingsLXAToSend = 2131034448;
        public static final int L_FaxSettingsLXAseeRecommended = 2131034451;
        public static final int L_FeedbackPageCaptionFeedBack = 2131034367;
        public static final int L_FeedbackPleaseLet = 2131034369;
        public static final int L_FeedbackTipcEDITCommentPleaseType = 2131034372;
        public static final int L_FeedbackWizardTextWhyDo = 2131034368;
        public static final int L_FeedbackcLINKnchCom = 2131034374;
        public static final int L_FeedbackcRBNotTellNoI = 2131034370;
        public static final int L_FeedbackcRBTellYesSend = 2131034371;
        public static final int L_FeedbackcTEXTCommentAFull = 2131034373;
        public static final int L_File = 2131034160;
    }
}
