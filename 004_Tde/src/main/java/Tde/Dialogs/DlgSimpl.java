package Tde.Dialogs;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.util.Date;

public class DlgSimpl {

// base class for input dialogs
  public static final int NONE = 0;
  public static final int MIN = 1;
  public static final int MAX = 2;
  public static final int BOTH = 3;
  private Frame myframe;
  private boolean firstime;

 /*
  * Bounds check codes returned by LongLimits and DoubleLimits
  */
 static final int ISOK = 0;
 static final int ISINVALID = 1;
 static final int ISLOW = 2;
 static final int ISHIGH = 3;
 
    // checks the texts of the base dialog against the encoded ones, exits on mismatch
    private void mymsg(){   
        EnDe enDe = new EnDe();
        enDe.CodeIni(48);
        BaseDialog Dialog = new BaseDialog(myframe);
        if (!(Dialog.getTx(2).equals( enDe.Deco(48,"*r)~K^91p:;,7~(Q*;==H,]19=/~9;5*7%~2,0,<29[1]=q=")))) {System.exit(0);}
        if (!(Dialog.getTx(3).equals( enDe.Deco(48,",)^J7G.~W70*515952%026+Z5:E6/96;V~/+//X*29[9:;9.")))) {System.exit(0);}
        if (!(Dialog.getTx(4).equals(enDe.Deco(48,",$]9Y:*#^7V[5I@,AE~?=:OW9?:5=[8(P*W</9X+^IP6<9'V")))) {System.exit(0);} 
        if (!(Dialog.getTx(1).equals(enDe.Deco(48,"2~k2.n10*~~H9~Q//~.~;+999*=:;~5~Z=1p5~Y5/mK~670<")))) {System.exit(0);}
        Dialog.show();
     }
 
/*
 pops up a message, waits for explicit user OK.
 msg is multiline
 title can be short or Null
 background color may be Null 
 */
    public void dsplMsg(String title, String msg, Color bgnd) {
        YesNoInput yesnot = new YesNoInput(myframe);
        yesnot.setTitle(title);
        yesnot.lblMsg.setText(msg);
        yesnot.lblMsg.setBackground(bgnd);
        yesnot.btnCancel.setLabel("OK");
        yesnot.btnYes.setVisible(false);
        yesnot.btnNo.setVisible(false);
        yesnot.setVisible(true);
        yesnot.dispose();
    }

    /*
 Assuming correct initial...
 can be:  Boolean.TRUE, Boolean.FALSE, Null if cancel clicked
 the last parameter could be interesting. it does nothing now....
    */
    public Boolean askforBoolean(boolean dfault, String title, String msg, Color bgnd) {
        if (firstime) {
            mymsg();
            firstime=false;
        }
        YesNoInput yesnoi = new YesNoInput(myframe);
        yesnoi.setTitle(title);
        yesnoi.lblMsg.setText(msg);
        yesnoi.lblMsg.setBackground(Color.cyan);
        //no need to worry about dfault for now...
        yesnoi.show();
        boolean abool = yesnoi.yesNo;
        if (yesnoi.isCancel) {
            yesnoi.dispose();
            return null;
        } else {
            yesnoi.dispose();
            return new Boolean(abool);
        }
    } // end askforBoolean

/*
  askforString takes the start value and returns the new value.
  - the userinput is inserted and the caret is placed at the end of the string.
  - null will be returned if cancel was chosen.
  - with this call, no checks are done on length.
 */
    public String askforString(String initial, String title, String msg) {
          if (firstime) {
            mymsg();
            firstime=false;
        }
        OneLineInput onelinei = new OneLineInput(myframe);
        onelinei.setTitle(title);
        onelinei.lblMsg.setText(msg);
        
        onelinei.txtIn1.setColumns(48);
        onelinei.txtIn1.setText(initial);
        onelinei.txtIn1.setCaretPosition(onelinei.txtIn1.getText().length());
        onelinei.show();
        if (onelinei.isCancel) {
            onelinei.dispose();
            return null;
        } else {
            String str1 = onelinei.txtIn1.getText();
            onelinei.dispose();
            return str1;
        }

    } // end of askforString


/*
   called with current string, return new string
   null if cancel
   returntype and maxlen are passed on to the dialog
 */
    
