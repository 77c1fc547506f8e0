/*
 * Lays a Thumb in the centre between two Button3D arrows, West/East when type is 0 and North/South
 * otherwise. Arrow events other than mouse-up step the thumb by one, and thumb events are passed
 * on from the scroller to its own ancestors.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;

public class Scroller extends Panel3D {
	int ratio, base;
	Thumb thumb;
	Button3D up, down;

	public Scroller(int type) { this(type, 10); }
	public Scroller(int type, int ratio) {
		this.ratio = ratio;
		setLayout(new BorderLayout());
		add("Center", thumb = new Thumb(type));
		if (thumb.type == 0) {
			add("West", up = new Button3D(1));
			add("East", down = new Button3D(2));
		} else {
			add("North", up = new Button3D(3));
			add("South", down = new Button3D(4));
		}
		// Runs after both buttons exist, since setBase forwards to them.
		setBase(18);
		thumb.setValue(0, 1, 0, 1, false);
	}

	public void setBase(int base) {
		this.base = base;
		up.setBase(this.base);
		down.setBase(this.base);
	}
	/**
	 * With base 18 and ratio 10, a horizontal scroller asks for 180 by 18.
	 */
	public Dimension preferredSize() {
		if (thumb.type == 0) 
			return new Dimension(base * ratio, base);
		else
			return new Dimension(base, base * ratio);
	}
	public synchronized boolean setValue(int val, int vis, int min, int max, boolean draw) {
		thumb.setValue(val, vis, min, max, draw);
		// Arrows are enabled only when the range exceeds the visible span.
		boolean vs = thumb.range > thumb.visible;
		up.setActive(vs); down.setActive(vs);
		return true;
	}
	public synchronized boolean setValue(int val, boolean draw) {
		return thumb.setValue(val, draw);
	}
	public int getValue() { return thumb.value; }
	public boolean action(Event evt, Object obj) {
		if (obj == up) {
			if (evt.id != Event.MOUSE_UP)
				thumb.moveThumb(-1);
			return true;
		} else if (obj == down) {
			if (evt.id != Event.MOUSE_UP)
				thumb.moveThumb(1);
			return true;
		} else if (obj == thumb) {
			Notify(evt, this);
			return true;
		} else 
			return false;
	}
}
