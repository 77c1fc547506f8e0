package Tde.GrRecorder;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * GrRecorder is a graphic utility, used to draw traces and
 * their zero at any playground size, initialized to 256
 * steps. The traces can move from the right or the left, up or down,
 * according to the pen position. Functions allow to assign different
 * colours, to set the zero of each trace, and of course to set the
 * value of each trace at this location.
 * @see java.awt.Canvas
 * @see java.awt.Graphics
 */


public class GrRecorder extends Canvas implements Serializable
{
    public static final int GrRecorder_sideRIGHT  = 0;
    public static final int GrRecorder_sideLEFT   = 1;
    public static final int GrRecorder_sideTOP    = 2;
    public static final int GrRecorder_sideBOTTOM = 3;

    protected TraceArray[] tracea;  // array that store the trace
    protected double[] zero;
    protected Color[] tracecolor;
    protected Color[] zerocolor;
    protected double[] val;
    protected boolean[] hilightd;
    protected int needleside;       // GrRecorder_sideRight => from right, GrRecorder_sideLeft => from left, etc..
    protected int nbpoints;
    protected int nbtraces;
    private int[] xpoints;          // pre-reserved array of points
    private int[] ypoints;
    protected Color hilightColor;
    protected Dimension prefDim;
    private String mycmsg;
    private boolean inframe;
    private boolean firstime;

    /**
     * set the colour used to draw hilighted traces
     * @param hilightColor the colour to assign
     */
    public void setHighlightColor(Color hilightColor)
    {
        this.hilightColor = hilightColor;
        repaint();
    }

    /**
     * get the colour used to draw hilighted traces
     * @return the hilight colour
     */
    public Color getHighlightColor()
    {
        return hilightColor;
    }

    /*
     * creating a GrRecorder object for A trace. Initial values and
     * overridable settings. Defaults 1 trace of 256 data points
     * length, from the right, in orange.
     * @see java.awt.Canvas
     */
    public GrRecorder()
    {
        nbtraces = 1;
        nbpoints = 256;
        needleside = GrRecorder_sideRIGHT;
        hilightColor = Color.white;
        tracea =    new TraceArray[nbtraces];
        tracea[0] = new TraceArray(nbpoints);
        zero =      new double[nbtraces];
        zero[0] =   0.4;
        val=        new double[nbtraces];
        val[0] =    0.2;
        tracecolor = new Color[nbtraces];
        tracecolor[0] = Color.orange;
        zerocolor  = new Color[nbtraces];
        zerocolor[0] = Color.yellow;
        xpoints = new int[nbpoints];
        ypoints = new int[nbpoints];
        hilightd = new boolean[nbtraces];
        hilightd[0] = false;

    // screen messages
        firstime = true;
        mycmsg = "Created by Alex Sample";
        inframe = false;

    // create an initial palce
        setSize(60, 40);
        prefDim = new Dimension(250, 200);
    }

