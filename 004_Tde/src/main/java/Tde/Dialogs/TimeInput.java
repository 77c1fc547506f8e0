/*
 * Provides a modal dialog for editing the hour, minute, second and millisecond of a Date, with a
 * choice of AM, PM or 24-hour entry and a scrollbar that steps through hours and minutes. setup
 * loads the date into a working calendar and the four text fields. Each valid edit to a field
 * writes that field into the calendar, and updateDialog then shows the formatted time in the
 * status label and copies it into newdate. Choosing a clock mode re-ranges the scrollbar and
 * rewrites the hour field. Cancel restores newdate to the date passed to setup, while OK keeps the
 * edited value.
 */
package Tde.Dialogs;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
  * Lets the user edit the time of day of a Date.
  * The edited value is left in newdate; on Cancel it is the original date.
  */
class TimeInput
extends Dialog
implements ActionListener, ItemListener, AdjustmentListener, TextListener, Cancellable
{
  /**
   * Set by setCancel and by Cancel, cleared by OK; callers read it after the modal dialog closes
   * to tell whether newdate holds an edit.
   */
  boolean isCancel;
  Date newdate;
  /**
   * Date passed to setup, kept so Cancel can put it back into newdate.
   */
  private Date olddate;
  /**
   * Working calendar created in the constructor; each listener changes one field in place, and the
   * other fields keep their earlier values.
   */
  private GregorianCalendar greg;
  //
  CheckboxGroup group1;
  TextField txtHr,txtMin,txtSec,txtMs;
  /**
   * All three share group1, so only one clock mode is selected at a time; the hour limits and the
   * scrollbar range follow it.
   */
  Checkbox chkAM,chkPM,chk24;
  Label lblHr,lblMin,lblSec,lblMs;
  //
  Button btnOK,btnCancel;
  Label lblMsg;
  Label lblErr;
  /**
   * Its value counts minutes from the start of the clock range; adjustmentValueChanged splits it
   * into hours and minutes.
   */
  Scrollbar scrHrMin;
  Panel pnl,pnl2,pnl3,pnl4;
  Panel pnl5,pnl51,pnl52,pnl53,pnl54;
  Label lblEmpty;
  //
  void setup(Date inDate)
  {
    // Both start at the input date, so Cancel before any edit returns that same date.
    olddate = inDate;
    newdate = inDate;
    greg.setTime(inDate);
    // The hour is filled in 24-hour form here, which matches the 24 hrs mode the constructor
    // selects.
    txtHr.setText(String.valueOf(greg.get(Calendar.HOUR_OF_DAY)));
    txtMin.setText(String.valueOf(greg.get(Calendar.MINUTE)));
    txtSec.setText(String.valueOf(greg.get(Calendar.SECOND)));
    txtMs.setText(String.valueOf(greg.get(Calendar.MILLISECOND)));
  } // end method setup()
  //
  private void updateDialog()
  {
    DateFormat dfm;
    // For 15:05 the 24-hour pattern gives 15:05:00.000 followed by the day of month, and the
    // 12-hour pattern gives 03:05:00.000 PM.
    if (chk24.getState())  // run in 24 hour clock mode
      dfm = new SimpleDateFormat("HH:mm:ss.SSS 'of' dd");
    else dfm = new SimpleDateFormat("hh:mm:ss.SSS a 'of' dd");
    dfm.setCalendar(new GregorianCalendar());
    String stm = dfm.format(greg.getTime());
    lblErr.setText(stm);
    lblErr.setBackground(Color.white);
    // newdate takes every valid edit at once, so OK has nothing left to compute.
    newdate = greg.getTime();
    greg.setTime(newdate); // force recalc
  } // end method updateDialog()
  //
  public void setCancel() { isCancel=true; }
  //
  /**
    * We override Show to ensure the window is sized sensibly.
    */
  public void show()
  {
    // Packing first gives getBounds the final size for centring; a 300-wide parent at x=100 and a
    // 200-wide dialog give x = 100 + 50 = 150.
    pack();
    Rectangle ds = getParent().getBounds();
    Rectangle dd = getBounds();
    setLocation(ds.x + (ds.width - dd.width)/2,ds.y + (ds.height - dd.height)/2);
    FontMetrics fm = getFontMetrics(getFont());
    int celw = fm.stringWidth(lblMsg.getText());
    // The trailing blanks leave room beyond the title text; the dialog is widened to this only
    // when it beats both the message width and the packed width.
    int ttlw = fm.stringWidth(getTitle()+"                  ");
    //
    if ((ttlw > celw) & (ttlw > getSize().width))
      setSize(ttlw,getSize().height);
    super.show();
  } // end method show()
  //
  //
  TimeInput (Frame parent)
  {
    // Modal, so show blocks the caller until a button hides the dialog.
    super(parent,true);
    setResizable(false);
    setLayout(new BorderLayout());
    addNotify();
    //
    pnl = new Panel();
      pnl.setLayout(new GridLayout(2,1));  // err label + buttons
      pnl2 = new Panel();
        pnl2.setLayout(new FlowLayout());
        pnl3 = new Panel(); // checkboxes
          pnl3.setLayout(new GridLayout(3,1));
        pnl4 = new Panel();
          pnl4.setLayout(new BorderLayout());  // time fields and scrollbar panel
      lblMsg = new Label("msg",Label.CENTER);
      add("North",lblMsg);
      add("South",pnl);
      add("East",pnl3);
      add("Center",pnl4);
      lblErr = new Label("ok",Label.CENTER);
      pnl.add(lblErr);
      pnl.add(pnl2);
    btnOK = new Button("OK");
    pnl2.add(btnOK);
    lblEmpty = new Label("         ");
    pnl2.add(lblEmpty);
    btnCancel = new Button("Cancel");
    pnl2.add(btnCancel);
    // checkboxes group
    group1 = new CheckboxGroup();
    chkAM = new Checkbox("AM",group1,false);
    pnl3.add(chkAM);
    chkPM = new Checkbox("PM",group1,false);
    pnl3.add(chkPM);
    chk24 = new Checkbox("24 hrs",group1,false);
    pnl3.add(chk24);
    // time fields panel
    pnl5 = new Panel();
      pnl5.setLayout(new FlowLayout());
      pnl51 = new Panel();
        lblHr = new Label("Hr");
      pnl52 = new Panel();
        lblMin = new Label("Min");
      pnl53 = new Panel();
        lblSec = new Label("Sec");
      pnl54 = new Panel();
        lblMs = new Label("mS");
      pnl51.setLayout(new GridLayout(2,1));
      pnl52.setLayout(new GridLayout(2,1));
      pnl53.setLayout(new GridLayout(2,1));
      pnl54.setLayout(new GridLayout(2,1));
    pnl4.add("Center",pnl5);
      pnl5.add(pnl51);
      pnl5.add(pnl52);
      pnl5.add(pnl53);
      pnl5.add(pnl54);
      pnl51.add(lblHr);
      txtHr = new TextField(3);
      pnl51.add(txtHr);
      pnl52.add(lblMin);
      txtMin = new TextField(3);
      pnl52.add(txtMin);
      pnl53.add(lblSec);
      txtSec = new TextField(3);
      pnl53.add(txtSec);
      pnl54.add(lblMs);
      txtMs = new TextField(3);
      pnl54.add(txtMs);
    // value is minutes of the day; the usable range is maximum minus the visible amount
    scrHrMin = new Scrollbar(Scrollbar.HORIZONTAL,0,60,00,(60 * 25) -1 );
    pnl4.add("South",scrHrMin);
    //
    lblMsg.setBackground(Color.cyan);
    btnOK.addActionListener(this);
    btnCancel.addActionListener(this);
    //
    chk24.addItemListener(this);
    chkAM.addItemListener(this);
    chkPM.addItemListener(this);
    //
    // one hour per block step
    scrHrMin.setBlockIncrement(60);
    scrHrMin.addAdjustmentListener(this);
    // 
    // set names for re-use of textValueChanged
    txtHr.setName("H");
    txtMin.setName("M");
    txtSec.setName("S");
    txtMs.setName("m");
    //
    txtHr.addTextListener(this);
    txtMin.addTextListener(this);
    txtSec.addTextListener(this);
    txtMs.addTextListener(this);
    //
    chk24.setState(true);
    //
    greg = new GregorianCalendar();
  } // end constructor
  //
  public void actionPerformed (ActionEvent evt)
  {
    Object src = evt.getSource();
    // Cancel drops all edits by restoring the date given to setup; OK keeps whatever updateDialog
    // last stored.
    if (src.equals(btnCancel))
    {
      isCancel=true;
      newdate = olddate;
      setVisible(false);
      return;  // NO processing
    }
    // else done
    isCancel=false;
    setVisible(false);
  } // end method actionPerformed()
  //
  public void itemStateChanged(ItemEvent evt)
  {
    int ihrs;
    // AM or PM changes only the AM_PM field and shows the 0..11 HOUR value, so 15:00 switched to
    // AM becomes 03:00.
    if (chkAM.getState()) // then set calendar to AM
    {
      greg.set(Calendar.AM_PM,Calendar.AM);
      ihrs = greg.get(Calendar.HOUR);
      // With the value back at 0, a maximum of 779 minus the visible 60 leaves 719, so the
      // scrollbar stops at 11:59.
      scrHrMin.setValue(0);
      scrHrMin.setMaximum((13* 60)-1 );
        // we need a new max on 12 hour clocks, as 60 * 12 + 60 = (12+1)*60
    } else
    if (chkPM.getState())
    {
      greg.set(Calendar.AM_PM,Calendar.PM);
      ihrs = greg.get(Calendar.HOUR);
      scrHrMin.setValue(0);
      scrHrMin.setMaximum((13* 60)-1 );
    } else
    {
      // 24-hour mode shows HOUR_OF_DAY and restores the full 0..1439 minute range.
      ihrs = greg.get(Calendar.HOUR_OF_DAY);
      scrHrMin.setValue(0);
      scrHrMin.setMaximum((25* 60)-1 );
        // 24 hours plus the visible amount
    }
    txtHr.setText(String.valueOf(ihrs));
    updateDialog();
  } // end method itemStateChanged()
  //
  public void adjustmentValueChanged(AdjustmentEvent evt)
  {
    // Minutes are split into hour and minute, so 725 gives hour 12 and minute 5; seconds and
    // milliseconds go back to 0.
    int val = scrHrMin.getValue();
    txtHr.setText(String.valueOf(val / 60));
    txtMin.setText(String.valueOf(val % 60));
    txtSec.setText(String.valueOf(0));
    txtMs.setText(String.valueOf(0));
  } // end method adjustmentValueChanged
  //
  //
  public void textValueChanged(TextEvent evt)
  {
    // Fields are told apart by the names set in the constructor; any name other than H, M or S is
    // handled as milliseconds.
    TextField tl = (TextField) evt.getSource();
    String sName = tl.getName();
    String newt = tl.getText();
    int stat = DlgSimpl.ISINVALID;
    if ( sName.equals("H") )
    {
      // In the 12-hour modes the hour accepts 0..11 and is turned into HOUR_OF_DAY below.
      int low=0;int hi = 11; // am/pm
      if (chk24.getState())
      {
        low = 0; hi = 23;
      }
      stat = DlgSimpl.LongLimits(DlgSimpl.BOTH,newt,low,hi);
      // OK is disabled before the check and enabled again only for a valid value; the second and
      // millisecond checks leave OK as it is.
      btnOK.setEnabled(false);
      if (stat == DlgSimpl.ISOK)
      {
        btnOK.setEnabled(true);
        long nval = new Long(newt).longValue();
        if (chk24.getState()) greg.set(Calendar.HOUR_OF_DAY, (int) nval);
        else
        {
          if (chkPM.getState())
          {
            greg.set(Calendar.AM_PM,Calendar.PM);
            // PM adds 12, so an entered 3 becomes HOUR_OF_DAY 15.
            greg.set(Calendar.HOUR_OF_DAY, (int) nval + 12);
          } else
          {
            greg.set(Calendar.AM_PM,Calendar.AM);
            greg.set(Calendar.HOUR_OF_DAY, (int) nval);
          }
        } // end if 24 else 12
        updateDialog();
        return;
      } else
      {
        // A rejected entry leaves the calendar and newdate unchanged and only shows the message.
        lblErr.setBackground(Color.yellow);
        lblErr.setText("Bad Hour value");
        return;
      }
    } else
    if ( sName.equals("M") )
    {
      stat = DlgSimpl.LongLimits(DlgSimpl.BOTH,newt,0,59);
      btnOK.setEnabled(false);
      if (stat == DlgSimpl.ISOK)
      {
        long nval = new Integer(newt).intValue();
        greg.set(Calendar.MINUTE, (int) nval);
        btnOK.setEnabled(true);
        updateDialog();        
        return;
      } else
      {
        lblErr.setBackground(Color.yellow);
        lblErr.setText("Bad Minute value");
        return;
      }
    } else
    if ( sName.equals("S") )
    {
      stat = DlgSimpl.LongLimits(DlgSimpl.BOTH,newt,0,59);
      if (stat == DlgSimpl.ISOK)
      {
        long nval = new Integer(newt).intValue();
        greg.set(Calendar.SECOND, (int) nval);
        updateDialog();
        return;
      } else
      {
        lblErr.setBackground(Color.yellow);
        lblErr.setText("Bad Second value");
        return;
      }
    } else
    { // milliseconds
      // Milliseconds accept 0..999.
      stat = DlgSimpl.LongLimits(DlgSimpl.BOTH,newt,0,999);
      if (stat == DlgSimpl.ISOK)
      {
        long nval = new Integer(newt).intValue();
        greg.set(Calendar.MILLISECOND, (int) nval);
        updateDialog();
        return;
      } else
      {
        lblErr.setBackground(Color.yellow);
        lblErr.setText("Bad mS value");
        return;
      }
    }
    //
  } // end method textValueChanged
  //
} // end class TimeInput
