package com.ibm.oti.palmos;

/**
Static wrappers that forward Palm OS calls to the trap dispatcher.
The last argument of each trap call holds the Palm OS trap number in its
low 16 bits and the layout of the arguments in the bits above.
*/
public class OSPrim extends OSBase
{
	public static void FrmPopupForm(int formId){
		// Worked example of the encoding: 8589975964 is 0x2_0000_A19C, so the trap number is
		// 0xA19C and the value 2 sits in the layout bits above it.
		OSBase.trap(formId,8589975964L);}

	public static void FrmGotoForm(int formId){
		OSBase.trap(formId,8589975963L);}

	public static void FrmUpdateForm(int formId, int updateCode){
		OSBase.trap(formId,updateCode,42949714333L);}

	public static void FrmReturnToForm(int index){
		OSBase.trap(index,8589975966L);}

	public static void FrmCloseAllForms(){
		// 41377 is 0xA1A1 with nothing above the low 16 bits, so a call that takes no arguments
		// can have empty layout bits.
		OSBase.trap(41377L);}

	public static void FrmSaveAllForms(){
		OSBase.trap(41378L);}

	public static int FrmPointInTitle(int formID, int x, int y){
		// Masking with 0x0ff keeps only the low byte, so the result is always in 0..255 whatever
		// the upper bits of the returned word hold.
		return 0x0ff&OSBase.trap(formID,x,y,113816675029L);
	}

	public static void FrmSetMenu(int id, int menuID){
		OSBase.trap(id,menuID,25769845488L);}

	public static int FrmValidatePtr(int index){
		return 0x0ff&OSBase.trap(index,6442492711L);}

	// objType is a byte and is passed shifted into the high byte of its word
	public static int FrmAddSpaceForObject(int formP, int pointPP, int objType, int objSize ){
		// The (char) cast keeps the low 16 bits unsigned: a returned 0xFFFF comes back as 65535,
		// never as -1. Compare results against unsigned 16-bit values.
		return (char)OSBase.trap(formP,pointPP,
			(objType<<8),objSize,388694582058L);
	}

	public static int FrmRemoveObject(int id, int wAt){
		return (char)OSBase.trap(id,wAt,27917329221L);}

	public static int FrmNewForm(int formId, int formRscId,
			int x, int y, int width, int height,
			int usable, int obWMax, int obHMax, int formHandlerAddr)
	{
		// The result is passed back with all 32 bits. It is not masked like the byte and word
		// results elsewhere, so do not narrow it.
		return OSBase.trap(formId,formRscId,
			x,y,width,height,usable,obWMax,
			obHMax,formHandlerAddr,2721196789506859L);
	}

	public static int FrmNewLabel(int formID, int objID, int x, int y,
		int text, int font )
	{
		return OSBase.trap(formID,objID,
			x,y,
			text,(font<<8),7052336341807L);
	}

	public static int FrmNewBitmap(int formID, int objID,
		int x, int y, int bmapID)
	{
		return OSBase.trap(formID,objID,
			x,y,
			bmapID,1829656109872L);
	}

	public static int FrmNewGadget(int formId, int gId, int x, int y,
		int w, int h)
	{
		return OSBase.trap(formId,gId,
			x,y,w,h,7327214248753L);
	}

	public static int FrmActiveState(int index, int lockFlg){
		return (char)OSBase.trap(index,lockFlg,32212296507L);
	}

	public static int FrmCustomResponseAlert(
		int alertId, int titleID,
		int strID,int strTblP,
		int strTblIdx, int minStrLen, int maxStrLen)
	{
		return (char)OSBase.trap(alertId,titleID,
			strID,strTblP,strTblIdx,
			minStrLen,maxStrLen,41066329842643L);
	}

	public static int FrmNewGsi(int formId, int xLoc, int yLoc)
	{
		// All 32 bits of the result are returned, as in the other FrmNew calls.
		return OSBase.trap(formId,xLoc,yLoc,111669191636L);
	}

	public static void CategoryCreateListV10(int formMgrId,
		int lstBxId,int intlFlg, int noneDel)
	{
		OSBase.trap(formMgrId,lstBxId,intlFlg,
			noneDel,390842065153L);
	}

	public static void CategoryCreateList(int formMgrId,
		int appDBId, int lstBxId,int customFg,
		int edit, int newItem,int allFlg, int noneDel)
	{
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
		OSBase.trap(formId,listBxId,
			custlabls,noneDel,399432000196L);
	}

