package com.ibm.oti.palmos;

/**
 * Static entry points that forward to OSBase.trap. Object arguments are passed as their pointer
 * field, so a null argument throws NullPointerException before the trap runs. The long literal at
 * the end of each call is always passed last; keep each one exactly as it stands, because nothing
 * in this class checks it.
 */
public class OS extends OSBase {

   // import mcl
   public static void ImcSkipAllPropertyParameters(MemPtr inP, Callback inGetC, Int16Ptr ioBytesToSkipP, CharPtr ioSemicolonP, CharPtr ioColonOrPeriodP) { OSBase.trap(inP.pointer, inGetC.pointer, ioBytesToSkipP.pointer, ioSemicolonP.pointer, ioColonOrPeriodP.pointer, 1464583889689L); }
   /**
    * Void wrappers like this one discard whatever the trap returns, so results come back only
    * through the pointer arguments.
    */
   public static void ImcReadWhiteSpace(MemPtr inP, Callback inGetCP, Int16Ptr ioBytesToSkipP, Int16Ptr ioCharsRead) { OSBase.trap(inP.pointer, inGetCP.pointer, ioBytesToSkipP.pointer, ioCharsRead.pointer, 365072261914L); }
   public static void ImcWriteQuotedPrintable(MemPtr inP, Callback inPutC, CharPtr value, int len) { OSBase.trap(inP.pointer, inPutC.pointer, value.pointer, len, 373662196507L); }
   public static void ImcWriteNoSemicolon(MemPtr inP, Callback inPutC, CharPtr inStr) { OSBase.trap(inP.pointer, inPutC.pointer, inStr.pointer, 90194354972L); }
   /**
    * 0xff keeps only the low 8 bits, so the result is 0 to 255; a raw 0x1FF reads as 255.
    */
   public static int ImcStringIsAscii(CharPtr s) { return 0xff & OSBase.trap(s.pointer, 6442492701L); }

   // import locale
   public static MemPtr IntlGetRoutineAddress(int routineID) { return new MemPtr(OSBase.trap(routineID, 8591549099L)); }

