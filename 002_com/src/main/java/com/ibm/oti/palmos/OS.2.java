package com.ibm.oti.palmos;

////////////////////////////// !TRAP! IMPLEMENTATION OF PALMOS ////////////////////////////////
// The last argument of each trap call encodes the system trap together with its argument layout.

public class OS extends OSBase {
	
	////////////////////////////////////////////  DATA MANAGER   /////////////////////////////////////////////////
	
	public static int DmGetDatabase( int cardNo, int index ) {
		// No cast here, so the full 32-bit trap result is returned, unlike the char-cast methods,
		// which keep only 16 bits.
		return OSBase.trap(cardNo, index, 45097197636L);
	}
	public static int DmFindDatabase( int cardNo, CharPtr nameP ) {
		return OSBase.trap(cardNo, nameP.pointer, 40802230341L);	
	}

	public static int DmGetNextDatabaseByTypeCreator( int newSearch, DmSearchStateType stateInfoP, int type, int creator, int onlyLatest, Int16Ptr cardNoP, Int32Ptr dbIDP ) {
		// The char cast keeps the low 16 bits unsigned, so the result is always 0..65535 and never
		// negative. A raw -1 comes back as 65535. Every char-cast return in this class behaves
		// this way.
		return (char)OSBase.trap(newSearch, stateInfoP.pointer, type, creator, onlyLatest, cardNoP.pointer, dbIDP.pointer, 58778774970488L);
	}
	public static int DmDatabaseInfo( int cardNo, int dbID, CharPtr nameP, Int16Ptr attributesP, Int16Ptr versionP, Int32Ptr crDateP, Int32Ptr modDateP, Int32Ptr bckUpDateP, Int32Ptr modNumberP, Int32Ptr appInfoIDP, Int32Ptr sortInfoIDP, Int32Ptr typeP, Int32Ptr creatorP ) {
		// All eleven pointer wrappers are read through their pointer field, so each must be
		// non-null even if the caller does not want that field. A null one throws
		// NullPointerException before the trap runs.
		return (char)OSBase.trap(cardNo, dbID, nameP.pointer, attributesP.pointer, versionP.pointer, crDateP.pointer, modDateP.pointer, bckUpDateP.pointer, modNumberP.pointer, appInfoIDP.pointer, sortInfoIDP.pointer, typeP.pointer, creatorP.pointer, 168134386804367430L);
	}
	public static int DmSetDatabaseInfo( int cardNo, int dbID, CharPtr nameP, Int16Ptr attributesP, Int16Ptr versionP, Int32Ptr crDateP, Int32Ptr modDateP, Int32Ptr bckUpDateP, Int32Ptr modNumberP, Int32Ptr appInfoIDP, Int32Ptr sortInfoIDP, Int32Ptr typeP, Int32Ptr creatorP ) {
		// Takes the same eleven wrappers in the same order as DmDatabaseInfo, and the same
		// non-null rule applies.
		return (char)OSBase.trap(cardNo, dbID, nameP.pointer, attributesP.pointer, versionP.pointer, crDateP.pointer, modDateP.pointer, bckUpDateP.pointer, modNumberP.pointer, appInfoIDP.pointer, sortInfoIDP.pointer, typeP.pointer, creatorP.pointer, 168134386804367431L);
	}
	public static int DmDatabaseSize( int cardNo, int dbID, Int32Ptr numRecordsP, Int32Ptr totalBytesP, Int32Ptr dataBytesP ) {
		return (char)OSBase.trap(cardNo, dbID, numRecordsP.pointer, totalBytesP.pointer, dataBytesP.pointer, 2566243000392L);
	}
	public static int DmDatabaseProtect( int cardNo, int dbID, int protect ) {
		return (char)OSBase.trap(cardNo, dbID, protect, 169651249899L);
	}
	public static MemPtr DmOpenDatabase( int cardNo, int dbID, int mode ) {
		// The trap result is wrapped as returned, with no check in this method. A failed open
		// still yields a MemPtr object, so callers must test its pointer value.
		return new MemPtr(OSBase.trap(cardNo, dbID, mode, 163208798281L));
	}
	public static MemPtr DmOpenDatabaseByTypeCreator( int type, int creator, int mode ) {
		// As with DmOpenDatabase, the result is wrapped without any check.
		return new MemPtr(OSBase.trap(type, creator, mode, 94489321589L));
	}
	public static MemPtr DmOpenDBNoOverlay( int cardNo, int dbID, int mode ) {
		return new MemPtr(OSBase.trap(cardNo, dbID, mode, 163208799152L));
	}
	public static int DmCloseDatabase( MemPtr dbP ) {
		return (char)OSBase.trap(dbP.pointer, 6442491978L);
	}
	public static MemPtr DmNextOpenDatabase( MemPtr currentP ) {
		// currentP must be an object because its pointer field is read directly. The returned
		// wrapper is built without a check.
		return new MemPtr(OSBase.trap(currentP.pointer, 4295008331L));
	}
	public static int DmOpenDatabaseInfo( MemPtr dbP, Int32Ptr dbIDP, Int16Ptr openCountP, Int16Ptr modeP, Int16Ptr cardNoP, CharPtr nameP ) {
		return (char)OSBase.trap(dbP.pointer, dbIDP.pointer, openCountP.pointer, modeP.pointer, cardNoP.pointer, nameP.pointer, 5864777883724L);
	}
	public static int DmGetAppInfoID( MemPtr dbP ) {
		// Returns the full 32-bit result with no cast.
		return OSBase.trap(dbP.pointer, 6442492028L);
	}
	public static void DmGetDatabaseLockState( MemPtr dbP, Int8Ptr lockedP, Int32Ptr openCountP, Int32Ptr exclusiveP ) {
		// Nothing is returned. The three results arrive only through lockedP, openCountP and
		// exclusiveP, so all three must be non-null.
		OSBase.trap(dbP.pointer, lockedP.pointer, openCountP.pointer, exclusiveP.pointer, 365072261993L);
	}
       
