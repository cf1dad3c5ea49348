/*
 * Builds the query for a read-only conversion history lookup: each conversion row is joined to its
 * item to show the item description, and an optional item code limits the rows to one item. The
 * base dialog runs the query in loadData and then calls format, which sets date and amount
 * renderers by column position.
 */
package lookup;

import entity.Conversion;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;
import renderer.DateRenderer;

public class ConversionDialog extends LookupDialog {

    public ConversionDialog(Frame parent, String itemCode, EntityManager entityManager) {
        super(parent, entityManager);

        setTitle("Conversion History");
        
        query.append   ("SELECT item.itemCode ");
        query.append   (", conversion.createdDate as 'Date'");
        query.append   (", item.itemDesc as 'Description' ");
        query.append   (", conversion.Currency ");
        query.append   (", conversion.OtherCurrency as '$/€' ");
        query.append   (", conversion.rate as 'Rate' ");
        query.append   (", conversion.PHP ");
        query.append   ("FROM conversion ");
        query.append   ("JOIN item ");
        query.append   ("ON item.ItemCode = conversion.ItemCode ");
        // The always-true condition lets the optional item filter below start with AND whether or
        // not it is added.
        query.append   ("WHERE 1 = 1 ");
        
        if (itemCode != null) {
        // The placeholder and its parameter are added together so the parameter list keeps the
        // same order as the question marks in the text.
        query.append   ("AND conversion.itemCode = ? ");
        queryParameters.add(itemCode);
        }
        
        query.append   ("ORDER BY ItemDesc, ItemSpecs ");
        
        entityClass = Conversion.class;
    }
    
    @Override
    protected void format() {        
        // Indexes follow the SELECT order: 0 item code, 1 Date, 2 Description, 3 Currency, 4
        // '$/€', 5 Rate, 6 PHP, so columns 3 to 6 all get amount formatting.
        table.getColumnModel().getColumn(1).setCellRenderer(new DateRenderer());        
        table.getColumnModel().getColumn(3).setCellRenderer(new AmountRenderer());
        table.getColumnModel().getColumn(4).setCellRenderer(new AmountRenderer());
        table.getColumnModel().getColumn(5).setCellRenderer(new AmountRenderer());
        table.getColumnModel().getColumn(6).setCellRenderer(new AmountRenderer());
    }

}
