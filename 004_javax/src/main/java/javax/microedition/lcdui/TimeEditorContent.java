/*
 * Edits a time of day as a 24-hour hour field and a minute field, drawn side by side with a colon
 * between them and up/down arrows to their right. layout() must run before paint or pointer
 * handling, because it fills fLayouts and the y positions that paint, findFocus and
 * findScrollDirection read. Pointer presses and traversal keys move fFocusIndex between the fields
 * and call increment or decrement on the focused one, then repaint. getCalendar copies the edited
 * hour and minute back into the inherited calendar.
 */
package javax.microedition.lcdui;

import java.util.Calendar;

class TimeEditorContent extends DateFieldEditorContent {
	/** What is the primary denominator for the hour. * */
	static final boolean TWELVE_HOUR = false;

	/** The horizontal gap between each subcomponent. * */
	static final int H_GAP = 3;

	/** The separator character. * */
	static final String SEPARATOR = ":";

	/** The font used to draw this component. * */
	static final Font BOLD_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	/** The highlight rectangle height. * */
	static final int RECT_HEIGHT = BOLD_FONT.getHeight() + 1;
	/** The width of the separator character. * */
	static final int SEPARATOR_WIDTH = BOLD_FONT.getStringWidth(SEPARATOR);

	/** The right hand margin of the arrows. * */
	static final int ARROW_MARGIN = 2;
	/** The arrow width. * */
	static final int ARROW_WIDTH = 11;
	/** The arrow height. * */
	static final int ARROW_HEIGHT = 6;

	static final int BOUNDS_X = 0;
	static final int BOUNDS_W = 1;
	static final int NO_FOCUS = -1;
	static final int HOUR_INDEX = 0;
	static final int MINUTE_INDEX = 1;
	static final int AMPM_INDEX = 2;
	static final int ARROWS_INDEX = 3;
	/**
	 * Arrow hit codes from findScrollDirection; both are at least ARROWS_INDEX, which is how
	 * pointerPressed tells an arrow hit from a field hit.
	 */
	static final int DOWN_ARROW = 3;
	static final int UP_ARROW = 4;
	static final String[] INDICATORS = { "am", "pm" };

	/**
	 * Kept in 0..23 and 0..59 by increment and decrement.
	 */
	int fHour;
	int fMinute;
	int fAmPm;
	int fFocusIndex;
	int fSeparatorX;
	int fRectY;
	// fLayouts[i][0] is x starting point; fLayouts[i][1] is width.
	int[][] fLayouts;
	int fArrowsX;
	int fUpArrowY;
	int fDownArrowY;

	public TimeEditorContent(Composite parent) {
		super(parent);
		fHour = fCalendar.get(Calendar.HOUR_OF_DAY);
		fMinute = fCalendar.get(Calendar.MINUTE);
		fFocusIndex = NO_FOCUS;
	}

	void layout() {
		// Centres the highlight rectangle and puts the arrow bases ARROW_MARGIN apart around its
		// middle; fHeight 30 and RECT_HEIGHT 17 give fRectY 6, up base 13, down base 15.
		fRectY = (fHeight - RECT_HEIGHT) / 2;
		fUpArrowY = fRectY + (RECT_HEIGHT - ARROW_MARGIN) / 2;
		fDownArrowY = fUpArrowY + ARROW_MARGIN;
		int width;
		int maxWidth;

		// Only hour and minute rows exist, so every loop over fLayouts and every LEFT/RIGHT cycle
		// covers two fields.
		fLayouts = new int[2][2];
		maxWidth = BOLD_FONT.getStringWidth("00") + 2 * H_GAP;
		fLayouts[HOUR_INDEX][BOUNDS_W] = maxWidth;
		fLayouts[MINUTE_INDEX][BOUNDS_W] = maxWidth;
		// With a 16-pixel "00", a 4-pixel separator and fWidth 100: maxWidth 22, width 71, hour at
		// 15, separator at 40, minutes at 47, arrows at 72.
		width = maxWidth * 2 + H_GAP * 4 + SEPARATOR_WIDTH + ARROW_WIDTH;

		// center the contents
		fLayouts[HOUR_INDEX][BOUNDS_X] = fWidth / 2 - width / 2;
		fSeparatorX = fLayouts[HOUR_INDEX][BOUNDS_X] + maxWidth + H_GAP;
		fLayouts[MINUTE_INDEX][BOUNDS_X] = fSeparatorX + SEPARATOR_WIDTH + H_GAP;
		fArrowsX = fLayouts[MINUTE_INDEX][BOUNDS_X] + maxWidth + H_GAP;
	}

