/*
 * Tests the deliveries report form on seeded withdrawals plus two added in setUp. Load fills the
 * result table and the quantity and amount totals according to the lookup, status and date
 * filters. Copy puts the rows on the clipboard, and the print buttons open Jasper viewers whose
 * printed texts are checked. Helpers set filters on the event thread, read back the loaded rows,
 * and collect and close every viewer or message a print button raises, so no window lasts into the
 * next step. tearDown disposes the form's window after each test.
 */
package form.report;

import entity.*;

import form.BaseForm;

import com.toedter.calendar.JDateChooser;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.*;

import lookup.BaseLookup;

import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;
import static support.TestSupport.*;

public class DeliveriesTest {

    private BaseForm form;
    private JTable table;

    /** Adds W3 (approved DR of CU1/SM1 at S2 in 2027: 4 BREAD of category C2 at 150, cost 90) and W4 (not a DR). */
    @Before
    public void setUp() throws Exception {
        reset();
        try (Connection c = jdbc()) {
            c.createStatement().execute("INSERT INTO category VALUES ('C2','FOOD')");
            c.createStatement().execute("INSERT INTO itemgroup VALUES ('G2','FOOD',2,'F-','C2')");
            c.createStatement().execute("INSERT INTO item (ItemCode,ItemDesc,ItemSpecs,BrandCode,ItemGroupCode,BuyUnit,UseUnit,Conversion,Cost,Status,CreatedID,CreatedDate)"
                    + " VALUES ('F-00001','BREAD','B-1','B1','G2','PCS','PCS',1,90,'A','ADMIN',NOW())");
            c.createStatement().execute("INSERT INTO withdrawalsummary VALUES ('W3','DR-102','DR','2027-01-15','CU1','SM1','S2','A'),"
                    + "('W4','RS-1','RS','2026-11-10','CU1','SM1','S1','A')");
            // Each amount equals quantity times price: 4 x 150 = 600 and 5 x 300 = 1500.
            c.createStatement().execute("INSERT INTO withdrawal (WithdrawalNo,ItemCode,ReleasedQuantity,Price,Amount)"
                    + " VALUES ('W3','F-00001',4,150,600),('W4','I-00002',5,300,1500)");
        }
        form = open("Deliveries");
        table = find(form, "resultTable", JTable.class);
    }

    @After
    public void tearDown() throws Exception {
        run(() -> SwingUtilities.getWindowAncestor(form).dispose());
    }

    private void pick(String field, Class<?> type, Object key) throws Exception {
        // A null key clears the lookup; each filter case uses this to reset before the next one.
        run(() -> find(form, field, BaseLookup.class).setEntity(key == null ? null : form.getBaseEntityManager().find(type, key)));
    }

    private void set(String status, String from, String to) throws Exception {
        run(() -> {
            find(form, "statusField", JComboBox.class).setSelectedItem(status);
            // A null date leaves that end of the range open.
            find(form, "fromDateField", JDateChooser.class).setDate(from == null ? null : java.sql.Date.valueOf(from));
            find(form, "toDateField", JDateChooser.class).setDate(to == null ? null : java.sql.Date.valueOf(to));
        });
    }

    /** Clicks Load; the System # of the rows, then the Quantity and Amount totals. */
    private String load() throws Exception {
        click(find(form, "Load", JButton.class));
        return edt(() -> {
            String rows = "";
            // Row codes are each followed by a space, so an empty result reads as just the two
            // totals, for example 0.0 0.0.
            for (int i = 0; i < table.getRowCount(); i++) rows += table.getValueAt(i, 0) + " ";
            return rows + find(form, "quantityField", JFormattedTextField.class).getValue() + " "
                    + find(form, "amountField", JFormattedTextField.class).getValue();
        });
    }