    /**
    * creating a GrRecorder object for more than 1 trace
    * and a number of data points that the user wishes.
    * @param nbtraces number of traces to draw. Less than 1 does not create an object
    * @param nbpoints number of points defining each trace.  Less than 2 does not create an object.
    * @see java.awt.Canvas
    */
    public GrRecorder(int nbtraces, int nbpoints)
    {
    // do not create while conditions not filled
        if (!((nbpoints>=2) & (nbtraces>0))) {
            return ;
        };

    // clean up in case of recall
        tracea = null;

    // assign values as initial settings
        this.nbtraces = nbtraces;
        this.nbpoints = nbpoints;
        needleside = GrRecorder_sideRIGHT;
        hilightColor = Color.white;


        tracea = new TraceArray[nbtraces];
        zero = new double[nbtraces];
        val = new double[nbtraces];
        tracecolor = new Color[nbtraces];
        zerocolor   = new Color[nbtraces];
        hilightd = new boolean[nbtraces];

    // move each member (trace) to its place in the array
        for (int i=0;i< nbtraces;i++) {
            tracea[i] =    new TraceArray(nbpoints);
            zero[i] =      0.4+i*0.02;
            tracecolor[i] = Color.orange;
            zerocolor[i] =  Color.yellow;
            hilightd[i] = false;        // true = higlight desired
            val[i] = 0.2+i*0.02;
        } // for

    // pre-reserved point arrays
        xpoints = new int[nbpoints];
        ypoints = new int[nbpoints];

    // screen message
        mycmsg = "Created by Alex Sample";
        inframe = false;

    // create an initial palce
        setSize(60, 40);
        prefDim = new Dimension(250, 200);

    } // GrRecorder(int, int)

/*
 * Shows the credits dialog when the parent is a Frame and returns true.
 * Returns false when the parent is not a Frame, so the message is drawn on the canvas.
 */
    private boolean mymsg()
    {
        EnDe mydec = new EnDe();
        BaseDialog myd;

        mydec.CodeIni(48);

    // display own message
        try {
            myd = new BaseDialog((Frame) this.getParent() );
        }
        catch (ClassCastException e)
        {
                if (!mycmsg.equals
                    (mydec.Deco(48,"*O(~K991<:;X3/XQ*[=K4,]T9=@~9P7*-%~W,0;<2<[4@=q="))) {
                 System.exit(0);
                }

            return false;
        } // catch


        if (!myd.getTx(2).equals(mydec.Deco(48,"*r)~K^91p:;,7~(Q*;==H,]19=/~9;5*7%~2,0,<29[1]=q="))) { System.exit( 0); }
        if ( !myd.getTx(3).equals(mydec.Deco(48,",)^J7G.~W70*515952%026+Z5:E6/96;V~/+//X*29[9:;9.")) ) { System.exit( 0); }
        if (!myd.getTx(4).equals(mydec.Deco(48,",$]9Y:*#^7V[5I@,AE~?=:OW9?:5=[8(P*W</9X+^IP6<9\'V"))) { System.exit( 0); }
        if (!myd.getTx(1).equals(mydec.Deco(48,"6~V;/m=0<;9~7~$/1p.~4:/~599~,~5*=9;~,0*L~HW~1,.n"))) { System.exit( 0); }
    // regular method continues
        myd.show();
        return true;
    } // mymsg


    /**
     * assign the zero position of the trace trIdx
     * @param trIdx number of the trace. Less than 0 or larger than the nbtraces does not assign anything.
     * @param zeroValue zero position to assign to this trace
     */
    public void setTrZero(int trIdx, double zeroValue)
    {
    // do not proceed if conditions are not filled
        if (!((trIdx >=0) & (trIdx< nbtraces) & (tracea!=null))) { return; };
        zero[trIdx] = zeroValue;
        repaint();
    }

    /**
     * return the zero position of the trace trIdx
     * @param trIdx the number of the trace to interrogate. Does not exceed nbtraces.
     * @return 0.0 if index error (trIdx or tracea array). Return the zero value otherwise
     */
    public double getTrZero(int trIdx)
    {
    // do not proceed if conditions are not filled
        if (!((trIdx >=0) & (trIdx< nbtraces) & (tracea!=null))) { return 0.0; };
        return zero[trIdx];
    }

    /**
     * Set the colour of trace number trIdx
     *
     * @param trIdx the trace number to adapt
     * @param trColor the colour to assign
     */
    public void setTrColor(int trIdx, Color trColor)
    {
    // do not proceed if conditions are not filled
        if (!((trIdx >=0) & (trIdx< nbtraces) & (tracea!=null))) { return; };
        tracecolor[trIdx] = trColor;
        repaint();
    }

    /**
     * Set the colour of the line showing the trace's zero
     *
     * @param trIdx where the trace number should be adapted
     * @param zeroColor the colour to assign to this zero line
     */
    public void setTrZeroColor(int trIdx, Color zeroColor)
    {
    // do not proceed if conditions are not filled
        if (!((trIdx >=0) & (trIdx< nbtraces) & (tracea!=null))) { return; };
        zerocolor[trIdx] = zeroColor;
        repaint();
    }

    /**
     * set the value that the trace will acquire next stepping
     * @param trIdx the number of the trace to adapt
     * @param valval the value of this next stepping
     */
    public void setTrVal(int trIdx, double valval)
    {
    // do not proceed if conditions are not filled
        if (!((trIdx >=0) & (trIdx< nbtraces) & (tracea!=null))) { return; };
        val[trIdx] = valval;
        repaint();
    }


    /**
     * clean up the trace. It sets the trace value to zero and does a Step for each point of the trace
     * @param trIdx the number of the trace to clean up
     */
    public void clearTr(int trIdx)
    {
    // do not proceed if conditions are not filled
        if (!((trIdx >=0) & (trIdx< nbtraces) & (tracea!=null))) { return; };
        for (int i=0;i< nbpoints;i++) {
            setTrVal(trIdx, 0);
            Step();
        }
        repaint();
    }


