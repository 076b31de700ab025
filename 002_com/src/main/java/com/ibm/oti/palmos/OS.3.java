package com.ibm.oti.palmos;

/**
 * Each method passes its arguments to trap in declaration order, followed by a fixed long constant
 * of its own, then narrows the int result as its return cast shows. Wrapper arguments are read
 * through their pointer field, so passing null throws NullPointerException before trap runs.
 */
public class OS extends OSBase {
	public static int FtrPtrNew(int a0, int a1, int a2, PtrPtr a3) {
		// The char cast keeps only the low 16 bits as an unsigned value. A trap result of -1
		// (0xFFFFFFFF) comes back as 65535, so these returns are never negative. The same holds
		// for every (char) return in this class.
		return (char) trap(a0, a1, a2, a3.pointer, 435939222362L);
	}

	public static int FtrPtrFree(int a0, int a1) {
		return (char) trap(a0, a1, 27917329243L);
	}

	public static int FtrPtrResize(int a0, int a1, int a2, PtrPtr a3) {
		return (char) trap(a0, a1, a2, a3.pointer, 435939222364L);
	}

	public static MemHand FileOpen(int a0, CharPtr a1, int a2, int a3, int a4, Int16Ptr a5) {
		// A new MemHand wraps the raw result on every call, so two calls never return the same
		// object. Compare handles by their pointer field, not with ==.
		return new MemHand(trap(a0, a1.pointer, a2, a3, a4, a5.pointer, 10260676911922L));
	}

	public static int FileClose(MemHand a0) {
		return (char) trap(a0.pointer, 6442492723L);
	}

	public static int FileDelete(int a0, CharPtr a1) {
		return (char) trap(a0, a1.pointer, 40802231092L);
	}

	public static int FileReadLow(MemHand a0, MemPtr a1, int a2, int a3, int a4, int a5, Int16Ptr a6) {
		// No cast is applied here, so all 32 bits of the trap result reach the caller, unlike the
		// char-cast returns of FileClose or FileSeek.
		return trap(a0.pointer, a1.pointer, a2, a3, a4, a5, a6.pointer, 24006719742773L);
	}

	public static int FileWrite(MemHand a0, MemPtr a1, int a2, int a3, Int16Ptr a4) {
		return trap(a0.pointer, a1.pointer, a2, a3, a4.pointer, 1466731373366L);
	}

	public static int FileSeek(MemHand a0, int a1, int a2) {
		// a2 is shifted left by 8 before the call, so 1 is passed as 256 and 2 as 512. Callers
		// pass the unshifted value, and only a2 is shifted.
		return (char) trap(a0.pointer, a1, a2 << 8, 96636805943L);
	}

	public static int FileTell(MemHand a0, Int32Ptr a1, Int16Ptr a2) {
		return trap(a0.pointer, a1.pointer, a2.pointer, 92341838648L);
	}

	public static int FileTruncate(MemHand a0, int a1) {
		return (char) trap(a0.pointer, a1, 23622361913L);
	}

	public static int FileControl(int a0, MemHand a1, MemPtr a2, Int32Ptr a3) {
		// Only a0 is shifted, so 5 becomes 1280. The handle and the pointers are passed as they
		// are.
		return (char) trap(a0 << 8, a1.pointer, a2.pointer, a3.pointer, 642097652538L);
	}

	public static int FlpBase10Info(int a0, int a1, Int32Ptr a2, Int16Ptr a3, Int16Ptr a4) {
		return (char) trap(a0, a1, a2.pointer, a3.pointer, a4.pointer, 1466731373317L);
	}

	public static int FlpFToA(int a0, int a1, CharPtr a2) {
		return (char) trap(a0, a1, a2.pointer, 92341904133L);
	}

	public static int FlpVersion() {
		// No argument is passed besides the constant, and the full 32-bit result is returned.
		return trap(2147853061L);
	}

	public static int _fp_round(int a0) {
		return trap(a0, 6442492678L);
	}

	public static int _fp_get_fpscr() {
		return trap(2147590918L);
	}

	public static void _fp_set_fpscr(int a0) {
		// The trap result is discarded.
		trap(a0, 4295140102L);
	}

	public static int _f_utof(int a0) {
		return trap(a0, 6442689286L);
	}

	public static int _f_itof(int a0) {
		return trap(a0, 6442754822L);
	}

	public static int _f_ulltof(int a0, int a1) {
		return trap(a0, a1, 23622689542L);
	}

	public static int _f_lltof(int a0, int a1) {
		return trap(a0, a1, 23622755078L);
	}