	public static int CategoryFind(int appDBId, int catSP)
	{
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
		return 0x0ff&OSBase.trap(filegHp,iCatgy,23622361349L);
	}

	public static int CategoryEditV20(int appDBId, int lstBxId, int catSp)
	{
		return 0x0ff&OSBase.trap(appDBId,lstBxId,
			catSp,92341838533L);
	}

	public static int CategoryEdit(int appDBId, int lstBxId, int catSp, int categoID)
	{
			return  0x0ff&OSBase.trap(appDBId,lstBxId,
				catSp,categoID,375809680162L);
	}

	public static int CategorySelectV10(int formMgrId, int lbxId,
		int cntlId, int popTrigId, int title, int catgList,
		int showUneditables)
	{
		return  0x0ff&OSBase.trap(formMgrId,lbxId,
			cntlId,popTrigId,title,
			catgList,showUneditables,24968792416518L);
	}

	public static int CategorySelect(int formMgrId, int lbxId,int dispTrigLbl,
		int newItem, int edit, int title, int appDBId, int catgList,
		int showUneditables)
	{
		return  0x0ff&OSBase.trap(formMgrId,lbxId,
			dispTrigLbl,newItem,edit,title,
			appDBId,catgList,showUneditables,
			399524300366534L);
	}

	public static int CategoryGetNext(int appDbId, int iLabel)
	{
			return  (char)OSBase.trap(appDbId,
				iLabel,27917328647L);
	}

	public static void CategorySetTriggerLabel(int ignoror, int intlFlg)
	{
			 OSBase.trap(ignoror,intlFlg,21474877704L);
	}

	public static void CategorySetName(int filegHp, int iCatgy,int stringName)
	{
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
		// type is a byte moved into the high byte of its word. Type 1 is sent as 0x0100, and
		// passing it unshifted would put it in the wrong byte.
		OSBase.trap(type<<8,liPtr,
			length,163208798474L);}

	public static int ClipboardAppendItem(int wFmIndx, int id, int liLen){
		// The shift of wFmIndx follows the same byte-in-high-half rule as ClipboardAddItem.
		return (char)OSBase.trap((wFmIndx<<8),id,
			liLen,165356282736L);}

	public static int ClipboardGetItem(int wFmIndx, int liLen){
		return OSBase.trap((wFmIndx<<8),liLen,38654746892L);}

	public static void DayDrawDaySelector(int formId)
	{
		OSBase.trap(formId,4295008860L);
	}

	public static int DayHandleEvent(int dayTblId, int evtP){
		return 0x0ff&OSBase.trap(dayTblId,
			evtP,23622361693L);
	}

	public static void DayDrawDays(int dateTblId){
		OSBase.trap(dateTblId,4295008862L);
	}

	public static int SysFatalAlert(int msgC){
		return (char)OSBase.trap(msgC,6442492077L);
	}

	public static void SysFatalAlertInit(){
		OSBase.trap(41932L);
	}

	public static void Find(int pfindPrmP){
		OSBase.trap(pfindPrmP,4295008873L);
	}

	public static int FindStrInStr(int sTxt, int sToFind, int pos){
		return 0x0ff&OSBase.trap(sTxt,sToFind,
			pos,92341838442L);
	}

	public static int FindSaveMatch( int str, int posn, int matchPos,
		int matchLen, int cardno, int localeP, int noMatchPos){
		return 0x0ff&OSBase.trap(str,posn,matchPos,
			matchLen,cardno, localeP,
			noMatchPos,29246579843691L);
	}

	public static void FindGetLineBounds(int recNmbr, int paramRP){
		OSBase.trap(recNmbr,paramRP,21474878060L);
	}

	public static int FindDrawHeader(int str, int pos){
		return 0x0ff&OSBase.trap(str,pos,23622361709L);
	}

	public static int FontSelect(int qfid){
		// qfid is a byte and must be shifted. Font 2 goes out as 0x0200, and the result is then
		// cut to one byte.
		return 0x0ff&OSBase.trap((qfid<<8),10737460000L);}

	public static void SysGraffitiReferenceDialog(int femitGR){
		OSBase.trap((femitGR<<8),8589976289L);
	}

	public static void GsiInitialize(){
		OSBase.trap(41627L);}

