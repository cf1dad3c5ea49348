/*
 * Exercises the expenses form through its named components. add() presses Add and fills the
 * description, quantity and price fields; Save writes an item row that is checked with SQL; Cancel
 * and Filter change what the table shows. Every read or change of a Swing component goes through
 * edt or run, so it happens on the event thread.
 */
package form.master;

import form.BaseForm;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;
import static support.TestSupport.*;

public class ExpensesMasterTest {

    private BaseForm form;
    private JTable table;

    @Before
    public void setUp() throws Exception {
        reset();
        form = open("Expenses Master");
        table = find(form, "itemTable", JTable.class);
    }

    private JButton button(String name) {
        return find(form, name, JButton.class);
    }

    /**
     * The quantity goes into minimumField, whose value is saved as the Minimum column; a null
     * quantity is how the refusal test leaves it empty.
     */
    private void add(String description, Integer quantity, Double price) throws Exception {
        click(button("addButton"));
        run(() -> {
            find(form, "itemDescField", JTextField.class).setText(description);
            find(form, "minimumField", JFormattedTextField.class).setValue(quantity);
            find(form, "sellingPriceField", JFormattedTextField.class).setValue(price);
        });
    }

    @Test
    public void listsAndAddsExpenseItems() throws Exception {
        assertEquals(1, (int) edt(table::getRowCount));
        assertEquals("OFFICE PAPER", edt(() -> table.getValueAt(0, 0)));

        add("toner", 5, 120.0);
        click(button("saveButton"));

        // The stored description is upper-cased (toner becomes TONER), both units are PCS, the
        // group is EXPENSES, and the new code is E-00002, after the one listed expense.
        assertEquals("TONER,PCS,PCS,EXPENSES,5,120", value("SELECT CONCAT_WS(',', ItemDesc, BuyUnit, UseUnit, ItemGroupCode, Minimum, SellingPrice) FROM item WHERE ItemCode = 'E-00002'"));
        assertEquals(2, (int) edt(table::getRowCount));
        assertFalse(edt(() -> find(form, "itemDescField", JTextField.class).isEnabled()));
    }

    @Test
    public void refusesAMissingQuantityAndCancelDropsTheNewRow() throws Exception {
        add("toner", null, 120.0);
        assertTrue(edt(() -> find(form, "itemDescField", JTextField.class).isEnabled()));
        // clickLater is used rather than click because Save raises a modal message, which
        // message() then reads.
        clickLater(button("saveButton"));
        assertEquals("Value for Quantity cannot be zero", message());
        // Still one expense item, so the refused save wrote nothing.
        assertEquals(1L, value("SELECT COUNT(*) FROM item WHERE ItemGroupCode = 'EXPENSES'"));

        click(button("cancelButton"));
        // Cancel drops the unsaved row, leaving only the seeded one.
        assertEquals(1, (int) edt(table::getRowCount));
        assertTrue(edt(() -> button("addButton").isEnabled()));
    }

    @Test
    public void filtersOnTheComboColumn() throws Exception {
        add("paper clips", 3, 20.0);
        click(button("saveButton"));
        run(() -> {
            find(form, "filterComboBox", JComboBox.class).setSelectedItem("Description");
            find(form, "filterField", JTextField.class).setText("clip");
        });
        click(button("filterButton"));
        assertEquals(1, (int) edt(table::getRowCount));
        assertEquals("PAPER CLIPS", edt(() -> table.getValueAt(0, 0)));

        // the text is looked for in the chosen column only
        run(() -> find(form, "filterComboBox", JComboBox.class).setSelectedItem("Price"));
        click(button("filterButton"));
        // PAPER CLIPS has clip only in its description, so with the Price column chosen no row
        // matches.
        assertEquals(0, (int) edt(table::getRowCount));

        run(() -> find(form, "filterField", JTextField.class).setText(""));
        click(button("filterButton"));
        // Empty filter text brings back both rows, the seeded one and PAPER CLIPS.
        assertEquals(2, (int) edt(table::getRowCount));
    }
}
