/*
 * Table cell renderer that shows any java.util.Date, including its SQL subclasses, as
 * month/day/year. Null shows as blank, and any other value shows its toString.
 */
package renderer;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows dates as MM/dd/yyyy.
 */
public class DateRenderer extends DefaultTableCellRenderer {

    /**
     * Each renderer has its own format instance, used only where this renderer paints.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");

    @Override
    protected void setValue(Object value) {
        setText(value instanceof Date ? format.format(value) : value == null ? "" : value.toString());
    }
}
