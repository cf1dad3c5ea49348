/*
 * Tests the lookup dialogs on their own and through the lookup fields of two forms. A field's
 * button opens a modal LookupDialog, typing filters its rows on key release, Enter or a
 * double-click picks the selected row into the field, and Escape closes without a pick. Dialogs
 * built directly are filled by load, which calls loadData on the event thread. The helpers touch
 * Swing components directly, so callers wrap them in edt or run.
 */
package lookup;

import entity.Customer;
import entity.Item;

import form.BaseForm;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static java.awt.event.KeyEvent.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static support.TestSupport.*;

public class LookupTest {

    private EntityManager em;

    @Before
    public void setUp() throws Exception {
        reset();
        // Dialogs built in these tests read through this entity manager from the PU unit.
        em = Persistence.createEntityManagerFactory("PU").createEntityManager();
    }

    @After
    public void tearDown() throws Exception {
        // Every window, including dialogs left showing, is disposed, so the next test's waitFor
        // finds only its own dialog.
        run(() -> asList(Window.getWindows()).forEach(Window::dispose));
    }

    private static void key(Component c, int id, int code) {
        // The event goes straight to the component with no character set, so only the key code
        // matters.
        c.dispatchEvent(new KeyEvent(c, id, System.currentTimeMillis(), 0, code, CHAR_UNDEFINED));
    }

    /** Column col of the rows the dialog shows. */
    private static List<Object> column(LookupDialog d, int col) {
        List<Object> values = new ArrayList<>();
        for (int r = 0; r < d.table.getRowCount(); r++) values.add(d.table.getValueAt(r, col));
        return values;
    }

    /** Types text into the dialog's field (the filter runs on key release); the codes shown. */
    private static List<Object> type(LookupDialog d, String text) {
        JTextField field = find(d, "textField", JTextField.class);
        field.setText(text);
        // A release of a plain letter key runs the filter on the text set just before.
        key(field, KEY_RELEASED, VK_A);
        return column(d, 0);
    }

    /** Clicks the lookup field's button and returns the dialog it shows. */
    private static LookupDialog show(Component form, String field) throws Exception {
        clickLater(find(find(form, field, BaseLookup.class), "lookupButton", JButton.class));
        return waitFor(LookupDialog.class);
    }

    private <T extends LookupDialog> T load(T dialog) throws Exception {
        return edt(() -> {
            // loadData fills the table from the dialog's query and runs on the event thread
            // because it changes a Swing table.
            dialog.loadData();
            return dialog;
        });
    }

    @Test
    public void lookupFieldsFilterPickAndCancel() throws Exception {
        BaseForm form = open("Deliveries");
        BaseLookup customer = find(form, "customerCodeField", BaseLookup.class);
        LookupDialog d = show(form, "customerCodeField");
        // Empty text shows all customers, and & requires every term, in any case: cust&TWO keeps
        // CU2, while one&two matches nothing.
        assertEquals(asList("CU1", "CU2"), edt(() -> type(d, "")));
        assertEquals(asList("CU2"), edt(() -> type(d, "cust&TWO")));
        assertEquals(asList(), edt(() -> type(d, "one&two")));
        run(() -> {
            type(d, "two");
            // Enter picks the filtered row: the field holds CU2 and shows its name in its first
            // component, and the dialog is disposed.
            key(d.table, KEY_PRESSED, VK_ENTER);
        });
        assertEquals("CU2", edt(() -> ((Customer) customer.getEntity()).getCustomerCode()));
        assertEquals("CUSTOMER TWO", edt(() -> ((JTextField) customer.getComponent(0)).getText()));
        assertFalse(edt(d::isDisplayable));

        LookupDialog cancelled = show(form, "customerCodeField");
        run(() -> {
            type(cancelled, "one");
            // Escape after filtering to one leaves the earlier pick, CU2, in place.
            key(cancelled.table, KEY_PRESSED, VK_ESCAPE);
        });
        assertEquals("CU2", edt(() -> ((Customer) customer.getEntity()).getCustomerCode()));

        LookupDialog items = show(form, "itemCodeField");
        assertTrue(items instanceof ItemDialog);
        run(() -> {
            type(items, "saw");
            // A MOUSE_PRESSED with a click count of 2 acts as a double-click and picks I-00002.
            items.table.dispatchEvent(new MouseEvent(items.table, MouseEvent.MOUSE_PRESSED,
                    System.currentTimeMillis(), 0, 1, 1, 2, false));
        });
        assertEquals("I-00002", edt(() -> ((Item) find(form, "itemCodeField", BaseLookup.class).getEntity()).getItemCode()));

        // the item panel's group field never offers BREADS (Deliveries' group field does)
        LookupDialog allGroups = show(form, "itemGroupCodeField");
        assertTrue(edt(() -> type(allGroups, "")).contains("BREADS"));
        run(() -> key(allGroups.table, KEY_PRESSED, VK_ESCAPE));
        BaseForm master = open("Item Master");
        click(find(master, "addButton", JButton.class));
        LookupDialog groups = show(master, "itemGroupCodeField");
        List<Object> codes = edt(() -> type(groups, ""));
        assertTrue(codes.contains("G1") && !codes.contains("BREADS"));
        run(() -> key(groups.table, KEY_PRESSED, VK_ESCAPE));
    }

