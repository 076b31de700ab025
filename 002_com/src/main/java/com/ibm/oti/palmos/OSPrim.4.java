package com.ibm.oti.palmos;

/**
 * Wraps Palm OS system calls as static methods that forward to OSBase.trap.
 * Each method packs its arguments and a trap selector into a call to the
 * inherited trap overloads.
 */
public class OSPrim extends OSBase {

	public static int WinScreenMode(int operation, int widthPtr, int heightPtr, int depthPtr, int enableColorPtr) {
		// The operation is passed shifted left by 8, so operation 2 reaches the trap as 0x200 and
		// only its low 24 bits survive the shift. The result is masked to 0..65535.
		return 0xffff & (trap(operation << 8,widthPtr, heightPtr, depthPtr, enableColorPtr,2566243001150L));
	}

	public static int WinScreenLock(int operation) {
		// The operation is shifted by 8 as in WinScreenMode, but the result is returned unmasked.
		// The caller sees all 32 bits the trap returns, not a 16-bit code.
		return (trap(operation << 8,8589976480L));
	}

	public static void WinScreenUnlock() {
		// The trap result is discarded.
		trap(41889L);
	}

	public static int NetLibOpen(int libRef, int ifErrsP) {
		// Status results in this class are masked with 0xffff into 0..65535. A trap result of -1
		// becomes 65535, so a test for a negative value never fires on a masked result.
		return 0xffff & (trap(libRef, ifErrsP,40802232321L));
	}

	public static int NetLibClose(int libRef, int immediate) {
		return 0xffff & (trap(libRef, immediate,45097199618L));
	}

	public static int NetLibSleep(int libRef) {
		// This passes the same selector as SysLibSleep, so the two methods issue an identical
		// call. A change to one selector should be checked against the other.
		return 0xffff & (trap(libRef,10737461251L));
	}

	public static int NetLibWake(int libRef) {
		// This passes the same selector as SysLibWake, so the two methods issue an identical call.
		return 0xffff & (trap(libRef,10737461252L));
	}
	public static int NetLibFinishCloseWait(int libRef){
		return 0xffff & (trap(libRef,10737461290L));
	}
	public static int NetLibOpenIfCloseWait(int libRef){
		return 0xffff & (trap(libRef,10737461297L));
	}
	public static int NetLibOpenCount(int libRef, int countP){
		return 0xffff & (trap(libRef, countP,40802232366L));
	}

	public static int NetLibHandlePowerOff(int libRefnum, int apiCreatorID) {
		return 0xffff & (trap(libRefnum, apiCreatorID,40802232370L));
	}

	public static int NetLibConnectionRefresh(int libRefnum, int boolP, int maxSecsP, int maxTicsP) {
		return 0xffff & (trap(libRefnum, boolP, maxSecsP, maxTicsP,779536607283L));
	}

	public static int NetLibAddrINToA(int libRefnum, int inNet, int mallocP) {
		// Unlike the status calls around it, this result is not masked. All 32 bits are returned.
		return (trap(libRefnum, inNet, mallocP,158913832965L));
	}

	public static int NetLibAddrAToIN(int libRefnum, int aP) {
		// The result is not masked, so the whole 32-bit value reaches the caller. Masking it to 16
		// bits would lose the upper half.
		return (trap(libRefnum, aP,40802232326L));
	}

	public static int NetLibSocketOpen(int libRefnum, int domain, int type, int protocol, int timeout,
			int errP) {
		// Domain and type are shifted left by 8, but protocol and the rest are passed as given.
		// Domain 2 goes in as 0x200. The (short) cast keeps the low 16 bits signed, so 0xFFFF
		// comes back as -1 and 0x0003 as 3.
		return (short) (trap(libRefnum, domain << 8, type << 8, protocol,
				timeout, errP,11705933408263L));
	}

	public static int NetLibSocketClose(int libRefnum, int socket, int timeout, int errP) {
		// Socket-level calls cast to short instead of masking. The upper 16 bits are dropped and
		// bit 15 becomes the sign, so 0x1FFFF reads as -1 and 0x10005 as 5.
		return (short) (trap(libRefnum, socket, timeout, errP,710817130504L));
	}

