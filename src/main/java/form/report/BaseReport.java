package form.report;

import com.toedter.calendar.JDateChooser;

import form.BaseForm;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;

import renderer.AmountRenderer;
import renderer.DateRenderer;

/**
 * The base of the report forms: a table loaded by a query, and the formats they share.
 */
public class BaseReport extends BaseForm {

    protected String dateFormat = "MM/dd/yyyy";
    protected SimpleDateFormat sqlDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    protected DateRenderer dateRenderer = new DateRenderer();
    protected AmountRenderer amountRenderer = new AmountRenderer();

    protected ResultSet getResultSet(String sql) {
        return getResultSet(baseEntityManager, sql);
    }

    protected void setFieldProperties(JDateChooser field) {
        field.setDateFormatString(dateFormat);
    }

    /**
     * Puts the table on the system clipboard: the headers, then a line a row, tab separated.
     */
    protected void copyToClipboard() {
        StringBuilder sb = new StringBuilder();
        for (int row = -1; row < baseTable.getRowCount(); row++) {
            for (int column = 0; column < baseTable.getColumnCount(); column++) {
                Object value = row < 0 ? baseTable.getColumnName(column) : baseTable.getValueAt(row, column);
                sb.append(column > 0 ? "\t" : "").append(value == null ? "" : value);
            }
            sb.append("\n");
        }
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(sb.toString()), null);
    }
}
