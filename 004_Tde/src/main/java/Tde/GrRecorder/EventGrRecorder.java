package Tde.GrRecorder;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;
import java.util.TooManyListenersException;

public class EventGrRecorder extends CursorGrRecorder
          implements Serializable, MouseListener, MouseMotionListener
{

//===============================================
// global private variables
//===============================================

private        int dragobjectID;   // returned value for selection
/**
 * All flags start false, so no events fire and nothing can be selected until the enable methods
 * are called.
 */
private        boolean enabledDragEvent;        // enabled or not
private        boolean withDragEventRect;       // with or without mouse box info
private        boolean onDragEventSelect;       // !! or not !! on selected objects

private        boolean enabledEndDragEvent;  // between dragEvent and ClickEvent
private        boolean withEndDragEventRect;
private        boolean onEndDragEventSelect;

private        boolean enabledClickEvent;
private        boolean withClickEventCoord;
private        boolean onClickEventSelect;

private        boolean enabledSelect;        // to let machine be paused for sel

private Rectangle dragrect ;                 // utilised for mouse move effects

private  Rectangle selrect[] ;
//----------------------------------------------------
public static final int GrRecObj_NONE       = 0;
public static final int GrRecObj_VALCURSOR  = 2;  //  Not always present

public static final int GrRecObj_TIMECURSOR = 1;  // useful for mouse.

public static final int GrRecObj_MSG        = 3;

public static final int GrRecObj_GRID       = 4;

public static final int GrRecObj_TRACE_0    = 5; // trace objects are numbered from here on

//----------------------------------------------------

private Point pressPt ;
private Point releasePt ;

private boolean dragging ;

ActionListener actlistnr ;  // single listener

//-------------------------------------------
//-------------------------------------------
public  EventGrRecorder(){
// for safety initialise

  addMouseListener(this);
  addMouseMotionListener(this);

  // Indexes match the GrRecObj IDs; slots 1 and 2 are the same objects the cursor code updates in
  // place, so they follow the cursors. Slot 4 is a snapshot of the bounds and is never hit-tested.
  selrect=new Rectangle[5] ;
  selrect[0]=null;
  selrect[1]=getTimeCursorTarget();
  selrect[2]=getValCursorTarget();
  selrect[3]=getMsgRectangle();
  selrect[4]=getBounds();  // 4 is not possible for selection because really on foreground

  dragobjectID=0;  // 0 for nothing dragged
  enabledSelect=false;

  dragrect=new Rectangle(0,0,0,0) ;
  pressPt=new Point(-1,-1) ;
  releasePt=new Point(-1,-1) ;

  dragging=false;
}
//-------------------------------------------

public void setSelectable(boolean set) {
   enabledSelect=set;

}

public boolean isSelectable(){
   return(enabledSelect);
}

//-------------------------------------------

public void setSelected(int ID) {
//----

   boolean setit=false ;

   // Clearing every highlight first keeps at most one object selected.
   deselect();    // single selection state
   dragobjectID=0;

   // IDs 1..4 are the fixed objects and 0 or any negative ID selects nothing; from 5 on, ID-5 is
   // the trace index.
   if ( ID < GrRecObj_TRACE_0 ) { // the non tracer objects
     switch (ID) {
       case GrRecObj_TIMECURSOR:setit=hilight_TimeCursor(true);
                break;
       case GrRecObj_VALCURSOR:setit=hilight_ValCursor(true);
                break;
       case GrRecObj_MSG:setit=hilightMsg(true);
                break;
       case GrRecObj_GRID:setit=hilightGrid(true);
                break;

       default:
                setit=false;
                break;
     }
  }
  else {

         setit=hilightTr(ID-GrRecObj_TRACE_0,true);

  }

  // dragobjectID stays 0 unless the highlight call reports success.
  if (setit ==true) dragobjectID=ID;

}

//------------------

private void deselect() {
//---------

// unique selected state
   hilight_TimeCursor(false);
   hilight_ValCursor(false);
   hilightMsg(false);
   hilightGrid(false);

   int ni = getNbTraces();
   for (int i=0;i<ni;++i) {
        hilightTr(i,false);
   }
}

//-------------------------------------------

public int getSelected() {
  return(dragobjectID);
}

//==================================================================
// 3 categories of MouseEvents :
// 1) dragged mouse (mouse down and mouse move)
// 2) mouse release
// 3) clicked (mouse down & release no move)
//===================================================================

//********************   MouseEvents ************************************
//-------------------------------------------------------------------
// enable dragEvent  Enable disable. with rectangle info or only info generation toggle.

public void enableEndDragEv (boolean enable,boolean rec) {
   enabledEndDragEvent=enable;
   withEndDragEventRect=rec;
   onEndDragEventSelect=false;
}

public void enableSelEndDragEv (boolean enable,boolean rec) {
   enabledEndDragEvent=enable;
   withEndDragEventRect=rec;
   onEndDragEventSelect=true;
}

public void enableDragEv (boolean enable,boolean rec) {
   enabledDragEvent=enable;
   withDragEventRect=rec;
   onDragEventSelect=false;
}

public void enableSelDragEv (boolean enable,boolean rec) {   //  on selectedEventSelect or deselectedEventSelect
   enabledDragEvent=enable;
   withDragEventRect=rec;
   onDragEventSelect=true;
}

public void enableAllClickEv (boolean enable,boolean coord) {
   enabledClickEvent=enable;
   withClickEventCoord=coord;
   onClickEventSelect=false;
}

public void enableSuccessClickEv (boolean enable,boolean coord) {
   enabledClickEvent=enable;
   withClickEventCoord=coord;
   onClickEventSelect=true;
}

//-------------------------------------------------------
public void paint(Graphics g) {

//-----------

  g.setColor(Color.darkGray);

   super.paint(g);

}   // end of paint
//-------------------------------------------------------

// ****************** Mouse press and mouse releases methods  ******************

public void mousePressed(MouseEvent evt){

     // Kept as the origin for drag offsets and event rectangles.
     pressPt= evt.getPoint(); // the point

}

public void mouseReleased(MouseEvent evt) {
  boolean anyEv=false ;

   releasePt=evt.getPoint();
   // Only a release after a drag moves objects or can fire an "E" event.
   if (dragging) {      // dragging & no  move  may be clic...
      dragging=false;

    if (enabledSelect) {    // do calculations
       switch (getSelected() )  {    // ID de selection
          // The cursor position is converted to pixels, shifted by the press-to-release offset and
          // converted back, e.g. press (10,10) and release (40,10) move it 30 pixels right.
          case GrRecObj_TIMECURSOR  :  Point p1posit=convertPos(getTimeCursor(),valAtValCursor());
                     p1posit.translate(releasePt.x-pressPt.x,releasePt.y-pressPt.y);
                     setTimeCursor(convertStepRange(p1posit)); break ;
          case GrRecObj_VALCURSOR  :  Point p2posit=convertPos(getTimeCursor(),valAtValCursor());
                     p2posit.translate(releasePt.x-pressPt.x,releasePt.y-pressPt.y);
                     setValCursor(convertValRange(p2posit));   break ;
          case GrRecObj_MSG  :  Rectangle rMsg=getMsgRectangle();
                     Point p3Item=new Point(rMsg.x+releasePt.x-pressPt.x,rMsg.y+releasePt.y-pressPt.y);
                     moveMsg(p3Item) ;
                     break ;
          default : break ;
       }
   }

    // The Sel variant fires only when something is selected; disabled, it fires only when nothing
    // is; the plain variant fires on every enabled end of drag.
    if (onEndDragEventSelect) {
       if (enabledEndDragEvent) {
         if (getSelected() !=0) anyEv=true;
         }
       else {
         if (getSelected() == 0) anyEv=true;
         }
     }
    else {
        if (enabledEndDragEvent) anyEv=true;
    }

  }

  // The command is the event letter (E end of drag, D drag, C click) followed by the selected ID,
  // e.g. "E1".
  String sResult = "E" + getSelected();
  // Width and height are negative when the release lies above or left of the press.
  if (anyEv & withEndDragEventRect) FireRect(sResult,new Rectangle(pressPt.x, pressPt.y, releasePt.x - pressPt.x, releasePt.y - pressPt.y));
  if (anyEv & !withEndDragEventRect) Fire1(sResult);
}

//-------------------------------------------------------------------

public void mouseDragged(MouseEvent evt) {
  boolean anyEv=false ;
  dragging=true;

  if (onDragEventSelect) {
       if (enabledDragEvent) {
         if (getSelected() !=0) anyEv=true;
         }
       else {
         if (getSelected() == 0) anyEv=true;
         }
     }
    else {
        if (enabledDragEvent) anyEv=true;
    }

  String sResult = "D" + getSelected();
  // The rectangle runs from the press to the current drag point.
  if (anyEv & withDragEventRect) FireRect(sResult,new Rectangle(pressPt.x, pressPt.y, evt.getX() - pressPt.x, evt.getY() - pressPt.y));
  if (anyEv & !withDragEventRect) Fire1(sResult);
}

//-------------------------------------------------------------------

public void mouseClicked(MouseEvent evt){     // in the define surface ?
   Point curpos ;
   boolean anyEv=false ;
   boolean ok=false;
   curpos=evt.getPoint();

// manage menu de selection

 if (enabledSelect) {

  // Only IDs 1..3 are hit-tested, in order, so the time cursor wins where rectangles overlap; a
  // miss clears the selection.
  for (int i=1;i<4;++i) {     // Selection routine for 1..3  : 3 is msg
     if (selrect[i].contains(curpos)) {   // -- twin entree for clicked mais useless
        ok=true;
        setSelected(i) ;
        break;
     }
  }
  if (ok==false) setSelected(GrRecObj_NONE) ;
 }  // end if

    if (onClickEventSelect) {
      if (enabledClickEvent) {
         if (getSelected() !=0) anyEv=true;
         }
       else {
         if (getSelected() == 0) anyEv=true;
         }
     }
    else {
        if (enabledClickEvent) anyEv=true;
    }

 String sResult = "C" + getSelected();
 if (anyEv & withClickEventCoord) FireXY(sResult,curpos);
 if (anyEv & !withClickEventCoord) Fire1(sResult);
}

//-----------------------------------------------------
public void mouseEntered(MouseEvent evt){ }

public void mouseExited(MouseEvent evt){

  // Leaving the component clears the drag flag, so a release without a further drag does not move
  // anything.
  if (dragging) {
   // some kind of cancel // not used for the moment
   dragging=false;
  }
  // otherwise nothing !

}

// ----

public void mouseMoved(MouseEvent evt){

   // we are on foreground must not apply

}
//-------------------------------------------------------
synchronized public void addActionListener(ActionListener aa )
                  throws TooManyListenersException {

// could be easily adapted to take more than one listener

    actlistnr = aa ;
}

/**
 * Only the registered listener itself is removed; any other argument is ignored.
 */
synchronized public void removeActionListener(ActionListener l ) {
  if (actlistnr == l) actlistnr = null ;
}

//--------------------------------------------------------------
private void Fire1 (String info ) {

   ActionEvent  aev = new ActionEvent(this,999,info ) ;
   if   (actlistnr != null ) actlistnr.actionPerformed(aev)  ;

}

//--------------------------------------------------------------

private void FireXY (String info , Point coord) {
  // Removes the 14-character "java.awt.Point" prefix, e.g. the command becomes "C1[x=3,y=4]".
  String C= info + coord.toString().substring(14);
  ActionEvent  aev = new ActionEvent(this,999,C ) ;
  if   (actlistnr != null ) actlistnr.actionPerformed(aev)  ;

}
//--------------------------------------------------------------
private void FireRect (String info , Rectangle rect ) {
//info gives the object type then up left  pos  and size
  String C=info + rect.toString().substring(18);

  ActionEvent  aev = new ActionEvent(this,999,C );
  if   (actlistnr != null ) actlistnr.actionPerformed(aev)  ;
}
//--------------------------------------------------------------

}  // end component