	public static int NetLibSocketOptionSet(int libRefnum, int socket, int level, int option,
			int optValueP, int optValueLen, int timeout, int errP) {
		return (short) (trap(libRefnum, socket, level, option, optValueP, optValueLen,
				timeout, errP,187352915945481L));
	}
	public static int NetLibSocketOptionGet(int libRefnum, int socket, int level, int option,
			int optValueP, int optValueLenP, int timeout, int errP){
		return (short) (trap(libRefnum, socket, level, option, optValueP, optValueLenP,
				timeout, errP,187284196468746L));	
	}

	public static int NetLibSocketBind(int libRefnum, int socket, int socketAddrP, int socketAddrLen,
			int timeout, int errP) {
		return (short) (trap(libRefnum, socket, socketAddrP, socketAddrLen, timeout, errP,
				11431055501323L));
	}

	public static int NetLibSocketConnect(int libRefnum, int socket, int sockAddrP, int sockAddrLen,
			int timeout, int errP) {
		return (short) (trap(libRefnum, socket, sockAddrP, sockAddrLen, timeout, errP,
				11431055501324L));
	}

	public static int NetLibSocketListen(int libRefnum, int socket, int queueLen, int timeout, int errP) {
		return (short) (trap(libRefnum, socket, queueLen, timeout, errP,2909840386061L));
	}

	public static int NetLibSocketAccept(int libRefnum, int socket, int sockAddrPtr, int sockAddrLen,
			int timeout, int errP) {
		return (short) (trap(libRefnum, socket, sockAddrPtr, sockAddrLen, timeout, errP,
				11362336024590L));
	}

	public static int NetLibSocketShutdown(int libRefnum, int socket, int direction, int timeout, int errP) {
		return (short) (trap(libRefnum, socket, direction, timeout, errP,2909840386063L));
	}

	public static int NetLibSocketAddr(int libRefnum, int socket, int locAddrP, int locAddrLen, int remAddrP,
			int remAddrLen, int timeout, int errP) {
		return (short) (trap(libRefnum, socket, locAddrP, locAddrLen, remAddrP, remAddrLen,
				timeout, errP,181786638329897L));
	}

	public static int NetLibSendPB(int libRefnum, int socket, int pbP, int flags, int timeout, int errP) {
		return (short) (trap(libRefnum, socket, pbP, flags, timeout, errP,11431055501328L));
	}

	public static int NetLibSend(int libRefnum, int socket, int bufP, int bufLen, int flags, int toAddrP,
			int toLen, int timeout, int errP) {
		return (short) (trap(libRefnum, socket, bufP, bufLen, flags, toAddrP, toLen, timeout,
				errP,732710683322385L));
	}

	public static int NetLibReceivePB(int libRefnum, int socket, int pbP, int flags, int timeout, int errP) {
		return (short) (trap(libRefnum, socket, pbP, flags, timeout, errP,11431055501330L));
	}

	public static int NetLibReceive(int libRefnum, int socket, int bufP, int bufLen, int flags, int fromAddrP,
			int fromLen, int timeout, int errP) {
		return (short) (trap(libRefnum, socket, bufP, bufLen, flags, fromAddrP, fromLen,
				timeout, errP,732641963845651L));
	}

	public static int NetLibDmReceive(int libRefnum, int socket, int recBufP, int recBufLen, int recBufOffset,
			int flags, int fromAddrP, int fromLen, int timeout, int errP) {
		return (short) (trap(libRefnum, socket, recBufP, recBufLen, recBufOffset, flags,
				fromAddrP, fromLen, timeout, errP,2914073033353236L));
	}

	public static int NetLibGetHostByName(int libRefnum, int pName, int hostEntP, int buff, int timeout) {
		// The result is returned unmasked as a full 32-bit int.
		return (trap(libRefnum, pName, hostEntP, buff, timeout,2564095518747L));
	}

	public static int NetLibGetHostByAddr(int libRefnum, int ipAddrP, int ipLen, int nType, int hostEntP,
			int buff, int timeout) {
		// The result is returned unmasked as a full 32-bit int.
		return (trap(libRefnum, ipAddrP, ipLen, nType, hostEntP, buff, timeout,42421392025639L));
	}

	public static int NetLibGetServByName(int libRefnum, int serviceName, int serviceProto, int servEnt,
			int buff, int timeout) {
		// The result is returned unmasked as a full 32-bit int.
		return (trap(libRefnum, serviceName, serviceProto, servEnt, buff, timeout,10260676913192L));
	}

