import java.applet.Applet;
import java.awt.Graphics;
import java.awt.ScrollPane;

/**
 * Program: SystemColors2.java
 * Purpose: This applet will produce a display of all 26
 *          SystemColor objects. The Settings menu of
 *          controls (Display | Appearance) may be 
 *          easily used to see the impact upon SystemColors
 *          during runtime.
 */
public class SystemColors2 extends Applet {
    private ColorCanvas canvas;

    public void init() {
        // Create the canvas to display the colors
        canvas = new ColorCanvas();

        // Create a scrolling panel ScrollPane
        ScrollPane pane = new ScrollPane();

        // Add the canvas to the scroll pane
        pane.add(canvas);

        // Set the size of the scroll pane at full applet window size
        pane.setSize(getSize().width, getSize().height);

        // Add the scroll pane to the applet window
        add(pane);

        // Set the unit increment of both scroll bars
        pane.getHAdjustable().setUnitIncrement(5);
        pane.getVAdjustable().setUnitIncrement(5);
    }

    public void paint(Graphics g) {
        canvas.repaint();
    }
}
