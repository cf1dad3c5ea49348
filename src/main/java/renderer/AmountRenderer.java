package renderer;

import java.text.DecimalFormat;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows numbers as amounts, right aligned; other values show as they are.
 */
public class AmountRenderer extends DefaultTableCellRenderer {

    private final DecimalFormat format;

    public AmountRenderer() {
        this("#,##0.00");
    }

    protected AmountRenderer(String pattern) {
        format = new DecimalFormat(pattern);
        setHorizontalAlignment(RIGHT);
    }

    @Override
    protected void setValue(Object value) {
        setText(value instanceof Number ? format.format(value) : value == null ? "" : value.toString());
    }
}
