/*
 * Scroll track that keeps value within minimum to maximum-visible, sizes and places the thumb in
 * proportion, and paints the background around it. A press picks dragging or paging by its
 * position; paging moves by visible, and value changes are announced through Notify(null, this).
 */
import java.awt.Event;
import java.awt.Graphics;

public class Thumb extends Canvas3D {
	/**
	 * THUMB defaults to 0, which keeps it apart from the negative page codes.
	 */
	static int THUMB, PAGE_DOWN = -1, PAGE_UP = -2;
	int type, value, visible, minimum, maximum;
	boolean mousePressed = false;
	int area = THUMB, offset, length, mofs, range;
	
	public Thumb(int type) {
		this.type = type;
		setValue(0, 1, 0, 1, false);
	}
	/**
	 * Order matters: maximum is fixed first so range is at least 1, then value is clamped high
	 * before low. Minimum 0, maximum 10, visible 4 and value 9 give 6.
	 */
	private void checkValue() {
		if (maximum <= minimum) maximum = minimum+1;
		if (visible < 1) visible = 1;
		if (visible > (maximum-minimum)) visible = maximum - minimum;
		if (value > (maximum-visible)) value = maximum-visible;
		if (value < minimum) value = minimum;
	}
	private synchronized boolean setThumb() {
		validate();
		int sz = (type == 0) ? size().width : size().height;
		// The thumb is at least 8 pixels; with size 100, visible 10, range 50 and value 20 from 0,
		// length is 20 and offset is 20*80/40 = 40.
		int dx = Math.max(8, sz*visible/range);
		int dy = sz - dx;
		int ofs = (value-minimum)*Math.max(1, dy)/Math.max(1, range-visible);
		boolean flag = offset != ofs || length != dx;
		offset = ofs;
		length = dx;
		return flag;
	}
	public synchronized boolean setValue(int val, int vis, int min, int max, boolean draw) {
		visible = vis; minimum = min; maximum = max;
		value = val; checkValue();
		range = maximum - minimum;
		boolean flag = setThumb();
		if (flag && draw) repaint();
		return true;
	}
	public synchronized boolean setValue(int val, boolean draw) {
		int st = value; value = val; checkValue();
		boolean flag = setThumb();
		if (flag && draw) repaint();
		// Reports whether the clamped value changed, so moveThumb notifies only on real moves.
		return value != st;
	}
	public void update(Graphics g) {
		int dx;
		setThumb();
		g.setColor(getBackground()); 
		if (type == 0) {
			if (offset > 0) g.fillRect(0, 0, offset, size().height);
			Draw3DRect(g, offset, 0, length, size().height, depth, gray);
			dx = size().width - offset - length;
			if (dx > 0) g.fillRect(offset+length, 0, dx, size().height);
		} else {
			if (offset > 0) g.fillRect(0, 0, size().width, offset);
			Draw3DRect(g, 0, offset, size().width, length, depth, gray);
			dx = size().height - offset - length;
			if (dx > 0) g.fillRect(0, offset+length, size().width, dx);
		}
	}
	public void moveThumb(int dir) {
		if (dir == 0) return;
		if (setValue(value+dir, true)) Notify(null, this);		
	}
	public boolean keyDown(Event evt, int key) {
		// A negative key while the button is held repeats the page step and makes a new Delay of
		// 100.
		if (key < 0 && mousePressed) {
			action(evt, this);
			new Delay(100, key, this);
		}
		return true;
	}
	public boolean mouseDown(Event evt, int x, int y) {
		if (!isEnabled()) return true;
		area = THUMB;
		if (type == 0) {
			if (x < offset) 
				area = PAGE_UP;
			else if (x >= (offset+length))
				area = PAGE_DOWN;
			else mofs = x - offset;
		} else {
			if (y < offset) 
				area = PAGE_UP;
			else if (y >= (offset+length))
				area = PAGE_DOWN;
			else mofs = y - offset;
		}
		mousePressed = true;
		action(evt, this);
		new Delay(500, -1, this);
		return true;
	}
	public boolean mouseUp(Event evt, int x, int y) {
		mousePressed = false;
		return true;
	}
	public boolean delayDrag(Event evt, int x, int y) {
		if (mousePressed && area == THUMB) {
			int sz = (type == 0) ? size().width : size().height;
			int yr = Math.max(1, range-visible);
			int xr = Math.max(1, sz-length);
			int p = (type == 0) ? x : y;
			// Turns pixel travel into value units: a grab at 5 with the pointer at 55, offset 40,
			// yr 40 and xr 80 moves by 5.
			moveThumb((p-mofs-offset)*yr/xr);
			return true;
		} else return false;
	}
	public boolean action(Event evt, Object obj) {
		if (obj == this) {
			if (area == PAGE_DOWN) 
				moveThumb(visible);
			else if (area == PAGE_UP)
				moveThumb(-visible);
			return true;
		} else return false;
	}
}