	public static int NetLibGetMailExchangeByName(int libRefnum, int nameP, int func, int mxBuffP, int bufSize,
			int timeout, int errP) {
		// The result is cast to short like the socket calls, so 0xFFFF reads as -1 rather than
		// 65535.
		return (short) (trap(libRefnum, nameP, func, mxBuffP, bufSize, timeout, errP,
				42148661602347L));
	}

	public static int NetLibIFGet(int libRefnum, int defaultInterfaceName, int ipAddrPP, int timeout) {
		return 0xffff & (trap(libRefnum, defaultInterfaceName, ipAddrPP, timeout,710817130528L));
	}

	public static int NetLibIFAttach(int libRefnum, int ifNameP, int ifPortP, int timeout) {
		return 0xffff & (trap(libRefnum, ifNameP, ifPortP, timeout,659277522974L));
	}

	public static int NetLibIFDetach(int libRefnum, int ifNameP, int ifPortP, int timeout) {
		return 0xffff & (trap(libRefnum, ifNameP, ifPortP, timeout,659277522975L));
	}

	public static int NetLibIFUp(int libRefnum, int ifNameP, int ifPortP) {
		return 0xffff & (trap(libRefnum, ifNameP, ifPortP,165356283939L));

	}

	public static int NetLibIFDown(int libRefnum, int ifNameP, int ifPortP, int immediate) {
		return 0xffff & (trap(libRefnum, ifNameP, ifPortP, immediate,659277522980L));
	}

	public static int NetLibSettingGet(int libRefnum, int settingNum, int valueP, int valueLenP) {
		return 0xffff & (trap(libRefnum, settingNum, valueP, valueLenP,710817130524L));
	}

	public static int NetLibSettingSet(int libRefnum, int settingNum, int valueP, int valueLen) {
		return 0xffff & (trap(libRefnum, settingNum, valueP, valueLen,715112097821L));
	}

	public static int NetLibIFSettingGet(int libRefnum, int ifName, int ifInstance, int settingNum, int valueP,
			int valueLenP) {
		return 0xffff & (trap(libRefnum, ifName, ifInstance, settingNum, valueP, valueLenP,
				10606421780513L));
	}

	public static int NetLibIFSettingSet(int libRefnum, int ifName, int ifInstance, int settingNum, int valueP,
			int valueLen) {
		return 0xffff & (trap(libRefnum, ifName, ifInstance, settingNum, valueP, valueLen,
				10610716747810L));
	}

	public static int NetLibSelect(int libRefnum, int width, int readFDsP, int writeFDsP, int exceptFDsP,
			int timeout, int errP) {
		// The result is cast to short, so it can be negative. The high 16 bits of the trap result
		// are discarded.
		return (short) (trap(libRefnum, width, readFDsP, writeFDsP, exceptFDsP, timeout,
				errP,45447196485653L));
	}

	public static int NetLibMaster(int libRefnum, int cardNo, int msP, int msResh) {
		return 0xffff & (trap(libRefnum, cardNo, msP, msResh,710817130522L));
	}

	public static int NetLibTracePutS(int libRefnum, int strP) {
		return 0xffff & (trap(libRefnum, strP,40802232368L));
	}

	public static int NetLibOpenConfig(int libRefnum, int index, int openFlags, int newConfigNameP) {
		return 0xffff & (trap(libRefnum, index, openFlags, newConfigNameP,710817130555L));
	}

	public static int NetLibConfigMakeActive(int libRefnum, int index) {
		return 0xffff & (trap(libRefnum, index,45097199676L));
	}

	public static int NetLibConfigList(int libRefnum, int configNameArrayP, int configListSizeP) {
		return 0xffff & (trap(libRefnum, configNameArrayP, configListSizeP,161061316669L));
	}

	public static int NetLibConfigIndexFromName(int libRefnum, int configNameP, int indexP) {
		return 0xffff & (trap(libRefnum, configNameP, indexP,161061316670L));
	}

	public static int NetLibConfigDelete(int libRefnum, int index) {
		return 0xffff & (trap(libRefnum, index,45097199679L));
	}

	public static int NetLibConfigSaveAs(int libRefnum, int configNameP) {
		return 0xffff & (trap(libRefnum, configNameP,40802232384L));
	}

