/*
 * Modal selection dialog with a message, OK and Cancel buttons, and a Choice list. By default the
 * status label reports the index picked in choice1. After setMulti, picking a non-blank entry in
 * either list moves it to the other, so choice2 collects the selection and the label counts it.
 * isCancel records whether Cancel closed the dialog.
 */
package Tde.Dialogs;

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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ChoiceInput
 extends Dialog
 implements ActionListener,ItemListener, Cancellable {

public void setCancel() {
	isCancel = true;
}		
boolean isCancel;
/**
 * Stays true until setMulti runs, and switches itemStateChanged between reporting the index and
 * moving items.
 */
private boolean isOne;
Label lblMsg;
Choice choice1;
Button btnOK;
Button btnCancel;
Label lblSelectd;
Label lblEmpty;
Panel pnl,pnl2;
Choice choice2;
Button btnNone;
/**
 * Call this before show. The names "Add" and "Remove" tell the two lists apart in
 * itemStateChanged. The GridLayout of pnl2 ignores "East" and places choice2 in the second cell.
 * Each list starts with a blank entry that is never moved and is shown after each move, so that
 * picking any item is a change that fires an ItemEvent.
 */
void setMulti( ) {
isOne = false;
choice1.setName("Add");
choice1.addItem("");
choice2 = new Choice();
choice2.addItem("");
pnl2.add("East",choice2);
choice2.setName("Remove");
choice2.addItemListener(this);
};
/**
 * Packs the dialog and centres it over the parent. It then widens the dialog to the padded title
 * when the title is wider than both the message and the packed width.
 */
public void show() {
	pack();
	Rectangle r1 = getParent().getBounds(), r2 = getBounds();
	setLocation(r1.x + (r1.width-r2.width)/2,
		r1.y + (r1.height-r2.height)/2);
	FontMetrics fm = getFontMetrics(getFont());
	int l1, l2;
	l1 = (fm.stringWidth(lblMsg.getText()));
	l2 = (fm.stringWidth(getTitle()+"                  "));
	if ((l2 > l1) & (l2 > getSize().width)) setSize(l2, getSize().height);
	super.show();
}

ChoiceInput(Frame parent) {
super(parent, true);
this.setResizable(false);
isOne = true;
this.setLayout(new GridLayout(4,1));
addNotify();
pnl = new Panel();
pnl.setLayout(new FlowLayout());
lblMsg = new Label("Label",Label.CENTER);
add(lblMsg);
this.add(pnl);
btnOK = new Button("OK");
pnl.add(btnOK);
lblEmpty = new Label("          ");
pnl.add(lblEmpty);
btnCancel = new Button("Cancel");
pnl.add(btnCancel);
lblSelectd = new Label("Item # = 0",Label.CENTER);
add(lblSelectd);
pnl2 = new Panel();
pnl2.setLayout(new GridLayout(1,2));
add(pnl2);
choice1 = new Choice();
pnl2.add(choice1);

btnCancel.addActionListener(this);
btnOK.addActionListener(this);
choice1.addItemListener(this);
lblMsg.setBackground(Color.cyan);
};


/**
 * Any source other than Cancel, which here can only be OK, closes the dialog as accepted.
 */
public void actionPerformed(ActionEvent e) {
Object src = e.getSource();
if (src .equals(btnCancel)) {
	isCancel = true;
	this.setVisible(false);
	return;
}
isCancel = false;
this.setVisible(false);
}
public void itemStateChanged (ItemEvent e){
	if (isOne) {
		int selct = choice1.getSelectedIndex();
		lblSelectd.setText("Item # = " + selct);
		return;
	}
	// Picking the blank entry at index 0 moves nothing.
	if (((Choice)e.getSource()).getSelectedIndex() == 0) return;
	if (((Choice)e.getSource()).getName().equals("Add")) {
		String sel = choice1.getSelectedItem();
		// Removing by text takes out the first entry with that text, so two entries with equal
		// text are treated as one and the same.
		choice1.remove(sel);
		choice2.addItem(sel);}
		else {
		String sel = choice2.getSelectedItem();
		choice2.remove(sel);
		choice1.addItem(sel);}
		choice1.select(0); choice2.select(0);
		// The count leaves out choice2's blank entry, so after one move the label reads "1 items
		// selected".
		lblSelectd.setText((choice2.getItemCount()-1) + " items selected");
}
}
