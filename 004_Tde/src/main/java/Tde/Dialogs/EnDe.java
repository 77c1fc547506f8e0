package Tde.Dialogs;

class EnDe {

    /* Light decoding of ASCII strings:
     * the characters are unshuffled, then each printable one is mirrored.
     */
    int ShflAry[];

   
    // Reverses the two-character length code and mirrors each digit
    private String NumReco(String input) {

        char cAry[] = input.toCharArray();
        char Ary[] = new char[input.length()];

        for (int K = 0; K < cAry.length; K++) {
            Ary[K] = (char) (105 - cAry[cAry.length - K - 1]);
        }
        return new String(Ary);
    }
/* Converts one ASCII character to its mirror (158 - character).
 * The exception values, returned unchanged, are
 * 127 and above, with 127 being the delete character,
 * 0-31     which is blank characters
 * 95       which is the '_' underscore
 * 124      which is the '|'
 * 34       which is quotation mark
 */

    private char AscReco(char Index) {
        if ((Index < 127) & (Index > 31) & (Index != 95) & (Index != '|') & (Index != '\"')) {
            return (char) (158 - Index);
        } else {
            return Index;
        }
    }

    /* Decodes the input text.
     * If the unshuffled text starts with a two-digit length code,
     * only that many characters after the code are decoded.
     * Returns "xx" for input shorter than 2 characters.
    */
    public String Deco(int cntLen, String inStr) {
        int OldPos;
        int l;
        char NewStr[];

        l = 0;



        //Check For Validity
        if (inStr.length() < 2) {
            return "xx";
        }


        inStr = DOrder(inStr);
        NewStr = inStr.toCharArray();

        //CHECK FOR A NUMERIC CODE, SET NewStr ACCORDING TO THIS:
        if ((NewStr[0] <= 57) & (NewStr[0] >= 48) & ((NewStr[1] <= 57) & (NewStr[1] >= 48))) {
            
            l = Integer.decode(NumReco(new String(NewStr, 0, 2))).intValue();

            if (l >= 2) {
                NewStr = inStr.substring(2, l + 2).toCharArray();

            }
        } //End Of Number Validity Check If


        // each character is mirrored here:
        for (OldPos = 0; OldPos <= NewStr.length - 1; OldPos++) {
            NewStr[OldPos] = AscReco((char) NewStr[OldPos]);
        }

        return new String(NewStr);
    }

// Unshuffles the input with the order prepared by CodeIni
private String DOrder(String OldStr){
  int I;
  char NewStr[],OldAry[];
  if (OldStr.length() > ShflAry.length) return "yy";


  OldAry = OldStr.toCharArray();
  NewStr = new char[OldStr.length()];

  for (I=0;I<OldStr.length();I++) NewStr[ShflAry[I]] = OldAry[I];
  return new String(NewStr);
}  


    // Function Just Gets The Scramble Order Ready
    // Places It Into The Current Array
    // Returns True If Done And False If Not
    public boolean CodeIni(int cntLen) {
        int I, L, K;

        I = 8;
        ShflAry = new int[8];

        ShflAry[0] = 6;
  ShflAry[1] = 4;
  ShflAry[2] = 0;
  ShflAry[3] = 5;
  ShflAry[4] = 7;
  ShflAry[5] = 1;
  ShflAry[6] = 3;
  ShflAry[7] = 2;
        
        if (cntLen < 2) {
            return false;

        }
        if (cntLen > 99) {
            return false;
        }
        // doubles the order until it covers cntLen
        while (I <= cntLen) { 
            ShflAry = RedimPreserv(ShflAry, I + I);
            
            // spread the existing entries to the even positions
            for (L = I - 1; L >= 0; L--) {
                ShflAry[L + L] = ShflAry[L];
            }
       
            // odd positions get their even neighbour plus the old length
            for (L = 1; L < I + I; L = L + 2) {
                ShflAry[L] = ShflAry[L - 1] + I;
            }
            
            // rotate the odd positions by one
            L = 0;
            for (int k = 1; k <= I + I - 2; k = k + 2) {
                switch (k) {
                    case 1:
                        L = ShflAry[k];
                        ShflAry[k] = ShflAry[k + 2];
                        break;
                    default:
                        ShflAry[k] = ShflAry[k + 2];

                } 
            } //end of k loop

            //last is set to original first odd position
            ShflAry[I + I - 1] = L;
                
                I = I << 1;




        } //END OF EXPANDING WHILE STEP ONE LOOP

        // keep only the positions below cntLen
        K = 0;
        for (L = 0; L < ShflAry.length; L++) {
            if (ShflAry[L] < cntLen) {
                ShflAry[K] = ShflAry[L];
                K++;
            }

        }

        ShflAry = RedimPreserv(ShflAry, cntLen);
//line above trims it down as much as possible.
        return true;

    } // End of CodeIni

    private int[] RedimPreserv(int Ary[], int Len) {


        int Out[] = new int[Len];
        if (Len >= Ary.length) {
            for (int I = 0; I < Ary.length; I++) {
                Out[I] = Ary[I];
            }
        } else {
            for (int I = 0; I < Out.length; I++) {
                Out[I] = Ary[I];
            }
        }
        Ary = null;
        return Out;
    }
};
