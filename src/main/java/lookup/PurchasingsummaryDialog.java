/*
 * Lists received purchase lines from receiving summaries with status 'A', each with its delivery
 * date, PO and RR numbers, supplier, quantity, currency, rate and cost figures. An optional item
 * code and an optional delivery date range narrow the rows. Dates are turned into yyyy-MM-dd text
 * before being bound as parameters. format sets renderers by the column order of the SELECT list.
 */
package lookup;

import entity.Purchasing;

import java.awt.Frame;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;
import renderer.DateRenderer;
import renderer.QuantityRenderer;

public class PurchasingsummaryDialog extends LookupDialog {

    /**
     * Used only in the constructor, to turn the date bounds into query parameter text.
     */
    SimpleDateFormat sqlDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public PurchasingsummaryDialog(Frame parent, String itemCode, Date fromDate, Date toDate, EntityManager entityManager) {
        super(parent, entityManager);

        setTitle("Purchasing Summary List");

        query.append("SELECT rs.DeliveryDate as 'Date' ");
        query.append(", purchasing.PurchasingNo as 'PO No.' ");
        query.append(", rs.ReceivingNo as 'RR No.' ");
        query.append(", supplierName as 'Supplier' ");
        query.append(", receiving.ReceivedQuantity as 'Qty' ");
        query.append(", rs.Currency as 'Currency' ");
        query.append(", rs.Rate as 'Conversion Rate' ");
        query.append(", receiving.OtherCurrency as 'Cost' ");
        query.append(", receiving.Price as 'Conversion Php' ");
        query.append(", receiving.Amount as 'Total Cost' ");


        query.append("FROM receiving ");
        query.append("JOIN receivingsummary rs ");
        query.append("ON rs.receivingNo = receiving.receivingNo ");
        query.append("JOIN purchasing ");
        query.append("ON purchasing.PurchasingID = receiving.PurchasingID ");
        query.append("JOIN receivingsummary ");
        query.append("ON receivingsummary.receivingNo = receiving.ReceivingNo ");
        query.append("JOIN supplier ");
        query.append("ON supplier.supplierCode = rs.SupplierCode ");
        query.append("JOIN item ");
        query.append("ON item.itemCode = receiving.itemCode ");
        query.append("WHERE rs.status = 'A' ");

        if (itemCode != null) {
            query.append(" AND item.itemCode = ? ");
            queryParameters.add(itemCode);
        }
        if (fromDate != null) {
            // Both bounds are inclusive, and either one may be left null to leave that side open.
            query.append(" AND rs.deliveryDate >= ? ");
            queryParameters.add(sqlDateFormat.format(fromDate));
        }
        if (toDate != null) {
            query.append(" AND rs.deliveryDate <= ? ");
            queryParameters.add(sqlDateFormat.format(toDate));
        }

        // Returns one row per receiving line.
        query.append(" GROUP BY receiving.ReceivingID ");

        System.out.println(query);
        entityClass = Purchasing.class;
    }

    @Override
    protected void format() {
        // Indexes follow the SELECT list: 0 Date, 4 Qty, 6 Conversion Rate, 7 Cost, 8 Conversion
        // Php, 9 Total Cost. The text columns 1 to 3 and 5 keep the default renderer.
        table.getColumnModel().getColumn(0).setCellRenderer(new DateRenderer());
        table.getColumnModel().getColumn(4).setCellRenderer(new QuantityRenderer());
        table.getColumnModel().getColumn(6).setCellRenderer(new AmountRenderer());
        table.getColumnModel().getColumn(7).setCellRenderer(new AmountRenderer());
        table.getColumnModel().getColumn(8).setCellRenderer(new AmountRenderer());
        table.getColumnModel().getColumn(9).setCellRenderer(new AmountRenderer());
        
    }

}