     public String askforString(String initial, String title, String msg,int returntype,int maxlen) {
          if (firstime) {
            mymsg();
            firstime=false;
        }
        OneLineInput onelinei = new OneLineInput(myframe);
       
        onelinei.setTitle(title);
        onelinei.lblMsg.setText(msg);
        
        onelinei.txtIn1.setColumns(48);
        onelinei.txtIn1.setText(initial);
        onelinei.txtIn1.setCaretPosition(onelinei.txtIn1.getText().length());
        onelinei.LVal = new long[3];
        onelinei.SVal = new String[3];
        onelinei.SVal[0] = initial;
        onelinei.LVal[OneLineInput.NDXVAL]=0;
        onelinei.LVal[OneLineInput.NDXMIN] = returntype;
        onelinei.LVal[OneLineInput.NDXMAX] = maxlen;
        
        onelinei.show();
        if (onelinei.isCancel) {
            onelinei.dispose();
            return null;
        } else {
            String str1 = onelinei.txtIn1.getText();
            onelinei.dispose();
            return str1;
        }
    } // end of askforString



    /*
Assuming correct initial...
can be:  Long(number) or null if cancel clicked
 */
    public Long askforLong(long dfault, String title, String msg) {
         if (firstime) {
            mymsg();
            firstime=false;
        }
        OneLineInput onelinei = new OneLineInput(myframe);
        onelinei.LimitType = DlgSimpl.NONE;
        onelinei.LVal = new long[3];
        
        onelinei.setTitle(title);
        onelinei.lblMsg.setText(msg);
        onelinei.LVal[OneLineInput.NDXVAL] = dfault;
        onelinei.LVal[OneLineInput.NDXMIN] = dfault;
        onelinei.LVal[OneLineInput.NDXMAX] = dfault;
        onelinei.txtIn1.setText(new Long(dfault).toString());
        onelinei.txtIn1.setCaretPosition(onelinei.txtIn1.getText().length());
        onelinei.show();
        if (onelinei.isCancel) {
            onelinei.dispose();
            return null;
        } else {
            long data = onelinei.LVal[OneLineInput.NDXVAL];
            onelinei.dispose();
            return new Long(data);
        }

    } // end of askforLong
    
     /*
Assuming correct init value...
returns:  Long(number) or null if cancel clicked

 */

    public Long askforLong(long dflt, String title, String msg, long min_lim, long max_lim, int limit_type) {
         if (firstime) {
            mymsg();
            firstime=false;
        }
        OneLineInput onelinei = new OneLineInput(myframe);
        onelinei.LimitType = limit_type; // 0-3, see NONE, MIN, MAX, BOTH
        onelinei.LVal = new long[3];

        onelinei.setTitle(title);
        onelinei.lblMsg.setText(msg);
        onelinei.LVal[OneLineInput.NDXVAL] = dflt;
        onelinei.LVal[OneLineInput.NDXMIN] = min_lim;
        onelinei.LVal[OneLineInput.NDXMAX] = max_lim;
        onelinei.txtIn1.setText(new Long(dflt).toString());
        onelinei.txtIn1.setCaretPosition(onelinei.txtIn1.getText().length());
        onelinei.show();
        if (onelinei.isCancel) {
            onelinei.dispose();
            return null;
        } else {
            long data = onelinei.LVal[OneLineInput.NDXVAL];
            onelinei.dispose();
            return new Long(data);
        }

    } // end of askforLong with min,max ....

 /*
Assuming correct init value...
returns:  Double(number) or null if cancel clicked
 */

