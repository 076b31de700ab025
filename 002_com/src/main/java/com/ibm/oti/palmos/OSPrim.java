/*
 * Exposes Palm OS system calls to Java as static methods on a subclass of OSBase. Most methods
 * pass their int arguments (addresses, handles, IDs, counts) and a long constant of their own to
 * an inherited trap overload, then narrow the int result to 16 bits, 8 bits or a signed 16-bit
 * value. A few helpers do more work in Java: AppCallWithCommand and AppLaunchWithCommand find an
 * application database and then start it, using native buffers they allocate and dispose
 * themselves. The File helpers are built from FileControl, FileReadLow and FileSeek. The IrIAS
 * getters read fields of a query result through getUChar, getUShort and getPointer at fixed
 * offsets from a cursor that IrIAS_StartResult resets. The class keeps no state of its own, and
 * every address passed in belongs to the caller, who must keep it valid for the length of the
 * call.
 */
package com.ibm.oti.palmos;

/**
 * trap, getUChar, setUChar, getPointer, getUShort and setUShort are called without a qualifier
 * from static methods, so they resolve to static members inherited from OSBase. Later methods
 * write OSBase.trap explicitly; because OSPrim declares no trap of its own, that names the same
 * overloads.
 */
public class OSPrim extends OSBase
{
	/**
	 * Finds an application database whose creator is dbType and runs it with command cmd through
	 * SysAppLaunch, showing an error message if the search or the launch fails. The four buffers
	 * created at the top are disposed at the end on both the not-found path and the launch path.
	 */
	static public void AppCallWithCommand(int dbType, int cmd, int cmdParam)
	{
		// card and dbID are out-parameters: only their native addresses go to the search, and the
		// values are read back afterwards with getShortAt and getLongAt at offset 0.
		Int16Ptr card = new Int16Ptr();
		Int32Ptr dbID = new Int32Ptr();
		// Search-state buffer for DmGetNextDatabaseByTypeCreator. newSearch is 1, so this single
		// call starts a fresh search and carries nothing over from any earlier one.
		MemPtr state0 = new DmSearchStateType();
		int err;
		// Receives SysAppLaunch's result through resultP. The value is never read here, but its
		// address has to be passed, so the buffer is created and later disposed.
		MemPtr result = new Int32Ptr();

		// 0x6170706C is the 'appl' database type
		err = DmGetNextDatabaseByTypeCreator(1, state0.pointer, OSConsts.sysFileTApplication, dbType, 1, card.pointer, dbID.pointer);
		// Success is judged by the database ID, not by err: a zero dbID takes the not-found
		// branch, and the search status in err is overwritten below without being examined.
		if (dbID.getLongAt(0) == 0) {
			// Both messages are turned into native strings so their addresses can be passed, and
			// they are disposed only after ErrDisplayFileLineMsg returns, which keeps the
			// addresses valid for the whole call.
			MemPtr p1 = new CharPtr("AppCallWithCommand");
			MemPtr p2 = new CharPtr("Could not find app");
			// The method name goes in the file slot and 0 in the line slot, so the report names
			// the helper rather than a source position.
			ErrDisplayFileLineMsg(p1.pointer,0,p2.pointer);
			p1.dispose();
			p2.dispose();
			}
		else {
			// The card number is read as 16 bits and the database ID as 32 bits, matching the
			// getShortAt and getLongAt reads above; launchFlags is 0 and the result is written
			// into the result buffer.
			err = SysAppLaunch(card.getShortAt(0),dbID.getLongAt(0),0,cmd,cmdParam,result.pointer);
			// SysAppLaunch masks its status to 16 bits, so err lies in 0..65535, and any nonzero
			// value counts as a failed launch.
			if (err != 0)  {
				MemPtr p1 = new CharPtr("AppCallWithCommand");
				MemPtr p2 = new CharPtr("Could not launch app");
				ErrDisplayFileLineMsg(p1.pointer,0,p2.pointer);
				p1.dispose();
				p2.dispose();
				}
			}
		// Cleanup comes after both branches, so every normal return frees the four top-level
		// buffers once; p1 and p2 were already freed inside whichever branch created them.
		state0.dispose();
		card.dispose();
		dbID.dispose();
		result.dispose();
		}

	/**
	 * Does the same search as AppCallWithCommand but hands the application to SysUIAppSwitch,
	 * which in Palm OS switches the foreground application instead of calling it as a subroutine,
	 * so no result buffer is needed.
	 */
	static public void AppLaunchWithCommand(int dbType, int cmd, int cmdParam)
	{
		Int16Ptr card = new Int16Ptr();
		Int32Ptr dbID = new Int32Ptr();
		MemPtr state0 = new DmSearchStateType();
		int err;

		// 0x6170706C is the 'appl' database type
		err = DmGetNextDatabaseByTypeCreator(1, state0.pointer, OSConsts.sysFileTApplication, dbType, 1, card.pointer, dbID.pointer);
		// As in AppCallWithCommand, a zero database ID decides the not-found branch and the search
		// status is never checked.
		if (dbID.getLongAt(0) == 0) {
			MemPtr p1 = new CharPtr("AppLaunchWithCommand");
			MemPtr p2 = new CharPtr("Could not find app");
			ErrDisplayFileLineMsg(p1.pointer,0,p2.pointer);
			p1.dispose();
			p2.dispose();
			}
		else {
			// SysUIAppSwitch takes no launch flags and no result pointer, so only the card,
			// database ID, command and parameter block are forwarded.
			err = SysUIAppSwitch(card.getShortAt(0),dbID.getLongAt(0),cmd,cmdParam);
			if (err != 0)  {
				MemPtr p1 = new CharPtr("AppLaunchWithCommand");
				MemPtr p2 = new CharPtr("Could not launch app");
				ErrDisplayFileLineMsg(p1.pointer,0,p2.pointer);
				p1.dispose();
				p2.dispose();
				}
			}
		// Three buffers are disposed here, one fewer than in AppCallWithCommand, because this path
		// never created a result buffer.
		state0.dispose();
		card.dispose();
		dbID.dispose();
		}


	/**
	 * Sends operation code 4 to FileControl with 0 for both the value pointer and the length
	 * pointer. FileControl shifts the code into the high byte and masks the status to 16 bits.
	 */
	static public int FileClearerr(int file) {
		return FileControl(4,file,0,0);
		}

	/**
	 * Passes offset and a 1 in FileReadLow's third and fourth slots, where FileRead passes 0 and
	 * 0; size, numSize and err fill the last three slots in the order given.
	 */
	static public int FileDmRead(int file, int buf, int offset, int size, int numSize, int err) {
		return FileReadLow(file,buf,offset,1,size,numSize,err);
		}

	/**
	 * FileControl masks its result to 16 bits, so the status is never negative and can be compared
	 * directly with 0x1610. Any other status, including 0, gives 0.
	 */
	static public int FileEOF(int file) {
		return FileControl(2,file,0,0) == 0x1610 ? 1 : 0;	// 0x1610 == fileErrEOF
		}

	/**
	 * Returns FileControl's 16-bit status for operation 5 unchanged, so 0 and error codes reach
	 * the caller as they are.
	 */
	static public int FileError(int file) {
		return FileControl(5,file,0,0);
		}

	/**
	 * Operation 8 through FileControl; the result is the masked 16-bit status, 0..65535.
	 */
	static public int FileFlush(int file) {
		return FileControl(8,file,0,0);
		}

	/**
	 * Operation 3 through FileControl; the stream's last error comes back as a value in 0..65535.
	 */
	static public int FileGetLastError(int file) {
		return FileControl(3,file,0,0);
		}

	/**
	 * Forwards to FileReadLow with 0 in the third and fourth slots; the caller's size, numSize and
	 * err fill the remaining three slots in order.
	 */
	static public int FileRead(int file, int buf, int size, int numSize, int err) {
		return FileReadLow(file,buf,0,0,size,numSize,err);
		}

	/**
	 * Clears the stream's error state first and throws away that call's status, so the value
	 * returned is only FileSeek's result for offset 0 with origin 1, which FileSeek turns into
	 * 0x100.
	 */
	static public int FileRewind(int file) {
		FileClearerr(file);
		return FileSeek(file, 0, 1);
		}

	/**
	 * Font IDs from 128 up count as app-defined: 127 gives 0, while 128 and 200 give 1. Negative
	 * values give 0.
	 */
	static public int FntIsAppDefined(int f) {
		return (f >= 128) ? 1 : 0;
		}

	/**
	 * Passes 0 as FrmActiveState's second argument, where FrmSaveActiveState passes 1. Both return
	 * FrmActiveState's unsigned 16-bit result.
	 */
	static public int FrmRestoreActiveState(int state) {
		return FrmActiveState(state,0);
		}

	/**
	 * Passes 1 as the lock flag, so the same state buffer can later be handed to
	 * FrmRestoreActiveState, which passes 0.
	 */
	static public int FrmSaveActiveState(int state) {
		return FrmActiveState(state,1);
		}

	// p is a unsigned char *, big-endian
	static public int IasGetU16(int p) {
		int u;
		// Big-endian order puts the byte at p in the high half. With 0x12 at p and 0x34 at p+1, u
		// goes from 0x12 to 0x1200 after the shift and to 0x1234 after the OR.
		u = getUChar(p);
		u = u << 8;
		u |= getUChar(p+1);
		return u;
		}

	// p is a unsigned char *, big-endian
	static public int IasGetU32(int p) {
		int u;
		// Built from two 16-bit reads: 0x1234 at p and 0x5678 at p+2 give 0x12340000 | 0x5678 =
		// 0x12345678. The result is a Java int, so bytes 0x80 0x00 0x00 0x00 come back as
		// -2147483648.
		u = IasGetU16(p);
		u = u << 16;
		u |= IasGetU16(p+2);
		return u;
		}

	static public void IrAdvanceCredit(int cb, int credit) {
		// Adds credit to the byte at offset 52 of the block at cb: a stored 5 with a credit of 3
		// becomes 8. How a sum above 255 is stored depends on setUChar.
		setUChar(cb+52, getUChar(cb+52) + credit);
		}

	static public int IrIAS_GetInteger(int result) {
		int p, u;
		// Every IrIAS_ getter finds the current field the same way: the pointer stored at
		// result+16 plus the 16-bit offset stored at result+12. None of them writes that offset,
		// so repeated calls read the same field; IrIAS_StartResult resets the offset to 0.
		p = getPointer(result+16) + getUShort(result + 12);
		// The integer is read big-endian from the four bytes p+3 through p+6, just after the byte
		// at p+2 that IrIAS_GetType returns.
		u = IasGetU32(p + 3);
		return u;
		}

	static public int IrIAS_GetIntLsap(int result) {
		int u;
		int p;
		p = getPointer(result+16) + getUShort(result + 12);
		// The LSAP is the single byte at p+3, the same position where IrIAS_GetInteger starts its
		// 32-bit read.
		u = getUChar(p + 3);
		return u;
		}

	static public int IrIAS_GetObjectID(int result) {
		int u;
		int p;
		p = getPointer(result+16) + getUShort(result + 12);
		// The object ID is the big-endian 16-bit value at the very start of the field, at p and
		// p+1, ahead of the type byte at p+2.
		u = IasGetU16(p);
		return u;
		}

	static public int IrIAS_GetOctetString(int result) {
		int u;
		int p;
		p = getPointer(result+16) + getUShort(result + 12);
		// Returns an address, not data: the octet bytes begin at p+5, after the 16-bit length at
		// p+3 and p+4 that IrIAS_GetOctetStringLen reads.
		u = p + 5;
		return u;
		}

	static public int IrIAS_GetOctetStringLen(int result) {
		int u;
		int p;
		p = getPointer(result+16) + getUShort(result + 12);
		// The length is read big-endian from p+3 and p+4; a caller reading the string copies this
		// many bytes starting at the address IrIAS_GetOctetString returns.
		u = IasGetU16(p + 3);
		return u;
		}

	static public int IrIAS_GetType(int result) {
		int u;
		int p;
		p = getPointer(result+16) + getUShort(result + 12);
		// Reads one byte at p+2, the slot between the object ID at p and the value fields that
		// start at p+3.
		u = getUChar(p + 2);
		return u;
		}

	static public int IrIAS_GetUserString(int result) {
		int u;
		int p;
		p = getPointer(result+16) + getUShort(result + 12);
		// Returns the same address as IrIAS_GetOctetString: the characters start at p+5, after the
		// charset byte at p+3 and the length byte at p+4.
		u = p + 5;
		return u;
		}

	static public int IrIAS_GetUserStringCharSet(int result) {
		int u;
		int p;
		p = getPointer(result+16) + getUShort(result + 12);
		// The charset is one byte at p+3, the position where an octet string keeps the high byte
		// of its length.
		u = getUChar(p + 3);
		return u;
		}

	static public int IrIAS_GetUserStringLen(int result) {
		int u;
		int p;
		p = getPointer(result+16) + getUShort(result + 12);
		// The user-string length is the single byte at p+4, whereas IrIAS_GetOctetStringLen reads
		// two bytes starting at p+3.
		u = getUChar(p + 4);
		return u;
		}

	static public void IrIAS_StartResult(int result) {
		// Setting the 16-bit offset at result+12 to 0 makes every getter read from the start of
		// the buffer whose address is stored at result+16.
		setUShort(result + 12, 0);
		}

	/**
	 * The mask 0xfffffffd keeps every bit except bit 1: flags of 0x07 are stored as 0x05, and a
	 * value without bit 1 set, such as 0x04, is written back unchanged.
	 */
	static public void IrSetConTypeLMP(int cb) {
		// clear bit 1 of the connection flags
		setUChar(cb + 2, 0xfffffffd & getUChar(cb+2));
		}

	/**
	 * OR with 2 sets bit 1 and leaves the other bits alone: 0x05 becomes 0x07, and 0x07 stays
	 * 0x07, so a second call changes nothing.
	 */
	static public void IrSetConTypeTTP(int cb) {
		// set bit 1 of the connection flags
		setUChar(cb + 2, 2 | getUChar(cb+2));
		}

	// The internal OS interface
	//
	static public int ErrSetJump(int b1) {
		// The (short) cast sign-extends the low 16 bits of trap's result, so 0x0000FFFF comes back
		// as -1 and 0x00000001 as 1.
		return (short) trap(b1,6442492037L);
		}
	static public void ErrLongJump(int b1, int b2) {
		trap(b1, b2, 25769844870L);
		}
	static public int ErrExceptionList() {
		// Called with the constant alone; the full int from trap is returned without narrowing.
		return trap(41096L);
		}
	static public void ErrThrow(int b) {
		trap(b,4295008391L);
		}
	static public void ErrDisplayFileLineMsg(int file, int line, int msg) {
		// Used by AppCallWithCommand and AppLaunchWithCommand, which pass native string addresses
		// for file and msg and 0 for line; the strings must stay allocated until this returns.
		trap(file, line, msg, 107374223492L);
		}
	static public int ErrAlertCustom(int alertId, int title, int msg, int button) {
		// (char) keeps the low 16 bits as an unsigned value, so the result lies in 0..65535; a raw
		// 0xFFFF0002 comes back as 2.
		return (char) trap(alertId, title, msg, button, 642097652581L);
		}

	//
	// Alarm Manager
	static public int AlmInit() {
		return (char) trap(2147525173L);
		}
	static public int AlmSetAlarm(int cardNo, int id, int alarmSeconds, int refCon, int quiet) {
		// The five arguments are forwarded in declared order, and the status is narrowed to
		// 0..65535 by the (char) cast.
		return (char) trap(cardNo, id, alarmSeconds, refCon, quiet, 2574832935480L);
		}
	static public int AlmGetAlarm(int cardNo, int dbIDP, int pAlarmSecs) {
		// Unlike its neighbours, the result is returned without narrowing, so all 32 bits of
		// trap's value reach the caller; dbIDP and pAlarmSecs are addresses to be written.
		return trap(cardNo, dbIDP, pAlarmSecs, 161061315129L);
		}
	static public void AlmEnableNotification(int quiet) {
		trap(quiet, 12884943419L);
		}
	static public int AlmDisplayAlarm(int quiet) {
		// 0xFF & keeps only the low byte, so the result lies in 0..255; a raw 0x0101 reads as 1.
		return 0xFF & trap(quiet, 15032427066L);
		}
	static public void AlmCancelAll() {
		trap(41526L);
		}
	static public void AlmAlarmCallback() {
		trap(41527L);
		}
	static public void AlmTimeChange() {
		trap(41828L);
		}

	//
	// Bitmap Manager
	//
	static public int BmpCreate(int width, int height, int depth, int colortable, int error) {
		// The new bitmap's address is returned as a full int, since narrowing would cut a 32-bit
		// pointer; error is the address that receives the status.
		return trap(width, height, depth, colortable, error, 2976412378077L);
		}
	static public int BmpDelete(int bitmapP) {
		return (char) trap(bitmapP, 6442492894L);
		}
	static public int BmpCompress(int bitmapP, int compressionType) {
		// compressionType is shifted left 8 bits before the call, the same high-byte placement
		// FrmAddSpaceForObject uses for objType: a type of 1 goes in as 0x100.
		return (char) trap(bitmapP, compressionType << 8, 27917329375L);
		}
	static public int BmpGetBits(int bitmapP) {
		// Pointers in this group come back as full ints; only the statuses and sizes are narrowed
		// with (char).
		return trap(bitmapP, 4295009142L);
		}
	static public int BmpGetColortable(int bitmapP) {
		return trap(bitmapP, 4295009248L);
		}
	static public int BmpSize(int bitmapP) {
		// BmpSize, BmpBitsSize and BmpColortableSize all pass through a (char) cast, so each
		// result is confined to 0..65535.
		return (char) trap(bitmapP, 6442492897L);
		}
	static public int BmpBitsSize(int bitmapP) {
		return (char) trap(bitmapP, 6442492898L);
		}
	static public int BmpColortableSize(int bitmapP) {
		return (char) trap(bitmapP, 6442492899L);
		}

	// Connection Manager
	//
	static public int CncGetProfileList (int profileList, int numProfiles) {
		// profileList and numProfiles are forwarded in order; the status is narrowed to 0..65535.
		return (char) trap(profileList, numProfiles, 23622361962L);
		}
	static public int CncGetProfileInfo (int id, int serviceNameAddr, int serviceNameSize,
									int portNameAddr, int portNameSize, int portDescAddr, int portDescSize,
									int idCompressionAddr, int dataLinkAddr) {
		// Nine arguments, most of them buffer addresses paired with their sizes, forwarded in
		// declared order; moving one shifts all later values into the wrong slots.
		return (char) trap(id, serviceNameAddr, serviceNameSize, portNameAddr, portNameSize,
						portDescAddr, portDescSize, idCompressionAddr, dataLinkAddr,
						375300684817259L);
		}
	static public int CncAddProfile (int serviceNameAddr, int portNameAddr, int portDescAddr,
								int idCompression, int dataLinkLJ1, int commLBJ1, int serviceLDJ0,
								int initStringAddr, int dialStringAddr) {
		// The nine values go in declared order; the three *Addr arguments are addresses of
		// caller-owned strings that must stay valid until the call returns.
		return (char) trap(serviceNameAddr, portNameAddr, portDescAddr, idCompression,
								dataLinkLJ1, commLBJ1, serviceLDJ0, initStringAddr, dialStringAddr,
								380841192629100L);
		}
	static public int CncDeleteProfile (int id) {
		return (char) trap(id, 6442492781L);
		}

	// Console Manager
	//
	static public int ConPutS(int addr) {
		// addr is forwarded unchanged and the status narrowed to 0..65535.
		return (char) trap(addr, 6442492125L);
		}
	static public int ConGetS(int addr, int len) {
		// addr and len are forwarded in that order; the (char) cast limits the status to 0..65535.
		return (char) trap(addr, len, 23622361310L);
		}

