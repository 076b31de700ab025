package com.ibm.oti.palmos;

/**
 * Every wrapper forwards its arguments to trap in declared order, adds one fixed selector constant
 * as the last argument, and then narrows the result to the width the method returns. Reading
 * .pointer on a null wrapper argument throws NullPointerException before trap is reached, so no
 * method here accepts a null object.
 */
public class OS extends OSBase {

	// PalmOS wrapper methods
/**
 * TblGetItemBounds()
 */
static public void TblGetItemBounds(final TableType table, final int row, final int column, final RectangleType bounds) {
	trap(table.pointer, row, column, bounds.pointer, 450971607501L);
}

/**
 * TblSelectItem()
 */
static public void TblSelectItem(final TableType table, final int row, final int column) {
	trap(table.pointer, row, column, 111669191118L);
}

/**
 * TblGetItemInt()
 */
static public int TblGetItemInt(final TableType table, final int row, final int column) {
	// The (short) cast keeps the low 16 bits and sign-extends them, so the result lies in
	// -32768..32767. A raw 0xFFFF comes back as -1.
	return (short)trap(table.pointer, row, column, 113816674767L);
}

/**
 * TblSetItemInt()
 */
static public void TblSetItemInt(final TableType table, final int row, final int column, final int value) {
	trap(table.pointer, row, column, value, 455266574800L);
}

/**
 * TblSetItemPtr()
 */
static public void TblSetItemPtr(final TableType table, final int row, final int column, final MemPtr ptr) {
	trap(table.pointer, row, column, ptr.pointer, 450971607534L);
}

/**
 * TblSetItemStyle()
 */
static public void TblSetItemStyle(final TableType table, final int row, final int column, final int style) {
	// The style goes into bits 8-15 rather than the low byte. For example, style 3 is passed as
	// 768 (0x300).
	trap(table.pointer, row, column, style << 8, 455266574801L);
}

/**
 * TblUnhighlightSelection()
 */
static public void TblUnhighlightSelection(final TableType table) {
	trap(table.pointer, 4295008722L);
}

/**
 * TblRowUsable()
 */
static public int TblRowUsable(final TableType table, final int row) {
	// The mask keeps only the low byte, giving 0..255. A raw 0x100 reads as 0, so callers should
	// treat the result as a flag only by comparing it with 0.
	return (0x000000FF & trap(table.pointer, row, 27917328870L));
}

/**
 * TblSetRowUsable()
 */
static public void TblSetRowUsable(final TableType table, final int row, final int usable) {
	trap(table.pointer, row, usable, 115964158419L);
}

/**
 * TblGetLastUsableRow()
 */
static public int TblGetLastUsableRow(final TableType table) {
	// The signed 16-bit narrowing means a raw 0xFFFF is returned as -1, not 65535.
	return (short)trap(table.pointer, 6442492400L);
}

/**
 * TblSetColumnUsable()
 */
static public void TblSetColumnUsable(final TableType table, final int column, final int usable) {
	trap(table.pointer, column, usable, 115964158442L);
}

/**
 * TblSetRowSelectable()
 */
static public void TblSetRowSelectable(final TableType table, final int row, final int selectable) {
	trap(table.pointer, row, selectable, 115964158422L);
}

/**
 * TblRowSelectable()
 */
static public int TblRowSelectable(final TableType table, final int row) {
	return (0x000000FF & trap(table.pointer, row, 27917328855L));
}

/**
 * TblGetNumberOfRows()
 */
static public int TblGetNumberOfRows(final TableType table) {
	// The result is signed 16-bit, so counts above 32767 would come back negative.
	return (short)trap(table.pointer, 6442492372L);
}

/**
 * TblSetCustomDrawProcedure()
 */
static public void TblSetCustomDrawProcedure(final TableType table, final int column, final Callback procPtr) {
	// procPtr must be non-null. Only its pointer value is passed to trap.
	trap(table.pointer, column, procPtr.pointer, 107374223829L);
}

/**
 * TblSetLoadDataProcedure()
 */
static public void TblSetLoadDataProcedure(final TableType table, final int column, final Callback procPtr) {
	trap(table.pointer, column, procPtr.pointer, 107374223832L);
}

/**
 * TblSetSaveDataProcedure()
 */
static public void TblSetSaveDataProcedure(final TableType table, final int column, final Callback procPtr) {
	trap(table.pointer, column, procPtr.pointer, 107374223833L);
}

/**
 * TblGetBounds()
 */
static public void TblGetBounds(final TableType table, final RectangleType rect) {
	trap(table.pointer, rect.pointer, 21474877914L);
}

/**
 * TblSetBounds()
 */
static public void TblSetBounds(final TableType table, final RectangleType rect) {
	trap(table.pointer, rect.pointer, 21474878188L);
}

/**
 * TblGetRowHeight()
 */
static public int TblGetRowHeight(final TableType table, final int row) {
	// The result is signed 16-bit, the same as the other size getters.
	return (short)trap(table.pointer, row, 27917328875L);
}

/**
 * TblSetRowHeight()
 */
static public void TblSetRowHeight(final TableType table, final int row, final int height) {
	trap(table.pointer, row, height, 111669191131L);
}

/**
 * TblGetColumnWidth()
 */
static public int TblGetColumnWidth(final TableType table, final int column) {
	return (short)trap(table.pointer, column, 27917328860L);
}

/**
 * TblSetColumnWidth()
 */
static public void TblSetColumnWidth(final TableType table, final int column, final int width) {
	trap(table.pointer, column, width, 111669191148L);
}

/**
 * TblGetColumnSpacing()
 */
static public int TblGetColumnSpacing(final TableType table, final int column) {
	return (short)trap(table.pointer, column, 27917328881L);
}

/**
 * TblSetColumnSpacing()
 */
static public void TblSetColumnSpacing(final TableType table, final int column, final int spacing) {
	trap(table.pointer, column, spacing, 111669191157L);
}

/**
 * TblFindRowID()
 */
static public int TblFindRowID(final TableType table, final int id, final Int16Ptr rowP) {
	// rowP must be non-null even when only the returned byte is used. The result is masked to
	// 0..255.
	return (0x000000FF & trap(table.pointer, id, rowP.pointer, 109521707503L));
}

/**
 * TblFindRowData()
 */
static public int TblFindRowData(final TableType table, final int data, final Int16Ptr rowP) {
	// rowP must be non-null. The result is masked to 0..255.
	return (0x000000FF & trap(table.pointer, data, rowP.pointer, 92341838322L));
}

/**
 * TblGetRowID()
 */
static public int TblGetRowID(final TableType table, final int row) {
	// The (char) cast zero-extends the low 16 bits, giving 0..65535. A raw -1 returns 65535,
	// unlike the signed results of TblGetRowHeight or TblGetItemInt.
	return (char)trap(table.pointer, row, 27917328861L);
}

/**
 * TblSetRowID()
 */
static public void TblSetRowID(final TableType table, final int row, final int id) {
	trap(table.pointer, row, id, 111669191134L);
}

/**
 * TblGetRowData()
 */
static public int TblGetRowData(final TableType table, final int row) {
	// Nothing is narrowed here. The full int comes back unchanged, unlike every other Tbl getter
	// in this class.
	return trap(table.pointer, row, 27917328883L);
}

/**
 * TblSetRowData()
 */
static public void TblSetRowData(final TableType table, final int row, final int data) {
	trap(table.pointer, row, data, 107374223860L);
}

/**
 * TblRowInvalid()
 */
static public int TblRowInvalid(final TableType table, final int row) {
	return (0x000000FF & trap(table.pointer, row, 27917328868L));
}

/**
 * TblMarkRowInvalid()
 */
static public void TblMarkRowInvalid(final TableType table, final int row) {
	trap(table.pointer, row, 25769845215L);
}

/**
 * TblMarkTableInvalid()
 */
static public void TblMarkTableInvalid(final TableType table) {
	trap(table.pointer, 4295008736L);
}

/**
 * TblGetSelection()
 */
static public int TblGetSelection(final TableType table, final Int16Ptr rowP, final Int16Ptr columnP) {
	// Both rowP and columnP must be non-null. The result is masked to one byte.
	return (0x000000FF & trap(table.pointer, rowP.pointer, columnP.pointer, 92341838305L));
}

/**
 * TblInsertRow()
 */
static public void TblInsertRow(final TableType table, final int row) {
	trap(table.pointer, row, 25769845218L);
}

/**
 * TblRemoveRow()
 */
static public void TblRemoveRow(final TableType table, final int row) {
	trap(table.pointer, row, 25769845219L);
}

/**
 * TblReleaseFocus()
 */
static public void TblReleaseFocus(final TableType table) {
	trap(table.pointer, 4295008743L);
}

/**
 * TblEditing()
 */
static public int TblEditing(final TableType table) {
	return (0x000000FF & trap(table.pointer, 6442492392L));
}

/**
 * TblGetCurrentField()
 */
static public FieldType TblGetCurrentField(final TableType table) {
	// A new FieldType is built from whatever trap returns, including 0. The result is never null,
	// so an absent field can only be seen through its pointer value.
	return new FieldType(trap(table.pointer, 4295008745L));
}

/**
 * TblGrabFocus()
 */
static public void TblGrabFocus(final TableType table, final int row, final int column) {
	trap(table.pointer, row, column, 111669191149L);
}

/**
 * TblSetColumnEditIndicator()
 */
static public void TblSetColumnEditIndicator(final TableType table, final int column, final int editIndicator) {
	trap(table.pointer, column, editIndicator, 115964158680L);
}

/**
 * TblSetRowStaticHeight()
 */
static public void TblSetRowStaticHeight(final TableType table, final int row, final int height) {
	trap(table.pointer, row, height, 115964158693L);
}

/**
 * TblHasScrollBar()
 */
static public void TblHasScrollBar(final TableType table, final int hasScrollBar) {
	trap(table.pointer, hasScrollBar, 30064812774L);
}

/**
 * TblGetItemFont()
 */
static public int TblGetItemFont(final TableType table, final int row, final int column) {
	// The font id is read back from the low byte, while TblSetItemFont passes it shifted into the
	// second byte.
	return (0x000000FF & trap(table.pointer, row, column, 113816675102L));
}

/**
 * TblSetItemFont()
 */
static public void TblSetItemFont(final TableType table, final int row, final int column, final int fontId) {
	// fontId is shifted the same way as the style in TblSetItemStyle. For example, fontId 1 is
	// passed as 256 (0x100).
	trap(table.pointer, row, column, fontId << 8, 455266575135L);
}

/**
 * TblGetItemPtr()
 */
static public MemPtr TblGetItemPtr(final TableType table, final int row, final int column) {
	// A fresh MemPtr is always returned, never null, even when trap yields 0.
	return new MemPtr(trap(table.pointer, row, column, 111669191594L));
}

/**
 * TblRowMasked()
 */
static public int TblRowMasked(final TableType table, final int row) {
	return (0x000000FF & trap(table.pointer, row, 27917329362L));
}

/**
 * TblSetRowMasked()
 */
static public void TblSetRowMasked(final TableType table, final int row, final int masked) {
	trap(table.pointer, row, masked, 115964158929L);
}

/**
 * TblSetColumnMasked()
 */
static public void TblSetColumnMasked(final TableType table, final int column, final int masked) {
	trap(table.pointer, column, masked, 115964158928L);
}

/**
 * FrmInitForm()
 */
static public FormType FrmInitForm(final int rsrcID) {
	// A fresh FormType is always returned, never null. A failed lookup still produces an object.
	return new FormType(trap(rsrcID, 8589975919L));
}

/**
 * FrmDeleteForm()
 */
static public void FrmDeleteForm(final FormType formP) {
	trap(formP.pointer, 4295008624L);
}

/**
 * FrmDrawForm()
 */
static public void FrmDrawForm(final FormType formP) {
	trap(formP.pointer, 4295008625L);
}

/**
 * FrmEraseForm()
 */
static public void FrmEraseForm(final FormType formP) {
	trap(formP.pointer, 4295008626L);
}

/**
 * FrmGetActiveForm()
 */
static public FormType FrmGetActiveForm() {
	// Each call wraps the result in a new object, so two calls for the same active form give
	// distinct references. Compare .pointer values, not references with ==.
	return new FormType(trap(41331L));
}

/**
 * FrmSetActiveForm()
 */
static public void FrmSetActiveForm(final FormType formP) {
	trap(formP.pointer, 4295008628L);
}

/**
 * FrmGetActiveFormID()
 */
static public int FrmGetActiveFormID() {
	// The result is unsigned 16-bit, 0..65535. Form ids above 32767 stay positive here.
	return (char)trap(2147524981L);
}

/**
 * FrmGetUserModifiedState()
 */
static public int FrmGetUserModifiedState(final FormType formP) {
	return (0x000000FF & trap(formP.pointer, 6442492278L));
}

/**
 * FrmSetNotUserModified()
 */
static public void FrmSetNotUserModified(final FormType formP) {
	trap(formP.pointer, 4295008631L);
}

/**
 * FrmGetFocus()
 */
static public int FrmGetFocus(final FormType formP) {
	return (char)trap(formP.pointer, 6442492280L);
}

/**
 * FrmSetFocus()
 */
static public void FrmSetFocus(final FormType formP, final int fieldIndex) {
	trap(formP.pointer, fieldIndex, 25769845113L);
}

/**
 * FrmHandleEvent()
 */
static public int FrmHandleEvent(final FormType formP, final EventType eventP) {
	// eventP must be non-null. The handled flag is masked to 0..255.
	return (0x000000FF & trap(formP.pointer, eventP.pointer, 23622361466L));
}

/**
 * FrmGetFormBounds()
 */
static public void FrmGetFormBounds(final FormType formP, final RectangleType rP) {
	trap(formP.pointer, rP.pointer, 21474877819L);
}

/**
 * FrmGetWindowHandle()
 */
static public WindowType FrmGetWindowHandle(final FormType formP) {
	return new WindowType(trap(formP.pointer, 4295008636L));
}

/**
 * FrmGetFormId()
 */
static public int FrmGetFormId(final FormType formP) {
	return (char)trap(formP.pointer, 6442492285L);
}

/**
 * FrmGetFormPtr()
 */
static public FormType FrmGetFormPtr(final int formId) {
	// The result is always a new FormType, never null, even when no form matches formId.
	return new FormType(trap(formId, 8589975934L));
}

/**
 * FrmGetFirstForm()
 */
static public FormType FrmGetFirstForm() {
	return new FormType(trap(41367L));
}

/**
 * FrmGetNumberOfObjects()
 */
static public int FrmGetNumberOfObjects(final FormType formP) {
	// The result is unsigned 16-bit, so a raw -1 reads as 65535.
	return (char)trap(formP.pointer, 6442492287L);
}

/**
 * FrmGetObjectIndex()
 */
static public int FrmGetObjectIndex(final FormType formP, final int objId) {
	return (char)trap(formP.pointer, objId, 27917328768L);
}

/**
 * FrmGetObjectId()
 */
static public int FrmGetObjectId(final FormType formP, final int objIndex) {
	return (char)trap(formP.pointer, objIndex, 27917328769L);
}

/**
 * FrmGetObjectType()
 */
static public int FrmGetObjectType(final FormType formP, final int objIndex) {
	return (0x000000FF & trap(formP.pointer, objIndex, 27917328770L));
}

/**
 * FrmGetObjectPtr()
 */
static public MemPtr FrmGetObjectPtr(final FormType formP, final int objIndex) {
	// The object pointer is wrapped as an untyped MemPtr. The returned wrapper is never null.
	return new MemPtr(trap(formP.pointer, objIndex, 25769845123L));
}

/**
 * FrmGetObjectBounds()
 */
static public void FrmGetObjectBounds(final FormType formP, final int objIndex, final RectangleType rP) {
	trap(formP.pointer, objIndex, rP.pointer, 107374223769L);
}

/**
 * FrmHideObject()
 */
static public void FrmHideObject(final FormType formP, final int objIndex) {
	trap(formP.pointer, objIndex, 25769845124L);
}

/**
 * FrmShowObject()
 */
static public void FrmShowObject(final FormType formP, final int objIndex) {
	trap(formP.pointer, objIndex, 25769845125L);
}

/**
 * FrmGetObjectPosition()
 */
static public void FrmGetObjectPosition(final FormType formP, final int objIndex, final Int16Ptr xP, final Int16Ptr yP) {
	// Both xP and yP must be non-null.
	trap(formP.pointer, objIndex, xP.pointer, yP.pointer, 433791738246L);
}

/**
 * FrmSetObjectPosition()
 */
static public void FrmSetObjectPosition(final FormType formP, final int objIndex, final int x, final int y) {
	// x and y are forwarded as full ints with no narrowing.
	trap(formP.pointer, objIndex, x, y, 455266574727L);
}

/**
 * FrmSetObjectBounds()
 */
static public void FrmSetObjectBounds(final FormType formP, final int objIndex, final RectangleType rP) {
	trap(formP.pointer, objIndex, rP.pointer, 107374224131L);
}

/**
 * FrmGetControlValue()
 */
static public int FrmGetControlValue(final FormType formP, final int objIndex) {
	// The control value is signed 16-bit, while the group selection below is unsigned 16-bit.
	return (short)trap(formP.pointer, objIndex, 27917328776L);
}

/**
 * FrmSetControlValue()
 */
static public void FrmSetControlValue(final FormType formP, final int objIndex, final int newValue) {
	trap(formP.pointer, objIndex, newValue, 111669191049L);
}

/**
 * FrmGetControlGroupSelection()
 */
static public int FrmGetControlGroupSelection(final FormType formP, final int groupNum) {
	return (char)trap(formP.pointer, groupNum, 32212296074L);
}

/**
 * FrmSetControlGroupSelection()
 */
static public void FrmSetControlGroupSelection(final FormType formP, final int groupNum, final int controlID) {
	trap(formP.pointer, groupNum, controlID, 128849060235L);
}

/**
 * FrmCopyLabel()
 */
static public void FrmCopyLabel(final FormType formP, final int labelID, final CharPtr newLabel) {
	trap(formP.pointer, labelID, newLabel.pointer, 107374223756L);
}

/**
 * FrmGetLabel()
 */
static public CharPtr FrmGetLabel(final FormType formP, final int labelID) {
	// The label text comes back wrapped in a new CharPtr that is never null.
	return new CharPtr(trap(formP.pointer, labelID, 25769845134L));
}

/**
 * FrmSetCategoryLabel()
 */
static public void FrmSetCategoryLabel(final FormType formP, final int objIndex, final CharPtr newLabel) {
	trap(formP.pointer, objIndex, newLabel.pointer, 107374223759L);
}

/**
 * FrmGetTitle()
 */
static public CharPtr FrmGetTitle(final FormType formP) {
	return new CharPtr(trap(formP.pointer, 4295008656L));
}

/**
 * FrmSetTitle()
 */
static public void FrmSetTitle(final FormType formP, final CharPtr newTitle) {
	trap(formP.pointer, newTitle.pointer, 21474877841L);
}

/**
 * FrmCopyTitle()
 */
static public void FrmCopyTitle(final FormType formP, final CharPtr newTitle) {
	trap(formP.pointer, newTitle.pointer, 21474877850L);
}

/**
 * FrmGetGadgetData()
 */
static public MemPtr FrmGetGadgetData(final FormType formP, final int objIndex) {
	return new MemPtr(trap(formP.pointer, objIndex, 25769845155L));
}

/**
 * FrmSetGadgetData()
 */
static public void FrmSetGadgetData(final FormType formP, final int objIndex, final MemPtr data) {
	trap(formP.pointer, objIndex, data.pointer, 107374223780L);
}

/**
 * FrmSetGadgetHandler()
 */
static public void FrmSetGadgetHandler(final FormType formP, final int objIndex, final Callback attrP) {
	trap(formP.pointer, objIndex, attrP.pointer, 107374224344L);
}

/**
 * FrmDoDialog()
 */
static public int FrmDoDialog(final FormType formP) {
	return (char)trap(formP.pointer, 6442492307L);
}

/**
 * FrmAlert()
 */
static public int FrmAlert(final int alertId) {
	return (char)trap(alertId, 10737459602L);
}

/**
 * FrmCustomAlert()
 */
static public int FrmCustomAlert(final int alertID, final CharPtr s1P, final CharPtr s2P, final CharPtr s3P) {
	// All three string wrappers must be non-null. An absent string cannot be expressed by passing
	// null here.
	return (char)trap(alertID, s1P.pointer, s2P.pointer, s3P.pointer, 642097652116L);
}

/**
 * FrmHelp()
 */
static public void FrmHelp(final int helpMsgId) {
	trap(helpMsgId, 8589975957L);
}

/**
 * FrmUpdateScrollers()
 */
static public void FrmUpdateScrollers(final FormType formP, final int upIndex, final int downIndex, final int scrollableFlag, final int vScrollable) {
	// The five values go to trap in the declared order. upIndex and downIndex are both plain ints,
	// so swapping them still compiles.
	trap(formP.pointer, upIndex, downIndex, scrollableFlag, vScrollable, 1851130945942L);
}

/**
 * FrmVisible()
 */
static public int FrmVisible(final FormType formP) {
	return (0x000000FF & trap(formP.pointer, 6442492312L));
}

/**
 * FrmSetEventHandler()
 */
static public void FrmSetEventHandler(final FormType formP, final Callback handler) {
	trap(formP.pointer, handler.pointer, 21474877855L);
}

/**
 * FrmDispatchEvent()
 */
static public int FrmDispatchEvent(final EventType eventP) {
	// eventP must be non-null. The result is the low byte only.
	return (0x000000FF & trap(eventP.pointer, 6442492320L));
}

/**
 * FrmPopupForm()
 */
static public void FrmPopupForm(final int formId) {
	trap(formId, 8589975964L);
}

/**
 * FrmGotoForm()
 */
static public void FrmGotoForm(final int formId) {
	trap(formId, 8589975963L);
}

/**
 * FrmUpdateForm()
 */
static public void FrmUpdateForm(final int formId, final int updateCode) {
	// formId and updateCode are forwarded as they are, without shifting.
	trap(formId, updateCode, 42949714333L);
}

/**
 * FrmReturnToForm()
 */
static public void FrmReturnToForm(final int formId) {
	trap(formId, 8589975966L);
}

/**
 * FrmCloseAllForms()
 */
static public void FrmCloseAllForms() {
	trap(41377L);
}

/**
 * FrmSaveAllForms()
 */
static public void FrmSaveAllForms() {
	trap(41378L);
}

/**
 * FrmPointInTitle()
 */
static public int FrmPointInTitle(final FormType formP, final int x, final int y) {
	return (0x000000FF & trap(formP.pointer, x, y, 113816675029L));
}

/**
 * FrmSetMenu()
 */
static public void FrmSetMenu(final FormType formP, final int menuRscID) {
	trap(formP.pointer, menuRscID, 25769845488L);
}

/**
 * FrmValidatePtr()
 */
static public int FrmValidatePtr(final FormType p) {
	return (0x000000FF & trap(p.pointer, 6442492711L));
}

/**
 * FrmAddSpaceForObject()
 */
static public int FrmAddSpaceForObject(PtrPtr formP, PtrPtr objectP, int objectType, int size) {
	// objectType is shifted into bits 8-15 while size is passed as it is. For example, objectType
	// 2 becomes 512 (0x200). The result is unsigned 16-bit.
	return (char)trap(formP.pointer, objectP.pointer, objectType << 8, size, 388694582058L);
	
	
}

/**
 * FrmRemoveObject()
 */
static public int FrmRemoveObject(PtrPtr formPP, int objIndex) {
	// The result is unsigned 16-bit, 0..65535.
	return (char)trap(formPP.pointer, objIndex, 27917329221L);
}

/**
 * FrmNewForm()
 */
static public FormType FrmNewForm(int formID, CharPtr title, int x, int y, int width, int height, int modal, int helpRscID, int menuRscID, int defaultButton) {
	// All ten arguments are forwarded in declared order. title must be non-null. The result is
	// always a new FormType.
	return new FormType(trap(formID, title.pointer, x, y, width, height, modal, helpRscID, menuRscID, defaultButton, 2721196789506859L));
}

/**
 * FrmNewLabel()
 */
static public FormLabelType FrmNewLabel(PtrPtr formPP, int ID, CharPtr text, int x, int y, int font) {
	// font is shifted by 8 before the call. For example, font 2 is passed as 512 (0x200). text
	// must be non-null.
	return new FormLabelType(trap(formPP.pointer, ID, text.pointer, x, y, font << 8, 7052336341807L));
}

/**
 * FrmNewBitmap()
 */
static public FormBitmapType FrmNewBitmap(PtrPtr formPP, int ID, int x, int y, int bitmap) {
	// bitmap is passed unshifted, unlike font in FrmNewLabel.
	return new FormBitmapType(trap(formPP.pointer, ID, x, y, bitmap, 1829656109872L));
}

/**
 * FrmNewGadget()
 */
static public FormGadgetType FrmNewGadget(PtrPtr formPP, int ID, int x, int y, int width, int height) {
	return new FormGadgetType(trap(formPP.pointer, ID, x, y, width, height, 7327214248753L));
}

/**
 * FrmActiveState()
 */
static public int FrmActiveState(FormActiveStateType stateP, int save) {
	// stateP must be non-null. The result is unsigned 16-bit.
	return (char)trap(stateP.pointer, save, 32212296507L);
}

/**
 * FrmCustomResponseAlert()
 */
static public int FrmCustomResponseAlert(int alertID, CharPtr s1P, CharPtr s2P, CharPtr s3P, CharPtr entryLabel, int numChars, Callback callbackP) {
	// entryLabel and callbackP, as well as the three strings, must be non-null. The result is
	// unsigned 16-bit.
	return (char)trap(alertID, s1P.pointer, s2P.pointer, s3P.pointer, entryLabel.pointer, numChars, callbackP.pointer, 41066329842643L);
}

/**
 * FrmNewGsi()
 */
static public FrmGraffitiStateType FrmNewGsi(PtrPtr formPP, int x, int y) {
	return new FrmGraffitiStateType(trap(formPP.pointer, x, y, 111669191636L));
}

/**
 * CategoryCreateListV10()
 */
public static void CategoryCreateListV10(MemPtr appInfo, ListType lst, int init, int showAll) {
	trap(appInfo.pointer, lst.pointer, init, showAll, 390842065153L);
}

/**
 * CategoryCreateList()
 */
public static void CategoryCreateList(MemPtr appInfo, ListType lst, int x, int y, int columns, int rows, int init, int selectable) {
	// Eight arguments are passed in declared order. init and selectable are ints and are not
	// masked.
	trap(appInfo.pointer, lst.pointer, x, y, columns, rows, init, selectable, 101116415091395L);
}

/**
 * CategoryFreeListV10()
 */
public static void CategoryFreeListV10(MemPtr appInfo, ListType lst) {
	trap(appInfo.pointer, lst.pointer, 21474877698L);
}

/**
 * CategoryFreeList()
 */
public static void CategoryFreeList(MemPtr appInfo, ListType lst, int init, int keepDefault) {
	trap(appInfo.pointer, lst.pointer, init, keepDefault, 399432000196L);
}

/**
 * CategoryFind()
 */
public static int CategoryFind(MemPtr appInfo, CharPtr name) {
	// The result is unsigned 16-bit. A raw -1 comes back as 65535.
	return (char)trap(appInfo.pointer, name.pointer, 23622361347L);
}

/**
 * CategoryGetName()
 */
public static void CategoryGetName(MemPtr appInfo, int id, CharPtr name) {
	trap(appInfo.pointer, id, name.pointer, 107374223620L);
}

/**
 * CategoryEditV10()
 */
public static int CategoryEditV10(MemPtr appInfo, Int16Ptr id) {
	return (0x000000FF & trap(appInfo.pointer, id.pointer, 23622361349L));
}

/**
 * CategoryEditV20()
 */
public static int CategoryEditV20(MemPtr appInfo, Int16Ptr id, int titleTrap) {
	return (0x000000FF & trap(appInfo.pointer, id.pointer, titleTrap, 92341838533L));
}

/**
 * CategoryEdit()
 */
public static int CategoryEdit(MemPtr appInfo, Int16Ptr id, int titleTrap, int groupSelection) {
	return (0x000000FF & trap(appInfo.pointer, id.pointer, titleTrap, groupSelection, 375809680162L));
}

/**
 * CategorySelectV10()
 */
public static int CategorySelectV10(MemPtr appInfo, FormType frm, int list, int trigger, int multipleSelection, Int16Ptr id, CharPtr name) {
	// id and name must both be non-null. The result is masked to one byte.
	return (0x000000FF & trap(appInfo.pointer, frm.pointer, list, trigger, multipleSelection, id.pointer, name.pointer, 24968792416518L));
}

/**
 * CategorySelect()
 */
public static int CategorySelect(MemPtr appInfo, FormType frm, int list, int trigger, int multipleSelection, Int16Ptr id, CharPtr name, int allowEditForm, int entireLabel) {
	// This is the same as CategorySelectV10, plus allowEditForm and entireLabel, passed in that
	// order.
	return (0x000000FF & trap(appInfo.pointer, frm.pointer, list, trigger, multipleSelection, id.pointer, name.pointer, allowEditForm, entireLabel, 399524300366534L));
}

/**
 * CategoryGetNext()
 */
public static int CategoryGetNext(MemPtr appInfo, int id) {
	return (char)trap(appInfo.pointer, id, 27917328647L);
}

/**
 * CategorySetTriggerLabel()
 */
public static void CategorySetTriggerLabel(ControlType trigger, CharPtr name) {
	trap(trigger.pointer, name.pointer, 21474877704L);
}

/**
 * CategoryTruncateName()
 */
public static void CategoryTruncateName(CharPtr name, int maxWidth) {
	trap(name.pointer, maxWidth, 25769845001L);
}

/**
 * CategoryInitialize()
 */
public static void CategoryInitialize(AppInfoType appInfoP, int formId) {
	trap(appInfoP.pointer, formId, 25769845500L);
}

/**
 * CategorySetName()
 */
public static void CategorySetName(MemPtr appInfo, int id, CharPtr name) {
	trap(appInfo.pointer, id, name.pointer, 107374224129L);
}

/**
 * ClipboardAddItem()
 */
public static void ClipboardAddItem(int format, MemPtr ptr, int length) {
	// format is shifted into bits 8-15. For example, format 1 is passed as 256 (0x100).
	trap(format << 8, ptr.pointer, length, 163208798474L);
}

/**
 * ClipboardAppendItem()
 */
public static int ClipboardAppendItem(int format, MemPtr ptr, int length) {
	// format is shifted as in ClipboardAddItem. The result is unsigned 16-bit.
	return (char)trap(format << 8, ptr.pointer, length, 165356282736L);
}

/**
 * ClipboardGetItem()
 */
public static MemHand ClipboardGetItem(int format, Int16Ptr length) {
	// length must be non-null. The handle is wrapped in a new MemHand that is never null, even
	// when trap yields 0.
	return new MemHand(trap(format << 8, length.pointer, 38654746892L));
}

} //class
