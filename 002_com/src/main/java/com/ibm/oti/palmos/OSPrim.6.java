package com.ibm.oti.palmos;

// The last argument of each trap call identifies the Palm OS system trap together with its argument layout.
public class OSPrim extends OSBase {

/**
 * Each wrapper passes its int arguments in declared order, then its own long constant. Since that
 * constant also describes the argument layout, adding, dropping or reordering arguments means the
 * constant must change with them.
 */
public static void FldSetInsertionPoint(int field,int pos) {trap(field,pos,25769845506L);}

/**
 * The (char) cast keeps the low 16 bits as an unsigned value from 0 to 65535. A raw result of
 * 0x1FFFF reads as 65535, and a (char) result is never negative.
 */
public static int FldGetScrollPosition(int field) {return (char)trap(field,6442492232L);}

public static void FldSetScrollPosition(int field,int pos) {trap(field,pos,25769845063L);}

public static void FldGetScrollValues(int field,int pScrollPos,int pTextHeight,int pFieldHeight) {trap(field,pScrollPos,pTextHeight,pFieldHeight,365072261850L);}

public static int FldGetTextLength(int field) {return (char)trap(field,6442492235L);}

/**
 * direction is shifted left by 8, so it lands in bits 8 to 15. For example, direction 1 is passed
 * as 256. Leaving out the shift would pass a different number.
 */
public static void FldScrollField(int field,int nLines,int direction) {trap(field,nLines,direction<<8,111669190988L);}

/**
 * Masking with 0xff keeps only the low 8 bits, giving 0 to 255. A raw 0x100 reads as 0. Every
 * Boolean-style or byte-sized result in this class is read this way.
 */
public static int FldScrollable(int field,int direction) {return 0xff & trap(field,direction<<8,27917328717L);}

public static int FldGetVisibleLines(int field) {return (char)trap(field,6442492238L);}

public static int FldGetTextHeight(int field) {return (char)trap(field,6442492233L);}

public static int FldCalcFieldHeight(int textPtr,int maxWidth) {return (char)trap(textPtr,maxWidth,27917328722L);}

public static int FldWordWrap(int chr,int maxWidth) {return (char)trap(chr,maxWidth,27917328726L);}

public static void FldCompactText(int field) {trap(field,4295008596L);}

public static int FldDirty(int field) {return 0xff & trap(field,6442492245L);}

public static void FldSetDirty(int field,int dirty) {trap(field,dirty,30064812384L);}

public static int FldGetMaxChars(int field) {return (char)trap(field,6442492250L);}

public static void FldSetMaxChars(int field,int maxChars) {trap(field,maxChars,25769845083L);}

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

/**
 * The sixteen arguments go out in this exact order. Only fontID and justification are shifted by
 * 8. The result is returned as a full int with no narrowing.
 */
public static int FldNewField(int formPtr,int id,int x,int y,int width,int height,int fontID,int maxChars,int editable,int underlined,int single,int dynamicSize,int justification,int autoShift,int hasScrollBar,int numeric) 
  {return trap(formPtr,id,x,y,width,height,fontID<<8,maxChars,editable,underlined,single,dynamicSize,justification<<8,autoShift,hasScrollBar,numeric,7685955434888340269L);}

public static void CtlDrawControl(int control) {trap(control,4295008525L);}

public static void CtlEraseControl(int control) {trap(control,4295008526L);}

public static void CtlHideControl(int control) {trap(control,4295008527L);}

public static void CtlShowControl(int control) {trap(control,4295008528L);}

public static int CtlEnabled(int control) {return 0xff & trap(control,6442492185L);}

public static void CtlSetEnabled(int control,int usable) {trap(control,usable,30064812311L);}

public static void CtlSetUsable(int control,int usable) {trap(control,usable,30064812312L);}

/**
 * The (short) cast sign-extends the low 16 bits, so 0xFFFF comes back as -1. Values run from
 * -32768 to 32767. Switching to (char) would turn -1 into 65535.
 */
public static int CtlGetValue(int control) {return (short)trap(control,6442492177L);}

public static void CtlSetValue(int control,int newValue) {trap(control,newValue,25769845010L);}

/**
 * No cast is applied here, so all 32 bits of the result are kept. Results that are later passed
 * back in as handles or pointers are returned this way.
 */
public static int CtlGetLabel(int control) {return trap(control,4295008531L);}

public static void CtlSetLabel(int control,int labelPtr) {trap(control,labelPtr,21474877716L);}

public static void CtlSetGraphics(int control,int bitmapPtr,int selectedBitmapPtr) {trap(control,bitmapPtr,selectedBitmapPtr,111669191641L);}

public static void CtlSetSliderValues(int control,int valuePtr,int minValuePtr,int maxValuePtr,int pageSizePtr) {trap(control,valuePtr,minValuePtr,maxValuePtr,pageSizePtr,1464583889883L);}

public static void CtlGetSliderValues(int control,int valuePtr,int minValuePtr,int maxValuePtr,int pageSizePtr) {trap(control,valuePtr,minValuePtr,maxValuePtr,pageSizePtr,1464583889882L);}

public static void CtlHitControl(int control) {trap(control,4295008534L);}

public static int CtlHandleEvent(int control,int eventPtr) {return 0xff & trap(control,eventPtr,23622361365L);}

public static int CtlValidatePointer(int control) {return 0xff & trap(control,6442492712L);}

/**
 * style and fontID are shifted by 8, as with the other one-byte inputs. The remaining nine
 * arguments are passed unchanged.
 */
public static int CtlNewControl(int formPtrP,int ID,int style,int labelPtr,int x,int y,int width,int height,int fontID,int group,int leftAnchor) {return trap(formPtrP,ID,style<<8,labelPtr,x,y,width,height,fontID<<8,group,leftAnchor,7435649246339884L);}

/**
 * Only style is shifted here. The bitmap IDs, geometry, group and leftAnchor are passed as given.
 */
public static int CtlNewGraphicControl(int formPtr,int ID,int style,int bitmapID,int selectedBitmapID,int x,int y,int width,int height,int group,int leftAnchor) {return trap(formPtr,ID,style<<8,bitmapID,selectedBitmapID,x,y,width,height,group,leftAnchor,7506017990517673L);}

/**
 * style is the only shifted argument. minValue, maxValue, pageSize and value pass through
 * unchanged.
 */
public static int CtlNewSliderControl(int form,int ID,int style,int thumbID,int backgroundID,int x,int y,int width,int height,int minValue,int maxValue,int pageSize,int value) {return trap(form,ID,style<<8,thumbID,backgroundID,x,y,width,height,minValue,maxValue,pageSize,value,120095987199943644L);}

public static void LstDrawList(int list) {trap(list,4295008689L);}

public static void LstEraseList(int list) {trap(list,4295008690L);}

/**
 * A signed 16-bit read keeps negative selections negative, so a raw 0xFFFF returns -1 rather than
 * 65535.
 */
public static int LstGetSelection(int list) {return (short)trap(list,6442492339L);}

public static int LstGetSelectionText(int list,int listHandle) {return trap(list,listHandle,25769845172L);}

public static int LstHandleEvent(int list,int evt) {return 0xff & trap(list,evt,23622361525L);}

public static void LstSetHeight(int list,int visibleItems) {trap(list,visibleItems,25769845174L);}

public static void LstSetPosition(int list,int x,int y) {trap(list,x,y,111669191100L);}

public static void LstSetSelection(int list,int itemNum) {trap(list,itemNum,25769845175L);}

public static void LstSetListChoices(int list,int itemsText,int numItems) {trap(list,itemsText,numItems,94489321912L);}

public static void LstSetDrawFunction(int list,int procPtr) {trap(list,procPtr,21474877872L);}

public static void LstSetTopItem(int list,int itemNum) {trap(list,itemNum,25769845429L);}

public static void LstMakeItemVisible(int list,int itemNum) {trap(list,itemNum,25769845177L);}

public static int LstGetNumberOfItems(int list) {return (short)trap(list,6442492346L);}

public static int LstPopupList(int list) {return (short)trap(list,6442492347L);}

/**
 * Two conversions apply here: direction is shifted by 8 on the way in, and the result is masked to
 * 0..255 on the way out.
 */
public static int LstScrollList(int list,int direction,int itemCount) {return 0xff & trap(list,direction<<8,itemCount,113816675067L);}
	
public static int LstGetVisibleItems(int list) {return (short)trap(list,6442492671L);}

/**
 * Unlike CtlNewControl and FldNewField, this result is cut to an unsigned 16-bit value. Any bits
 * above bit 15 of the raw result are lost.
 */
public static int LstNewList(int form,int id,int x,int y,int width,int height,int fontID,int visibleItems,int triggerID)
  {return (char)trap(form,id,x,y,width,height,fontID<<8,visibleItems,triggerID,469124245398318L);}
  
public static void SclGetScrollBar(int sclPtr,int pValue,int pMin,int pMax,int pPageSize) {trap(sclPtr,pValue,pMin,pMax,pPageSize,1464583889639L);}
                     
public static void SclSetScrollBar(int sclPtr,int newValue,int min,int max,int pageSize) {trap(sclPtr,newValue,min,max,pageSize,1829656109750L);}

public static void SclDrawScrollBar(int sclPtr) {trap(sclPtr,4295008951L);}

public static int SclHandleEvent(int sclPtr,int event) {return 0xff & trap(sclPtr,event,23622361784L);}

public static void TblDrawTable(int table) {trap(table,4295008714L);} 

public static void TblRedrawTable(int table) {trap(table,4295008741L);}

public static void TblEraseTable(int Table) {trap(Table,4295008715L);}

public static int TblHandleEvent(int Table,int eventP) {return 0xff & trap(Table,eventP,23622361548L);}

public static void TblGetItemBounds(int table,int row,int column,int pRect) {trap(table,row,column,pRect,450971607501L);}

public static void TblSelectItem(int table,int row,int column) {trap(table,row,column,111669191118L);}

public static int TblGetItemInt(int table,int row,int col) {return (short)trap(table,row,col,113816674767L);}

public static void TblSetItemInt(int table,int row,int col,int value) {trap(table,row,col,value,455266574800L);}

public static void TblSetItemPtr(int table,int row,int col,int value) {trap(table,row,col,value,450971607534L);}

/**
 * tableItemStyle is shifted by 8 like other one-byte inputs. row, col and the table value are not.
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

public static int TblFindRowID(int table,int id,int pRow) {return 0xff & trap(table,id,pRow,109521707503L);}

public static int TblFindRowData(int table,int data,int pRow) {return 0xff & trap(table,data,pRow,92341838322L);}

/**
 * Row IDs are read unsigned (0..65535), while row heights and counts in this class are read
 * signed. The cast alone decides how values at or above 0x8000 are seen.
 */
public static int TblGetRowID(int table,int row) {return (char)trap(table,row,27917328861L);}

public static void TblSetRowID(int table,int row,int id) {trap(table,row,id,111669191134L);}

/**
 * Row data comes back as a full int, so values stored with TblSetRowData keep all 32 bits.
 */
public static int TblGetRowData(int table,int row) {return trap(table,row,27917328883L);}

public static void TblSetRowData(int table,int row,int data) {trap(table,row,data,107374223860L);}

public static int TblRowInvalid(int table,int row) {return 0xff & trap(table,row,27917328868L);}

public static void TblMarkRowInvalid(int table,int row) {trap(table,row,25769845215L);}

public static void TblMarkTableInvalid(int table) {trap(table,4295008736L);}

public static int TblGetSelection(int table,int pRow,int pColumn) {return 0xff & trap(table,pRow,pColumn,92341838305L);}

public static void TblInsertRow(int table,int row) {trap(table,row,25769845218L);}

public static void TblRemoveRow(int table,int row) {trap(table,row,25769845219L);}

public static void TblReleaseFocus(int Table) {trap(Table,4295008743L);}

public static int TblEditing(int table) {return 0xff & trap(table,6442492392L);}

public static int TblGetCurrentField(int table) {return trap(table,4295008745L);}

public static void TblGrabFocus(int table,int row,int column) {trap(table,row,column,111669191149L);}

public static void TblSetColumnEditIndicator(int table,int column,int editIndicator) {trap(table,column,editIndicator,115964158680L);}

public static void TblSetRowStaticHeight(int table,int row,int staticHeight) {trap(table,row,staticHeight,115964158693L);}

public static void TblHasScrollBar(int table,int hasScroll) {trap(table,hasScroll,30064812774L);}

/**
 * The font is returned masked to 8 bits and is not shifted back. TblSetItemFont, by contrast,
 * shifts fontID left by 8 before passing it.
 */
public static int TblGetItemFont(int table,int row,int column) {return 0xff & trap(table,row,column,113816675102L);}

public static void TblSetItemFont(int table,int row,int column,int fontID) {trap(table,row,column,fontID<<8,455266575135L);}

public static int TblGetItemPtr(int table,int row,int column) {return trap(table,row,column,111669191594L);}

public static int TblRowMasked(int table,int row) {return 0xff & trap(table,row,27917329362L);}

public static void TblSetRowMasked(int table,int row,int masked) {trap(table,row,masked,115964158929L);}

public static void TblSetColumnMasked(int table,int column,int masked) {trap(table,column,masked,115964158928L);}

public static int FrmInitForm(int rscID) {return trap(rscID,8589975919L);}

public static void FrmDeleteForm(int formP) {trap(formP,4295008624L);}

public static void FrmDrawForm(int formP) {trap(formP,4295008625L);}

public static void FrmEraseForm(int formP) {trap(formP,4295008626L);}

/**
 * This call takes no int arguments, so the constant is the only value passed. The full 32-bit
 * result is returned.
 */
public static int FrmGetActiveForm() {return trap(41331L);}

public static void FrmSetActiveForm(int formP) {trap(formP,4295008628L);}

/**
 * The active form ID is read as unsigned 16 bits, which matches FrmGetFormId.
 */
public static int FrmGetActiveFormID() {return (char)trap(2147524981L);}

public static int FrmGetUserModifiedState(int formP) {return 0xff & trap(formP,6442492278L);}

public static void FrmSetNotUserModified(int formP) {trap(formP,4295008631L);}

public static int FrmGetFocus(int formP) {return (char)trap(formP,6442492280L);}

public static void FrmSetFocus(int formP,int fieldIndex) {trap(formP,fieldIndex,25769845113L);}

public static int FrmHandleEvent(int formP,int eventP) {
    return 0xff & trap(formP,eventP,23622361466L);
  }

public static void FrmGetFormBounds(int formP,int rectP) {trap(formP,rectP,21474877819L);}

public static int FrmGetWindowHandle(int formP) {return trap(formP,4295008636L);}

public static int FrmGetFormId(int formP) {return (char)trap(formP,6442492285L);}

public static int FrmGetFormPtr(int formID) {return trap(formID,8589975934L);}

public static int FrmGetFirstForm() {return trap(41367L);}

public static int FrmGetNumberOfObjects(int formP) {return (char)trap(formP,6442492287L);}

/**
 * An object index is read unsigned. A raw 0xFFFF returns 65535, not -1, so any check for that
 * value must use 65535.
 */
public static int FrmGetObjectIndex(int formP,int objID) {return (char)trap(formP,objID,27917328768L);}

public static int FrmGetObjectId(int formP,int objIndex) {return (char)trap(formP,objIndex,27917328769L);}

/**
 * The object type is masked to 0..255.
 */
public static int FrmGetObjectType(int formP,int objIndex) {return 0xff & trap(formP,objIndex,27917328770L);}

public static int FrmGetObjectPtr(int formP,int objIndex) {return trap(formP,objIndex,25769845123L);}

public static void FrmGetObjectBounds(int formP,int objIndex,int pRect) {trap(formP,objIndex,pRect,107374223769L);}

public static void FrmHideObject(int formP,int objIndex) {trap(formP,objIndex,25769845124L);}

public static void FrmShowObject(int formP,int objIndex) {trap(formP,objIndex,25769845125L);}

public static void FrmGetObjectPosition(int formP,int objIndex,int PointP,int vertical) {trap(formP,objIndex,PointP,vertical,433791738246L);}

public static void FrmSetObjectPosition(int formP,int objIndex,int PointP,int vertical) {trap(formP,objIndex,PointP,vertical,455266574727L);}

public static void FrmSetObjectBounds(int formP,int objIndex,int pRect) {trap(formP,objIndex,pRect,107374224131L);}

/**
 * Control values are read signed, the same as CtlGetValue. The setter passes newValue as a full
 * int.
 */
public static int FrmGetControlValue(int formP,int objIndex) {return (short)trap(formP,objIndex,27917328776L);}

public static void FrmSetControlValue(int formP,int objIndex,int newValue) {trap(formP,objIndex,newValue,111669191049L);}

/**
 * The group selection is read unsigned. This differs from FrmGetControlValue, which reads its
 * value signed.
 */
public static int FrmGetControlGroupSelection(int formP,int groupNum) {return (char)trap(formP,groupNum,32212296074L);}

public static void FrmSetControlGroupSelection(int formP,int groupNum,int controlID) {trap(formP,groupNum,controlID,128849060235L);}

public static void FrmCopyLabel(int formP,int labelID,int newLabel){trap(formP,labelID,newLabel,107374223756L);}

public static int FrmGetLabel(int formP,int labelID) {return trap(formP,labelID,25769845134L);}

public static void FrmSetCategoryLabel(int formP,int objIndex,int newLabel) {trap(formP,objIndex,newLabel,107374223759L);}

public static int FrmGetTitle(int formP) {return trap(formP,4295008656L);}

public static void FrmSetTitle(int formP,int newTitle) {trap(formP,newTitle,21474877841L);}

public static void FrmCopyTitle(int formP,int newTitle) {trap(formP,newTitle,21474877850L);}

public static int FrmGetGadgetData(int formP,int objIndex) {return trap(formP,objIndex,25769845155L);}

public static void FrmSetGadgetData(int formP,int objIndex,int data) {trap(formP,objIndex,data,107374223780L);}

public static void FrmSetGadgetHandler(int formP,int objIndex,int attrP) {trap(formP,objIndex,attrP,107374224344L);}

/**
 * The dialog result is unsigned 16 bits. FrmAlert and FrmCustomAlert return their values the same
 * way.
 */
public static int FrmDoDialog(int formP) {return (char)trap(formP,6442492307L);}

public static int FrmAlert(int alertID) {return (char)trap(alertID,10737459602L);}

/**
 * alertID and s1, s2, s3 are passed in that order, as four plain ints.
 */
public static int FrmCustomAlert(int alertID,int s1,int s2,int s3) {return (char)trap(alertID,s1,s2,s3,642097652116L);}

public static void FrmHelp(int helpMsgId) {trap(helpMsgId,8589975957L);}

public static void FrmUpdateScrollers(int formP,int upIndex,int downIndex,int scrollableUp,int scrollableDown)
  {trap(formP,upIndex,downIndex,scrollableUp,scrollableDown,1851130945942L);}

public static int FrmVisible(int formP) {return 0xff & trap(formP,6442492312L);}

public static void FrmSetEventHandler(int formP,int handler) {trap(formP,handler,21474877855L);}

/**
 * This call takes only the event and no form. Its result is masked to 0..255 like the other event
 * handlers.
 */
public static int FrmDispatchEvent(int eventP) {return 0xff & trap(eventP,6442492320L);}

}