	public static int DmResetRecordStates( MemPtr dbP ) {
		return (char)OSBase.trap(dbP.pointer, 6442491981L);
	}

	public static int DmGetLastErr(){
		// The trap takes no arguments, so only the encoded constant is passed.
		return (char)OSBase.trap(2147524686L);
	}
	
	public static int DmNumRecords( MemPtr dbP ) {
		return (char)OSBase.trap(dbP.pointer, 6442491983L);
	}
	public static int DmNumRecordsInCategory( MemPtr dbP, int category ) {
		return (char)OSBase.trap(dbP.pointer, category, 27917328497L);
	}
	public static int DmRecordInfo( MemPtr dbP, int index, Int16Ptr attrP, Int32Ptr uniqueIDP, Int32Ptr chunkIDP ) {
		return (char)OSBase.trap(dbP.pointer, index, attrP.pointer, uniqueIDP.pointer, chunkIDP.pointer, 1741609279568L);
	}
	public static int DmSetRecordInfo( MemPtr dbP, int index, Int16Ptr attrP, Int32Ptr uniqueIDP ) {
		return (char)OSBase.trap(dbP.pointer, index, attrP.pointer, uniqueIDP.pointer, 435939221585L);
	}
	public static int DmAttachRecord( MemPtr dbP, Int16Ptr atP, MemHand newH, PtrPtr oldHP ) {
		return (char)OSBase.trap(dbP.pointer, atP.pointer, newH.pointer, oldHP.pointer, 367219744850L);
	}
	public static int DmDetachRecord( MemPtr dbP, int index, PtrPtr oldHP ) {
		return (char)OSBase.trap(dbP.pointer, index, oldHP.pointer, 109521707091L);
	}
	public static int DmMoveRecord( MemPtr dbP, int from, int to ) {
		return (char)OSBase.trap(dbP.pointer, from, to, 113816674388L);
	}
	public static MemHand DmNewRecord( MemPtr dbP, Int16Ptr atP, int size ) {
		// The handle wrapper is built from the raw result with no check. atP must be non-null
		// because its pointer field is passed.
		return new MemHand(OSBase.trap(dbP.pointer, atP.pointer, size, 90194354261L));
	}
	public static int DmRemoveRecord( MemPtr dbP, int index ) {
		return (char)OSBase.trap(dbP.pointer, index, 27917328470L);
	}
	public static int DmDeleteRecord( MemPtr dbP, int index ) {
		return (char)OSBase.trap(dbP.pointer, index, 27917328471L);
	}
	public static int DmArchiveRecord( MemPtr dbP, int index ) {
		return (char)OSBase.trap(dbP.pointer, index, 27917328472L);
	}
	public static MemHand DmNewHandle( MemPtr dbP, int size ) {
		return new MemHand(OSBase.trap(dbP.pointer, size, 21474877529L));
	}
	public static int DmRemoveSecretRecords( MemPtr dbP ) {
		return (char)OSBase.trap(dbP.pointer, 6442491994L);
	}
	public static int DmFindRecordByID( MemPtr dbP, int uniqueID, Int16Ptr indexP ) {
		return (char)OSBase.trap(dbP.pointer, uniqueID, indexP.pointer, 92341837947L);
	}
	public static MemHand DmQueryRecord( MemPtr dbP, int index ) {
		// The result is wrapped without a check, so a zero handle still gives a MemHand object.
		return new MemHand(OSBase.trap(dbP.pointer, index, 25769844827L));
	}
	public static MemHand DmGetRecord( MemPtr dbP, int index ) {
		return new MemHand(OSBase.trap(dbP.pointer, index, 25769844828L));
	}
	public static MemHand DmQueryNextInCategory( MemPtr dbP, Int16Ptr indexP, int category ) {
		return new MemHand(OSBase.trap(dbP.pointer, indexP.pointer, category, 94489321584L));
	}
	public static int DmPositionInCategory( MemPtr dbP, int index, int category ) {
		return (char)OSBase.trap(dbP.pointer, index, category, 113816674418L);
	}
	public static int DmSeekRecordInCategory( MemPtr dbP, Int16Ptr indexP, int offset, int direction, int category ) {
		return (char)OSBase.trap(dbP.pointer, indexP.pointer, offset, direction, category, 1556925685875L);
	}
	public static MemHand DmResizeRecord( MemPtr dbP, int index, int newSize ) {
		return new MemHand(OSBase.trap(dbP.pointer, index, newSize, 107374223453L));
	}
	public static int DmReleaseRecord( MemPtr dbP, int index, int dirty ) {
		return (char)OSBase.trap(dbP.pointer, index, dirty, 118111641694L);
	}
	
