/*
 * Shows a filterable list of delivery lines in a Swing window and hands that data to printable
 * reports. The lookups, date choosers and status box feed two paths. Load builds a SQL text from
 * them, fills resultTable through the inherited getResultSet, sets column renderers and recomputes
 * the quantity and amount totals. The monthly buttons instead copy the same filters into a
 * parameter map for ReportLoader. The other report buttons and Copy work on whatever resultTable
 * holds from the last Load. The EntityManager made during component setup is shared with the base
 * class and with every report call that takes one.
 */
package form.report;

import common.ReportLoader;

import entity.Brand;
import entity.Category;
import entity.Customer;
import entity.Item;
import entity.Itemgroup;
import entity.Salesman;
import entity.Site;

import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;

import renderer.QuantityRenderer;

/**
 * Report window over delivery records. It relies on inherited members that are not declared here:
 * dateFormat, sqlDateFormat, dateRenderer, amountRenderer, getResultSet, copyToClipboard and
 * setFieldProperties.
 */
public class Deliveries extends BaseReport {
    /**
     * Formats a Date as its four-digit calendar year only. The monthly handlers use this text to
     * compare the years of the two date bounds and, parsed with Integer.valueOf, as loop bounds.
     * SimpleDateFormat keeps internal state, so this shared instance must be used from one thread
     * at a time, which here is the event handlers.
     */
    SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

    /**
     * Builds the components first, because resultTable and entityManager are null until
     * initComponents assigns them, and the two setters below pass those references to the base
     * class.
     */
    public Deliveries() {
        initComponents();
        setBaseTable(resultTable);
        setBaseEntityManager(entityManager);

        Calendar date = Calendar.getInstance();
        date.setTime(new Date());
        date.set(Calendar.DAY_OF_MONTH, 1);

        date.set(Calendar.HOUR_OF_DAY, 0);

        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);

        date.add(Calendar.DAY_OF_MONTH, -1);
        date.set(Calendar.DAY_OF_MONTH, 1);

