/*
 * Builds an AWT panel with two lists side by side and four buttons between them that copy or move
 * strings from the left choice list to the right chosen list and back. Each button listener reads
 * either the selected indexes or all the items of one list, then calls the add and remove wrappers
 * of the other list. Through addChosen, the chosen list refuses duplicates. The removeWhenChosen
 * flag decides whether the buttons copy items or move them, and multipleMode sets the selection
 * mode of both lists at once. Most public methods forward to the matching java.awt.List call.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ChooserPanel extends Panel {
   /**
    * choiceList is the source list in grid column 0 and chosenList the target in column 2; each
    * spans six grid rows so the button column sits between them.
    */
   List choiceList, chosenList;
   Button removeBtn, removeAllBtn, addBtn, addAllBtn;

   /**
    * setMultipleMode copies this flag into both lists; false matches the single-selection default
    * of java.awt.List.
    */
   boolean multipleMode = false;
   /**
    * When true the buttons move items and take them out of the source list; when false, Add only
    * copies and Remove only deletes from the chosen list.
    */
   boolean removeWhenChosen = false;

   public ChooserPanel() {
      setLayout(new BorderLayout(5, 5));

      Container mainPanel = new Panel();
      mainPanel.setLayout(new GridBagLayout());
      add("Center", mainPanel);
	  
      choiceList = new List();
      constrain(mainPanel, choiceList, 0, 0, 1, 6, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 100, 100, 0, 0, 0, 0);

	  chosenList = new List();
      constrain(mainPanel, chosenList, 2, 0, 1, 6, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 100, 100, 0, 0, 0, 0);
	  	  
      addBtn = new Button("Add ->");
      // The buttons share column 1, rows 1 to 4, and fill horizontally with 15-pixel side insets;
      // only this first button has no top inset.
      constrain(mainPanel, addBtn, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 10, 1, 0, 15, 0, 15);
      addBtn.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent event) {
			int[] itemsSelected = getChoiceSelectedIndexes();
			if (itemsSelected != null) {
   	           for (int k = 0; k < itemsSelected.length; k++) {
				  // The subtraction relies on the selected indexes arriving in ascending order;
				  // for example, with [1, 3] selected, k=0 moves item 1, the old item 3 slides to
				  // 2, and k=1 computes 3-1=2.
				  int index = itemsSelected[k];
				  // earlier removals shift the remaining indexes down
				  if (removeWhenChosen) {
				     index -= k;
				  }
				  // addChosen skips an item already in the chosen list, so adding the same string
				  // twice leaves one entry.
				  addChosen(getChoiceItem(index));
				  if (removeWhenChosen) {
					 // The item is read before it is removed, so getChoiceItem still sees the
					 // intended entry.
					 removeChoice(index);
				  }
			   }
			}
         }
      });

      addAllBtn = new Button("Add All ->");
      constrain(mainPanel, addAllBtn, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 10, 1, 5, 15, 0, 15);
      addAllBtn.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent event) {
			// The whole item array is captured first, so clearing the choice list afterwards
			// cannot disturb the loop.
			String[] items = getChoiceItems();
			if (items != null) {
   	           for (int k = 0; k < items.length; k++) {
				  addChosen(items[k]);
			   }
			   if (removeWhenChosen) {
				  removeAllChoices();
			   }
			}
         }
      });

      removeBtn = new Button("<- Remove");
      constrain(mainPanel, removeBtn, 1, 3, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 10, 1, 5, 15, 0, 15);
      removeBtn.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent event) {
			int[] itemsSelected = getChosenSelectedIndexes();
			if (itemsSelected != null) {
   	           for (int k = 0; k < itemsSelected.length; k++) {
				  int index = itemsSelected[k];
				  // earlier removals shift the remaining indexes down
				  if (k > 0) {
				     index -= k;
				  }
				  if (removeWhenChosen) {
				     // The item must be read before removeChosen deletes it; it is appended at the
				     // end of the choice list, not at its former position.
				     addChoice(getChosenItem(index));
				  }
				  removeChosen(index);
			   }
			}
         }
      });

      removeAllBtn = new Button("<- Remove All");
      constrain(mainPanel, removeAllBtn, 1, 4, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 10, 1, 5, 15, 0, 15);
      removeAllBtn.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent event) {
			if (removeWhenChosen) {
			   // Items are copied back before removeAllChosens runs; in the reverse order the
			   // chosen list would already be empty and nothing would return.
			   String[] items = getChosenItems();
			   for (int k = 0; k < items.length; k++) {
				  addChoice(items[k]);
			   }
			}
			removeAllChosens();
         }
      });
   }
   
   public void addChoice(String item) {
	   choiceList.add(item);  
   }
   
   public void addChoice(String item, int index) {
	   choiceList.add(item, index);  
   }
   
   public void deselectChoice(int index) {
	   choiceList.deselect(index);  
   }
   
   public String getChoiceItem(int index) {
	   return choiceList.getItem(index);
   }
   
   public int getChoiceItemCount() {
	   return choiceList.getItemCount();
   }
   
   public String[] getChoiceItems() {
	   return choiceList.getItems();
   }
   
   public int getChoiceRows() {
	   return choiceList.getRows();
   }
   
   public int getChoiceSelectedIndex() {
	   return choiceList.getSelectedIndex();
   }
   
   public int[] getChoiceSelectedIndexes() {
	   return choiceList.getSelectedIndexes();
   }
   
   public String getChoiceSelectedItem() {
	   return choiceList.getSelectedItem();
   }
   
   public String[] getChoiceSelectedItems() {
	   return choiceList.getSelectedItems();
   }
   
   public Object[] getChoiceSelectedObjects() {
	   return choiceList.getSelectedObjects();
   }
   
   public int getChoiceVisibleIndex() {
	   return choiceList.getVisibleIndex(); 
   }
   
   public boolean isChoiceIndexSelected(int index) {
	   return choiceList.isIndexSelected(index);
   }
   
   public void makeChoiceVisible(int index) {
	   choiceList.makeVisible(index);
   }
   
   public void removeChoice(int index) {
	   choiceList.remove(index);  
   }
   
   public void removeChoice(String item) {
	   choiceList.remove(item);  
   }
   
   public void removeAllChoices() {
	   choiceList.removeAll();  
   }
   
   public void replaceChoiceItem(String item, int index) {
	   choiceList.replaceItem(item, index);  
   }
   
   public void selectChoice(int index) {
	   choiceList.select(index);  
   }
   
   /**
    * Appends item only when no equal string is found by a linear scan over a snapshot of the
    * chosen items; item must be non-null because equals is called on it.
    */
   public void addChosen(String item) {
	  boolean found = false;
	  String[] values = getChosenItems();
	  if (values != null) {
		 for (int k = 0; k < values.length; k++) {
			if (item.equals(values[k])) {
			   found = true;
			   break;
			}
		 }
		 if (!found)
		 {
			chosenList.add(item);  
		 }
	  }
   }
   /**
    * Unlike the one-argument form, this inserts at index without checking for duplicates.
    */
   public void addChosen(String item, int index) {
	   chosenList.add(item, index);  
   }
   
   public void deselectChosen(int index) {
	   chosenList.deselect(index);  
   }
   
   public String getChosenItem(int index) {
	   return chosenList.getItem(index);
   }
   
   public int getChosenItemCount() {
	   return chosenList.getItemCount();
   }
   
   public String[] getChosenItems() {
	   return chosenList.getItems();
   }
   
   public int getChosenRows() {
	   return chosenList.getRows();
   }
   
   public int getChosenSelectedIndex() {
	   return chosenList.getSelectedIndex();
   }
   
   public int[] getChosenSelectedIndexes() {
	   return chosenList.getSelectedIndexes();
   }
   
   public String getChosenSelectedItem() {
	   return chosenList.getSelectedItem();
   }
   
   public String[] getChosenSelectedItems() {
	   return chosenList.getSelectedItems();
   }
   
   public Object[] getChosenSelectedObjects() {
	   return chosenList.getSelectedObjects();
   }
   
   public int getChosenVisibleIndex() {
	   return chosenList.getVisibleIndex(); 
   }
   
   public boolean isChosenIndexSelected(int index) {
	   return chosenList.isIndexSelected(index);
   }

   public void makeChosenVisible(int index) {
	   chosenList.makeVisible(index);
   }
   
   public void removeChosen(int index) {
	   chosenList.remove(index);  
   }
   
   public void removeChosen(String item) {
	   chosenList.remove(item);  
   }
   
   public void removeAllChosens() {
	   chosenList.removeAll();  
   }
   
   public void replaceChosenItem(String item, int index) {
	   chosenList.replaceItem(item, index);  
   }
   
   public void selectChosen(int index) {
	   chosenList.select(index);  
   }

   /**
    * Keeps the field and both lists in step, so isMultipleMode reports what the lists actually do.
    */
   public void setMultipleMode(boolean b) {
	   multipleMode = b;
	   choiceList.setMultipleMode(multipleMode);
	   chosenList.setMultipleMode(multipleMode);
   }
   
   public boolean isMultipleMode() {
	   return multipleMode;
   }

   public void setRemoveWhenChosen(boolean b) {
	   this.removeWhenChosen = b;
   }
   
   public boolean isRemoveWhenChosen() {
	   return removeWhenChosen;
   }

   /**
    * Places component at cell (gx, gy) spanning gw by gh cells, with the four spacing values
    * mapped to Insets in top, left, bottom, right order. The container must already use
    * GridBagLayout, or the cast throws ClassCastException.
    */
   protected void constrain(Container container, Component component, int gx, int gy, int gw, int gh, int fill, int anchor, double weightx, double weighty, int spacingTop, int spacingLeft, int spacingBottom, int spacingRight) {
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = gx;
      gbc.gridy = gy;
      gbc.gridwidth = gw;
      gbc.gridheight = gh;
      gbc.fill = fill;
      gbc.anchor = anchor;
      gbc.weightx = weightx;
      gbc.weighty = weighty;
      // Insets are only replaced when the spacing sum is positive; the list calls pass four zeros
      // and keep the default zero insets.
      if ((spacingTop + spacingBottom + spacingLeft + spacingRight) > 0) {
	    gbc.insets = new Insets(spacingTop, spacingLeft, spacingBottom, spacingRight);
	  }
      GridBagLayout gbl = (GridBagLayout)container.getLayout();
      gbl.setConstraints(component, gbc);
      container.add(component);
   }

   /**
    * A small demo: a frame holding four choices in multiple-selection mode, so several items can
    * be added in one click.
    */
   public static void main(String[] args) {
		Frame frame  = new Frame();
		ChooserPanel choicePanel = new ChooserPanel();
		choicePanel.setMultipleMode(true);
		choicePanel.addChoice("one");
		choicePanel.addChoice("two");
		choicePanel.addChoice("three");
		choicePanel.addChoice("four");
		frame.add(choicePanel);
		frame.pack();
		frame.setVisible(true);
   }


}
