package Tde.GrRecorder;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

// CursorGrRecorder  Class

// integrated time and val cursors

public class CursorGrRecorder extends GridGrRecorder  implements Serializable
{
private boolean time_cursor_visible =true;           // both cursor visible or not
private boolean val_cursor_visible =true;

private boolean time_cursor_hilighted =false;         // both cursors selected or not
private boolean val_cursor_hilighted =false;

private Color cursorcolor=Color.red;

/**
 * time_pos is a sample index out of nbpoints; val_pos is a fraction of the display height or
 * width.
 */
private int    time_pos=2;                            // cursors positions on dsplay : value of X and Y
private double   val_pos=0.1;

protected Rectangle time_rect  = new Rectangle(0,0,1,1);  // same but for the drop effect of mouse/selector

protected Rectangle val_rect = new Rectangle(0,0,1,1);

private Point  Tp1   =   new Point(0,0);
private Point  Tp2   =   new Point(0,0);
private Point  Tpmsg   = new Point(0,0);

private Point  Vp1   =   new Point(0,0);
private Point  Vp2   =   new Point(0,0);
private Point  Vpmsg   = new Point(0,0);

//***************************************************

public CursorGrRecorder() {

    repaint();
}


//***************************************************************
// cursors visibility and color (will affect both)

public void setCursorColor(Color cc) {
  cursorcolor=cc;
  repaint();
}
public Color getCursorColor() {
     return(cursorcolor);

}

public void setValCursorVis(boolean x) {
  val_cursor_visible =x;
  repaint();
}
public boolean isValCursorVis() {
    return(val_cursor_visible);

}

public void setTimeCursorVis(boolean x) {
  time_cursor_visible =x;
  repaint();
}
public boolean isTimeCursorVis() {
   return(time_cursor_visible);

}

//***************************************************************
// cursor display functions

public void setValCursor(double fraction) {
  val_pos=fraction;
  calc_dsp_Vcur();
  repaint();
}

public double getValCursor() {
  return(val_pos);
}

private void calc_dsp_Vcur() {
    Rectangle rec = getBounds();

    switch (needleside) {
    case GrRecorder_sideRIGHT :    // on right side
      Vp1.x = 0 ;
      // Screen y grows downward, so fraction 0 lies on the bottom edge, e.g. val_pos 0.25 on a
      // 200-pixel height gives y = 150.
      Vp1.y = (int) ( (1-val_pos)*rec.height ) ;
      Vp2.x = rec.width  ;
      Vp2.y = Vp1.y ;

      break;
    case GrRecorder_sideLEFT :    // on left side
      Vp1.x = 0 ;
      Vp1.y = (int) ( (1-val_pos)*rec.height ) ;
      Vp2.x = rec.width  ;
      Vp2.y = Vp1.y  ;

      break;
    case GrRecorder_sideTOP :    // on top
      Vp1.x = (int) ( val_pos*rec.width) ;
      Vp1.y = 0 ;
      Vp2.x = Vp1.x  ;
      Vp2.y = rec.height ;

      break;
    case GrRecorder_sideBOTTOM :    // on bottom
      Vp1.x = (int) (val_pos*rec.width);
      Vp1.y = 0 ;
      Vp2.x = Vp1.x  ;
      Vp2.y = rec.height  ;

      break ;
    }

//---  reserver d'effacement non reserve a ma gomme
     val_rect.x  = Vp1.x-2 ;
     val_rect.y  = Vp1.y-2 ;
     val_rect.width  = Vp2.x - Vp1.x + 4 ;
     val_rect.height = Vp2.y - Vp1.y + 4 ;

}

//*************************************************************
// Cursor Interrogations functions for externals
// the valatValcursor should calculate value for any trace afterzero to all trace values at all time


public double valAtValCursor(int tr) {
   // The value is relative to the zero offset of trace tr.
   return(val_pos-getTrZero(tr));
}
public double valAtValCursor() {
   return(val_pos);
}

public void setTimeCursor(int pos) {
  time_pos=pos;
  calc_dsp_Tcur();
  repaint();
}

private void calc_dsp_Tcur() {
    Rectangle rec = getBounds();
    switch (needleside) {
    case GrRecorder_sideRIGHT :    // on right side
      // Positions count back from the right edge, e.g. nbpoints 100, time_pos 25 and width 400
      // give x = 75*400/100 = 300; integer division, and nbpoints 0 throws ArithmeticException.
      Tp1.x = (nbpoints-time_pos)*rec.width/nbpoints  ;
      Tp1.y = 0 ;
      Tp2.x = Tp1.x ;
      Tp2.y = rec.height  ;
      break;
    case GrRecorder_sideLEFT :    // on left side
      Tp1.x = time_pos*rec.width/nbpoints ;
      Tp1.y = 0 ;
      Tp2.x = Tp1.x  ;
      Tp2.y = rec.height  ;
      break;
    case GrRecorder_sideTOP :    // on top
      Tp1.x = 0 ;
      Tp1.y = time_pos*rec.height/nbpoints  ;
      Tp2.x = rec.width  ;
      Tp2.y = Tp1.y;
      break;
    case GrRecorder_sideBOTTOM :    // on bottom
      Tp1.x = 0 ;
      Tp1.y = (nbpoints-time_pos)*rec.height/nbpoints  ;
      Tp2.x = rec.width  ;
      Tp2.y = Tp1.y ;
      break;
    }

//---  reserver d'effacement non reserve a ma gomme
     time_rect.x  = Tp1.x-2 ;
     time_rect.y  = Tp1.y-2 ;
     time_rect.width  = Tp2.x - Tp1.x + 4 ;
     time_rect.height = Tp2.y - Tp1.y + 4 ;
}


public double valAtTimeCursor(int tr) {
   return(getTrValAt(tr,time_pos)) ;
}

public int getTimeCursor() {
  return(time_pos);
}

//***************************************************************
// cursor selection mecanism

public boolean hilight_TimeCursor(boolean val) {
  // not linked with our single selected mecanism : (test for r) not only one object hilighted
  time_cursor_hilighted=val;
  repaint();
  return(true);
}

public boolean hilight_ValCursor(boolean val) {
  // not linked with out single selected mecanism : (test for r) not only one object hilighted
  val_cursor_hilighted=val;
  repaint();
  return(true);
}



/**
 * Returns the live rectangle, which changes on every recompute.
 */
protected Rectangle getTimeCursorTarget() {
  return(time_rect);

}

protected Rectangle getValCursorTarget() {
   return (val_rect);

}


//***************************************************************
// important : treatment of repaints for mouse moves

public void paint(Graphics g) {
//---

   // Recomputed on each paint so a size change since the last setter call is picked up.
   calc_dsp_Tcur();
   calc_dsp_Vcur();     // il faut faire les calculx dsp ailleurs

   if(time_cursor_visible==true) {
     if(time_cursor_hilighted) g.setColor(hilightColor);
     else g.setColor(cursorcolor);
     g.drawLine(Tp1.x,Tp1.y,Tp2.x,Tp2.y);
   }

   if(val_cursor_visible==true) {
     if(val_cursor_hilighted) g.setColor(hilightColor);
     else g.setColor(cursorcolor);
     g.drawLine(Vp1.x,Vp1.y,Vp2.x,Vp2.y);
   }

   // The cursors are drawn first, so whatever the superclass paints lands over them.
   super.paint(g);
 }   // end of paint method

}  // end of CursorGrRecorder component