	public static int _d_dtof(int a0, int a1) {
		return trap(a0, a1, 23623148294L);
	}

	public static int _f_qtof(FlpLongDouble a0) {
		return trap(a0.pointer, 6443410182L);
	}

	public static int _f_ftou(int a0) {
		return trap(a0, 6443606790L);
	}

	public static int _f_ftoi(int a0) {
		return trap(a0, 6443672326L);
	}

	public static int _d_dtou(int a0, int a1) {
		return trap(a0, a1, 23623738118L);
	}

	public static int _d_dtoi(int a0, int a1) {
		return trap(a0, a1, 23623803654L);
	}

	public static int _f_cmp(int a0, int a1) {
		return trap(a0, a1, 23624000262L);
	}

	public static int _f_cmpe(int a0, int a1) {
		return trap(a0, a1, 23624065798L);
	}

	public static int _f_feq(int a0, int a1) {
		return trap(a0, a1, 23624131334L);
	}

	public static int _f_fne(int a0, int a1) {
		return trap(a0, a1, 23624196870L);
	}

	public static int _f_flt(int a0, int a1) {
		return trap(a0, a1, 23624262406L);
	}

	public static int _f_fle(int a0, int a1) {
		return trap(a0, a1, 23624327942L);
	}

	public static int _f_fgt(int a0, int a1) {
		return trap(a0, a1, 23624393478L);
	}

	public static int _f_fge(int a0, int a1) {
		return trap(a0, a1, 23624459014L);
	}

	public static int _f_fun(int a0, int a1) {
		return trap(a0, a1, 23624524550L);
	}

	public static int _f_for(int a0, int a1) {
		return trap(a0, a1, 23624590086L);
	}

	public static int _d_cmp(int a0, int a1, int a2, int a3) {
		return trap(a0, a1, a2, a3, 367222039302L);
	}

	public static int _d_cmpe(int a0, int a1, int a2, int a3) {
		return trap(a0, a1, a2, a3, 367222104838L);
	}

	public static int _d_feq(int a0, int a1, int a2, int a3) {
		return trap(a0, a1, a2, a3, 367222170374L);
	}

	public static int _d_fne(int a0, int a1, int a2, int a3) {
		return trap(a0, a1, a2, a3, 367222235910L);
	}

	public static int _d_flt(int a0, int a1, int a2, int a3) {
		return trap(a0, a1, a2, a3, 367222301446L);
	}

	public static int _d_fle(int a0, int a1, int a2, int a3) {
		return trap(a0, a1, a2, a3, 367222366982L);
	}

	public static int _d_fgt(int a0, int a1, int a2, int a3) {
		return trap(a0, a1, a2, a3, 367222432518L);
	}

	public static int _d_fge(int a0, int a1, int a2, int a3) {
		return trap(a0, a1, a2, a3, 367222498054L);
	}

	public static int _d_fun(int a0, int a1, int a2, int a3) {
		return trap(a0, a1, a2, a3, 367222563590L);
	}

	public static int _d_for(int a0, int a1, int a2, int a3) {
		return trap(a0, a1, a2, a3, 367222629126L);
	}

	public static int _f_neg(int a0) {
		return trap(a0, 6445441798L);
	}

	public static int _f_add(int a0, int a1) {
		return trap(a0, a1, 23625376518L);
	}

	public static int _f_mul(int a0, int a1) {
		return trap(a0, a1, 23625442054L);
	}

	public static int _f_sub(int a0, int a1) {
		return trap(a0, a1, 23625507590L);
	}

	public static int _f_div(int a0, int a1) {
		return trap(a0, a1, 23625573126L);
	}

	public static int FntGetFont() {
		// Masking with 0xff keeps the low 8 bits, so a result of 0x1234 yields 0x34 (52). The
		// range is 0..255.
		return 0xff & trap(2147524963L);
	}

	public static int FntSetFont(int a0) {
		// The font value is shifted left by 8 on the way in, so 2 is passed as 512. The result is
		// masked to 8 bits like FntGetFont.
		return 0xff & trap(a0 << 8, 10737459556L);
	}

	public static FontType FntGetFontPtr() {
		// Only the constant is passed, and the raw result is wrapped in a fresh FontType each
		// time.
		return new FontType(trap(41317L));
	}

	public static int FntBaseLine() {
		// The short cast sign-extends the low 16 bits, so 0xFFFF becomes -1 and 0x8000 becomes
		// -32768. These Fnt results therefore range from -32768 to 32767, unlike the unsigned char
		// casts elsewhere.
		return (short) trap(2147524966L);
	}

	public static int FntCharHeight() {
		return (short) trap(2147524967L);
	}