   // import infrared
   public static int IrOpen(int libRefnum, int port) { return (char) OSBase.trap(libRefnum, port, 40802232356L); }
   /**
    * The char cast keeps the low 16 bits unsigned, giving 0 to 65535; a raw -1 comes back as
    * 65535.
    */
   public static int IrClose(int libRefnum) { return (char) OSBase.trap(libRefnum, 10737461250L); }
   public static int IrBind(int libRefnum, IrConnect connect, Callback notifyP) { return 0xff & OSBase.trap(libRefnum, connect.pointer, notifyP.pointer, 161061316623L); }
   public static int IrUnbind(int libRefnum, IrConnect connect) { return 0xff & OSBase.trap(libRefnum, connect.pointer, 40802232336L); }
   public static int IrDiscoverReq(int libRefnum, IrConnect connect) { return 0xff & OSBase.trap(libRefnum, connect.pointer, 40802232337L); }
   public static int IrConnectIrLap(int libRefnum, int dstAddr) { return 0xff & OSBase.trap(libRefnum, dstAddr, 40802232338L); }
   public static int IrDisconnectIrLap(int libRefnum) { return 0xff & OSBase.trap(libRefnum, 10737461267L); }
   public static int IrConnectReq(int libRefnum, IrConnect connect, IrPacket req, int timeOut) { return 0xff & OSBase.trap(libRefnum, connect.pointer, req.pointer, timeOut, 650687588372L); }
   public static int IrConnectRsp(int libRefnum, IrConnect connect, IrPacket rsp, int maxS) { return 0xff & OSBase.trap(libRefnum, connect.pointer, rsp.pointer, maxS, 650687588373L); }
   public static int IrDataReq(int libRefnum, IrConnect connect, IrPacket req) { return 0xff & OSBase.trap(libRefnum, connect.pointer, req.pointer, 161061316630L); }
   public static void IrLocalBusy(int libRefnum, int on) { OSBase.trap(libRefnum, on, 42949715991L); }
   public static int IrMaxTxSize(int libRefnum, IrConnect connect) { return (char) OSBase.trap(libRefnum, connect.pointer, 40802232344L); }
   public static int IrMaxRxSize(int libRefnum, IrConnect connect) { return (char) OSBase.trap(libRefnum, connect.pointer, 40802232345L); }
   public static int IrSetDeviceInfo(int libRefnum, Int8Ptr devInfoP, int len) { return 0xff & OSBase.trap(libRefnum, devInfoP.pointer, len, 169651251226L); }
   /**
    * The short cast keeps the low 16 bits signed, so 0xFFFF reads as -1 and 0x8000 as -32768. This
    * differs from the char casts on IrOpen and IrClose.
    */
   public static int IrIsNoProgress(int libRefnum) { return (short) OSBase.trap(libRefnum, 10737461275L); }
   public static int IrIsRemoteBusy(int libRefnum) { return (short) OSBase.trap(libRefnum, 10737461276L); }
   public static int IrIsMediaBusy(int libRefnum) { return (short) OSBase.trap(libRefnum, 10737461277L); }
   public static int IrIsIrLapConnected(int libRefnum) { return (short) OSBase.trap(libRefnum, 10737461278L); }
   public static int IrTestReq(int libRefnum, int iTimeout, IrConnect connect, IrPacket req) { return 0xff & OSBase.trap(libRefnum, iTimeout, connect.pointer, req.pointer, 642097653791L); }
   public static int IrIAS_Add(int libRefnum, IrIasObject object) { return 0xff & OSBase.trap(libRefnum, object.pointer, 40802232352L); }
   public static int IrIAS_Query(int libRefnum, IrIasQuery query) { return 0xff & OSBase.trap(libRefnum, query.pointer, 40802232353L); }
   public static int IrIAS_SetDeviceName(int libRefnum, Int8Ptr devName, int len) { return 0xff & OSBase.trap(libRefnum, devName.pointer, len, 169651251234L); }
   /**
    * Each call wraps the returned value in a new Int8Ptr, so the result is never null, even when
    * the trap returns zero.
    */
   public static Int8Ptr IrIAS_Next(int libRefnum, IrIasQuery query) { return new Int8Ptr(OSBase.trap(libRefnum, query.pointer, 38654748707L)); }
   public static int IrHandleEvent(int libRefnum) { return 0xff & OSBase.trap(libRefnum, 10737461285L); }
   public static int IrWaitForEvent(int libRefnum, int timeout) { return (char) OSBase.trap(libRefnum, timeout, 40802232358L); }

   // import keyboard
   public static int KeyRates(int firstCall, Int16Ptr initDelayP, Int16Ptr periodInSecondsP, Int16Ptr doubleTapDelayP, CharPtr queueAheadP) { return (char) OSBase.trap(firstCall, initDelayP.pointer, periodInSecondsP.pointer, doubleTapDelayP.pointer, queueAheadP.pointer, 3665754628772L); }
   /**
    * No mask here: all 32 bits of the trap result are returned unchanged.
    */
   public static int KeyCurrentState() { return OSBase.trap(2147525282L); }
   /**
    * The result is unmasked, like KeyCurrentState, so the full 32 bits come back.
    */
   public static int KeySetMask(int mask) { return OSBase.trap(mask, 6442492623L); }

   // import localization
   public static void LocGetNumberSeparators(int lid, CharPtr thousandSeparatorP, CharPtr decimalPointP) { OSBase.trap(lid << 8, thousandSeparatorP.pointer, decimalPointP.pointer, 158913831673L); }

   // import modem
   public static int MdmDial(MdmInfoType info, CharPtr number, CharPtr cardNameP, CharPtr extraAtCmdP) { return (char) OSBase.trap(info.pointer, number.pointer, cardNameP.pointer, extraAtCmdP.pointer, 367219745456L); }
   public static int MdmHangUp(MdmInfoType info) { return (char) OSBase.trap(info.pointer, 6442492593L); }

