package Tde.GrRecorder;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

/**********************************************************************
A special derivative of the GRRECORDER class. parameterizable, colors
hilightable grid for a GRRECORDER OBJECT. A message object also is
available to write time and state dependent data within the graphics
object.


                        See Also:
                       GrRecorder, java.io.Serializable, java.awt.Canvas

 **********************************************************************/

public class GridGrRecorder extends GrRecorder implements Serializable
{
    private boolean visible;      // is the grid visible or not
    private boolean framed;       // is the message box framed or not
    private boolean gridhilighted; // is the grid drawn in the hilight color
    private boolean msghilighted; // is the message drawn in the hilight color
    private Color grcolor;        // which is color to paint the grid and the message
    private int timediv;          // number of time division
    private int valdiv;           // number of Value division
    private String grmsg;         // Message (desired)
    private String vismsg;        // Message (displayed)
    protected Rectangle msgbox;   // Message bounding Box
    private double mvV;           // Load the movement values
    private double mvT;           // mvT    move time


    /**
     * constructor for default grid settings : 5 time divisions, 4
     * value divisions, visible, framed, green color, but nothing
     * hilighted. Blank message, at 0,0 position.
     */
    public GridGrRecorder()
    {
        super();

        visible = true;
        framed = true;
        gridhilighted = msghilighted = false;
        grcolor= Color.green;
        timediv = 5;
        valdiv = 4;
        grmsg = " "; vismsg = grmsg;
        msgbox = new Rectangle(0,0,24,16);
        mvV = mvT = 0;
    } //GridGrRecorder()

    /**
     * change the color of the grid
     * @param grcolor color to assign to the grid
     * @see java.awt.Color
     */
    public void setGridColor(Color grcolor) {
        this.grcolor = grcolor;
        repaint();
    } // set grid color

    /**
     * get the color of the grid
     * @return grcolor Color of the grid
     * @see java.awt.Color
     */
    public Color getGridColor() {
        return grcolor ;
    } // get grid color

    /**
     * Set the visibility of the grid
     * @param grvisible set to true to visualize the grid
     */
    public void setGridVisible(boolean grvisible) {
        this.visible = grvisible;
        repaint();
    } // setGrid

    /**
     * Check the visibility of the grid
     * @return true if the grid is visible
     */
    public boolean isGridVisible() {
        return visible;
    } // setGrid

    /**
     * Change the division (scale) of the grid along the value and time axis.
     * Both values must be greater than 1.
     * @param timediv the number of division along the temporal axis.
     * @param valdiv the number of division along the Value axis
     */
    public void setGrid(int timediv, int valdiv) {
        if ((timediv > 1) & (valdiv > 1)) {
            this.timediv = timediv;
            this.valdiv = valdiv;
        } // if within ranges
    repaint();
    } // setGrid

    /**
     * Not implemented; does nothing.
     * @param timepace the pace along the temporal axis.
     * @param valpace the pace along the Value axis
     */
    public void setGrid(double timepace, double valpace) {

    }

    /**
     * Move the displayed grid patern by a fraction of a division
     * @param mvT the fraction of a division along the time axis
     * @param mvV the fraction of a division along the value axis
     */
    public void moveGrid(double mvT, double mvV) {
             if (mvT > 1)
            this.mvT = mvT - (int) mvT;
        else
            if (mvT < -1)
               this.mvT = 1+(mvT - (int) mvT);
             else
               this.mvT =  mvT;
        if (this.mvT < 0) this.mvT = 1+this.mvT;

        if (mvV > 1)
            this.mvV = mvV - (int) mvV;
        else
            if (mvV < -1)
               this.mvV = 1+(mvV - (int) mvV);
             else
                this.mvV =  mvV;
        if (this.mvV < 0) this.mvV = 1+this.mvV;

      repaint();
    } // gridMoveT

/**
     * Move the displayed grid patern in time for predefined step
     * This method is not yet supported.
     * @param upT direction along the time axis
     * @param upV direction along the value axis
     */
    public void moveGrid(boolean upT, boolean upV) {

        //just a stub
    } // gridMoveT
    /**
     * draw the grid in the hilight color
     * @param hilight true is the color is to be modified
     * @return true when execution was successfull
     */
    public boolean hilightGrid(boolean hilight) {
        gridhilighted = hilight;
        repaint();
        return true;

    } // gridHilight(boolean)

    /**
     * Set the message on the screen to display.
     * @param tmpmsg string is replacing any previously displayed
     * message at actual position of the message box.
     */
    public boolean setMsg(String tmpmsg) {

        // measured with the component's font, or the default one while it has none
        Font mfont = getFont();
        FontMetrics mfm = getFontMetrics(mfont != null ? mfont : new Font("Dialog", Font.PLAIN, 12));

        grmsg = tmpmsg;
        vismsg = tmpmsg;
        msgbox.width = mfm.stringWidth(tmpmsg)+2;
        msgbox.height =  mfm.getHeight() + 2;
    repaint();

        return true;
    } // setMsg (String)