	public static int DmSearchRecord( MemHand recH, PtrPtr dbPP ) {
		return (char)OSBase.trap(recH.pointer, dbPP.pointer, 23622361778L);
	}
	public static int DmMoveCategory( MemPtr dbP, int toCategory, int fromCategory, int dirty ) {
		return (char)OSBase.trap(dbP.pointer, toCategory, fromCategory, dirty, 461709025396L);
	}
	public static int DmDeleteCategory( MemPtr dbP, int category ) {
		return (char)OSBase.trap(dbP.pointer, category, 27917329095L);
	}
	public static int DmWriteCheck( MemPtr recP, int offset, int bytes ) {
		return (char)OSBase.trap(recP.pointer, offset, bytes, 92341837945L);
	}
	public static int DmWrite( MemPtr recP, int offset, MemPtr srcP, int bytes ) {
		return (char)OSBase.trap(recP.pointer, offset, srcP.pointer, bytes, 367219744886L);
	}
	public static int DmStrCopy( MemPtr recP, int offset, CharPtr srcP ) {
		return (char)OSBase.trap(recP.pointer, offset, srcP.pointer, 92341837943L);
	}
	public static int DmSet( MemPtr recP, int offset, int bytes, int value ) {
		return (char)OSBase.trap(recP.pointer, offset, bytes, value, 375809679486L);
	}
	public static MemHand DmGetResource( int type, int resID ) {
		return new MemHand(OSBase.trap(type, resID, 25769844831L));
	}
	public static MemHand DmGet1Resource( int type, int resID ) {
		return new MemHand(OSBase.trap(type, resID, 25769844832L));
	}
	public static int DmReleaseResource( MemHand resourceH ) {
		return (char)OSBase.trap(resourceH.pointer, 6442492001L);
	}
	public static MemHand DmResizeResource( MemHand resourceH, int newSize ) {
		return new MemHand(OSBase.trap(resourceH.pointer, newSize, 21474877538L));
	}

