/*
 * Hosts the SystemColors2 applet in a 400x300 AppletViewer and checks its layout: a scroll pane
 * fills the applet and holds a 400x700 canvas. It then paints that canvas into an offscreen image
 * and checks for 26 swatches in a grid of four per row. Each swatch must be one of SystemColor's
 * public colours and have dark label text just above it. The image is first filled with an
 * unlikely colour so that empty cells can be told apart.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.ScrollPane;
import java.awt.SystemColor;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class SystemColors2Test {

	@Test
	@Timeout(30)
	void showsAllSystemColorsAsLabelledSwatchesFourToARow() throws Exception {
		SystemColors2 applet = new SystemColors2();
		AppletViewer viewer = new AppletViewer(applet, 400, 300, new URL("file:/"), new Hashtable());
		try {
			ScrollPane pane = (ScrollPane)applet.getComponent(0);
			assertEquals(400, pane.getSize().width);
			assertEquals(300, pane.getSize().height);
			Component canvas = pane.getComponent(0);
			assertEquals(4 * 100, canvas.getSize().width);
			assertEquals(7 * 100, canvas.getSize().height);

			// getRGB includes a full alpha byte, so the lookup below ORs 0xff000000 back onto the
			// masked pixel before checking membership.
			Set system = new HashSet();
			for (Field f : SystemColor.class.getFields())
				if (f.getType() == SystemColor.class) system.add(((Color)f.get(null)).getRGB());
			BufferedImage img = new BufferedImage(400, 700, BufferedImage.TYPE_INT_RGB);
			Graphics g = img.getGraphics();
			int unused = 0x123456;
			g.setColor(new Color(unused)); g.fillRect(0, 0, 400, 700);
			canvas.paint(g);
			int swatches = 0;
			for (int cell = 0; cell < 28; cell++) {
				// Cells are 100 pixels square and each swatch starts 15 pixels in. For example,
				// cell 5 is column 1, row 1, so x = y = 115 and the sample point is (150, 150).
				int x = 15 + (cell % 4) * 100, y = 15 + (cell / 4) * 100;
				int rgb = img.getRGB(x + 35, y + 35) & 0xffffff;
				// A cell still showing the fill colour holds no swatch; the 4x7 grid has 28 cells
				// but only 26 are expected to be filled.
				if (rgb == unused) continue;
				swatches++;
				assertTrue(system.contains(0xff000000 | rgb), "swatch " + cell + " is a system colour");
				boolean label = false;
				// A label counts if any pure black pixel appears in the 12 rows above the swatch,
				// anywhere across its first 70 columns.
				for (int lx = x; lx < x + 70 && !label; lx++)
					for (int ly = y - 12; ly < y; ly++)
						if ((img.getRGB(lx, ly) & 0xffffff) == 0) label = true;
				assertTrue(label, "swatch " + cell + " has a label");
			}
			assertEquals(26, swatches);
		} finally {
			viewer.dispose();
		}
	}
}