	public static void GsiSetLocation(int x, int y){
		OSBase.trap(x,y,42949714588L);}

	public static void GsiEnable(int ileV){
		OSBase.trap(ileV,12884943517L);}

	public static int GsiEnabled(){
		// 2147525278 is 0x8000_A29E. A call with no arguments can still have bits set above the
		// trap number, so do not read those bits as an argument count.
		return 0x0ff&OSBase.trap(2147525278L);}

	public static void GsiSetShiftState(int lockFlags, int tempShift){
		OSBase.trap(lockFlags,tempShift,42949714591L);}

	public static void SysKeyboardDialogV10(){
		OSBase.trap(41139L);}

	public static void SysKeyboardDialog(int Kcmd){
		OSBase.trap((Kcmd<<8),8589976290L);}

	public static void SysAppLauncherDialog(){
		OSBase.trap(41140L);
	}

	public static int MenuInit(int menuId)
	{
		// The result is returned unmasked, unlike the byte and word results nearby.
		return OSBase.trap(menuId,8589975997L);
	}

	public static int MenuGetActiveMenu()
	{
		// Here the constant has no bits above the trap number, yet the full 32-bit result is still
		// returned.
		return OSBase.trap(41410L);
	}

	public static int MenuSetActiveMenu(int menuId)
	{
		return OSBase.trap(menuId,4295008707L);
	}

	public static void MenuDispose(int menuId)
	{
		OSBase.trap(menuId,4295008702L);
	}

	public static int MenuHandleEvent(int menuVariableP, int evtP, int errCd)
	{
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
		return (char)OSBase.trap( barmenu,bitmapId,
			(orient<<8), wtext, ID,4009352012743L);
	}

	public static int MenuCmdBarGetButtonData(int butnIndx, int bitmapId,
			int orient, int wtext, int Idd)
	{
		// orient is passed unshifted here, while MenuCmdBarAddButton shifts it by 8. Each call
		// keeps its own layout.
		return 0x0ff&OSBase.trap(butnIndx,bitmapId,orient, wtext, Idd
			,2566243001288L);
	}

	public static void MenuCmdBarDisplay(){
		OSBase.trap(41929L);}

	public static int MenuShowItem(int iID){
		return 0x0ff&OSBase.trap(iID,10737460181L);
	}

	public static int MenuHideItem(int iID){
		return 0x0ff&OSBase.trap(iID,10737460182L);
	}

	public static int MenuAddItem(int dwId, int wCmD, int wWd, int mgOs)
	{
		return (char)OSBase.trap(dwId,wCmD,
			wWd, mgOs,745176867799L);
	}

	public static void PhoneNumberLookup(int formIdL){
		OSBase.trap(formIdL,4295009007L);
	}

	public static int SecSelectViewStatus(){
		// The mask sits after the call instead of before it, with the same effect: the result is
		// limited to 0..255.
		return OSBase.trap(2147525583L)&0x0ff;}

	public static int SecVerifyPW(int ibptHtn)
	{
		return 0x0ff&OSBase.trap((ibptHtn<<8),10737460174L);
	}

	public static int PrgStartDialogV31(int title, int dgtS)
	{
		return  OSBase.trap(title,dgtS,21474878226L);
	}

	public static int PrgStartDialog(int  title, int bnrdGpl, int cancel)
	{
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
		OSBase.trap(appErr,percentage,dtxtintD,
			stage,step,1816771207956L);
	}

	public static int PrgHandleEvent(int evtP, int cancel)
	{
		return  0x0ff&OSBase.trap(evtP,cancel,23622361877L);
	}

	public static int SelectDayV10(int gotF, int dayitlL,
		int y, int m)
	{
		return 0x0ff&OSBase.trap(gotF,dayitlL,y,
			m,367219745370L);
	}

	public static int SelectDay(int y, int m, int thisDay,
			 int dayitlL, int appDBId)
	{
		// Only y is shifted into the high byte; m, thisDay and the rest go through as full words.
		return 0x0ff&OSBase.trap(y<<8,m,thisDay,
			dayitlL,appDBId,2566243001040L);
	}

	public static int SelectTimeV33(int Byear, int iIn, int ibS,
		int wTxt, int iBn  )
	{
		return 0x0ff&OSBase.trap(Byear,iIn,ibS,
			wTxt,iBn,1608465293915L);
	}

