/*
 * A modal AWT dialog for entering a date as a year, a month from a list of month names, and a day
 * of the month. Year and day can be set either by typing or with a scrollbar. All three controls
 * write into a shared GregorianCalendar, and updateDialog copies that calendar into newdate and
 * shows the formatted result. The caller runs setup with the starting date, shows the dialog, then
 * reads newdate and isCancel. Typed values are range-checked, and OK is disabled while a typed
 * value fails the check.
 */
package Tde.Dialogs;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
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
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

class DateInput extends Dialog implements ActionListener , ItemListener,AdjustmentListener,TextListener,Cancellable {

  boolean isCancel;
  private String[] daywnames;
  /**
   * Index tables: the month indices drive how many month names are loaded into the list.
   */
  private int[] monthndxs={0,1,2,3,4,5,6,7,8,9,10,11};
  private int[] dayweekndxs={1,2,3,4,5,6,7};
  /**
   * Non-leap days per month by zero-based month index; February's 28 becomes 29 in a leap year.
   */
  private int[] maxdaymonth={31,28,31,30,31,30,31,31,30,31,30,31};
  private Date olddate;
  Date newdate;
  /**
   * Holds the date being edited; each handler sets a field here and updateDialog turns it into
   * newdate.
   */
  private GregorianCalendar greg;

  Choice chMonth;

  TextField txtDay;
  TextField txtYear;

  Scrollbar scrYear;
  Scrollbar scrDay;

  Label lblMsg;
  Label lblYear;
  Label lblMonth;
  Label lblDay;


  Label lblErr;
  Button btnOK;
  Button btnCancel;
  Label lblWeekDay;
  // relleno de 7 espacios
  Label lblEmpty;

  // Panels

  Panel pnl;
  Panel pnl2;
  Panel pnl21,pnl22,pnl23;

  Label lblSouth;

  /**
   * Must run before show: it loads the given date into the calendar and fills the year field,
   * month list and day field. A null date fails in setTime.
   */
  void setup( Date olddate)
  {
    this.olddate=olddate;
    newdate=olddate;
    greg.setTime( olddate );
    txtYear.setText(String.valueOf(greg.get(greg.YEAR)));
    chMonth.select(greg.get(greg.MONTH));
    txtDay.setText(String.valueOf(greg.get(greg.DATE)));
  }

  /* update dialog elements( vals )*/

  private void updateDialog()
  {
    // Formats the calendar's instant as year, short month, day, weekday and time zone, for example
    // "2020 Feb 29   Sat   CET" depending on locale.
    DateFormat df = new SimpleDateFormat("yyyy MMM dd   E   z");
    GregorianCalendar gg1= new GregorianCalendar();
    df.setCalendar(gg1);
    String txt =df.format(greg.getTime());

    lblErr.setText(txt);
    lblErr.setBackground(Color.white);

    // newdate is copied from the calendar, and setTime then recomputes the calendar's fields from
    // that instant.
    newdate=greg.getTime();
    // updata Date newdate
    greg.setTime(newdate);
 }

  public void setCancel(){ isCancel=true; }

  public void show()
  {
    pack();
    Rectangle r1,r2;
    r1=getParent().getBounds();
    r2=this.getBounds();
    // Centres the dialog over the parent frame, then widens it if the padded title is wider than
    // both the message label and the packed width.
    setLocation( r1.x+(r1.width-r2.width)/2,r1.y+(r1.height-r2.height)/2);
    // calcula si ajuste de ancho
    FontMetrics fm=getFontMetrics(getFont());
    int re1 = fm.stringWidth(lblMsg.getText());
    int re2 = fm.stringWidth(getTitle()+"                  ");
    if ((re2>re1)&(re2>getSize().width)) setSize(re2,getSize().height);

    super.show();
  }

  DateInput(Frame f)
  {
        super(f,true); // modal dialog
        setResizable(false);

        setLayout(new BorderLayout());

        addNotify(); // create the native peer

        pnl = new Panel();
        pnl.setLayout(new GridLayout(2,1));
        pnl2 = new Panel();
        pnl2.setLayout(new FlowLayout());

        lblMsg = new Label("msg",Label.CENTER);

        add("North",lblMsg);
        add( "South",pnl);

        lblErr = new Label("ok",Label.CENTER);
        pnl.add(lblErr);

        pnl.add(pnl2);

        btnOK   = new Button("OK");
        pnl2.add(btnOK);

        // relleno
        lblEmpty  = new Label("       ");
        pnl2.add(lblEmpty);

        btnCancel  = new Button("Cancel");
        pnl2.add(btnCancel);

        pnl21= new Panel();
        pnl21.setLayout(new BorderLayout());
        pnl22= new Panel();
        pnl22.setLayout(new BorderLayout());
        pnl23= new Panel();
        pnl23.setLayout(new BorderLayout());

        add( "West",pnl21);
        add( "Center",pnl22);
        add( "East",pnl23);

        lblYear = new Label("Year");
        pnl21.add("North", lblYear);
        txtYear = new TextField(4);
        pnl21.add("Center", txtYear);
        // With a visible amount of 1 the year scrollbar runs from -9999 to 9998.
        scrYear= new Scrollbar(Scrollbar.HORIZONTAL,0,1,-9999,9999);
        pnl21.add("South", scrYear);

        lblMonth = new Label("Month");
        pnl22.add("North", lblMonth);
        chMonth = new Choice();
        pnl22.add("Center", chMonth);
        // relleno
        lblSouth  = new Label("       ");
        pnl22.add("South", lblSouth);

        lblDay = new Label("Day");
        pnl23.add("North",lblDay);
        txtDay = new TextField(2);
        pnl23.add("Center",txtDay);
        // the largest value is the maximum minus the visible amount
        scrDay = new Scrollbar(Scrollbar.HORIZONTAL,1,1,1,32);
        pnl23.add("South",scrDay);

        // listeners

        lblMsg.setBackground(Color.cyan);

        btnOK.addActionListener( this);
        btnCancel.addActionListener( this);

        txtYear.setName("Y");
        txtDay.setName("D");
        txtYear.addTextListener( this );
        txtDay.addTextListener( this );

        scrYear.setName("Y");
        scrDay.setName("D");
        scrYear.addAdjustmentListener( this );
        scrDay.addAdjustmentListener(this);

        chMonth.setName("M");
        chMonth.addItemListener(this);

        // Month names come from the default locale; getMonths returns an extra trailing entry, so
        // only the first twelve are loaded.
        DateFormatSymbols dfs=new DateFormatSymbols();
        String[] monthnames = dfs.getMonths();
        for(int i=0;i<monthndxs.length;i++)
              chMonth.addItem(monthnames[i]);
        daywnames = dfs.getWeekdays();
        lblErr.setText(dfs.getLocalPatternChars());
        greg = new GregorianCalendar();
   }

