/*
 * Modal information dialog that shows four fixed lines of text in a one-column grid beside an OK
 * button, which hides it. show centres it over the parent frame, and getTx reads a line back by
 * its position.
 */
package Tde.Dialogs;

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

public class BaseDialog
 extends Dialog
 implements ActionListener {
 Button btnOK;
 Label label1;
 Label label2;
 Label label3;
 Label label4;
 Panel pnl;
 /**
  * The index is 1-based, from 1 to 4 in display order. Any other value returns "zz".
  */
 public String getTx(int index) {
	switch (index) {
		case 1:	return label1.getText();
		case 2:	return label2.getText();
		case 3:	return label3.getText();
		case 4:	return label4.getText();
		default: return "zz";
	}
 }
 /**
  * Wakes one thread waiting on this dialog's monitor; because the method is synchronized, it holds
  * the monitor that notify requires.
  */
 public synchronized void wakeUp() {
	 notify();
 }
 public synchronized void show() {
	// Centres over the parent: with a parent 800 wide at x 0 and a dialog 300 wide, x becomes 250.
	Rectangle r1 = getParent().getBounds(), r2 = getBounds();
	setLocation(r1.x + (r1.width-r2.width)/2,
		r1.y + (r1.height-r2.height)/2);
	super.show();
 }


public BaseDialog(Frame parent) {
super(parent,"Copyright dialog",true);
this.setResizable(false);
this.setLayout(new BorderLayout());
this.addNotify();
pnl = new Panel();
btnOK = new Button("OK");
this.add("Center",pnl);
this.add("East",btnOK);
pnl.setLayout(new GridLayout(4,1));
pnl.add(label1 = new Label("Simple dialogs component      V 1.0 beta"));
pnl.add(label2 = new Label("Created by Jane Doe, jane.doe@mail.example"));
pnl.add(label3 = new Label("Copyright Sample Works"));
pnl.add(label4 = new Label("Not registered"));
btnOK.addActionListener(this);
setSize(getPreferredSize());

};


public void actionPerformed(ActionEvent e) {
	setVisible(false);
}
}
