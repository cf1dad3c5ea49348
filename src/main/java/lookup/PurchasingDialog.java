/*
 * Lists purchase order lines that are still open for receiving, taken from summaries with status
 * 'E' or 'A', each with its item, buying unit and remaining balance. An optional supplier code and
 * site code each add a condition, with the parameters in matching order. format narrows the ID
 * column, which is the default primary key column, and formats the balance as a quantity.
 */
package lookup;

import entity.Purchasing;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.QuantityRenderer;

public class PurchasingDialog extends LookupDialog {

    public PurchasingDialog(Frame parent, String supplierCode, String siteCode, EntityManager entityManager) {
        super(parent, entityManager);
        
        setTitle("Purchasing List");
                
        query.append   ("SELECT PurchasingID 'ID'");
        query.append   (",purchasing.PurchasingNo 'PO #' ");
        query.append   (",item.ItemCode 'Code' ");
        query.append   (",ItemDesc 'Description' ");
        query.append   (",ItemSpecs 'Specs' ");
        query.append   (",UnitOfMeasureDesc 'Unit' ");
        // Balance is ordered minus received, for example 10 ordered and 4 received gives 6.
        query.append   (",OrderQuantity - ReceivedQuantity 'Balance' ");
        query.append   ("FROM purchasing ");
        query.append   ("JOIN item ");
        query.append   ("ON item.ItemCode = purchasing.ItemCode ");
        query.append   ("JOIN unitofmeasure ");
        // The unit shown is the item's buying unit, the unit order quantities are counted in.
        query.append   ("ON item.BuyUnit = unitofmeasure.UnitOfMeasureCode ");
        query.append   ("JOIN purchasingsummary ");
        query.append   ("ON purchasingsummary.PurchasingNo = purchasing.PurchasingNo ");
        query.append   ("JOIN site ");
        query.append   ("ON purchasingsummary.SiteCode = site.SiteCode ");
        query.append   ("WHERE (purchasingsummary.Status = 'E' or purchasingsummary.Status = 'A') ");
        
        // Each optional condition appends its placeholder and parameter together, so supplier
        // comes before site in both.
        if (supplierCode != null) {
        query.append   ("AND SupplierCode = ? ");
        queryParameters.add(supplierCode);
        }
        
        if (siteCode != null) {
        query.append   ("AND purchasingsummary.SiteCode = ? ");
        queryParameters.add(siteCode);
        }
        
        // Lines with nothing left to receive are dropped, so every listed balance is greater than
        // zero.
        query.append   ("AND OrderQuantity > ReceivedQuantity ");
        
        query.append   ("ORDER BY ItemDesc, ItemSpecs ");
        
        entityClass = Purchasing.class;
    }
    
    @Override
    protected void format() {
        // Column 0 is the ID, the default primary key column, so it is kept very narrow.
        table.getColumnModel().getColumn(0).setMaxWidth(5);
        // Index 6 is Balance, the seventh selected column.
        table.getColumnModel().getColumn(6).setCellRenderer(new QuantityRenderer());
    }
}
