/*
 * One label and value pair, formatted together into a single pay-table text row.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup.paytable;

public class PayTableItemLine {
    public String label;
    public String value;

    public PayTableItemLine(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