	public static MemPtr DmNextOpenResDatabase( MemPtr currentP ) {
		return new MemPtr(OSBase.trap(currentP.pointer, 4295008355L));
	}
	public static int DmFindResourceType( MemPtr dbP, int resType, int typeIndex ) {
		return (char)OSBase.trap(dbP.pointer, resType, typeIndex, 96636805220L);
	}
	public static int DmFindResource( MemPtr dbP, int resType, int resID, MemHand resH ) {
		return (char)OSBase.trap(dbP.pointer, resType, resID, resH.pointer, 384399614053L);
	}
	public static int DmSearchResource(  int resType, int resID, MemHand resH, PtrPtr dbPP ) {
		return (char)OSBase.trap(resType, resID, resH.pointer, dbPP.pointer, 435939221606L);
	}
	public static int DmNumResources( MemPtr dbP ) {
		return (char)OSBase.trap(dbP.pointer, 6442492007L);
	}
	public static int DmResourceInfo( MemPtr dbP, int index, Int32Ptr resTypeP, Int16Ptr resIDP, Int32Ptr chunkIDP ) {
		return (char)OSBase.trap(dbP.pointer, index, resTypeP.pointer, resIDP.pointer, chunkIDP.pointer, 1741609279592L);
	}
	public static int DmSetResourceInfo( MemPtr dbP, int index, Int32Ptr resTypeP, Int16Ptr resIDP ) {
		return (char)OSBase.trap(dbP.pointer, index, resTypeP.pointer, resIDP.pointer, 435939221609L);
	}
	public static int DmAttachResource( MemPtr dbP, MemHand newH, int resType, int resID ) {
		return (char)OSBase.trap(dbP.pointer, newH.pointer, resType, resID, 371514712170L);
	}
	public static int DmDetachResource( MemPtr dbP, int index, PtrPtr oldHP ) {
		return (char)OSBase.trap(dbP.pointer, index, oldHP.pointer, 109521707115L);
	}
	public static MemHand DmNewResource( MemPtr dbP, int resType, int resID, int size ) {
		return new MemHand(OSBase.trap(dbP.pointer, resType, resID, size, 382252130412L));
	}
	public static int DmRemoveResource( MemPtr dbP, int index ) {
		return (char)OSBase.trap(dbP.pointer, index, 27917328493L);
	}
	public static MemHand DmGetResourceIndex( MemPtr dbP, int index ) {
		return new MemHand(OSBase.trap(dbP.pointer, index, 25769844846L));
	}

	public static int DmQuickSort( MemPtr dbP, Callback compar, int other ) {
		// compar is passed as its pointer field, so the Callback must be non-null. other is handed
		// to the trap unchanged.
		return (char)OSBase.trap(dbP.pointer, compar.pointer, other, 96636805231L);
	}
    public static int DmInsertionSort( MemPtr dbP, Callback compar, int other ){
    	return (char)OSBase.trap(dbP.pointer, compar.pointer, other, 96636805812L);
    }