	public static int NetLibConfigRename(int libRefnum, int oldConfigNameP, int newConfigNameP) {
		return 0xffff & (trap(libRefnum, oldConfigNameP, newConfigNameP,178241185857L));
	}

	public static int NetLibConfigAliasSet(int libRefnum, int configNameP, int aliasListP) {
		return 0xffff & (trap(libRefnum, configNameP, aliasListP,182536153154L));
	}

	public static int NetLibConfigAliasGet(int libRefnum, int configNameP, int aliasListP, int aliasListSizeP) {
		return 0xffff & (trap(libRefnum, configNameP, aliasListP, aliasListSizeP,710817130563L));
	}

	public static void NetLibBitMove(int dstP, int dstBitOffset, int srcP, int srcBitOffset, int bitCount,
			int maxSize) {
		// The trap result is discarded and the caller gets nothing back.
		trap(dstP, dstBitOffset, srcP, srcBitOffset, bitCount, maxSize,10260676913204L);
	}

	public static void NetLibBitPutFixed(int srcP, int elemCount, int elemSize, int maxSize, int dstBitOffset) {
		trap(srcP, elemCount, elemSize, maxSize, dstBitOffset,2568390486069L);
	}

	public static int NetLibBitGetFixed(int dstP, int elemCount, int elemSize, int srcBitOffset) {
		// The result is returned unmasked as a full 32-bit int, unlike most NetLib calls here.
		return (trap(dstP, elemCount, elemSize, srcBitOffset,646392621110L));
	}

	public static void NetLibBitPutUIntV(int srcP, int value, int maxSize, int dstBitOffset) {
		trap(srcP, value, maxSize, dstBitOffset,639950170167L);
	}

	public static int NetLibBitGetUIntV(int dstP, int maxSize, int srcBitOffset) {
		// The result is returned unmasked. Its upper 16 bits are kept.
		return (trap(dstP, maxSize, srcBitOffset,161061316664L));
	}

	public static void NetLibBitPutIntV(int srcP, int value, int maxSize, int dstBitOffset) {
		trap(srcP, value, maxSize, dstBitOffset,639950170169L);
	}

	public static int NetLibBitGetIntV(int dstP, int maxSize, int srcBitOffset) {
		// The result is returned unmasked. Its upper 16 bits are kept.
		return (trap(dstP, maxSize, srcBitOffset,161061316666L));
	}

	public static int SysNotifyRegister(int cardNo, int dbID, int notifyType, int callbackP, int priority,
			int userDataP) {
		return 0xffff & (trap(cardNo, dbID, notifyType, callbackP, priority, userDataP,
				10297184133971L));
	}

	public static int SysNotifyUnregister(int cardNo, int dbID, int notifyType, int priority) {
		return 0xffff & (trap(cardNo, dbID, notifyType, priority,650687587156L));
	}

	public static int SysNotifyBroadcast(int notifyType) {
		return 0xffff & (trap(notifyType,6442492757L));
	}

	public static int SysNotifyBroadcastDeferred(int notifyDetailsP, int broadcastDataSize) {
		return 0xffff & (trap(notifyDetailsP, broadcastDataSize,27917329238L));
	}

	public static int OmLocaleToOverlayDBName(int index, int buffer, int bufSize) {
		return 0xffff & (trap(index, buffer, bufSize,92341969839L));
	}

	public static int OmOverlayDBNameToLocale(int dbName, int valueP) {
		return 0xffff & (trap(dbName, valueP,23622558639L));
	}

	public static void OmGetCurrentLocale(int valueP) {
		// The trap result is discarded, so the call reports nothing back through its return value.
		trap(valueP,4295271343L);
	}

	public static int OmGetIndexedLocale(int index, int valueP) {
		return 0xffff & (trap(index, valueP,40802558895L));
	}

	public static void OmGetSystemLocale(int valueP) {
		trap(valueP,4295402415L);
	}

	public static int OmSetSystemLocale(int valueP) {
		return 0xffff & (trap(valueP,6442951599L));
	}

	public static int OmGetRoutineAddress(int id) {
		// The result is returned unmasked as a full 32-bit int.
		return (trap(id,8590500783L));
	}

