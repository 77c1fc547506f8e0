/*
 * Asks a yes, no or cancel question in a modal dialog. Yes and No clear isCancel and set yesNo,
 * while Cancel sets isCancel and leaves yesNo as it was; each button hides the dialog so the
 * blocked show call returns. show centres the dialog over its parent and widens it for a long
 * title.
 */
package Tde.Dialogs;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class YesNoInput
extends Dialog implements ActionListener, Cancellable
{
  //
  boolean isCancel;
  /**
   * Only meaningful when isCancel is false after the dialog closes.
   */
  boolean yesNo;
  //
  Label lblMsg;  // message to user
  Button btnYes,btnNo,btnCancel;
  Label lblEmpty;
  Panel pnl;
  //
  public void setCancel() { isCancel=true; }
  //
  public void show()
  {
    Rectangle ds = getParent().getBounds();
    Rectangle dd = getBounds();
    setLocation(ds.x + (ds.width - dd.width)/2,ds.y + (ds.height - dd.height)/2);
    FontMetrics fm = getFontMetrics(getFont());
    int celw = fm.stringWidth(lblMsg.getText());
    // Title plus two copies of the spacer's blanks replaces the packed width only when it is wider
    // than both the message and the packed dialog.
    int ttlw = fm.stringWidth(getTitle()+lblEmpty.getText()+lblEmpty.getText());
    pack();
    if ((ttlw > celw) & (ttlw > getSize().width))
      setSize(ttlw,getSize().height);
    super.show();
  } // end method show()
  //
  public YesNoInput (Frame parent)
  {
    super(parent,true);
    setResizable(false);
    setLayout(new GridLayout(2,1));
    addNotify();
    //
    lblMsg = new Label("Yes or No ?",Label.CENTER);
    pnl = new Panel();
      pnl.setLayout(new FlowLayout());  // contains the buttons
    add(lblMsg);
    add(pnl);
    //
    btnYes = new Button("Yes");
    pnl.add(btnYes);
    btnNo = new Button("No");
    pnl.add(btnNo);
    lblEmpty = new Label("         ");
    pnl.add(lblEmpty);
    btnCancel = new Button("Cancel");
    pnl.add(btnCancel);
    pack();
    btnYes.addActionListener(this);
    btnNo.addActionListener(this);
    btnCancel.addActionListener(this);
    // Its windowClosing does nothing, so closing the window leaves the dialog open and the caller
    // keeps waiting for a button.
    addWindowListener(new DWAdapter(this));
  } // end constructor
  //
  static class DWAdapter
  extends WindowAdapter
  {
    private YesNoInput owner;
    //
    DWAdapter(YesNoInput target)
    {
      super();
      owner=target;
    } // end constructor
    //
    public void windowClosing(WindowEvent e)
    {
    }
  } // end inner class DWAdapter
  //
  public void actionPerformed (ActionEvent evt)
  {
    Object src = evt.getSource();
    // Each branch returns after hiding, so an event from any other source changes nothing.
    if (src.equals(btnCancel))
    {
      isCancel=true;
      setVisible(false);
      return;  // NO processing
    }
    if (src.equals(btnYes))
    {
      isCancel=false;
      yesNo = true;
      setVisible(false);
      return;
    } // end if btnYes
    if (src.equals(btnNo))
    {
      isCancel=false;
      yesNo = false;
      setVisible(false);
      return;
    }
  } // end actionPerformed()
  //
} // end class YesNoInput
