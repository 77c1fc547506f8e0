/*
 * Shows a modal, non-resizable dialog with four fixed text lines stacked in a one-column grid and
 * an OK button to their right. The constructor builds and sizes the layout, and show centres the
 * dialog over its parent before displaying it. Pressing OK only hides the dialog, so the same
 * instance can be shown again.
 */
package Tde.GrRecorder;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Base Dialog Class

public class BaseDialog extends Dialog implements ActionListener{

Button btnOK;
Panel pnl;
Label label1,label2,label3,label4;

//***************************************************

  public String getTx(int i) {
    switch (i) {
      case 1:return label1.getText();
      case 2:return label2.getText();
      case 3:return label3.getText();
      case 4:return label4.getText();
    }
    // Any index other than 1 to 4 falls through to this placeholder.
    return "zz";
  }

//***************************************************

synchronized public void wakeUp() {
 // notify needs the dialog's own monitor, which the synchronized modifier supplies; it wakes one
 // thread waiting on this object.
 notify();
}

synchronized public void show() {
   Rectangle bnds = getParent().bounds();
   Rectangle abnds = bounds();
   // Centres the dialog over its parent: a 400-wide parent at x=100 and a 200-wide dialog give x =
   // 100 + (400-200)/2 = 200.
   move( bnds.x + (bnds.width  - abnds.width)/2,
           bnds.y + (bnds.height - abnds.height)/2
   );
   super.show();
}

//***************************************************
public BaseDialog(Frame parent ) {
//--------------------------

        super(parent, "Copyright dialog", true);
        setResizable(false);
        setLayout(new BorderLayout());

	addNotify();

// add a panel with labels

	pnl = new Panel();
        btnOK = new Button("OK");

        add("Center",pnl);
        add("East",btnOK);

	pnl.setLayout(new GridLayout(4,1));

        label1 = new Label("Graphic Recorder component      V 1.0 beta");
        pnl.add(label1);
        label2 = new Label("Created by Pierre Lavoie, plavoie@mail.example");
        pnl.add(label2);
        label3 = new Label("Copyright Sample Works");
        pnl.add(label3);
        label4 = new Label("Not registered");
        pnl.add(label4);

// install the listeners for buttons.

        btnOK.addActionListener(this);

        resize(getPreferredSize());
}

public void actionPerformed(ActionEvent event){
       hide();
    }
}