	public static int PwdExists() {
		// Only the low byte is kept, so the result is 0..255. A trap result of 0x100 reads as 0,
		// and a test on this value sees only bits 0 to 7.
		return 0xff & trap(2147525271L);
	}

	public static int PwdVerify(int password) {
		// The result is masked to one byte like PwdExists, giving 0..255.
		return 0xff & trap(password, 6442492568L);
	}

	public static void PwdSet(int inOldPassword, int newPwdHintP) {
		// The trap result is discarded, so the caller gets no status from this call.
		trap(inOldPassword, newPwdHintP,21474878105L);
	}

	public static void PwdRemove() {
		trap(41626L);
	}

	public static int PenOpen() {
		return 0xffff & trap(2147525230L);
	}

	public static int PenClose() {
		return 0xffff & trap(2147525231L);
	}

	public static int PenSleep() {
		return 0xffff & trap(2147525237L);
	}

	public static int PenWake() {
		return 0xffff & trap(2147525238L);
	}

	public static int PenGetRawPen(int penPointP) {
		return 0xffff & trap(penPointP, 6442492528L);
	}

	public static int PenResetCalibration() {
		return 0xffff & trap(2147525236L);
	}

	public static int PenCalibrate(int digTopLeftPointP, int digBotRightPointP, int scrTopLeftPointP,
			int scrBotRightPointP) {
		return 0xffff & (trap(digTopLeftPointP, digBotRightPointP, scrTopLeftPointP,
				scrBotRightPointP, 367219745393L));
	}

	public static int PenRawToScreen(int pointP) {
		return 0xffff & trap(pointP, 6442492530L);
	}

	public static int PenScreenToRaw(int pointP) {
		return 0xffff & trap(pointP, 6442492531L);
	}

	public static void InsPtInitialize() {
		trap(41384L);
	}

	public static void InsPtSetLocation(int x, int y) {
		// The coordinates are passed unshifted, unlike the shifted byte arguments in WinScreenMode
		// and NetLibSocketOpen.
		trap(x, y, 42949714345L);
	}

	public static void InsPtGetLocation(int xP, int yP) {
		trap(xP, yP, 21474877866L);
	}

	public static void InsPtEnable(int enable) {
		trap(enable,12884943275L);
	}

	public static int InsPtEnabled() {
		// The result is masked to one byte, giving 0..255.
		return 0xff & trap(2147525036L);
	}

	public static void InsPtSetHeight(int height) {
		trap(height,8589975981L);
	}

	public static int InsPtGetHeight() {
		// The (short) cast keeps the low 16 bits signed, so 0xFFFF reads as -1. This is unlike the
		// Pen calls, which mask to 0..65535.
		return (short) trap(2147525038L);
	}

	public static void InsPtCheckBlink() {
		trap(41391L);
	}

	public static void EvtAddEventToQueue(int event) {
		trap(event,4295008539L);
	}

	public static void EvtAddUniqueEventToQueue(int event, int id, int inPlace) {
		trap(event, id, inPlace,98784289526L);
	}

	public static void EvtCopyEvent(int src, int dest) {
		trap(src, dest,21474877724L);
	}

	public static void EvtGetEvent(int eventP, int timeoutP) {
		trap(eventP, timeoutP,21474877725L);
	}

	public static int EvtEventAvail() {
		// The result is masked to one byte, so only bits 0 to 7 of the trap result matter.
		return 0xff & trap(2147525324L);
	}

	public static void EvtGetPen(int pScreenX, int pScreenY, int pPenDown) {
		trap(pScreenX, pScreenY, pPenDown,90194354462L);
	}

	public static void SysUnimplemented() {
		trap(41098L);
	}

	public static void SysColdBoot(int cardP, int dbNameP, int sdbNameP, int launchFlagsP, int resetP) {
		trap(cardP, dbNameP, sdbNameP, launchFlagsP, resetP,1464583889035L);
	}

	public static void SysInit() {
		trap(41130L);
	}

	public static void SysReset() {
		trap(41100L);
	}

	public static void SysDoze(int inOnlyWakeupOnEvents) {
		trap(inOnlyWakeupOnEvents,12884942989L);
	}

	public static int SysSetPerformance(int waitCount, int mode) {
		return 0xffff & trap(waitCount, mode,23622361269L);
	}