	void paint(Graphics g) {
		if (isDisposed())
			return;
		for (int i = 0; i < fLayouts.length; i++) {
			paint(g, i, fLayouts[i][BOUNDS_X], fLayouts[i][BOUNDS_W], i == fFocusIndex);
		}
		paintArrows(g);
		g.drawString(SEPARATOR, fSeparatorX, fRectY + 0, 0);
	}

	void paint(Graphics g, int part, int x, int w, boolean focus) {
		g.setFont(BOLD_FONT);
		g.setColor(DisplayPeer.COLOR_FOREGROUND_RGB);
		if (focus) {
			g.setColor(DisplayPeer.COLOR_HIGHLIGHTED_BACKGROUND_RGB);
			g.fillRect(x, fRectY, w, RECT_HEIGHT);
			g.setColor(DisplayPeer.COLOR_HIGHLIGHTED_FOREGROUND_RGB);
		}
		g.drawString(getDisplayableValue(part), x + H_GAP, fRectY + 0, 0);
	}

	void paintArrows(Graphics g) {
		g.setColor(DisplayPeer.COLOR_FOREGROUND_RGB);
		g.fillTriangle(fArrowsX, fUpArrowY, fArrowsX + ARROW_WIDTH, fUpArrowY, fArrowsX + ARROW_WIDTH / 2, fUpArrowY - ARROW_HEIGHT);
		g.fillTriangle(fArrowsX, fDownArrowY, fArrowsX + ARROW_WIDTH, fDownArrowY, fArrowsX + ARROW_WIDTH / 2, fDownArrowY + ARROW_HEIGHT);
	}

	String getDisplayableValue(int field) {
		StringBuffer buffer = new StringBuffer();
		String s = "";
		switch (field) {
		case HOUR_INDEX:
			buffer = new StringBuffer();
			// Hours are padded with a space and minutes with a zero, so 7:05 shows as " 7" and
			// "05".
			if (fHour < 10) {
				buffer.append(' ');
			}
			buffer.append(fHour);
			s = buffer.toString();
			break;
		case MINUTE_INDEX:
			buffer = new StringBuffer();
			if (fMinute < 10) {
				buffer.append('0');
			}
			buffer.append(fMinute);
			s = buffer.toString();
			break;
		case AMPM_INDEX:
			s = INDICATORS[fAmPm];
			break;
		}
		return s;
	}

	void increment(int field) {
		switch (field) {
		case HOUR_INDEX:
			fHour++;
			if (fHour > 23) {
				fHour = 0;
			}

			break;
		case MINUTE_INDEX:
			fMinute++;
			if (fMinute > 59)
				fMinute = 0;
			// The minute wrapping to 0 carries into the hour, so 23:59 becomes 00:00.
			if (fMinute == 0) {
				fHour++;
				if (fHour > 23) {
					fHour = 0;
				}
			}
			break;
		case AMPM_INDEX:
			if (fAmPm == 0) {
				fAmPm = 1;
			} else {
				fAmPm = 0;
			}

		}
	}

	void decrement(int field) {
		switch (field) {
		case HOUR_INDEX:
			fHour--;
			if (fHour < 0) {
				fHour = 23;
			}
			break;
		case MINUTE_INDEX:
			fMinute--;
			if (fMinute < 0)
				fMinute = 59;
			// The minute wrapping to 59 borrows an hour, so 00:00 becomes 23:59.
			if (fMinute == 59) {
				fHour--;
				if (fHour < 0)
					fHour = 23;
			}
			break;
		case AMPM_INDEX:
			if (fAmPm == 0)
				fAmPm = 1;
			else
				fAmPm = 0;
		}
	}

