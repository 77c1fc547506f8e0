/*
 * Runs a modal dialog for choosing a font by family, style and point size, with a sample label
 * that shows the current choice. setup must be called before show, because updateDialog and every
 * listener build on newfont. While the dialog is open, the style and family listeners and the size
 * field each replace newfont with a new Font and refresh the sample and status label. After the
 * modal show returns, the caller reads isCancel and newfont; Cancel resets newfont to the font
 * passed to setup.
 */
package Tde.Dialogs;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class FontInput extends Dialog implements ActionListener, ItemListener,
        TextListener, Cancellable {

    boolean isCancel;
    private Font oldfont;
    Font newfont;
    Label lblMsg;
    Choice chType;
    Choice chStyle;
    Label lblType;
    Label lblStyle;
    Button btnOK;
    Button btnCancel;
    Label lblErr;
    Panel pnl;
    Panel pnl2;
    Panel pnl3;
    Panel pnl31;
    Panel pnl32;
    Panel pnl33;
    Label lblSample;
    TextField txtSize;
    Label lblSize;
    private Font font;
    private Toolkit toolkit;
    private String fonts[];

    /**
     * Shows newfont in the sample and writes a status line. Each set style flag adds one letter,
     * so bold 12 pt Serif gives "Serif, Sty=B, Size=12" and bold italic gives "BI"; the trailing
     * spaces pad the label's width.
     */
    private void updateDialog() {
        lblSample.setFont(newfont);
        String stFontName = newfont.getName();
        int iSize = newfont.getSize();
        String stStyle = "";
        if (newfont.isPlain()) {
            stStyle = stStyle.concat("P");
        }
        if (newfont.isBold()) {
            stStyle = stStyle.concat("B");
        }
        if (newfont.isItalic()) {
            stStyle = stStyle.concat("I");
        }
        lblErr.setBackground(Color.white);
        lblErr.setText(stFontName + ", Sty=" + stStyle + ", Size=" + String.valueOf(iSize)
                + "            ");

    }

    /**
     * Loads the incoming font into the controls. Style picks index 1 for any bold font, even bold
     * italic, then 2 for italic, else 0.
     */
    void setup(Font incoming) {
        oldfont = incoming;
        newfont = oldfont;
        chType.select(newfont.getName());
        chStyle.select(newfont.isBold() ? 1 : newfont.isItalic() ? 2 : 0);
        txtSize.setText(String.valueOf(newfont.getSize()));
        updateDialog();
    }

    public void setCancel() {
        isCancel = true;
    }

   
    /**
     * Packs and centres the dialog on its owner. It is widened to the padded title width only when
     * that is wider than both the message text and the packed width.
     */
    public void show() {
        pack();
        Rectangle parent = this.getParent().getBounds();
        Rectangle r1 = getBounds();
        setLocation(parent.x + (parent.width - r1.width) / 2, parent.y
                + (parent.height - r1.height) / 2);
        int mlen, tlen;
        FontMetrics fm1 = getFontMetrics(getFont());
        mlen = fm1.stringWidth(lblMsg.getText());
        tlen = fm1.stringWidth(getTitle()+"                  ");
        if (tlen > mlen & tlen > this.getSize().width) {
            setSize(tlen, this.getSize().height);
        }
        super.show();
    }

    /**
     * Lays out three rows: message with status and buttons, the sample, then three
     * label-and-control columns for family, style and size. The family list is filled from the
     * toolkit's font names.
     */
    FontInput(Frame parent) {

        super(parent, true);

        setResizable(false);
        setLayout(new GridLayout(3, 1));

        int J = 0;
        addNotify();

        pnl = new Panel();
        pnl.setLayout(new GridLayout(2, 1));
        pnl2 = new Panel();
        pnl2.setLayout(new FlowLayout());
        pnl3 = new Panel();
        pnl3.setLayout(new FlowLayout());
        pnl31 = new Panel();
        pnl31.setLayout(new GridLayout(2, 1));
        pnl32 = new Panel();
        pnl32.setLayout(new GridLayout(2, 1));
        pnl33 = new Panel();
        pnl33.setLayout(new GridLayout(2, 1));


        add(pnl);
        lblSample = new Label("Sample", Label.CENTER);
        add(lblSample);
        add(pnl3);
        lblMsg = new Label("msg", Label.CENTER);
        pnl.add(lblMsg);
        pnl.add(pnl2);

        pnl3.add(pnl31);
        pnl3.add(pnl32);
        pnl3.add(pnl33);


        lblErr = new Label("No selection");
        pnl2.add(lblErr);
        btnOK = new Button("OK");
        pnl2.add(btnOK);
        btnCancel = new Button("Cancel");
        pnl2.add(btnCancel);

        lblType = new Label("Font type");
        pnl31.add(lblType);
        chType = new Choice();
        pnl31.add(chType);


        lblStyle = new Label("Style");
        pnl32.add(lblStyle);
        chStyle = new Choice();
        pnl32.add(chStyle);
        chStyle.addItem("Plain");
        chStyle.addItem("Bold");
        chStyle.addItem("Italic");

        lblSize = new Label("Pt Size");
        pnl33.add(lblSize);
        txtSize = new TextField(5);
        pnl33.add(txtSize);

        lblSample.setBackground(Color.white);
        btnOK.addActionListener(this);
        btnCancel.addActionListener(this);
        // These names let itemStateChanged tell the two choices apart, since both report to this
        // one listener.
        chStyle.setName("S");
        chType.setName("T");
        chStyle.addItemListener(this);
        chType.addItemListener(this);
        txtSize.addTextListener(this);
        lblMsg.setBackground(Color.cyan);



        toolkit =
                Toolkit.getDefaultToolkit();
        fonts =
                toolkit.getFontList();
        for (J = 0;
                J < fonts.length;
                J++) {
            chType.addItem(fonts[J]);
        }
    }

    @Override
    
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        // Any source other than Cancel counts as OK and keeps newfont.
        if (source.equals(btnCancel)) {
            isCancel = true;
            newfont = oldfont;
            setVisible(false);
            return;
        }
        isCancel = false;
        setVisible(false);
        return;

    }

    public void itemStateChanged(ItemEvent e) {
        String fname;
        Choice item = (Choice) e.getSource();
        // A family change keeps the current style and size; any other choice is the style list,
        // which maps to a single style, so bold italic cannot be chosen here.
        if (item.getName().equals("T")) {
            //selected, get string, get rest of font
            fname = chType.getSelectedItem();
            newfont = new Font(fname, newfont.getStyle(), newfont.getSize());

        } else {


            fname = chStyle.getSelectedItem();
            int a = 0;
            if (fname.equals("Plain")) {
                a = Font.PLAIN;
            }
            if (fname.equals("Bold")) {
                a = Font.BOLD;
            }
            if (fname.equals("Italic")) {
                a = Font.ITALIC;
            }
            newfont = new Font(newfont.getName(), a, newfont.getSize());

        }
        updateDialog();
        return;
    }

    public void textValueChanged(TextEvent e) {

        int stat;
        String stSize;
        boolean isBad = true;
        // This local shadows the field of the same name; both refer to the size field, the only
        // text source registered.
        TextField txtSize = (TextField) e.getSource();
        stSize = txtSize.getText();
        // OK stays disabled unless the text passes the 1 to 99 bounds check. For example "150"
        // gives ISHIGH and "abc" gives ISINVALID, so both show the yellow warning and newfont
        // keeps its previous size.
        btnOK.setEnabled(false);
        stat = DlgSimpl.LongLimits(DlgSimpl.BOTH,stSize,1,99);
        if (stat == DlgSimpl.ISOK) {
            // The bounds check already proved the text parses as a value from 1 to 99, so this int
            // parse cannot fail.
            int size = (new Integer(stSize)).intValue();
            newfont = new Font(newfont.getName(), newfont.getStyle(), size);
            isBad = false;
            btnOK.setEnabled(true);

            updateDialog();

        }
        if (isBad) {
            lblErr.setBackground(Color.yellow);
            lblErr.setText("Bad Point Size");
        }

        return;
    }
}
