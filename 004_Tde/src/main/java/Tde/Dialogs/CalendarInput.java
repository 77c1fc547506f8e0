/*
 * Modal date picker. setup loads a start date and a scroll range; after that, day buttons pick the
 * day of the month and a vertical scrollbar steps whole months around the start. Both paths edit
 * the shared calendar greg, redraw through updateDates and updateDialog, and leave the result in
 * newdate. prevdate carries the chosen day across month changes so its cell can be unshaded later.
 * OK keeps newdate, and Cancel resets it to the setup date.
 */
package Tde.Dialogs;

import java.awt.BorderLayout;
import java.awt.Button;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

class CalendarInput
 extends Dialog
 implements ActionListener,AdjustmentListener, Cancellable {

boolean isCancel;
Date newdate;

private Date olddate;
private GregorianCalendar greg;
private int midYear;
private int midMonth;
private int prevdate;
private int iniweekday;
private int maxdaymonth[] = {31,28,31,30,31,30,31,31,30,31,30,31};
private int debDat;
private int debUpd;

Panel panel1;
Label lblMsg;
Label lblYM;
Button btn1, btn2, btn3, btn4, btn5, btn6, btn7;
Button btn[];
Button btnCancel;
Button btnOK;
Scrollbar scrDate;
Panel pnl,pnl2,pnl3;
Label lblEmpty;
 /**
  * Call before show, because the day buttons have no labels until this runs. minmax is the number
  * of months the scrollbar reaches each way, and values below 1 fall back to 600. With 600 the
  * maximum is 1212, and with a visible amount of 12 the value runs from 0 to 1200, where 600 means
  * no offset.
  */
 void setup(Date oldDat, int minmax) {
	olddate = oldDat;
	newdate = oldDat;
	if (minmax < 1) minmax = 600;
	scrDate.setMaximum(minmax + minmax + 12);
	scrDate.setValue(minmax);
	scrDate.setBlockIncrement(12);
	greg.setTime(oldDat);
	midMonth = greg.get(Calendar.MONTH);
	midYear = greg.get(Calendar.YEAR);
	prevdate = greg.get(Calendar.DATE);
	updateDates();
	updateDialog();
}
 /**
  * Moves greg to day 1 to find that day's weekday, labels the 35 cells, then restores the
  * remembered day, clamped to the month's length, and shades its cell.
  */
 private synchronized void updateDates() {
	int dm, dayMax, i, j;
	greg.set(Calendar.DATE, 1);
	// getTime makes greg resolve the field just set, including any month overflow left by the
	// scrollbar, before DAY_OF_WEEK is read.
	newdate = greg.getTime();
	greg.setTime(newdate);
	iniweekday =  greg.get(Calendar.DAY_OF_WEEK);
	for (i = 0; i < 35; i++) {
		btn[i].setLabel("");
		btn[i].setBackground(Color.lightGray);
	}
	dm = greg.get(Calendar.MONTH);
	dayMax = maxdaymonth[dm];
	if ((dm == 1)  &  greg.isLeapYear(greg.get(Calendar.YEAR))) dayMax = 29;
// days past the 35th cell wrap around to the first row
for (j = 0;  j < dayMax;  j++) {
	// iniweekday runs from 1 for Sunday to 7 for Saturday, so day 1 lands in cell iniweekday-1. In
	// a 31-day month that starts on a Saturday, day 29 goes to cell 34 and days 30 and 31 go to
	// cells 0 and 1.
	if (j + iniweekday <= 35)
		btn[j + iniweekday - 1].setLabel(String.valueOf(j+1));
	else
		btn[j + iniweekday - 36].setLabel(String.valueOf(j+1));
}
	// After a month change, a 31st carried into a 30-day month becomes the 30th.
	if (prevdate > dayMax) prevdate = dayMax
;	greg.set(Calendar.DATE, prevdate);
	newdate = greg.getTime();
	greg.setTime(newdate);
	// Uses the same wrap as the labels: day 30 of a month that starts on a Saturday gives 7+30-2 =
	// 35, which wraps to cell 0.
	int cell = iniweekday+prevdate-2;
	if (cell >= 35) cell -= 35;
	btn[cell].setBackground(Color.gray);
}
private void updateDialog() {
	DateFormat sdf = new SimpleDateFormat("yyyy MMM dd   E   z");
	sdf.setCalendar(new GregorianCalendar());
	String dat = sdf.format(greg.getTime());
	lblYM.setText(dat);
	lblYM.setBackground(Color.white);
	newdate = greg.getTime();
	greg.setTime(newdate);
}
public void setCancel() {
	isCancel = true;
 }
/**
 * Widens the dialog to the padded title when the title is wider than both the message and the
 * packed width.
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

CalendarInput(Frame parent) {
super(parent,true);
this.setResizable(false);
btn = new Button[35];
this.setLayout(new BorderLayout());
addNotify();
pnl = new Panel();
pnl.setLayout(new GridLayout(2,1));
pnl2 = new Panel();
pnl2.setLayout(new FlowLayout());
panel1 = new Panel();
panel1.setLayout(new GridLayout(6,7));
this.add("North",pnl);
this.add("Center",panel1);
this.add("South",pnl2);
lblMsg = new Label("msg",Label.CENTER);
pnl.add(lblMsg);
this.add("East",scrDate = new Scrollbar(Scrollbar.VERTICAL,600,12,0,1212));
lblYM = new Label("Year - Month",Label.CENTER);
pnl.add(lblYM);
btnOK = new Button("OK");
pnl2.add(btnOK);
lblEmpty = new Label("         ");
pnl2.add(lblEmpty);
btnCancel = new Button("Cancel");
pnl2.add(btnCancel);

panel1.add(btn1 = new Button("Su"));
panel1.add(btn2 = new Button("Mo"));
panel1.add(btn3 = new Button("Tu"));
panel1.add(btn4 = new Button("We"));
panel1.add(btn5 = new Button("Th"));
panel1.add(btn6 = new Button("Fr"));
panel1.add(btn7 = new Button("Sa"));
panel1.add(btn[0] = new Button(""));
panel1.add(btn[1] = new Button(""));
panel1.add(btn[2] = new Button(""));
panel1.add(btn[3] = new Button(""));
panel1.add(btn[4] = new Button(""));
panel1.add(btn[5] = new Button(""));
panel1.add(btn[6] = new Button(""));
panel1.add(btn[7] = new Button(""));
panel1.add(btn[8] = new Button(""));
panel1.add(btn[9] = new Button(""));
panel1.add(btn[10] = new Button(""));
panel1.add(btn[11] = new Button(""));
panel1.add(btn[12] = new Button(""));
panel1.add(btn[13] = new Button(""));
panel1.add(btn[14] = new Button(""));
panel1.add(btn[15] = new Button(""));
panel1.add(btn[16] = new Button(""));
panel1.add(btn[17] = new Button(""));
panel1.add(btn[18] = new Button(""));
panel1.add(btn[19] = new Button(""));
panel1.add(btn[20] = new Button(""));
panel1.add(btn[21] = new Button(""));
panel1.add(btn[22] = new Button(""));
panel1.add(btn[23] = new Button(""));
panel1.add(btn[24] = new Button(""));
panel1.add(btn[25] = new Button(""));
panel1.add(btn[26] = new Button(""));
panel1.add(btn[27] = new Button(""));
panel1.add(btn[28] = new Button(""));
panel1.add(btn[29] = new Button(""));
panel1.add(btn[30] = new Button(""));
panel1.add(btn[31] = new Button(""));
panel1.add(btn[32] = new Button(""));
panel1.add(btn[33] = new Button(""));
panel1.add(btn[34] = new Button(""));
lblMsg.setBackground(Color.cyan);
btnCancel.addActionListener(this);
btnOK.addActionListener(this);
for (int i = 0; i < 35; ++i) btn[i].addActionListener(this);
scrDate.addAdjustmentListener(this);
greg = new GregorianCalendar();
};


public void actionPerformed(ActionEvent e) {
Button src = (Button)e.getSource();
String  lbl = src.getLabel();
// Cancel discards the picked date by restoring the one passed to setup.
if (src .equals(btnCancel)) {
	isCancel = true;
	newdate = olddate;
	this.setVisible(false);
	return;
}
if (src .equals(btnOK)) {
	isCancel = false;
	this.setVisible(false);
	return;
}
try {
	// A blank cell's label throws NumberFormatException here, and the catch swallows it, so
	// clicking a blank cell changes nothing.
	greg.set(Calendar.DATE, new Integer(lbl).intValue());
	int cell = iniweekday+prevdate-2;
	if (cell >= 35) cell -= 35;
 	btn[cell].setBackground(Color.lightGray);
	src.setBackground(Color.gray);
	prevdate = new Integer(lbl).intValue();
	updateDialog();
}catch (Throwable e2) {;}
}

public void adjustmentValueChanged(AdjustmentEvent e) {
	// offset in months from the initial date, the scrollbar middle being zero
	int delta = -scrDate.getValue() + (scrDate.getMaximum()-12)/2;
	// With minmax 600, a value of 598 gives a delta of 2, two months ahead. A value of 603 gives
	// -3: from a January start the year drops by one and the month becomes 0+12-3 = 9, October.
	// Months above 11 are rolled into the next year by the lenient calendar.
	if (delta >= 0)
		{greg.set(Calendar.YEAR,midYear+delta/12); greg.set(Calendar.MONTH,midMonth+delta%12);}
	else
		{greg.set(Calendar.YEAR,midYear-1+delta/12); greg.set(Calendar.MONTH,midMonth+12+delta%12);}
	updateDates();
	updateDialog();
}
}
