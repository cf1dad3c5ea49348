/*
 * Tests the item master form against a seeded database: listing order, filtering, adding with a
 * looked-up group, validation, edit and cancel, and deletes guarded by use in transactions. It
 * also covers per-site stock and the stock card, conversion history and withdrawal price dialogs
 * opened from the form's buttons. Extra rows go in with plain SQL before open(), so the form loads
 * them. Modal dialogs and messages are opened with clickLater and then fetched with waitFor or
 * message(), so the click does not block the test thread.
 */
package form.master;

import entity.Brand;
import entity.Itemgroup;

import form.BaseForm;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import lookup.BaseLookup;
import lookup.ConversionDialog;
import lookup.LookupDialog;
import lookup.StockCardDialog;
import lookup.WithdrawalDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import static org.junit.Assert.*;
import static support.TestSupport.*;

public class ItemMasterTest {

    private BaseForm form;
    private JTable table;

    /** A failed test leaves no window (or modal message holding a click) to the next. */
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    @Before
    public void setUp() throws Exception {
        // Every open window is disposed before the database reset, so find and waitFor only see
        // what this test opens.
        run(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
        reset();
    }

    /**
     * Tests that insert rows do so before calling this, so the form's table includes them.
     */
    private void open() throws Exception {
        form = support.TestSupport.open("Item Master");
        table = find(form, "itemTable", JTable.class);
    }

    private JButton button(String text) {
        return find(form, text, JButton.class);
    }

    private JTextField field(String name) {
        return find(form, name, JTextField.class);
    }

    private void select(int row) throws Exception {
        run(() -> table.setRowSelectionInterval(row, row));
    }

    private Object cell(JTable t, int row, int column) throws Exception {
        return edt(() -> t.getValueAt(row, column));
    }

    private static void key(Component c, int code) throws Exception {
        // The key is sent as KEY_PRESSED with no character; Enter and Escape on the tables and
        // dialogs are driven this way here.
        run(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED)));
    }

    /**
     * The button is clicked without waiting because the dialog is modal; once waitFor returns the
     * shown dialog, its component named table is returned for reading.
     */
    private <T extends LookupDialog> JTable dialog(String button, Class<T> type) throws Exception {
        clickLater(button(button));
        return find(waitFor(type), "table", JTable.class);
    }

    private static void sql(String statement) throws Exception {
        try (java.sql.Connection c = jdbc()) {
            c.createStatement().execute(statement);
        }
    }

    /** An approved withdrawal of another item, which no list of I-00002 may show. */
    private static void otherWithdrawal() throws Exception {
        // W1 takes 1 unit of I-00001 at 150; the tests expect it to stay at 150 and never appear
        // in I-00002's lists.
        sql("INSERT INTO withdrawal (WithdrawalNo,ItemCode,ReceivedQuantity,Conversion,Price) VALUES ('W1','I-00001',1,1,150)");
    }

    private double stock(int row) throws Exception {
        // Reads the quantity in column 1 of the per-site stock table, through Number so any
        // numeric column type works.
        return ((Number) cell(find(form, "resultSetTable", JTable.class), row, 1)).doubleValue();
    }

    @Test
    public void listsInventoryItemsInOrderAndShowsTheSelectedOne() throws Exception {
        // The three added items join the two seeded ones. ZZZ in group BREADS is expected first,
        // then the rest by description and then specs, so NAIL N-1 comes before NAIL N-2.
        sql("INSERT INTO item (ItemCode,ItemDesc,ItemSpecs,BrandCode,ItemGroupCode,BuyUnit,UseUnit,Conversion,Status,CreatedID,CreatedDate) VALUES"
                + " ('I-00003','NAIL','N-2','B1','G1','PCS','PCS',1,'A','ADMIN',NOW()),('I-00004','NAIL','N-1','B1','G1','PCS','PCS',1,'A','ADMIN',NOW()),"
                + " ('I-00005','ZZZ','Z','B1','BREADS','PCS','PCS',1,'A','ADMIN',NOW())");
        open();
        assertEquals(5, (int) edt(table::getRowCount));
        String[] expected = {"ZZZ Z", "HAMMER H-1", "NAIL N-1", "NAIL N-2", "SAW S-9"};
        for (int i = 0; i < 5; i++) assertEquals(expected[i], cell(table, i, 2) + " " + cell(table, i, 3));
        // Selecting the last row fills the detail fields from that item.
        select(4);
        assertEquals("SAW", edt(() -> field("itemDescField").getText()));
        assertEquals("S-9", edt(() -> field("itemSpecsField").getText()));
    }

    @Test
    public void filterKeepsMatchingRowsAndEmptyTextShowsAll() throws Exception {
        open();
        // Lower-case saw matches SAW; the empty text afterward brings back both seeded items.
        run(() -> field("filterField").setText("saw"));
        click(button("Filter"));
        assertEquals(1, (int) edt(table::getRowCount));
        assertEquals("SAW", cell(table, 0, 2));
        run(() -> field("filterField").setText(""));
        click(button("Filter"));
        assertEquals(2, (int) edt(table::getRowCount));
    }

    @Test
    public void addsAnItemWithTheGroupSeriesCodeAndPieces() throws Exception {
        open();
        click(button("Add"));
        BaseLookup group = find(form, "itemGroupCodeField", BaseLookup.class);
        clickLater(find(group, "lookupButton", JButton.class));
        LookupDialog lookup = waitFor(LookupDialog.class);
        JTextField text = find(lookup, "textField", JTextField.class);
        run(() -> {
            text.setText("hard");
            // Setting the text alone does not filter; the dialog filters on a key release, so one
            // is dispatched after hard is set.
            text.dispatchEvent(new KeyEvent(text, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_D, 'd'));
        });
        // Enter on the filtered table picks its row into the group field, here G1.
        key(find(lookup, "table", JTable.class), KeyEvent.VK_ENTER);
        assertEquals("G1", edt(() -> ((Itemgroup) group.getEntity()).getItemGroupCode()));
        run(() -> find(form, "brandCodeField", BaseLookup.class).setEntity(form.getBaseEntityManager().find(Brand.class, "B1")));
        run(() -> field("itemDescField").setText("chisel"));
        click(button("Save"));
        // I-00003 follows the seeded I-00001 and I-00002, the description is stored upper-cased,
        // and the last value checks that CreatedDate was stamped within the last hour.
        assertEquals("I-00003 PCS PCS ADMIN G1 B1 true", value("SELECT CONCAT_WS(' ',ItemCode,BuyUnit,UseUnit,CreatedID,ItemGroupCode,BrandCode,"
                + "IF(CreatedDate > NOW() - INTERVAL 1 HOUR,'true','false')) FROM item WHERE ItemDesc = 'CHISEL'"));
        // After the save, the new item is the selected table row.
        assertEquals("CHISEL", edt(() -> table.getValueAt(table.getSelectedRow(), 2)));
    }

    @Test
    public void addRefusesAMissingGroupOrDescription() throws Exception {
        open();
        click(button("Add"));
        run(() -> field("itemDescField").setText("chisel"));
        // Save shows a modal message, so it is clicked without waiting and message() reads the
        // text.
        clickLater(button("Save"));
        assertEquals("Value required for Item Group.", message());
        run(() -> {
            find(form, "itemGroupCodeField", BaseLookup.class).setEntity(form.getBaseEntityManager().find(Itemgroup.class, "G1"));
            find(form, "brandCodeField", BaseLookup.class).setEntity(form.getBaseEntityManager().find(Brand.class, "B1"));
            field("itemDescField").setText("");
        });
        clickLater(button("Save"));
        assertEquals("Value required for Item Description", message());
        // The count stays at three, so neither refused save added a row.
        assertEquals(3L, ((Number) value("SELECT COUNT(*) FROM item")).longValue());
    }

    @Test
    public void editSavesTheChangeAndCancelRestoresTheRow() throws Exception {
        open();
        select(0);
        click(button("Edit"));
        run(() -> field("itemDescField").setText("claw hammer"));
        click(button("Save"));
        // The edit stamps the signed-in user and an update date; UpdatedDate IS NOT NULL yields 1.
        assertEquals("CLAW HAMMER ADMIN 1", value("SELECT CONCAT_WS(' ',ItemDesc,UpdatedID,UpdatedDate IS NOT NULL) FROM item WHERE ItemCode = 'I-00001'"));
        select(1);
        click(button("Edit"));
        run(() -> field("itemDescField").setText("drill"));
        // Cancel must restore the table cell and the field and leave the database row as it was,
        // so all three still read SAW.
        click(button("Cancel"));
        assertEquals("SAW", cell(table, 1, 2));
        assertEquals("SAW", edt(() -> field("itemDescField").getText()));
        assertEquals("SAW", value("SELECT ItemDesc FROM item WHERE ItemCode = 'I-00002'"));
    }

    @Test
    public void deletesAnUnusedItemButKeepsAUsedOne() throws Exception {
        open();
        select(0);
        // I-00001 is in no transaction, so it is deleted and one row remains.
        click(button("Delete"));
        assertNull(value("SELECT ItemCode FROM item WHERE ItemCode = 'I-00001'"));
        assertEquals(1, (int) edt(table::getRowCount));
        select(0);
        // I-00002 is referenced by PO1-1 and RR1, so the delete is refused with a message naming
        // them, and the row stays in both the table and the database.
        clickLater(button("Delete"));
        assertEquals("Item is being used in transaction(s): PO1-1 & RR1", message());
        assertEquals("I-00002", value("SELECT ItemCode FROM item WHERE ItemCode = 'I-00002'"));
        assertEquals(1, (int) edt(table::getRowCount));
    }

    @Test
    public void showsTheStockPerSite() throws Exception {
        open();
        select(1);
        // Selecting an item is enough to fill the per-site stock table; no button is pressed.
        JTable stock = find(form, "resultSetTable", JTable.class);
        assertEquals("BRANCH", cell(stock, 0, 0));
        assertEquals(0, stock(0), 0);
        assertEquals("MAIN WAREHOUSE", cell(stock, 1, 0));
        assertEquals(72, stock(1), 0);
    }

    @Test
    public void stockCardBalanceMatchesTheStock() throws Exception {
        // Another item's withdrawal is added so the card must filter by item, showing only
        // I-00002's two movements.
        otherWithdrawal();
        open();
        select(1);
        JTable card = dialog("View Stock Card", StockCardDialog.class);
        assertEquals(2, (int) edt(card::getRowCount));
        assertEquals("RR1 Received W1 Withdrawn", cell(card, 0, 2) + " " + cell(card, 0, 3) + " " + cell(card, 1, 2) + " " + cell(card, 1, 3));
        assertEquals("MAIN WAREHOUSE", cell(card, 1, 1));
        // The running balance in column 5 of the last card line must equal the MAIN WAREHOUSE
        // stock, so the card and the stock table agree.
        assertEquals(stock(1), ((Number) cell(card, 1, 5)).doubleValue(), 0);
        // Escape closes the modal card before the test ends.
        key(card, KeyEvent.VK_ESCAPE);
    }

    @Test
    public void listsTheConversionHistory() throws Exception {
        open();
        select(1);
        JTable history = dialog("View Conversion History", ConversionDialog.class);
        assertEquals(1, (int) edt(history::getRowCount));
        assertEquals("I-00002 50.0", cell(history, 0, 0) + " " + cell(history, 0, 5));
        key(history, KeyEvent.VK_ESCAPE);
    }

    @Test
    public void updatesThePriceOfThePickedWithdrawals() throws Exception {
        otherWithdrawal();
        open();
        select(1);
        click(button("Edit"));
        // The new price is 320; after saving, the withdrawal price dialog is opened from its
        // button.
        run(() -> find(form, "sellingPriceField", javax.swing.JFormattedTextField.class).setValue(320L));
        click(button("Save"));
        String prices = "SELECT GROUP_CONCAT(CONCAT_WS(' ',Price,UpdatedID) ORDER BY WithdrawalID) FROM withdrawal";
        // In the first pass the dialog is dismissed with Escape, and the prices stay as seeded:
        // 300 and 280 for I-00002 and 150 for the other item.
        key(dialog("Update Transaction Price", WithdrawalDialog.class), KeyEvent.VK_ESCAPE);
        // An empty run lets the events queued by the key finish before the database is read.
        run(() -> { });
        assertEquals("300,280,150", value(prices));
        JTable withdrawals = dialog("Update Transaction Price", WithdrawalDialog.class);
        assertEquals(2, (int) edt(withdrawals::getRowCount));
        // In the second pass both listed withdrawals are selected, and Enter sets them to 320
        // stamped ADMIN, while the other item's 150 line is left alone.
        run(() -> withdrawals.setRowSelectionInterval(0, 1));
        key(withdrawals, KeyEvent.VK_ENTER);
        run(() -> { });
        assertEquals("320 ADMIN,320 ADMIN,150", value(prices));

        // with nobody signed in, a change stamps no one
        common.LoginInfo.signIn("NOBODY");
        entity.Withdrawal unsigned = new entity.Withdrawal();
        unsigned.addUpdateListener();
        unsigned.setPrice(1d);
        assertNull(unsigned.getUpdatedID());
    }

    @Test
    public void savingAppliesADuePrice() throws Exception {
        // A new (N) price for I-00001 that took effect a day ago.
        sql("INSERT INTO itemprice (ItemCode,Price,EffectivityDate,Status) VALUES ('I-00001',175,NOW() - INTERVAL 1 DAY,'N')");
        open();
        select(0);
        click(button("Edit"));
        // Saving with no change applies the due price: SellingPrice becomes 175 and the price
        // row's status turns to A.
        click(button("Save"));
        assertEquals(175.0, ((Number) value("SELECT SellingPrice FROM item WHERE ItemCode = 'I-00001'")).doubleValue(), 0);
        assertEquals("A", value("SELECT Status FROM itemprice"));
    }

    @Test
    public void statusComboShowsAndSetsTheStatusAfterAStockCard() throws Exception {
        open();
        select(0);
        JComboBox status = find(form, "statusField", JComboBox.class);
        // The stored status A shows as Approved.
        assertEquals("Approved", edt(status::getSelectedItem));
        // A stock card is opened and closed first, so the combo is checked after that dialog has
        // run.
        key(dialog("View Stock Card", StockCardDialog.class), KeyEvent.VK_ESCAPE);
        click(button("Edit"));
        run(() -> status.setSelectedItem("Cancelled"));
        click(button("Save"));
        // Cancelled is stored as C; leaving the row and selecting it again shows Cancelled.
        assertEquals("C", value("SELECT Status FROM item WHERE ItemCode = 'I-00001'"));
        select(1);
        select(0);
        assertEquals("Cancelled", edt(status::getSelectedItem));
    }
}