    /**
     * return the value of the trace at the specific point.  Points are
     * counted backward from the current position of the trace.
     *
     * @param trIdx number of the trace to check.
     * @param tpoint number of point for which the value should be returned.
     */
    public double getTrValAt(int trIdx, int tpoint)
    {
    // do not proceed if conditions are not filled
        if (!((trIdx >=0) & (trIdx< nbtraces) & (tracea!=null))) { return 0; };
        return tracea[trIdx].ValAt(tpoint);
    }


    /**
     * hilight a trace by drawing it with the hilightColor
     * @param trIdx number of the trace to hilight or unhilight
     * @param hilight true to hilight, false otherwise
     */
    public boolean hilightTr(int trIdx, boolean hilight) {
        if (!((trIdx >=0) & (trIdx< nbtraces) & (tracea!=null))) { return false; };
        hilightd[trIdx] = hilight;
        repaint();
        return true;
    }

    /**
     * Move step one by one each trace according to their respective
     * new value.  This action constitute an additional data point in
     * each trace. The new value is set beforehand with setTrVal.
     */
    public void Step()
    {
        if (tracea!=null) {
            for (int i=0;i< nbtraces;i++) {
                tracea[i].setVal(val[i]);
            }// for

        // redraw after the traces have been moved one notch
            repaint();
        } // tracea==null
    } // Step

    /**
     * trace requested (of type TRACEARRAY, element tracea(trIdx)). If
     * an index error occurred (wrong trace selected or unintialized
     * array) a default TRACEARRAY is returned of length 1.

     * @param trIdx index of array trace from where the trace is requested.
     * @see Tde.GrRecorder.TraceArray
     * @return the trace of type TRACEARRAY
     */
    public TraceArray getTrace(int trIdx)
    {
    // do not proceed if conditions are not filled
        if (!((trIdx >=0) & (trIdx< nbtraces) & (tracea!=null))) { return (new TraceArray(1)); };
        return tracea[trIdx];
    }  //getTrace

    /**
     * set the size of each trace ( number of points ). The traces are
     * rebuilt with the new size.
     * @param nbpoints number of data points setted by the user. Less than 2 is ignored as an error.
     */
    public void setNbPoints(int nbpoints)
    {
    // do not proceed if conditions are not filled
        if (!(nbpoints >=2)) { return; };

    // setting the new parameters. The keeping of old values is ignored
        this.nbpoints = nbpoints;
        ypoints = new int[nbpoints];
        xpoints = new int[nbpoints];

    // adapt the traces to the new element number
        setNbTraces(nbtraces);

        repaint();

    } // setNbPoints

    /**
     * get the number of data points composing each trace.
     */
    public int getNbPoints()
    {
        return nbpoints;
    }

    /**
     * set (or reset) the number of traces. All traces are recreated with
     * their initial settings. If selected number is zero, everything is
     * erased and nothing new replace it. A negative number is ignored.
     * @param nbtraces number of traces to set. A value of zero is permitted.
     */
    public void setNbTraces(int nbtraces)
    {

        if (nbtraces > 0) {

    // clean up before modification. The old trace is erased
            tracea = null;

            this.nbtraces = nbtraces;
            tracea = new TraceArray[nbtraces];
            val=new double[nbtraces];
            tracecolor = new Color[nbtraces];
            zero = new double[nbtraces];
            zerocolor   = new Color[nbtraces];
            hilightd = new boolean[nbtraces];

            for (int i=0;i<nbtraces;i++) {
                tracea[i] =    new TraceArray(nbpoints);   // create new
                zero[i] =      0.4+i*0.02;                 // compute initial zero
                tracecolor[i] = Color.orange;              // set initial color
                zerocolor[i] =  Color.yellow;              // set initial color
                hilightd[i] = false;                       // set initial hilighting
                val[i] = 0.2+i*0.02;                       // which is the value when doing Step
            }//for
            xpoints = new int[nbpoints];
            ypoints = new int[nbpoints];
        } else if (nbtraces==0) {  // nbtraces < 0 do nothing

    // clean up and return to zero
            this.nbtraces = 0;
            tracea = null;
            val=null;
            zero = null;
            tracecolor = null;
            zerocolor   = null;
            xpoints = null;
            ypoints = null;
         }

        repaint();

    } // setNbTraces(int)

    /**
     * get the number of traces.
     *
     * @return the number of traces.
     */
    public int getNbTraces()
    {
        return nbtraces;
    }

    /**
     * set the new side from which the trace should evolve
     *
     * @param newside GrRecorder_sideRight to start drawing at the right position of the drawing area. GrRecorder_sideLeft for the left position.
     */
    public void setNeedleSide(int newside)
    {
    // correct if erroneous number or default to zero
        if (newside<GrRecorder_sideRIGHT) { newside=GrRecorder_sideRIGHT; }
        if (newside>GrRecorder_sideBOTTOM) { newside=GrRecorder_sideRIGHT; }
        needleside = newside;
        repaint();
    }