  public void actionPerformed( ActionEvent evt)
  {
    Object obj=evt.getSource();
    if( obj.equals( btnCancel ) )
    {
      isCancel=true;
      newdate=olddate;
      setVisible(false);
      return;
    }
    isCancel=false;
    setVisible(false);
    return;
  }

  public void itemStateChanged(ItemEvent evt)
  {
    // Picking a month recomputes the day limit. For February in a leap year maxd is 29, the
    // maximum becomes 30 and the largest day is 29.
    int mm=chMonth.getSelectedIndex();
    int maxd=maxdaymonth[mm];
    if (mm==1 && greg.isLeapYear(greg.get(greg.YEAR)) ) maxd=29;
    scrDay.setMaximum(maxd+1);
    if ( scrDay.getValue() > scrDay.getMaximum()) scrDay.setValue(scrDay.getMaximum());

    // The day is applied before the month, and updateDialog then normalises the calendar.
    txtDay.setText(String.valueOf(scrDay.getValue()));
    greg.set(greg.DATE,scrDay.getValue());
    greg.set(greg.MONTH,mm);
    updateDialog();

  }

  public void adjustmentValueChanged(AdjustmentEvent e)
  {
    Scrollbar sb = (Scrollbar)e.getAdjustable();
    int val;
    String n=sb.getName();
    val=sb.getValue();
    // The day scrollbar updates the field and the calendar only; newdate changes on the next
    // updateDialog call.
    if (n.equals("D"))
    {
      txtDay.setText(String.valueOf(val));
      greg.set(greg.DATE,val);
      return;
    }
    // Any scrollbar not named "D" is the year scrollbar.
    txtYear.setText(String.valueOf(val));
    greg.set(greg.YEAR,val);
  }

  public void textValueChanged(TextEvent evt)
  {
    boolean OK=true;
    TextField txt=(TextField)evt.getSource();
    String n=txt.getName();
    String cadena=txt.getText();
    if( n.equals("D") )
    {
      int maxd = maxdaymonth[chMonth.getSelectedIndex()];
      // The leap-year test uses the calendar's current year, so the order in which year and day
      // are edited changes the allowed maximum.
      boolean leap =(chMonth.getSelectedIndex()==1)&greg.isLeapYear(greg.get(greg.YEAR));
      if(leap) maxd=29;
      // OK stays disabled unless LongLimits returns ISOK for the text in the range 1 to maxd.
      int rta = DlgSimpl.LongLimits(DlgSimpl.BOTH,cadena,1,maxd);
      btnOK.setEnabled(false);
      if(rta == DlgSimpl.ISOK)
      {
        // updata GregorianCalendar values
        long val = new Long( cadena ).longValue();

        greg.set(greg.DATE, (int) val);
        // This listener is detached while the scrollbar is moved to match the typed value and
        // reattached after.
        scrDay.removeAdjustmentListener(this);
        scrDay.setValue((int)val);
        scrDay.addAdjustmentListener( this );
        btnOK.setEnabled(true);
        updateDialog();
        return;
      }
      lblErr.setBackground(Color.yellow);
      lblErr.setText("Bad Day value");
      return;
    }
    // Typed years are accepted from 1 to 99999; a failing value leaves OK disabled and shows "Bad
    // Year value".
    int rta = DlgSimpl.LongLimits(DlgSimpl.BOTH,cadena,1,99999);
    btnOK.setEnabled(false);
    if(rta == DlgSimpl.ISOK)
    {
      // updata GregorianCalendar values
      long val = new Long( cadena ).longValue();
      greg.set(greg.YEAR,(int) val);

      // Same detach, move and reattach as for the day, here for the year scrollbar.
      scrYear.removeAdjustmentListener( this);
      scrYear.setValue((int)val);
      scrYear.addAdjustmentListener(this);
      btnOK.setEnabled(true);
      updateDialog();
      return;
    }
    lblErr.setBackground(Color.yellow);
    lblErr.setText("Bad Year value");
  }



}