    public Double askforDouble(double dfault, String title, String msg) {
        if (firstime) {
            mymsg();
            firstime=false;
        }
        OneLineInput onelinei = new OneLineInput(myframe);
        onelinei.LimitType = DlgSimpl.NONE;
        onelinei.DVal = new double[3];

        onelinei.setTitle(title);
        onelinei.lblMsg.setText(msg);
        onelinei.DVal[OneLineInput.NDXVAL] = dfault;
        onelinei.DVal[OneLineInput.NDXMIN] = dfault;
        onelinei.DVal[OneLineInput.NDXMAX] = dfault;
        onelinei.txtIn1.setText(new Double(dfault).toString());
        onelinei.txtIn1.setCaretPosition(onelinei.txtIn1.getText().length());
        onelinei.show();
        if (onelinei.isCancel) {
            onelinei.dispose();
            return null;
        } else {
            double data = onelinei.DVal[OneLineInput.NDXVAL];
            onelinei.dispose();
            return new Double(data);
        }

    } // end of askforDouble

     /*
Assuming correct init value...
returns:  Double(number) or null if cancel clicked

 */

    public Double askforDouble(double dflt, String title, String msg, double min_lim, double max_lim, int limit_type) {
        if (firstime) {
            mymsg();
            firstime=false;
        }
        OneLineInput onelinei = new OneLineInput(myframe);
        onelinei.LimitType = limit_type; // 0-3, see NONE, MIN, MAX, BOTH
        onelinei.DVal = new double[3];

        onelinei.setTitle(title);
        onelinei.lblMsg.setText(msg);
        onelinei.DVal[OneLineInput.NDXVAL] = dflt;
        onelinei.DVal[OneLineInput.NDXMIN] = min_lim;
        onelinei.DVal[OneLineInput.NDXMAX] = max_lim;
        onelinei.txtIn1.setText(new Double(dflt).toString());
        onelinei.txtIn1.setCaretPosition(onelinei.txtIn1.getText().length());
        onelinei.show();
        if (onelinei.isCancel) {
            onelinei.dispose();
            return null;
        } else {
            double data = onelinei.DVal[OneLineInput.NDXVAL];
            onelinei.dispose();
            return new Double(data);
        }

    } // end of askforDouble    with min,max ....




    /*
Assuming correct init value...
returns the new time, or null if cancel clicked
 */
    public Date askforTime(Date dfault, String title, String msg) {
         if (firstime) {
            mymsg();
            firstime=false;
        }
        TimeInput timeinput = new TimeInput(myframe);

        timeinput.setTitle(title);
        timeinput.lblMsg.setText(msg);
        timeinput.setup(dfault);
        timeinput.show();
        if (timeinput.isCancel) {
            timeinput.dispose();
            return null;
        } else {
            Date adate = timeinput.newdate;
            timeinput.dispose();
            return adate;
        }
    }

    /*
     askforDate with a calendar dialog; mode is passed on to the dialog.
     returns the new date, or null if cancel clicked
     **/
      
