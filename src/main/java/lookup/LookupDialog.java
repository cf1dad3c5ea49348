/*
 * A base dialog that runs a SQL query built by a subclass, shows the rows in a ResultSetTable,
 * narrows them as the user types, and records the chosen rows. A subclass fills query,
 * queryParameters and entityClass in its constructor and may override format. The caller then
 * calls loadData, which loads, formats and filters, and shows the dialog. Enter or a double-click
 * stores the primary key and value lists and hides the dialog; Escape clears them and hides it, so
 * after the dialog closes a null primary key means nothing was chosen.
 */
package lookup;

import common.ReportLoader;

import control.ResultSetTable;

import converter.ItemTypeConverter;

import form.BaseForm;

import java.awt.Frame;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.persistence.EntityManager;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.RowFilter;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import net.sf.jasperreports.engine.JRException;

public class LookupDialog extends BaseDialog {
    
    /**
     * Created on the first filter call and reused on later calls.
     */
    private TableRowSorter sorter;
    /**
     * Value in the primary key column of the lead selected row at confirmation; null after Escape.
     */
    private Object primaryKey;
    private List<Object> primaryKeyList = new ArrayList<>();
    /**
     * Holds the value in the last table column of each selected row, whatever that column is in
     * the subclass's query.
     */
    private List<Object> valueList = new ArrayList<>();
    protected BaseForm baseForm;
    /**
     * When true and baseForm is set, loadData stores the query's result set in baseForm and reuses
     * it on later loads instead of querying again.
     */
    protected boolean bCache = false;
    /**
     * Read only in loadData, so a change takes effect at the next load.
     */
    protected boolean showPrintButton = false;
    
    /**
     * Primary Key getter
     * @return Primary Key
     */
    public Object getPrimaryKey() {
        return primaryKey;
    }


    /**
     *
     * @return List of selected value
     */
    public List<Object> getValueList() {
        return valueList;
    }

    /**
     *
     * @return List of selected primary keys
     */
    public List<Object> getPrimaryKeyList() {
        return primaryKeyList;
    }
    
    /**
     * Column index passed to table.getValueAt when reading keys; defaults to the first column.
     */
    private int primaryKeyIndex = 0;

    /**
     * Set Primary Key Index of query in 0 based integer
     * @param primaryKeyIndex Column Position of the primary key
     */
    public void setPrimaryKeyIndex(int primaryKeyIndex) {
        this.primaryKeyIndex = primaryKeyIndex;
    }

    protected StringBuilder query = new StringBuilder();

    // values bound, in order, to the '?' placeholders of the query
    protected List<Object> queryParameters = new ArrayList<>();
    
    protected Class entityClass;

    /**
     *
     * @return Class returned by the query
     */
    public Class getEntityClass() {
        return entityClass;
    }
    
    private String reportName;
    private EntityManager entityManager;