	public static void SysSleep(int inDeep, int inEnableWake) {
		trap(inDeep, inEnableWake,64424550578L);
	}

	public static int SysSetAutoOffTime(int seconds) {
		return 0xffff & trap(seconds,10737459392L);
	}

	public static int SysTicksPerSecond() {
		return 0xffff & trap(2147525353L);
	}

	public static int SysLaunchConsole() {
		return 0xffff & trap(2147524798L);
	}

	public static int SysHandleEvent(int event) {
		// The result is masked to one byte, giving 0..255.
		return 0xff & trap(event, 6442492073L);
	}

	public static void SysUILaunch() {
		trap(41122L);
	}

	public static int SysUIAppSwitch(int card, int dbID, int cmd, int cmdPBP) {
		return 0xffff & (trap(card, dbID, cmd, cmdPBP, 659277521063L)) ;
	}

	public static int SysCurAppDatabase(int cardNo, int dbIDP) {
		return 0xffff & (trap(cardNo, dbIDP,23622361260L));
	}

	public static int SysBroadcastActionCode(int code, int paramP) {
		return 0xffff & (trap(code, paramP, 40802230409L));
	}

	public static int SysAppLaunch(int cardNo, int dbID, int launchFlags, int cmd, int cmdPBP, int resultP) {
		return 0xffff & ( trap(cardNo, dbID, launchFlags, cmd, cmdPBP, resultP, 10606421778574L));
	}

	public static int SysNewOwnerID() {
		return 0xffff & (trap(2147524771L));
	}

	public static int SysSetA5(int n) {
		// The result is returned unmasked as a full 32-bit int.
		return  trap(n,6442492049L);
	}

	public static int SysAppStartup(int appInfoPP, int prevGlobalsP, int globalSizeP) {
		return 0xffff & (trap(appInfoPP, prevGlobalsP, globalSizeP,92341837967L));
	}

	public static int SysAppExit(int appInfoP, int prevGlobalsP, int globalSizeP) {
		return 0xffff & (trap(appInfoP, prevGlobalsP, globalSizeP,92341837968L));
	}

	public static int SysUIBusy(int pException, int operation) {
		return 0xffff & (trap(pException, operation,66572034853L));
	}

	public static int SysLCDContrast(int newContrast, int set) {
		// The result is masked to one byte, so values above 255 wrap; 0x1FF reads as 255.
		return 0xff & trap(newContrast, set,66572034891L);
	}

	public static int SysLCDBrightness(int newLevel, int set) {
		// The result is masked to one byte like SysLCDContrast.
		return 0xff & trap(newLevel, set,66572034941L);
	}

	public static void SysBatteryDialog() {
		trap(41147L);
	}

	public static int SysSetTrapAddress(int trapNum, int procAddress) {
		return 0xffff & (trap(trapNum, procAddress,40802230418L));
	}

	public static int SysGetTrapAddress(int trapNum) {
		// The result is returned unmasked, so all 32 bits reach the caller.
		return trap(trapNum,8589975699L);
	}

	public static int SysDisableInts() {
		// The result is masked to 0..65535, so any bits above bit 15 are lost before a caller sees
		// them.
		return 0xffff & (trap(2147524773L));
	}

	public static void SysRestoreStatus(int statusReg) {
		trap(statusReg,8589975718L);
	}

	public static int SysGetOSVersionString() {
		// The result is returned unmasked as a full 32-bit int.
		return trap(41763L);
	}

	public static int SysGetROMToken(int cardNo, int token, int dataP, int sizeP) {
		return 0xffff & (trap(cardNo, token, dataP, sizeP, 642097652544L));
	}

	public static int SysLibInstall(int stub, int refNumP) {
		return 0xffff & (trap(stub, refNumP,23622361271L));
	}

	public static int SysLibLoad(int libTypeP, int libCreatorP, int refNumP) {
		return 0xffff & (trap(libTypeP, libCreatorP, refNumP,92341838508L));
	}

	public static int SysLibRemove(int refNum) {
		return 0xffff & (trap(refNum,10737459384L));
	}