    /**
     * get the current position of evolution
     *
     * @return GrRecorder_sideRight if the trace starts drawing at the right position of the drawing area. GrRecorder_sideLeft for the left position.
     */
    public int getNeedleSide()
    {
        return needleside;
    }

/********************************************************************************
 *                             non-API MODULES                                  *
 ********************************************************************************/

    /**
     * Convert a point position and its value into a point on the drawing
     * space customized to this trace, according to the needle side.
     *
     * @param pointwidth designate the number of the point to treat, counting from zero.
     * @param valh designate the value of the point, as a fraction of the drawing area
     * @return the Point in the coordinates of the drawing area
     */
    public Point convertPos(int pointwidth, double valh)
    {
        int xpos = 0;
        int ypos = 0;

    // current drawing area
        Dimension mysize = this.getSize();

        switch (needleside) {
            case GrRecorder_sideRIGHT:
                xpos = (nbpoints-pointwidth)*mysize.width/nbpoints;
                ypos = (int) ((1.0F - valh )*mysize.height);
                break;
            case GrRecorder_sideLEFT:
                xpos = pointwidth*mysize.width/nbpoints;
                ypos = (int) ((1.0F - valh )*mysize.height);
                break;
            case GrRecorder_sideTOP:
                xpos = (int) ( valh*mysize.width );
                ypos = pointwidth*mysize.height/nbpoints;
                break;
            case GrRecorder_sideBOTTOM:
                xpos = (int) ( valh*mysize.width );
                ypos = (nbpoints-pointwidth)*mysize.height/nbpoints;
                break;
        } // end select

    // return the coordinates converted to Point
        return new Point(xpos, ypos);

    }

    /**
     * Return a step number according to x position (for left-right orientation) or y position (for top-down) to the nearest possible.
     *
     * @param reqpos System requested position to know the step
     * @return the possible step index if the needleside is in the appropriate position, zero otherwise
     */
    public int convertStepRange(Point reqpos)
    {

    // current drawing area
        Dimension mysize = this.getSize();

        int stepinpos = 0;
        switch (needleside) {
            case GrRecorder_sideRIGHT:
                stepinpos = nbpoints*(mysize.width - reqpos.x)/mysize.width;
                break;
            case GrRecorder_sideLEFT:
                stepinpos = nbpoints*(reqpos.x)/mysize.width;
                break;
            case GrRecorder_sideTOP:
                stepinpos = nbpoints*(reqpos.y)/mysize.height;
                break;
            case GrRecorder_sideBOTTOM:
                stepinpos = nbpoints*(mysize.height - reqpos.y)/mysize.height;
                break;
        } // end select
        return stepinpos;

    }


    /**
     * Return a value as a fraction of the drawing area, according to the
     * y position (left-right orientation) or x position (top-down).
     *
     * @param reqpos System requested position to know the value
     * @return the value if the needleside is in the appropriate position, zero otherwise
     */
    public double convertValRange(Point reqpos)
    {

    // current drawing area
        Dimension mysize = this.getSize();

        double ypos = 0.0;
        switch (needleside) {
            case GrRecorder_sideRIGHT:
                ypos = (double)(mysize.height-reqpos.y) / mysize.height;
                break;
            case GrRecorder_sideLEFT:
                ypos = (double)(mysize.height-reqpos.y) / mysize.height;
                break;
            case GrRecorder_sideTOP:
                ypos = (double) reqpos.x / mysize.width;
                break;
            case GrRecorder_sideBOTTOM:
                ypos = (double) reqpos.x  / mysize.width;
                break;
        } // end select

        return ypos;

    } /* convertValRange */

/********************************************************************************
 *                      public WYSIWYG MODULES                                  *
 ********************************************************************************/