	public static int FntLineHeight() {
		return (short) trap(2147524968L);
	}

	public static int FntAverageCharWidth() {
		return (short) trap(2147524969L);
	}

	public static int FntCharWidth(int a0) {
		return (short) trap(a0, 15032426858L);
	}

	public static int FntCharsWidth(CharPtr a0, int a1) {
		return (short) trap(a0.pointer, a1, 27917328747L);
	}

	public static int FntWidthToOffset(CharPtr a0, int a1, int a2, CharPtr a3, Int16Ptr a4) {
		return (short) trap(a0.pointer, a1, a2, a3.pointer, a4.pointer, 1810328757070L);
	}

	public static void FntCharsInWidth(CharPtr a0, Int16Ptr a1, Int16Ptr a2, CharPtr a3) {
		// The trap result is dropped. Nothing is returned to the caller.
		trap(a0.pointer, a1.pointer, a2.pointer, a3.pointer, 365072261485L);
	}

	public static int FntDescenderHeight() {
		return (short) trap(2147524972L);
	}

	public static int FntLineWidth(CharPtr a0, int a1) {
		return (short) trap(a0.pointer, a1, 27917328750L);
	}

	public static int FntWordWrap(CharPtr a0, int a1) {
		return (char) trap(a0.pointer, a1, 27917329113L);
	}

	public static void FntWordWrapReverseNLines(CharPtr a0, int a1, Int16Ptr a2, Int16Ptr a3) {
		trap(a0.pointer, a1, a2.pointer, a3.pointer, 433791738595L);
	}

	public static void FntGetScrollValues(CharPtr a0, int a1, int a2, Int16Ptr a3, Int16Ptr a4) {
		trap(a0.pointer, a1, a2, a3.pointer, a4.pointer, 1808181273316L);
	}

	public static int FntDefineFont(int a0, FontType a1) {
		// a0 is shifted left by 8 like in FntSetFont, so 1 is passed as 256. a1 is passed by its
		// pointer field.
		return (char) trap(a0 << 8, a1.pointer, 40802231073L);
	}

	public static void RctSetRectangle(RectangleType a0, int a1, int a2, int a3, int a4) {
		trap(a0.pointer, a1, a2, a3, a4, 1829656109508L);
	}

	public static void RctCopyRectangle(RectangleType a0, RectangleType a1) {
		trap(a0.pointer, a1.pointer, 21474877893L);
	}

	public static void RctInsetRectangle(RectangleType a0, int a1) {
		trap(a0.pointer, a1, 25769845190L);
	}

	public static void RctOffsetRectangle(RectangleType a0, int a1, int a2) {
		trap(a0.pointer, a1, a2, 111669191111L);
	}

	public static int RctPtInRectangle(int a0, int a1, RectangleType a2) {
		// The 0xff mask reduces the result to 0..255. The value is an int, not a boolean.
		return 0xff & trap(a0, a1, a2.pointer, 178241184200L);
	}

	public static void RctGetIntersection(RectangleType a0, RectangleType a1,
			RectangleType a2) {
		trap(a0.pointer, a1.pointer, a2.pointer, 90194354633L);
	}

	public static int GrfInit() {
		return (char) trap(2147525246L);
	}

	public static int GrfFree() {
		return (char) trap(2147525247L);
	}

	public static int GrfProcessStroke(PointType a0, PointType a1, int a2) {
		return (char) trap(a0.pointer, a1.pointer, a2, 100931773074L);
	}

	public static int GrfFieldChange(int a0, Int16Ptr a1) {
		return (char) trap(a0, a1.pointer, 57982100115L);
	}

	public static int GrfGetState(CharPtr a0, CharPtr a1, Int16Ptr a2, CharPtr a3) {
		return (char) trap(a0.pointer, a1.pointer, a2.pointer, a3.pointer, 367219745408L);
	}

	public static int GrfSetState(int a0, int a1, int a2) {
		return (char) trap(a0, a1, a2, 272730464897L);
	}

	public static int GrfFlushPoints() {
		return (char) trap(2147525250L);
	}

	public static int GrfAddPoint(PointType a0) {
		return (char) trap(a0.pointer, 6442492547L);
	}

	public static int GrfInitState() {
		return (char) trap(2147525252L);
	}

	public static int GrfCleanState() {
		return (char) trap(2147525253L);
	}

	public static int GrfMatch(Int16Ptr a0, MemPtr a1, Int16Ptr a2, Int16Ptr a3,
			GrfMatchInfoType a4) {
		return (char) trap(a0.pointer, a1.pointer, a2.pointer, a3.pointer, a4.pointer, 1466731373190L);
	}

