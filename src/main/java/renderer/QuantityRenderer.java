package renderer;

/**
 * Shows numbers as quantities, with decimals only where they are needed.
 */
public class QuantityRenderer extends AmountRenderer {

    public QuantityRenderer() {
        super("#,##0.##");
    }
}
