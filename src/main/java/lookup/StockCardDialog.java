package lookup;

import java.awt.Frame;
import java.util.Date;

import javax.persistence.EntityManager;

import renderer.DateRenderer;
import renderer.QuantityRenderer;

/**
 * The stock movements of an item: approved receivings (less returns) in and approved
 * withdrawals out, times their conversions, with each site's running balance. A null site lists
 * all sites; from and to dates and a filter on the movement columns each add one condition.
 */
public class StockCardDialog extends LookupDialog {

    public StockCardDialog(Frame parent, String siteCode, String itemCode, Date fromDate, Date toDate, String filter, EntityManager entityManager) {
        super(parent, entityManager);

        setTitle("Stock Card");

        query.append("SELECT m.*, SUM(Quantity) OVER (PARTITION BY Site ORDER BY Date, `Document #`) 'Balance' FROM ( ");
        appendMovements("receiving", "'Received'", "(ReceivedQuantity - IFNULL(ReturnQuantity, 0)) * ReceivingConversion", siteCode, itemCode, fromDate, toDate);
        query.append("UNION ALL ");
        appendMovements("withdrawal", "'Withdrawn'", "-ReceivedQuantity * withdrawal.Conversion", siteCode, itemCode, fromDate, toDate);
        query.append(") m WHERE 1 = 1 ");
        if (filter != null) {
            query.append(filter);
        }
        query.append("ORDER BY Site, Date, `Document #` ");
    }

    private void appendMovements(String table, String type, String quantity, String siteCode, String itemCode, Date fromDate, Date toDate) {
        String summary = table + "summary";
        query.append("SELECT DeliveryDate 'Date', SiteName 'Site', ").append(summary).append(".").append(table).append("No 'Document #', ");
        query.append(type).append(" 'Type', ").append(quantity).append(" 'Quantity' ");
        query.append("FROM ").append(table).append(" JOIN ").append(summary).append(" ON ").append(summary).append(".").append(table)
                .append("No = ").append(table).append(".").append(table).append("No ");
        query.append("JOIN site ON site.SiteCode = ").append(summary).append(".SiteCode ");
        query.append("WHERE ").append(summary).append(".Status = 'A' AND ").append(table).append(".ItemCode = ? ");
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
