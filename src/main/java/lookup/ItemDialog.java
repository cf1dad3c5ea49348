/*
 * Builds the item lookup query over items with status 'A', joined to their unit, group and brand,
 * sorted by description and specs. When a site code is given, two extra columns, Available and
 * Unit, are added before Expiry, and format tells the two shapes apart by column count. An
 * optional caller-supplied SQL fragment is appended right after the status condition.
 */
package lookup;

import entity.Item;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.DateRenderer;
import renderer.QuantityRenderer;

public class ItemDialog extends LookupDialog {
    
    public ItemDialog(Frame parent, String filter, EntityManager entityManager) {
        // Passes a null site, so the result has no Available or Unit column and format takes its
        // six-column branch.
        this(parent, null, filter, entityManager);
    }
    
    public ItemDialog(Frame parent, String site, String filter, EntityManager entityManager) {
        super(parent, entityManager);

        // Caching is off, so loadData always runs the query against the database instead of
        // reusing a result set held by a base form.
        bCache = false;
        
        setTitle("Item List");
        
        query.append   ("SELECT item.ItemCode 'Code' ");
        query.append   ("      ,ItemGroupDesc 'Group' ");
        query.append   ("      ,BrandName 'Brand' ");
        query.append   ("      ,ItemDesc 'Description' ");
        query.append   ("      ,ItemSpecs 'Catalogue #' ");
        if (site != null) {    
        // Available is the sum of received quantity times receiving conversion minus the sum of
        // withdrawn quantity times withdrawal conversion, at the given site only. IFNULL turns a
        // missing sum into 0: 2 received at conversion 12 and 5 withdrawn at conversion 1 gives 24
        // - 5 = 19, and an item with no receipts and no withdrawals shows 0, not NULL.
        query.append   ("  ,IFNULL((SELECT SUM(ReceivedQuantity * ReceivingConversion) ");
        query.append   ("                    FROM receivingsummary ");
        query.append   ("                    JOIN receiving ");
        query.append   ("                      ON receivingsummary.ReceivingNo = receiving.ReceivingNo ");
        query.append   ("                   WHERE receiving.ItemCode = item.ItemCode AND SiteCode = ? ");
        // The site is added once for each subquery placeholder, in the order they appear in the
        // text.
        queryParameters.add(site);
        query.append   ("                     AND receivingsummary.Status = 'A' ), 0) ");
        query.append   ("         - IFNULL((SELECT SUM(ReceivedQuantity * withdrawal.Conversion) ");
        query.append   ("                     FROM withdrawalsummary ");
        query.append   ("                     JOIN withdrawal ");
        query.append   ("                       ON withdrawal.WithdrawalNo = withdrawalsummary.WithdrawalNo ");
        query.append   ("                    WHERE withdrawal.ItemCode = item.ItemCode AND SiteCode = ? ");
        queryParameters.add(site);
        query.append   ("                    AND withdrawalsummary.Status = 'A' ),0) 'Available' ");
        query.append   ("  ,UnitOfMeasureDesc 'Unit' ");
        }
        // Expiry is the earliest expiry date over all receivings of the item, not limited to the
        // site.
        query.append   ("      ,(SELECT MIN(ExpiryDate) FROM receiving WHERE item.ItemCode = receiving.ItemCode) 'Expiry' ");
        query.append   ("  FROM item ");
        query.append   ("  JOIN unitofmeasure ");
        query.append   ("    ON item.UseUnit = unitofmeasure.UnitOfMeasureCode ");
        query.append   ("  JOIN itemgroup ");
        query.append   ("    ON itemgroup.ItemGroupCode = item.ItemGroupCode ");
        query.append   ("  JOIN brand ");
        query.append   ("    ON brand.BrandCode = item.BrandCode ");
        query.append   ("WHERE item.Status = 'A' ");
        
        if (filter != null) {
        // The filter is inserted as-is between the status condition and ORDER BY. It must begin
        // with a connective such as AND and end with whitespace so it does not run into the next
        // clause.
        query.append   (filter);
        }
        
        query.append   ("ORDER BY ItemDesc, ItemSpecs ");
        System.out.println(query);
        
        entityClass = Item.class;
    }
    
    @Override
    protected void format() {
        // Column 0 holds the code, which is the default primary key column, so it is kept very
        // narrow but still present.
        table.getColumnModel().getColumn(0).setMaxWidth(5);
        table.getColumnModel().getColumn(1).setPreferredWidth(30);
        table.getColumnModel().getColumn(3).setPreferredWidth(200);
        
        // Eight columns means a site was given: Code, Group, Brand, Description, Catalogue #,
        // Available, Unit, Expiry. Without a site there are six, and Expiry sits at index 5.
        if (table.getColumnModel().getColumnCount() == 8) {
            table.getColumnModel().getColumn(5).setCellRenderer(new QuantityRenderer());
            table.getColumnModel().getColumn(5).setMaxWidth(80);
            table.getColumnModel().getColumn(7).setCellRenderer(new DateRenderer());
        } else {
            table.getColumnModel().getColumn(5).setCellRenderer(new DateRenderer());
        }
    }

}