   // import window
   public static int WinValidateHandle(WindowType window) { return 0xff & OSBase.trap(window.pointer, 6442492710L); }
   /**
    * A new WindowType is returned on every call, so the result is never null and a failed create
    * can't be detected by a null check on it.
    */
   public static WindowType WinCreateWindow(RectangleType bounds, int frame, int modal, int focusable, Int16Ptr error) { return new WindowType(OSBase.trap(bounds.pointer, frame, modal, focusable, error.pointer, 1911260488182L)); }
   /**
    * Only format is shifted (format 1 is passed as 256); width and height are passed unchanged.
    */
   public static WindowType WinCreateOffscreenWindow(int width, int height, int format, Int16Ptr error) { return new WindowType(OSBase.trap(width, height, format << 8, error.pointer, 725849514487L)); }
   public static WindowType WinCreateBitmapWindow(BitmapType bitmapP, Int16Ptr error) { return new WindowType(OSBase.trap(bitmapP.pointer, error.pointer, 21474878436L)); }
   public static void WinDeleteWindow(WindowType window, int eraseIt) { OSBase.trap(window.pointer, eraseIt, 30064812536L); }
   public static void WinInitializeWindow(WindowType window) { OSBase.trap(window.pointer, 4295008761L); }
   public static void WinAddWindow(WindowType window) { OSBase.trap(window.pointer, 4295008762L); }
   public static void WinRemoveWindow(WindowType window) { OSBase.trap(window.pointer, 4295008763L); }
   public static void WinMoveWindowAddr(WindowType from, WindowType to) { OSBase.trap(from.pointer, to.pointer, 21474878249L); }
   public static void WinSetActiveWindow(WindowType window) { OSBase.trap(window.pointer, 4295008764L); }
   /**
    * Two calls that refer to the same window give two distinct WindowType objects; compare their
    * pointer fields, not the references.
    */
   public static WindowType WinSetDrawWindow(WindowType newWindow) { return new WindowType(OSBase.trap(newWindow.pointer, 4295008765L)); }
   public static WindowType WinGetDrawWindow() { return new WindowType(OSBase.trap(41470L)); }
   public static WindowType WinGetActiveWindow() { return new WindowType(OSBase.trap(41471L)); }
   public static WindowType WinGetDisplayWindow() { return new WindowType(OSBase.trap(41472L)); }
   public static WindowType WinGetFirstWindow() { return new WindowType(OSBase.trap(41473L)); }
   public static void WinEnableWindow(WindowType window) { OSBase.trap(window.pointer, 4295008770L); }
   public static void WinDisableWindow(WindowType window) { OSBase.trap(window.pointer, 4295008771L); }
   public static void WinGetWindowFrameRect(WindowType window, RectangleType r) { OSBase.trap(window.pointer, r.pointer, 21474877956L); }
   public static void WinDrawWindowFrame() { OSBase.trap(41477L); }
   public static void WinEraseWindow() { OSBase.trap(41478L); }
   public static WindowType WinSaveBits(RectangleType source, Int16Ptr error) { return new WindowType(OSBase.trap(source.pointer, error.pointer, 21474877959L)); }
   public static void WinRestoreBits(WindowType window, int destX, int destY) { OSBase.trap(window.pointer, destX, destY, 111669191176L); }
   /**
    * Only mode is shifted by 8; destX and destY are passed unchanged.
    */
   public static void WinCopyRectangle(WindowType srcWin, WindowType dstWin, RectangleType srcRect, int destX, int destY, int mode) { OSBase.trap(srcWin.pointer, dstWin.pointer, srcRect.pointer, destX, destY, mode << 8, 5952824713737L); }
   public static void WinScrollRectangle(RectangleType rect, int direction, int distance, RectangleType vacated) { OSBase.trap(rect.pointer, direction << 8, distance, vacated.pointer, 450971607562L); }
   public static void WinGetDisplayExtent(Int16Ptr extentX, Int16Ptr extentY) { OSBase.trap(extentX.pointer, extentY.pointer, 21474877963L); }
   public static void WinGetWindowBounds(RectangleType r) { OSBase.trap(r.pointer, 4295008808L); }
   public static void WinSetWindowBounds(WindowType window, RectangleType r) { OSBase.trap(window.pointer, r.pointer, 21474878208L); }
   public static void WinGetWindowExtent(Int16Ptr extentX, Int16Ptr extentY) { OSBase.trap(extentX.pointer, extentY.pointer, 21474877964L); }
   public static void WinDisplayToWindowPt(Int16Ptr extentX, Int16Ptr extentY) { OSBase.trap(extentX.pointer, extentY.pointer, 21474877965L); }
   public static void WinWindowToDisplayPt(Int16Ptr extentX, Int16Ptr extentY) { OSBase.trap(extentX.pointer, extentY.pointer, 21474877966L); }
   public static BitmapType WinGetBitmap(WindowType window) { return new BitmapType(OSBase.trap(window.pointer, 4295009186L)); }
   public static void WinGetClip(RectangleType r) { OSBase.trap(r.pointer, 4295008783L); }
   public static void WinSetClip(RectangleType r) { OSBase.trap(r.pointer, 4295008784L); }
   public static void WinResetClip() { OSBase.trap(41489L); }
   public static void WinClipRectangle(RectangleType inoutR) { OSBase.trap(inoutR.pointer, 4295008786L); }
   public static int WinModal(WindowType window) { return 0xff & OSBase.trap(window.pointer, 6442492455L); }
   /**
    * The pixel value is masked to 0..255.
    */
   public static int WinGetPixel(int x, int y) { return 0xff & OSBase.trap(x, y, 45097198465L); }
   public static void WinPaintPixel(int x, int y) { OSBase.trap(x, y, 42949714818L); }
   public static void WinDrawPixel(int x, int y) { OSBase.trap(x, y, 42949714819L); }
   public static void WinErasePixel(int x, int y) { OSBase.trap(x, y, 42949714820L); }
   public static void WinInvertPixel(int x, int y) { OSBase.trap(x, y, 42949714821L); }
   public static void WinPaintPixels(int numPoints, PointType pts) { OSBase.trap(numPoints, pts.pointer, 38654747526L); }
   public static void WinPaintLines(int numLines, WinLineType lines) { OSBase.trap(numLines, lines.pointer, 38654747527L); }
   public static void WinPaintLine(int x1, int y1, int x2, int y2) { OSBase.trap(x1, y1, x2, y2, 730144482184L); }
   public static void WinDrawLine(int x1, int y1, int x2, int y2) { OSBase.trap(x1, y1, x2, y2, 730144481811L); }
   public static void WinDrawGrayLine(int x1, int y1, int x2, int y2) { OSBase.trap(x1, y1, x2, y2, 730144481812L); }
   public static void WinEraseLine(int x1, int y1, int x2, int y2) { OSBase.trap(x1, y1, x2, y2, 730144481813L); }
   public static void WinInvertLine(int x1, int y1, int x2, int y2) { OSBase.trap(x1, y1, x2, y2, 730144481814L); }
   public static void WinFillLine(int x1, int y1, int x2, int y2) { OSBase.trap(x1, y1, x2, y2, 730144481815L); }
   public static void WinPaintRectangle(RectangleType rP, int cornerDiam) { OSBase.trap(rP.pointer, cornerDiam, 25769845641L); }
   public static void WinDrawRectangle(RectangleType rP, int cornerDiam) { OSBase.trap(rP.pointer, cornerDiam, 25769845272L); }
   public static void WinEraseRectangle(RectangleType rP, int cornerDiam) { OSBase.trap(rP.pointer, cornerDiam, 25769845273L); }
   public static void WinInvertRectangle(RectangleType rP, int cornerDiam) { OSBase.trap(rP.pointer, cornerDiam, 25769845274L); }
   public static void WinFillRectangle(RectangleType rP, int cornerDiam) { OSBase.trap(rP.pointer, cornerDiam, 25769845289L); }
   public static void WinPaintRectangleFrame(int frame, RectangleType rP) { OSBase.trap(frame, rP.pointer, 38654747530L); }
   public static void WinDrawRectangleFrame(int frame, RectangleType rP) { OSBase.trap(frame, rP.pointer, 38654747163L); }
   public static void WinDrawGrayRectangleFrame(int frame, RectangleType rP) { OSBase.trap(frame, rP.pointer, 38654747164L); }
   public static void WinEraseRectangleFrame(int frame, RectangleType rP) { OSBase.trap(frame, rP.pointer, 38654747165L); }
   public static void WinInvertRectangleFrame(int frame, RectangleType rP) { OSBase.trap(frame, rP.pointer, 38654747166L); }
   public static void WinGetFramesRectangle(int frame, RectangleType rect, RectangleType r) { OSBase.trap(frame, rect.pointer, r.pointer, 158913831455L); }
   public static void WinDrawBitmap(BitmapType bitmapP, int x, int y) { OSBase.trap(bitmapP.pointer, x, y, 111669191206L); }
   public static void WinPaintBitmap(BitmapType bitmapP, int x, int y) { OSBase.trap(bitmapP.pointer, x, y, 111669191552L); }
   public static void WinDrawChar(int chr, int x, int y) { OSBase.trap(chr, x, y, 180388668240L); }
   /**
    * len is passed as given and is never derived from chars.
    */
   public static void WinDrawChars(CharPtr chars, int len, int x, int y) { OSBase.trap(chars.pointer, len, x, y, 455266574880L); }
   public static void WinPaintChar(int chr, int x, int y) { OSBase.trap(chr, x, y, 180388668286L); }
   public static void WinPaintChars(CharPtr chars, int len, int x, int y) { OSBase.trap(chars.pointer, len, x, y, 455266575231L); }
   public static void WinDrawInvertedChars(CharPtr chars, int len, int x, int y) { OSBase.trap(chars.pointer, len, x, y, 455266574890L); }
   public static void WinDrawTruncChars(CharPtr chars, int len, int x, int y, int maxWidth) { OSBase.trap(chars.pointer, len, x, y, maxWidth, 1829656109905L); }
   public static void WinEraseChars(CharPtr chars, int len, int x, int y) { OSBase.trap(chars.pointer, len, x, y, 455266574881L); }
   public static void WinInvertChars(CharPtr chars, int len, int x, int y) { OSBase.trap(chars.pointer, len, x, y, 455266574882L); }
   /**
    * mode is shifted up by 8 and the result is masked to 0..255, so this call never returns a
    * negative value.
    */
   public static int WinSetUnderlineMode(int mode) { return 0xff & OSBase.trap(mode  << 8, 10737459749L); }
   public static void WinPushDrawState() { OSBase.trap(41877L); }
   public static void WinPopDrawState() { OSBase.trap(41878L); }

