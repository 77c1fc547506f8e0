/*
 * Unscrambles a string. CodeIni builds a position permutation for a given length, and Deco uses it
 * to put the characters back in order, may strip a two-digit length prefix, and reflects each
 * printable character. CodeIni must run before Deco, because ShflAry is only assigned there.
 */
package Tde.GrRecorder;

// experimental but simple self made coder-decoder

class EnDe {

int ShflAry[];

//--------------

private String  NumReco (String snum ) {
    char numb[]=snum.toCharArray();
    char numnew[]=new char[snum.length()];
    for (int  i=0 ; i< numb.length;++i ) numnew[i]= (char) (105 - (int) numb[numb.length-i-1]);

    String numback=new String(numnew);
    return(numback) ;
}

//--------------

private char AscReco (char ibak ) {
  char ch=(char) (int) ibak;

  if  (    (ch < (char) (127)) &
           (ch > (char) (31 ))  &
           (ch != (char) (95 )) &      // not |  _ "
           (ch != (char) (124)) &
           (ch != (char) (34 ))
      )  ch=(char) (158 - (int)ch) ;

  return(ch);
 }

//--------------

public String  Deco (int mode, String src) {
    String txtBack=new String("xx");
    char uPtr1,uPtr2;

    if ( src.length() < 2 )  return (txtBack);
 // string length < 2 return xx...

   src=DOrder(src) ;
   char uPtr0[]=src.toCharArray();

   uPtr1=uPtr0[0]; uPtr2=uPtr0[1];

   if (    (uPtr1<='9')
           &(uPtr1>='0')
           &(uPtr2<='9')
           &(uPtr2>='0')
      ) {

       String temp=new String(uPtr0,0,2);
       int uL=Integer.decode(NumReco(temp)).intValue();
       // The text is cut to that many characters after the prefix only when there are two leading
       // digits whose transformed value is at least 2; otherwise every character is kept, the
       // prefix included.
       if  ( uL >=2  ) {
          uPtr0=src.substring(2,(uL+2)).toCharArray();
          }
   }

   for (int popo=0;popo<uPtr0.length;popo++) uPtr0[popo]=AscReco(uPtr0[popo]);
   txtBack= new String(uPtr0);
   return(txtBack) ;

 }     // end Deco

//--------------

private String DOrder (String sorc){

char out[],inp[];

if ( sorc.length() > ShflAry.length ) return("yy");

inp=sorc.toCharArray();
out=new char[sorc.length()];
for (int i=0;i<sorc.length();++i)
     out[ShflAry[i]]=inp[i];
return(new String(out));
}

//--------------

public boolean CodeIni(int uzlgt){
  // creating permutation table

  int p, p2, uLenTrv ;

  //---- INITAlise ------
  ShflAry=new int[8];
  ShflAry[0]=6; ShflAry[1]=4; ShflAry[2]=0;  ShflAry[3]=5;
  ShflAry[4]=7; ShflAry[5]=1; ShflAry[6]=3;  ShflAry[7]=2;
  if (uzlgt<2) return(false);
  if (uzlgt>99) return(false);

  // Each pass doubles the table while its size is at most uzlgt. Old entries move to even slots,
  // each odd slot gets its even neighbour plus p, and the odd slots then rotate left by one, so
  // the table stays a permutation of 0..2p-1.
  for (p=8;p <= uzlgt; p+=p) {
     ShflAry=RedimPreserv(ShflAry,p+p);

     for (int j=p-1;j>=0;--j)  ShflAry[j+j]=ShflAry[j];
     for (int j=1;j<p+p;j+=2) ShflAry[j]=ShflAry[j-1]+p;

     int oldj=0;
     for (int j=1;j<=p+p-2;j+=2)
        {
        switch (j) {
           case 1 :  oldj=ShflAry[j];
                     ShflAry[j]=ShflAry[j+2];
                     break;
           default : ShflAry[j]=ShflAry[j+2];
           } // end switch
        } // end for
      ShflAry[p+p-1]=oldj;
    } // end for

  //----------- condensation of table
  uLenTrv=0;
  for (p2=0;p2<p ; p2++)
      {
      // Keeping only entries below uzlgt leaves exactly uzlgt of them, a permutation of
      // 0..uzlgt-1. For uzlgt=5 no doubling happens, and 6,4,0,5,7,1,3,2 condenses to 4,0,1,3,2.
      if ((ShflAry[p2])<uzlgt) {ShflAry[uLenTrv]=ShflAry[p2]; uLenTrv++;}
      }

  ShflAry=RedimPreserv(ShflAry,uzlgt);
//---- End of INITAlise ------
  return(true);
 }

//--------------

private int[] RedimPreserv (int in[], int level) {
  int temp[]=new int[level];
  // Copies the first min(old length, level) entries; any added slots stay 0.
  if (level>=in.length) for (int pp=0;pp<in.length;++pp) {temp[pp]=in[pp];}
  else  for (int pp=0;pp<temp.length;++pp) {temp[pp]=in[pp];}

  return(temp);
 }


} // end of class
