package control;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A table that shows the rows of a result set, one column per result column, named by its label.
 */
public class ResultSetTable extends JTable {

    public void loadResultSet(ResultSet resultSet) {
        loadResultSet(resultSet, true);
    }

    /**
     * Replaces the model with the rows from the cursor's position on. When close is true the
     * result set's statement is closed afterwards; a result set that is kept is left open.
     */
    public void loadResultSet(ResultSet resultSet, boolean close) {
        try {
            ResultSetMetaData metaData = resultSet.getMetaData();
            Object[] labels = new Object[metaData.getColumnCount()];
            final Class[] classes = new Class[labels.length];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = metaData.getColumnLabel(i + 1);
                classes[i] = Class.forName(metaData.getColumnClassName(i + 1));
            }
            // the result columns' classes, so that a sorter orders numbers and dates by value
            DefaultTableModel model = new DefaultTableModel(labels, 0) {
                @Override
                public Class getColumnClass(int column) {
                    return classes[column];
                }

                @Override
                public boolean isCellEditable(int row, int column) {
                    return false;
                }
            };
            while (resultSet.next()) {
                Object[] row = new Object[labels.length];
                for (int i = 0; i < row.length; i++) {
                    row[i] = resultSet.getObject(i + 1);
                }
                model.addRow(row);
            }
            if (close) {
                resultSet.getStatement().close();
            }
            setModel(model);
        } catch (SQLException | ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