   /**
    * Same pattern as WinSetUnderlineMode: newMode 2 is passed as 512, and the result is limited to
    * 0..255.
    */
   public static int WinSetDrawMode(int newMode) { return 0xff & OSBase.trap(newMode << 8, 10737460119L); }
   public static int WinSetForeColor(int foreColor) { return 0xff & OSBase.trap(foreColor, 15032427416L); }
   public static int WinSetBackColor(int backColor) { return 0xff & OSBase.trap(backColor, 15032427417L); }
   public static int WinSetTextColor(int backColor) { return 0xff & OSBase.trap(backColor, 15032427418L); }
   public static void WinSetColors(RGBColorType newForeColorP, RGBColorType newBackColorP, RGBColorType oldForeColorP, RGBColorType oldBackColorP) { OSBase.trap(newForeColorP.pointer, newBackColorP.pointer, oldForeColorP.pointer, oldBackColorP.pointer, 365072261892L); }
   public static void WinGetPattern(PtrPtr afterPatternP) { OSBase.trap(afterPatternP.pointer, 4295008803L); }
   public static int WinGetPatternType() { return 0xff & OSBase.trap(2147525531L); }
   public static void WinSetPattern(PtrPtr beforePatternP) { OSBase.trap(beforePatternP.pointer, 4295008804L); }
   public static void WinSetPatternType(int patternType) { OSBase.trap(patternType << 8, 8589976476L); }
   public static int WinPalette(int operation, int startIndex, int paletteEntries, RGBColorType tableP) { return (char) OSBase.trap(operation, startIndex, paletteEntries, tableP.pointer, 1002874905501L); }
   public static int WinRGBToIndex(RGBColorType rgbP) { return 0xff & OSBase.trap(rgbP.pointer, 6442492830L); }
   public static void WinIndexToRGB(int index, RGBColorType rgbP) { OSBase.trap(index, rgbP.pointer, 55834616735L); }
   public static void WinScreenInit() { OSBase.trap(41195L); }
   /**
    * Only operation is shifted. All four out-pointers are dereferenced in Java, so each one must
    * be non-null or the call throws before the trap.
    */
   public static int WinScreenMode(int operation, Int32Ptr widthP, Int32Ptr heightP, Int32Ptr depthP, CharPtr enableColorP) { return (char) OSBase.trap(operation << 8, widthP.pointer, heightP.pointer, depthP.pointer, enableColorP.pointer, 2566243001150L); }
   /**
    * initMode is shifted up by 8, and the result is always wrapped in a new, non-null Int8Ptr.
    */
   public static Int8Ptr WinScreenLock(int initMode) { return new Int8Ptr(OSBase.trap(initMode << 8, 8589976480L)); }
   public static void WinScreenUnlock() { OSBase.trap(41889L); }