    @Test
    public void everyLookupTypeListsAndFindsItsEntity() throws Exception {
        BaseForm form = open("Deliveries");
        BaseLookup field = find(form, "brandFilter", BaseLookup.class);
        // One field is switched through every lookup type; each must list rows, and Enter must
        // return an entity whose class's simple name equals the type's name.
        for (BaseLookup.LookupType type : BaseLookup.LookupType.values()) {
            run(() -> field.setLookupType(type));
            LookupDialog d = show(form, "brandFilter");
            assertTrue(type + " lists no rows", edt(() -> d.table.getRowCount()) > 0);
            run(() -> key(d.table, KEY_PRESSED, VK_ENTER));
            assertEquals(type.name(), edt(() -> field.getEntity().getClass().getSimpleName()));
        }
    }

    @Test
    public void itemDialogWithASiteShowsAvailableAndUnit() throws Exception {
        try (Statement s = jdbc().createStatement()) {
            // not approved: ignored; approved at S2: counts there only
            s.execute("INSERT INTO receivingsummary VALUES ('RR2','SUP1','S1','2026-11-06','USD',50,'N'),"
                    + "('RR3','SUP1','S2','2026-11-07','USD',50,'A')");
            s.execute("INSERT INTO receiving (ReceivingNo,ItemCode,ReceivedQuantity,ReceivingConversion) VALUES "
                    + "('RR2','I-00002',5,12),('RR3','I-00002',2,12)");
        }
        // With a site, the dialog adds Available and Unit columns, 8 in all; without one it has 6,
        // with Expiry at index 5.
        ItemDialog s1 = load(new ItemDialog(null, "S1", null, em));
        assertEquals(8, s1.table.getColumnCount());
        assertEquals("Available", s1.table.getColumnName(5));
        assertEquals("Unit", s1.table.getColumnName(6));
        // HAMMER, SAW: received 10 x 12 approved, withdrawn 3 x 12 approved (W2 is new, returns ignored)
        assertEquals(asList("I-00001", "I-00002"), column(s1, 0));
        // At S1, 10 x 12 = 120 received minus 3 x 12 = 36 withdrawn gives 84, and RR2 adds nothing
        // because it is not approved; at S2 only RR3 counts, 2 x 12 = 24.
        assertEquals(asList(0.0, 84.0), column(s1, 5));
        assertEquals(asList("PIECES", "PIECES"), column(s1, 6));
        assertEquals(asList(0.0, 24.0), column(load(new ItemDialog(null, "S2", null, em)), 5));

        ItemDialog noSite = load(new ItemDialog(null, null, em));
        assertEquals(6, noSite.table.getColumnCount());
        assertEquals("Expiry", noSite.table.getColumnName(5));
    }

    @Test
    public void purchasingDialogListsLinesWithABalance() throws Exception {
        try (Statement s = jdbc().createStatement()) {
            s.execute("INSERT INTO purchasing (PurchasingNo,ItemCode,OrderQuantity,ReceivedQuantity) VALUES ('PO1','I-00001',5,5)");
        }
        // Lists PO lines of supplier SUP1 at site S1 that still have a balance; PO1's I-00001
        // line, with 5 of 5 received, drops out.
        PurchasingDialog d = load(new PurchasingDialog(null, "SUP1", "S1", em));
        assertEquals(asList("PO1"), column(d, 1));
        assertEquals(asList("I-00002"), column(d, 2));
        assertEquals(asList("BOX"), column(d, 5));
        assertEquals(asList(10.0), column(d, 6));
        // A null supplier and site apply no filter; site S2 or supplier SUP2 finds nothing.
        assertEquals(1, load(new PurchasingDialog(null, null, null, em)).table.getRowCount());
        assertEquals(0, load(new PurchasingDialog(null, "SUP1", "S2", em)).table.getRowCount());
        assertEquals(0, load(new PurchasingDialog(null, "SUP2", null, em)).table.getRowCount());
    }