	boolean pointerPressed(int x, int y) {
		if (contains(x, y)) {
			int focus = findFocus(x, y);
			// Arrow hits act only while a field is focused; field hits always do. An accepted hit
			// clears the parent's focus component and is reported as handled.
			if (focus != NO_FOCUS && (fFocusIndex != NO_FOCUS || focus < ARROWS_INDEX)) {
				fFocusComponent = null;
				if (focus == UP_ARROW) {
					increment(fFocusIndex);
				} else if (focus == DOWN_ARROW) {
					decrement(fFocusIndex);
				} else {
					fFocusIndex = focus;
				}
				repaint();
				return true;
			}
		} else if (NO_FOCUS != fFocusIndex) {
			fFocusIndex = NO_FOCUS;
			repaint();
		}
		return false;
	}

	int findFocus(int x, int y) {
		int value = NO_FOCUS;
		for (int i = 0; i < fLayouts.length; i++) {
			int[] indices = fLayouts[i];
			// A point inside a field's rectangle selects that field; otherwise the arrow areas are
			// checked, and a point on neither gives NO_FOCUS.
			if (x >= indices[BOUNDS_X] && y >= fRectY && x - indices[BOUNDS_X] < indices[BOUNDS_W] && y - fRectY < RECT_HEIGHT) {
				value = i;
				break;
			} else {
				value = findScrollDirection(x, y);
				if (value != NO_FOCUS) {
					value = value + i;
					break;
				}
			}
		}
		return value;
	}

	int findScrollDirection(int x, int y) {
		int value = NO_FOCUS;

		// Each arrow area is an ARROW_WIDTH by ARROW_HEIGHT box above the up base or below the
		// down base, matching the drawn triangles.
		if (x >= fArrowsX && y <= fUpArrowY && x - fArrowsX < ARROW_WIDTH && fUpArrowY - y < ARROW_HEIGHT) {
			value = UP_ARROW;
		} else if (x >= fArrowsX && y >= fDownArrowY && x - fArrowsX < ARROW_WIDTH && y - fDownArrowY < ARROW_HEIGHT) {
			value = DOWN_ARROW;
		}
		return value;
	}

	boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visibleRect_inout, int inset, int verticalThreshold) {
		if (isDisposed())
			return false;
		// Entering with DOWN or RIGHT selects the hour; UP or LEFT selects nothing. The method
		// returns true either way.
		if (NO_FOCUS == fFocusIndex) {
			switch (dir) {
			case Canvas.DOWN:
			case Canvas.RIGHT:
				fFocusIndex = HOUR_INDEX;
				break;
			case Canvas.UP:
			case Canvas.LEFT:
				break;
			}
			repaint();
		} else {
			// UP and DOWN change the focused field; LEFT and RIGHT wrap, so LEFT from hour reaches
			// minute and RIGHT from minute reaches hour.
			switch (dir) {
			case Canvas.UP:
				increment(fFocusIndex);
				break;
			case Canvas.DOWN:
				decrement(fFocusIndex);
				break;
			case Canvas.LEFT:
				fFocusIndex--;
				if (fFocusIndex == NO_FOCUS)
					fFocusIndex = fLayouts.length - 1;
				break;
			case Canvas.RIGHT:
				if (fFocusIndex == fLayouts.length - 1) {
					fFocusIndex = HOUR_INDEX;
				} else {
					fFocusIndex++;
				}
				break;
			}
			repaint();
		}
		return true;
	}

	boolean isScrollable() {
		return false;
	}

	Calendar getCalendar() {
		// The returned calendar reflects the current hour and minute only because they are written
		// in here first.
		fCalendar.set(Calendar.HOUR_OF_DAY, fHour);
		fCalendar.set(Calendar.MINUTE, fMinute);
		return fCalendar;
	}

	Layout createLayout() {
		return null;
	}
}
