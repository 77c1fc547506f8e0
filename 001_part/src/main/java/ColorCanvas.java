import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This is the inner canvas object that paints the actual colors
 * present in SystemColors and displays them in the applet window.
 */
class ColorCanvas extends Canvas {
    // Variables for sizing of swatches and borders
    private int swatchSize;
    private int border;
    private int unitSize;

    // Variables for setting up a 4 column, n row grid
    private int cols;
    private int rows;

    public ColorCanvas() {
        // Load the Hash Table with colors
        initColors();

        // Set up the swatch and space border sizes
        swatchSize = 70;
        border = 15;
        unitSize = swatchSize + (2 * border);

        // Set up the row and column spacings
        cols = 4;
        rows = (int)Math.ceil((double)colors.size() / cols);

        // Adjust the actual canvas size to match the rows and columns
        setSize(cols * unitSize, rows * unitSize);
    }

    // This is the Hashtable containing the system colors
    private Hashtable colors = new Hashtable();

    /**
     * Load the colors Hashtable with the SystemColors
     */
    private void initColors() {
        // These are the 26 system colors
        colors.put("desktop", SystemColor.desktop);
        colors.put("activeCaption", SystemColor.activeCaption);
        colors.put("activeCaptionText", SystemColor.activeCaptionText);
        colors.put("activeCaptionBorder", SystemColor.activeCaptionBorder);
        colors.put("inactiveCaption", SystemColor.inactiveCaption);
        colors.put("inactiveCaptionText", SystemColor.inactiveCaptionText);
        colors.put("inactiveCaptionBorder", SystemColor.inactiveCaptionBorder);
        colors.put("window", SystemColor.window);
        colors.put("windowBorder", SystemColor.windowBorder);
        colors.put("windowText", SystemColor.windowText);
        colors.put("menu", SystemColor.menu);
        colors.put("menuText", SystemColor.menuText);
        colors.put("text", SystemColor.text);
        colors.put("textText", SystemColor.textText);
        colors.put("textHighlight", SystemColor.textHighlight);
        colors.put("textHighlightText", SystemColor.textHighlightText);
        colors.put("textInactiveText", SystemColor.textInactiveText);
        colors.put("control", SystemColor.control);
        colors.put("controlText", SystemColor.controlText);
        colors.put("controlHighlight", SystemColor.controlHighlight);
        colors.put("controlLtHighlight", SystemColor.controlLtHighlight);
        colors.put("controlShadow", SystemColor.controlShadow);
        colors.put("controlDkShadow", SystemColor.controlDkShadow);
        colors.put("scrollbar", SystemColor.scrollbar);
        colors.put("info", SystemColor.info);
        colors.put("infoText", SystemColor.infoText);
    }

    /**
     * Paint the system colors to the applet canvas.
     */
    public void paint(Graphics g) {
        // Set the font that will be used for the swatch labels
        g.setFont(new Font("SansSerif", Font.PLAIN, 9));
        FontMetrics fm = g.getFontMetrics();

        // Place the labels above the swatches using the font descender
        int nudge = fm.getDescent();

        // Get the colors enumeration for labels and colors
        Enumeration e = colors.keys();

        // x and y offsets from the origin of the grid
        int x = 0;
        int y = 0;

        for (int i = 0; i < rows; i++) {
            // Reset the current y value
            y = border + (i * unitSize);

            for (int j = 0; j < cols; j++) {
                if (e.hasMoreElements()) {
                    String label = (String)e.nextElement();
                    Color c = (Color)colors.get(label);

                    // Find the current x value
                    x = border + (j * unitSize);

                    // Paint the rectangle of the operative color
                    g.setColor(c);
                    g.fillRect(x, y, swatchSize, swatchSize);

                    // Label the swatch
                    g.setColor(Color.black);
                    g.drawString(label, x, y - nudge);
                }
            }
        }
    }
}