    @Test
    public void purchasingSummaryDialogListsReceivingsByItemAndDate() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        try (Statement s = jdbc().createStatement()) {
            s.execute("INSERT INTO receivingsummary VALUES ('RR4','SUP1','S1','2026-11-05','USD',50,'A')");
            s.execute("INSERT INTO receiving (ReceivingNo,PurchasingID,ItemCode,ReceivedQuantity) VALUES ('RR4',1,'I-00002',4)");
        }
        // The range 2026-11-01 to 2026-11-05 lists RR4, dated 2026-11-05, so the end date is
        // inclusive.
        PurchasingsummaryDialog d = load(new PurchasingsummaryDialog(null, "I-00002", f.parse("2026-11-01"), f.parse("2026-11-05"), em));
        // each delivery is a row of its own
        assertEquals(asList("RR1", "RR4"), column(d, 2));
        assertEquals(asList("PO1", "PO1"), column(d, 1));
        assertEquals(asList("SUPPLIER ONE", "SUPPLIER ONE"), column(d, 3));
        assertEquals(asList(10.0, 4.0), column(d, 4));
        // A start of 2026-11-06 or an end of 2026-11-04 drops both rows, and I-00001 gets no rows
        // at all.
        assertEquals(0, load(new PurchasingsummaryDialog(null, "I-00002", f.parse("2026-11-06"), null, em)).table.getRowCount());
        assertEquals(0, load(new PurchasingsummaryDialog(null, "I-00002", null, f.parse("2026-11-04"), em)).table.getRowCount());
        assertEquals(0, load(new PurchasingsummaryDialog(null, "I-00001", null, null, em)).table.getRowCount());
    }

    @Test
    public void lookupDialogFilterKindComboAndKeys() throws Exception {
        // A bare dialog with a hand-built query: codes, a Kind column, searchable names and a
        // column whose name starts with EXCLUDE.
        LookupDialog d = new LookupDialog(null, em);
        d.query.append("SELECT 'A1' AS Code, 'Inventory' AS Kind, 'red apple' AS Name, 'pear' AS EXCLUDENote ")
                .append("UNION ALL SELECT 'B2', 'Expenses', 'green pear', 'apple' ")
                .append("UNION ALL SELECT 'C3', 'Inventory', 'red pear', 'x'");
        load(d);
        // key events reach only a showing component: show it without blocking
        run(() -> {
            d.setModal(false);
            d.setVisible(true);
        });
        assertEquals(asList("A1", "B2", "C3"), edt(() -> type(d, "")));
        // Down in the text field moves the selection one row, and no further
        run(() -> key(find(d, "textField", JTextField.class), KEY_RELEASED, VK_DOWN));
        // The sleep gives the Down handling time to finish before the selection is read.
        Thread.sleep(1500);
        assertEquals(1, (int) edt(d.table::getSelectedRow));
        // A1 has red in its name but pear only in its EXCLUDE column, so only C3 matches.
        assertEquals(asList("C3"), edt(() -> type(d, "RED&pear")));
        // B2's apple is only in an EXCLUDE column
        assertEquals(asList("A1"), edt(() -> type(d, "apple")));
        // green is in B2's name but apple only in its EXCLUDE column, so nothing matches.
        assertEquals(asList(), edt(() -> type(d, "green&apple")));

        run(() -> {
            // setItemType keeps only rows whose Kind equals the chosen type: Expenses keeps B2,
            // then Inventory keeps A1 and C3 in place of the earlier choice.
            d.showItemType();
            d.setItemType("Expenses");
        });
        assertEquals(asList("B2"), edt(() -> type(d, "")));
        run(() -> d.setItemType("Inventory"));
        assertEquals(asList("A1", "C3"), edt(() -> column(d, 0)));

        run(() -> {
            d.table.setRowSelectionInterval(0, 1);
            key(d.table, KEY_PRESSED, VK_ENTER);
        });
        // After a multi-row Enter, getPrimaryKey gives the first selected code, the lists hold
        // each picked row's code and EXCLUDENote value, and the dialog hides.
        assertEquals("A1", d.getPrimaryKey());
        assertEquals(asList("A1", "C3"), d.getPrimaryKeyList());
        assertEquals(asList("pear", "x"), d.getValueList());
        assertFalse(d.isVisible());
        run(() -> {
            d.setVisible(true);
            key(d.table, KEY_PRESSED, VK_ESCAPE);
        });
        assertFalse(d.isVisible());
        // Escape hides the dialog and clears the key and both lists, even after an earlier pick.
        assertNull(d.getPrimaryKey());
        assertTrue(d.getPrimaryKeyList().isEmpty() && d.getValueList().isEmpty());
    }
}