	// Crc
	//
	static public int Crc16CalcBlock (int buf, int bufSize, int inCrc) {
		// The CRC comes back through (char), so it is the unsigned 16-bit value: a raw 0xFFFFABCD
		// reads as 0xABCD.
		return (char) trap(buf, bufSize, inCrc, 113816674905L);
		}
	/**
	 * Declared native instead of forwarding to trap, with the same three arguments as
	 * Crc16CalcBlock.
	 */
	static public native int Crc16CalcBigBlock (int buf, int bufSize, int inCrc);

	
	//
	// Memory Manager
	//
	static public int MemInit() {
		return (char) trap(2147524608L);
		}
	static public int MemKernelInit() {
		return (char) trap(2147524650L);
		}
	static public int MemInitHeapTable(int sysCardNo) {
		// The status from initialising the heap table for sysCardNo is narrowed to 0..65535.
		return (char) trap(sysCardNo, 10737459201L);
		}
	static public int MemNumCards() {
		return (char) trap(2147524666L);
		}
	static public int MemCardFormat(int cardNo, int nameP, int manufNameP, int ramStoreP) {
		// Four arguments, three of them addresses, forwarded in declared order; the status is
		// narrowed by (char).
		return (char) trap(cardNo, nameP, manufNameP, ramStoreP,
					642097651715L);
		}
	static public int MemCardInfo(int cardNo, int cardNameP, int manuf, int version, int crOymDbP,
			int flash, int rom, int ramStoreP) {
		// Eight arguments forwarded in declared order; the status comes back unsigned in 0..65535.
		return (char) trap(cardNo, cardNameP, manuf, version, crOymDbP, flash, rom, ramStoreP,
					164194452283396L);
		}
	static public int MemStoreInfo(int cardNo, int ramStoreNum, int flags,
			int numHeaps, int heapListPr, int bootHeapIndexPr, int initHeapIndexPr,
			int ramStartPr, int ramBytesPr,
			int freeBytesRamStandbyPr, int freeBytesBacklightPr) {
		// Eleven arguments, the most of any memory call; the *Pr arguments are addresses to be
		// filled, and their order must match the declaration.
		return (char) trap(cardNo, ramStoreNum, flags, numHeaps, heapListPr, bootHeapIndexPr, initHeapIndexPr,
					ramStartPr, ramBytesPr, freeBytesRamStandbyPr, freeBytesBacklightPr,
					11634299753242629L);
		}
	static public int MemStoreSetInfo(int cardNo, int ramStoreNum, int flags,
			int numHeaps, int heapListPr, int bootHeapIndex, int initHeapIndex,
			int ramStart, int ramBytes, int freeBytesRamStandby, int freeBytesBacklight) {
		// Takes the same eleven slots as MemStoreInfo but with plain values for most of them; only
		// heapListPr is still named as a pointer.
		return (char) trap(cardNo, ramStoreNum, flags, numHeaps, heapListPr, bootHeapIndex, initHeapIndex,
					ramStart, ramBytes, freeBytesRamStandby, freeBytesBacklight,
					11634299753242630L);
		}
	static public int MemNumHeaps(int cardNo) {
		return (char) trap(cardNo, 10737459207L);
		}
	static public int MemNumRAMHeaps(int cardNo) {
		return (char) trap(cardNo, 10737459208L);
		}
	static public int MemHeapID(int cardNo, int heapIndex) {
		// cardNo and heapIndex are forwarded in order, and the heap ID is returned as an unsigned
		// 16-bit value.
		return (char) trap(cardNo, heapIndex, 45097197577L);
		}
	static public int MemHeapDynamic(int heapID) {
		// Boolean-style result: only the low byte is kept, so any raw value whose low byte is 0
		// reads as 0.
		return 0xFF & trap(heapID, 10737459262L);
		}
	static public int MemHeapFreeBytes(int heapID, int freeP, int maxP) {
		// freeP and maxP are addresses that receive the two byte counts; the return value is only
		// the status.
		return (char) trap(heapID, freeP, maxP, 161061314571L);
		}
	static public int MemHeapSize(int heapID) {
		// The size is returned without narrowing, unlike the (char)-narrowed statuses around it,
		// so sizes above 65535 survive.
		return trap(heapID, 10737459212L);
		}
	static public int MemHeapFlags(int heapID) {
		return (char) trap(heapID, 10737459213L);
		}
	static public int MemHeapCompact(int heapID) {
		return (char) trap(heapID, 10737459214L);
		}
	static public int MemHeapInit(int heapID, int numHandles, int init) {
		// heapID, numHandles and init are forwarded in order, and the status is narrowed to
		// 0..65535.
		return (char) trap(heapID, numHandles, init, 186831118351L);
		}
	static public int MemHeapFreeByOwnerID(int heapID, int ownerID) {
		return (char) trap(heapID, ownerID, 45097197584L);
		}
	static public int MemChunkNew(int heapID, int size, int attr) {
		// Returns the full 32-bit chunk address; in Palm OS a zero result means no chunk could be
		// allocated.
		return trap(heapID, size, attr, 163208798225L);
		}
	static public int MemPtrFree(int chunkDataP) {
		// Only a status comes back; once the free succeeds, chunkDataP must not be used again.
		return (char) trap(chunkDataP, 6442491922L);
		}
	static public int MemPtrNew(int size) {
		// The pointer is returned without narrowing; check it for 0, which Palm OS returns when
		// allocation fails, and release it later with MemPtrFree.
		return trap(size, 4295008275L);
		}
	static public int MemPtrRecoverHandle(int chunkDataP) {
		// The handle owning the chunk is returned as a full int, with no narrowing.
		return trap(chunkDataP, 4295008276L);
		}
	static public int MemPtrFlags(int chunkDataP) {
		return (char) trap(chunkDataP, 6442491925L);
		}
	static public int MemPtrSize(int chunkDataP) {
		// Unnarrowed, so chunk sizes above 65535 come back intact, unlike MemPtrFlags and
		// MemPtrOwner, which pass through (char).
		return trap(chunkDataP, 6442491926L);
		}
	static public int MemPtrOwner(int chunkDataP) {
		return (char) trap(chunkDataP, 6442491927L);
		}
	static public int MemPtrHeapID(int chunkDataP) {
		return (char) trap(chunkDataP, 6442491928L);
		}
	static public int MemPtrDataStorage(int chunkDataPtr) {
		// 0xFF & keeps only the low byte of the result, giving 0..255.
		return 0xFF & trap(chunkDataPtr, 6442492783L);
		}
	static public int MemPtrCardNo(int chunkDataP) {
		return (char) trap(chunkDataP, 6442491929L);
		}
	static public int MemPtrToLocalID(int chunkDataP) {
		// Local IDs are 32-bit and come back unnarrowed, ready for MemLocalIDToGlobal,
		// MemLocalIDToPtr or MemLocalIDToLockedPtr.
		return trap(chunkDataP, 6442491930L);
		}
	static public int MemPtrSetOwner(int p, int owner) {
		return (char) trap(p, owner, 27917328411L);
		}
	static public int MemPtrResize(int chunkDataP, int newSize) {
		// chunkDataP and newSize are forwarded in order; only the status returns, narrowed to
		// 0..65535.
		return (char) trap(chunkDataP, newSize, 23622361116L);
		}
	static public int MemPtrResetLock(int chunkDataP) {
		return (char) trap(chunkDataP, 6442491933L);
		}
	static public int MemPtrUnlock(int chunkDataP) {
		return (char) trap(chunkDataP, 6442491957L);
		}
	static public int MemHandleNew(int size) {
		// The new handle is returned as a full int; 0 means Palm OS could not allocate it.
		return trap(size, 4295008286L);
		}
	static public int MemHandleFree(int h) {
		return (char) trap(h, 6442491947L);
		}
	static public int MemHandleFlags(int h) {
		return (char) trap(h, 6442491948L);
		}
	static public int MemHandleSize(int h) {
		// Handle sizes are returned unnarrowed, matching MemPtrSize.
		return trap(h, 6442491949L);
		}
	static public int MemHandleOwner(int h) {
		return (char) trap(h, 6442491950L);
		}
	static public int MemHandleLockCount(int h) {
		// The lock count comes back unsigned in 0..65535.
		return (char) trap(h, 6442491935L);
		}
	static public int MemHandleHeapID(int h) {
		return (char) trap(h, 6442491951L);
		}
	static public int MemHandleDataStorage(int h) {
		return 0xFF & trap(h, 6442491952L);
		}
	static public int MemHandleCardNo(int h) {
		return (char) trap(h, 6442491953L);
		}
	static public int MemHandleToLocalID(int h) {
		// Returns the 32-bit local ID unnarrowed, as MemPtrToLocalID does for pointers.
		return trap(h, 6442491936L);
		}
	static public int MemHandleSetOwner(int p, int owner) {
		return (char) trap(p, owner, 27917328434L);
		}
	static public int MemHandleResize(int h, int newSize) {
		// h and newSize are forwarded in order, and the status is narrowed to 0..65535.
		return (char) trap(h, newSize, 23622361139L);
		}
	static public int MemHandleLock(int h) {
		// Returns the address of the locked chunk unnarrowed; in Palm OS each lock is balanced by
		// MemHandleUnlock on the handle or MemPtrUnlock on this address.
		return trap(h, 4295008289L);
		}
	static public int MemHandleUnlock(int h) {
		return (char) trap(h, 6442491938L);
		}
	static public int MemHandleResetLock(int chunkDataP) {
		return (char) trap(chunkDataP, 6442491956L);
		}
	static public int MemLocalIDToGlobal(int localID, int cardNo) {
		// The global address comes back unnarrowed; localID goes first and cardNo second, as in
		// MemLocalIDToPtr.
		return trap(localID, cardNo, 25769844771L);
		}
	static public int MemLocalIDKind(int localID) {
		// The kind fits in a byte, so 0xFF & drops everything above bit 7.
		return 0xFF & trap(localID, 6442491940L);
		}
	static public int MemLocalIDToPtr(int localID, int cardNo) {
		return trap(localID, cardNo, 25769844773L);
		}
	static public int MemLocalIDToLockedPtr(int localID, int cardNo) {
		// Same argument order as MemLocalIDToPtr; the result is the full 32-bit address.
		return trap(localID, cardNo, 25769844790L);
		}
	static public int MemMove(int dstP, int sP, int numBytes) {
		// Copies numBytes from sP to dstP. The destination comes first, as in C memmove, and the
		// status is narrowed to 0..65535.
		return (char) trap(dstP, sP, numBytes, 92341837862L);
		}
	static public int MemSet(int dstP, int numBytes, int value) {
		// The order here is destination, count, value, whereas C memset takes destination, value,
		// count; swapping the last two would write the count as the fill byte.
		return (char) trap(dstP, numBytes, value, 100931772455L);
		}
	static public int MemCmp(int s1, int s2, int numBytes) {
		// The comparison result is sign-extended from 16 bits by (short), so a raw 0xFFFF reads as
		// -1, and the sign shows which block sorts first.
		return (short) trap(s1, s2, numBytes, 92341838551L);
		}
	static public int MemSemaphoreReserve(int writeNotRead) {
		// In Palm OS, writeNotRead selects the kind of reservation, and each reserve is paired
		// with MemSemaphoreRelease using the same value.
		return (char) trap(writeNotRead, 15032426556L);
		}
	static public int MemSemaphoreRelease(int writeNotRead) {
		return (char) trap(writeNotRead, 15032426557L);
		}
	static public int MemDebugMode() {
		return (char) trap(2147524667L);
		}
	static public int MemSetDebugMode(int flags) {
		// flags are forwarded unchanged; the status is narrowed to 0..65535.
		return (char) trap(flags, 10737459255L);
		}
	static public int MemHeapScramble(int heapID) {
		return (char) trap(heapID, 10737459256L);
		}
	static public int MemHeapCheck(int heapID) {
		return (char) trap(heapID, 10737459257L);
		}


	//
	// Data Manager
	//
	static public int DmInit() {
		return (char) trap(2147524672L);
		}
	static public int DmCreateDatabase(int cardNo, int nameP, int creator, int type,  int resDB) {
		// Creator comes before type here, the reverse of DmGetNextDatabaseByTypeCreator and
		// DmOpenDatabaseByTypeCreator, which take the type first.
		return (char) trap(cardNo, nameP, creator, type, resDB, 2574832934977L);
		}
	static public int DmCreateDatabaseFromImage(int bufP) {
		// bufP is the address of an in-memory database image; the status is narrowed to 0..65535.
		return (char) trap(bufP, 6442492031L);
		}
	static public int DmDeleteDatabase(int cardNo, int dbid) {
		// cardNo and dbid are forwarded in order; the status comes back unsigned.
		return (char) trap(cardNo, dbid, 40802230338L);
		}
	static public int DmNumDatabases(int cardNo) {
		return (char) trap(cardNo, 10737459267L);
		}
	static public int DmGetDatabase(int cardNo, int index) {
		// Returns a 32-bit local ID unnarrowed; in Palm OS, index runs from 0 to
		// DmNumDatabases(cardNo) minus 1.
		return trap(cardNo, index, 45097197636L);
		}
	static public int DmFindDatabase(int cardNo, int nameP) {
		// The database ID is returned as a full int; in Palm OS, 0 means no database had that
		// name.
		return trap(cardNo, nameP, 40802230341L);
		}
	static public int DmGetNextDatabaseByTypeCreator(int newSearch, int stateInfoPr,
				int type, int creator, int onlyLatest, int cardNoP, int dbIDP) {
		// cardNoP and dbIDP receive the match. AppCallWithCommand shows the usual call: newSearch
		// 1, a DmSearchStateType buffer and onlyLatest 1.
		return (char) trap(newSearch, stateInfoPr, type, creator, onlyLatest, cardNoP, dbIDP,
							58778774970488L);
		}
	static public int DmDatabaseInfo(int cardNo, int dbID, int nameBuf, int attribsP,
							int versionP, int crDateP, int modDateP, int bckUpDateP,
							int modNumP, int appinfoDBP, int sortInfoDBP, int type,
							int creator) {
		// Thirteen arguments, forwarded in declared order; in Palm OS every address slot after
		// dbID may be 0 to skip that field.
		return (char) trap(cardNo, dbID, nameBuf, attribsP, versionP, crDateP, modDateP,
									bckUpDateP, modNumP, appinfoDBP, sortInfoDBP, type, creator,
									168134386804367430L);
		}
	static public int DmSetDatabaseInfo(int cardNo, int dbID, int nameP, int attributes,
			 int version, int creationDate, int modDate, int backupDate,
			 int modNum, int appInfo, int sortInfo, int type,
			 int creator) {
		// The slots match DmDatabaseInfo's order one for one, so the same set of buffers can be
		// used for both calls.
		return (char) trap(cardNo, dbID, nameP, attributes, version, creationDate, modDate,
				backupDate, modNum, appInfo, sortInfo, type,
				creator, 168134386804367431L);
		}
	static public int DmDatabaseSize(int cardNo, int dbID, int numRecP, int totalBytesP, int dataBytesP) {
		// numRecP, totalBytesP and dataBytesP receive the three counts; the return value is only
		// the status.
		return (char) trap(cardNo, dbID, numRecP, totalBytesP, dataBytesP, 2566243000392L);
		}
	static public int DmDatabaseProtect(int cardNo, int dbID, int protect) {
		return (char) trap(cardNo, dbID, protect, 169651249899L);
		}
	static public int DmOpenDatabase(int cardNo, int dbID, int mode) {
		// Returns the open database reference as a full int; in Palm OS, 0 means the open failed
		// and DmGetLastErr gives the reason.
		return trap(cardNo, dbID, mode, 163208798281L);
		}
	static public int DmOpenDatabaseByTypeCreator(int type, int creator, int mode) {
		// Type comes before creator here, the opposite of DmCreateDatabase; the reference is
		// returned unnarrowed.
		return trap(type, creator, mode, 94489321589L);
		}
	static public int DmOpenDBNoOverlay(int cardNo, int dbID, int mode) {
		return trap(cardNo, dbID, mode, 163208799152L);
		}
	static public int DmCloseDatabase(int dbR) {
		// Each reference from DmOpenDatabase, DmOpenDatabaseByTypeCreator or DmOpenDBNoOverlay is
		// closed with this call; the status is narrowed to 0..65535.
		return (char) trap(dbR, 6442491978L);
		}
	static public int DmNextOpenDatabase(int prevOpenDbR) {
		// In Palm OS, passing 0 gets the first open database, and passing each result back in
		// walks the list; the reference is returned unnarrowed.
		return trap(prevOpenDbR, 4295008331L);
		}
	static public int DmOpenDatabaseInfo(int DbR, int dbIDP, int openCountP, int modeP, int cardNoP, int resDBP) {
		// Six arguments: the reference, then five addresses that receive its details; the status
		// is narrowed by (char).
		return (char) trap(DbR, dbIDP, openCountP, modeP, cardNoP, resDBP, 5864777883724L);
		}
	static public int DmGetAppInfoID(int dbR) {
		return trap(dbR, 6442492028L);
		}
	static public void DmGetDatabaseLockState(int dbR, int busyP, int openersP, int writeOpenersP) {
		// Returns nothing; its results come back only through busyP, openersP and writeOpenersP.
		trap(dbR, busyP, openersP, writeOpenersP, 365072261993L);
		}
	static public int DmResetRecordStates(int dbR) {
		return (char) trap(dbR, 6442491981L);
		}
	static public int DmGetLastErr() {
		// Reports the status of the last failing Data Manager call, such as a DmOpenDatabase that
		// returned 0.
		return (char) trap(2147524686L);
		}
	static public int DmNumRecords(int dbR) {
		// The record count is narrowed to 0..65535 by (char).
		return (char) trap(dbR, 6442491983L);
		}
	static public int DmNumRecordsInCategory(int dbR, int category) {
		return (char) trap(dbR, category, 27917328497L);
		}
	static public int DmRecordInfo(int dbR, int index, int attrP, int uniqueIDP, int chunkIDP) {
		// attrP, uniqueIDP and chunkIDP receive the record's details; in Palm OS, 0 in any of them
		// skips that field.
		return (char) trap(dbR, index, attrP, uniqueIDP, chunkIDP, 1741609279568L);
		}
	static public int DmSetRecordInfo(int dbR, int index, int attrP, int uniqueIDP) {
		// Same first four slots as DmRecordInfo, minus chunkIDP; the status is narrowed.
		return (char) trap(dbR, index, attrP, uniqueIDP, 435939221585L);
		}
	static public int DmAttachRecord(int dbR, int atP, int newHP, int oldHP) {
		// atP is the address of the index at which the record goes; newHP and oldHP are handle
		// values and addresses forwarded as given.
		return (char) trap(dbR, atP, newHP, oldHP, 367219744850L);
		}
	static public int DmDetachRecord(int dbR, int index, int oldHP) {
		return (char) trap(dbR, index, oldHP, 109521707091L);
		}
	static public int DmMoveRecord(int dbR, int from, int to) {
		// Moves the record at index from to index to; the status is narrowed to 0..65535.
		return (char) trap(dbR, from, to, 113816674388L);
		}
	static public int DmNewRecord(int dbR, int atP, int newSize) {
		// atP is the address of the index where the new record goes; the record's handle is
		// returned as a full int.
		return trap(dbR, atP, newSize, 90194354261L);
		}
	static public int DmRemoveRecord(int dbR, int index) {
		// DmRemoveRecord, DmDeleteRecord and DmArchiveRecord share one signature and the same
		// narrowing, so only their constants tell them apart.
		return (char) trap(dbR, index, 27917328470L);
		}
	static public int DmDeleteRecord(int dbR, int index) {
		return (char) trap(dbR, index, 27917328471L);
		}
	static public int DmArchiveRecord(int dbR, int index) {
		return (char) trap(dbR, index, 27917328472L);
		}

/**
 * Static wrappers around trap from OSBase. Every method passes its int arguments in declared order
 * and ends with a long constant of its own. The only Java-side work is narrowing the result: a
 * 16-bit or 8-bit mask, a short cast, or nothing. Keep each method's constant paired with its
 * argument list; moving or copying one without the other sends the arguments to a different call.
 */
    //Data Manager
    public static int DmNewHandle(int dbP, int size) {
        // The handle is returned as a full int with no mask, unlike most statuses in this group.
        return trap(dbP, size, 21474877529L);
    }

    public static int DmRemoveSecretRecords(int db) {
        // 0x0000FFFF has the same effect as the (char) cast used earlier in the file: 0xFFFF8001
        // becomes 0x8001, which is 32769.
        return (trap(db, 6442491994L) & 0x0000FFFF);
    }

    public static int DmFindRecordByID(int db, int uniqueId, int indexP) {
        // indexP receives the index of the record with that uniqueId; the status comes back masked
        // to 16 bits.
        return (trap(db, uniqueId, indexP, 92341837947L) & 0x0000FFFF);
    }

    public static int DmQueryRecord(int db, int index) {
        // In Palm OS this returns the handle without marking the record busy, so unlike
        // DmGetRecord no DmReleaseRecord call follows.
        return trap(db, index, 25769844827L);
    }

    public static int DmGetRecord(int db, int index) {
        // Marks the record busy in Palm OS; release it with DmReleaseRecord(db, index, dirty) when
        // finished.
        return trap(db, index, 25769844828L);
    }

    public static int DmQueryNextInCategory(int db, int indexP, int category) {
        // indexP is both input and output: it holds the index to start from and receives the next
        // record in category; the handle is returned unnarrowed.
        return trap(db, indexP, category, 94489321584L);
    }

    public static int DmPositionInCategory(int db, int index, int category) {
        // The position within category is masked to 16 bits, giving 0..65535.
        return (trap(db, index, category, 113816674418L) & 0x0000FFFF);
    }

    public static int DmSeekRecordInCategory(int db, int offset, int recIndex, int direction, int category) {
        // Five arguments in declared order; recIndex is the address of the index that is read and
        // updated.
        return (trap(db, offset, recIndex, direction, category, 1556925685875L) & 0x0000FFFF);
    }

    public static int DmResizeRecord(int db, int index, int size) {
        return (trap(db, index, size, 107374223453L) & 0xFFFFFFFF);
    }

    public static int DmReleaseRecord(int db, int index, int dirty) {
        // dirty is forwarded as given; in Palm OS a nonzero value marks the record as changed when
        // the busy bit is cleared.
        return (trap(db, index, dirty, 118111641694L) & 0x0000FFFF);
    }

    public static int DmSearchRecord(int db, int indexP) {
        // indexP receives the index of the record whose handle was searched for; the status is
        // masked to 16 bits.
        return (trap(db, indexP, 23622361778L) & 0x0000FFFF);
    }

    public static int DmMoveCategory(int db, int toCategory, int fromCategory, int dirty) {
        // Moves records from fromCategory to toCategory; note the destination comes first.
        return (trap(db, toCategory, fromCategory, dirty, 461709025396L) & 0x0000FFFF);
    }

    public static int DmDeleteCategory(int db, int category) {
        return (trap(db, category, 27917329095L) & 0x0000FFFF);
    }

    public static int DmWriteCheck(int dstP, int offset, int size) {
        // Takes the same dstP, offset and size as a coming DmWrite, so the write can be checked
        // before it is made.
        return (trap(dstP, offset, size, 92341837945L) & 0x0000FFFF);
    }

    public static int DmWrite(int dstP, int dstOffset, int src, int bytes) {
        // Copies bytes bytes from src into the record chunk at dstP plus dstOffset; the status is
        // masked to 16 bits.
        return (trap(dstP, dstOffset, src, bytes, 367219744886L) & 0x0000FFFF);
    }

    public static int DmStrCopy(int dstP, int dstOffset, int src) {
        // Copies the string at src into the record chunk at dstP plus dstOffset.
        return (trap(dstP, dstOffset, src, 92341837943L) & 0x0000FFFF);
    }

    public static int DmSet(int dstP, int dstOffset, int bytes, int value) {
        // Fills bytes bytes at dstP plus dstOffset with value; unlike MemSet, the count comes
        // before the value.
        return (trap(dstP, dstOffset, bytes, value, 375809679486L) & 0x0000FFFF);
    }

    public static int DmGetResource(int type, int resID) {
        // In Palm OS this searches every open resource database, while DmGet1Resource looks only
        // in the most recently opened one; both return the handle unnarrowed.
        return trap(type, resID, 25769844831L);
    }

    public static int DmGet1Resource(int type, int resID) {
        return trap(type, resID, 25769844832L);
    }

    public static int DmReleaseResource(int resHandle) {
        // The status is masked to 16 bits; the handle came from DmGetResource or DmGet1Resource.
        return (trap(resHandle, 6442492001L) & 0x0000FFFF);
    }

    public static int DmResizeResource(int resHandle, int newSize) {
        // The resized handle is returned as a full int, which may differ from resHandle.
        return trap(resHandle, newSize, 21474877538L);
    }

    public static int DmNextOpenResDatabase(int dbP) {
        return trap(dbP, 4295008355L);
    }

    public static int DmFindResourceType(int dbP, int resType, int typeIndex) {
        // The index of the resource type is masked to 16 bits, giving 0..65535.
        return (trap(dbP, resType, typeIndex, 96636805220L) & 0x0000FFFF);
    }

    public static int DmFindResource(int dbP, int resType, int resID, int resHandleP) {
        // resHandleP receives the handle found; the index is masked to 16 bits.
        return (trap(dbP, resType, resID, resHandleP, 384399614053L) & 0x0000FFFF);
    }

    public static int DmSearchResource(int resType, int resID, int resourceHandle, int dbP) {
        return (trap(resType, resID, resourceHandle, dbP, 435939221606L) & 0x0000FFFF);
    }

    public static int DmNumResources(int dbP) {
        // The resource count comes back in 0..65535.
        return (trap(dbP, 6442492007L) & 0x0000FFFF);
    }

    public static int DmResourceInfo(int dbP, int index, int resTypeP, int resIdP, int localChunkIDP) {
        // resTypeP, resIdP and localChunkIDP receive the details of the resource at index.
        return (trap(dbP, index, resTypeP, resIdP, localChunkIDP, 1741609279592L) & 0x0000FFFF);
    }

    public static int DmSetResourceInfo(int dbP, int index, int resTypeP, int resIdP) {
        return (trap(dbP, index, resTypeP, resIdP, 435939221609L) & 0x0000FFFF);
    }

    public static int DmAttachResource(int dbP, int resHandle, int resType, int resID) {
        return (trap(dbP, resHandle, resType, resID, 371514712170L) & 0x0000FFFF);
    }

    public static int DmDetachResource(int dbP, int index, int oldHandleP) {
        return (trap(dbP, index, oldHandleP, 109521707115L) & 0x0000FFFF);
    }

    public static int DmNewResource(int dbP, int resType, int resID, int size) {
        // The new resource handle is returned unnarrowed.
        return trap(dbP, resType, resID, size, 382252130412L);
    }

    public static int DmRemoveResource(int dbP, int index) {
        return (trap(dbP, index, 27917328493L) & 0x0000FFFF);
    }

    public static int DmGetResourceIndex(int resHandle, int dbP) {
        // Takes the handle before the database, the reverse of most calls here; the index is
        // returned as a full int.
        return trap(resHandle, dbP, 25769844846L);
    }

    public static int DmQuickSort(int dbP, int compar, int other) {
        // compar is the address of a comparison callback, and other is passed through to it; the
        // status is masked.
        return (trap(dbP, compar, other, 96636805231L) & 0x0000FFFF);
    }

    public static int DmInsertionSort(int dbP, int compar, int other) {
        // Same arguments as DmQuickSort; the two differ only in the constant.
        return (trap(dbP, compar, other, 96636805812L) & 0x0000FFFF);
    }

    public static int DmFindSortPosition(int dbP, int newRecord, int sortHook, int other, int newPosition) {
        // Five arguments in declared order; newPosition is the last slot.
        return (trap(dbP, newRecord, sortHook, other, newPosition, 1471026340594L) & 0x0000FFFF);
    }

    public static int DmFindSortPositionV10(int dbP, int newRecord, int sortInfoP, int newPosition) {
        // Four arguments, with sortInfoP in place of DmFindSortPosition's sortHook and other.
        return (trap(dbP, newRecord, sortInfoP, newPosition, 371514712189L) & 0x0000FFFF);
    }

