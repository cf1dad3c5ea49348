/*
 * Builds a parameterized query for withdrawal lines joined to their summaries and items, in
 * delivery date then withdrawal number order, and formats the result columns by position. Site and
 * customer are each optional equality conditions. The caller's filter is spliced in as raw SQL.
 * The picked row maps to a Withdrawal entity.
 */
package lookup;

import entity.Withdrawal;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;
import renderer.DateRenderer;
import renderer.QuantityRenderer;

/**
 * Lookup of withdrawal lines, the withdrawal id first, optionally for one site and one customer.
 */
public class WithdrawalDialog extends LookupDialog {

    public WithdrawalDialog(Frame parent, String siteCode, boolean bCache, String customerCode, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        // Passed on as given to the LookupDialog field.
        this.bCache = bCache;

        setTitle("Withdrawal List");

        query.append("SELECT WithdrawalID 'ID' ");
        query.append(", withdrawal.WithdrawalNo 'System #' ");
        query.append(", DocumentNo 'Document #' ");
        query.append(", DeliveryDate 'Date' ");
        query.append(", CustomerName 'Customer' ");
        query.append(", ItemDesc 'Description' ");
        query.append(", ReleasedQuantity 'Quantity' ");
        query.append(", withdrawal.Price 'Price' ");
        query.append("FROM withdrawal ");
        query.append("JOIN withdrawalsummary ON withdrawalsummary.WithdrawalNo = withdrawal.WithdrawalNo ");
        query.append("JOIN item ON item.ItemCode = withdrawal.ItemCode ");
        // LEFT JOIN keeps withdrawals without a customer; their Customer cell is null.
        query.append("LEFT JOIN customer ON customer.CustomerCode = withdrawalsummary.CustomerCode ");
        query.append("WHERE 1 = 1 ");
        if (siteCode != null) {
            // Parameters are added in the same order as their placeholders: site first, then
            // customer.
            query.append("AND withdrawalsummary.SiteCode = ? ");
            queryParameters.add(siteCode);
        }
        if (customerCode != null) {
            query.append("AND withdrawalsummary.CustomerCode = ? ");
            queryParameters.add(customerCode);
        }
        if (filter != null) {
            // The filter must start with AND and end with a space, because ORDER BY follows it
            // directly.
            query.append(filter);
        }
        query.append("ORDER BY DeliveryDate, withdrawal.WithdrawalNo ");

        entityClass = Withdrawal.class;
    }

    @Override
    protected void format() {
        // Column indexes follow the SELECT order: 0 ID, 3 Date, 6 Quantity, 7 Price. The ID column
        // is squeezed to 5 pixels.
        table.getColumnModel().getColumn(0).setMaxWidth(5);
        table.getColumnModel().getColumn(3).setCellRenderer(new DateRenderer());
        table.getColumnModel().getColumn(6).setCellRenderer(new QuantityRenderer());
        table.getColumnModel().getColumn(7).setCellRenderer(new AmountRenderer());
    }
}