   // net library
   public static int NetLibOpen(int libRefnum, Int16Ptr ifErrsP) { return (char) OSBase.trap(libRefnum, ifErrsP.pointer, 40802232321L); }
   public static int NetLibClose(int libRefnum, int immediate) { return (char) OSBase.trap(libRefnum, immediate, 45097199618L); }
   public static int NetLibSleep(int libRefnum) { return (char) OSBase.trap(libRefnum, 10737461251L); }
   public static int NetLibWake(int libRefnum) { return (char) OSBase.trap(libRefnum, 10737461252L); }
   public static int NetLibFinishCloseWait(int libRefnum) { return (char) OSBase.trap(libRefnum, 10737461290L); }
   public static int NetLibOpenIfCloseWait(int libRefnum) { return (char) OSBase.trap(libRefnum, 10737461297L); }
   public static int NetLibOpenCount(int refNum, Int16Ptr countP) { return (char) OSBase.trap(refNum, countP.pointer, 40802232366L); }
   public static int NetLibHandlePowerOff(int libRefnum, SysEventType eventP) { return (char) OSBase.trap(libRefnum, eventP.pointer, 40802232370L); }
   public static int NetLibConnectionRefresh(int libRefnum, int mayClose, Int8Ptr roleP, Int16Ptr netIFErrs) { return (char) OSBase.trap(libRefnum, mayClose, roleP.pointer, netIFErrs.pointer, 779536607283L); }
   public static CharPtr NetLibAddrINToA(int libRefnum, int inet, CharPtr asciiAddr) { return new CharPtr(OSBase.trap(libRefnum, inet, asciiAddr.pointer, 158913832965L)); }
   /**
    * No mask: the full 32-bit result is returned, so a value with the top bit set comes back
    * negative.
    */
   public static int NetLibAddrAToIN(int libRefnum, CharPtr IPAddress) { return OSBase.trap(libRefnum, IPAddress.pointer, 40802232326L); }
   /**
    * af and type are shifted up by 8 but protocol is not, so af 2 is passed as 512. The short cast
    * keeps the sign, so a raw 0xFFFF comes back as -1.
    */
   public static int NetLibSocketOpen(int libRefnum, int af, int type, int protocol, int timeout, Int16Ptr errP) { return (short) OSBase.trap(libRefnum, af << 8, type << 8, protocol, timeout, errP.pointer, 11705933408263L); }
   /**
    * The result is cast to short, so a raw 0xFFFF returns -1 rather than 65535.
    */
   public static int NetLibSocketClose(int libRefnum, int socket, int timeout, Int16Ptr errP) { return (short) OSBase.trap(libRefnum, socket, timeout, errP.pointer, 710817130504L); }
   /**
    * optValueLen is passed by value here, while NetLibSocketOptionGet takes its length through an
    * Int16Ptr.
    */
   public static int NetLibSocketOptionSet(int libRefnum, int socket, int level, int option, MemPtr optValueP, int optValueLen, int timeout, Int16Ptr errP) { return (short) OSBase.trap(libRefnum, socket, level, option, optValueP.pointer, optValueLen, timeout, errP.pointer, 187352915945481L); }
   public static int NetLibSocketOptionGet(int libRefnum, int socket, int level, int option, MemPtr optValueP, Int16Ptr optValueLenP, int timeout, Int16Ptr errP) { return (short) OSBase.trap(libRefnum, socket, level, option, optValueP.pointer, optValueLenP.pointer, timeout, errP.pointer, 187284196468746L); }
}
