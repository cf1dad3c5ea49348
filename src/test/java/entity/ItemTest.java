/*
 * JUnit tests of Item's save validation, price effectivity, other-currency amount, and the status
 * converter's two-way mapping.
 */
package entity;

import common.LoginInfo;

import converter.TransactionStatusConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;

import static org.junit.Assert.*;

public class ItemTest {

    /**
     * Builds one price line with its price, effectivity date and status code.
     */
    private static Itemprice price(Double value, Date date, char status) {
        Itemprice p = new Itemprice();
        p.setPrice(value);
        p.setEffectivityDate(date);
        p.setStatus(status);
        return p;
    }

    /**
     * Fixing the I-code errors one at a time shows the order of the checks: brand, item group,
     * description, buy unit, use unit, price, then a nonzero conversion. The description is stored
     * in upper case. The E-code item passes with a zero conversion and needs only a nonzero
     * minimum, reported as Quantity.
     */
    @Test
    public void saveErrorChecksInventoryFieldsOnlyForICodesAndQuantityOnlyForECodes() {
        Item i = new Item();
        i.setItemCode("I-00009");
        assertEquals("Value required for Brand", i.getSaveError());
        i.setBrandCode(new Brand());
        assertEquals("Value required for Item Group", i.getSaveError());
        i.setItemGroupCode(new Itemgroup());
        assertEquals("Value required for Item Description", i.getSaveError());
        i.setItemDesc("saw");
        assertEquals("SAW", i.getItemDesc());
        assertEquals("Value required for Buy Unit", i.getSaveError());
        i.setBuyUnit(new Unitofmeasure());
        i.setUseUnit(null);
        assertEquals("Value required for Use Unit", i.getSaveError());
        i.setUseUnit(new Unitofmeasure());
        i.setSellingPrice(null);
        assertEquals("Value required for Price", i.getSaveError());
        i.setSellingPrice(1d);
        i.setConversion(0f);
        assertEquals("Value for Conversion cannot be zero", i.getSaveError());
        i.setConversion(12f);
        assertEquals("OK", i.getSaveError());

        Item e = new Item();
        e.setItemCode("E-00009");
        e.setItemDesc("paper");
        e.setConversion(0f);
        assertEquals("Value for Quantity cannot be zero", e.getSaveError());
        e.setMinimum(10);
        assertEquals("OK", e.getSaveError());
    }

    @Test
    public void checkEffectivityAppliesOnlyDueNewPricesTheLastOneWinning() throws Exception {
        // The signed-in ID is what checkEffectivity writes into the updated ID fields.
        assertTrue(LoginInfo.signIn("ADMIN"));
        // 86400000 ms is one day, so one date is already due and the other is not yet due.
        Date past = new Date(System.currentTimeMillis() - 86400000L), future = new Date(System.currentTimeMillis() + 86400000L);
        Itemprice first = price(10d, past, 'N'), second = price(12d, past, 'N'), later = price(20d, future, 'N'),
                approved = price(30d, past, 'A'), undated = price(40d, null, 'N');
        Item i = new Item();
        i.setSellingPrice(5d);
        i.setItempriceList(Arrays.asList(first, approved, second, later, undated));
        // first and second are due and new, so both become approved, and second, coming later in
        // the list, sets the price to 12. The future, undated and already-approved lines are not
        // applied.
        i.checkEffectivity();
        assertEquals(12d, i.getSellingPrice(), 0);
        assertEquals("ADMIN", i.getUpdatedID());
        // The characters are the statuses of first, second, later, undated and approved, in that
        // order.
        assertEquals("AANNA", "" + first.getStatus() + second.getStatus() + later.getStatus() + undated.getStatus() + approved.getStatus());
        assertEquals("ADMIN", second.getUpdatedID());
        assertNull(later.getUpdatedID());

        Item none = new Item();
        none.setSellingPrice(5d);
        none.setItempriceList(Collections.singletonList(price(20d, future, 'N')));
        // With no due price, neither the selling price nor the updated ID changes.
        none.checkEffectivity();
        assertEquals(5d, none.getSellingPrice(), 0);
        assertNull(none.getUpdatedID());
    }

    @Test
    public void otherCurrencyIsCostDividedByRate() {
        Item i = new Item();
        i.setCost(100d);
        // With no rate the result is 0. Then 100 / 50 = 2, and a null cost gives 0 again.
        assertEquals(0d, i.getOtherCurrency(), 0);
        i.setRate(50d);
        assertEquals(2d, i.getOtherCurrency(), 0);
        i.setCost(null);
        assertEquals(0d, i.getOtherCurrency(), 0);
    }

    @Test
    public void transactionStatusConvertsBothWays() {
        TransactionStatusConverter c = new TransactionStatusConverter();
        assertEquals("Approved", c.convertForward('A'));
        // convertForward accepts a Character or String code, or a label. Blank, null or unknown
        // input gives null.
        assertEquals("Unserved", c.convertForward("E"));
        assertEquals("Approved", c.convertForward("Approved"));
        assertNull(c.convertForward(" "));
        assertNull(c.convertForward(null));
        assertNull(c.convertForward('X'));
        assertEquals('C', c.convertReverse("Cancelled"));
        assertEquals('S', c.convertReverse("Served"));
        // convertReverse accepts labels only, so the code "C" gives null.
        assertNull(c.convertReverse("C"));
        assertNull(c.convertReverse(null));
        assertEquals(7, c.getModel().getSize());
        // Each of the seven labels in the model round-trips to itself.
        for (int k = 0; k < 7; k++) {
            Object label = c.getModel().getElementAt(k);
            assertEquals(label, c.convertForward(c.convertReverse(label)));
        }
    }
}