    /**
     * return the visible message
     */
    public String getvisMsg() {
        return vismsg;
    } // getVisMSg

    /**
     * Modify the position of the message box on the screen.
     * @param tmpmsgpos new position to assign to the message box.
     */
    public void moveMsg(Point tmpmsgpos) {
        msgbox.setLocation(tmpmsgpos);
        repaint();
    } // moveMsg (Point)

    /**
     * decide whether the message is framed or not
     * @param frameit true if the message box is to be drawn
     */
    public void frameMsg(boolean frameit) {
        framed = frameit;
        repaint();
    } // frameMSg

    /**
     * draw the message in the hilight color
     * @param msghighlit true to draw the message in the hilight color,
     * false to draw it in the grid color. Painting manager is
     * called for update.
     * @return true when execution was successfull
     */
    public boolean hilightMsg(boolean msghighlit) {
        msghilighted = msghighlit;
        repaint();
        return true;
    } // hilightGrid

    /**
     * return the bounding box of the message drawing area
     */
    public Rectangle getMsgRectangle() {
        return msgbox;
    } //


/********************************************************************/
/*                                                                  */
/* From now on, each function defined below is public and WYSIWYG   */
/*                                                                  */
/********************************************************************/

/* draws the grid and the message, if visible, then the traces.
 * @param g Holds the reference to the actual drawing area.
 */
    public void paint(Graphics g) {

     Rectangle mybnd = getBounds();
     double xinc;
     double yinc;

     if (visible) {

        if (gridhilighted)
            g.setColor(hilightColor);
        else
            g.setColor(grcolor);

        switch (needleside) {

            case GrRecorder_sideRIGHT:
                yinc = (double)mybnd.height / valdiv;
                for (int i=0;i<valdiv;i++) {
                    g.drawLine(
                        0,
                        mybnd.height - (int)(yinc*(i+mvV)),
                        mybnd.width, mybnd.height - (int)(yinc*(i+mvV))) ;
                }
                xinc = (double)mybnd.width / timediv;
                for (int i=0;i<timediv;i++) {
                    g.drawLine(
                        mybnd.width - (int)(xinc*(i+mvT)),
                        0,
                        mybnd.width - (int)(xinc*(i+mvT)),
                        mybnd.height);
                }
                break;
            case GrRecorder_sideLEFT:
                yinc = (double)mybnd.height / valdiv;
                for (int i=0;i<valdiv;i++) {
                    g.drawLine(
                        0,
                        mybnd.height - (int)(yinc*(i+mvV)),
                        mybnd.width,
                        mybnd.height - (int)(yinc*(i+mvV)));
                }
                xinc = (double)mybnd.width / timediv;
                for (int i=0;i<timediv;i++) {
                    g.drawLine(
                        (int)(xinc*(i+mvT)),
                        0,
                        (int)(xinc*(i+mvT)),
                        mybnd.height);
                }
                break;
            case GrRecorder_sideTOP:
                xinc = (double)mybnd.width / valdiv;
                for (int i=0;i<valdiv;i++) {
                    g.drawLine(
                        (int)(xinc*(i+mvV)),
                        0,
                        (int)(xinc*(i+mvV)),
                        mybnd.height) ;
                }
                yinc = (double)mybnd.height / timediv;
                for (int i=0;i<timediv;i++) {
                    g.drawLine(
                        0,
                        (int)(yinc*(i+mvT)),
                        mybnd.width,
                        (int)(yinc*(i+mvT)));
                }
                break;
            case GrRecorder_sideBOTTOM:
                xinc = (double)mybnd.width / valdiv;
                for (int i=0;i<valdiv;i++) {
                    g.drawLine(
                        (int)(xinc*(i+mvV)),
                        0,
                        (int)(xinc*(i+mvV)),
                mybnd.height ) ;
                }
                yinc = (double)mybnd.height / timediv;
                for (int i=0;i<timediv;i++) {
                    g.drawLine(
                        0,
                         mybnd.height - (int)(yinc*(i+mvT)),
                         mybnd.width,
                         mybnd.height - (int)(yinc*(i+mvT)) );
                }
                break;
        } //switch

     // draw the message, if any
        if (msghilighted)
            g.setColor(hilightColor);
        else
            g.setColor(grcolor);

        FontMetrics fm = g.getFontMetrics ();

        g.drawString(vismsg, msgbox.x, msgbox.y + msgbox.height - 1 - fm.getDescent());

     // draw frame, if any
        if (framed)
            g.drawRect(msgbox.x, msgbox.y, msgbox.width, msgbox.height);

     } // visible

     super.paint(g);

    } //paint

} // GridGrRecorder
