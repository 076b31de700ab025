package com.ibm.oti.palmos;

/**
 * Defines the Palm OS API to Java
 */
public class OSPrim extends OSBase {

//sysTrapGrfMatch
public static int GrfMatch(int state, int gesture, int features, int beginIndex, int keepLineState) {
	// The (char) cast keeps the low 16 bits as an unsigned value, 0 to 65535. A trap result of -1
	// arrives as 65535, so a negative test never matches here.
	return (char) trap(state, gesture, features, beginIndex, keepLineState, 1466731373190L);
}

//sysTrapGrfGetMacro
public static int GrfGetMacro(int state, int name, int handle) {
	return (char) trap(state, name, handle, 92341838471L);
}

//sysTrapGrfGetAndExpandMacro
public static int GrfGetAndExpandMacro(int state, int token, int handle) {
	return (char) trap(state, token, handle, 92341838481L);
}

//sysTrapGrfFilterPoints
public static int GrfFilterPoints() {
	return (char) trap(2147525256L);
}

//sysTrapGrfGetNumPoints
public static int GrfGetNumPoints(int gesture) {
	return (char) trap(gesture, 6442492553L);
}

//sysTrapGrfGetPoint
public static int GrfGetPoint(int gesture, int point) {
	return (char) trap(gesture, point, 40802230922L);
}

//sysTrapGrfFindBranch
public static int GrfFindBranch(int state) {
	return (char) trap(state, 10737459851L);
}

//sysTrapGrfMatchGlyph
public static int GrfMatchGlyph(int state, int id, int gesture) {
	return (char) trap(state, id, gesture, 113816674956L);
}

//sysTrapGrfGetGlyphMapping
public static int GrfGetGlyphMapping(int state, int gesture, int features, int mapping, int keepLineState) {
	return (char) trap(state, gesture, features, mapping, keepLineState, 2566243000973L);
}

//sysTrapGrfGetMacroName
public static int GrfGetMacroName(int state, int index) {
	return (char) trap(state, index, 40802230926L);
}

//sysTrapGrfDeleteMacro
public static int GrfDeleteMacro(int state) {
	return (char) trap(state, 10737459855L);
}

//sysTrapGrfAddMacro
public static int GrfAddMacro(int state, int token, int handle) {
	return (char) trap(state, token, handle, 96636805776L);
}

//sysTrapHostGetHostVersion
public static int HostGetHostVersion() {
	// Host calls return the full 32-bit trap value with no cast, so negative results stay
	// negative.
	return trap(2164302660L);
}

//sysTrapHostGetHostID
public static int HostGetHostID() {
	return trap(2164368196L);
}

//sysTrapHostGetHostPlatform
public static int HostGetHostPlatform() {
	return trap(2164433732L);
}

//sysTrapHostIsSelectorImplemented
public static int HostIsSelectorImplemented(int id) {
	return trap(id, 6459466564L);
}

//sysTrapHostGestalt
public static int HostGestalt(int id, int response) {
	return trap(id, response, 23639401284L);
}

//sysTrapHostIsCallingTrap
public static int HostIsCallingTrap() {
	return trap(2164630340L);
}

//sysTrapHostProfileInit
public static int HostProfileInit(int maxDepth, int minEntriesCount) {
	return trap(maxDepth, minEntriesCount, 23655916356L);
}

//sysTrapHostProfileStart
public static int HostProfileStart() {
	return trap(2181145412L);
}

//sysTrapHostProfileStop
public static int HostProfileStop() {
	return trap(2181210948L);
}

//sysTrapHostProfileDump
public static int HostProfileDump(int dumpFilename) {
	return trap(dumpFilename, 6476243780L);
}

//sysTrapHostProfileCleanup
public static int HostProfileCleanup() {
	return trap(2181342020L);
}

//sysTrapHostErrNo
public static int HostErrNo() {
	return trap(2197857092L);
}

//sysTrapHostFClose
public static int HostFClose(int stream) {
	return trap(stream, 6492889924L);
}

//sysTrapHostFEOF
public static int HostFEOF(int stream) {
	return trap(stream, 6492955460L);
}

//sysTrapHostFError
public static int HostFError(int stream) {
	return trap(stream, 6493020996L);
}

//sysTrapHostFFlush
public static int HostFFlush(int stream) {
	return trap(stream, 6493086532L);
}

//sysTrapHostFGetC
public static int HostFGetC(int stream) {
	return trap(stream, 6493152068L);
}

//sysTrapHostFGetPos
public static int HostFGetPos(int stream, int pos) {
	return trap(stream, pos, 23673086788L);
}

//sysTrapHostFGetS
public static int HostFGetS(int s, int n, int stream) {
	return trap(s, n, stream, 90245145412L);
}

//sysTrapHostFOpen
public static int HostFOpen(int filename, int mode) {
	// The full int comes back, so a result of 0 stays distinguishable from any other value.
	return trap(filename, mode, 21525734212L);
}

//sysTrapHostFPutC
public static int HostFPutC(int c, int stream) {
	return trap(c, stream, 23673348932L);
}

//sysTrapHostFPutS
public static int HostFPutS(int s, int stream) {
	return trap(s, stream, 23673414468L);
}

//sysTrapHostFRead
public static int HostFRead(int ptr, int size, int count, int stream) {
	return trap(ptr, size, count, stream, 367270863684L);
}

//sysTrapHostRemove
public static int HostRemove(int filename) {
	return trap(filename, 6493676356L);
}

//sysTrapHostRename
public static int HostRename(int oldName, int newName) {
	return trap(oldName, newName, 23673611076L);
}

//sysTrapHostFReopen
public static int HostFReopen(int filename, int mode, int stream) {
	return trap(filename, mode, stream, 90245669700L);
}

//sysTrapHostFSeek
public static int HostFSeek(int stream, int offset, int whence) {
	return trap(stream, offset, whence, 92393284420L);
}

//sysTrapHostFSetPos
public static int HostFSetPos(int stream, int pos) {
	return trap(stream, pos, 23673873220L);
}

//sysTrapHostFTell
public static int HostFTell(int stream) {
	return trap(stream, 6494069572L);
}

//sysTrapHostFWrite
public static int HostFWrite(int ptr, int size, int count, int stream) {
	return trap(ptr, size, count, stream, 367271387972L);
}

//sysTrapHostTmpFile
public static int HostTmpFile() {
	return trap(51749700L);
}

//sysTrapHostTmpNam
public static int HostTmpNam(int s) {
	return trap(s, 4346782532L);
}

//sysTrapHostGetEnv
public static int HostGetEnv(int name) {
	return trap(name, 4346848068L);
}

//sysTrapHostMalloc
public static int HostMalloc(int size) {
	// The full 32-bit result is returned. A narrowing cast here would drop the upper 16 bits of
	// the value.
	return trap(size, 4346913604L);
}

//sysTrapHostRealloc
public static int HostRealloc(int ptr, int size) {
	return trap(ptr, size, 21526848324L);
}

//sysTrapHostFree
public static void HostFree(int ptr) {
	// The trap result is discarded, since nothing is returned to the caller.
	trap(ptr, 4347044676L);
}

//sysTrapHostGremlinIsRunning
public static int HostGremlinIsRunning() {
	return trap(2214634308L);
}

//sysTrapHostGremlinNumber
public static int HostGremlinNumber() {
	return trap(2214699844L);
}

//sysTrapHostGremlinCounter
public static int HostGremlinCounter() {
	return trap(2214765380L);
}

//sysTrapHostGremlinLimit
public static int HostGremlinLimit() {
	return trap(2214830916L);
}

//sysTrapHostImportFile
public static int HostImportFile(int dest, int src) {
	return trap(dest, src, 23706248004L);
}

//sysTrapHostExportFile
public static int HostExportFile(int dest, int src, int size) {
	return trap(dest, src, size, 92425790276L);
}

//sysTrapHostSetDebugOption
public static int HostSetDebugOption(int option) {
	return trap(option, 6543156036L);
}

//sysTrapHostSetWindowScale
public static int HostSetWindowScale(int factor) {
	return trap(factor, 6543221572L);
}

//sysTrapHostSetWindowBackground
public static int HostSetWindowBackground(int which) {
	return trap(which, 6543287108L);
}

//sysTrapHostLogFile
public static int HostLogFile() {
	return trap(117482308L);
}

//sysTrapHostSetLogFileSize
public static void HostSetLogFileSize(int maxSize) {
	// The trap result is ignored and the method returns nothing.
	trap(maxSize, 4412515140L);
}

//sysTrapImcReadFieldNoSemicolon
public static int ImcReadFieldNoSemicolon(int iStream, int handle, int oStream, int imcDecodeFYIParams) {
	return trap(iStream, handle, oStream, imcDecodeFYIParams, 369367229206L);
}

//sysTrapImcReadFieldQuotablePrintable
public static int ImcReadFieldQuotablePrintable(int iStream, int handle, int size, int oStream, int outputPrefixHandle, int imcDecodeFYIParams) {
	return trap(iStream, handle, size, oStream, outputPrefixHandle, imcDecodeFYIParams, 6038724059927L);
}

//sysTrapImcReadPropertyParameter
public static void ImcReadPropertyParameter(int iStream, int handle, int semiColonAlreadyChecked, int oStream, int imcDecodeFYIParams) {
	// The trap result is discarded. All five arguments pass through unchanged.
	trap(iStream, handle, semiColonAlreadyChecked, oStream, imcDecodeFYIParams, 1464583889688L);
}

//sysTrapImcSkipAllPropertyParameters
public static void ImcSkipAllPropertyParameters(int iStream, int handle, int semiColonAlreadyChecked, int oStream, int imcDecodeFYIParams) {
	trap(iStream, handle, semiColonAlreadyChecked, oStream, imcDecodeFYIParams, 1464583889689L);
}

//sysTrapImcReadWhiteSpace
public static void ImcReadWhiteSpace(int iStream, int handle, int oStream, int buffPtr) {
	trap(iStream, handle, oStream, buffPtr, 365072261914L);
}

//sysTrapImcWriteQuotedPrintable
public static void ImcWriteQuotedPrintable(int oStream, int handle, int bufferLen, int imcDecodeFYIParams) {
	trap(oStream, handle, bufferLen, imcDecodeFYIParams, 373662196507L);
}

//sysTrapImcWriteNoSemicolon
public static void ImcWriteNoSemicolon(int oStream, int handle, int bufferLen) {
	trap(oStream, handle, bufferLen, 90194354972L);
}

//sysTrapImcStringIsAscii
public static int ImcStringIsAscii(int s) {
	// Only the low byte is returned, so 0x100 reads as 0. Test the result for zero or non-zero,
	// not for a particular value above 255.
	return 0xFF & trap(s, 6442492701L);
}

//sysTrapIntlGetRoutineAddress
public static int IntlGetRoutineAddress(int iIntlSelector) {
	// The full 32-bit trap value is returned unmasked, so no bits are lost.
	return trap(iIntlSelector, 8591549099L);
}

//sysTrapIrOpen
public static int IrOpen(int refNum, int socket) {
	// The result is the low 16 bits, unsigned: -1 becomes 65535 and 0x10002 becomes 2.
	return (char) trap(refNum, socket, 40802232356L);
}

//sysTrapIrClose
public static int IrClose(int refNum) {
	return (char) trap(refNum, 10737461250L);
}

//sysTrapIrBind
public static int IrBind(int refnum, int configP, int connlessP) {
	// Masking with 0xFF keeps only the low byte, 0 to 255. A trap result of -1 reads as 255 and
	// 0x1FF reads as 255, so only the low byte can signal an error.
	return 0xFF & trap(refnum, configP, connlessP, 161061316623L);
}

//sysTrapIrUnbind
public static int IrUnbind(int refnum, int socket) {
	return 0xFF & trap(refnum, socket, 40802232336L);
}

//sysTrapIrDiscoverReq
public static int IrDiscoverReq(int refnum, int configPP) {
	return 0xFF & trap(refnum, configPP, 40802232337L);
}

//sysTrapIrConnectIrLap
public static int IrConnectIrLap(int refnum, int peerDevAddr) {
	return 0xFF & trap(refnum, peerDevAddr, 40802232338L);
}

//sysTrapIrDisconnectIrLap
public static int IrDisconnectIrLap(int refnum) {
	return 0xFF & trap(refnum, 10737461267L);
}

//sysTrapIrConnectReq
public static int IrConnectReq(int refnum, int socket, int peerDevAddr, int connectionP) {
	return 0xFF & trap(refnum, socket, peerDevAddr, connectionP, 650687588372L);
}

//sysTrapIrConnectRsp
public static int IrConnectRsp(int refnum, int connection, int reason, int message) {
	return 0xFF & trap(refnum, connection, reason, message, 650687588373L);
}

//sysTrapIrDataReq
public static int IrDataReq(int refnum, int p, int size) {
	return 0xFF & trap(refnum, p, size, 161061316630L);
}

//sysTrapIrLocalBusy
public static void IrLocalBusy(int refnum, int busy) {
	trap(refnum, busy, 42949715991L);
}

//sysTrapIrMaxTxSize
public static int IrMaxTxSize(int refnum, int connection) {
	return (char) trap(refnum, connection, 40802232344L);
}

//sysTrapIrMaxRxSize
public static int IrMaxRxSize(int refnum, int connection) {
	return (char) trap(refnum, connection, 40802232345L);
}

//sysTrapIrSetDeviceInfo
public static int IrSetDeviceInfo(int refnum, int irDeviceInfoP, int size) {
	return 0xFF & trap(refnum, irDeviceInfoP, size, 169651251226L);
}

//sysTrapIrIsNoProgress
public static int IrIsNoProgress(int refnum) {
	// The result is the low 16 bits, sign-extended. So 0xFFFF reads as -1, and 0x10000 reads as 0
	// because bits above 15 are dropped. Test for non-zero rather than a particular positive
	// value.
	return (short) trap(refnum, 10737461275L);
}

//sysTrapIrIsRemoteBusy
public static int IrIsRemoteBusy(int refnum) {
	// Same 16-bit sign-extension as IrIsNoProgress: 0x8000 reads as -32768.
	return (short) trap(refnum, 10737461276L);
}

//sysTrapIrIsMediaBusy
public static int IrIsMediaBusy(int refnum) {
	// Same 16-bit sign-extension: only bits 0 to 15 count, and bit 15 makes the value negative.
	return (short) trap(refnum, 10737461277L);
}

//sysTrapIrIsIrLapConnected
public static int IrIsIrLapConnected(int refnum) {
	// Same 16-bit sign-extension: a result of 0x1FFFF reads as -1.
	return (short) trap(refnum, 10737461278L);
}

//sysTrapIrTestReq
public static int IrTestReq(int refnum, int peerDevAddr, int txInfoP, int rxInfoP) {
	return 0xFF & trap(refnum, peerDevAddr, txInfoP, rxInfoP, 642097653791L);
}

//sysTrapIrIAS_Add
public static int IrIAS_Add(int refnum, int iasObjP) {
	return 0xFF & trap(refnum, iasObjP, 40802232352L);
}

//sysTrapIrIAS_Query
public static int IrIAS_Query(int refnum, int iasQueryP) {
	return 0xFF & trap(refnum, iasQueryP, 40802232353L);
}

//sysTrapIrIAS_SetDeviceName
public static int IrIAS_SetDeviceName(int refnum, int irDevNameP, int size) {
	return 0xFF & trap(refnum, irDevNameP, size, 169651251234L);
}

//sysTrapIrIAS_Next
public static int IrIAS_Next(int state, int nextPP) {
	// Unlike the other Ir wrappers, this returns the full 32-bit trap value unmasked, so the upper
	// bits survive.
	return trap(state, nextPP, 38654748707L);
}

//sysTrapIrHandleEvent
public static int IrHandleEvent(int refnum) {
	return 0xFF & trap(refnum, 10737461285L);
}

//sysTrapIrWaitForEvent
public static int IrWaitForEvent(int refnum, int timeout) {
	// The result is the low 16 bits, unsigned, so it is never negative.
	return (char) trap(refnum, timeout, 40802232358L);
}

//sysTrapKeyRates
public static int KeyRates(int set, int initDelayP, int periodP, int doubleTapDelayP, int queueAheadP) {
	// Each argument is passed unchanged, and the result is cut to an unsigned 16-bit value.
	return (char) trap(set, initDelayP, periodP, doubleTapDelayP, queueAheadP, 3665754628772L);
}

//sysTrapKeyCurrentState
public static int KeyCurrentState() {
	// The full 32-bit trap value is returned, with no narrowing.
	return trap(2147525282L);
}

//sysTrapKeySetMask
public static int KeySetMask(int keyMask) {
	// The full 32-bit value comes back unmasked, so all 32 bits of the key mask survive.
	return trap(keyMask, 6442492623L);
}

//sysTrapLocGetNumberSeparators
public static void LocGetNumberSeparators(int format, int decimalSeparatorChP, int thousandSeparatorChP) {
	// The format value reaches trap shifted left by 8 bits, so 2 is passed as 512. Callers pass
	// the plain value, and anything above 255 spills past bit 15 (256 becomes 65536).
	trap(format << 8, decimalSeparatorChP, thousandSeparatorChP, 158913831673L);
}

//sysTrapMdmDial
public static int MdmDial(int port, int dialInfoP, int waitForDialTone, int hookupDelay) {
	// The result is the low 16 bits, unsigned, 0 to 65535.
	return (char) trap(port, dialInfoP, waitForDialTone, hookupDelay, 367219745456L);
}

//sysTrapMdmHangUp
public static int MdmHangUp(int port) {
	return (char) trap(port, 6442492593L);
}

//sysTrapWinValidateHandle
public static int WinValidateHandle(int handle) {
	// The result is the low byte, 0 to 255. Test it for zero or non-zero.
	return 0xFF & trap(handle, 6442492710L);
}

//sysTrapWinCreateWindow
public static int WinCreateWindow(int bounds, int frame, int modal, int focusable, int ret) {
	// The (int) cast does not narrow anything: the trap value is returned as is, unlike the masked
	// window calls nearby.
	return (int)trap(bounds, frame, modal, focusable, ret, 1911260488182L);
}

//sysTrapWinCreateOffscreenWindow
public static int WinCreateOffscreenWindow(int width, int height, int format, int error) {
	// Only format is shifted left by 8 bits (1 becomes 256). Width, height and error are passed
	// unchanged, so callers must not pre-shift format.
	return trap(width, height, format << 8, error, 725849514487L);
}

//sysTrapWinCreateBitmapWindow
public static int WinCreateBitmapWindow(int bitmapP, int error) {
	return trap(bitmapP, error, 21474878436L);
}

//sysTrapWinDeleteWindow
public static void WinDeleteWindow(int window, int eraseIt) {
	trap(window, eraseIt, 30064812536L);
}

//sysTrapWinInitializeWindow
public static void WinInitializeWindow(int window) {
	trap(window, 4295008761L);
}

//sysTrapWinAddWindow
public static void WinAddWindow(int window) {
	trap(window, 4295008762L);
}

//sysTrapWinRemoveWindow
public static void WinRemoveWindow(int window) {
	trap(window, 4295008763L);
}

//sysTrapWinMoveWindowAddr
public static void WinMoveWindowAddr(int newLocation, int oldLocation) {
	trap(newLocation, oldLocation, 21474878249L);
}

//sysTrapWinSetActiveWindow
public static void WinSetActiveWindow(int window) {
	trap(window, 4295008764L);
}

//sysTrapWinSetDrawWindow
public static int WinSetDrawWindow(int window) {
	// The full 32-bit value is returned unmasked.
	return trap(window, 4295008765L);
}

//sysTrapWinGetDrawWindow
public static int WinGetDrawWindow() {
	// This takes no arguments, so trap receives only the long value.
	return trap(41470L);
}

//sysTrapWinGetActiveWindow
public static int WinGetActiveWindow() {
	return trap(41471L);
}

//sysTrapWinGetDisplayWindow
public static int WinGetDisplayWindow() {
	return trap(41472L);
}

//sysTrapWinGetFirstWindow
public static int WinGetFirstWindow() {
	return trap(41473L);
}

//sysTrapWinEnableWindow
public static void WinEnableWindow(int window) {
	trap(window, 4295008770L);
}

//sysTrapWinDisableWindow
public static void WinDisableWindow(int window) {
	trap(window, 4295008771L);
}

//sysTrapWinGetWindowFrameRect
public static void WinGetWindowFrameRect(int window, int r) {
	trap(window, r, 21474877956L);
}

//sysTrapWinDrawWindowFrame
public static void WinDrawWindowFrame() {
	trap(41477L);
}

//sysTrapWinEraseWindow
public static void WinEraseWindow() {
	trap(41478L);
}

//sysTrapWinSaveBits
public static int WinSaveBits(int source, int error) {
	// The full 32-bit result is returned. The error argument is passed through unchanged.
	return trap(source, error, 21474877959L);
}

//sysTrapWinRestoreBits
public static void WinRestoreBits(int win, int destX, int destY) {
	trap(win, destX, destY, 111669191176L);
}

//sysTrapWinCopyRectangle
public static void WinCopyRectangle(int srcWin, int dstWin, int srcRect, int dstX, int dstY, int mode) {
	// Only mode is shifted left by 8 bits, so 3 reaches trap as 768. Both windows, the source
	// rectangle and the destination coordinates go through unchanged.
	trap(srcWin, dstWin, srcRect, dstX, dstY, mode << 8, 5952824713737L);
}

//sysTrapWinScrollRectangle
public static void WinScrollRectangle(int rP, int direction, int distance, int vacatedP) {
	// Direction is shifted left by 8 bits but distance is not. Swapping the two arguments would
	// therefore change both values that trap sees.
	trap(rP, direction << 8, distance, vacatedP, 450971607562L);
}

//sysTrapWinGetDisplayExtent
public static void WinGetDisplayExtent(int extentX, int extentY) {
	trap(extentX, extentY, 21474877963L);
}

//sysTrapWinGetWindowBounds
public static void WinGetWindowBounds(int r) {
	trap(r, 4295008808L);
}

//sysTrapWinSetWindowBounds
public static void WinSetWindowBounds(int window, int rP) {
	trap(window, rP, 21474878208L);
}

//sysTrapWinGetWindowExtent
public static void WinGetWindowExtent(int extentX, int extentY) {
	trap(extentX, extentY, 21474877964L);
}

//sysTrapWinDisplayToWindowPt
public static void WinDisplayToWindowPt(int pointX, int pointY) {
	trap(pointX, pointY, 21474877965L);
}

//sysTrapWinWindowToDisplayPt
public static void WinWindowToDisplayPt(int extentX, int extentY) {
	trap(extentX, extentY, 21474877966L);
}

//sysTrapWinGetBitmap
public static int WinGetBitmap(int winH) {
	return trap(winH, 4295009186L);
}

//sysTrapWinGetClip
public static void WinGetClip(int rect) {
	trap(rect, 4295008783L);
}

//sysTrapWinSetClip
public static void WinSetClip(int rect) {
	trap(rect, 4295008784L);
}

//sysTrapWinResetClip
public static void WinResetClip() {
	trap(41489L);
}

//sysTrapWinClipRectangle
public static void WinClipRectangle(int rect) {
	trap(rect, 4295008786L);
}

//sysTrapWinModal
public static int WinModal(int limitWindow) {
	// The result is masked to its low byte, 0 to 255.
	return 0xFF & trap(limitWindow, 6442492455L);
}

//sysTrapWinGetPixel
public static int WinGetPixel(int x, int y) {
	// The pixel value is cut to its low byte, so 0x1FF reads as 255.
	return 0xFF & trap(x, y, 45097198465L);
}

//sysTrapWinPaintPixel
public static void WinPaintPixel(int x, int y) {
	trap(x, y, 42949714818L);
}

//sysTrapWinDrawPixel
public static void WinDrawPixel(int x, int y) {
	trap(x, y, 42949714819L);
}

//sysTrapWinErasePixel
public static void WinErasePixel(int x, int y) {
	trap(x, y, 42949714820L);
}

//sysTrapWinInvertPixel
public static void WinInvertPixel(int x, int y) {
	trap(x, y, 42949714821L);
}

//sysTrapWinPaintPixels
public static void WinPaintPixels(int pointListP, int numPoints) {
	trap(pointListP, numPoints, 38654747526L);
}

//sysTrapWinPaintLines
public static void WinPaintLines(int pointListP, int numPoints) {
	trap(pointListP, numPoints, 38654747527L);
}

//sysTrapWinPaintLine
public static void WinPaintLine(int x1, int y1, int x2, int y2) {
	trap(x1, y1, x2, y2, 730144482184L);
}

//sysTrapWinDrawLine
public static void WinDrawLine(int x1, int y1, int x2, int y2) {
	trap(x1, y1, x2, y2, 730144481811L);
}

//sysTrapWinDrawGrayLine
public static void WinDrawGrayLine(int x1, int y1, int x2, int y2) {
	trap(x1, y1, x2, y2, 730144481812L);
}

//sysTrapWinEraseLine
public static void WinEraseLine(int x1, int y1, int x2, int y2) {
	trap(x1, y1, x2, y2, 730144481813L);
}

//sysTrapWinInvertLine
public static void WinInvertLine(int x1, int y1, int x2, int y2) {
	trap(x1, y1, x2, y2, 730144481814L);
}

//sysTrapWinFillLine
public static void WinFillLine(int x1, int y1, int x2, int y2) {
	trap(x1, y1, x2, y2, 730144481815L);
}

//sysTrapWinPaintRectangle
public static void WinPaintRectangle(int rectP, int cornerDiam) {
	trap(rectP, cornerDiam, 25769845641L);
}

//sysTrapWinDrawRectangle
public static void WinDrawRectangle(int rectP, int cornerDiam) {
	trap(rectP, cornerDiam, 25769845272L);
}

//sysTrapWinEraseRectangle
public static void WinEraseRectangle(int rectP, int cornerDiam) {
	trap(rectP, cornerDiam, 25769845273L);
}

//sysTrapWinInvertRectangle
public static void WinInvertRectangle(int rectP, int cornerDiam) {
	trap(rectP, cornerDiam, 25769845274L);
}

//sysTrapWinFillRectangle
public static void WinFillRectangle(int rectP, int cornerDiam) {
	trap(rectP, cornerDiam, 25769845289L);
}

//sysTrapWinPaintRectangleFrame
public static void WinPaintRectangleFrame(int frameType, int rectP) {
	trap(frameType, rectP, 38654747530L);
}

//sysTrapWinDrawRectangleFrame
public static void WinDrawRectangleFrame(int frameType, int rectP) {
	trap(frameType, rectP, 38654747163L);
}

//sysTrapWinDrawGrayRectangleFrame
public static void WinDrawGrayRectangleFrame(int frameType, int rectP) {
	trap(frameType, rectP, 38654747164L);
}

//sysTrapWinEraseRectangleFrame
public static void WinEraseRectangleFrame(int frameType, int rectP) {
	trap(frameType, rectP, 38654747165L);
}

//sysTrapWinInvertRectangleFrame
public static void WinInvertRectangleFrame(int frameType, int rectP) {
	trap(frameType, rectP, 38654747166L);
}

//sysTrapWinGetFramesRectangle
public static void WinGetFramesRectangle(int frameType, int rectPtr, int obscuredRectP) {
	trap(frameType, rectPtr, obscuredRectP, 158913831455L);
}

//sysTrapWinDrawBitmap
public static void WinDrawBitmap(int bitmapP, int x, int y) {
	trap(bitmapP, x, y, 111669191206L);
}

//sysTrapWinPaintBitmap
public static void WinPaintBitmap(int bitmapP, int x, int y) {
	trap(bitmapP, x, y, 111669191552L);
}

//sysTrapWinDrawChar
public static void WinDrawChar(int ch, int x, int y) {
	trap(ch, x, y, 180388668240L);
}

//sysTrapWinDrawChars
public static void WinDrawChars(int chars, int len, int x, int y) {
	trap(chars, len, x, y, 455266574880L);
}

//sysTrapWinPaintChar
public static void WinPaintChar(int ch, int x, int y) {
	trap(ch, x, y, 180388668286L);
}

//sysTrapWinPaintChars
public static void WinPaintChars(int chars, int len, int x, int y) {
	trap(chars, len, x, y, 455266575231L);
}

//sysTrapWinDrawInvertedChars
public static void WinDrawInvertedChars(int chars, int len, int x, int y) {
	trap(chars, len, x, y, 455266574890L);
}

//sysTrapWinDrawTruncChars
public static void WinDrawTruncChars(int chars, int len, int x, int y, int maxWidth) {
	trap(chars, len, x, y, maxWidth, 1829656109905L);
}

//sysTrapWinEraseChars
public static void WinEraseChars(int chars, int len, int x, int y) {
	trap(chars, len, x, y, 455266574881L);
}

//sysTrapWinInvertChars
public static void WinInvertChars(int chars, int len, int x, int y) {
	trap(chars, len, x, y, 455266574882L);
}

//sysTrapWinSetUnderlineMode
public static int WinSetUnderlineMode(int mode) {
	// The mode goes in shifted left by 8 bits, and the result comes back as its low byte. So 1 is
	// passed as 256, and a returned 0x1201 reads as 1.
	return 0xFF & trap(mode << 8, 10737459749L);
}

//sysTrapWinPushDrawState
public static void WinPushDrawState() {
	trap(41877L);
}

//sysTrapWinPopDrawState
public static void WinPopDrawState() {
	trap(41878L);
}

//sysTrapWinSetDrawMode
public static int WinSetDrawMode(int newMode) {
	// The new mode is shifted left by 8 bits on the way in. The returned previous value is cut to
	// its low byte, 0 to 255.
	return 0xFF & trap(newMode << 8, 10737460119L);
}

//sysTrapWinSetForeColor
public static int WinSetForeColor(int foreColor) {
	// The argument is passed unshifted, unlike the draw-mode setters. Only the returned value is
	// cut to its low byte.
	return 0xFF & trap(foreColor, 15032427416L);
}

//sysTrapWinSetBackColor
public static int WinSetBackColor(int backColor) {
	// The argument goes in unchanged, and the result is masked to 0 to 255.
	return 0xFF & trap(backColor, 15032427417L);
}

//sysTrapWinSetTextColor
public static int WinSetTextColor(int textColor) {
	// The argument goes in unchanged, and the result is masked to 0 to 255.
	return 0xFF & trap(textColor, 15032427418L);
}

//sysTrapWinSetColors
public static void WinSetColors(int foreColorP, int backColorP, int textColorP, int textBackColorP) {
	trap(foreColorP, backColorP, textColorP, textBackColorP, 365072261892L);
}

//sysTrapWinGetPattern
public static void WinGetPattern(int thePatternP) {
	trap(thePatternP, 4295008803L);
}

//sysTrapWinGetPatternType
public static int WinGetPatternType() {
	// Only the low byte of the trap result is kept.
	return 0xFF & trap(2147525531L);
}

//sysTrapWinSetPattern
public static void WinSetPattern(int thePatternP) {
	trap(thePatternP, 4295008804L);
}

//sysTrapWinSetPatternType
public static void WinSetPatternType(int newPat) {
	// The pattern value is shifted left by 8 bits, so 2 reaches trap as 512. Nothing is returned.
	trap(newPat << 8, 8589976476L);
}

//sysTrapWinPalette
public static int WinPalette(int operation, int startEntry, int paletteEntries, int tableP) {
	// The result is the low 16 bits, unsigned. A trap value of -1 reads as 65535.
	return (char)trap(operation, startEntry, paletteEntries, tableP, 1002874905501L);
}

//sysTrapWinRGBToIndex
public static int WinRGBToIndex(int rgbP) {
	// The result is masked to the low byte, 0 to 255.
	return 0xFF & trap(rgbP, 6442492830L);
}

//sysTrapWinIndexToRGB
public static void WinIndexToRGB(int index, int rgbP) {
	// The index is passed unshifted and nothing is returned.
	trap(index, rgbP, 55834616735L);
}

//sysTrapWinScreenInit
public static void WinScreenInit() {
	trap(41195L);
}

}