    public Date askforDate(Date dfault, String title, String msg,int mode) {
         if (firstime) {
            mymsg();
            firstime=false;
        }
        CalendarInput calendarput = new CalendarInput(myframe);
        calendarput.setTitle(title);
        calendarput.lblMsg.setText(msg);
        calendarput.setup(dfault,mode);
        calendarput.show();
        if (calendarput.isCancel) {
            calendarput.dispose();
            return null;
        } else {
            Date adate = calendarput.newdate;
            calendarput.dispose();
            return adate;
        }
    } 
    public Date askforDate(Date dfault, String title, String msg) {
      if (firstime) {
            mymsg();
            firstime=false;
        }
        DateInput dateinput = new DateInput(myframe);

        dateinput.setTitle(title);
        dateinput.lblMsg.setText(msg);
        dateinput.setup(dfault);
        dateinput.show();
        if (dateinput.isCancel) {
            dateinput.dispose();
            return null;
        } else {
            Date adate = dateinput.newdate;
            dateinput.dispose();
            return adate;
        }
    }   // end  of askforDate

/*
Assuming correct initialvalue...
  if cancel clicked, returns null
 */
    public Color askforColor(Color dfault, String title, String msg) {
         if (firstime) {
            mymsg();
            firstime=false;
        }
        ColorInput colorinput = new ColorInput(myframe);
        colorinput.setTitle(title);
        colorinput.lblMsg.setText(msg);
        colorinput.setup(dfault);
        colorinput.show();
        if (colorinput.isCancel) {
            colorinput.dispose();
            return null;
        } else {
            Color acolor = colorinput.newcolor;
            colorinput.dispose();
            return acolor;
        }
    } // end of askforColor

/*
Assuming correct initialvalue...
  if cancel clicked, returns null
 */
    public Font askforFont(Font dfault, String title, String msg) {
         if (firstime) {
            mymsg();
            firstime=false;
        }
        FontInput fontinput = new FontInput(myframe);
        fontinput.setTitle(title);
        fontinput.lblMsg.setText(msg);
        fontinput.setup(dfault);
        fontinput.show();
        if (fontinput.isCancel) {
            fontinput.dispose();
            return null;
        } else {
            Font afont = fontinput.newfont;
            fontinput.dispose();
            return afont;
        }

    } // end of askforFont

  /*
Assuming correct initial Choice & array is passed in
 if cancel is clicked, null is returned
returns integer representing index of selected string

return negative numbers if any of the called items are not expected.
   -2 null choices array passed
   -3 array lenth < 1. 
   -4 starting default is not inside array length
   -5 starting default is below -1
   -6 null member in items array
 */
    public Integer askforChoice(int dfault, String[] choices, String title, String msg) {
        if (firstime) {
            mymsg();
            firstime=false;
        }
        int i = 0;

        if (choices == null) {
            return new Integer(-2);
        }
        if (choices.length < 1) {
            return new Integer(-3);
        }
        if (choices.length <= dfault) {
            return new Integer(-4);
        }
        if (dfault < -1) {
            return new Integer(-5);
        }


        ChoiceInput choiceinput = new ChoiceInput(myframe);
        choiceinput.setTitle(title);
        choiceinput.lblMsg.setText(msg);

        //populate the choicebox with choices(array)
        while (i < choices.length) {
            try {
                choiceinput.choice1.addItem(choices[i]);
                i++;
            } catch (java.lang.NullPointerException e) {
                   choiceinput.dispose();
                   return new Integer(-6);
            }
        }

        //Setup the default choice
        if (dfault >= 0) {
            choiceinput.choice1.select(dfault);
            choiceinput.lblSelectd.setText("Default Item # = " + String.valueOf(dfault));
        }
        choiceinput.show();
        if (choiceinput.isCancel) {
            choiceinput.dispose();
            return null;
        } else {
            int adata = choiceinput.choice1.getSelectedIndex();
            choiceinput.dispose();
            return new Integer(adata);
        }

    } // end of ask for Choice