        // Both date choosers go through the inherited setFieldProperties after creation; their
        // display format was already set from dateFormat during component setup.
        setFieldProperties(fromDateField);
        setFieldProperties(toDateField);
    }

    /**
     * Sums the Dispatched column (index 8) and the Amount column (index 11) over every row of
     * resultTable and shows the results in quantityField and amountField. For two rows with 5 and
     * 3 dispatched and amounts 100.00 and 60.50, quantity becomes 8 and amount 160.50, shown as
     * "8" and "160.50". With no rows both stay 0 and show as "0" and "0.00". Cells are read
     * through the table view, so sorting rows by a header leaves the totals unchanged.
     */
    private void refreshTotal() {
        double quantity = 0;
        double amount = 0;

        if (resultTable.getRowCount() > 0) {
            for (int i = 0; i < resultTable.getRowCount(); i++) {
                // The casts unbox each cell, so every cell in columns 8 and 11 must hold a
                // non-null Double. The indices follow the column order of the SELECT built in the
                // Load handler and must move with it.
                quantity = quantity + (Double) resultTable.getValueAt(i, 8);
                amount = amount + (Double) resultTable.getValueAt(i, 11);
            }
        }

        // Sets numeric values rather than text, so each field's NumberFormatter applies its own
        // pattern.
        quantityField.setValue(quantity);
        amountField.setValue(amount);
    }

    /**
     * Creates every component, wires each button to its handler and lays out the window with a
     * GroupLayout. From top to bottom it places the site lookup, then the column of lookups beside
     * the status box and the two date choosers, then the button row, the scrollable result table
     * and the totals line. Called once from the constructor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Outside a GUI designer this opens a new EntityManagerFactory for the persistence unit
        // named "PU" and takes one EntityManager from it; at design time the field stays null.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        jScrollPane1 = new javax.swing.JScrollPane();
        resultTable = new control.ResultSetTable();
        copyButton = new javax.swing.JButton();
        loadButton = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        fromDateField = new com.toedter.calendar.JDateChooser();
        toDateField = new com.toedter.calendar.JDateChooser();
        statusField = new javax.swing.JComboBox<>();
        jLabel4 = new javax.swing.JLabel();
        customerCodeField = new lookup.BaseLookup();
        jLabel3 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        itemGroupCodeField = new lookup.BaseLookup();
        jLabel6 = new javax.swing.JLabel();
        itemCodeField = new lookup.BaseLookup();
        amountField = new javax.swing.JFormattedTextField();
        jLabel7 = new javax.swing.JLabel();
        itemCustomerButton = new javax.swing.JButton();
        quantityField = new javax.swing.JFormattedTextField();
        jLabel8 = new javax.swing.JLabel();
        printAgentGPM = new javax.swing.JButton();
        customerGPMButton = new javax.swing.JButton();
        itemAgentButton = new javax.swing.JButton();
        siteCodeField = new lookup.BaseLookup();
        jLabel9 = new javax.swing.JLabel();
        agentFilter = new lookup.BaseLookup();
        jLabel10 = new javax.swing.JLabel();
        categoryFilter = new lookup.BaseLookup();
        jLabel11 = new javax.swing.JLabel();
        brandFilter = new lookup.BaseLookup();
        jLabel12 = new javax.swing.JLabel();
        printButton = new javax.swing.JButton();
        printMonthlyButton = new javax.swing.JButton();
        itemCustomerMonthlyButton = new javax.swing.JButton();
        itemAgentMonthlyButton = new javax.swing.JButton();

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Clicking a column header sorts the view only; refreshTotal reads view rows, and its sums
        // do not depend on order.
        resultTable.setAutoCreateRowSorter(true);
        // Starts with no rows and no columns; the real columns appear only when the Load handler
        // calls loadResultSet.
        resultTable.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {

                },
                new String [] {

                }
        ));
        resultTable.setName("resultTable"); // NOI18N
        jScrollPane1.setViewportView(resultTable);

        // Mnemonics give keyboard shortcuts C, L, P and M, used with the look-and-feel's modifier
        // key, to Copy, Load, Print and Print Monthly; the other buttons have none.
        copyButton.setMnemonic('C');
        copyButton.setText("Copy");
        copyButton.setName("copyButton");
        // Each listener forwards its event to the matching private handler on the Swing event
        // thread, so a long query or report run blocks the window until it returns.
        copyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copyButtonActionPerformed(evt);
            }
        });

        loadButton.setMnemonic('L');
        loadButton.setText("Load");
        loadButton.setName("loadButton"); // NOI18N
        loadButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadButtonActionPerformed(evt);
            }
        });

        jLabel1.setText("Delivery Date From:");
        jLabel1.setName("jLabel1"); // NOI18N

        // Both choosers display dates with the inherited dateFormat pattern, while the queries
        // format the same dates with sqlDateFormat, so the display and SQL formats can change
        // independently.
        fromDateField.setDateFormatString(dateFormat);
        fromDateField.setName("fromDateField"); // NOI18N

        toDateField.setDateFormatString(dateFormat);
        toDateField.setName("toDateField"); // NOI18N

        // The handlers compare the selected entry against the literal strings "Approved" and
        // "New"; any other entry, such as "All", adds no status filter. Renaming an entry here
        // must be matched in those comparisons.
        statusField.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "All", "Approved", "New" }));
        statusField.setName("statusField"); // NOI18N

        jLabel4.setText("Status:");
        jLabel4.setName("jLabel4"); // NOI18N

        customerCodeField.setFilter(" ");
        // Each lookup is bound to an entity type here, and the handlers cast getEntity() to that
        // same type, so changing a lookup type without changing its casts raises a
        // ClassCastException.
        customerCodeField.setLookupType(lookup.BaseLookup.LookupType.Customer);
        customerCodeField.setName("customerCodeField"); // NOI18N

        jLabel3.setText("Customer:");
        jLabel3.setName("jLabel3"); // NOI18N

        jLabel2.setText("To:");
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel5.setText("Item:");
        jLabel5.setName("jLabel5"); // NOI18N

        itemGroupCodeField.setLookupType(lookup.BaseLookup.LookupType.Itemgroup);
        itemGroupCodeField.setName("itemGroupCodeField"); // NOI18N

        jLabel6.setText("Group:");
        jLabel6.setName("jLabel6"); // NOI18N

        itemCodeField.setLookupType(lookup.BaseLookup.LookupType.Item);
        itemCodeField.setName("itemCodeField"); // NOI18N

        // The amount total always shows two decimals with grouping, e.g. 1234.5 as "1,234.50".
        amountField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        amountField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        amountField.setName("amountField"); // NOI18N

        jLabel7.setText("Amount:");
        jLabel7.setName("jLabel7"); // NOI18N

        itemCustomerButton.setText("Item / Customer");
        itemCustomerButton.setName("itemCustomerButton"); // NOI18N
        itemCustomerButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itemCustomerButtonActionPerformed(evt);
            }
        });

        // The quantity total shows at most two decimals and drops trailing zeros, e.g. 12.0 as
        // "12" and 12.5 as "12.5".
        quantityField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.##"))));
        quantityField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        quantityField.setName("quantityField"); // NOI18N

        jLabel8.setText("Quantity:");
        jLabel8.setName("jLabel8"); // NOI18N

        printAgentGPM.setText("Agent GPM");
        printAgentGPM.setName("printAgentGPM"); // NOI18N
        printAgentGPM.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printAgentGPMActionPerformed(evt);
            }
        });

        customerGPMButton.setText("Customer GPM");
        customerGPMButton.setName("customerGPMButton"); // NOI18N
        customerGPMButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                customerGPMButtonActionPerformed(evt);
            }
        });

        itemAgentButton.setText("Item / Agent");
        itemAgentButton.setName("itemAgentButton"); // NOI18N
        itemAgentButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itemAgentButtonActionPerformed(evt);
            }
        });

        siteCodeField.setFilter(" ");
        siteCodeField.setLookupType(lookup.BaseLookup.LookupType.Site);
        siteCodeField.setName("siteCodeField"); // NOI18N

        jLabel9.setText("Site:");
        jLabel9.setName("jLabel9"); // NOI18N

        agentFilter.setFilter(" ");
        agentFilter.setLookupType(lookup.BaseLookup.LookupType.Salesman);
        agentFilter.setName("agentFilter"); // NOI18N

        jLabel10.setText("Agent:");
        jLabel10.setName("jLabel10"); // NOI18N

        categoryFilter.setLookupType(lookup.BaseLookup.LookupType.Category);
        categoryFilter.setName("categoryFilter"); // NOI18N

        jLabel11.setText("Category:");
        jLabel11.setName("jLabel11"); // NOI18N

        brandFilter.setLookupType(lookup.BaseLookup.LookupType.Brand);
        brandFilter.setName("brandFilter"); // NOI18N

        jLabel12.setText("Brand:");
        jLabel12.setName("jLabel12"); // NOI18N

        printButton.setMnemonic('P');
        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N
        printButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        printMonthlyButton.setMnemonic('M');
        printMonthlyButton.setText("Print Monthly");
        printMonthlyButton.setName("printMonthlyButton"); // NOI18N
        printMonthlyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printMonthlyButtonActionPerformed(evt);
            }
        });

        itemCustomerMonthlyButton.setText("Item / Customer Monthly");
        itemCustomerMonthlyButton.setName("itemCustomerMonthlyButton"); // NOI18N
        itemCustomerMonthlyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itemCustomerMonthlyButtonActionPerformed(evt);
            }
        });

        itemAgentMonthlyButton.setText("Item / Agent Monthly");
        itemAgentMonthlyButton.setName("itemAgentMonthlyButton"); // NOI18N
        itemAgentMonthlyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itemAgentMonthlyButtonActionPerformed(evt);
            }
        });

        // Horizontally, the totals line sits at the right edge and the buttons form one row. Below
        // them the table is stacked over the filter block: labels, lookups, a 30-pixel gap, then
        // the status and date column, which stretches to fill the remaining width.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel8)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(quantityField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(52, 52, 52)
                                .addComponent(jLabel7)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(amountField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(loadButton)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(copyButton)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(printButton)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(printMonthlyButton)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(itemCustomerButton)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(itemCustomerMonthlyButton)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(itemAgentButton)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(itemAgentMonthlyButton)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(printAgentGPM)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(customerGPMButton))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(jScrollPane1)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(12, 12, 12)
                                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                                        .addComponent(jLabel6)
                                                                        .addComponent(jLabel5)
                                                                        .addComponent(jLabel3)
                                                                        .addComponent(jLabel9)
                                                                        .addComponent(jLabel10)
                                                                        .addComponent(jLabel11)
                                                                        .addComponent(jLabel12))
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                        .addComponent(itemCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, 299, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(itemGroupCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, 299, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(customerCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, 300, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(siteCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, 300, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(agentFilter, javax.swing.GroupLayout.PREFERRED_SIZE, 300, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(categoryFilter, javax.swing.GroupLayout.PREFERRED_SIZE, 299, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(brandFilter, javax.swing.GroupLayout.PREFERRED_SIZE, 299, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                                .addGap(30, 30, 30)
                                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                        .addComponent(jLabel4, javax.swing.GroupLayout.Alignment.TRAILING)
                                                                        .addComponent(jLabel2, javax.swing.GroupLayout.Alignment.TRAILING)
                                                                        .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.TRAILING))
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                                        .addComponent(fromDateField, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(toDateField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(statusField, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                                .addContainerGap())))
        );
        // Gives the six lookups listed here one shared width, which is the widest preferred width
        // among them.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {agentFilter, categoryFilter, customerCodeField, itemCodeField, itemGroupCodeField, siteCodeField});

        // Vertically, the site lookup sits alone at the top, then the status and date rows run
        // beside the customer, agent, category, brand, group and item rows. Only the result table
        // grows beyond its preferred height of 172 when the window is taller.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(siteCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel9))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                        .addComponent(statusField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel4))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                        .addComponent(fromDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel1))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(jLabel2)
                                                        .addComponent(toDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(customerCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel3))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(agentFilter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel10))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(categoryFilter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel11))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(jLabel12)
                                                        .addComponent(brandFilter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                        .addComponent(jLabel6)
                                                        .addComponent(itemGroupCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                        .addComponent(jLabel5)
                                                        .addComponent(itemCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(loadButton)
                                        .addComponent(copyButton)
                                        .addComponent(itemCustomerButton)
                                        .addComponent(printAgentGPM)
                                        .addComponent(customerGPMButton)
                                        .addComponent(itemAgentButton)
                                        .addComponent(printButton)
                                        .addComponent(printMonthlyButton)
                                        .addComponent(itemCustomerMonthlyButton)
                                        .addComponent(itemAgentMonthlyButton))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 172, Short.MAX_VALUE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(amountField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel7)
                                        .addComponent(quantityField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel8))
                                .addContainerGap())
        );
        // Each label gets the same height as the field beside it, so the label text lines up with
        // its field.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {customerCodeField, jLabel3});
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {fromDateField, jLabel1});
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel2, toDateField});
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel4, statusField});
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {itemCodeField, jLabel5});
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {itemGroupCodeField, jLabel6});
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel9, siteCodeField});
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {agentFilter, jLabel10});
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {categoryFilter, jLabel11});
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {brandFilter, jLabel12});

        // Sizes the window to the preferred sizes computed by the layout.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Delegates straight to the inherited copyToClipboard with no arguments.
     */
    private void copyButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_copyButtonActionPerformed
    {//GEN-HEADEREND:event_copyButtonActionPerformed
        copyToClipboard();
}//GEN-LAST:event_copyButtonActionPerformed

    /**
     * Builds one SQL statement from fixed text plus one clause per filled filter, runs it through
     * the inherited getResultSet and loads the rows into resultTable. Each returned row covers one
     * withdrawal number, item code, withdrawal price and receiving price, with quantities and
     * amounts summed over its withdrawal rows. Renderers and totals are applied after the load
     * because the table has no columns until loadResultSet has filled it.
     */
    private void loadButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_loadButtonActionPerformed
    {//GEN-HEADEREND:event_loadButtonActionPerformed
        StringBuilder sb = new StringBuilder();

        sb.append("   SELECT withdrawal.WithdrawalNo 'System #' ");
        sb.append("         ,withdrawalsummary.DocumentNo 'Document #' ");
        sb.append("         ,CustomerName 'Customer' ");
        sb.append("         ,DeliveryDate 'Delivery Date' ");
        sb.append("         ,SalesmanName 'Agent' ");
        sb.append("         ,BrandName 'Brand' ");
        sb.append("         ,ItemDesc 'Description' ");
        sb.append("         ,ItemSpecs 'Catalogue #' ");
        // Groups whose ReleasedQuantity values are all null give 0 here instead of null, so the
        // Dispatched column never holds null.
        sb.append("         ,ifnull(SUM(ReleasedQuantity),0) 'Dispatched' ");
        sb.append("         ,item.cost 'Cost' ");
        sb.append("         ,withdrawal.Price 'Price' ");
        // Amount is summed over the withdrawal rows in each group, so two withdrawal rows of the
        // same item and price on one document show as a single line.
        sb.append("         ,SUM(withdrawal.Amount) AS 'Amount' ");
        sb.append("     FROM withdrawal");
        sb.append("     JOIN withdrawalsummary");
        sb.append("       ON withdrawalsummary.WithdrawalNo = withdrawal.WithdrawalNo ");
        // The left join keeps withdrawal rows that have no matching receiving row. receiving.Price
        // is also a group key, so one item sold at one price but drawn from receipts at different
        // prices splits into separate lines.
        sb.append("LEFT JOIN receiving ");
        sb.append("       ON receiving.ReceivingID = withdrawal.ReceivingID ");
        // The inner joins to item, itemgroup, brand, customer and site drop any withdrawal whose
        // codes find no row in those tables, so such a line never appears in the result.
        sb.append("     JOIN item");
        sb.append("       ON item.ItemCode = withdrawal.ItemCode ");
        sb.append("     JOIN itemgroup ");
        sb.append("       ON itemgroup.ItemGroupCode = item.ItemGroupCode ");
        sb.append("     JOIN brand ");
        sb.append("       ON brand.BrandCode = item.BrandCode ");
        sb.append("     JOIN customer");
        sb.append("       ON customer.CustomerCode = withdrawalsummary.CustomerCode ");
        sb.append("     JOIN site");
        sb.append("       ON site.SiteCode = withdrawalsummary.SiteCode ");
        // Left join so that deliveries without a salesman still appear, with an empty Agent
        // column.
        sb.append("LEFT JOIN salesman ");
        sb.append("       ON salesman.SalesmanCode = withdrawalsummary.SalesmanCode ");
        // Only summaries of type 'DR' are read. Because this WHERE is always present, every
        // optional filter below can begin with AND.
        sb.append("    WHERE withdrawalsummary.TypeCode = 'DR' ");

        // <editor-fold defaultstate="collapsed" desc="Filter">
        if (statusField.getSelectedItem().equals("Approved")) {
            // "Approved" maps to status 'A' and "New" to 'N'; any other selection, including
            // "All", leaves status unfiltered.
            sb.append("  AND withdrawalsummary.Status = 'A' ");
        } else if (statusField.getSelectedItem().equals("New")) {
            sb.append("  AND withdrawalsummary.Status = 'N' ");
        }

        // Each filter adds its clause only when its lookup holds an entity, so an empty lookup
        // means no restriction. The code value is placed between single quotes as a SQL string
        // literal.
        if (siteCodeField.getEntity() != null) {
            sb.append("  AND withdrawalsummary.SiteCode = '").append(((Site)siteCodeField.getEntity()).getSiteCode()).append("' ");
        }

        if (customerCodeField.getEntity() != null) {
            sb.append("  AND withdrawalsummary.CustomerCode = '").append(((Customer)customerCodeField.getEntity()).getCustomerCode()).append("' ");
        }

        // Both date bounds are inclusive and formatted with the inherited sqlDateFormat; either
        // may be left empty for an open-ended range.
        if (fromDateField.getDate() != null) {
            sb.append("  AND DeliveryDate >= '").append(sqlDateFormat.format(fromDateField.getDate())).append("' ");
        }

        if (toDateField.getDate() != null) {
            sb.append("  AND DeliveryDate <= '").append(sqlDateFormat.format(toDateField.getDate())).append("' ");
        }

        // All filters are joined with AND. An item filter combined with a group filter that does
        // not contain that item returns no rows.
        if (itemGroupCodeField.getEntity() != null) {
            sb.append("  AND item.ItemGroupCode = '").append(((Itemgroup)itemGroupCodeField.getEntity()).getItemGroupCode()).append("' ");
        }

        if (itemCodeField.getEntity() != null) {
            sb.append("  AND item.ItemCode = '").append(((Item)itemCodeField.getEntity()).getItemCode()).append("' ");
        }

        // Category filtering goes through the item's group, matching items whose itemgroup row
        // carries the chosen CategoryCode.
        if (categoryFilter.getEntity() != null) {
            sb.append("  AND itemgroup.CategoryCode = '").append(((Category)categoryFilter.getEntity()).getCategoryCode()).append("' ");
        }

        if (brandFilter.getEntity() != null) {
            sb.append("  AND brand.BrandCode = '").append(((Brand)brandFilter.getEntity()).getBrandCode()).append("' ");
        }

        // Once an agent is chosen, rows with no salesman drop out, because their SalesmanCode
        // cannot equal the selected code.
        if (agentFilter.getEntity() != null) {
            sb.append("  AND withdrawalsummary.SalesmanCode = '").append(((Salesman)agentFilter.getEntity()).getSalesManCode()).append("' ");
        }
        // </editor-fold>

        sb.append(" GROUP BY withdrawal.WithdrawalNo, item.ItemCode, withdrawal.Price, receiving.Price ");
        // Sorts by delivery date, then system number, then item description; this is the row order
        // until a header sort changes the view.
        sb.append(" ORDER BY DeliveryDate, withdrawal.WithdrawalNo, ItemDesc ");

        // The full SQL text, including the filter values, is written to standard output on every
        // Load.
        System.out.println(sb.toString());

        // The column renderers and totals below depend on this load having built the twelve
        // columns in SELECT order.
        resultTable.loadResultSet(getResultSet(sb.toString()));
        // Indices follow the SELECT list: 3 is Delivery Date, 8 Dispatched, 9 Cost, 10 Price and
        // 11 Amount. Adding or reordering a selected column shifts these indices and
        // refreshTotal's.
        resultTable.getColumnModel().getColumn(3).setCellRenderer(dateRenderer);
        resultTable.getColumnModel().getColumn(8).setCellRenderer(new QuantityRenderer());
        resultTable.getColumnModel().getColumn(9).setCellRenderer(amountRenderer);
        resultTable.getColumnModel().getColumn(10).setCellRenderer(amountRenderer);
        resultTable.getColumnModel().getColumn(11).setCellRenderer(amountRenderer);
        // Recomputes the totals from the freshly loaded rows.
        refreshTotal();
}//GEN-LAST:event_loadButtonActionPerformed

    /**
     * Passes the current table model, so the report prints exactly the rows last loaded, not a
     * fresh query using the current filters. Before any Load the model has no columns.
     */
    private void itemCustomerButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_itemCustomerButtonActionPerformed
    {//GEN-HEADEREND:event_itemCustomerButtonActionPerformed
        try {
            ReportLoader.loadReport("CustomerItemVolume", resultTable.getModel());
        } catch (JRException ex) {
            // Report errors reach the user as a dialog showing only the exception message.
            JOptionPane.showMessageDialog(this, ex.getMessage());
        }
}//GEN-LAST:event_itemCustomerButtonActionPerformed

    /**
     * Follows the same table-model pattern as the item/customer report, with the report named
     * "AgentGPM" and the same error dialog.
     */
    private void printAgentGPMActionPerformed(ActionEvent evt)//GEN-FIRST:event_printAgentGPMActionPerformed
    {//GEN-HEADEREND:event_printAgentGPMActionPerformed
        try {
            ReportLoader.loadReport("AgentGPM", resultTable.getModel());
        } catch (JRException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
        }
}//GEN-LAST:event_printAgentGPMActionPerformed

    /**
     * Also reads the loaded table model, so filters changed since the last Load are not reflected
     * in this report.
     */
    private void customerGPMButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_customerGPMButtonActionPerformed
    {//GEN-HEADEREND:event_customerGPMButtonActionPerformed
        try {
            ReportLoader.loadReport("CustomerGPM", resultTable.getModel());
        } catch (JRException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
        }
}//GEN-LAST:event_customerGPMButtonActionPerformed

    /**
     * Uses the four-argument loadReport with a parameter map, the table model and the shared
     * EntityManager. The map holds only the selected customer's name under "customer" and stays
     * empty when no customer is chosen. Other filters reach the report only through the rows
     * already loaded.
     */
    private void itemAgentButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_itemAgentButtonActionPerformed
    {//GEN-HEADEREND:event_itemAgentButtonActionPerformed
        try {
            HashMap map = new HashMap();
            // The cast matches the Customer lookup type set on this field during component setup.
            Customer customer = (Customer)customerCodeField.getEntity();
            if(customer != null)
                map.put("customer", customer.getCustomerName());
            ReportLoader.loadReport("AgentItemVolume", map, resultTable.getModel(), entityManager);
        } catch (JRException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
        }
}//GEN-LAST:event_itemAgentButtonActionPerformed

    /**
     * Prints the loaded rows with no parameter map. Unlike the item reports, a failure here is
     * written to the log at SEVERE level instead of being shown in a dialog.
     */
    private void printButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_printButtonActionPerformed
    {//GEN-HEADEREND:event_printButtonActionPerformed
        try {
            ReportLoader.loadReport("Deliveries", null, resultTable.getModel(), entityManager);
        } catch (JRException ex) {
            Logger.getLogger(Deliveries.class.getName()).log(Level.SEVERE, null, ex);
        }
}//GEN-LAST:event_printButtonActionPerformed

    /**
     * Same as Print, with the report named "DeliveriesMonthly" and the same logging on failure.
     */
    private void printMonthlyButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_printMonthlyButtonActionPerformed
    {//GEN-HEADEREND:event_printMonthlyButtonActionPerformed
        try {
            ReportLoader.loadReport("DeliveriesMonthly", null, resultTable.getModel(), entityManager);
        } catch (JRException ex) {
            Logger.getLogger(Deliveries.class.getName()).log(Level.SEVERE, null, ex);
        }
}//GEN-LAST:event_printMonthlyButtonActionPerformed

    /**
     * Sends no table model. Instead it copies every filter into a parameter map and passes that
     * map with the EntityManager, then runs the report once for each calendar year the date range
     * covers.
     */
    private void itemCustomerMonthlyButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_itemCustomerMonthlyButtonActionPerformed
    {//GEN-HEADEREND:event_itemCustomerMonthlyButtonActionPerformed
        try {
            // Every key is put even when its filter is empty, with null as the value, so the map
            // always has the same ten keys before "year" is added.
            HashMap map = new HashMap();

            // <editor-fold defaultstate="collapsed" desc="Filter">
            if (statusField.getSelectedItem().equals("Approved")) {
                // The status goes in as a boxed Character here, not as the quoted text used in the
                // Load query.
                map.put("status", 'A');
            } else if (statusField.getSelectedItem().equals("New")) {
                map.put("status", 'N');
            } else {
                map.put("status", null);
            }

            if (siteCodeField.getEntity() != null) {
                map.put("siteCode", ((Site)siteCodeField.getEntity()).getSiteCode());
            } else {
                map.put("siteCode", null);
            }

            if (customerCodeField.getEntity() != null) {
                map.put("customerCode", ((Customer)customerCodeField.getEntity()).getCustomerCode());
            } else {
                map.put("customerCode", null);
            }

            if (fromDateField.getDate() != null) {
                // Dates go in as text formatted by sqlDateFormat, not as Date objects.
                map.put("fromDate", sqlDateFormat.format(fromDateField.getDate()));
            } else {
                map.put("fromDate", null);
            }

            if (toDateField.getDate() != null) {
                map.put("toDate", sqlDateFormat.format(toDateField.getDate()));
            } else {
                map.put("toDate", null);
            }

            if (itemGroupCodeField.getEntity() != null) {
                map.put("itemGroupCode", ((Itemgroup)itemGroupCodeField.getEntity()).getItemGroupCode());
            } else {
                map.put("itemGroupCode", null);
            }

            if (itemCodeField.getEntity() != null) {
                map.put("itemCode", ((Item)itemCodeField.getEntity()).getItemCode());
            } else {
                map.put("itemCode", null);
            }

            if (categoryFilter.getEntity() != null) {
                map.put("categoryCode", ((Category)categoryFilter.getEntity()).getCategoryCode());
            } else {
                map.put("categoryCode", null);
            }

            if (brandFilter.getEntity() != null) {
                map.put("brandCode", ((Brand)brandFilter.getEntity()).getBrandCode());
            } else {
                map.put("brandCode", null);
            }

            if (agentFilter.getEntity() != null) {
                map.put("salesmanCode", ((Salesman)agentFilter.getEntity()).getSalesManCode());
            } else {
                map.put("salesmanCode", null);
            }
            // </editor-fold>

            int k = 0;
            // one report per year when the date range spans several years
            if (fromDateField.getDate() != null 
                    && toDateField.getDate() != null 
                    && !yearFormat.format(fromDateField.getDate()).equals(yearFormat.format(toDateField.getDate()))) {

                // Example: from a date in year N to a date in year N+2 gives fromYear N and toYear
                // N+2, and the loop runs the report three times with year N, N+1 and N+2. Only the
                // calendar year counts, so a range that crosses one New Year runs twice.
                int fromYear = Integer.valueOf(yearFormat.format(fromDateField.getDate()));
                int toYear = Integer.valueOf(yearFormat.format(toDateField.getDate()));

                // The toYear + 1 bound makes the loop include toYear itself.
                for(int year = fromYear; year < toYear + 1; year++) {
                    map.put("year", year);
                    // The same map is reused for each call with only "year" overwritten; the date
                    // bounds stay the full range in every run.
                    ReportLoader.loadReport("CustomerItemVolumePerMonth", map, entityManager);
                }
            } else {
                if (fromDateField.getDate() != null) {
                    // Reached when both dates fall in the same year or at least one is empty. The
                    // year comes from the from date, or from the current clock when there is no
                    // from date, even if a to date is set.
                    map.put("year", Integer.valueOf(yearFormat.format(fromDateField.getDate())));
                } else {
                    map.put("year", Integer.valueOf(yearFormat.format(new Date())));
                }
                
                // A single run for that one year.
                ReportLoader.loadReport("CustomerItemVolumePerMonth", map, entityManager);
            }

        } catch (JRException ex) {
            // Failures are logged at SEVERE. Because the catch sits outside the loop, a failure
            // partway through a multi-year run skips the remaining years.
            Logger.getLogger(Deliveries.class.getName()).log(Level.SEVERE, null, ex);
        }
}//GEN-LAST:event_itemCustomerMonthlyButtonActionPerformed

    /**
     * Builds the same ten filter entries as the customer monthly handler and sends them, with the
     * EntityManager, to one "AgentItemVolumeMonthly" report. Unlike that handler it always makes a
     * single run, and it stores "year" as the String from yearFormat rather than an Integer.
     */
    private void itemAgentMonthlyButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_itemAgentMonthlyButtonActionPerformed
    {//GEN-HEADEREND:event_itemAgentMonthlyButtonActionPerformed
        try {
            HashMap map = new HashMap();

            // <editor-fold defaultstate="collapsed" desc="Filter">
            if (statusField.getSelectedItem().equals("Approved")) {
                // Same status mapping as the customer monthly handler: 'A', 'N', or null for
                // "All".
                map.put("status", 'A');
            } else if (statusField.getSelectedItem().equals("New")) {
                map.put("status", 'N');
            } else {
                map.put("status", null);
            }

            if (siteCodeField.getEntity() != null) {
                map.put("siteCode", ((Site)siteCodeField.getEntity()).getSiteCode());
            } else {
                map.put("siteCode", null);
            }

            if (customerCodeField.getEntity() != null) {
                map.put("customerCode", ((Customer)customerCodeField.getEntity()).getCustomerCode());
            } else {
                map.put("customerCode", null);
            }

            if (fromDateField.getDate() != null) {
                map.put("fromDate", sqlDateFormat.format(fromDateField.getDate()));
            } else {
                map.put("fromDate", null);
            }

            if (fromDateField.getDate() != null) {
                // Takes the year of the from date, or of the current clock when no from date is
                // set; a to date in a later year does not change it.
                map.put("year", yearFormat.format(fromDateField.getDate()));
            } else {
                map.put("year", yearFormat.format(new Date()));
            }
            if (toDateField.getDate() != null) {
                map.put("toDate", sqlDateFormat.format(toDateField.getDate()));
            } else {
                map.put("toDate", null);
            }

            if (itemGroupCodeField.getEntity() != null) {
                map.put("itemGroupCode", ((Itemgroup)itemGroupCodeField.getEntity()).getItemGroupCode());
            } else {
                map.put("itemGroupCode", null);
            }

            if (itemCodeField.getEntity() != null) {
                map.put("itemCode", ((Item)itemCodeField.getEntity()).getItemCode());
            } else {
                map.put("itemCode", null);
            }

            if (categoryFilter.getEntity() != null) {
                map.put("categoryCode", ((Category)categoryFilter.getEntity()).getCategoryCode());
            } else {
                map.put("categoryCode", null);
            }

            if (brandFilter.getEntity() != null) {
                map.put("brandCode", ((Brand)brandFilter.getEntity()).getBrandCode());
            } else {
                map.put("brandCode", null);
            }

            if (agentFilter.getEntity() != null) {
                map.put("salesmanCode", ((Salesman)agentFilter.getEntity()).getSalesManCode());
            } else {
                map.put("salesmanCode", null);
            }
            // </editor-fold>

            ReportLoader.loadReport("AgentItemVolumeMonthly", map, entityManager);
        } catch (JRException ex) {
            // Errors are logged at SEVERE and not shown to the user.
            Logger.getLogger(Deliveries.class.getName()).log(Level.SEVERE, null, ex);
        }
}//GEN-LAST:event_itemAgentMonthlyButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private lookup.BaseLookup agentFilter;
    /**
     * Shows the Amount total written by refreshTotal.
     */
    private javax.swing.JFormattedTextField amountField;
    private lookup.BaseLookup brandFilter;
    private lookup.BaseLookup categoryFilter;
    private javax.swing.JButton copyButton;
    private lookup.BaseLookup customerCodeField;
    private javax.swing.JButton customerGPMButton;
    /**
     * Opened during component setup, handed to the base class in the constructor and passed to
     * every report call that takes an EntityManager.
     */
    private javax.persistence.EntityManager entityManager;
    private com.toedter.calendar.JDateChooser fromDateField;
    private javax.swing.JButton itemAgentButton;
    private javax.swing.JButton itemAgentMonthlyButton;
    private lookup.BaseLookup itemCodeField;
    private javax.swing.JButton itemCustomerButton;
    private javax.swing.JButton itemCustomerMonthlyButton;
    private lookup.BaseLookup itemGroupCodeField;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton loadButton;
    private javax.swing.JButton printAgentGPM;
    private javax.swing.JButton printButton;
    private javax.swing.JButton printMonthlyButton;
    /**
     * Shows the Dispatched total written by refreshTotal.
     */
    private javax.swing.JFormattedTextField quantityField;
    /**
     * Holds the rows of the last Load. The totals and every report button that passes getModel()
     * read from it.
     */
    private control.ResultSetTable resultTable;
    private lookup.BaseLookup siteCodeField;
    /**
     * Holds "All", "Approved" or "New"; the handlers test the selected entry by string equality.
     */
    private javax.swing.JComboBox statusField;
    private com.toedter.calendar.JDateChooser toDateField;
    // End of variables declaration//GEN-END:variables
}