    //Time and Date
    public static void TimSecondsToDateTime(int seconds, int dateTimeP) {
        // Converts seconds into the date-time structure at dateTimeP; nothing is returned.
        trap(seconds, dateTimeP, 21474877692L);
    }

    public static int TimDateTimeToSeconds(int dateTimeP) {
        // The seconds value is returned unnarrowed, since it needs all 32 bits.
        return trap(dateTimeP, 6442492157L);
    }

    public static void TimAdjust(int dateTimeP, int adjustment) {
        trap(dateTimeP, adjustment, 21474877694L);
    }

    public static void TimeToAscii(int hours, int minutes, int padchar, int stringP) {
        // padchar is shifted left 8 bits, so a value of 1 goes in as 0x100; hours and minutes are
        // passed as they are.
        trap(hours, minutes, (padchar << 8), stringP, 1069446898280L);
    }

    public static int DaysInMonth(int month, int year) {
        // (short) sign-extends, although a day count of 28 to 31 is small enough that the sign
        // never matters.
        return (short) (trap(month, year, 45097198176L));
    }

    public static int DayOfWeek(int dayOfMonth, int month, int year) {
        // DayOfWeek takes the day first, while DayOfMonth takes the month first; mixing them up
        // swaps the meaning of the first two arguments.
        return (short) trap(dayOfMonth, month, year, 182536151647L);
    }

    public static int DayOfMonth(int month, int day, int year) {
        return (short) trap(month, day, year, 182536151649L);
    }

    public static void DateSecondsToDate(int seconds, int dateP) {
        trap(seconds, dateP, 21474878053L);
    }

    public static void DateDaysToDate(int days, int dateP) {
        trap(days, dateP, 21474878050L);
    }

    public static int DateToDays(int dateP) {
        // The day count is returned unnarrowed.
        return trap(dateP, 10737459811L);
    }

    public static void DateAdjust(int dateP, int adjustment) {
        trap(dateP, adjustment, 21474878052L);
    }

    public static void DateToAscii(int month, int day, int year, int dateFormat, int stringP) {
        // dateFormat is shifted into the high byte; month, day and year are separate numbers, not
        // a packed date.
        trap(month, day, year, (dateFormat << 8), stringP, 4299262304870L);
    }

    public static void DateToDOWDMFormat(int month, int day, int year, int dateFormat, int stringP) {
        trap(month, day, year, (dateFormat << 8), stringP, 4299262304871L);
    }

    public static int DateTemplateToAscii(int datestr, int separator, int hour, int minute, int pm, int outstr) {
        // Six arguments; the resulting length is masked to 16 bits.
        return (trap(datestr, separator, hour, minute, pm, outstr, 8686571398093L) & 0x0000FFFF);
    }

    //Encryption
    public static int EncDES(int desDPP, int operation, int cipherBlock, int clearBlock) {
        // desDPP, operation, cipherBlock and clearBlock are forwarded in that order; the status is
        // masked.
        return (trap(desDPP, operation, cipherBlock, clearBlock, 375809680126L) & 0x0000FFFF);
    }

    public static int EncDigestMD4(int inputP, int dataLen, int resultP) {
        // resultP must hold 16 bytes, the size of an MD4 digest.
        return (trap(inputP, dataLen, resultP, 109521707773L) & 0x0000FFFF);
    }

    public static int EncDigestMD5(int inputP, int dataLen, int resultP) {
        // MD5 also yields a 16-byte digest, so resultP needs the same room as for EncDigestMD4.
        return (trap(inputP, dataLen, resultP, 109521707761L) & 0x0000FFFF);
    }

    //Exchange
    public static int ExgInit() {
        // The status is masked to 16 bits.
        return (trap(2147525383L) & 0x0000FFFF);
    }

    public static int ExgConnect(int socketPB) {
        // ExgConnect, ExgPut, ExgGet and ExgAccept each take only the socket block address and
        // return a 16-bit status.
        return (trap(socketPB, 6442492680L) & 0x0000FFFF);
    }

    public static int ExgPut(int socketPB) {
        return (trap(socketPB, 6442492681L) & 0x0000FFFF);
    }

    public static int ExgGet(int socketPB) {
        return (trap(socketPB, 6442492682L) & 0x0000FFFF);
    }

    public static int ExgAccept(int socketPB) {
        return (trap(socketPB, 6442492683L) & 0x0000FFFF);
    }

    public static int ExgDisconnect(int socketPB, int error) {
        // error is forwarded as given, so a failure found earlier can be reported as the
        // connection is closed.
        return (trap(socketPB, error, 27917329164L) & 0x0000FFFF);
    }

    public static int ExgSend(int extLibRef, int bufP, int bufLen, int errP) {
        // In Palm OS the number of bytes sent is the return value and the status goes through
        // errP, so the full int is returned unnarrowed.
        return trap(extLibRef, bufP, bufLen, errP, 367219745549L);
    }

    public static int ExgReceive(int extLibRef, int bufP, int bufLen, int errP) {
        // Mirrors ExgSend: the byte count is returned unnarrowed and the status is written through
        // errP.
        return trap(extLibRef, bufP, bufLen, errP, 367219745550L);
    }

    public static int ExgRegisterData(int creatorID, int dataTypesP, int dataTypesTable) {
        return (trap(creatorID, dataTypesP, dataTypesTable, 109521707791L) & 0x0000FFFF);
    }

    public static int ExgNotifyReceive(int socketPB) {
        return (trap(socketPB, 6442492688L) & 0x0000FFFF);
    }

    public static int ExgDBRead(int readProcP, int writeProcP, int dataP, int sizeP, int noErrDialogs, int socketRefP, int skipSave) {
        // Seven arguments, two of them callback addresses; the status is masked to 16 bits.
        return (trap(readProcP, writeProcP, dataP, sizeP, noErrDialogs, socketRefP, skipSave, 23534273340226L) & 0x0000FFFF);
    }

    public static int ExgDBWrite(int readProc, int writeProc, int userDataP, int dbIDP, int socketRef) {
        return (trap(readProc, writeProc, userDataP, dbIDP, socketRef, 1471026340675L) & 0x0000FFFF);
    }

    public static int ExgDoDialog(int sockRef, int action, int result) {
        // Only the low byte of the result is kept, giving 0..255.
        return (0x000000FF & trap(sockRef, action, result, 92341838822L));
    }

    //Exchange Manager Library (This is for libraries only)
    public static int ExgLibOpen(int extLibRefNum) {
        // ExgLibOpen, ExgLibClose, ExgLibSleep and ExgLibWake are passed the same constants as
        // SysLibOpen, SysLibClose, SysLibSleep and SysLibWake, with extLibRefNum in the
        // library-reference slot.
        return (trap(extLibRefNum, 10737461249L) & 0x0000FFFF);
    }

    public static int ExgLibClose(int extLibRefNum) {
        return (trap(extLibRefNum, 10737461250L) & 0x0000FFFF);
    }

    public static int ExgLibSleep(int extLibRefNum) {
        return (trap(extLibRefNum, 10737461251L) & 0x0000FFFF);
    }

    public static int ExgLibWake(int extLibRefNum) {
        return (trap(extLibRefNum, 10737461252L) & 0x0000FFFF);
    }

    public static int ExgLibHandleEvent(int extLibRefNum, int socketPBP) {
        // The event handler gets the socket block address after the library reference; the result
        // is masked to 16 bits.
        return (trap(extLibRefNum, socketPBP, 40802232325L) & 0x0000FFFF);
    }

    public static int ExgLibConnect(int extLibRefNum, int socketPBP) {
        return (trap(extLibRefNum, socketPBP, 40802232326L) & 0x0000FFFF);
    }

    public static int ExgLibAccept(int extLibRefNum, int socketPBP) {
        return (trap(extLibRefNum, socketPBP, 40802232327L) & 0x0000FFFF);
    }

    public static int ExgLibDisconnect(int extLibRefNum, int socketPBP, int socketError) {
        return (trap(extLibRefNum, socketPBP, socketError, 165356283912L) & 0x0000FFFF);
    }

    public static int ExgLibPut(int extLibRefNum, int socketPBP) {
        return (trap(extLibRefNum, socketPBP, 40802232329L) & 0x0000FFFF);
    }

    public static int ExgLibGet(int extLibRefNum, int socketPBP) {
        return (trap(extLibRefNum, socketPBP, 40802232330L) & 0x0000FFFF);
    }

    public static int ExgLibSend(int extLibRefNum, int clientDataP, int dataLenP, int fixed, int err) {
        // Returns the full int, as ExgSend does, with the status coming back through err.
        return trap(extLibRefNum, clientDataP, dataLenP, fixed, err, 2566243002379L);
    }

    public static int ExgLibReceive(int extLibRefNum, int clientDataP, int dataLenP, int fixed, int err) {
        return trap(extLibRefNum, clientDataP, dataLenP, fixed, err, 2566243002380L);
    }

    public static int ExgLibControl(int extLibRefNum, int op, int valueP, int valueLenP) {
        // op selects the control operation; valueP and valueLenP point to the data and its length.
        return (trap(extLibRefNum, op, valueP, valueLenP, 710817130509L) & 0x0000FFFF);
    }

    //Feature Manager
    public static int FtrInit() {
        return (trap(2147525241L) & 0x0000FFFF);
    }

    public static int FtrGet(int creator, int featureNum, int valueP) {
        // valueP receives the 32-bit feature value; the return is only the status.
        return (trap(creator, featureNum, valueP, 109521707643L) & 0x0000FFFF);
    }

    public static int FtrSet(int procHandle, int creator, int featureNum) {
        return (trap(procHandle, creator, featureNum, 109521707644L) & 0x0000FFFF);
    }

    public static int FtrUnregister(int creator, int featureNum) {
        return (trap(creator, featureNum, 27917329018L) & 0x0000FFFF);
    }

    public static int FtrGetByIndex(int creator, int featureNumP, int index, int valueP, int cookieP) {
        // Five arguments in declared order; featureNumP, valueP and cookieP are outputs.
        return (trap(creator, featureNumP, index, valueP, cookieP, 3115998814845L) & 0x0000FFFF);
    }

    public static int FtrPtrNew(int creator, int featureNum, int size, int newPtrP) {
        // newPtrP receives the address of the new feature memory; the status is masked.
        return (trap(creator, featureNum, size, newPtrP, 435939222362L) & 0x0000FFFF);
    }

    public static int FtrPtrFree(int creator, int featureNum) {
        return (trap(creator, featureNum, 27917329243L) & 0x0000FFFF);
    }

    public static int FtrPtrResize(int creator, int featureNum, int newSize, int newPtrP) {
        // newPtrP receives the possibly moved address after the resize.
        return (trap(creator, featureNum, newSize, newPtrP, 435939222364L) & 0x0000FFFF);
    }

    //File Stream Manager
    public static int FileOpen(int corID, int nameP, int type, int creator, int openMode, int errP) {
        // The stream handle is returned unnarrowed, and the status goes through errP.
        return trap(corID, nameP, type, creator, openMode, errP, 10260676911922L);
    }

    public static int FileClose(int ref) {
        return (trap(ref, 6442492723L) & 0x0000FFFF);
    }

    public static int FileDelete(int corID, int nameP) {
        // corID and nameP are forwarded in order; the status is masked to 16 bits.
        return (trap(corID, nameP, 40802231092L) & 0x0000FFFF);
    }

    public static int FileReadLow(int stream, int dataP, int objSize, int numObj, int fastCopy, int errP, int returnNumBytesRead) {
        // Both FileRead and FileDmRead end up here; trap's full int is returned without narrowing.
        return trap(stream, dataP, objSize, numObj, fastCopy, errP, returnNumBytesRead, 24006719742773L);
    }

    public static int FileWrite(int stream, int dataP, int objSize, int numObj, int errP) {
        // Returns trap's full int unnarrowed; the status goes through errP.
        return trap(stream, dataP, objSize, numObj, errP, 1466731373366L);
    }

    public static int FileSeek(int stream, int offset, int origin) {
        // origin is shifted into the high byte: the 1 that FileRewind passes reaches trap as
        // 0x100.
        return (trap(stream, offset, (origin << 8), 96636805943L) & 0x0000FFFF);
    }

    public static int FileTell(int stream, int err, int errP) {
        // The position is returned as a full int, so offsets above 65535 survive.
        return trap(stream, err, errP, 92341838648L);
    }

    public static int FileTruncate(int stream, int newSize) {
        return (trap(stream, newSize, 23622361913L) & 0x0000FFFF);
    }

    public static int FileControl(int op, int stream, int valueP, int valueLenP) {
        // op is shifted into the high byte, so FileClearerr's 4 reaches trap as 0x400. The 16-bit
        // mask is what lets FileEOF compare the result with a positive constant.
        return (trap((op << 8), stream, valueP, valueLenP, 642097652538L) & 0x0000FFFF);
    }

    //Floating Point
    public static int FlpBase10Info(int fastValP, int digitsP, int tailStrLenP, int floatStrDataP, int flpPtrTable) {
        // Five arguments in declared order; the status is masked to 16 bits.
        return (trap(fastValP, digitsP, tailStrLenP, floatStrDataP, flpPtrTable, 1466731373317L) & 0x0000FFFF);
    }

    public static int FlpFToA(int pFixed, int pFloat, int pString) {
        // pFixed, pFloat and pString are forwarded in that order; the status is masked.
        return (trap(pFixed, pFloat, pString, 92341904133L) & 0x0000FFFF);
    }

    public static int FlpVersion() {
        return (trap(2147853061L) & 0xFFFFFFFF);
    }

    //SystemLibrary3
    public static int _fp_round(int doubleleft) {
        // The floating wrappers below pass values as raw int words and return trap's int without
        // narrowing.
        return trap(doubleleft, 6442492678L);
    }

    public static int _fp_get_fpscr() {
        return trap(2147590918L);
    }

    public static void _fp_set_fpscr(int value) {
        trap(value, 4295140102L);
    }

    public static int _f_utof(int value) {
        return trap(value, 6442689286L);
    }

    public static int _f_itof(int value) {
        return trap(value, 6442754822L);
    }

    public static int _f_ulltof(int highleft, int lowleft) {
        // The two 64-bit conversions take the high word before the low word.
        return trap(highleft, lowleft, 23622689542L);
    }

    public static int _f_lltof(int highleft, int lowleft) {
        return trap(highleft, lowleft, 23622755078L);
    }

    public static int _d_dtof(int doubleright, int singleleft) {
        return trap(doubleright, singleleft, 23623148294L);
    }

    public static int _f_qtof(int left) {
        return trap(left, 6443410182L);
    }

    public static int _f_ftou(int left) {
        return trap(left, 6443606790L);
    }

    public static int _f_ftoi(int left) {
        return trap(left, 6443672326L);
    }

    public static int _d_dtou(int lowleft, int highleft) {
        // _d_dtou and _d_dtoi take the low word first, the reverse of _f_ulltof and _f_lltof.
        return trap(lowleft, highleft, 23623738118L);
    }

    public static int _d_dtoi(int lowleft, int highleft) {
        return trap(lowleft, highleft, 23623803654L);
    }

    public static int _f_cmp(int right, int left) {
        // _f_cmp through _f_for all take right before left and return trap's full int.
        return trap(right, left, 23624000262L);
    }

    public static int _f_cmpe(int right, int left) {
        return trap(right, left, 23624065798L);
    }

    public static int _f_feq(int right, int left) {
        return trap(right, left, 23624131334L);
    }

    public static int _f_fne(int right, int left) {
        return trap(right, left, 23624196870L);
    }

    public static int _f_flt(int right, int left) {
        return trap(right, left, 23624262406L);
    }

    public static int _f_fle(int right, int left) {
        return trap(right, left, 23624327942L);
    }

    public static int _f_fgt(int right, int left) {
        return trap(right, left, 23624393478L);
    }

    public static int _f_fge(int right, int left) {
        return trap(right, left, 23624459014L);
    }

    public static int _f_fun(int right, int left) {
        return trap(right, left, 23624524550L);
    }

    public static int _f_for(int right, int left) {
        return trap(right, left, 23624590086L);
    }

    public static int _d_cmp(int singleleft, int highright, int highleft, int lowright) {
        // The _d_ comparisons take four int words in the declared order singleleft, highright,
        // highleft, lowright; keep that order when calling.
        return trap(singleleft, highright, highleft, lowright, 367222039302L);
    }

    public static int _d_cmpe(int singleleft, int highright, int highleft, int lowright) {
        return trap(singleleft, highright, highleft, lowright, 367222104838L);
    }

    public static int _d_feq(int singleleft, int highright, int highleft, int lowright) {
        return trap(singleleft, highright, highleft, lowright, 367222170374L);
    }

    public static int _d_fne(int singleleft, int highright, int highleft, int lowright) {
        return trap(singleleft, highright, highleft, lowright, 367222235910L);
    }

    public static int _d_flt(int singleleft, int highright, int highleft, int lowright) {
        return trap(singleleft, highright, highleft, lowright, 367222301446L);
    }

    public static int _d_fle(int singleleft, int highright, int highleft, int lowright) {
        return trap(singleleft, highright, highleft, lowright, 367222366982L);
    }

    public static int _d_fgt(int singleleft, int highright, int highleft, int lowright) {
        return trap(singleleft, highright, highleft, lowright, 367222432518L);
    }

    public static int _d_fge(int singleleft, int highright, int highleft, int lowright) {
        return trap(singleleft, highright, highleft, lowright, 367222498054L);
    }

    public static int _d_fun(int singleleft, int highright, int highleft, int lowright) {
        return trap(singleleft, highright, highleft, lowright, 367222563590L);
    }

    public static int _d_for(int singleleft, int highright, int highleft, int lowright) {
        return trap(singleleft, highright, highleft, lowright, 367222629126L);
    }

    public static int _f_neg(int left) {
        // _f_neg takes a single operand word and returns the result word unnarrowed.
        return trap(left, 6445441798L);
    }

    public static int _f_add(int right, int left) {
        // Float arithmetic also takes right before left, matching the comparison wrappers above.
        return trap(right, left, 23625376518L);
    }

    public static int _f_mul(int right, int left) {
        return trap(right, left, 23625442054L);
    }

    public static int _f_sub(int right, int left) {
        return trap(right, left, 23625507590L);
    }

    public static int _f_div(int right, int left) {
        return trap(right, left, 23625573126L);
    }

    //Font
    public static int FntGetFont() {
        // The font ID fits in a byte, so only the low 8 bits are kept.
        return (trap(2147524963L) & 0x000000FF);
    }

    public static int FntSetFont(int font) {
        // font is shifted into the high byte, so 1 goes in as 0x100; in Palm OS the previous font
        // ID comes back, here in the low byte.
        return (trap((font << 8), 10737459556L) & 0x000000FF);
    }

    public static int FntGetFontPtr() {
        // Returns the font's address as a full int.
        return trap(41317L);
    }