	public static int SelectTime(int iIn, int idxB, int iBX,
		int ipNI, int ihsDF, int iV, int g)
	{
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
		// index is a byte shifted into the high byte of its word, and the result is one byte in
		// 0..255.
		return 0x0ff&OSBase.trap((index<<8),10737460132L);
	}

	public static void UIColorGetTableEntryRGB(int index, int rgbP)
	{
		OSBase.trap((index<<8),rgbP,38654747557L);
	}

	public static int UIColorSetTableEntry(int indexT,int rgbP)
	{
		// The index is shifted as in the other UIColor calls, but the result here is a 16-bit
		// unsigned word.
		return (char)OSBase.trap((indexT<<8),rgbP,40802231206L);
	}

	public static int UIColorPushTable()
	{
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
		return 0x0ff&OSBase.trap(tper,p,
			b, s,h,1535450850220L);
	}

	public static int ResLoadForm(int rid){
		return OSBase.trap(rid,8589976183L);}

	public static int ResLoadMenu(int rid){
		return OSBase.trap(rid,8589976184L);}

	public static int ResLoadConstant(int rid){
		return OSBase.trap(rid,10737460146L);}

	public static int SerOpen(int port, int pref, int baud){
		// 178241185793 has 0xA801 in its low 16 bits. The serial calls are shared-library traps,
		// and port, the first argument, is the library reference the trap goes to.
		return (char)OSBase.trap(port,pref,
			baud,178241185793L);
	}

	public static int SerClose(int ser){
		// Close, Sleep and Wake use the generic shared-library trap numbers 0xA802, 0xA803 and
		// 0xA804 in their low 16 bits.
		return (char)OSBase.trap(ser,10737461250L);
	}

	public static int SerSleep(int ser){
		return (char)OSBase.trap(ser,10737461251L);
	}

	public static int SerWake(int ser){
		return (char)OSBase.trap(ser,10737461252L);
	}

	public static int SerGetSettings(int Ser, int prms ){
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
		OSBase.trap(Ser,timeout,38654748688L);
	}

	public static int SerSetReceiveBuffer( int Ser, int bufB, int bufS )
	{return
		(char)OSBase.trap(Ser,bufB,bufS,165356283921L);
	}

	public static int SerReceiveISP()
	{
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
		return (char)OSBase.trap(Ser,op,a,b,710817130518L);
	}

	public static int SerSend( int Ser, int chp, int size, int err )
	{
		// Unlike SerSend10, the result is passed back with all 32 bits and is not cut to a 16-bit
		// word.
		return
		OSBase.trap(Ser,chp,size,err,642097653783L);
	}

	public static int SerReceive( int Ser, int chp, int timeout, int size, int err )
	{
		// The result is returned uncut, as with SerSend.
		return
		OSBase.trap(Ser,chp,timeout,size,err,2566243002392L);
	}

	public static int INetLibOpen( int refNum, int one, int two, int three,
		int four, int five  )
	{
		return (char)OSBase.trap
			(refNum,one,two,three,four,five,11362336024577L);
	}

	public static int INetLibClose( int refNum, int value )
	{
		return (char)OSBase.trap
			(refNum,value,40802232322L);
	}

	/**
	 * This call uses the same constant as SerSleep, and INetLibWake matches SerWake. In Palm OS
	 * these shared-library trap numbers are common to every library, and refNum selects which
	 * library handles the call.
	 */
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
		OSBase.trap
			(refNum,handle,eventP,wtime,639950170119L);
	}

	public static int INetLibURLOpen( int refNum, int handle, int params, int pErr, int cardNo, int buf, int to )
	{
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
      	// The (short) cast sign-extends the low 16 bits, so a negative comparison result stays
      	// negative. A (char) cast would turn -1 into 65535.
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
      	// This INetLib call returns one byte in 0..255, while the others around it return a 16-bit
      	// unsigned word.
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
      	return (char)OSBase.trap(refNum,sockID,argLen,fileLen,flags,errP,10262824396842L);
  }

	public static int DlkGetSyncInfo(int suDate, int iSyTy,int oppDte,
		int oppTime, int cuRTm, int cuRDm)
	{
		// The six arguments pass through as full words, and the result is cut to an unsigned
		// 16-bit value.
		return (char)OSBase.trap(suDate,iSyTy,
			oppDte,oppTime,cuRTm,cuRDm,
			5864777884329L);
	}
}
