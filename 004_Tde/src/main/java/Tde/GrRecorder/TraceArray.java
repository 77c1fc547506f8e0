package Tde.GrRecorder;

import java.io.Serializable;

/**
 * the trace array is used to contain a number of steps (defined during creation
 * and locked at that particular value until graphic object destruction). An array
 * is used along with an index permitting a rotating filling of each element of
 * the array.
 */

public class TraceArray implements Serializable {

    double[] trace;
    int apointer;

    /**
     * constructor: the size of the array is specified, defaulting to lowest value
     * of 2 if the user requires less than that
     */
    public TraceArray(int msize) {
        apointer = 0;
        trace = new double[ ( msize < 2) ? 2 : msize ];
    }

    /**
     * Advance the position, wrapping around at the end of the array, and store
     * the value there, so that the current indexed position holds the newest value.
     *
     * @param valval value to be inserted into the array
     */
    public void setVal(double valval) {
        apointer++;
        if (apointer >= trace.length)
            apointer = 0;
        trace[apointer] = valval;
    } // setVal

    /**
     * Magnify the temporal trace by a multiplying factor
     *
     * @param tmpmagnify designate the way the trace should be enhanced
     */
    public void magnify( double tmpmagnify)
    {

        for (int i=0;i<trace.length;i++) {
            trace[i] = trace[i] * tmpmagnify;
        };
    } // magnify

    /**
     * reposition the data pointer by a number of points, wrapping around
     * the array.  The shift must be non zero and its magnitude smaller than
     * the size of the trace, otherwise nothing happens.  No data is moved.
     *
     * @param shift designate the number of shift to perform.
     */
    public void shift( int shift)
    {
        if ( (shift > 0) & ( shift < trace.length) ) {
            if (apointer+shift < trace.length )
                apointer += shift;
            else
                apointer = apointer - trace.length + shift;
        }
        if (  (shift < 0) & ( shift > -trace.length) ) {
            if ( apointer + shift >= 0)
                apointer += shift;
            else
                apointer = apointer + trace.length + shift ;
        }
    } // shift

    /**
     * Modify the value at a position counted backward from the current
     * indexed position.  This is a difference to setVal at which value
     * is inserted at the current position.  If the index is negative or
     * not smaller than trace.length, nothing happens.
     *
     * @param index number of points backward from the current position.
     * @param valval new value to be inserted at that position
     */
    public void setValAt(int index, double valval) {

        if ((index < 0 ) | (index >= trace.length))
                return ;
        try {
            trace[apointer-index] = valval;
        }
        catch (ArrayIndexOutOfBoundsException e) {
        // Value still in array but further recounting
            trace[apointer+trace.length-index] = valval;
        };
    } // setValAt

  /**
     * return the value of the trace at the nth position counted backward
     * from the current indexed position.  If the index is out of range,
     * the value returned is zero.
     *
     * @param index element to return.
     * @return the value of the trace at the nth position
     */
    public double ValAt(int index) {

        try {
        if ( index < 0 )
            return 0.0;
        if ( index >= trace.length)
            return 0.0;
            if ((apointer - index) >= 0 ) {
                return trace[apointer-index];
            } else {
                return trace[apointer+trace.length-index];
            }
        }
        catch (ArrayIndexOutOfBoundsException e) {
            return 0.0;
        }

    } // ValAt

} // TraceArray