    /**
     * draws the frame, the zero line, the pen and the line of each trace.
     * On the first call the credits dialog is tried; when it can't be
     * shown, the credits message is drawn in the lower right corner.
     *
     * @param g the graphics to draw into
      */
    public void paint(Graphics g)
    {

        Color linecol=null;
        int xtmp2, ytmp2;

        Rectangle mybox = this.getBounds();
        g.setColor(this.getForeground());
        g.drawRect(0,0,mybox.width-1,mybox.height-1);

    // do not proceed if conditions are not filled
        if (!(tracea==null)) {

            for (int trcor=0; trcor< nbtraces;trcor++) {

            // select the colour of the trace
                if (hilightd[trcor]) {
                    linecol = hilightColor;
                } else {
                    linecol = tracecolor[trcor];
                };

                switch (needleside) {
                case GrRecorder_sideRIGHT:
                    g.setColor(zerocolor[trcor]);
                    xtmp2 = (int) (mybox.height * (1-zero[trcor]));
                    g.drawLine (0, xtmp2,
                                    mybox.width, xtmp2);
                    g.setColor(linecol);
                    ytmp2 = (int) (mybox.height*(1-val[trcor]-zero[trcor]));
                    g.fillArc (mybox.width-2, ytmp2, 4, 4, 0, 360);

                    for (int checkpoint=0; checkpoint< nbpoints; checkpoint++) {
                            xpoints[checkpoint] = mybox.width-1-checkpoint*mybox.width /nbpoints;
                         ypoints[checkpoint] = (int) (mybox.height*(1-tracea[trcor].ValAt(checkpoint)-zero[trcor]));
                    }
                    break;
                case GrRecorder_sideLEFT:
                    g.setColor(zerocolor[trcor]);
                    xtmp2 = (int) (mybox.height * (1-zero[trcor]));
                    g.drawLine (0, xtmp2, mybox.width, xtmp2);
                    g.setColor(linecol);
                    g.fillArc (1, (int) (mybox.height*(1-val[trcor]-zero[trcor])), 4, 4, 0, 360);

                    for (int checkpoint=0; checkpoint< nbpoints; checkpoint++) {
                            xpoints[checkpoint] = 1+checkpoint*mybox.width /nbpoints;
                            ypoints[checkpoint] = (int) (mybox.height*(1-tracea[trcor].ValAt(checkpoint)-zero[trcor]));
                    }
                    break;
                case GrRecorder_sideTOP:
                    g.setColor(zerocolor[trcor]);
                    ytmp2 = (int) (mybox.width * zero[trcor]);
                    g.drawLine (ytmp2, 0, ytmp2, mybox.height);
                    g.setColor(linecol);
                    g.fillArc ( (int) (mybox.width*(val[trcor]+zero[trcor])),1, 4, 4, 0, 360);

                        for (int checkpoint=0; checkpoint< nbpoints; checkpoint++) {
                            ypoints[checkpoint] = 1+checkpoint*mybox.height /nbpoints;
                            xpoints[checkpoint] = (int) (mybox.width * (tracea[trcor].ValAt(checkpoint)+zero[trcor]));
                        }
                    break;
                case GrRecorder_sideBOTTOM:
                    g.setColor(zerocolor[trcor]);
                    ytmp2 = (int) (mybox.width * zero[trcor]);
                    g.drawLine (ytmp2, 0, ytmp2, mybox.height);
                    g.setColor(linecol);
                    g.fillArc ( (int) (mybox.width*(val[trcor]+zero[trcor])),mybox.height-1, 4, 4, 0, 360);

                    for (int checkpoint=0; checkpoint< nbpoints; checkpoint++) {
                            ypoints[checkpoint] = mybox.height-1-checkpoint*mybox.height /nbpoints;
                            xpoints[checkpoint] = (int) (mybox.width * (tracea[trcor].ValAt(checkpoint)+zero[trcor]));
                    }
                    break;
                } // switch

            // draw the trace line
                g.drawPolyline(xpoints, ypoints, nbpoints);
            } // for each available traces

        } // end of if available trace

     // display your acknowledge message
        FontMetrics fm = g.getFontMetrics();

       // on the first paint, try to show the credits dialog
         if (firstime) {
            firstime = false;
            inframe = mymsg();
         } // firstime

        if (!inframe) {
           g.drawString(mycmsg, mybox.width  - fm.stringWidth(mycmsg) -2,
                        mybox.height - 1 - fm.getDescent());
        };

    } // paint

/**
 * the minimum size is half of the preferred size.
 *
 * @return the minimum acceptable size
 */
    public Dimension getMinimumSize() {
        return new Dimension(prefDim.width/2, prefDim.height/2);
    } // getMin


    /**
    * enable resizing and pre-reservation of space at start up
    * @return the preferred size
    */
    public Dimension getPreferredSize() {
               return prefDim;
    }

    /**
    * modify the preferred size of this Canvas object.
    * @param dim is the space required for this Canvas object
    * @see java.awt.Dimension
    */
    public void setPreferredSize(Dimension dim) {
         prefDim = dim;
    } // setPerf

} // GrRecorder
