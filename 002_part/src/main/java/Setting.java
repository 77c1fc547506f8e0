/*
 * Constants shared by every implementing class: limits, border depth, colour aliases, a bold font,
 * a flow layout and insets. ltGray is bound to white and gray to lightGray.
 */
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;

public interface Setting {
	static final int XMAX  = 96;
	static final int YMAX = 55;
	static final int ZMAX = 34 - 1;
	static final int  depth  = 2;
	static final int  d2 = depth * 2;
	static final Color white = Color.white;
	static final Color ltGray = Color.white;
	static final Color dkGray = Color.gray;
	static final Color gray = Color.lightGray;
	static final Color black = Color.black;
	static final Font bfont = new Font("TimesRoman", Font.BOLD, 14);
	/**
	 * A single instance shared by all its users.
	 */
	static final LayoutManager flow = new FlowLayout(FlowLayout.CENTER, 4, 4);
	static final Insets insets = new Insets(depth, depth, depth, depth);
}