	public static int GrfGetMacro(CharPtr a0, Int8Ptr a1, Int16Ptr a2) {
		return (char) trap(a0.pointer, a1.pointer, a2.pointer, 92341838471L);
	}

	public static int GrfGetAndExpandMacro(CharPtr a0, Int8Ptr a1, Int16Ptr a2) {
		return (char) trap(a0.pointer, a1.pointer, a2.pointer, 92341838481L);
	}

	public static int GrfFilterPoints() {
		return (char) trap(2147525256L);
	}

	public static int GrfGetNumPoints(Int16Ptr a0) {
		return (char) trap(a0.pointer, 6442492553L);
	}

	public static int GrfGetPoint(int a0, PointType a1) {
		return (char) trap(a0, a1.pointer, 40802230922L);
	}

	public static int GrfFindBranch(int a0) {
		return (char) trap(a0, 10737459851L);
	}

	public static int GrfMatchGlyph(GrfMatchInfoType a0, int a1, int a2) {
		return (char) trap(a0.pointer, a1, a2, 113816674956L);
	}

	public static int GrfGetGlyphMapping(int a0, Int16Ptr a1, MemPtr a2, Int16Ptr a3, Int16Ptr a4) {
		return (char) trap(a0, a1.pointer, a2.pointer, a3.pointer, a4.pointer, 2566243000973L);
	}

	public static int GrfGetMacroName(int a0, CharPtr a1) {
		return (char) trap(a0, a1.pointer, 40802230926L);
	}

	public static int GrfDeleteMacro(int a0) {
		return (char) trap(a0, 10737459855L);
	}

	public static int GrfAddMacro(CharPtr a0, Int8Ptr a1, int a2) {
		return (char) trap(a0.pointer, a1.pointer, a2, 96636805776L);
	}

	public static int HostGetHostVersion() {
		// Host methods return trap's int without a cast, so negative values pass through
		// unchanged.
		return trap(2164302660L);
	}

	public static int HostGetHostID() {
		return trap(2164368196L);
	}

	public static int HostGetHostPlatform() {
		return trap(2164433732L);
	}

	public static int HostIsSelectorImplemented(int a0) {
		return trap(a0, 6459466564L);
	}

	public static int HostGestalt(int a0, Int32Ptr a1) {
		return trap(a0, a1.pointer, 23639401284L);
	}

	public static int HostIsCallingTrap() {
		return trap(2164630340L);
	}

	public static int HostProfileInit(int a0, int a1) {
		return trap(a0, a1, 23655916356L);
	}

	public static int HostProfileStart() {
		return trap(2181145412L);
	}

	public static int HostProfileStop() {
		return trap(2181210948L);
	}

	public static int HostProfileDump(CharPtr a0) {
		return trap(a0.pointer, 6476243780L);
	}

	public static int HostProfileCleanup() {
		return trap(2181342020L);
	}

	public static int HostErrNo() {
		return trap(2197857092L);
	}

	public static int HostFClose(HostFILE a0) {
		return trap(a0.pointer, 6492889924L);
	}

	public static int HostFEOF(HostFILE a0) {
		return trap(a0.pointer, 6492955460L);
	}

	public static int HostFError(HostFILE a0) {
		return trap(a0.pointer, 6493020996L);
	}

	public static int HostFFlush(HostFILE a0) {
		return trap(a0.pointer, 6493086532L);
	}

	public static int HostFGetC(HostFILE a0) {
		return trap(a0.pointer, 6493152068L);
	}

	public static int HostFGetPos(HostFILE a0, Int32Ptr a1) {
		return trap(a0.pointer, a1.pointer, 23673086788L);
	}

	public static CharPtr HostFGetS(CharPtr a0, int a1, HostFILE a2) {
		// A CharPtr is built from whatever trap returns, including 0. The returned wrapper is
		// therefore never null, so test its pointer field instead.
		return new CharPtr(trap(a0.pointer, a1, a2.pointer, 90245145412L));
	}

	public static HostFILE HostFOpen(CharPtr a0, CharPtr a1) {
		// As with HostFGetS, the HostFILE is always a new object even if trap yields 0. Check its
		// pointer field, not the reference.
		return new HostFILE(trap(a0.pointer, a1.pointer, 21525734212L));
	}

	public static int HostFPutC(int a0, HostFILE a1) {
		return trap(a0, a1.pointer, 23673348932L);
	}

	public static int HostFPutS(CharPtr a0, HostFILE a1) {
		return trap(a0.pointer, a1.pointer, 23673414468L);
	}