    public static int FntBaseLine() {
        // The metrics in this group go through (short), so they are signed 16-bit values: a raw
        // 0xFFF6 would read as -10.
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

    public static int FntCharWidth(int ch) {
        // ch is forwarded as given; the width is a signed 16-bit value.
        return (short) trap(ch, 15032426858L);
    }

    public static int FntCharsWidth(int chars, int len) {
        // chars is the address of the text and len its byte count.
        return (short) trap(chars, len, 27917328747L);
    }

    public static int FntWidthToOffset(int pChars, int len, int pixelWidth, int leadingEdge, int truncWidth) {
        // Five arguments; leadingEdge and truncWidth are addresses that receive extra results.
        return (short) trap(pChars, len, pixelWidth, leadingEdge, truncWidth, 1810328757070L);
    }

    public static void FntCharsInWidth(int stringP, int strWidthP, int len, int fitWithinWidth) {
        // Returns nothing; the results come back through the addresses it is given.
        trap(stringP, strWidthP, len, fitWithinWidth, 365072261485L);
    }

    public static int FntDescenderHeight() {
        return (short) trap(2147524972L);
    }

    public static int FntLineWidth(int pChars, int len) {
        return (short) trap(pChars, len, 27917328750L);
    }

    public static int FntWordWrap(int chars, int maxWidth) {
        // The byte offset at which the text wraps is masked to 16 bits.
        return (trap(chars, maxWidth, 27917329113L) & 0x0000FFFF);
    }

    public static void FntWordWrapReverseNLines(int widthToFit, int textP, int numberLines, int textLen) {
        trap(widthToFit, textP, numberLines, textLen, 433791738595L);
    }

    public static void FntGetScrollValues(int textP, int scrollableWidthP, int totalLinesP, int fieldWidth, int fontType) {
        // Five arguments with no return value; scrollableWidthP and totalLinesP receive the
        // results.
        trap(textP, scrollableWidthP, totalLinesP, fieldWidth, fontType, 1808181273316L);
    }

    public static int FntDefineFont(int fontID, int fontPtr) {
        // fontID is shifted into the high byte; fontPtr is the address of the font data.
        return (trap((fontID << 8), fontPtr, 40802231073L) & 0x0000FFFF);
    }

    //Graphic
    //Rectangle Graphics Routines
    public static void RctSetRectangle(int left, int top, int widrh, int height, int rect) {
        // The order is left, top, width, height (the parameter is named widrh), then the address
        // of the rectangle to fill.
        trap(left, top, widrh, height, rect, 1829656109508L);
    }

    public static void RctCopyRectangle(int srcRect, int dstRect) {
        trap(srcRect, dstRect, 21474877893L);
    }

    public static void RctInsetRectangle(int rect, int insetAmt) {
        // insetAmt is forwarded as given; the rectangle at rect is changed in place.
        trap(rect, insetAmt, 25769845190L);
    }

    public static void RctOffsetRectangle(int rect, int deltaX, int deltaY) {
        trap(rect, deltaX, deltaY, 111669191111L);
    }

    public static int RctPtInRectangle(int x, int y, int rect) {
        // A Boolean in the low byte: in Palm OS, 1 when the point lies in the rectangle and 0 when
        // it does not.
        return (0x000000FF & trap(x, y, rect, 178241184200L));
    }

    public static void RctGetIntersection(int r1P, int r2P, int r3P) {
        // r3P receives the overlap of the rectangles at r1P and r2P.
        trap(r1P, r2P, r3P, 90194354633L);
    }

    //Graffiti Shift State Manager, Graffiti Serial Manager, and Automatic Translation Services
    public static int GrfInit() {
        // GrfInit and GrfFree return statuses masked to 16 bits.
        return (trap(2147525246L) & 0x0000FFFF);
    }

    public static int GrfFree() {
        return (trap(2147525247L) & 0x0000FFFF);
    }

    public static int GrfProcessStroke(int points, int state, int pChar) {
        // points, state and pChar are forwarded in order; pChar receives the recognised character.
        return (trap(points, state, pChar, 100931773074L) & 0x0000FFFF);
    }

    public static int GrfFieldChange(int resetState, int characterToDelete) {
        return (trap(resetState, characterToDelete, 57982100115L) & 0x0000FFFF);
    }

    public static int GrfGetState(int caps, int numLock, int tempShift, int autoShift) {
        // All four arguments are addresses that receive the shift flags.
        return (trap(caps, numLock, tempShift, autoShift, 367219745408L) & 0x0000FFFF);
    }

    public static int GrfSetState(int caps, int numLock, int autoShift) {
        // Takes values for caps, numLock and autoShift; there is no tempShift slot, unlike
        // GrfGetState.
        return (trap(caps, numLock, autoShift, 272730464897L) & 0x0000FFFF);
    }

    public static int GrfFlushPoints() {
        return (trap(2147525250L) & 0x0000FFFF);
    }

    public static int GrfAddPoint(int point) {
        // point is the address of a point structure; the status is masked.
        return (trap(point, 6442492547L) & 0x0000FFFF);
    }

    public static int GrfInitState() {
        return (trap(2147525252L) & 0x0000FFFF);
    }

    public static int GrfCleanState() {
        return (trap(2147525253L) & 0x0000FFFF);
    }

/**
 * Defines the Palm OS API to Java
 */
//sysTrapGrfMatch
public static int GrfMatch(int state, int gesture, int features, int beginIndex, int keepLineState) {
	// Five arguments in declared order; the status is unsigned 16-bit.
	return (char) trap(state, gesture, features, beginIndex, keepLineState, 1466731373190L);
}

//sysTrapGrfGetMacro
public static int GrfGetMacro(int state, int name, int handle) {
	// handle receives the macro; the status comes back through (char).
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
	// The point count is unsigned 16-bit.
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
	// The Host wrappers return trap's full int without narrowing, so 32-bit values such as stream
	// addresses and file positions come through intact.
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
	// id is the selector to test; the result is returned unnarrowed.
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
	// maxDepth and minEntriesCount are forwarded in that order.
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
	// Returns the host stream as a full int; pass it to HostFClose when finished.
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
	// Argument order follows C fread: buffer, element size, count, stream.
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
	// stream, offset and whence in the order C fseek uses.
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
	// Argument order follows C fwrite, matching HostFRead.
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
	// The block address is returned unnarrowed; release it with HostFree.
	return trap(size, 4346913604L);
}

//sysTrapHostRealloc
public static int HostRealloc(int ptr, int size) {
	// The address returned may differ from ptr, so the caller must use the new one.
	return trap(ptr, size, 21526848324L);
}

//sysTrapHostFree
public static void HostFree(int ptr) {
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
	// dest goes before src.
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
	trap(maxSize, 4412515140L);
}

//sysTrapImcReadFieldNoSemicolon
public static int ImcReadFieldNoSemicolon(int iStream, int handle, int oStream, int imcDecodeFYIParams) {
	// Four arguments; the status is returned unnarrowed.
	return trap(iStream, handle, oStream, imcDecodeFYIParams, 369367229206L);
}

//sysTrapImcReadFieldQuotablePrintable
public static int ImcReadFieldQuotablePrintable(int iStream, int handle, int size, int oStream, int outputPrefixHandle, int imcDecodeFYIParams) {
	// Six arguments in declared order; size sits between handle and oStream.
	return trap(iStream, handle, size, oStream, outputPrefixHandle, imcDecodeFYIParams, 6038724059927L);
}

//sysTrapImcReadPropertyParameter
public static void ImcReadPropertyParameter(int iStream, int handle, int semiColonAlreadyChecked, int oStream, int imcDecodeFYIParams) {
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
	// A Boolean in the low byte, giving 0..255.
	return 0xFF & trap(s, 6442492701L);
}

//sysTrapIntlGetRoutineAddress
public static int IntlGetRoutineAddress(int iIntlSelector) {
	// The routine address is returned as a full int.
	return trap(iIntlSelector, 8591549099L);
}

//sysTrapIrOpen
public static int IrOpen(int refNum, int socket) {
	// IrOpen returns an unsigned 16-bit status, while the other Ir calls mostly keep only one
	// byte.
	return (char) trap(refNum, socket, 40802232356L);
}

//sysTrapIrClose
public static int IrClose(int refNum) {
	// Passed the same constant as SysLibClose, ExgLibClose and SerClose, with refNum in the
	// library-reference slot.
	return (char) trap(refNum, 10737461250L);
}

//sysTrapIrBind
public static int IrBind(int refnum, int configP, int connlessP) {
	// 0xFF & keeps the Ir status to its low byte, giving 0..255.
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
	// connectionP is the address of the connection block; the status is kept to one byte.
	return 0xFF & trap(refnum, socket, peerDevAddr, connectionP, 650687588372L);
}

//sysTrapIrConnectRsp
public static int IrConnectRsp(int refnum, int connection, int reason, int message) {
	return 0xFF & trap(refnum, connection, reason, message, 650687588373L);
}

//sysTrapIrDataReq
public static int IrDataReq(int refnum, int p, int size) {
	// p and size give the data to send; only the low status byte is returned.
	return 0xFF & trap(refnum, p, size, 161061316630L);
}

//sysTrapIrLocalBusy
public static void IrLocalBusy(int refnum, int busy) {
	trap(refnum, busy, 42949715991L);
}

//sysTrapIrMaxTxSize
public static int IrMaxTxSize(int refnum, int connection) {
	// The size is unsigned 16-bit.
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
	// The Ir*Busy and IsNoProgress checks use (short), so a raw 0x0000FFFF reads as -1 and any
	// nonzero value as true.
	return (short) trap(refnum, 10737461275L);
}

//sysTrapIrIsRemoteBusy
public static int IrIsRemoteBusy(int refnum) {
	return (short) trap(refnum, 10737461276L);
}

//sysTrapIrIsMediaBusy
public static int IrIsMediaBusy(int refnum) {
	return (short) trap(refnum, 10737461277L);
}

//sysTrapIrIsIrLapConnected
public static int IrIsIrLapConnected(int refnum) {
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
	// The next-object pointer is returned as a full int.
	return trap(state, nextPP, 38654748707L);
}

//sysTrapIrHandleEvent
public static int IrHandleEvent(int refnum) {
	return 0xFF & trap(refnum, 10737461285L);
}

//sysTrapIrWaitForEvent
public static int IrWaitForEvent(int refnum, int timeout) {
	// timeout is forwarded as given; the status is unsigned 16-bit.
	return (char) trap(refnum, timeout, 40802232358L);
}

//sysTrapKeyRates
public static int KeyRates(int set, int initDelayP, int periodP, int doubleTapDelayP, int queueAheadP) {
	// set decides whether the four rate addresses are read or written; the status is unsigned
	// 16-bit.
	return (char) trap(set, initDelayP, periodP, doubleTapDelayP, queueAheadP, 3665754628772L);
}

//sysTrapKeyCurrentState
public static int KeyCurrentState() {
	// The key bit field is returned unnarrowed, so all 32 bits are kept.
	return trap(2147525282L);
}

//sysTrapKeySetMask
public static int KeySetMask(int keyMask) {
	return trap(keyMask, 6442492623L);
}

//sysTrapLocGetNumberSeparators
public static void LocGetNumberSeparators(int format, int decimalSeparatorChP, int thousandSeparatorChP) {
	// format is shifted into the high byte; the two addresses receive the separator characters.
	trap(format << 8, decimalSeparatorChP, thousandSeparatorChP, 158913831673L);
}

//sysTrapMdmDial
public static int MdmDial(int port, int dialInfoP, int waitForDialTone, int hookupDelay) {
	// Four arguments in declared order; the status is unsigned 16-bit.
	return (char) trap(port, dialInfoP, waitForDialTone, hookupDelay, 367219745456L);
}

//sysTrapMdmHangUp
public static int MdmHangUp(int port) {
	return (char) trap(port, 6442492593L);
}

//sysTrapWinValidateHandle
public static int WinValidateHandle(int handle) {
	return 0xFF & trap(handle, 6442492710L);
}

//sysTrapWinCreateWindow
public static int WinCreateWindow(int bounds, int frame, int modal, int focusable, int ret) {
	// The window handle is returned unnarrowed; ret is the address that receives the status.
	return trap(bounds, frame, modal, focusable, ret, 1911260488182L);
}

//sysTrapWinCreateOffscreenWindow
public static int WinCreateOffscreenWindow(int width, int height, int format, int error) {
	// format is shifted into the high byte, so 1 goes in as 0x100; error receives the status.
	return trap(width, height, format << 8, error, 725849514487L);
}

//sysTrapWinCreateBitmapWindow
public static int WinCreateBitmapWindow(int bitmapP, int error) {
	return trap(bitmapP, error, 21474878436L);
}

//sysTrapWinDeleteWindow
public static void WinDeleteWindow(int window, int eraseIt) {
	// eraseIt is forwarded as given.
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
	// In Palm OS the previous draw window is returned, here unnarrowed, so it can be restored
	// later with another WinSetDrawWindow call.
	return trap(window, 4295008765L);
}

//sysTrapWinGetDrawWindow
public static int WinGetDrawWindow() {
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
	// The saved-bits window handle is returned unnarrowed; error receives the status.
	return trap(source, error, 21474877959L);
}

//sysTrapWinRestoreBits
public static void WinRestoreBits(int win, int destX, int destY) {
	// Draws the saved bits at destX and destY.
	trap(win, destX, destY, 111669191176L);
}

//sysTrapWinCopyRectangle
public static void WinCopyRectangle(int srcWin, int dstWin, int srcRect, int dstX, int dstY, int mode) {
	// mode is shifted into the high byte; the other five arguments are forwarded as given.
	trap(srcWin, dstWin, srcRect, dstX, dstY, mode << 8, 5952824713737L);
}

//sysTrapWinScrollRectangle
public static void WinScrollRectangle(int rP, int direction, int distance, int vacatedP) {
	// direction is shifted into the high byte, while distance is passed as it is.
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
	// The bitmap address is returned as a full int.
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
	// The result is kept to its low byte.
	return 0xFF & trap(limitWindow, 6442492455L);
}

//sysTrapWinGetPixel
public static int WinGetPixel(int x, int y) {
	// The pixel value fits in a byte, so only the low 8 bits are kept.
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
	// pointListP is the address of numPoints point structures.
	trap(pointListP, numPoints, 38654747526L);
}

//sysTrapWinPaintLines
public static void WinPaintLines(int pointListP, int numPoints) {
	trap(pointListP, numPoints, 38654747527L);
}

//sysTrapWinPaintLine
public static void WinPaintLine(int x1, int y1, int x2, int y2) {
	// WinPaintLine and the WinDraw/Erase/Invert/Fill line calls share the same four coordinates in
	// x1, y1, x2, y2 order.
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
	// cornerDiam is forwarded as given.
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
	// The frame type comes first and the rectangle second, unlike the plain rectangle calls.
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
	// Takes the bitmap address, then x and y.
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
	// chars is the address of the text and len its byte count; x and y give the drawing origin.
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
	// maxWidth is the last slot.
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
	// mode is shifted into the high byte; the previous mode comes back in the low byte.
	return 0xFF & trap(mode << 8, 10737459749L);
}

//sysTrapWinPushDrawState
public static void WinPushDrawState() {
	// WinPushDrawState and WinPopDrawState are used in pairs so that drawing settings changed in
	// between are restored.
	trap(41877L);
}

//sysTrapWinPopDrawState
public static void WinPopDrawState() {
	trap(41878L);
}

//sysTrapWinSetDrawMode
public static int WinSetDrawMode(int newMode) {
	// newMode is shifted into the high byte, and the previous mode is kept to one byte.
	return 0xFF & trap(newMode << 8, 10737460119L);
}

//sysTrapWinSetForeColor
public static int WinSetForeColor(int foreColor) {
	// The previous colour index comes back in the low byte, so it can be restored with a second
	// call.
	return 0xFF & trap(foreColor, 15032427416L);
}

//sysTrapWinSetBackColor
public static int WinSetBackColor(int backColor) {
	return 0xFF & trap(backColor, 15032427417L);
}

//sysTrapWinSetTextColor
public static int WinSetTextColor(int textColor) {
	return 0xFF & trap(textColor, 15032427418L);
}

//sysTrapWinSetColors
public static void WinSetColors(int foreColorP, int backColorP, int textColorP, int textBackColorP) {
	// Four addresses; the call reads the new colours from them and writes the old ones back into
	// them.
	trap(foreColorP, backColorP, textColorP, textBackColorP, 365072261892L);
}

//sysTrapWinGetPattern
public static void WinGetPattern(int thePatternP) {
	trap(thePatternP, 4295008803L);
}

//sysTrapWinGetPatternType
public static int WinGetPatternType() {
	// The pattern type fits in a byte.
	return 0xFF & trap(2147525531L);
}

//sysTrapWinSetPattern
public static void WinSetPattern(int thePatternP) {
	trap(thePatternP, 4295008804L);
}

//sysTrapWinSetPatternType
public static void WinSetPatternType(int newPat) {
	// newPat is shifted into the high byte.
	trap(newPat << 8, 8589976476L);
}

//sysTrapWinPalette
public static int WinPalette(int operation, int startEntry, int paletteEntries, int tableP) {
	// operation, startEntry, paletteEntries and tableP are forwarded in order; the status is
	// unsigned 16-bit.
	return (char)trap(operation, startEntry, paletteEntries, tableP, 1002874905501L);
}

//sysTrapWinRGBToIndex
public static int WinRGBToIndex(int rgbP) {
	// The colour index fits in a byte.
	return 0xFF & trap(rgbP, 6442492830L);
}

//sysTrapWinIndexToRGB
public static void WinIndexToRGB(int index, int rgbP) {
	// index is passed as it is and rgbP receives the colour.
	trap(index, rgbP, 55834616735L);
}

//sysTrapWinScreenInit
public static void WinScreenInit() {
	trap(41195L);
}

/**
 * Wraps Palm OS system calls as static methods that forward to OSBase.trap.
 * Each method packs its arguments and a trap selector into a call to the
 * inherited trap overloads.
 */
	public static int WinScreenMode(int operation, int widthPtr, int heightPtr, int depthPtr, int enableColorPtr) {
		// operation is shifted into the high byte; the status is masked to 16 bits.
		return 0xffff & (trap(operation << 8,widthPtr, heightPtr, depthPtr, enableColorPtr,2566243001150L));
	}

	public static int WinScreenLock(int operation) {
		// operation is shifted into the high byte, and the result is returned unnarrowed, since 32
		// bits are needed for an address.
		return (trap(operation << 8,8589976480L));
	}

	public static void WinScreenUnlock() {
		// Follows a WinScreenLock to release the screen.
		trap(41889L);
	}

	public static int NetLibOpen(int libRef, int ifErrsP) {
		// ifErrsP receives any interface error; the status is masked to 16 bits.
		return 0xffff & (trap(libRef, ifErrsP,40802232321L));
	}

	public static int NetLibClose(int libRef, int immediate) {
		// immediate is forwarded as given.
		return 0xffff & (trap(libRef, immediate,45097199618L));
	}

	public static int NetLibSleep(int libRef) {
		// NetLibSleep and NetLibWake are passed the same constants as SysLibSleep and SysLibWake.
		return 0xffff & (trap(libRef,10737461251L));
	}

	public static int NetLibWake(int libRef) {
		return 0xffff & (trap(libRef,10737461252L));
	}
	public static int NetLibFinishCloseWait(int libRef){
		return 0xffff & (trap(libRef,10737461290L));
	}
	public static int NetLibOpenIfCloseWait(int libRef){
		return 0xffff & (trap(libRef,10737461297L));
	}
	public static int NetLibOpenCount(int libRef, int countP){
		// countP receives the open count.
		return 0xffff & (trap(libRef, countP,40802232366L));
	}

	public static int NetLibHandlePowerOff(int libRefnum, int apiCreatorID) {
		return 0xffff & (trap(libRefnum, apiCreatorID,40802232370L));
	}

	public static int NetLibConnectionRefresh(int libRefnum, int boolP, int maxSecsP, int maxTicsP) {
		return 0xffff & (trap(libRefnum, boolP, maxSecsP, maxTicsP,779536607283L));
	}

	public static int NetLibAddrINToA(int libRefnum, int inNet, int mallocP) {
		// The text address is returned unnarrowed.
		return (trap(libRefnum, inNet, mallocP,158913832965L));
	}

	public static int NetLibAddrAToIN(int libRefnum, int aP) {
		// The address value is returned as a full int.
		return (trap(libRefnum, aP,40802232326L));
	}

	public static int NetLibSocketOpen(int libRefnum, int domain, int type, int protocol, int timeout,
			int errP) {
		// domain and type are shifted into the high byte, while protocol is not; the socket comes
		// back through (short), so a raw 0xFFFF reads as -1.
		return (short) (trap(libRefnum, domain << 8, type << 8, protocol,
				timeout, errP,11705933408263L));
	}

	public static int NetLibSocketClose(int libRefnum, int socket, int timeout, int errP) {
		// Socket results use (short) so that a negative result keeps its sign; errP receives the
		// detailed error.
		return (short) (trap(libRefnum, socket, timeout, errP,710817130504L));
	}

	public static int NetLibSocketOptionSet(int libRefnum, int socket, int level, int option,
			int optValueP, int optValueLen, int timeout, int errP) {
		// Eight arguments; optValueP and optValueLen give the option value and its size.
		return (short) (trap(libRefnum, socket, level, option, optValueP, optValueLen,
				timeout, errP,187352915945481L));
	}
	public static int NetLibSocketOptionGet(int libRefnum, int socket, int level, int option,
			int optValueP, int optValueLenP, int timeout, int errP){
		// optValueLenP is an address here, because the length is written back.
		return (short) (trap(libRefnum, socket, level, option, optValueP, optValueLenP,
				timeout, errP,187284196468746L));	
	}

	public static int NetLibSocketBind(int libRefnum, int socket, int socketAddrP, int socketAddrLen,
			int timeout, int errP) {
		// socketAddrP and socketAddrLen describe the local address.
		return (short) (trap(libRefnum, socket, socketAddrP, socketAddrLen, timeout, errP,
				11431055501323L));
	}

	public static int NetLibSocketConnect(int libRefnum, int socket, int sockAddrP, int sockAddrLen,
			int timeout, int errP) {
		// Same argument layout as NetLibSocketBind, but with the remote address.
		return (short) (trap(libRefnum, socket, sockAddrP, sockAddrLen, timeout, errP,
				11431055501324L));
	}

	public static int NetLibSocketListen(int libRefnum, int socket, int queueLen, int timeout, int errP) {
		// queueLen is forwarded as given.
		return (short) (trap(libRefnum, socket, queueLen, timeout, errP,2909840386061L));
	}

	public static int NetLibSocketAccept(int libRefnum, int socket, int sockAddrPtr, int sockAddrLen,
			int timeout, int errP) {
		// sockAddrPtr and sockAddrLen receive the peer address; the new socket comes back through
		// (short).
		return (short) (trap(libRefnum, socket, sockAddrPtr, sockAddrLen, timeout, errP,
				11362336024590L));
	}

	public static int NetLibSocketShutdown(int libRefnum, int socket, int direction, int timeout, int errP) {
		// direction is passed as it is, not shifted.
		return (short) (trap(libRefnum, socket, direction, timeout, errP,2909840386063L));
	}

	public static int NetLibSocketAddr(int libRefnum, int socket, int locAddrP, int locAddrLen, int remAddrP,
			int remAddrLen, int timeout, int errP) {
		// Eight arguments: local and remote address buffers, each with its length slot.
		return (short) (trap(libRefnum, socket, locAddrP, locAddrLen, remAddrP, remAddrLen,
				timeout, errP,181786638329897L));
	}

	public static int NetLibSendPB(int libRefnum, int socket, int pbP, int flags, int timeout, int errP) {
		// pbP is the address of a parameter block.
		return (short) (trap(libRefnum, socket, pbP, flags, timeout, errP,11431055501328L));
	}

	public static int NetLibSend(int libRefnum, int socket, int bufP, int bufLen, int flags, int toAddrP,
			int toLen, int timeout, int errP) {
		// Nine arguments; the number of bytes sent comes back through (short).
		return (short) (trap(libRefnum, socket, bufP, bufLen, flags, toAddrP, toLen, timeout,
				errP,732710683322385L));
	}

	public static int NetLibReceivePB(int libRefnum, int socket, int pbP, int flags, int timeout, int errP) {
		return (short) (trap(libRefnum, socket, pbP, flags, timeout, errP,11431055501330L));
	}

	public static int NetLibReceive(int libRefnum, int socket, int bufP, int bufLen, int flags, int fromAddrP,
			int fromLen, int timeout, int errP) {
		// Mirrors NetLibSend, with fromAddrP and fromLen receiving the sender.
		return (short) (trap(libRefnum, socket, bufP, bufLen, flags, fromAddrP, fromLen,
				timeout, errP,732641963845651L));
	}

	public static int NetLibDmReceive(int libRefnum, int socket, int recBufP, int recBufLen, int recBufOffset,
			int flags, int fromAddrP, int fromLen, int timeout, int errP) {
		// Ten arguments; recBufOffset comes before flags.
		return (short) (trap(libRefnum, socket, recBufP, recBufLen, recBufOffset, flags,
				fromAddrP, fromLen, timeout, errP,2914073033353236L));
	}

	public static int NetLibGetHostByName(int libRefnum, int pName, int hostEntP, int buff, int timeout) {
		// The host entry address is returned unnarrowed.
		return (trap(libRefnum, pName, hostEntP, buff, timeout,2564095518747L));
	}

	public static int NetLibGetHostByAddr(int libRefnum, int ipAddrP, int ipLen, int nType, int hostEntP,
			int buff, int timeout) {
		// Seven arguments; the result is a full int.
		return (trap(libRefnum, ipAddrP, ipLen, nType, hostEntP, buff, timeout,42421392025639L));
	}

	public static int NetLibGetServByName(int libRefnum, int serviceName, int serviceProto, int servEnt,
			int buff, int timeout) {
		// Six arguments; the result is a full int.
		return (trap(libRefnum, serviceName, serviceProto, servEnt, buff, timeout,10260676913192L));
	}

	public static int NetLibGetMailExchangeByName(int libRefnum, int nameP, int func, int mxBuffP, int bufSize,
			int timeout, int errP) {
		// Seven arguments; the result comes through (short).
		return (short) (trap(libRefnum, nameP, func, mxBuffP, bufSize, timeout, errP,
				42148661602347L));
	}

	public static int NetLibIFGet(int libRefnum, int defaultInterfaceName, int ipAddrPP, int timeout) {
		// The status is masked to 16 bits.
		return 0xffff & (trap(libRefnum, defaultInterfaceName, ipAddrPP, timeout,710817130528L));
	}

	public static int NetLibIFAttach(int libRefnum, int ifNameP, int ifPortP, int timeout) {
		return 0xffff & (trap(libRefnum, ifNameP, ifPortP, timeout,659277522974L));
	}

	public static int NetLibIFDetach(int libRefnum, int ifNameP, int ifPortP, int timeout) {
		return 0xffff & (trap(libRefnum, ifNameP, ifPortP, timeout,659277522975L));
	}

	public static int NetLibIFUp(int libRefnum, int ifNameP, int ifPortP) {
		// Three arguments; the status is masked.
		return 0xffff & (trap(libRefnum, ifNameP, ifPortP,165356283939L));

	}

	public static int NetLibIFDown(int libRefnum, int ifNameP, int ifPortP, int immediate) {
		return 0xffff & (trap(libRefnum, ifNameP, ifPortP, immediate,659277522980L));
	}

	public static int NetLibSettingGet(int libRefnum, int settingNum, int valueP, int valueLenP) {
		// settingNum selects the setting; valueP and valueLenP receive its value and length.
		return 0xffff & (trap(libRefnum, settingNum, valueP, valueLenP,710817130524L));
	}

	public static int NetLibSettingSet(int libRefnum, int settingNum, int valueP, int valueLen) {
		// The same slots as NetLibSettingGet, but valueLen is a plain value.
		return 0xffff & (trap(libRefnum, settingNum, valueP, valueLen,715112097821L));
	}

	public static int NetLibIFSettingGet(int libRefnum, int ifName, int ifInstance, int settingNum, int valueP,
			int valueLenP) {
		// Six arguments; ifName and ifInstance select the interface.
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
		// Seven arguments; the result comes through (short).
		return (short) (trap(libRefnum, width, readFDsP, writeFDsP, exceptFDsP, timeout,
				errP,45447196485653L));
	}

	public static int NetLibMaster(int libRefnum, int cardNo, int msP, int msResh) {
		// Four arguments; the status is masked to 16 bits.
		return 0xffff & (trap(libRefnum, cardNo, msP, msResh,710817130522L));
	}

	public static int NetLibTracePutS(int libRefnum, int strP) {
		return 0xffff & (trap(libRefnum, strP,40802232368L));
	}

	public static int NetLibOpenConfig(int libRefnum, int index, int openFlags, int newConfigNameP) {
		// Four arguments; the status is masked.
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
		// Six arguments with nothing returned.
		trap(dstP, dstBitOffset, srcP, srcBitOffset, bitCount, maxSize,10260676913204L);
	}

	public static void NetLibBitPutFixed(int srcP, int elemCount, int elemSize, int maxSize, int dstBitOffset) {
		trap(srcP, elemCount, elemSize, maxSize, dstBitOffset,2568390486069L);
	}

	public static int NetLibBitGetFixed(int dstP, int elemCount, int elemSize, int srcBitOffset) {
		// The full int is returned.
		return (trap(dstP, elemCount, elemSize, srcBitOffset,646392621110L));
	}

	public static void NetLibBitPutUIntV(int srcP, int value, int maxSize, int dstBitOffset) {
		trap(srcP, value, maxSize, dstBitOffset,639950170167L);
	}

	public static int NetLibBitGetUIntV(int dstP, int maxSize, int srcBitOffset) {
		return (trap(dstP, maxSize, srcBitOffset,161061316664L));
	}

	public static void NetLibBitPutIntV(int srcP, int value, int maxSize, int dstBitOffset) {
		trap(srcP, value, maxSize, dstBitOffset,639950170169L);
	}

	public static int NetLibBitGetIntV(int dstP, int maxSize, int srcBitOffset) {
		return (trap(dstP, maxSize, srcBitOffset,161061316666L));
	}

	public static int SysNotifyRegister(int cardNo, int dbID, int notifyType, int callbackP, int priority,
			int userDataP) {
		// Six arguments; the status is masked to 16 bits.
		return 0xffff & (trap(cardNo, dbID, notifyType, callbackP, priority, userDataP,
				10297184133971L));
	}

	public static int SysNotifyUnregister(int cardNo, int dbID, int notifyType, int priority) {
		// The same cardNo, dbID and notifyType as the registration, plus priority.
		return 0xffff & (trap(cardNo, dbID, notifyType, priority,650687587156L));
	}

	public static int SysNotifyBroadcast(int notifyType) {
		// notifyType is forwarded as given.
		return 0xffff & (trap(notifyType,6442492757L));
	}

	public static int SysNotifyBroadcastDeferred(int notifyDetailsP, int broadcastDataSize) {
		// notifyDetailsP and broadcastDataSize are forwarded in order.
		return 0xffff & (trap(notifyDetailsP, broadcastDataSize,27917329238L));
	}

	public static int OmLocaleToOverlayDBName(int index, int buffer, int bufSize) {
		// buffer and bufSize give the output buffer.
		return 0xffff & (trap(index, buffer, bufSize,92341969839L));
	}

	public static int OmOverlayDBNameToLocale(int dbName, int valueP) {
		return 0xffff & (trap(dbName, valueP,23622558639L));
	}

	public static void OmGetCurrentLocale(int valueP) {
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
		// The routine address is returned as a full int.
		return (trap(id,8590500783L));
	}

	public static int PwdExists() {
		// A Boolean in the low byte.
		return 0xff & trap(2147525271L);
	}

	public static int PwdVerify(int password) {
		// password is forwarded as given; only the low byte of the result is kept.
		return 0xff & trap(password, 6442492568L);
	}

	public static void PwdSet(int inOldPassword, int newPwdHintP) {
		trap(inOldPassword, newPwdHintP,21474878105L);
	}

	public static void PwdRemove() {
		trap(41626L);
	}

	public static int PenOpen() {
		// The Pen statuses are masked to 16 bits.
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
		// penPointP receives the raw point.
		return 0xffff & trap(penPointP, 6442492528L);
	}

	public static int PenResetCalibration() {
		return 0xffff & trap(2147525236L);
	}

	public static int PenCalibrate(int digTopLeftPointP, int digBotRightPointP, int scrTopLeftPointP,
			int scrBotRightPointP) {
		// Four point addresses: two digitiser corners and two screen corners.
		return 0xffff & (trap(digTopLeftPointP, digBotRightPointP, scrTopLeftPointP,
				scrBotRightPointP, 367219745393L));
	}

	public static int PenRawToScreen(int pointP) {
		// pointP is converted in place.
		return 0xffff & trap(pointP, 6442492530L);
	}

	public static int PenScreenToRaw(int pointP) {
		return 0xffff & trap(pointP, 6442492531L);
	}

	public static void InsPtInitialize() {
		trap(41384L);
	}

	public static void InsPtSetLocation(int x, int y) {
		// x and y are passed as values.
		trap(x, y, 42949714345L);
	}

	public static void InsPtGetLocation(int xP, int yP) {
		// xP and yP receive the location.
		trap(xP, yP, 21474877866L);
	}

	public static void InsPtEnable(int enable) {
		trap(enable,12884943275L);
	}

	public static int InsPtEnabled() {
		// A Boolean in the low byte.
		return 0xff & trap(2147525036L);
	}

	public static void InsPtSetHeight(int height) {
		trap(height,8589975981L);
	}

	public static int InsPtGetHeight() {
		// The height is a signed 16-bit value.
		return (short) trap(2147525038L);
	}

	public static void InsPtCheckBlink() {
		trap(41391L);
	}

	public static void EvtAddEventToQueue(int event) {
		// event is the address of the event to queue.
		trap(event,4295008539L);
	}

	public static void EvtAddUniqueEventToQueue(int event, int id, int inPlace) {
		// event, id and inPlace are forwarded in order.
		trap(event, id, inPlace,98784289526L);
	}

	public static void EvtCopyEvent(int src, int dest) {
		trap(src, dest,21474877724L);
	}

	public static void EvtGetEvent(int eventP, int timeoutP) {
		// eventP receives the event; timeoutP is forwarded as given.
		trap(eventP, timeoutP,21474877725L);
	}

	public static int EvtEventAvail() {
		// A Boolean in the low byte.
		return 0xff & trap(2147525324L);
	}

	public static void EvtGetPen(int pScreenX, int pScreenY, int pPenDown) {
		// The three addresses receive x, y and the pen state.
		trap(pScreenX, pScreenY, pPenDown,90194354462L);
	}

	public static void SysUnimplemented() {
		trap(41098L);
	}

	public static void SysColdBoot(int cardP, int dbNameP, int sdbNameP, int launchFlagsP, int resetP) {
		// Five arguments with nothing returned.
		trap(cardP, dbNameP, sdbNameP, launchFlagsP, resetP,1464583889035L);
	}

	public static void SysInit() {
		trap(41130L);
	}

	public static void SysReset() {
		trap(41100L);
	}

	public static void SysDoze(int inOnlyWakeupOnEvents) {
		// inOnlyWakeupOnEvents is forwarded as given.
		trap(inOnlyWakeupOnEvents,12884942989L);
	}

	public static int SysSetPerformance(int waitCount, int mode) {
		// waitCount and mode are forwarded; the status is masked.
		return 0xffff & trap(waitCount, mode,23622361269L);
	}

	public static void SysSleep(int inDeep, int inEnableWake) {
		trap(inDeep, inEnableWake,64424550578L);
	}

	public static int SysSetAutoOffTime(int seconds) {
		// seconds is forwarded; the result is masked to 16 bits.
		return 0xffff & trap(seconds,10737459392L);
	}

	public static int SysTicksPerSecond() {
		// The tick rate is masked to 16 bits; divide a TimGetTicks count by it to get seconds, so
		// 500 ticks at 100 per second is 5 seconds.
		return 0xffff & trap(2147525353L);
	}

	public static int SysLaunchConsole() {
		return 0xffff & trap(2147524798L);
	}

	public static int SysHandleEvent(int event) {
		// A Boolean in the low byte.
		return 0xff & trap(event, 6442492073L);
	}

	public static void SysUILaunch() {
		trap(41122L);
	}

	public static int SysUIAppSwitch(int card, int dbID, int cmd, int cmdPBP) {
		// Used by AppLaunchWithCommand, which treats any nonzero 16-bit status as a failed launch.
		return 0xffff & (trap(card, dbID, cmd, cmdPBP, 659277521063L)) ;
	}

	public static int SysCurAppDatabase(int cardNo, int dbIDP) {
		// dbIDP receives the ID; cardNo is passed first.
		return 0xffff & (trap(cardNo, dbIDP,23622361260L));
	}

	public static int SysBroadcastActionCode(int code, int paramP) {
		return 0xffff & (trap(code, paramP, 40802230409L));
	}

	public static int SysAppLaunch(int cardNo, int dbID, int launchFlags, int cmd, int cmdPBP, int resultP) {
		// Used by AppCallWithCommand with launchFlags 0; resultP receives the launched
		// application's result.
		return 0xffff & ( trap(cardNo, dbID, launchFlags, cmd, cmdPBP, resultP, 10606421778574L));
	}

	public static int SysNewOwnerID() {
		return 0xffff & (trap(2147524771L));
	}

	public static int SysSetA5(int n) {
		// The result is returned unnarrowed.
		return  trap(n,6442492049L);
	}

	public static int SysAppStartup(int appInfoPP, int prevGlobalsP, int globalSizeP) {
		// Three arguments; the status is masked to 16 bits.
		return 0xffff & (trap(appInfoPP, prevGlobalsP, globalSizeP,92341837967L));
	}

	public static int SysAppExit(int appInfoP, int prevGlobalsP, int globalSizeP) {
		// The same argument slots as SysAppStartup.
		return 0xffff & (trap(appInfoP, prevGlobalsP, globalSizeP,92341837968L));
	}

	public static int SysUIBusy(int pException, int operation) {
		return 0xffff & (trap(pException, operation,66572034853L));
	}

	public static int SysLCDContrast(int newContrast, int set) {
		// Only the low byte is kept.
		return 0xff & trap(newContrast, set,66572034891L);
	}

	public static int SysLCDBrightness(int newLevel, int set) {
		return 0xff & trap(newLevel, set,66572034941L);
	}

	public static void SysBatteryDialog() {
		trap(41147L);
	}

	public static int SysSetTrapAddress(int trapNum, int procAddress) {
		// trapNum and procAddress are forwarded; the status is masked.
		return 0xffff & (trap(trapNum, procAddress,40802230418L));
	}

	public static int SysGetTrapAddress(int trapNum) {
		// The address is returned as a full int.
		return trap(trapNum,8589975699L);
	}

	public static int SysDisableInts() {
		// The previous status is masked to 16 bits and can later be passed to SysRestoreStatus.
		return 0xffff & (trap(2147524773L));
	}

	public static void SysRestoreStatus(int statusReg) {
		// Takes the value returned by SysDisableInts.
		trap(statusReg,8589975718L);
	}

	public static int SysGetOSVersionString() {
		// The string address is returned unnarrowed.
		return trap(41763L);
	}

	public static int SysGetROMToken(int cardNo, int token, int dataP, int sizeP) {
		// Four arguments; dataP and sizeP receive the token data and its size.
		return 0xffff & (trap(cardNo, token, dataP, sizeP, 642097652544L));
	}

	public static int SysLibInstall(int stub, int refNumP) {
		// refNumP receives the library reference.
		return 0xffff & (trap(stub, refNumP,23622361271L));
	}

	public static int SysLibLoad(int libTypeP, int libCreatorP, int refNumP) {
		// Three arguments; refNumP receives the reference.
		return 0xffff & (trap(libTypeP, libCreatorP, refNumP,92341838508L));
	}

	public static int SysLibRemove(int refNum) {
		return 0xffff & (trap(refNum,10737459384L));
	}

	public static int SysLibFind(int libName, int refNumP) {
		// libName is the address of the name; refNumP receives the reference.
		return 0xffff & (trap(libName, refNumP,23622361274L));
	}
	public static int SysTaskID(){
		// The task ID is returned unnarrowed.
		return trap(2147524766L);
	}
	public static int SysTaskSetTermProc(int id,int procP){
		return 0xffff & (trap(id,procP,23622361249L));
	}
	public static int SysLibTblEntry (int refNum){
		return trap(refNum,8589975737L);
	}
	public static int SysLibOpen(int refNum){
		// SysLibOpen, SysLibClose, SysLibSleep and SysLibWake are passed the same constants that
		// ExgLib, NetLib, INetLib, Ir and Ser wrappers reuse for their library reference.
		return 0xffff & (trap(refNum,10737461249L));
	}
	public static int SysLibClose(int refNum){
		return 0xffff & (trap(refNum,10737461250L));
	}
	public static int SysLibSleep(int refNum){
		return 0xffff & (trap(refNum,10737461251L));
	}
	public static int SysLibWake(int refNum){
		return 0xffff & (trap(refNum,10737461252L));
	}
	public static int SysTranslateKernelErr(int err){
		return 0xffff & (trap(err,10737459348L));
	}
	public static int SysTaskCreate(int idP, int creator, int codeP, int stackP, int stackSize, int priority, int name, int attr){
		// Eight arguments in declared order; idP receives the new task ID.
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
		// semaphoreIDP receives the ID; semId and initValue are passed as values.
		return 0xffff & (trap(semaphoreIDP,semId,initValue,92341837973L));
	}
	public static int SysSemaphoreDelete(int semaphoreID){
		return 0xffff & (trap(semaphoreID,6442492054L));
	}
	public static int SysSemaphoreWait(int semaphoreID, int flags, int timeout){
		// Three arguments; the status is masked.
		return 0xffff & (trap(semaphoreID,flags,timeout,92341837975L));
	}
	public static int SysSemaphoreSignal(int semaphoreID){
		return 0xffff & (trap(semaphoreID,6442492056L));
	}
	public static int SysSemaphoreSet(int semaphoreID){
		return 0xffff & (trap(semaphoreID,6442492068L));
	}
	public static int SysResSemaphoreCreate(int semaphoreIDP, int initOwned){
		// semaphoreIDP receives the ID.
		return 0xffff & (trap(semaphoreIDP,initOwned,23622361262L));
	}
	public static int SysResSemaphoreDelete(int semaphoreID){
		return 0xffff & (trap(semaphoreID,6442492079L));
	}
	public static int SysResSemaphoreReserve(int semaphoreID, int timeout, int onBehalfOfTask){
		// Three arguments; the status is masked.
		return 0xffff & (trap(semaphoreID,timeout,onBehalfOfTask,92341838000L));
	}
	public static int SysResSemaphoreRelease(int semaphoreID){
		return 0xffff & (trap(semaphoreID,6442492081L));
	}
	public static int SysTimerCreate(int timerIDP, int type, int startTime, int interval, int callback){
		// Five arguments; timerIDP receives the ID.
		return 0xffff & (trap(timerIDP,type,startTime,interval,callback,1466731372697L));
	}
	public static int SysTimerDelete(int timerID){
		return 0xffff & (trap(timerID,6442492095L));
	}
	public static int SysTimerWrite(int timerID, int startTime){
		return 0xffff & (trap(timerID,startTime,23622361242L));
	}
	public static int SysTimerRead(int timerID, int timeP){
		// timeP receives the time.
		return 0xffff & (trap(timerID,timeP,23622361284L));
	}

/**
 * Static wrapper methods, each of which forwards its arguments together with a
 * fixed trap code to OSBase.trap.
 */
    public static int SysKernelInfo(int infoP) {
        // infoP is forwarded as given; the status is masked to 16 bits.
        return OSBase.trap(infoP, 6442492093L) & 0xFFFF;
    }

    public static int SysCreateDataBaseList(int creator, int type, int dbNameP, int dbIDP, int ignoreSeeds) {
        // Five arguments; only the low byte of the result is kept.
        return (OSBase.trap(creator, type, dbNameP, dbIDP, ignoreSeeds, 1475321307867L) & 0xff);
    }

    public static int SysCreatePanelList(int dbNameP, int dbIDP) {
        // Only the low byte is kept.
        return OSBase.trap(dbNameP, dbIDP, 23622361820L) & 0xff;
    }

    public static int SysBatteryInfo(int set, int warnThreshP, int criticalThreshP, int maxTicksP, int kindP,
            int pluggedInP, int powerOnP) {
        // Seven arguments in declared order; the status is masked to 16 bits.
        return OSBase.trap(set, warnThreshP, criticalThreshP, maxTicksP, kindP, pluggedInP, powerOnP, 58641336017700L) & 0xFFFF;
    }

    public static int SysBatteryInfoV20(int set, int tempWarnThreshP, int tempCriticalThreshP, int kindP,
            int pluggedInP, int maxTicksP) {
        // Six slots whose order differs from SysBatteryInfo: kindP and pluggedInP come before
        // maxTicksP.
        return OSBase.trap(set, tempWarnThreshP, tempCriticalThreshP, kindP, pluggedInP, maxTicksP, 14660870906038L) & 0xFFFF;
    }

    public static int SysGetStackInfo(int startPP, int endPP) {
        // startPP and endPP receive addresses; only the low byte is kept.
        return OSBase.trap(startPP, endPP, 23622361917L) & 0xff;
    }

    public static int SysMailboxCreate(int creator, int queueID, int requeue) {
        // Three arguments; the status is masked.
        return OSBase.trap(creator, queueID, requeue, 92341838521L) & 0xFFFF;
    }

    public static int SysMailboxDelete(int queueID) {
        return OSBase.trap(queueID, 6442492602L) & 0xFFFF;
    }

    public static int SysMailboxFlush(int queueID) {
        return OSBase.trap(queueID, 6442492603L) & 0xFFFF;
    }

    public static int SysMailboxSend(int queueID, int item, int priority) {
        // queueID, item and priority are forwarded in order.
        return OSBase.trap(queueID, item, priority, 92341838524L) & 0xFFFF;
    }

    public static int SysMailboxWait(int queueID, int creatorP, int itemP, int timeout) {
        // creatorP and itemP receive the message.
        return OSBase.trap(queueID, creatorP, itemP, timeout, 367219745469L) & 0xFFFF;
    }

    public static int SysEvGroupCreate(int handle, int masksP, int reclist) {
        // Three arguments; the status is masked.
        return OSBase.trap(handle, masksP, reclist, 92341838536L) & 0xFFFF;
    }

    public static int SysEvGroupSignal(int handle, int eventFlags, int sigmask, int useror) {
        // Four arguments; the status is masked.
        return OSBase.trap(handle, eventFlags, sigmask, useror, 367219745481L) & 0xFFFF;
    }

    public static int SysEvGroupRead(int handle, int eventFlagsP) {
        return OSBase.trap(handle, eventFlagsP, 23622361802L) & 0xFFFF;
    }

    public static int SysEvGroupWait(int handle, int mask, int matchAny, int eventsP, int timeout) {
        // Five arguments; eventsP receives the flags.
        return OSBase.trap(handle, mask, matchAny, eventsP, timeout, 1466731373259L) & 0xFFFF;
    }

    public static int PrefOpenPreferenceDBV10() {
        // The database reference is returned unnarrowed.
        return OSBase.trap(41515L);
    }

    public static int PrefOpenPreferenceDB(int save) {
        // save is forwarded; the reference comes back as a full int.
        return OSBase.trap(save, 12884943584L);
    }

    public static void PrefGetPreferences(int systemPreferencesP) {
        // systemPreferencesP receives the preferences.
        OSBase.trap(systemPreferencesP, 4295008812L);
    }

    public static void PrefSetPreferences(int systemPreferencesP) {
        OSBase.trap(systemPreferencesP, 4295008813L);
    }

    public static int PrefGetPreference(int choice) {
        // choice is shifted into the high byte, and the value is returned unnarrowed, so 32-bit
        // preferences survive.
        return OSBase.trap((choice << 8), 10737459921L);
    }

    public static void PrefSetPreference(int choice, int value) {
        // choice is shifted, value is not.
        OSBase.trap((choice << 8), value, 38654747346L);
    }

    public static int PrefGetAppPreferences(int creatorID, int id, int prefsP, int prefsSize, int saved) {
        // (short) sign-extends; in Palm OS a negative result means no preference was found.
        return (short) OSBase.trap(creatorID, id, prefsP, prefsSize, saved, 1750199214803L);
    }

    public static int PrefGetAppPreferencesV10(int creatorID, int id, int prefsP, int prefsSize) {
        // Four arguments; only the low byte is kept.
        return OSBase.trap(creatorID, id, prefsP, prefsSize, 440234189358L) & 0xFF;
    }

    public static void PrefSetAppPreferences(int creatorID, int id, int version, int prefsP, int prefsSize,
            int saved) {
        // Six arguments with nothing returned.
        OSBase.trap(creatorID, id, version, prefsP, prefsSize, saved, 7262789739220L);
    }

    public static void PrefSetAppPreferencesV10(int creatorID, int id, int version, int prefsP) {
        // Four arguments with nothing returned.
        OSBase.trap(creatorID, id, version, prefsP, 438086705711L);
    }

    public static int SerialMgrInstall() {
        // The status is masked to 16 bits.
        return OSBase.trap(2147525479L) & 0xffff;
    }

    public static int SrmOpen(int serPortId, int baud, int portIdP) {
        // portIdP receives the port.
        return OSBase.trap(serPortId, baud, portIdP, 92341904231L) & 0xffff;
    }

    public static int SrmOpenBackground(int serPortId, int baud, int portIdP) {
        // Same arguments as SrmOpen.
        return OSBase.trap(serPortId, baud, portIdP, 92341969767L) & 0xffff;
    }

    public static int SrmClose(int portId) {
        return OSBase.trap(portId, 10737656679L) & 0xffff;
    }

    public static int SrmSleep() {
        // SrmSleep and SrmWake take no arguments.
        return OSBase.trap(2147787623L) & 0xffff;
    }

    public static int SrmWake() {
        return OSBase.trap(2147853159L) & 0xffff;
    }

    public static int SrmGetDeviceCount(int countP) {
        // countP receives the count.
        return OSBase.trap(countP, 6442885991L) & 0xffff;
    }

    public static int SrmGetDeviceInfo(int item, int deviceInfoP) {
        // item selects the device, and deviceInfoP receives its details.
        return OSBase.trap(item, deviceInfoP, 23622820711L) & 0xffff;
    }

    public static int SrmGetStatus(int portId, int statusFlagsP, int errFlagsP) {
        // statusFlagsP and errFlagsP receive the flags.
        return OSBase.trap(portId, statusFlagsP, errFlagsP, 161061839719L) & 0xffff;
    }

    public static int SrmClearErr(int portId) {
        return OSBase.trap(portId, 10738049895L) & 0xffff;
    }

    public static int SrmControl(int portId, int op, int valueP, int valueLenP) {
        // op selects the control operation.
        return OSBase.trap(portId, op, valueP, valueLenP, 710817784679L) & 0xffff;
    }

    public static int SrmSend(int portId, int bufP, int bufLen, int errP) {
        // The byte count is returned unnarrowed; the error goes through errP.
        return OSBase.trap(portId, bufP, bufLen, errP, 642098373479L);
    }

    public static int SrmSendWait(int portId) {
        return OSBase.trap(portId, 10738246503L) & 0xffff;
    }

    public static int SrmSendCheck(int portId, int numBytesP) {
        // numBytesP receives the count.
        return OSBase.trap(portId, numBytesP, 40803083111L) & 0xffff;
    }

    public static int SrmSendFlush(int portId) {
        return OSBase.trap(portId, 10738377575L) & 0xffff;
    }

    public static int SrmReceive(int portId, int rcvBufP, int numBytes, int timeOut, int errP) {
        // Mirrors SrmSend: the count is unnarrowed and the error goes through errP.
        return OSBase.trap(portId, rcvBufP, numBytes, timeOut, errP, 2566243984231L);
    }

    public static int SrmReceiveWait(int portId, int count, int timeout) {
        // count and timeout are forwarded as given.
        return OSBase.trap(portId, count, timeout, 161062364007L) & 0xffff;
    }

    public static int SrmReceiveCheck(int portId, int numBytesP) {
        return OSBase.trap(portId, numBytesP, 40803345255L) & 0xffff;
    }

    public static int SrmReceiveFlush(int portId, int timeout) {
        return OSBase.trap(portId, timeout, 40803410791L) & 0xffff;
    }

    public static int SrmSetReceiveBuffer(int portId, int bufP, int bufLen) {
        // bufP and bufLen give the buffer.
        return OSBase.trap(portId, bufP, bufLen, 165357527911L) & 0xffff;
    }

    public static int SrmReceiveWindowOpen(int portId, int bufPP, int bufSizeP) {
        // The buffer address and size come back through bufPP and bufSizeP, and
        // SrmReceiveWindowClose later reports how many bytes were used.
        return OSBase.trap(portId, bufPP, bufSizeP, 161062626151L) & 0xffff;
    }

    public static int SrmReceiveWindowClose(int portId, int bytesPulled) {
        // bytesPulled is the number of bytes taken from the window that SrmReceiveWindowOpen
        // exposed.
        return OSBase.trap(portId, bytesPulled, 40803607399L) & 0xffff;
    }

    public static int SrmSetWakeupHandler(int portId, int wakeupProcP, int refCon) {
        // wakeupProcP is the address of a callback; refCon is passed to it.
        return OSBase.trap(portId, wakeupProcP, refCon, 161062757223L) & 0xffff;
    }

    public static int SrmPrimeWakeupHandler(int portId, int minBytes) {
        return OSBase.trap(portId, minBytes, 45098705767L) & 0xffff;
    }

    public static int SlkOpen() {
        // SlkOpen and SlkClose take no arguments.
        return OSBase.trap(2147524817L) & 0xffff;
    }

    public static int SlkClose() {
        return OSBase.trap(2147524818L) & 0xffff;
    }

    public static int SlkOpenSocket(int portId, int lockedPort, int pktRcvQSize) {
        // Three arguments; the status is masked.
        return OSBase.trap(portId, lockedPort, pktRcvQSize, 169651249363L) & 0xffff;
    }

    public static int SlkCloseSocket(int refNum) {
        return OSBase.trap(refNum, 10737459412L) & 0xffff;
    }

    public static int SlkSocketRefNum(int socketId, int refNumP) {
        // refNumP receives the reference.
        return OSBase.trap(socketId, refNumP, 40802230485L) & 0xffff;
    }

    public static int SlkSocketSetTimeout(int refNum, int timeout) {
        return OSBase.trap(refNum, timeout, 40802230486L) & 0xffff;
    }

    public static int SlkFlushSocket(int refNum, int discardedBytes) {
        return OSBase.trap(refNum, discardedBytes, 40802230487L) & 0xffff;
    }

    public static int SlkSetSocketListener(int refNum, int socketListenerP) {
        return OSBase.trap(refNum, socketListenerP, 40802230488L) & 0xffff;
    }

    public static int SlkSendPacket(int refNum, int txDataChunksP) {
        // txDataChunksP is the address of the chunk list.
        return OSBase.trap(refNum, txDataChunksP, 23622361305L) & 0xffff;
    }

    public static int SlkReceivePacket(int refNum, int dataRequiredP, int timeout, int rcvDataChunkListP,
            int rcvDataChunkCnt, int rcvDataLen) {
        // Six arguments; the status is masked to 16 bits.
        return OSBase.trap(refNum, dataRequiredP, timeout, rcvDataChunkListP, rcvDataChunkCnt, rcvDataLen, 12479027519706L) & 0xffff;
    }

    public static int SlkSysPktDefaultResponse(int refNum, int rxHeaderP) {
        return OSBase.trap(refNum, rxHeaderP, 23622361307L) & 0xffff;
    }

    public static int SlkProcessRPC(int funcID, int fragment) {
        // funcID and fragment are forwarded in order.
        return OSBase.trap(funcID, fragment, 23622361308L) & 0xffff;
    }

    public static int SndInit() {
        return OSBase.trap(2147525168L) & 0xffff;
    }

    public static void SndSetDefaultVolume(int alarmAmpP, int sysAmpP, int masterAmpP) {
        // The three addresses give the volume levels.
        OSBase.trap(alarmAmpP, sysAmpP, masterAmpP, 90194354737L);
    }

    public static void SndGetDefaultVolume(int alarmAmpP, int sysAmpP, int masterAmpP) {
        // The three addresses receive the volumes.
        OSBase.trap(alarmAmpP, sysAmpP, masterAmpP, 90194354738L);
    }

    public static int SndDoCmd(int chanP, int cmdP, int noWait) {
        // chanP and cmdP are addresses; noWait is a value.
        return OSBase.trap(chanP, cmdP, noWait, 100931772979L) & 0xffff;
    }

    public static void SndPlaySystemSound(int sound) {
        // sound is shifted into the high byte.
        OSBase.trap((sound << 8), 8589976116L);
    }

    public static int SndPlaySmf(int chanP, int type, int bufferP, int length, int amp, int interruptP, int params) {
        // type is shifted, the other values are not.
        return OSBase.trap(chanP, (type << 8), bufferP, length, amp, interruptP, params, 27863600374445L) & 0xffff;
    }

    public static int SndCreateMidiList(int creator, int multipleP, int thCountP, int titlesP) {
        // Four arguments; only the low byte is kept.
        return OSBase.trap(creator, multipleP, thCountP, titlesP, 504658698926L) & 0xFF;
    }

    public static int SndPlaySmfResource(int resTypeOrChunk, int bufferP, int length) {
        // length is shifted into the high byte.
        return OSBase.trap(resTypeOrChunk, bufferP, (length << 8), 113816675182L) & 0xffff;
    }

    public static int StrCopy(int dst, int src) {
        // The destination address is returned unnarrowed.
        return OSBase.trap(dst, src, 21474877637L);
    }

    public static int StrNCopy(int dst, int src, int n) {
        // n is forwarded as given.
        return OSBase.trap(dst, src, n, 94489322190L);
    }

    public static int StrCat(int dst, int src) {
        return OSBase.trap(dst, src, 21474877638L);
    }

    public static int StrNCat(int dst, int src, int n) {
        return OSBase.trap(dst, src, n, 94489322198L);
    }

    public static int StrLen(int str) {
        // The length comes through (short).
        return (short) OSBase.trap(str, 6442492103L);
    }

    public static int StrCompare(int str1P, int str2P) {
        // The sign of the (short) result tells the order.
        return (short) OSBase.trap(str1P, str2P, 23622361288L);
    }

    public static int StrNCompare(int str1P, int str2P, int len) {
        // len is forwarded as given.
        return (short) OSBase.trap(str1P, str2P, len, 92341838573L);
    }

    public static int StrCaselessCompare(int str1P, int str2P) {
        return (short) OSBase.trap(str1P, str2P, 23622361290L);
    }

    public static int StrNCaselessCompare(int s1P, int s2P, int len) {
        // Three arguments; the (short) result keeps its sign.
        return (short) OSBase.trap(s1P, s2P, len, 92341838574L);
    }

    public static int StrToLower(int dst, int src) {
        // The destination address is returned.
        return OSBase.trap(dst, src, 21474877647L);
    }

    public static int StrIToA(int s, int i) {
        // The address of s is returned unnarrowed.
        return OSBase.trap(s, i, 21474877641L);
    }

    public static int StrIToH(int s, int i) {
        return OSBase.trap(s, i, 21474877643L);
    }

    public static int StrLocalizeNumber(int s, int dstP, int thouSep) {
        // Three arguments; the address is returned.
        return OSBase.trap(s, dstP, thouSep, 133144027895L);
    }

    public static int StrDelocalizeNumber(int s, int dstP, int thouSep) {
        return OSBase.trap(s, dstP, thouSep, 133144027896L);
    }

    public static int StrChr(int str, int chr) {
        // The address is returned unnarrowed, 0 when not found.
        return OSBase.trap(str, chr, 25769844940L);
    }

    public static int StrStr(int str, int token) {
        return OSBase.trap(str, token, 21474877645L);
    }

    public static int StrAToI(int str) {
        // The number is returned as a full int.
        return OSBase.trap(str, 6442492110L);
    }

    public static int StrVPrintF(int formatStr, int formatArgs, int listP) {
        // The character count comes through (short).
        return (short) OSBase.trap(formatStr, formatArgs, listP, 92341838559L);
    }

    public static int EvtSysInit() {
        // The status is masked to 16 bits.
        return OSBase.trap(2147524895L) & 0xffff;
    }

    public static void EvtGetSysEvent(int eventP, int timeout) {
        // eventP receives the event.
        OSBase.trap(eventP, timeout, 21474877728L);
    }

    public static int EvtSysEventAvail(int ignorePenDownsP) {
        // Only the low byte is kept.
        return OSBase.trap(ignorePenDownsP, 15032427213L) & 0xFF;
    }

    public static int EvtProcessSoftKeyStroke(int keyDown, int modifiers) {
        return OSBase.trap(keyDown, modifiers, 23622361377L) & 0xffff;
    }

    public static int EvtSetPenQueuePtr(int penQueueP, int penQSize) {
        // penQueueP and penQSize describe the queue.
        return OSBase.trap(penQueueP, penQSize, 23622361379L) & 0xffff;
    }

    public static int EvtPenQueueSize() {
        // The size is returned unnarrowed.
        return OSBase.trap(2147524900L);
    }

    public static int EvtFlushPenQueue() {
        return OSBase.trap(2147524901L) & 0xffff;
    }

    public static int EvtEnqueuePenPoint(int ptP) {
        return OSBase.trap(ptP, 6442492198L) & 0xffff;
    }

    public static int EvtDequeuePenStrokeInfo(int slenP, int clenP) {
        // slenP and clenP receive the stroke lengths.
        return OSBase.trap(slenP, clenP, 23622361383L) & 0xffff;
    }

    public static int EvtDequeuePenPoint(int retP) {
        return OSBase.trap(retP, 6442492200L) & 0xffff;
    }

    public static int EvtFlushNextPenStroke() {
        return OSBase.trap(2147524905L) & 0xffff;
    }

    public static int EvtSetKeyQueuePtr(int keyQueueP, int keyQSize) {
        // keyQueueP and keyQSize describe the queue.
        return OSBase.trap(keyQueueP, keyQSize, 23622361386L) & 0xffff;
    }

    public static int EvtKeyQueueSize() {
        return OSBase.trap(2147524907L);
    }

    public static int EvtFlushKeyQueue() {
        return OSBase.trap(2147524908L) & 0xffff;
    }

    public static int EvtEnqueueKey(int ascii, int keycode, int modifiers) {
        // Three arguments; the status is masked.
        return OSBase.trap(ascii, keycode, modifiers, 182536151341L) & 0xffff;
    }

    public static int EvtKeyQueueEmpty() {
        // A Boolean in the low byte.
        return OSBase.trap(2147524913L) & 0xFF;
    }

    public static int EvtDequeueKeyEvent(int eventP, int priorEvent) {
        return OSBase.trap(eventP, priorEvent, 27917328686L) & 0xffff;
    }

    public static int EvtGetPenBtnList(int numButtonsP) {
        // The list address is returned unnarrowed.
        return OSBase.trap(numButtonsP, 4295008546L);
    }

    public static int EvtGetSilkscreenAreaList(int numAreasP) {
        return OSBase.trap(numAreasP, 4295009227L);
    }

    public static int EvtWakeup() {
        return OSBase.trap(2147524911L) & 0xffff;
    }

    public static int EvtResetAutoOffTimer() {
        return OSBase.trap(2147524912L) & 0xffff;
    }

    public static int EvtSetAutoOffTimer(int seconds, int count) {
        // seconds is shifted into the high byte.
        return OSBase.trap((seconds << 8), count, 45097198509L) & 0xffff;
    }

    public static void EvtEnableGraffiti(int enableIt) {
        OSBase.trap(enableIt, 12884943154L);
    }

    public static int EvtSetNullEventTick(int tick) {
        // Only the low byte is kept.
        return OSBase.trap(tick, 6442492901L) & 0xFF;
    }

    public static int SysBinarySearch(int baseP, int itemSize, int sortItem, int itemP, int comparF, int other,
            int foundPoint, int makeSpaceAt) {
        // Eight arguments; only the low byte of the Boolean result is kept.
        return (OSBase.trap(baseP, itemSize, sortItem, itemP, comparF, other, foundPoint, makeSpaceAt, 115824530596595L)) & 0xFF;
    }

    public static void SysInsertionSort(int baseAddr, int numOfElements, int elementSize, int comparF, int other) {
        // Five arguments; comparF is a callback and other is passed to it.
        OSBase.trap(baseAddr, numOfElements, elementSize, comparF, other, 1808181273267L);
    }

    public static void SysQSort(int baseAddr, int numOfElements, int elementSize, int comparF, int other) {
        // Same arguments as SysInsertionSort.
        OSBase.trap(baseAddr, numOfElements, elementSize, comparF, other, 1808181272747L);
    }

    public static void SysCopyStringResource(int string, int resId) {
        OSBase.trap(string, resId, 25769844924L);
    }

    public static int SysFormPointerArrayToStrings(int charPtrsP, int stringsCount) {
        // The address is returned unnarrowed.
        return OSBase.trap(charPtrsP, stringsCount, 25769844929L);
    }

    public static int SysRandom(int seed) {
        // (short) sign-extends the low 16 bits; in Palm OS, seed 0 continues the current sequence.
        return (short) OSBase.trap(seed, 6442492098L);
    }

    public static int SysStringByIndex(int resID, int strIndex, int strP, int strLen) {
        // Four arguments; the address is returned.
        return OSBase.trap(resID, strIndex, strP, strLen, 712964612853L);
    }

    public static int SysErrString(int err, int errStrP, int errStrLen) {
        // Three arguments; the address is returned.
        return OSBase.trap(err, errStrP, errStrLen, 163208798964L);
    }

    public static int TxtByteAttr(int theByte) {
        // Only the low byte is kept.
        return OSBase.trap(theByte, 15032492715L) & 0xFF;
    }

    public static int TxtCharAttr(int theChar) {
        // The attributes are masked to 16 bits.
        return OSBase.trap(theChar, 10737590955L) & 0xFFFF;
    }

    public static int TxtCharXAttr(int theChar) {
        return OSBase.trap(theChar, 10737656491L) & 0xFFFF;
    }

    public static int TxtCharSize(int theChar) {
        return OSBase.trap(theChar, 10737722027L) & 0xFFFF;
    }

    public static int TxtCharWidth(int theChar) {
        // A signed 16-bit width.
        return (short) OSBase.trap(theChar, 10738901675L);
    }

    public static int TxtGetPreviousChar(int text, int offset, int offP) {
        // offP receives the offset.
        return OSBase.trap(text, offset, offP, 92342166187L) & 0xFFFF;
    }

    public static int TxtGetNextChar(int text, int offset, int offP) {
        return OSBase.trap(text, offset, offP, 92342231723L) & 0xFFFF;
    }

    public static int TxtGetChar(int text, int offset) {
        // text and offset are forwarded in order.
        return OSBase.trap(text, offset, 23622820523L) & 0xFFFF;
    }

    public static int TxtSetNextChar(int text, int offset, int nextChar) {
        return OSBase.trap(text, offset, nextChar, 96637330091L) & 0xFFFF;
    }

    public static int TxtReplaceStr(int intoHTextPP, int intoTextP, int fromTextP, int insPtOffset) {
        // Four arguments; the status is masked.
        return OSBase.trap(intoHTextPP, intoTextP, fromTextP, insPtOffset, 440234975915L) & 0xFFFF;
    }

    public static int TxtParamString(int templateP, int param0P, int param1P, int param2P, int param3P) {
        // Five arguments; the address is returned unnarrowed.
        return OSBase.trap(templateP, param0P, param1P, param2P, param3P, 1464585593515L);
    }

    public static int TxtCharBounds(int text, int offset, int posP, int heightP) {
        return OSBase.trap(text, offset, posP, heightP, 367220335275L) & 0xFFFF;
    }

    public static int TxtGetTruncationOffset(int text, int width) {
        // The offset is returned as a full int.
        return OSBase.trap(text, width, 23623869099L);
    }

    public static int TxtFindString(int str, int token, int posP, int lengthP) {
        // A Boolean in the low byte.
        return OSBase.trap(str, token, posP, lengthP, 367220466347L) & 0xFF;
    }

    public static int TxtWordBounds(int text, int length, int pos, int startP, int endP) {
        return OSBase.trap(text, length, pos, startP, endP, 1466732225195L) & 0xff;
    }

    public static int TxtCharEncoding(int theChar) {
        return OSBase.trap(theChar, 10738377387L) & 0xFF;
    }

    public static int TxtStrEncoding(int text) {
        return OSBase.trap(text, 6443475627L) & 0xFF;
    }

    public static int TxtMaxEncoding(int encoding, int charSize) {
        // Both arguments are shifted into the high byte: encodings 1 and 2 go in as 0x100 and
        // 0x200.
        return OSBase.trap(encoding << 8, charSize << 8, 45098312363L) & 0xFF;
    }

    public static int TxtEncodingName(int encoding) {
        // encoding is shifted, and the name address is returned unnarrowed.
        return OSBase.trap(encoding << 8, 8591024811L);
    }

    public static int TxtTransliterate(int text, int len, int mode, int mappingP, int funcID) {
        // Five arguments; the status is masked.
        return OSBase.trap(text, len, mode, mappingP, funcID, 1745905427115L) & 0xFFFF;
    }

    public static int TxtCharIsValid(int theChar) {
        return OSBase.trap(theChar, 10738705067L) & 0xFF;
    }

    public static int TxtCaselessCompare(int str1P, int n1, int str2P, int n2, int enc, int loc) {
        // (short) keeps the sign of the comparison.
        return (short) OSBase.trap(str1P, n1, str2P, n2, enc, loc, 6981470757547L);
    }

    public static int TxtCompare(int str1P, int n1, int str2P, int n2, int enc, int loc) {
        // Same slots as TxtCaselessCompare.
        return (short) OSBase.trap(str1P, n1, str2P, n2, enc, loc, 6981470692011L);
    }

    public static int TsmGetFepMode(int idP) {
        // idP receives the ID.
        return OSBase.trap(idP, 6442492846L) & 0xffff;
    }

    public static int TsmSetFepMode(int id, int mode) {
        return OSBase.trap(id, mode, 27917394862L) & 0xffff;
    }

    public static int TimInit() {
        // The status is masked to 16 bits.
        return OSBase.trap(2147524856L) & 0xffff;
    }

    public static int TimGetSeconds() {
        // The seconds count is returned unnarrowed, since it needs all 32 bits.
        return OSBase.trap(2147524853L);
    }

    public static void TimSetSeconds(int seconds) {
        OSBase.trap(seconds, 4295008502L);
    }

    public static int TimGetTicks() {
        // The tick count is returned unnarrowed; divide by SysTicksPerSecond to get seconds.
        return OSBase.trap(2147524855L);
    }

    public static void AbtShowAbout(int creator) {
        // creator is forwarded as given.
        OSBase.trap(creator, 4295008943L);
    }

    public static void FldCopy(int fldP) {
        // fldP is forwarded; nothing is returned.
        OSBase.trap(fldP, 4295008563L);
    }

    public static void FldCut(int fldP) {
        OSBase.trap(fldP, 4295008564L);
    }

    public static void FldDrawField(int fldP) {
        OSBase.trap(fldP, 4295008565L);
    }

    public static void FldEraseField(int fldP) {
        OSBase.trap(fldP, 4295008566L);
    }

    public static void FldFreeMemory(int fldP) {
        OSBase.trap(fldP, 4295008567L);
    }

    public static void FldGetBounds(int fldP, int rectP) {
        OSBase.trap(fldP, rectP, 21474877752L);
    }

    public static int FldGetFont(int fldP) {
        // The font ID fits in a byte.
        return OSBase.trap(fldP, 6442492224L) & 0xFF;
    }

    public static void FldGetSelection(int fldP, int startPosP, int endPosP) {
        // startPosP and endPosP receive the selection.
        OSBase.trap(fldP, startPosP, endPosP, 90194354490L);
    }

    public static int FldGetTextHandle(int fldP) {
        // The handle is returned unnarrowed.
        return OSBase.trap(fldP, 4295008595L);
    }

    public static int FldGetTextPtr(int fldP) {
        // The text address is returned unnarrowed.
        return OSBase.trap(fldP, 4295008569L);
    }

    public static int FldHandleEvent(int fldP, int eventP) {
        // Only the low byte of the Boolean is kept.
        return OSBase.trap(fldP, eventP, 23622361403L) & 0xFF;
    }

    public static void FldPaste(int fldP) {
        OSBase.trap(fldP, 4295008572L);
    }

    public static void FldRecalculateField(int fldP, int changed) {
        OSBase.trap(fldP, changed, 30064812349L);
    }

    public static void FldSetBounds(int fldP, int rectP) {
        OSBase.trap(fldP, rectP, 21474877758L);
    }

    public static void FldSetFont(int fldP, int font) {
        // font is shifted into the high byte.
        OSBase.trap(fldP, font << 8, 25769845057L);
    }

    public static void FldSetText(int fldP, int textHandle, int offset, int size) {
        // Four arguments with nothing returned.
        OSBase.trap(fldP, textHandle, offset, size, 386547097919L);
    }

    public static void FldSetTextHandle(int fldP, int textHandle) {
        OSBase.trap(fldP, textHandle, 21474877784L);
    }

    public static void FldSetTextPtr(int fldP, int textP) {
        OSBase.trap(fldP, textP, 21474877785L);
    }

    public static void FldSetUsable(int fldP, int usable) {
        OSBase.trap(fldP, usable, 30064812380L);
    }

    public static void FldSetSelection(int fldP, int startPos, int endPos) {
        // startPos and endPos are values.
        OSBase.trap(fldP, startPos, endPos, 111669190978L);
    }

    public static void FldGrabFocus(int fieldId) {
        OSBase.trap(fieldId, 4295008579L);
    }

    public static void FldReleaseFocus(int fieldId) {
        OSBase.trap(fieldId, 4295008580L);
    }

    public static int FldGetInsPtPosition(int fldP) {
        // The position is masked to 16 bits.
        return OSBase.trap(fldP, 6442492229L) & 0xFFFF;
    }

    public static void FldSetInsPtPosition(int fldP, int pos) {
        OSBase.trap(fldP, pos, 25769845062L);
    }

// The last argument of each trap call identifies the Palm OS system trap together with its argument layout.
public static void FldSetInsertionPoint(int field,int pos) {trap(field,pos,25769845506L);}

/**
 * (char) gives the position as unsigned 16-bit.
 */
public static int FldGetScrollPosition(int field) {return (char)trap(field,6442492232L);}

public static void FldSetScrollPosition(int field,int pos) {trap(field,pos,25769845063L);}

/**
 * The three addresses receive the results.
 */
public static void FldGetScrollValues(int field,int pScrollPos,int pTextHeight,int pFieldHeight) {trap(field,pScrollPos,pTextHeight,pFieldHeight,365072261850L);}

public static int FldGetTextLength(int field) {return (char)trap(field,6442492235L);}

/**
 * direction is shifted into the high byte.
 */
public static void FldScrollField(int field,int nLines,int direction) {trap(field,nLines,direction<<8,111669190988L);}

/**
 * direction is shifted, and the Boolean is kept to one byte.
 */
public static int FldScrollable(int field,int direction) {return 0xff & trap(field,direction<<8,27917328717L);}

public static int FldGetVisibleLines(int field) {return (char)trap(field,6442492238L);}

public static int FldGetTextHeight(int field) {return (char)trap(field,6442492233L);}

/**
 * Returns the number of lines as an unsigned 16-bit value.
 */
public static int FldCalcFieldHeight(int textPtr,int maxWidth) {return (char)trap(textPtr,maxWidth,27917328722L);}

public static int FldWordWrap(int chr,int maxWidth) {return (char)trap(chr,maxWidth,27917328726L);}

public static void FldCompactText(int field) {trap(field,4295008596L);}

public static int FldDirty(int field) {return 0xff & trap(field,6442492245L);}

public static void FldSetDirty(int field,int dirty) {trap(field,dirty,30064812384L);}

public static int FldGetMaxChars(int field) {return (char)trap(field,6442492250L);}

public static void FldSetMaxChars(int field,int maxChars) {trap(field,maxChars,25769845083L);}

/**
 * Three arguments; a Boolean in the low byte.
 */
public static int FldInsert(int field,int insText,int insLen) {return 0xff & trap(field,insText,insLen,96636805469L);}

public static void FldDelete(int field,int start,int end) {trap(field,start,end,111669191006L);}

public static void FldUndo(int field) {trap(field,4295008607L);}

public static int FldGetTextAllocatedSize(int field) {return (char)trap(field,6442492234L);}

public static void FldSetTextAllocatedSize(int field,int allocatedSize) {trap(field,allocatedSize,25769845079L);}

public static void FldGetAttributes(int field,int attr) {trap(field,attr,21474877775L);}

public static void FldSetAttributes(int field,int attr) {trap(field,attr,21474877776L);}

public static void FldSendChangeNotification(int field) {trap(field,4295008593L);}

public static void FldSendHeightChangeNotification(int field,int pos,int numLines) {trap(field,pos,numLines,111669191009L);}

public static int FldMakeFullyVisible(int field) {return 0xff & trap(field,6442492258L);}

public static int FldGetNumberOfBlankLines(int field) {return (char)trap(field,6442492648L);}

public static int FldNewField(int formPtr,int id,int x,int y,int width,int height,int fontID,int maxChars,int editable,int underlined,int single,int dynamicSize,int justification,int autoShift,int hasScrollBar,int numeric) 
  {return trap(formPtr,id,x,y,width,height,fontID<<8,maxChars,editable,underlined,single,dynamicSize,justification<<8,autoShift,hasScrollBar,numeric,7685955434888340269L);}

public static void CtlDrawControl(int control) {trap(control,4295008525L);}

public static void CtlEraseControl(int control) {trap(control,4295008526L);}

public static void CtlHideControl(int control) {trap(control,4295008527L);}

public static void CtlShowControl(int control) {trap(control,4295008528L);}

/**
 * A Boolean in the low byte.
 */
public static int CtlEnabled(int control) {return 0xff & trap(control,6442492185L);}

public static void CtlSetEnabled(int control,int usable) {trap(control,usable,30064812311L);}

public static void CtlSetUsable(int control,int usable) {trap(control,usable,30064812312L);}

/**
 * A signed 16-bit value.
 */
public static int CtlGetValue(int control) {return (short)trap(control,6442492177L);}

public static void CtlSetValue(int control,int newValue) {trap(control,newValue,25769845010L);}

/**
 * The label address is returned unnarrowed.
 */
public static int CtlGetLabel(int control) {return trap(control,4295008531L);}

public static void CtlSetLabel(int control,int labelPtr) {trap(control,labelPtr,21474877716L);}

public static void CtlSetGraphics(int control,int bitmapPtr,int selectedBitmapPtr) {trap(control,bitmapPtr,selectedBitmapPtr,111669191641L);}

/**
 * Five arguments with nothing returned.
 */
public static void CtlSetSliderValues(int control,int valuePtr,int minValuePtr,int maxValuePtr,int pageSizePtr) {trap(control,valuePtr,minValuePtr,maxValuePtr,pageSizePtr,1464583889883L);}

public static void CtlGetSliderValues(int control,int valuePtr,int minValuePtr,int maxValuePtr,int pageSizePtr) {trap(control,valuePtr,minValuePtr,maxValuePtr,pageSizePtr,1464583889882L);}

public static void CtlHitControl(int control) {trap(control,4295008534L);}

public static int CtlHandleEvent(int control,int eventPtr) {return 0xff & trap(control,eventPtr,23622361365L);}

public static int CtlValidatePointer(int control) {return 0xff & trap(control,6442492712L);}

/**
 * Eleven arguments; style and fontID are shifted, and the control address is returned unnarrowed.
 */
public static int CtlNewControl(int formPtrP,int ID,int style,int labelPtr,int x,int y,int width,int height,int fontID,int group,int leftAnchor) {return trap(formPtrP,ID,style<<8,labelPtr,x,y,width,height,fontID<<8,group,leftAnchor,7435649246339884L);}

/**
 * Eleven arguments; style is shifted.
 */
public static int CtlNewGraphicControl(int formPtr,int ID,int style,int bitmapID,int selectedBitmapID,int x,int y,int width,int height,int group,int leftAnchor) {return trap(formPtr,ID,style<<8,bitmapID,selectedBitmapID,x,y,width,height,group,leftAnchor,7506017990517673L);}

/**
 * Thirteen arguments; style is shifted.
 */
public static int CtlNewSliderControl(int form,int ID,int style,int thumbID,int backgroundID,int x,int y,int width,int height,int minValue,int maxValue,int pageSize,int value) {return trap(form,ID,style<<8,thumbID,backgroundID,x,y,width,height,minValue,maxValue,pageSize,value,120095987199943644L);}

public static void LstDrawList(int list) {trap(list,4295008689L);}

public static void LstEraseList(int list) {trap(list,4295008690L);}

/**
 * A signed 16-bit index.
 */
public static int LstGetSelection(int list) {return (short)trap(list,6442492339L);}

/**
 * The text address is returned unnarrowed.
 */
public static int LstGetSelectionText(int list,int listHandle) {return trap(list,listHandle,25769845172L);}

public static int LstHandleEvent(int list,int evt) {return 0xff & trap(list,evt,23622361525L);}

public static void LstSetHeight(int list,int visibleItems) {trap(list,visibleItems,25769845174L);}

public static void LstSetPosition(int list,int x,int y) {trap(list,x,y,111669191100L);}

public static void LstSetSelection(int list,int itemNum) {trap(list,itemNum,25769845175L);}

/**
 * itemsText is the address of the item array.
 */
public static void LstSetListChoices(int list,int itemsText,int numItems) {trap(list,itemsText,numItems,94489321912L);}

public static void LstSetDrawFunction(int list,int procPtr) {trap(list,procPtr,21474877872L);}

public static void LstSetTopItem(int list,int itemNum) {trap(list,itemNum,25769845429L);}

public static void LstMakeItemVisible(int list,int itemNum) {trap(list,itemNum,25769845177L);}

public static int LstGetNumberOfItems(int list) {return (short)trap(list,6442492346L);}

public static int LstPopupList(int list) {return (short)trap(list,6442492347L);}

/**
 * direction is shifted, and the Boolean is kept to one byte.
 */
public static int LstScrollList(int list,int direction,int itemCount) {return 0xff & trap(list,direction<<8,itemCount,113816675067L);}
	
public static int LstGetVisibleItems(int list) {return (short)trap(list,6442492671L);}

/**
 * Nine arguments; fontID is shifted, and the status is unsigned.
 */
public static int LstNewList(int form,int id,int x,int y,int width,int height,int fontID,int visibleItems,int triggerID)
  {return (char)trap(form,id,x,y,width,height,fontID<<8,visibleItems,triggerID,469124245398318L);}
  
/**
 * The four addresses receive the scroll-bar values.
 */
public static void SclGetScrollBar(int sclPtr,int pValue,int pMin,int pMax,int pPageSize) {trap(sclPtr,pValue,pMin,pMax,pPageSize,1464583889639L);}
                     
/**
 * Five values with nothing returned.
 */
public static void SclSetScrollBar(int sclPtr,int newValue,int min,int max,int pageSize) {trap(sclPtr,newValue,min,max,pageSize,1829656109750L);}

public static void SclDrawScrollBar(int sclPtr) {trap(sclPtr,4295008951L);}

/**
 * A Boolean in the low byte.
 */
public static int SclHandleEvent(int sclPtr,int event) {return 0xff & trap(sclPtr,event,23622361784L);}

public static void TblDrawTable(int table) {trap(table,4295008714L);} 

public static void TblRedrawTable(int table) {trap(table,4295008741L);}

public static void TblEraseTable(int Table) {trap(Table,4295008715L);}

public static int TblHandleEvent(int Table,int eventP) {return 0xff & trap(Table,eventP,23622361548L);}

/**
 * pRect receives the bounds.
 */
public static void TblGetItemBounds(int table,int row,int column,int pRect) {trap(table,row,column,pRect,450971607501L);}

public static void TblSelectItem(int table,int row,int column) {trap(table,row,column,111669191118L);}

/**
 * A signed 16-bit value.
 */
public static int TblGetItemInt(int table,int row,int col) {return (short)trap(table,row,col,113816674767L);}

public static void TblSetItemInt(int table,int row,int col,int value) {trap(table,row,col,value,455266574800L);}

public static void TblSetItemPtr(int table,int row,int col,int value) {trap(table,row,col,value,450971607534L);}

/**
 * tableItemStyle is shifted into the high byte.
 */
public static void TblSetItemStyle(int table,int row,int col,int tableItemStyle) {trap(table,row,col,tableItemStyle<<8,455266574801L);}

public static void TblUnhighlightSelection(int table) {trap(table,4295008722L);}

public static int TblRowUsable(int table,int row) {return 0xff & trap(table,row,27917328870L);}

public static void TblSetRowUsable(int table,int row,int usable) {trap(table,row,usable,115964158419L);}

public static int TblGetLastUsableRow(int table) {return (short)trap(table,6442492400L);}

public static void TblSetColumnUsable(int table,int column,int usable) {trap(table,column,usable,115964158442L);}

public static void TblSetRowSelectable(int table,int row,int selectable) {trap(table,row,selectable,115964158422L);}

public static int TblRowSelectable(int Table,int Row) {return 0xff & trap(Table,Row,27917328855L);}

public static int TblGetNumberOfRows(int table) {return (short)trap(table,6442492372L);}

/**
 * drawCallback is the address of a callback.
 */
public static void TblSetCustomDrawProcedure(int table,int column,int drawCallback) {trap(table,column,drawCallback,107374223829L);}

public static void TblSetLoadDataProcedure(int table,int column,int loadDataCallback) {trap(table,column,loadDataCallback,107374223832L);}

public static void TblSetSaveDataProcedure(int table,int column,int saveDataCallback) {trap(table,column,saveDataCallback,107374223833L);}

public static void TblGetBounds(int table,int pRect) {trap(table,pRect,21474877914L);}

public static void TblSetBounds(int table,int pRect) {trap(table,pRect,21474878188L);}

public static int TblGetRowHeight(int table,int row) {return (short)trap(table,row,27917328875L);}

public static void TblSetRowHeight(int table,int row,int height) {trap(table,row,height,111669191131L);}

public static int TblGetColumnWidth(int table,int column) {return (short)trap(table,column,27917328860L);}

public static void TblSetColumnWidth(int table,int column,int width) {trap(table,column,width,111669191148L);}

public static int TblGetColumnSpacing(int table,int column) {return (short)trap(table,column,27917328881L);}

public static void TblSetColumnSpacing(int table,int column,int spacing) {trap(table,column,spacing,111669191157L);}

/**
 * pRow receives the row, and the Boolean is kept to one byte.
 */
public static int TblFindRowID(int table,int id,int pRow) {return 0xff & trap(table,id,pRow,109521707503L);}

public static int TblFindRowData(int table,int data,int pRow) {return 0xff & trap(table,data,pRow,92341838322L);}

public static int TblGetRowID(int table,int row) {return (char)trap(table,row,27917328861L);}

public static void TblSetRowID(int table,int row,int id) {trap(table,row,id,111669191134L);}

/**
 * The row data is returned unnarrowed.
 */
public static int TblGetRowData(int table,int row) {return trap(table,row,27917328883L);}

public static void TblSetRowData(int table,int row,int data) {trap(table,row,data,107374223860L);}

public static int TblRowInvalid(int table,int row) {return 0xff & trap(table,row,27917328868L);}

public static void TblMarkRowInvalid(int table,int row) {trap(table,row,25769845215L);}

public static void TblMarkTableInvalid(int table) {trap(table,4295008736L);}

/**
 * pRow and pColumn receive the selection.
 */
public static int TblGetSelection(int table,int pRow,int pColumn) {return 0xff & trap(table,pRow,pColumn,92341838305L);}

public static void TblInsertRow(int table,int row) {trap(table,row,25769845218L);}

public static void TblRemoveRow(int table,int row) {trap(table,row,25769845219L);}

public static void TblReleaseFocus(int Table) {trap(Table,4295008743L);}

public static int TblEditing(int table) {return 0xff & trap(table,6442492392L);}

/**
 * The field address is returned unnarrowed.
 */
public static int TblGetCurrentField(int table) {return trap(table,4295008745L);}

public static void TblGrabFocus(int table,int row,int column) {trap(table,row,column,111669191149L);}

public static void TblSetColumnEditIndicator(int table,int column,int editIndicator) {trap(table,column,editIndicator,115964158680L);}

public static void TblSetRowStaticHeight(int table,int row,int staticHeight) {trap(table,row,staticHeight,115964158693L);}

public static void TblHasScrollBar(int table,int hasScroll) {trap(table,hasScroll,30064812774L);}

public static int TblGetItemFont(int table,int row,int column) {return 0xff & trap(table,row,column,113816675102L);}

/**
 * fontID is shifted into the high byte.
 */
public static void TblSetItemFont(int table,int row,int column,int fontID) {trap(table,row,column,fontID<<8,455266575135L);}

/**
 * The item address is returned unnarrowed.
 */
public static int TblGetItemPtr(int table,int row,int column) {return trap(table,row,column,111669191594L);}

public static int TblRowMasked(int table,int row) {return 0xff & trap(table,row,27917329362L);}

public static void TblSetRowMasked(int table,int row,int masked) {trap(table,row,masked,115964158929L);}

public static void TblSetColumnMasked(int table,int column,int masked) {trap(table,column,masked,115964158928L);}

/**
 * The form address is returned unnarrowed.
 */
public static int FrmInitForm(int rscID) {return trap(rscID,8589975919L);}

public static void FrmDeleteForm(int formP) {trap(formP,4295008624L);}

public static void FrmDrawForm(int formP) {trap(formP,4295008625L);}

public static void FrmEraseForm(int formP) {trap(formP,4295008626L);}

/**
 * The form address is returned unnarrowed.
 */
public static int FrmGetActiveForm() {return trap(41331L);}

public static void FrmSetActiveForm(int formP) {trap(formP,4295008628L);}

/**
 * The form ID is unsigned 16-bit.
 */
public static int FrmGetActiveFormID() {return (char)trap(2147524981L);}

public static int FrmGetUserModifiedState(int formP) {return 0xff & trap(formP,6442492278L);}

public static void FrmSetNotUserModified(int formP) {trap(formP,4295008631L);}

public static int FrmGetFocus(int formP) {return (char)trap(formP,6442492280L);}

public static void FrmSetFocus(int formP,int fieldIndex) {trap(formP,fieldIndex,25769845113L);}

public static int FrmHandleEvent(int formP,int eventP) {
    // Only the low byte of the Boolean is kept.
    return 0xff & trap(formP,eventP,23622361466L);
  }

public static void FrmGetFormBounds(int formP,int rectP) {trap(formP,rectP,21474877819L);}

/**
 * The window handle is returned unnarrowed.
 */
public static int FrmGetWindowHandle(int formP) {return trap(formP,4295008636L);}

public static int FrmGetFormId(int formP) {return (char)trap(formP,6442492285L);}

public static int FrmGetFormPtr(int formID) {return trap(formID,8589975934L);}

public static int FrmGetFirstForm() {return trap(41367L);}

public static int FrmGetNumberOfObjects(int formP) {return (char)trap(formP,6442492287L);}

/**
 * The index is unsigned 16-bit.
 */
public static int FrmGetObjectIndex(int formP,int objID) {return (char)trap(formP,objID,27917328768L);}

public static int FrmGetObjectId(int formP,int objIndex) {return (char)trap(formP,objIndex,27917328769L);}

public static int FrmGetObjectType(int formP,int objIndex) {return 0xff & trap(formP,objIndex,27917328770L);}

/**
 * The object address is returned unnarrowed.
 */
public static int FrmGetObjectPtr(int formP,int objIndex) {return trap(formP,objIndex,25769845123L);}

public static void FrmGetObjectBounds(int formP,int objIndex,int pRect) {trap(formP,objIndex,pRect,107374223769L);}

public static void FrmHideObject(int formP,int objIndex) {trap(formP,objIndex,25769845124L);}

public static void FrmShowObject(int formP,int objIndex) {trap(formP,objIndex,25769845125L);}

public static void FrmGetObjectPosition(int formP,int objIndex,int PointP,int vertical) {trap(formP,objIndex,PointP,vertical,433791738246L);}

public static void FrmSetObjectPosition(int formP,int objIndex,int PointP,int vertical) {trap(formP,objIndex,PointP,vertical,455266574727L);}

public static void FrmSetObjectBounds(int formP,int objIndex,int pRect) {trap(formP,objIndex,pRect,107374224131L);}

/**
 * A signed 16-bit value.
 */
public static int FrmGetControlValue(int formP,int objIndex) {return (short)trap(formP,objIndex,27917328776L);}

public static void FrmSetControlValue(int formP,int objIndex,int newValue) {trap(formP,objIndex,newValue,111669191049L);}

public static int FrmGetControlGroupSelection(int formP,int groupNum) {return (char)trap(formP,groupNum,32212296074L);}

public static void FrmSetControlGroupSelection(int formP,int groupNum,int controlID) {trap(formP,groupNum,controlID,128849060235L);}

public static void FrmCopyLabel(int formP,int labelID,int newLabel){trap(formP,labelID,newLabel,107374223756L);}

/**
 * The label address is returned unnarrowed.
 */
public static int FrmGetLabel(int formP,int labelID) {return trap(formP,labelID,25769845134L);}

public static void FrmSetCategoryLabel(int formP,int objIndex,int newLabel) {trap(formP,objIndex,newLabel,107374223759L);}

public static int FrmGetTitle(int formP) {return trap(formP,4295008656L);}

public static void FrmSetTitle(int formP,int newTitle) {trap(formP,newTitle,21474877841L);}

public static void FrmCopyTitle(int formP,int newTitle) {trap(formP,newTitle,21474877850L);}

/**
 * The gadget data is returned unnarrowed.
 */
public static int FrmGetGadgetData(int formP,int objIndex) {return trap(formP,objIndex,25769845155L);}

public static void FrmSetGadgetData(int formP,int objIndex,int data) {trap(formP,objIndex,data,107374223780L);}

public static void FrmSetGadgetHandler(int formP,int objIndex,int attrP) {trap(formP,objIndex,attrP,107374224344L);}

/**
 * The button ID is unsigned 16-bit.
 */
public static int FrmDoDialog(int formP) {return (char)trap(formP,6442492307L);}

public static int FrmAlert(int alertID) {return (char)trap(alertID,10737459602L);}

/**
 * Four arguments; the button is unsigned 16-bit.
 */
public static int FrmCustomAlert(int alertID,int s1,int s2,int s3) {return (char)trap(alertID,s1,s2,s3,642097652116L);}

public static void FrmHelp(int helpMsgId) {trap(helpMsgId,8589975957L);}

/**
 * Five arguments with nothing returned.
 */
public static void FrmUpdateScrollers(int formP,int upIndex,int downIndex,int scrollableUp,int scrollableDown)
  {trap(formP,upIndex,downIndex,scrollableUp,scrollableDown,1851130945942L);}

public static int FrmVisible(int formP) {return 0xff & trap(formP,6442492312L);}

public static void FrmSetEventHandler(int formP,int handler) {trap(formP,handler,21474877855L);}

/**
 * A Boolean in the low byte.
 */
public static int FrmDispatchEvent(int eventP) {return 0xff & trap(eventP,6442492320L);}

/**
Static wrappers that forward Palm OS calls to the trap dispatcher.
The last argument of each trap call holds the Palm OS trap number in its
low 16 bits and the layout of the arguments in the bits above.
*/
	public static void FrmPopupForm(int formId){
		// formId is forwarded; nothing is returned.
		OSBase.trap(formId,8589975964L);}

	public static void FrmGotoForm(int formId){
		OSBase.trap(formId,8589975963L);}

	public static void FrmUpdateForm(int formId, int updateCode){
		// formId and updateCode are forwarded in order.
		OSBase.trap(formId,updateCode,42949714333L);}

	public static void FrmReturnToForm(int index){
		OSBase.trap(index,8589975966L);}

	public static void FrmCloseAllForms(){
		OSBase.trap(41377L);}

	public static void FrmSaveAllForms(){
		OSBase.trap(41378L);}

	public static int FrmPointInTitle(int formID, int x, int y){
		// 0x0ff keeps the low byte.
		return 0x0ff&OSBase.trap(formID,x,y,113816675029L);
	}

	public static void FrmSetMenu(int id, int menuID){
		OSBase.trap(id,menuID,25769845488L);}

	public static int FrmValidatePtr(int index){
		// The Boolean is kept to one byte.
		return 0x0ff&OSBase.trap(index,6442492711L);}

	// objType is a byte and is passed shifted into the high byte of its word
	public static int FrmAddSpaceForObject(int formP, int pointPP, int objType, int objSize ){
		return (char)OSBase.trap(formP,pointPP,
			(objType<<8),objSize,388694582058L);
	}

	public static int FrmRemoveObject(int id, int wAt){
		// Two arguments; the status is unsigned.
		return (char)OSBase.trap(id,wAt,27917329221L);}

	public static int FrmNewForm(int formId, int formRscId,
			int x, int y, int width, int height,
			int usable, int obWMax, int obHMax, int formHandlerAddr)
	{
		// Ten arguments; the form address is returned unnarrowed.
		return OSBase.trap(formId,formRscId,
			x,y,width,height,usable,obWMax,
			obHMax,formHandlerAddr,2721196789506859L);
	}

	public static int FrmNewLabel(int formID, int objID, int x, int y,
		int text, int font )
	{
		// font is shifted into the high byte.
		return OSBase.trap(formID,objID,
			x,y,
			text,(font<<8),7052336341807L);
	}

	public static int FrmNewBitmap(int formID, int objID,
		int x, int y, int bmapID)
	{
		// Five arguments; the full int is returned.
		return OSBase.trap(formID,objID,
			x,y,
			bmapID,1829656109872L);
	}

	public static int FrmNewGadget(int formId, int gId, int x, int y,
		int w, int h)
	{
		// Six arguments; the full int is returned.
		return OSBase.trap(formId,gId,
			x,y,w,h,7327214248753L);
	}

	public static int FrmActiveState(int index, int lockFlg){
		// Used by FrmSaveActiveState with lockFlg 1 and by FrmRestoreActiveState with lockFlg 0.
		return (char)OSBase.trap(index,lockFlg,32212296507L);
	}

	public static int FrmCustomResponseAlert(
		int alertId, int titleID,
		int strID,int strTblP,
		int strTblIdx, int minStrLen, int maxStrLen)
	{
		// Seven arguments; the status is unsigned 16-bit.
		return (char)OSBase.trap(alertId,titleID,
			strID,strTblP,strTblIdx,
			minStrLen,maxStrLen,41066329842643L);
	}

	public static int FrmNewGsi(int formId, int xLoc, int yLoc)
	{
		return OSBase.trap(formId,xLoc,yLoc,111669191636L);
	}

	public static void CategoryCreateListV10(int formMgrId,
		int lstBxId,int intlFlg, int noneDel)
	{
		// Four arguments with nothing returned.
		OSBase.trap(formMgrId,lstBxId,intlFlg,
			noneDel,390842065153L);
	}

	public static void CategoryCreateList(int formMgrId,
		int appDBId, int lstBxId,int customFg,
		int edit, int newItem,int allFlg, int noneDel)
	{
		// Eight arguments with nothing returned.
		OSBase.trap(formMgrId,appDBId,lstBxId,
			customFg,edit,newItem,allFlg,noneDel,101116415091395L);
	}

	public static void CategoryFreeListV10(int formId, int listBxId)
	{
		OSBase.trap(formId,listBxId,21474877698L);
	}

	public static void CategoryFreeList(int formId, int listBxId,
		int custlabls, int noneDel)
	{
		// Four arguments with nothing returned.
		OSBase.trap(formId,listBxId,
			custlabls,noneDel,399432000196L);
	}

	public static int CategoryFind(int appDBId, int catSP)
	{
		// The index is unsigned 16-bit.
		return (char)OSBase.trap(appDBId,catSP,23622361347L);
	}

	// does not return string must read memory
	public static void CategoryGetName( int filegHp, int iCatgy, int stringP)
	{
		OSBase.trap(filegHp,iCatgy,stringP,
			107374223620L);
	}

	public static int CategoryEditV10(int filegHp, int iCatgy)
	{
		// Only the low byte is kept.
		return 0x0ff&OSBase.trap(filegHp,iCatgy,23622361349L);
	}

	public static int CategoryEditV20(int appDBId, int lstBxId, int catSp)
	{
		// Three arguments; only the low byte is kept.
		return 0x0ff&OSBase.trap(appDBId,lstBxId,
			catSp,92341838533L);
	}

	public static int CategoryEdit(int appDBId, int lstBxId, int catSp, int categoID)
	{
			// Four arguments; only the low byte is kept.
			return  0x0ff&OSBase.trap(appDBId,lstBxId,
				catSp,categoID,375809680162L);
	}

	public static int CategorySelectV10(int formMgrId, int lbxId,
		int cntlId, int popTrigId, int title, int catgList,
		int showUneditables)
	{
		// Seven arguments; only the low byte is kept.
		return  0x0ff&OSBase.trap(formMgrId,lbxId,
			cntlId,popTrigId,title,
			catgList,showUneditables,24968792416518L);
	}

	public static int CategorySelect(int formMgrId, int lbxId,int dispTrigLbl,
		int newItem, int edit, int title, int appDBId, int catgList,
		int showUneditables)
	{
		// Nine arguments; only the low byte is kept.
		return  0x0ff&OSBase.trap(formMgrId,lbxId,
			dispTrigLbl,newItem,edit,title,
			appDBId,catgList,showUneditables,
			399524300366534L);
	}

	public static int CategoryGetNext(int appDbId, int iLabel)
	{
			// An unsigned 16-bit result.
			return  (char)OSBase.trap(appDbId,
				iLabel,27917328647L);
	}

	public static void CategorySetTriggerLabel(int ignoror, int intlFlg)
	{
			 OSBase.trap(ignoror,intlFlg,21474877704L);
	}

	public static void CategorySetName(int filegHp, int iCatgy,int stringName)
	{
			// stringName is the address of the new name.
			OSBase.trap(filegHp,iCatgy,
				stringName,107374224129L);
	}

	public static void CategoryInitialize(int formId, int lstBxId)
	{
			OSBase.trap(formId,lstBxId,25769845500L);
	}

	public static void CategoryTruncateName(int appDb, int nameId)
	{
			OSBase.trap(appDb,nameId,25769845001L);
	}

	public static void ClipboardAddItem(int type, int liPtr, int length){
		// type is shifted into the high byte.
		OSBase.trap(type<<8,liPtr,
			length,163208798474L);}

	public static int ClipboardAppendItem(int wFmIndx, int id, int liLen){
		// wFmIndx is shifted; the status is unsigned.
		return (char)OSBase.trap((wFmIndx<<8),id,
			liLen,165356282736L);}

	public static int ClipboardGetItem(int wFmIndx, int liLen){
		// wFmIndx is shifted; the item handle is returned unnarrowed.
		return OSBase.trap((wFmIndx<<8),liLen,38654746892L);}

	public static void DayDrawDaySelector(int formId)
	{
		OSBase.trap(formId,4295008860L);
	}

	public static int DayHandleEvent(int dayTblId, int evtP){
		// A Boolean in the low byte.
		return 0x0ff&OSBase.trap(dayTblId,
			evtP,23622361693L);
	}

	public static void DayDrawDays(int dateTblId){
		OSBase.trap(dateTblId,4295008862L);
	}

	public static int SysFatalAlert(int msgC){
		// The button is unsigned 16-bit.
		return (char)OSBase.trap(msgC,6442492077L);
	}

	public static void SysFatalAlertInit(){
		OSBase.trap(41932L);
	}

	public static void Find(int pfindPrmP){
		OSBase.trap(pfindPrmP,4295008873L);
	}

	public static int FindStrInStr(int sTxt, int sToFind, int pos){
		// Three arguments; only the low byte is kept.
		return 0x0ff&OSBase.trap(sTxt,sToFind,
			pos,92341838442L);
	}

	public static int FindSaveMatch( int str, int posn, int matchPos,
		int matchLen, int cardno, int localeP, int noMatchPos){
		// Seven arguments; only the low byte is kept.
		return 0x0ff&OSBase.trap(str,posn,matchPos,
			matchLen,cardno, localeP,
			noMatchPos,29246579843691L);
	}

	public static void FindGetLineBounds(int recNmbr, int paramRP){
		OSBase.trap(recNmbr,paramRP,21474878060L);
	}

	public static int FindDrawHeader(int str, int pos){
		// Only the low byte is kept.
		return 0x0ff&OSBase.trap(str,pos,23622361709L);
	}

	public static int FontSelect(int qfid){
		// qfid is shifted, and only the low byte is kept.
		return 0x0ff&OSBase.trap((qfid<<8),10737460000L);}

	public static void SysGraffitiReferenceDialog(int femitGR){
		// femitGR is shifted into the high byte.
		OSBase.trap((femitGR<<8),8589976289L);
	}

	public static void GsiInitialize(){
		OSBase.trap(41627L);}

	public static void GsiSetLocation(int x, int y){
		OSBase.trap(x,y,42949714588L);}

	public static void GsiEnable(int ileV){
		OSBase.trap(ileV,12884943517L);}

	public static int GsiEnabled(){
		// A Boolean in the low byte.
		return 0x0ff&OSBase.trap(2147525278L);}

	public static void GsiSetShiftState(int lockFlags, int tempShift){
		OSBase.trap(lockFlags,tempShift,42949714591L);}

	public static void SysKeyboardDialogV10(){
		OSBase.trap(41139L);}

	public static void SysKeyboardDialog(int Kcmd){
		// Kcmd is shifted into the high byte.
		OSBase.trap((Kcmd<<8),8589976290L);}

	public static void SysAppLauncherDialog(){
		OSBase.trap(41140L);
	}

	public static int MenuInit(int menuId)
	{
		// The menu address is returned unnarrowed.
		return OSBase.trap(menuId,8589975997L);
	}

	public static int MenuGetActiveMenu()
	{
		return OSBase.trap(41410L);
	}

	public static int MenuSetActiveMenu(int menuId)
	{
		// The previous menu is returned unnarrowed.
		return OSBase.trap(menuId,4295008707L);
	}

	public static void MenuDispose(int menuId)
	{
		OSBase.trap(menuId,4295008702L);
	}

	public static int MenuHandleEvent(int menuVariableP, int evtP, int errCd)
	{
		// Three arguments; only the low byte is kept.
		return 0x0ff&OSBase.trap( menuVariableP, evtP,
				errCd,92341838271L);
	}

	public static void MenuDrawMenu(int menuId)
	{
		OSBase.trap( menuId,4295008704L);
	}

	public static void MenuEraseStatus(int menuId)
	{
		OSBase.trap(menuId,4295008705L);
	}

	public static void MenuSetActiveMenuRscID(int id)
	{
		OSBase.trap(id,8589976314L);
	}

	public static int MenuCmdBarAddButton(int barmenu, int bitmapId,
			int orient, int wtext, int ID)
	{
		// orient is shifted into the high byte; the status is unsigned.
		return (char)OSBase.trap( barmenu,bitmapId,
			(orient<<8), wtext, ID,4009352012743L);
	}

	public static int MenuCmdBarGetButtonData(int butnIndx, int bitmapId,
			int orient, int wtext, int Idd)
	{
		// Five arguments; only the low byte is kept.
		return 0x0ff&OSBase.trap(butnIndx,bitmapId,orient, wtext, Idd
			,2566243001288L);
	}

	public static void MenuCmdBarDisplay(){
		OSBase.trap(41929L);}

	public static int MenuShowItem(int iID){
		// Only the low byte is kept.
		return 0x0ff&OSBase.trap(iID,10737460181L);
	}

	public static int MenuHideItem(int iID){
		return 0x0ff&OSBase.trap(iID,10737460182L);
	}

	public static int MenuAddItem(int dwId, int wCmD, int wWd, int mgOs)
	{
		// Four arguments; the status is unsigned.
		return (char)OSBase.trap(dwId,wCmD,
			wWd, mgOs,745176867799L);
	}

	public static void PhoneNumberLookup(int formIdL){
		OSBase.trap(formIdL,4295009007L);
	}

	public static int SecSelectViewStatus(){
		// Only the low byte is kept.
		return OSBase.trap(2147525583L)&0x0ff;}

	public static int SecVerifyPW(int ibptHtn)
	{
		// ibptHtn is shifted, and only the low byte is kept.
		return 0x0ff&OSBase.trap((ibptHtn<<8),10737460174L);
	}

	public static int PrgStartDialogV31(int title, int dgtS)
	{
		// The dialog address is returned unnarrowed.
		return  OSBase.trap(title,dgtS,21474878226L);
	}

	public static int PrgStartDialog(int  title, int bnrdGpl, int cancel)
	{
		 // Three arguments; the address is returned unnarrowed.
		 return  OSBase.trap(title,bnrdGpl,
			cancel,90194355046L);
	}

	public static void PrgStopDialog(int bnrdGpl, int cancel)
	{
		OSBase.trap(bnrdGpl,cancel,30064812819L);
	}

	public static void PrgUpdateDialog(int appErr, int percentage,
			int dtxtintD, int stage, int step)
	{
		// Five arguments with nothing returned.
		OSBase.trap(appErr,percentage,dtxtintD,
			stage,step,1816771207956L);
	}

	public static int PrgHandleEvent(int evtP, int cancel)
	{
		// Only the low byte is kept.
		return  0x0ff&OSBase.trap(evtP,cancel,23622361877L);
	}

	public static int SelectDayV10(int gotF, int dayitlL,
		int y, int m)
	{
		// Four arguments; only the low byte is kept.
		return 0x0ff&OSBase.trap(gotF,dayitlL,y,
			m,367219745370L);
	}

	public static int SelectDay(int y, int m, int thisDay,
			 int dayitlL, int appDBId)
	{
		// y is shifted into the high byte; only the low byte is kept.
		return 0x0ff&OSBase.trap(y<<8,m,thisDay,
			dayitlL,appDBId,2566243001040L);
	}

	public static int SelectTimeV33(int Byear, int iIn, int ibS,
		int wTxt, int iBn  )
	{
		// Five arguments; only the low byte is kept.
		return 0x0ff&OSBase.trap(Byear,iIn,ibS,
			wTxt,iBn,1608465293915L);
	}

	public static int SelectTime(int iIn, int idxB, int iBX,
		int ipNI, int ihsDF, int iV, int g)
	{
		// Seven arguments; only the low byte is kept.
		return 0x0ff&OSBase.trap(iIn,idxB,iBX,
			ipNI,ihsDF,iV,g,
			25746181497798L);
	}

	public static int SelectOneTime(int suHn, int vGnl, int itILso )
	{
	   return 0x0ff&OSBase.trap(suHn,vGnl,itILso,
		92341838671L);
	}

	public static int UIColorGetTableEntryIndex(int index)
	{
		// index is shifted, and only the low byte is kept.
		return 0x0ff&OSBase.trap((index<<8),10737460132L);
	}

	public static void UIColorGetTableEntryRGB(int index, int rgbP)
	{
		// index is shifted; rgbP receives the colour.
		OSBase.trap((index<<8),rgbP,38654747557L);
	}

	public static int UIColorSetTableEntry(int indexT,int rgbP)
	{
		// indexT is shifted; the status is unsigned.
		return (char)OSBase.trap((indexT<<8),rgbP,40802231206L);
	}

	public static int UIColorPushTable()
	{
		// UIColorPushTable and UIColorPopTable are used in pairs.
		return (char)OSBase.trap(2147525543L);
	}

	public static int UIColorPopTable()
	{
		return (char)OSBase.trap(2147525544L);
	}

	public static void UIContrastAdjust()
	{
		OSBase.trap(41804L);
	}

	public static void UIBrightnessAdjust()
	{
		OSBase.trap(41899L);
	}

	public static int UIPickColor(int tper, int p ,int b, int s,
		int h){
		// Five arguments; only the low byte is kept.
		return 0x0ff&OSBase.trap(tper,p,
			b, s,h,1535450850220L);
	}

	public static int ResLoadForm(int rid){
		// The resource address is returned unnarrowed.
		return OSBase.trap(rid,8589976183L);}

	public static int ResLoadMenu(int rid){
		return OSBase.trap(rid,8589976184L);}

	public static int ResLoadConstant(int rid){
		return OSBase.trap(rid,10737460146L);}

	public static int SerOpen(int port, int pref, int baud){
		// Three arguments; the status is unsigned.
		return (char)OSBase.trap(port,pref,
			baud,178241185793L);
	}

	public static int SerClose(int ser){
		// SerClose, SerSleep and SerWake reuse the SysLib constants.
		return (char)OSBase.trap(ser,10737461250L);
	}

	public static int SerSleep(int ser){
		return (char)OSBase.trap(ser,10737461251L);
	}

	public static int SerWake(int ser){
		return (char)OSBase.trap(ser,10737461252L);
	}

	public static int SerGetSettings(int Ser, int prms ){
		// Two arguments; the status is unsigned.
		return  (char)OSBase.trap(Ser,
			prms,40802232325L);
	}

	public static int SerSetSettings(int Ser, int sets ){
		return  (char)OSBase.trap(Ser,
			sets,40802232326L);
	}

	public static int SerGetStatus(int Ser, int a, int b ){
		return  (char)OSBase.trap(Ser,a,
			b,161061316615L);
	}

	public static int SerClearErr(int Ser){
		return  (char)OSBase.trap(Ser,10737461256L);
	}

	public static int SerSend10(int Ser, int chp, int size){
		// Three arguments; the status is unsigned.
		return  (char)OSBase.trap(Ser,chp,
			size,161061316617L);
	}

	public static int SerSendWait(int Ser, int size){
		return  (char)OSBase.trap(Ser,size,40802232330L);
	}

	public static int SerSendCheck(int Ser, int size){
		return  (char)OSBase.trap(Ser,size,40802232331L);
	}

	public static int SerSendFlush(int Ser){
		return  (char)OSBase.trap(Ser,10737461260L);
	}

	public static int SerReceive10(int Ser, int buff, int bytes, int timeout ){
		// Four arguments; the status is unsigned.
		return  (char)OSBase.trap(Ser,buff,
			bytes,timeout,642097653773L);
	}

	public static int SerReceiveWait(int Ser, int mBytes, int tOut ){
		return  (char)OSBase.trap(Ser,
			mBytes,tOut,161061316622L);
	}

	public static int SerReceiveCheck( int Ser, int a )
	{
		return (char)OSBase.trap(Ser,a,40802232335L);
	}

	public static void SerReceiveFlush( int Ser, int timeout )
	{
		// Two arguments with nothing returned.
		OSBase.trap(Ser,timeout,38654748688L);
	}

	public static int SerSetReceiveBuffer( int Ser, int bufB, int bufS )
	{return
		(char)OSBase.trap(Ser,bufB,bufS,165356283921L);
	}

	public static int SerReceiveISP()
	{
		// Only the low byte is kept.
		return 0x0ff&OSBase.trap(2147524816L);
	}

	public static int SerReceiveWindowOpen( int Ser, int a, int b )
	{
		return (char)OSBase.trap(Ser,a,b,161061316626L);
	}

	public static int SerReceiveWindowClose( int Ser, int a )
	{
		return (char)OSBase.trap(Ser,a,40802232339L);
	}

	public static int SerSetWakeupHandler( int Ser, int a, int b )
	{
		return (char)OSBase.trap(Ser,a,b,161061316628L);
	}

	public static int SerPrimeWakeupHandler( int Ser, int a )
	{
		return (char)OSBase.trap(Ser,a,45097199637L);
	}

	public static int SerControl( int Ser, int op, int a, int b )
	{
		// Four arguments; the status is unsigned.
		return (char)OSBase.trap(Ser,op,a,b,710817130518L);
	}

	public static int SerSend( int Ser, int chp, int size, int err )
	{
		// The byte count is returned unnarrowed.
		return
		OSBase.trap(Ser,chp,size,err,642097653783L);
	}

	public static int SerReceive( int Ser, int chp, int timeout, int size, int err )
	{
		// Five arguments; the full int is returned.
		return
		OSBase.trap(Ser,chp,timeout,size,err,2566243002392L);
	}

	public static int INetLibOpen( int refNum, int one, int two, int three,
		int four, int five  )
	{
		// Six arguments; the status is unsigned.
		return (char)OSBase.trap
			(refNum,one,two,three,four,five,11362336024577L);
	}

	public static int INetLibClose( int refNum, int value )
	{
		return (char)OSBase.trap
			(refNum,value,40802232322L);
	}

	public static int INetLibSleep( int refNum )
	{
		return (char)OSBase.trap
			(refNum,10737461251L);
	}

	public static int INetLibWake( int refNum )
	{
		return (char)OSBase.trap
			(refNum,10737461252L);
	}

	public static int INetLibSettingGet( int refNum, int handle, int settingNum, int bufP, int bufSizeP )
	{
		return (char)OSBase.trap
			(refNum,handle,settingNum,bufP,bufSizeP,2634962479109L);
	}

	public static int INetLibSettingSet( int refNum, int handle, int settingNum, int bufP, int bufSize )
	{
		return (char)OSBase.trap
			(refNum,handle,settingNum,bufP,bufSize,2639257446406L);
	}

	public static void INetLibGetEvent( int refNum, int handle, int eventP, int wtime )
	{
		// Four arguments with nothing returned.
		OSBase.trap
			(refNum,handle,eventP,wtime,639950170119L);
	}

	public static int INetLibURLOpen( int refNum, int handle, int params, int pErr, int cardNo, int buf, int to )
	{
		// Seven arguments; the status is unsigned.
		return (char)OSBase.trap
			(refNum,handle,params,pErr,cardNo,buf,to,41053444941832L);
	}

	public static int INetLibSockClose( int refNum, int value )
	{
		return (char)OSBase.trap
			(refNum,value,40802232332L);
	}

	public static int INetLibSockRead( int refNum, int sockRef, int bufP, int bufSize,
		int appID, int eventP )
	{
		// Six arguments; the status is unsigned.
		return (char)OSBase.trap
			(refNum,sockRef,bufP,bufSize,appID,eventP,10262824396809L);
	}

	public static int INetLibSockWrite( int refNum, int sockRef, int dataP, int srcSize,
		int appID, int eventP )
	{
		return (char)OSBase.trap
			(refNum,sockRef,dataP,srcSize,appID,eventP,10262824396810L);
	}

	public static int INetLibSockOpen( int refNum, int sockAddrP, int socketType,  int baseErr )
	{
		return (char)OSBase.trap
			(refNum,sockAddrP,socketType,baseErr,659277522955L);
	}

      public static int INetLibSockStatus( int refNum, int sockRef, int bufLenP, int optName,
		int valueP, int valueLenP   )
      {
      	return (char)OSBase.trap
			(refNum,sockRef,bufLenP,optName,valueP,valueLenP,10262824396813L);
	}

   	public static int INetLibSockSettingGet( int refNum, int sockRef, int sToGet, int valueP,
		int valueLenP )
      {
      	return (char)OSBase.trap
			(refNum,sockRef,sToGet,valueP,valueLenP,2634962479118L);
	}

   public static int INetLibSockSettingSet( int refNum, int sockRef, int sToGet, int szValP,
		int valueLenP )
      {
      	return (char)OSBase.trap
			(refNum,sockRef,sToGet,szValP,valueLenP,2639257446415L);
	}

  	public static int INetLibSockConnect( int refNum, int sockRef, int buffSize, int eventP,
		int errP )
      {
      	return (char)OSBase.trap
			(refNum,sockRef,buffSize,eventP,errP,2583422871568L);
	}

  	public static int INetLibSockHTTPReqCreate(int refNum,int sockRef,int request,
		int version,int errP)
    {
      	return (char)OSBase.trap
			(refNum,sockRef,request,version,errP,2566243002389L);
	}

  	public static int INetLibSockHTTPAttrSet(int refNum,int sockRef,int request,int loc,int tag,
		int value,int errP)
    {
      	// Seven arguments; the status is unsigned.
      	return (char)OSBase.trap
			(refNum,sockRef,request,loc,tag,value,
			errP,42445014345750L);
	}

  	public static int INetLibSockHTTPReqSend(int refNum,int sockRef,int bodyDataP,
		int dataSize,int errP)
    {
      	return (char)OSBase.trap
			(refNum,sockRef,bodyDataP,dataSize,
			errP,2566243002391L);
	}

  	public static int INetLibSockHTTPAttrGet(int refNum,int sockRef,int loc,int tag,
		int value,int bufSize)
    {
      	return (char)OSBase.trap
			(refNum,sockRef,loc,tag,value,
			bufSize,10606421780504L);
	}

  	public static int INetLibURLCrack(int refNum,int uP,int url)
    {
      	return (char)OSBase.trap
			(refNum,uP,url,161061316625L);
	}

  	public static int INetLibURLsAdd(int refNum,int url,int url2,int type,int errP)
    {
      	return (char)OSBase.trap
			(refNum,url,url2,type,errP,2566243002386L);
	}

  	public static int INetLibURLsCompare(int refNum,int url,int url2)
    {
      	// (short) keeps the sign of the comparison.
      	return (short)OSBase.trap
			(refNum,url,url2,161061316627L);
	}

  	public static int INetLibURLGetInfo(int refNum,int sockRef,int infoP, int buffSize)
    {
      	return (char)OSBase.trap
			(refNum,sockRef,infoP,buffSize,642097653780L);
	}

  	public static int INetLibWiCmd(int refNum, int errP, int cmd, int parameter)
    {
      	// Four arguments; only the low byte is kept.
      	return 0x0ff&OSBase.trap(refNum,errP,cmd, parameter,732291967017L);
	}

  	public static int INetLibCheckAntennaState(int refNum)
    {
	return (char)OSBase.trap(refNum,10737461291L);
	}

  public static int INetLibCacheList(int refNum,int cacheDBP,int lengthRequired,int resultP, int numItemsP, int err)
  {
      	return (char)OSBase.trap
			(refNum,cacheDBP,lengthRequired,resultP,numItemsP,err,10262824396831L);
  }

  public static int INetLibCacheGetObject(int refNum,int cacheDBP,int index,int url, int mime)
  {
      	return (char)OSBase.trap
			(refNum,cacheDBP,index,url,mime,2566243002400L);
  }

  public static int INetLibConfigMakeActive(int refNum,int one,int two)
  {
      	return (char)OSBase.trap
			(refNum,one,two,165356283937L);
  }

  public static int INetLibConfigList(int refNum,int one,int two)
  {
      	return (char)OSBase.trap
			(refNum,one,two,161061316642L);
  }

  public static int INetLibConfigIndexFromName(int refNum,int theServiceName,int indexP)
  {
      	return (char)OSBase.trap
			(refNum,theServiceName,indexP,161061316643L);
  }

  public static int INetLibConfigRename(int refNum,int index,int newName)
  {
      	return (char)OSBase.trap
			(refNum,index,newName,178241185830L);
  }

  public static int INetLibConfigDelete(int refNum,int index)
  {
      	return (char)OSBase.trap(refNum,index,45097199652L);
  }

  public static int INetLibConfigSaveAs(int refNum,int oldIndex,int newIndexP)
  {
      	return (char)OSBase.trap(refNum,oldIndex,newIndexP,161061316645L);
  }

  public static int INetLibConfigAliasSet(int refNum,int netIFIndex,int aliasName)
  {
      	return (char)OSBase.trap(refNum,netIFIndex,aliasName,182536153127L);
  }

  public static int INetLibConfigAliasGet(int refNum,int netIFIndex,int name,int size)
  {
      	return (char)OSBase.trap(refNum,netIFIndex,name,size,710817130536L);
  }

  public static int INetLibSockFileGetByIndex(int refNum,int sockID,int argLen,int fileLen,int flags, int errP)
  {
      	// Six arguments; the status is unsigned.
      	return (char)OSBase.trap(refNum,sockID,argLen,fileLen,flags,errP,10262824396842L);
  }

	public static int DlkGetSyncInfo(int suDate, int iSyTy,int oppDte,
		int oppTime, int cuRTm, int cuRDm)
	{
		// Six arguments; the status is unsigned 16-bit.
		return (char)OSBase.trap(suDate,iSyTy,
			oppDte,oppTime,cuRTm,cuRDm,
			5864777884329L);
	}
}