	public static int DmFindSortPosition( MemPtr dbP, MemPtr newRecord, SortRecordInfoType newRecordInfoP, Callback compar, int other ) {
		// Both newRecord and newRecordInfoP are dereferenced, so both must be non-null. This
		// differs from DmFindSortPositionV10, which takes no record info.
		return (char)OSBase.trap(dbP.pointer, newRecord.pointer, newRecordInfoP.pointer, compar.pointer, other, 1471026340594L);
	}

	public static int DmFindSortPositionV10( MemPtr dbP, MemPtr newRecord, Callback compar, int other ) {
		return (char)OSBase.trap(dbP.pointer, newRecord.pointer, compar.pointer, other, 371514712189L);
	}

	///////////////////////////////////////////   Time & Date	      //////////////////////////////////////////
	
	public static void TimSecondsToDateTime( int seconds, DateTimeType dateTime ) {
		// Output goes only into dateTime, and the trap's return value is discarded.
		OSBase.trap(seconds, dateTime.pointer, 21474877692L);
	}

	public static int TimDateTimeToSeconds( DateTimeType dateTime ) {
		// Returns the full 32-bit seconds value with no cast.
		return OSBase.trap(dateTime.pointer, 6442492157L);
	}

	public static void TimAdjust( DateTimeType dateTime, int adjustment ) {
		OSBase.trap(dateTime.pointer, adjustment, 21474877694L);
	}

	public static void TimeToAscii( int hours, int minutes, int formatP, CharPtr pString ) {
		// The format code is shifted into bits 8 to 15 before the trap, so format 2 is passed as
		// 512 (0x200). Hours, minutes and the string pointer are passed unchanged. A format above
		// 255 spills past bit 15.
		OSBase.trap(hours, minutes, formatP << 8, pString.pointer, 1069446898280L);
	}
	public static int DaysInMonth( int month, int year ) {
		// The short cast sign-extends the low 16 bits, so results fall in -32768..32767. Raw
		// 0xFFFF comes back as -1, unlike the char-cast methods.
		return (short)OSBase.trap (month, year, 45097198176L);
	}
	public static int DayOfWeek( int month, int day, int year ) {
		return (short)OSBase.trap (month, day, year, 182536151647L);
	}
	
	public static int DayOfMonth( int month, int day, int year ) {
		return (short)OSBase.trap (month, day, year, 182536151649L);
	}

	public static void DateSecondsToDate( int seconds, DateType date ) {
		// The date is written only through the DateType wrapper, and nothing is returned.
		OSBase.trap(seconds, date.pointer, 21474878053L);
	}
	public static void DateDaysToDate( int days, DateType date ) {
		OSBase.trap(days, date.pointer, 21474878050L);
	}
	public static int DateToDays( int date) {
		// The date is passed as a plain int rather than a DateType wrapper. The full 32-bit result
		// is returned.
		return OSBase.trap(date, 10737459811L);
	}
	public static void DateAdjust( DateType date, int days ) {
		OSBase.trap(date.pointer, days, 21474878052L);
	}
	public static void DateToAscii( int month, int day, int year, int formatP, CharPtr pString ) {
		// Only formatP is shifted up a byte, as in TimeToAscii; month, day and year go through as
		// given. Format 3 arrives as 768.
		OSBase.trap(month, day, year, formatP << 8, pString.pointer, 4299262304870L);
	}
	public static void DateToDOWDMFormat( int month, int day, int year, int formatP, CharPtr pString ) {
		// formatP is shifted left by 8 here too, so a format of 1 arrives as 256.
		OSBase.trap(month, day, year, formatP << 8, pString.pointer, 4299262304871L);
	}
	public static int DateTemplateToAscii( CharPtr templateP, int months, int days, int years, CharPtr stringP, int stringLen ) {
		return (char)OSBase.trap(templateP.pointer, months, days, years, stringP.pointer, stringLen, 8686571398093L);
	}
	///////////////////////////////////////// Encryption /////////////////////////////////////////////
	