    /**
     *
     * @param parent Parent Frame
     * @param entityManager EntityManager to be used for the query
     */
    public LookupDialog(Frame parent, EntityManager entityManager) {
        // initComponents must run before the listeners below are attached, because it creates the
        // text field, table and combo.
        super(parent, true);
        initComponents();

        this.entityManager = entityManager;
        
        // The same listener is added to the dialog, text field and table, so Enter and Escape work
        // wherever focus is.
        addKeyListener(keyListener);
        textField.addKeyListener(keyListener);
        table.addKeyListener(keyListener);
        table.addMouseListener(mouseListener);
        // The combo stays hidden until showItemType is called, and filter ignores it while hidden.
        itemTypeCombo.setVisible(false);
        itemTypeCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                filter();
            }
        });
        
        textField.requestFocusInWindow();
    }

    /**
     * item type combo: Inventory or Expenses
     */
    public void showItemType(){
        itemTypeCombo.setVisible(true);
    }
    public void setItemType(String itemType){
        itemTypeCombo.setSelectedItem(itemType);
    }

    /**
     *
     * @return if Print Button is currently visible
     */
    public boolean isShowPrintButton() {
        return showPrintButton;
    }

    /**
     *
     * @param showPrintButton True if you want to enable print button
     */
    public void setShowPrintButton(boolean showPrintButton) {
        this.showPrintButton = showPrintButton;
    }

    /**
     *
     * @return current report jrxml filename
     */
    public String getReportName() {
        return reportName;
    }

    /**
     *
     * @param reportName filename of report jrxml
     */
    public void setReportName(String reportName) {
        this.reportName = reportName;
    }
    
    KeyAdapter keyListener = new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent evt) {
            // Enter with no selected row does nothing, and the dialog stays open.
            if (evt.getKeyCode() == KeyEvent.VK_ENTER && table.getSelectedRow() != -1) {
                primaryKey = table.getValueAt(table.getSelectedRow(), primaryKeyIndex);
                // New lists are assigned rather than cleared, so lists a caller fetched earlier
                // keep their contents.
                primaryKeyList = new ArrayList<>();
                valueList = new ArrayList<>();
                for (int i = 0; i < table.getSelectedRows().length; i++) {
                    primaryKeyList.add(table.getValueAt(table.getSelectedRows()[i], primaryKeyIndex));
                    valueList.add(table.getValueAt(table.getSelectedRows()[i], table.getColumnCount()-1));
                }
                setVisible(false);
            } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                primaryKey = null;
                primaryKeyList = new ArrayList<>();
                valueList = new ArrayList<>();
                setVisible(false);
            }
        }
        
        @Override
        public void keyReleased(KeyEvent evt) {
            if (evt.getSource() instanceof JTextField) {
                // Arrow and page keys released in the text field move focus to the table and
                // replay the key there with a Robot, so the selection moves as if the key had been
                // pressed in the table. If the Robot cannot be created, focus still moves but the
                // selection does not.
                if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN  || evt.getKeyCode() == KeyEvent.VK_PAGE_UP || evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
                    try {
                        table.requestFocus();
                        Robot robot = new Robot();
                        robot.keyPress(evt.getKeyCode());
                        robot.keyRelease(evt.getKeyCode());
                    } catch (Exception e) {
                    }
                } else {
                    // Any other key released in the text field refilters, so the rows follow each
                    // keystroke.
                    filter();
                }
            } else if (evt.getSource() instanceof JTable) {
                // Any non-navigation key released on the table sends focus back to the text field,
                // so typing goes on into the filter.
                if (evt.getKeyCode() != KeyEvent.VK_UP && evt.getKeyCode() != KeyEvent.VK_DOWN  && evt.getKeyCode() != KeyEvent.VK_PAGE_UP && evt.getKeyCode() != KeyEvent.VK_PAGE_DOWN) {
                    textField.requestFocus();
                }
            }
        }
    };
    
    MouseAdapter mouseListener = new MouseAdapter() {
        @Override
        public void mousePressed(MouseEvent evt) {
            // A double-click confirms with the rows selected at the second press, the same way
            // Enter does.
            if (evt.getClickCount() == 2) {
                primaryKey = table.getValueAt(table.getSelectedRow(), primaryKeyIndex);
                primaryKeyList = new ArrayList<>();
                valueList = new ArrayList<>();
                for (int i = 0; i < table.getSelectedRows().length; i++) {
                    primaryKeyList.add(table.getValueAt(table.getSelectedRows()[i], primaryKeyIndex));
                    valueList.add(table.getValueAt(table.getSelectedRows()[i], table.getColumnCount()-1));
                }
                setVisible(false);
            }
        }
    };

    /**
     * The text is split on '&'. Each part is a case-insensitive regular expression that must match
     * some column whose identifier does not start with EXCLUDE, and a row must match every part.
     * "abc&10" keeps rows with abc in one column and 10 in any column. Empty text matches all
     * rows. Characters such as . or * act as patterns; a part that is no valid pattern, such as
     * "(", is matched as plain text.
     */
    private void filter() {
        if (sorter == null) {
            sorter = new TableRowSorter(table.getModel());            
        }

        List<String> list = new ArrayList<String>();
        // An empty field splits to one empty term that matches every row, and split drops trailing
        // empty strings, so "abc&" gives only "abc".
        list.addAll(Arrays.asList(textField.getText().split("&")));
        
        // A visible item type combo adds its selection as one more term every row must match.
        if (itemTypeCombo.isVisible()) {
            list.add(itemTypeCombo.getSelectedItem().toString());
        }
        
        List<RowFilter<Object,Object>> andFilters = new ArrayList<>();
        List<RowFilter<Object,Object>> orFilters = new ArrayList<>();
        for (String item : list) {
            try {
                // Compiling is only a check. The term is used unchanged if it compiles, and is
                // quoted into literal text if it does not.
                Pattern.compile(item);
            } catch (PatternSyntaxException ex) {
                item = Pattern.quote(item);
            }
            for (int j = 0; j < table.getColumnModel().getColumnCount(); j++) {
                if (!table.getColumnModel().getColumn(j).getIdentifier().toString().startsWith("EXCLUDE")) {                
                // regexFilter finds the pattern anywhere in the cell, so "10" also matches "2100".
                // The "(?i)" prefix makes the match case-insensitive.
                orFilters.add(RowFilter.regexFilter("(?i)" + item, j));
                }
            }
            andFilters.add(RowFilter.orFilter(orFilters));
            // The list is emptied so the next term builds its own set of column filters.
            orFilters.clear();
        }
        sorter.setRowFilter(RowFilter.andFilter(andFilters));

        table.setRowSorter(sorter);
        // Selecting the first visible row after each filter lets Enter confirm right away without
        // touching the table.
        if (table.getRowCount() > 0) {
            table.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * Load query data from DB
     */
    public void loadData() {
        // Print button visibility is set from showPrintButton on every load.
        printButton.setVisible(showPrintButton);
        
        if (bCache && baseForm != null && baseForm.getResultSet() != null) {
            try {
                // Moving to the first row and then back places the cursor before the first row, so
                // a forward read starts at row one again.
                baseForm.getResultSet().first();
                baseForm.getResultSet().previous();
                table.loadResultSet(baseForm.getResultSet(), false);
            } catch (SQLException ex) {
            }
        } else {
            boolean closeConnection = false;
            // A transaction is started only if none is active. closeConnection records that this
            // method owns it, so only a transaction begun here is rolled back afterward.
            if (!entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().begin();
                closeConnection = true;
            }

            Connection conn = entityManager.unwrap(Connection.class);
            try {
                PreparedStatement stmt = conn.prepareStatement(query.toString());
                // JDBC parameters are 1-based, so list element i binds to the placeholder at i +
                // 1, in list order.
                for (int i = 0; i < queryParameters.size(); i++) {
                    stmt.setObject(i + 1, queryParameters.get(i));
                }
                // With caching on, the new result set is kept in baseForm so a later load can take
                // the cached branch above.
                if (bCache && baseForm != null) {
                    baseForm.setResultSet(stmt.executeQuery());
                    table.loadResultSet(baseForm.getResultSet(), false);
                } else {
                    table.loadResultSet(stmt.executeQuery());
                }
            } catch (Exception ex) {
                // On any error the message is shown in a dialog, and format and filter still run
                // on whatever the table holds.
                JOptionPane.showMessageDialog(this, ex.getMessage());
            }

            if (closeConnection) {
                entityManager.getTransaction().rollback();
            }
        } 
                
        // Format runs after every load because columns exist only once a result set is loaded;
        // filter then reapplies the current text to the new rows.
        format();
        filter();
    }
    
    /**
     * Hook for subclasses to set renderers and widths by column index; called by loadData after
     * each load.
     */
    protected void format() {
    }
   

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        textField = new JTextField();
        jScrollPane1 = new JScrollPane();
        table = new ResultSetTable();
        itemTypeCombo = new JComboBox<>();
        printButton = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        textField.setName("textField"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // The table starts with no columns and no rows until loadData fills it.
        table.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        table.setName("table"); // NOI18N
        jScrollPane1.setViewportView(table);

        // The combo's choices come from ItemTypeConverter; filter uses the selected item's text as
        // one more search term.
        itemTypeCombo.setModel(new ItemTypeConverter().getModel());
        itemTypeCombo.setName("itemTypeCombo"); // NOI18N

        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 788, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(itemTypeCombo, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textField, GroupLayout.DEFAULT_SIZE, 654, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(printButton)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(textField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(itemTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(printButton))
        );

        pack();
    }

    private void printButtonActionPerformed(ActionEvent evt) {
        
        try {
            // The report gets the table's model, which holds every loaded row and not only the
            // rows left by the current filter.
            ReportLoader.loadReport(reportName, table.getModel());
        } catch (JRException ex) {
            Logger.getLogger(LookupDialog.class.getName()).log(Level.SEVERE, null, ex);
        }        
        
    }


    private JComboBox itemTypeCombo;
    private JScrollPane jScrollPane1;
    private JButton printButton;
    protected ResultSetTable table;
    private JTextField textField;

}