    /** Clicks the button, expects that many viewers and returns what each shows, closing them; an empty one's "no pages" box is closed too. */
    private List<JasperPrint> reports(String button, int count) throws Exception {
        // Printing may raise viewers or a message box, so the click does not wait.
        clickLater(find(form, button, JButton.class));
        // The print each viewer shows is reached through the viewer's private viewer and
        // viewerContext fields, opened by reflection.
        Field viewer = JasperViewer.class.getDeclaredField("viewer");
        Field context = JRViewer.class.getDeclaredField("viewerContext");
        viewer.setAccessible(true);
        context.setAccessible(true);
        List<Object> shown = new ArrayList<>();
        // Polls until a pass finds no new window: before starts at -1 so at least one pass runs,
        // and each pass first lets pending events run.
        for (int before = -1; before < shown.size(); ) {
            before = shown.size();
            run(() -> { });
            edt(() -> {
                for (Window w : Window.getWindows()) {
                    if (!w.isShowing()) continue;
                    if (w instanceof JasperViewer) shown.add(((JRViewerController) context.get(viewer.get(w))).getJasperPrint());
                    // A dialog is read as an option pane's message; each window is disposed once
                    // recorded, so later passes do not count it again.
                    if (w instanceof JDialog) shown.add(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage());
                    if (w instanceof JasperViewer || w instanceof JDialog) w.dispose();
                }
                return null;
            });
        }
        // Once the no-pages notice is removed, only JasperPrint objects may remain, so any other
        // message fails the assertion.
        shown.removeIf("The document has no pages."::equals);
        assertTrue(button + ": " + shown, shown.size() == count && shown.stream().allMatch(o -> o instanceof JasperPrint));
        return shown.stream().map(o -> (JasperPrint) o).collect(Collectors.toList());
    }

    /** The texts of the print: all, joined by |, or only those with a key (the totals), joined by a space. */
    private static String text(JasperPrint print, boolean keyed) {
        return print.getPages().stream().flatMap(p -> p.getElements().stream())
                .filter(e -> e instanceof JRPrintText && (!keyed || e.getKey() != null))
                .map(e -> ((JRPrintText) e).getFullText()).collect(Collectors.joining(keyed ? " " : "|"));
    }

    private String totals(String button) throws Exception {
        return text(reports(button, 1).get(0), true);
    }

    @Test
    public void loadsTheDeliveryLinesThatMatchEachFilterWithTheirTotals() throws Exception {
        // Unfiltered, Load lists W1, W2 and W3, with 3 + 2 + 4 = 9 units and 900 + 560 + 600 =
        // 2060; W4 is not a DR.
        assertEquals("W1 W2 W3 9.0 2060.0", load());
        Object[][] lookups = {
            {"siteCodeField", Site.class, "S2", "W3 4.0 600.0"},
            {"customerCodeField", Customer.class, "CU2", "W2 2.0 560.0"},
            {"agentFilter", Salesman.class, "SM1", "W1 W3 7.0 1500.0"},
            {"categoryFilter", Category.class, "C2", "W3 4.0 600.0"},
            {"brandFilter", Brand.class, "B2", "W1 W2 5.0 1460.0"},
            {"itemGroupCodeField", Itemgroup.class, "G2", "W3 4.0 600.0"},
            {"itemCodeField", Item.class, "I-00002", "W1 W2 5.0 1460.0"}};
        // Each lookup is set, loaded and cleared in turn, so every case starts unfiltered; the
        // field name serves as the assertion message.
        for (Object[] c : lookups) {
            pick((String) c[0], (Class<?>) c[1], c[2]);
            assertEquals((String) c[0], c[3], load());
            pick((String) c[0], (Class<?>) c[1], null);
        }
        set("Approved", null, null);
        // Approved keeps W1 and W3 (900 + 600 = 1500); New keeps only W2.
        assertEquals("W1 W3 7.0 1500.0", load());
        set("New", null, null);
        assertEquals("W2 2.0 560.0", load());
        set("All", "2026-11-11", "2026-12-31");
        assertEquals("W2 2.0 560.0", load());
        set("All", null, "2026-11-10");
        // An open start with an end of 2026-11-10 keeps only W1; a start after W3's 2027-01-15
        // leaves nothing.
        assertEquals("W1 3.0 900.0", load());
        set("All", "2027-02-01", null);
        assertEquals("0.0 0.0", load());
    }

    @Test
    public void sortsTheAmountColumnByValue() throws Exception {
        jdbc().createStatement().execute("INSERT INTO withdrawal (WithdrawalNo,ItemCode,ReleasedQuantity,Price,Amount) VALUES ('W1','I-00001',1,80,80)");
        load();
        assertEquals("80.0 560.0 600.0 900.0 ", edt(() -> {
            // One toggle sorts ascending by numeric value; sorted as text, 80.0 would come after
            // 600.0.
            table.getRowSorter().toggleSortOrder(table.getColumn("Amount").getModelIndex());
            String amounts = "";
            // Column 11 is Amount, the last of the twelve headers.
            for (int i = 0; i < table.getRowCount(); i++) amounts += table.getValueAt(i, 11) + " ";
            return amounts;
        }));
    }