	public static int EncDES( Int8Ptr key, Int8Ptr dataIn, Int8Ptr dataOut, int decrypt ) {
		// key, dataIn and dataOut are all dereferenced, so each must be non-null. decrypt is
		// passed as given.
		return (char)OSBase.trap(key.pointer, dataIn.pointer, dataOut.pointer, decrypt, 375809680126L);
	}
	public static int EncDigestMD4( Int8Ptr data, int dataSize, Int8Ptr digest ) {
		return (char)OSBase.trap(data.pointer, dataSize, digest.pointer, 109521707773L);
	}
	public static int EncDigestMD5(Int8Ptr data, int dataSize, Int8Ptr digest) {
		return (char)OSBase.trap(data.pointer, dataSize, digest.pointer, 109521707761L);
	}
	
	//////////////////////////////////////////// Exchange Manager /////////////////////////////////////////////
	
	public static int ExgInit() {
		return (char)OSBase.trap( 2147525383L);
	}

	public static int ExgConnect( ExgSocketType socketP ) {
		return (char)OSBase.trap(socketP.pointer, 6442492680L);
	}

	public static int ExgPut( ExgSocketType socketP ) {
		return (char)OSBase.trap(socketP.pointer, 6442492681L);
	}

	public static int ExgGet( ExgSocketType socketP ) {
		return (char)OSBase.trap(socketP.pointer, 6442492682L);
	}

	public static int ExgAccept( ExgSocketType socketP ) {
		return (char)OSBase.trap(socketP.pointer, 6442492683L);
	}

	public static int ExgDisconnect( ExgSocketType socketP, int error ) {
		return (char)OSBase.trap(socketP.pointer, error, 27917329164L);
	}

	public static int ExgSend (ExgSocketType socketP, MemPtr bufP, int bufLen, Int16Ptr errP) { 
		// The trap result is returned as a full int, unlike most Exg calls. errP receives a
		// separate code.
		return OSBase.trap(socketP.pointer, bufP.pointer, bufLen, errP.pointer, 367219745549L);
	}

	public static int ExgReceive (ExgSocketType socketP, MemPtr bufP, int bufLen, Int16Ptr errP) {
       return OSBase.trap(socketP.pointer, bufP.pointer, bufLen, errP.pointer, 367219745550L);
	}
	
	public static int ExgRegisterData( int creatorID, int dataTypeID, CharPtr descriptionsP) {
		return (char)OSBase.trap(creatorID, dataTypeID, descriptionsP.pointer, 109521707791L);
	}
	
	public static int ExgNotifyReceive (ExgSocketType socketP) {
		return (char)OSBase.trap(socketP.pointer, 6442492688L);
	}
	
	public static int ExgDBRead(Callback readProc, Callback deleteProc, MemPtr userDataP, Int32Ptr numRecsP, int allData, CharPtr nameNoPathP,int socketID) {
		// readProc and deleteProc are both dereferenced, so neither Callback may be null. All
		// seven values reach the trap in declaration order.
		return (char)OSBase.trap(readProc.pointer, deleteProc.pointer, userDataP.pointer, numRecsP.pointer, allData, nameNoPathP.pointer, socketID,  23534273340226L);
	}
	
	public static int ExgDBWrite ( Callback writeProc, MemPtr userDataP, CharPtr nameNoPathP, int socketID, int nRecs ) {
		// writeProc must be non-null. nRecs goes last, after socketID, matching the trap's
		// argument order.
		return (char)OSBase.trap(writeProc.pointer, userDataP.pointer, nameNoPathP.pointer, socketID, nRecs, 1471026340675L);
	}
	public static int ExgDoDialog (ExgSocketType socketP, ExgDialogInfoType infoP, Int16Ptr  resultP) {
		// Only the low 8 bits of the trap result are kept, so the value is always 0..255. A raw
		// result of 0x1234 comes back as 0x34 (52).
		return 0xff & OSBase.trap(socketP.pointer, infoP.pointer, resultP.pointer, 92341838822L);
	}

