/*
 * A modal AWT dialog for picking a colour, either from red, green and blue scrollbars or from a
 * list of colour names, with live samples of the starting and current colour. The caller runs
 * setup with the starting colour, shows the dialog, then reads newcolor and isCancel once it
 * closes. The scrollbars, the name list and the "Add Name" button each update the shared newcolor
 * and then refresh the display through updateDialog. The names in chColor and the colours in
 * colors are parallel: list entry i (for i above 0) holds colors[i-1], and added names extend
 * both.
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

class ColorInput extends Dialog implements ActionListener , ItemListener , AdjustmentListener,Cancellable {

  /**
   * Set to true by Cancel or setCancel and to false by OK, so the caller can tell whether to use
   * newcolor.
   */
  boolean isCancel;
  /**
   * Colour passed to setup, restored into newcolor when Cancel is pressed.
   */
  private Color oldcolor;
  Color newcolor;
  /**
   * Colour for each named list entry, one slot lower than the entry's index; 24 slots cover the 13
   * built-in names plus room for added ones.
   */
  private Color colors[];

  Scrollbar scrG;
  TextField txtG;
  Label lblG;

  Scrollbar scrB;
  TextField txtB;
  Label lblB;

  Scrollbar scrR;
  TextField txtR; //non editable
  Label lblR;

  Choice chColor;
  Label lblName;

  Button btnOK;
  Button btnCancel;
  Label lblSample;
  Label lblErr;

  Label lblDefSample;
  TextField txtDefault;

  Label lblMsg;
  Button btnAdd;

  // Panels

  Panel pnl;
  Panel pnl1,pnl2,pnl3;
  Panel pnl21,pnl31;
  Panel pnl1R,pnl1G,pnl1B;



  /**
   * Must run before show: it sets the initial sample, scrollbars and read-only text fields from
   * the given colour, so a null colour fails on getRed.
   */
  void setup( Color oldcolor)
  {
    this.oldcolor=oldcolor;
    newcolor=oldcolor;
    lblDefSample.setBackground(oldcolor);
    scrR.setValue(newcolor.getRed());
    scrG.setValue(newcolor.getGreen());
    scrB.setValue(newcolor.getBlue());
    txtR.setText(String.valueOf(newcolor.getRed()));
    txtG.setText(String.valueOf(newcolor.getGreen()));
    txtB.setText(String.valueOf(newcolor.getBlue()));
  }

  /* update dialog elements( vals )*/

  private void updateDialog()
  {
      lblSample.setBackground(newcolor);
      // The name field is reset on every refresh, so a name typed for one mix is lost once the
      // colour changes again.
      txtDefault.setText("New name");
      lblErr.setText("ok");
      lblErr.setBackground(Color.lightGray);
      txtR.setText(String.valueOf(newcolor.getRed()));
      txtG.setText(String.valueOf(newcolor.getGreen()));
      txtB.setText(String.valueOf(newcolor.getBlue()));
    }

  public void setCancel(){ isCancel=true; }

  /**
   * Packs the dialog, centres it over the parent frame, and widens it when the padded title is
   * wider than both the message label and the packed width.
   */
  public void show()
  {
    pack();
    Rectangle r1,r2;
    r1=getParent().getBounds();
    r2=this.getBounds();
    // Centring example: a 600-wide parent at x=100 and a 200-wide dialog give x = 100 +
    // (600-200)/2 = 300.
    setLocation( r1.x+(r1.width-r2.width)/2,r1.y+(r1.height-r2.height)/2);
    // calcula si ajuste de ancho
    FontMetrics fm=getFontMetrics(getFont());
    int re1 = fm.stringWidth(lblMsg.getText());
    int re2 = fm.stringWidth(getTitle()+"                  ");
    if ((re2>re1)&(re2>getSize().width)) setSize(re2,getSize().height);

    super.show();
  }

  ColorInput(Frame f)
  {
        super(f,true); // modal dialog
        setResizable(false);
        colors = new Color[24];
        colors[0]=Color.white;
        colors[1]=Color.lightGray;
        colors[2]=Color.gray;
        colors[3]=Color.darkGray;
        colors[4]=Color.black;
        colors[5]=Color.red;
        colors[6]=Color.pink;
        colors[7]=Color.orange;
        colors[8]=Color.yellow;
        colors[9]=Color.green;
        colors[10]=Color.magenta;
        colors[11]=Color.cyan;
        colors[12]=Color.blue;
        colors[13]=Color.white;
        colors[14]=Color.white;
        colors[15]=Color.white;
        colors[16]=Color.white;
        colors[17]=Color.white;
        colors[18]=Color.white;
        colors[19]=Color.white;
        colors[20]=Color.white;
        colors[21]=Color.white;
        colors[22]=Color.white;
        colors[23]=Color.white;


        setLayout(new BorderLayout());

        addNotify(); // create the native peer
        lblMsg = new Label("msg",Label.CENTER);

        add("North",lblMsg);

        lblErr = new Label("ok",Label.CENTER);

        add("South", lblErr);

        pnl = new Panel();
        pnl.setLayout(new FlowLayout());
        pnl1 = new Panel();
        pnl1.setLayout(new GridLayout(3,1));
        pnl2 = new Panel();
        pnl2.setLayout(new GridLayout(2,1));
        pnl3 = new Panel();
        pnl3.setLayout(new GridLayout(2,1));

        add( "Center",pnl);
        pnl.add(pnl1);
        pnl.add(pnl2);
        pnl.add(pnl3);

        pnl21= new Panel();
        pnl21.setLayout(new GridLayout(3,1));
        pnl31= new Panel();
        pnl31.setLayout(new GridLayout(3,1));

        pnl1R= new Panel();
        pnl1R.setLayout(new BorderLayout());
        pnl1G= new Panel();
        pnl1G.setLayout(new BorderLayout());
        pnl1B= new Panel();
        pnl1B.setLayout(new BorderLayout());

        pnl1.add(pnl1R);
        pnl1.add(pnl1G);
        pnl1.add(pnl1B);

        pnl2.add(pnl21);
        pnl3.add(pnl31);

        // The visible amount of 10 limits the top value to 265-10 = 255, which matches the 0..255
        // range of a colour component.
        scrR= new Scrollbar(Scrollbar.HORIZONTAL,0,10,0,265);
        pnl1R.add("South", scrR);
        txtR = new TextField(4);
        pnl1R.add("East",txtR);
        lblR = new Label("Red");
        pnl1R.add("West",lblR);

        scrG= new Scrollbar(Scrollbar.HORIZONTAL,0,10,0,265);
        pnl1G.add("South", scrG);
        txtG = new TextField(4);
        pnl1G.add("East",txtG);
        lblG = new Label("Green");
        pnl1G.add("West",lblG);

        scrB= new Scrollbar(Scrollbar.HORIZONTAL,0,10,0,265);
        pnl1B.add("South",scrB);
        txtB = new TextField(4);
        pnl1B.add("East",txtB);
        lblB = new Label("Blue");
        pnl1B.add("West",lblB);

        lblDefSample  = new Label("Initial Sample", Label.CENTER);
        pnl2.add(lblDefSample);
        lblName = new Label("Color by name", Label.CENTER);
        pnl21.add(lblName);
        chColor = new Choice();
        pnl21.add(chColor);
        // Entry 0 stands for a mixed colour with no name; entries 1..13 line up with colors[0..12]
        // in the same order.
        chColor.addItem("no name");
        chColor.addItem("white");
        chColor.addItem("lightGray");
        chColor.addItem("gray");
        chColor.addItem("darkGray");
        chColor.addItem("black");
        chColor.addItem("red");
        chColor.addItem("pink");
        chColor.addItem("orange");
        chColor.addItem("yellow");
        chColor.addItem("green");
        chColor.addItem("magenta");
        chColor.addItem("cyan");
        chColor.addItem("blue");

        txtDefault = new TextField(14);
        pnl21.add(txtDefault);

        lblSample  = new Label("Sample Color", Label.CENTER);
        pnl3.add(lblSample);
        btnOK   = new Button("OK");
        pnl31.add(btnOK);
        btnCancel  = new Button("Cancel");
        pnl31.add(btnCancel);
        btnAdd  = new Button("Add Name");
        pnl31.add(btnAdd);


        // initial state
        txtDefault.setEditable(false);
        // The name field and Add button stay disabled until a scrollbar moves, so only a mixed
        // colour can be named.
        txtDefault.setEnabled(false);
        btnAdd.setEnabled(false);

        // listeners

        btnOK.addActionListener( this);
        btnCancel.addActionListener( this);
        btnAdd.addActionListener(this);

        scrR.addAdjustmentListener(this);
        scrG.addAdjustmentListener(this);
        scrB.addAdjustmentListener(this);
        // The scrollbar names let adjustmentValueChanged tell which component changed, since one
        // listener serves all three.
        scrR.setName("R");
        scrG.setName("G");
        scrB.setName("B");
        txtR.setEditable(false);
        txtG.setEditable(false);
        txtB.setEditable(false);

        chColor.addItemListener(this);

        // visual config

        lblMsg.setBackground(Color.cyan);

   }

  public void actionPerformed( ActionEvent evt)
  {
    Object obj=evt.getSource();
    // Cancel puts the starting colour back into newcolor before hiding, so the caller gets the
    // colour it passed in.
    if( obj.equals( btnCancel ) )
    {
      isCancel=true;
      newcolor=oldcolor;
      setVisible(false);
      return;
    }
    if( obj.equals(btnAdd))
    {
      String newname=txtDefault.getText();
      boolean match=true;
      // Scans until an entry equals the typed name; match stays true only when the name is new,
      // and a duplicate adds nothing to the list.
      for( int i=0;i<chColor.getItemCount()&(match);i++)
      {
        match= !newname.equals(chColor.getItem(i));
      }
      boolean add=true;
      if (match)
      {
        // The list is capped at 24 entries, which keeps the colors index (count-2) within 0..22.
        if (chColor.getItemCount()<24) chColor.addItem(newname);
        else add=false;
      }
      if (add)
      {
        // The new entry sits at index count-1, so its colour goes to count-2. Example: the 15th
        // entry is at index 14 and stores colors[13].
        if (match) colors[chColor.getItemCount()-2]=newcolor;
        lblErr.setBackground(Color.green);
        // Remaining space is 24 minus the entry count. After the first added name the count is 15,
        // so it reports 9.
        lblErr.setText(String.valueOf(24-chColor.getItemCount())+" availables names");
        return;
      }
      lblErr.setBackground(Color.yellow);
      lblErr.setText("No name space available");
      return;
    }
    // Any other source reaching here is the OK button, which keeps newcolor as chosen.
    isCancel=false;
    setVisible(false);
    return;
  }

  public void itemStateChanged(ItemEvent evt)
  {

    int i=chColor.getSelectedIndex();
    // Selecting "no name" (index 0) keeps the current newcolor and only resyncs the controls.
    if( i>0)
    {
      newcolor = colors[i-1];
    }

    scrR.setValue(newcolor.getRed());
    scrG.setValue(newcolor.getGreen());
    scrB.setValue(newcolor.getBlue());

    updateDialog();

  }

  public void adjustmentValueChanged(AdjustmentEvent e)
  {
    // The scrollbar is found by the name set in the constructor; any name other than "R" or "G" is
    // treated as blue.
    Scrollbar sb = (Scrollbar)e.getAdjustable();
    String n=sb.getName();
    int val;
    // a mixed colour can be named
    txtDefault.setEditable(true);
    txtDefault.setEnabled(true);
    btnAdd.setEnabled(true);
    if (n.equals("R"))
    {
      val=scrR.getValue();
      newcolor = new Color( val,newcolor.getGreen(),newcolor.getBlue());
      chColor.select(0);
      updateDialog();
      return;
    }
    if (n.equals("G"))
    {
      val=scrG.getValue();
      newcolor = new Color( newcolor.getRed(),val,newcolor.getBlue());
      chColor.select(0);
      updateDialog();
      return;
    }
    // Only the changed component is replaced; the other two are taken from the current newcolor.
    val=scrB.getValue();
    newcolor = new Color( newcolor.getRed(),newcolor.getGreen(),val);
    chColor.select(0);
    updateDialog();

  }



}