	public static int SysLibFind(int libName, int refNumP) {
		return 0xffff & (trap(libName, refNumP,23622361274L));
	}
	public static int SysTaskID(){
		// The result is returned unmasked as a full 32-bit int.
		return trap(2147524766L);
	}
	public static int SysTaskSetTermProc(int id,int procP){
		return 0xffff & (trap(id,procP,23622361249L));
	}
	public static int SysLibTblEntry (int refNum){
		// The result is returned unmasked as a full 32-bit int.
		return trap(refNum,8589975737L);
	}
	public static int SysLibOpen(int refNum){
		return 0xffff & (trap(refNum,10737461249L));
	}
	public static int SysLibClose(int refNum){
		return 0xffff & (trap(refNum,10737461250L));
	}
	public static int SysLibSleep(int refNum){
		// This passes the same selector as NetLibSleep.
		return 0xffff & (trap(refNum,10737461251L));
	}
	public static int SysLibWake(int refNum){
		// This passes the same selector as NetLibWake.
		return 0xffff & (trap(refNum,10737461252L));
	}
	public static int SysTranslateKernelErr(int err){
		return 0xffff & (trap(err,10737459348L));
	}
	public static int SysTaskCreate(int idP, int creator, int codeP, int stackP, int stackSize, int priority, int name, int attr){
		// Eight arguments go to the trap in the order given, ahead of the selector. Swapping any
		// two changes what the trap receives without a compile error, since all are int.
		return 0xffff & (trap(idP,creator,codeP,stackP,stackSize,priority,name,attr,93825708105883L));
	}
	public static int SysTaskDelete(int id, int taskWaitingOnCounter){
		return 0xffff & (trap(id,taskWaitingOnCounter,23622361244L));
	}
	public static int SysTaskTrigger(int id){
		return 0xffff & (trap(id,6442492061L));
	}
	public static int SysTaskDelay(int delay){
		return 0xffff & (trap(delay,6442492064L));
	}
	public static int SysTaskSwitching(int on){
		return 0xffff & (trap(on,15032426691L));
	}
	public static int SysTaskWait(int condition){
		return 0xffff & (trap(condition,6442492606L));
	}		
	public static int SysTaskWake(int id){
		return 0xffff & (trap(id,6442492607L));
	}
	public static void SysTaskWaitClr(){
		trap(41664L);
	}	
	public static int SysTaskSuspend(int id){
		return 0xffff & (trap(id,6442492609L));
	}
	public static int SysTaskResume(int id){
		return 0xffff & (trap(id,6442492610L));
	}
	public static int SysSemaphoreCreate(int semaphoreIDP, int semId, int initValue){
		return 0xffff & (trap(semaphoreIDP,semId,initValue,92341837973L));
	}
	public static int SysSemaphoreDelete(int semaphoreID){
		return 0xffff & (trap(semaphoreID,6442492054L));
	}
	public static int SysSemaphoreWait(int semaphoreID, int flags, int timeout){
		return 0xffff & (trap(semaphoreID,flags,timeout,92341837975L));
	}
	public static int SysSemaphoreSignal(int semaphoreID){
		return 0xffff & (trap(semaphoreID,6442492056L));
	}
	public static int SysSemaphoreSet(int semaphoreID){
		return 0xffff & (trap(semaphoreID,6442492068L));
	}
	public static int SysResSemaphoreCreate(int semaphoreIDP, int initOwned){
		return 0xffff & (trap(semaphoreIDP,initOwned,23622361262L));
	}
	public static int SysResSemaphoreDelete(int semaphoreID){
		return 0xffff & (trap(semaphoreID,6442492079L));
	}
	public static int SysResSemaphoreReserve(int semaphoreID, int timeout, int onBehalfOfTask){
		return 0xffff & (trap(semaphoreID,timeout,onBehalfOfTask,92341838000L));
	}
	public static int SysResSemaphoreRelease(int semaphoreID){
		return 0xffff & (trap(semaphoreID,6442492081L));
	}
	public static int SysTimerCreate(int timerIDP, int type, int startTime, int interval, int callback){
		return 0xffff & (trap(timerIDP,type,startTime,interval,callback,1466731372697L));
	}
	public static int SysTimerDelete(int timerID){
		return 0xffff & (trap(timerID,6442492095L));
	}
	public static int SysTimerWrite(int timerID, int startTime){
		return 0xffff & (trap(timerID,startTime,23622361242L));
	}
	public static int SysTimerRead(int timerID, int timeP){
		return 0xffff & (trap(timerID,timeP,23622361284L));
	}
	
}
