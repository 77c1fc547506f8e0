package Tde.Dialogs;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class OneLineInput
extends Dialog
implements ActionListener, TextListener, Cancellable
{
  public static final int NDXVAL = 0; // where user entered value is stored
  public static final int NDXMIN = 1; // least permitted value for above
  public static final int NDXMAX = 2; // highest permitted value for above
  //
  boolean isCancel;
  long[] LVal = null;    // [0] is value input by user, [1] is low [2] is hi
  double[] DVal = null;  // [0] is value input by user, [1] is low [2] is hi
  Point[] PVal = null;
  String[] SVal = null;  // string input
  int LimitType;
  //
  Label lblMsg;  // message to user
  TextField txtIn1;  // user entry area
  Button btnOK,btnCancel;
  Label lblErr;  // shows about limits, errors etc below edit area
  Panel pnl;
  //
  public void setCancel() { isCancel=true; }
  //
  /**
    * We override Show to ensure the window is sized sensibly.
    */
  public void show()
  {
    Rectangle ds = getParent().getBounds();
    Rectangle dd = getBounds();
    setLocation(ds.x + (ds.width - dd.width)/2,ds.y + (ds.height - dd.height)/2);
    FontMetrics fm = getFontMetrics(getFont());
    int celw = fm.stringWidth(lblMsg.getText());
    int ttlw = fm.stringWidth(getTitle()+"                  ");
    pack();
    if ((ttlw > celw) & (ttlw > getSize().width))
      setSize(ttlw,getSize().height);
    super.show();
  } // end method show()
  // non-modal, bare dialog; the int argument is not used
  OneLineInput (Frame parent,int unused)
  {
    super(parent);
  } // end constructor
  OneLineInput (Frame parent)
  {
    super(parent,true);
    setResizable(false);
    setLayout(new GridLayout(3,1));
    addNotify();
    pnl = new Panel();
      pnl.setLayout(new FlowLayout());
      lblMsg = new Label("Format and Limits",Label.CENTER);
      add(lblMsg);
      add(pnl);
      lblErr = new Label("ok",Label.CENTER);
      add(lblErr);
    txtIn1 = new TextField(20);
    pnl.add(txtIn1);
    btnOK = new Button("OK");
    pnl.add(btnOK);
    btnCancel = new Button("Cancel");
    pnl.add(btnCancel);
    pack();
    txtIn1.addTextListener(this);
    btnOK.addActionListener(this);
    btnCancel.addActionListener(this);
    lblMsg.setBackground(Color.cyan);
    txtIn1.requestFocus();
  } // end constructor
  //
  public void actionPerformed (ActionEvent evt)
  {
    Object src = evt.getSource();
    //
    int res = DlgSimpl.ISINVALID;
    if (src.equals(btnCancel))
    {
      isCancel=true;
      setVisible(false);
      return;  // NO processing
    }
    if (SVal != null)  // string stuff
    {
      String inp = txtIn1.getText();
      // length check
      if ((LVal[NDXMAX] > 0) & (inp.length() > LVal[NDXMAX]))
      {
        lblErr.setBackground(Color.yellow);
        lblErr.setText("Text too LONG");
      } else
      if ((LVal[NDXMIN] > 0) & (inp.length() < LVal[NDXMIN]))
      {
        lblErr.setBackground(Color.yellow);
        lblErr.setText("Text too SHORT");
      } else
      {
        // user ok
        isCancel=false;
        setVisible(false);
      }
    } else
    if (LVal != null)
    {
      res = DlgSimpl.LongLimits(LimitType,txtIn1.getText(),LVal[NDXMIN],LVal[NDXMAX]);
      if (res==DlgSimpl.ISOK) LVal[NDXVAL] = new Long(txtIn1.getText()).longValue();
    } else
    if (DVal != null)
    {
      res = DlgSimpl.DoubleLimits(LimitType,txtIn1.getText(),DVal[NDXMIN],DVal[NDXMAX]);
      if (res==DlgSimpl.ISOK) DVal[NDXVAL] = new Double(txtIn1.getText()).doubleValue();
    } else
    {
      res = DlgSimpl.ISOK;
    }
    if ((SVal==null) & (res==DlgSimpl.ISOK)) // done
    {
      lblErr.setBackground(Color.green);
      lblErr.setText(String.valueOf(txtIn1.getText().length())+" characters");
      isCancel=false;
      setVisible(false);
      return;
    } else
    if (SVal==null)
    {
      switch (res)  // results
      {
        case DlgSimpl.ISOK:
        break;
        case DlgSimpl.ISINVALID:
          lblErr.setBackground(Color.red);
          lblErr.setText("Invalid entry");
          return;
        case DlgSimpl.ISLOW:
          lblErr.setBackground(Color.yellow);
          lblErr.setText("Value too LOW");
          return;
        case DlgSimpl.ISHIGH:
          lblErr.setBackground(Color.yellow);
          lblErr.setText("Value too HIGH");
          return;
      } // end switch results
    } // end if res
  } // end method actionPerformed()
  //
  public void textValueChanged(TextEvent evt)
  {
    TextField tLine = (TextField) evt.getSource();
    String newT = tLine.getText();
    lblErr.setText(String.valueOf(newT.length())+" characters");
    lblErr.setBackground(Color.green);
  } // end method textValueChanged

 //
} // end class OneLineInput