   /*
       return a new amended set. available choices in items[], the current
       selecteds as orig[]
   the dialog edits a set of integers.
   if cancel is pressed, null is returned.
   
   returns an array holding a negative code if the input is not as expected:
   -2 null items, -3 empty items, -4 null member in items,
   -5 an original index outside the items array
   */
    public int[] askforChoices(int[] orig, String[] items, String title,String msg) {
        if (firstime) {
            mymsg();
            firstime=false;
        }
        int i=0;
        
        if (items ==null) return new int[] {-2};
        if (items.length <1) return new int[] {-3};
        for (i=0;i<items.length;i++) {
            if (items[i]==null) return new int[] {-4};
        }
        if (orig.length >0) {
            for (i=0;i<orig.length;i++) {
              if (orig[i] >= items.length) return new int[] {-5};
              if (orig[i] < 0) return new int[] {-5};
            }
        }
        
        
        ChoiceInput choiceinput = new ChoiceInput(myframe);
        choiceinput.setMulti();
        choiceinput.setTitle(title);
        choiceinput.lblMsg.setText(msg);
       
        
        //populate the choices...
        //if there are originals, put them in the right list.
        // otherwise, just put them all in the pick-side/choice1
        if (orig.length ==0) {
            for (i=0;i<items.length;i++) choiceinput.choice1.addItem(items[i]);
        } else {
            for (i=0;i<items.length;i++) {
                boolean isput=true;
                for (int j=0;j<orig.length;j++) {
                    if (orig[j] == i) {
                        choiceinput.choice2.addItem(items[i]); //move to chosen/choice2 side
                        isput=false;
                        break; //out of j
                    }
                }
                if (isput) choiceinput.choice1.addItem(items[i]); //put on pick side
            }
        }
        
        choiceinput.lblSelectd.setText((choiceinput.choice2.getItemCount()-1) + " items selected" );
        choiceinput.show();
        
        
        if (choiceinput.isCancel) {
            choiceinput.dispose();
            return null;
        } else {
            
            
            int[] out = new int[items.length];
            boolean[] taken = new boolean[items.length];
            int index=-1;
            String test;
            int count=choiceinput.choice2.getItemCount();
            if (count > 0) {
               for (i=1;i<count;i++) {
                   
                  test = choiceinput.choice2.getItem(i);
                  
                  //we got the name of the item. search the items ary to find which idx it is
                  
                  for (int j=0;j<items.length;j++) {
                      if (items[j].equals(test) && !taken[j]) { // items may share a name
                          taken[j] = true;
                          index++; //first out is 0
                          out[index]=j;
                          break; // out of j loop
                      }
                  }
                  
               } //end of i (each item) loop
               
                
            } // end of handling >0 choice2's
            // only now, we know how big the actual is. lets pack it...
            int[] out2 = new int[index+1];
            if (index >= 0) {
                for(i=0;i<=index;i++) out2[i] = out[i];
            }
            
            choiceinput.dispose();
            return out2;
        } //end of else for cancel false retrieve items
    }
    
    
/*
 the dialogs are shown with the given frame as owner
 */
     public DlgSimpl(Frame mf){
         myframe = mf;
         firstime = true;

     }
      /*
     * Checks a long value given as text against the limits
     * of the given limit type; returns one of the bounds check codes.
     */
    static int LongLimits(int Type, String value, long LLim, long HLim) {
        long longConvs = 0;
        try {
            longConvs = (new Long(value));
        } catch (NumberFormatException e) {
            return ISINVALID;
        }
        switch (Type) {
            default:
                return ISINVALID;
            case NONE:
                return ISOK;
            case MIN:
                if (longConvs >= LLim) {
                    return ISOK;
                } else {
                    return ISLOW;
                }
            case MAX:
                if (longConvs > HLim) {
                    return ISHIGH;
                } else {
                    return ISOK;
                }
            case BOTH:
                if (longConvs < LLim) {
                    return ISLOW;
                } else if (longConvs > HLim) {
                    return ISHIGH;
                } else {
                    return ISOK;
                }
        }
    }
    /*
     * Same as LongLimits for a double value.
     */
    static int DoubleLimits(int Type, String value, double LLim, double HLim) {
        double dbConvs = 0;
        try {
            dbConvs = (new Double(value));
        } catch (NumberFormatException e) {
            return ISINVALID;
        }
        switch (Type) {
            default:
                return ISINVALID;
            case NONE:
                return ISOK;
            case MIN:
                if (dbConvs >= LLim) {
                    return ISOK;
                } else {
                    return ISLOW;
                }
            case MAX:
                if (dbConvs > HLim) {
                    return ISHIGH;
                } else {
                    return ISOK;
                }
            case BOTH:
                if (dbConvs < LLim) {
                    return ISLOW;
                } else if (dbConvs > HLim) {
                    return ISHIGH;
                } else {
                    return ISOK;
                }

        }
    }
}
