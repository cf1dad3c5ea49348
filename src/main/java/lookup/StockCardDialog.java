package lookup;

import java.awt.Frame;
import java.util.Date;

import javax.persistence.EntityManager;

import renderer.DateRenderer;
import renderer.QuantityRenderer;

/**
 * The stock movements of an item, counted as ItemPanel counts stock: approved receivings (less
 * returns) in and approved withdrawals out, times their conversions, with each site's running
 * balance. A null site lists all sites; from and to dates and a filter on the movement columns
 * each add one condition.
 */
public class StockCardDialog extends LookupDialog {

    public StockCardDialog(Frame parent, String siteCode, String itemCode, Date fromDate, Date toDate, String filter, EntityManager entityManager) {
        super(parent, entityManager);

        setTitle("Stock Card");

        query.append("SELECT m.*, SUM(Quantity) OVER (PARTITION BY Site ORDER BY Date, `Document #`) AS 'Balance' FROM ( ");
        query.append("SELECT DeliveryDate AS 'Date', SiteName AS 'Site', receivingsummary.ReceivingNo AS 'Document #', 'Received' AS 'Type' ");
        query.append("      ,(ReceivedQuantity - IFNULL(ReturnQuantity, 0)) * ReceivingConversion AS 'Quantity' ");
        query.append("  FROM receiving ");
        query.append("  JOIN receivingsummary ON receivingsummary.ReceivingNo = receiving.ReceivingNo ");
        query.append("  JOIN site ON site.SiteCode = receivingsummary.SiteCode ");
        query.append(" WHERE receivingsummary.Status = 'A' AND receiving.ItemCode = ? ");
        appendConditions("receivingsummary", itemCode, siteCode, fromDate, toDate);
        query.append("UNION ALL ");
        query.append("SELECT DeliveryDate, SiteName, withdrawalsummary.WithdrawalNo, 'Withdrawn' ");
        query.append("      ,-ReceivedQuantity * withdrawal.Conversion ");
        query.append("  FROM withdrawal ");
        query.append("  JOIN withdrawalsummary ON withdrawalsummary.WithdrawalNo = withdrawal.WithdrawalNo ");
        query.append("  JOIN site ON site.SiteCode = withdrawalsummary.SiteCode ");
        query.append(" WHERE withdrawalsummary.Status = 'A' AND withdrawal.ItemCode = ? ");
        appendConditions("withdrawalsummary", itemCode, siteCode, fromDate, toDate);
        query.append(") m WHERE 1 = 1 ");
        if (filter != null) {
            query.append(filter);
        }
        query.append("ORDER BY Site, Date, `Document #` ");
    }

    // the item's value for the ? before this, then one ? and value for each condition given
    private void appendConditions(String summary, String itemCode, String siteCode, Date fromDate, Date toDate) {
        queryParameters.add(itemCode);
        if (siteCode != null) {
            query.append("AND ").append(summary).append(".SiteCode = ? ");
            queryParameters.add(siteCode);
        }
        if (fromDate != null) {
            query.append("AND DeliveryDate >= ? ");
            queryParameters.add(new java.sql.Date(fromDate.getTime()));
        }
        if (toDate != null) {
            query.append("AND DeliveryDate <= ? ");
            queryParameters.add(new java.sql.Date(toDate.getTime()));
        }
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setCellRenderer(new DateRenderer());
        table.getColumnModel().getColumn(4).setCellRenderer(new QuantityRenderer());
        table.getColumnModel().getColumn(5).setCellRenderer(new QuantityRenderer());
    }
}