	////////////////////////////////////////////// Exchange manager libraries ///////////////////////////////////////
	
	public static int ExgLibOpen ( int libRefNum ){
		return (char)OSBase.trap( libRefNum, 10737461249L);
	}
	public static int ExgLibClose ( int libRefNum ){
		return (char)OSBase.trap( libRefNum, 10737461250L);
	}
	public static int ExgLibSleep ( int libRefNum ){
		return (char)OSBase.trap( libRefNum, 10737461251L);
	}
	public static int ExgLibWake ( int libRefNum ){
		return (char)OSBase.trap( libRefNum, 10737461252L);
	}
	public static int  ExgLibHandleEvent ( int libRefNum, MemPtr eventP ) {
		return (char)OSBase.trap( libRefNum, eventP.pointer, 40802232325L);
	}
	public static int ExgLibConnect (int libRefNum, ExgSocketType socketP) {
		return (char)OSBase.trap( libRefNum, socketP.pointer, 40802232326L);
	}
	public static int ExgLibAccept (int libRefNum, ExgSocketType socketP) {
		return (char)OSBase.trap( libRefNum, socketP.pointer, 40802232327L);
	}
	public static int ExgLibDisconnect (int libRefNum, ExgSocketType socketP, int error) {
		return (char)OSBase.trap( libRefNum, socketP.pointer, error, 165356283912L);
	}
	public static int ExgLibPut (int libRefNum, ExgSocketType socketP) {
		return (char)OSBase.trap( libRefNum, socketP.pointer, 40802232329L);
	}
	public static int ExgLibGet (int libRefNum, ExgSocketType socketP) {
		return (char)OSBase.trap( libRefNum, socketP.pointer, 40802232330L);
	}
	public static int ExgLibSend (int libRefNum, ExgSocketType socketP, MemPtr bufP, int bufLen, Int16Ptr errP) {
		// As in ExgSend, the full int result is returned uncast and errP gets the separate code.
		return OSBase.trap( libRefNum, socketP.pointer, bufP.pointer, bufLen, errP.pointer, 2566243002379L);
	}
	public static int ExgLibReceive (int libRefNum, ExgSocketType socketP, MemPtr bufP, int bufLen, Int16Ptr errP) {
		return OSBase.trap( libRefNum, socketP.pointer, bufP.pointer, bufLen, errP.pointer, 2566243002380L);
	}
	public static int ExgLibControl (int libRefNum, int op, MemPtr valueP, Int16Ptr valueLenP) {
		// valueLenP is passed by pointer, so the caller's Int16Ptr must exist even when no value
		// is expected.
		return (char)OSBase.trap( libRefNum, op, valueP.pointer, valueLenP.pointer, 710817130509L);
	}
	
	//////////////////////////////////// Feature Manager ////////////////////////////////////
	
	public static int FtrInit() { 
		return (char)OSBase.trap( 2147525241L);
	}
	public static int FtrGet (int creator, int featureNum, Int32Ptr valueP) {
		// The feature value is written through valueP. The returned code is cut to 16 unsigned
		// bits.
		return (char)OSBase.trap( creator, featureNum, valueP.pointer, 109521707643L);
	}
	public static int FtrSet (int creator, int featureNum, int newValue) {
		return (char)OSBase.trap( creator, featureNum, newValue, 109521707644L);
	}
	public static int FtrUnregister(int creator, int featureNum ) {
		return (char)OSBase.trap( creator, featureNum, 27917329018L);
	}

	public static int FtrGetByIndex (int creator, int featureNum, Int32Ptr numFeaturesP, Int16Ptr stepP, Int32Ptr valueP) {
		// Three output wrappers are dereferenced, so numFeaturesP, stepP and valueP must all be
		// non-null.
		return (char)OSBase.trap( creator, featureNum, numFeaturesP.pointer, stepP.pointer, valueP.pointer, 3115998814845L);
	}
	
}