	public static int HostFRead(MemPtr a0, int a1, int a2, HostFILE a3) {
		return trap(a0.pointer, a1, a2, a3.pointer, 367270863684L);
	}

	public static int HostRemove(CharPtr a0) {
		return trap(a0.pointer, 6493676356L);
	}

	public static int HostRename(CharPtr a0, CharPtr a1) {
		return trap(a0.pointer, a1.pointer, 23673611076L);
	}

	public static HostFILE HostFReopen(CharPtr a0, CharPtr a1, HostFILE a2) {
		// The result is wrapped in a new HostFILE distinct from a2, even if both hold the same
		// pointer value.
		return new HostFILE(trap(a0.pointer, a1.pointer, a2.pointer, 90245669700L));
	}

	public static int HostFSeek(HostFILE a0, int a1, int a2) {
		return trap(a0.pointer, a1, a2, 92393284420L);
	}

	public static int HostFSetPos(HostFILE a0, Int32Ptr a1) {
		return trap(a0.pointer, a1.pointer, 23673873220L);
	}

	public static int HostFTell(HostFILE a0) {
		return trap(a0.pointer, 6494069572L);
	}

	public static int HostFWrite(MemPtr a0, int a1, int a2, HostFILE a3) {
		return trap(a0.pointer, a1, a2, a3.pointer, 367271387972L);
	}

	public static HostFILE HostTmpFile() {
		// Only the constant is passed. The returned HostFILE is never null.
		return new HostFILE(trap(51749700L));
	}

	public static CharPtr HostTmpNam(CharPtr a0) {
		return new CharPtr(trap(a0.pointer, 4346782532L));
	}

	public static CharPtr HostGetEnv(CharPtr a0) {
		return new CharPtr(trap(a0.pointer, 4346848068L));
	}

	public static MemPtr HostMalloc(int a0) {
		// The size is passed unchanged. The returned MemPtr is never null, even when trap yields
		// 0.
		return new MemPtr(trap(a0, 4346913604L));
	}

	public static MemPtr HostRealloc(MemPtr a0, int a1) {
		// A new MemPtr is returned, separate from a0. Compare the pointer fields of the two to
		// tell whether the address changed.
		return new MemPtr(trap(a0.pointer, a1, 21526848324L));
	}

	public static void HostFree(MemPtr a0) {
		// The trap result is discarded. a0 must be non-null, or the field read throws before trap
		// runs.
		trap(a0.pointer, 4347044676L);
	}

	public static int HostGremlinIsRunning() {
		return trap(2214634308L);
	}

	public static int HostGremlinNumber() {
		return trap(2214699844L);
	}

	public static int HostGremlinCounter() {
		return trap(2214765380L);
	}

	public static int HostGremlinLimit() {
		return trap(2214830916L);
	}

	public static int HostImportFile(CharPtr a0, int a1) {
		return trap(a0.pointer, a1, 23706248004L);
	}

	public static int HostExportFile(CharPtr a0, int a1, CharPtr a2) {
		return trap(a0.pointer, a1, a2.pointer, 92425790276L);
	}

	public static int HostSetDebugOption(int a0) {
		return trap(a0, 6543156036L);
	}

	public static int HostSetWindowScale(int a0) {
		return trap(a0, 6543221572L);
	}

	public static int HostSetWindowBackground(int a0) {
		return trap(a0, 6543287108L);
	}

	public static HostFILE HostLogFile() {
		return new HostFILE(trap(117482308L));
	}

	public static void HostSetLogFileSize(int a0) {
		// The trap result is discarded.
		trap(a0, 4412515140L);
	}

	public static CharPtr ImcReadFieldNoSemicolon(MemPtr a0, Callback a1, Int16Ptr a2, int a3) {
		// The Callback is forwarded by its pointer field like any other wrapper, between a0 and
		// a2.
		return new CharPtr(trap(a0.pointer, a1.pointer, a2.pointer, a3, 369367229206L));
	}

	public static CharPtr ImcReadFieldQuotablePrintable(MemPtr a0, Callback a1,
			Int16Ptr a2, int a3, int a4, int a5) {
		// Six arguments are passed in order before the constant. The three ints a3, a4 and a5 are
		// forwarded unshifted.
		return new CharPtr(trap(a0.pointer, a1.pointer, a2.pointer, a3, a4, a5,
				6038724059927L));
	}

	public static void ImcReadPropertyParameter(MemPtr a0, Callback a1, Int16Ptr a2,
			CharPtr a3, CharPtr a4) {
		trap(a0.pointer, a1.pointer, a2.pointer, a3.pointer, a4.pointer, 1464583889688L);
	}

}
