/*
 * Exercises ChooserPanel's pair of lists in multiple-selection mode with four choices. Its Add,
 * Add All, Remove and Remove All buttons are fired by calling their action listeners directly, so
 * no window or event thread is needed. The checks show that adding copies selected items only
 * once, that it can also take them off the left list, and that removing takes the selected chosen
 * items out.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChooserPanelTest {
	ChooserPanel panel;

	@BeforeEach
	void setUp() {
		panel = new ChooserPanel();
		panel.setMultipleMode(true);
		panel.addChoice("one");
		panel.addChoice("two");
		panel.addChoice("three");
		panel.addChoice("four");
	}

	void press(Button button) {
		ActionListener[] listeners = button.getActionListeners();
		// Each registered listener gets the same ACTION_PERFORMED event, with the button label as
		// its command, as a click would deliver.
		for (int i = 0; i < listeners.length; i++)
			listeners[i].actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
	}

	@Test
	void addCopiesTheSelectedItemsAndSkipsOnesAlreadyChosen() {
		panel.selectChoice(1);
		panel.selectChoice(3);
		press(panel.addBtn);
		// The second press finds both items already chosen and adds nothing, and the left list
		// keeps all four.
		press(panel.addBtn);
		assertArrayEquals(new String[] { "two", "four" }, panel.getChosenItems());
		assertEquals(4, panel.getChoiceItemCount());
	}

	@Test
	void addWithRemoveWhenChosenTakesTheSelectedItemsOffTheLeft() {
		panel.setRemoveWhenChosen(true);
		panel.selectChoice(0);
		panel.selectChoice(2);
		panel.selectChoice(3);
		press(panel.addBtn);
		assertArrayEquals(new String[] { "one", "three", "four" }, panel.getChosenItems());
		assertArrayEquals(new String[] { "two" }, panel.getChoiceItems());
	}

	@Test
	void addAllThenRemoveSeveralThenRemoveAll() {
		panel.selectChoice(2);
		press(panel.addBtn);
		press(panel.addAllBtn);
		// Add All appends only the items not yet chosen, after "three", which was already there.
		assertArrayEquals(new String[] { "three", "one", "two", "four" }, panel.getChosenItems());
		panel.selectChosen(0);
		panel.selectChosen(2);
		panel.selectChosen(3);
		// Removing the chosen items at indexes 0, 2 and 3 leaves only "one".
		press(panel.removeBtn);
		assertArrayEquals(new String[] { "one" }, panel.getChosenItems());
		press(panel.removeAllBtn);
		assertEquals(0, panel.getChosenItemCount());
	}
}
