/*
 * A single-method contract through which CalendarInput and ChoiceInput are flagged as cancelled.
 */
package Tde.Dialogs;

interface Cancellable {
public void setCancel();
}