    @Test
    public void copiesTheHeadersAndRowsTabSeparated() throws Exception {
        load();
        click(find(form, "Copy", JButton.class));
        String[] lines = ((String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor)).split("\n");
        // Four lines: the header and the three loaded rows W1, W2 and W3; lines[2] is W2, whose
        // agent is empty.
        assertEquals(4, lines.length);
        assertEquals("System #\tDocument #\tCustomer\tDelivery Date\tAgent\tBrand\tDescription\tCatalogue #\tDispatched\tCost\tPrice\tAmount", lines[0]);
        assertEquals("W2\tDR-101\tCUSTOMER TWO\t2026-12-01\t\tZENITH\tSAW\tS-9\t2.0\t200.0\t280.0\t560.0", lines[2]);
    }

    @Test
    public void printsEachReportFromTheLoadedRows() throws Exception {
        load();
        // Print totals 9 units and 2,060.00, the same as Load.
        assertEquals("9 2,060.00", totals("Print"));
        assertEquals("3 900.00 2 560.00 4 600.00 9 2,060.00", totals("Print Monthly"));
        assertEquals("4 600.00 3 900.00 7 1,500.00 2 560.00 2 560.00", totals("Item / Customer"));
        // GPM lines give sales, cost, margin and percent. For W2, 560 - 400 = 160 and 160 / 560 =
        // 28.57%. For SM1's W1 and W3, cost 600 + 4 x 90 = 960 gives 540, or 36.00%. In all, 2,060
        // - 1,360 = 700, or 33.98%. Customer GPM lists the same figures grouped the other way.
        assertEquals("560.00 400.00 160.00 28.57 1,500.00 960.00 540.00 36.00 2,060.00 1,360.00 700.00 33.98", totals("Agent GPM"));
        assertEquals("1,500.00 960.00 540.00 36.00 560.00 400.00 160.00 28.57 2,060.00 1,360.00 700.00 33.98", totals("Customer GPM"));
        // With CU1 picked, the Item / Agent title names CUSTOMER ONE and the totals cover W3 and
        // W1: 4 and 3 units, 7 and 1,500.00.
        pick("customerCodeField", Customer.class, "CU1");
        load();
        JasperPrint agent = reports("Item / Agent", 1).get(0);
        assertEquals("4 600.00 3 900.00 7 1,500.00", text(agent, true));
        assertTrue(text(agent, false).startsWith("Item Volume per Agent - CUSTOMER ONE|"));
    }

    @Test
    public void monthlyVolumeReportsRunTheirOwnQueryWithTheFilters() throws Exception {
        set("All", "2026-01-01", "2027-12-31");
        // A range over 2026 and 2027 yields one print per year, each titled with its year.
        List<JasperPrint> years = reports("Item / Customer Monthly", 2);
        assertTrue(text(years.get(0), false).matches("Item Volume per Customer per Month 2026\\|.*\\|CUSTOMER ONE\\|SAW / S-9\\|.*\\|CUSTOMER TWO\\|SAW / S-9\\|.*"));
        assertTrue(text(years.get(1), false).matches("Item Volume per Customer per Month 2027\\|.*\\|CUSTOMER ONE\\|BREAD / B-1\\|.*"));
        set("New", "2026-01-01", "2027-12-31");
        years = reports("Item / Customer Monthly", 2);
        assertTrue(text(years.get(0), false).matches(".*\\|CUSTOMER TWO\\|SAW / S-9\\|.*") && !text(years.get(0), false).contains("CUSTOMER ONE"));
        // With New, the 2027 print has no text, since W3 there is approved.
        assertEquals("", text(years.get(1), false));

        // W2 has no agent and is shown under (no agent).
        assertTrue(text(reports("Item / Agent Monthly", 1).get(0), false).matches("Item Volume per Agent per Month 2026\\|.*\\|\\(no agent\\)\\|SAW / S-9\\|.*"));
        set("Approved", "2026-01-01", null);
        String approved = text(reports("Item / Agent Monthly", 1).get(0), false);
        assertTrue(approved, approved.matches(".*\\|AGENT ONE\\|SAW / S-9\\|.*") && !approved.contains("no agent"));
        set("Approved", "2027-01-01", null);
        assertTrue(text(reports("Item / Agent Monthly", 1).get(0), false).contains("|AGENT ONE|BREAD / B-1|"));
        // Site S1 excludes W3, which is at S2, leaving an empty print.
        pick("siteCodeField", Site.class, "S1");
        assertEquals("", text(reports("Item / Agent Monthly", 1).get(0), false));
    }
}
